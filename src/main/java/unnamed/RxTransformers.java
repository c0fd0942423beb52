package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Compose helpers: the request runs on the io scheduler, results arrive on the main thread, and
 * the callback hears when the request is subscribed and when it terminates.
 */
public class RxTransformers {

    /**
     * onSubscribe runs on the subscribing thread (normally the main thread), onTerminate on the
     * main thread on completion or error. A disposed request does not call onTerminate.
     */
    public interface LoadingCallback {
        void onSubscribe(Disposable disposable);

        void onTerminate();
    }

    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> withLoading(final LoadingCallback callback) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                callback.onSubscribe(disposable);
                            }
                        })
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.onTerminate();
                            }
                        });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applyLoading(LoadingCallback callback) {
        return withLoading(callback);
    }
}
