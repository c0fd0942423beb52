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
 * Transformers for use with compose: the work runs on the io scheduler and the results arrive on
 * the main thread. The callback variants also report subscription and termination, which callers
 * use to show and hide a loading view.
 */
public class LoadingTransformer {

    /**
     * Called around a request. onSubscribe runs on the thread that subscribes (normally the main
     * thread), onTerminate on the main thread after the last item, on completion or on error. A
     * disposed request does not call onTerminate.
     */
    public interface LoadingCallback {
        void onSubscribe(Disposable disposable);

        void onTerminate();
    }

    private LoadingTransformer() {
    }

    /**
     * Subscribes on io and observes on the main thread, without a callback.
     */
    public static <T> ObservableTransformer<T, T> create() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applyLoading() {
        return create();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return create();
    }

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return create();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return create();
    }

    /**
     * Same threading as create(), and calls the callback when the request is subscribed and when
     * it terminates.
     */
    public static <T> ObservableTransformer<T, T> create(final LoadingCallback callback) {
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

    public static <T> ObservableTransformer<T, T> withLoading(LoadingCallback callback) {
        return create(callback);
    }

    public static <T> ObservableTransformer<T, T> withCallback(LoadingCallback callback) {
        return create(callback);
    }

    public static <T> ObservableTransformer<T, T> loading(LoadingCallback callback) {
        return create(callback);
    }
}
