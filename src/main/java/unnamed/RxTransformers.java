package unnamed;

import io.reactivex.ObservableTransformer;

/**
 * Compose helpers under another name for LoadingTransformer's: the request runs on the io
 * scheduler, results arrive on the main thread, and the callback hears when the request is
 * subscribed and when it terminates.
 */
public class RxTransformers {

    /** The same callback as LoadingTransformer.LoadingCallback. */
    public interface LoadingCallback extends LoadingTransformer.LoadingCallback {
    }

    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> withLoading(LoadingCallback callback) {
        return LoadingTransformer.create(callback);
    }

    public static <T> ObservableTransformer<T, T> applyLoading(LoadingCallback callback) {
        return withLoading(callback);
    }
}
