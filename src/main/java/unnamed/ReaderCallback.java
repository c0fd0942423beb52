/*
 * Reacts to the reader side of the client's connection. An exception is logged, and if its message
 * is "end of stream" b_2.a().d() is called first; the client's b() is then called in every case.
 * An event posts message code 3 through the object returned by d.j for the client.
 */
package unnamed;

import com.igexin.push.d.b_2;

public class ReaderCallback implements com.igexin.b.a.b.a.a.a.b
{
    final com.igexin.b.a.b.a.a.d client;

    public ReaderCallback(com.igexin.b.a.b.a.a.d client)
    {
        this.client = client;
    }

    @Override
    public void a(Exception exception)
    {
        com.igexin.b.a.c.a.b(com.igexin.b.a.b.a.a.d.e() + "|r ex = " + exception.toString());

        // The message is checked for null before comparing, since exceptions may carry none.
        if ((exception.getMessage() != null) && (exception.getMessage().equals("end of stream")))
        {
            b_2.a().d();
        }

        this.client.b();
    }

    @Override
    public void a(com.igexin.b.a.b.e event)
    {
        com.igexin.b.a.b.a.a.d.j(this.client).sendEmptyMessage(3);
    }
}
