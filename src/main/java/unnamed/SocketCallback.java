/*
 * Reacts to the connect side of the client's connection by posting codes through the object
 * returned by d.j for the client. Code 1 follows the text callback, code 2 carries the connected
 * socket in obj, and code 3 follows an event. An exception is logged with "|c" and then calls
 * client.b().
 */
package unnamed;

import android.os.Message;

import java.net.Socket;

public class SocketCallback implements com.igexin.b.a.b.a.a.a.d
{
    final com.igexin.b.a.b.a.a.d client;

    public SocketCallback(com.igexin.b.a.b.a.a.d client)
    {
        this.client = client;
    }

    @Override
    public void a(Exception exception)
    {
        com.igexin.b.a.c.a.b(com.igexin.b.a.b.a.a.d.e() + "|c ex = " + exception.toString());
        this.client.b();
    }

    @Override
    public void a(String text)
    {
        com.igexin.b.a.b.a.a.d.j(this.client).sendEmptyMessage(1);
    }

    @Override
    public void a(com.igexin.b.a.b.e event)
    {
        com.igexin.b.a.b.a.a.d.j(this.client).sendEmptyMessage(3);
    }

    @Override
    public void a(Socket socket)
    {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = socket;
        message.what = 2;
        com.igexin.b.a.b.a.a.d.j(this.client).sendMessage(message);
    }
}
