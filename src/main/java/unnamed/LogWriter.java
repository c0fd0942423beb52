/*
 * Declares the same level methods as LogPrinter but is a separate type, so an implementation of
 * one cannot be used where the other is expected.
 */
package unnamed;

public interface LogWriter {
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
