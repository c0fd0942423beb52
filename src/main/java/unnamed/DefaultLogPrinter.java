/*
 * Implements each LogPrinter level by passing the tag, the message and an optional throwable
 * straight to android.util.Log, and returns its result. It adds no filtering or formatting of its
 * own.
 */
package unnamed;

import android.util.Log;

/**
 * The logger LogProvider starts with: each level goes to android.util.Log.
 */
public class DefaultLogPrinter implements LogPrinter {
    @Override
    public int d(String tag, String message) {
        // Log's return value, the number of bytes written, goes back to the caller unchanged.
        return Log.d(tag, message);
    }

    @Override
    public int d(String tag, String message, Throwable tr) {
        return Log.d(tag, message, tr);
    }

    @Override
    public int e(String tag, String message) {
        return Log.e(tag, message);
    }

    @Override
    public int e(String tag, String message, Throwable tr) {
        // Log appends the throwable's stack trace to the message.
        return Log.e(tag, message, tr);
    }

    @Override
    public int i(String tag, String message) {
        return Log.i(tag, message);
    }

    @Override
    public int i(String tag, String message, Throwable tr) {
        return Log.i(tag, message, tr);
    }

    @Override
    public int v(String tag, String message) {
        return Log.v(tag, message);
    }

    @Override
    public int v(String tag, String message, Throwable tr) {
        return Log.v(tag, message, tr);
    }

    @Override
    public int w(String tag, String message) {
        return Log.w(tag, message);
    }

    @Override
    public int w(String tag, String message, Throwable tr) {
        return Log.w(tag, message, tr);
    }
}
