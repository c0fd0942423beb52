/*
 * Logging sink with levels d, e, i, v and w. Each level takes a tag and a message, optionally a
 * Throwable, and returns an int.
 */
package unnamed;

public interface LogPrinter {
    public int d(String tag, String message);
    public int d(String tag, String message, Throwable tr);

    public int e(String tag, String message);
    public int e(String tag, String message, Throwable tr);

    public int i(String tag, String message);
    public int i(String tag, String message, Throwable tr);

    public int v(String tag, String message);
    public int v(String tag, String message, Throwable tr);

    public int w(String tag, String message);
    public int w(String tag, String message, Throwable tr);

}
