/*
 * Reacts to the writer side of the client's connection. A written item goes to d.a with the
 * client, an event posts code 3 through d.j, and an exception is logged with "|w" before
 * client.b() is called.
 */
package unnamed;

public class WriterCallback implements com.igexin.b.a.b.a.a.a.c
{
    final com.igexin.b.a.b.a.a.d client;

    public WriterCallback(com.igexin.b.a.b.a.a.d client)
    {
        this.client = client;
    }

    @Override
    public void a(com.igexin.b.a.b.a.a.k item)
    {
        com.igexin.b.a.b.a.a.d.a(this.client, item);
    }

    @Override
    public void a(com.igexin.b.a.b.e event)
    {
        com.igexin.b.a.b.a.a.d.j(this.client).sendEmptyMessage(3);
    }

    @Override
    public void a(Exception exception)
    {
        com.igexin.b.a.c.a.b(com.igexin.b.a.b.a.a.d.e() + "|w ex = " + exception.toString());
        this.client.b();
    }
}
