/*
 * Sends either a text field or a sex selection to the server through ModifyInfoModel, reusing the
 * FeedbackTypeContract presenter interface. Both requests show the view's loading indicator while
 * running and hand the returned User to one shared handler. That handler persists the User and
 * closes the activity with RESULT_OK, or shows a data error toast when the User is null.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesUserUtil;
import com.solvozo.solvozo.common.entity.User;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyInfoPresenter implements
        FeedbackTypeContract.FeedbackTypePresenter {

    private ModifyInfoModel model;
    private FeedbackTypeContract.FeedbackTypeView view;
    /**
     * Stays -1 until restoreState copies the modify_info_sex extra into it. Bundle.getInt returns
     * 0 if that extra is absent, and getExtras() requires the activity to have been started with
     * extras.
     */
    private int type = -1;

    public ModifyInfoPresenter(FeedbackTypeContract.FeedbackTypeView view) {
        this.view = view;
        model = new ModifyInfoModel();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        type = ((Activity) view.getContext())
                .getIntent().getExtras().getInt("modify_info_sex");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void showContent(String content) {
        // The content string goes to model.modifyInfo unchanged. Any error reaches
        // toastErrorHandler, and the activity stays open.
        view.addDisposable(model.modifyInfo(content)
                .compose(LoadingTransformer.<User>create(
                        new LoadingTransformer.LoadingCallback() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        })
                ).subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        applyUser(user);
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    @Override
    public void selectType(int selected) {
        // The selected int is passed to model.modifySex as is; selectType does not check it
        // against type.
        view.addDisposable(model.modifySex(selected)
                .compose(LoadingTransformer.<User>create(
                        new LoadingTransformer.LoadingCallback() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        })
                ).subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        applyUser(user);
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    /**
     * Shared by both update paths. A non-null User is saved to shared preferences and read back
     * into the application, and the activity finishes with RESULT_OK and no result data.
     */
    private void applyUser(User user) {
        if (user != null) {
            SharedPreferencesUserUtil.getInstance(HKApplication.getInstance().getApplicationContext()).saveUser(user);
            HKApplication.getInstance().setUser(SharedPreferencesUserUtil.getInstance(HKApplication.getInstance().getApplicationContext()).loadUser());
            ((Activity) view.getContext()).setResult(Activity.RESULT_OK);
            ((Activity) view.getContext()).finish();
        } else {
            // A null User leaves the activity open, with only a data_error toast.
            ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.data_error));
        }
    }
}
