/*
 * Provides ready-made RxJava error consumers that differ in how they report a failure. One stays
 * silent, one toasts only ApiException errors, one toasts every error, and one toasts and then
 * closes an Activity. The first three are static and shared; the closing one is per instance
 * because it needs the Context given to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.solvozo.solvozo.R;

import io.reactivex.functions.Consumer;

public class ErrorConsumers {

    /**
     * Must be an Activity for finishErrorHandler to work; any other Context makes that handler
     * throw ClassCastException after its toast.
     */
    private Context context;

    public ErrorConsumers(Context context){
        this.context = context;
    }
    public static Consumer<Throwable> emptyErrorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {

        }
    };

    public static Consumer<Throwable> toastErrorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Errors other than ApiException, such as network or parse failures, are ignored here.
            if (throwable instanceof ApiException){
                ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getMsg());
            }

        }
    };

    /**
     * For a submission the user waits on: as toastErrorHandler, and any other error shows the
     * data_error toast.
     */
    public static Consumer<Throwable> submitErrorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            if (throwable instanceof ApiException){
                ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getMsg());
            } else {
                ToastManager.INSTANCE.showTextToast(R.string.data_error);
            }
        }
    };

    public Consumer<Throwable> finishErrorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            if (throwable instanceof ApiException){
                ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getMsg());
            }

            ((Activity)context).finish();
        }
    };
}
