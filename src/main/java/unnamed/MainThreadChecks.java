/*
 * Static guards for reactive code: a null check that throws with the caller's message, and a
 * thread check that reports the wrong thread to the observer instead of throwing.
 */
package unnamed;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import io.reactivex.Observer;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MainThreadChecks {

    public static void checkNotNull(@Nullable Object object, @NonNull String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * 如果代码在主线程中运行，则返回 true；否则向订阅者分发异常并返回 false。
     *
     * @param observer Observer to emit error to
     */
    public static boolean checkMainThread(@NonNull Observer<?> observer) {
        // Compares looper identity; a thread without a looper gets null from myLooper and so also
        // fails.
        if ( Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was " +
                Thread.currentThread().getName()));
            return false;
        }

        return true;
    }

    private MainThreadChecks() {
        throw new AssertionError("No instances.");
    }
}
