/*
 * Drives the agent profile screen. It fetches agent info for display, and it replaces the avatar
 * by first uploading the picked image, then sending the resulting string to the user-info update.
 * Each request is registered with the view through addDisposable and shows the view's loading
 * indicator from subscription until termination. A successful avatar change is persisted and
 * recorded in a flag that the screen can read back.
 */
package unnamed;

import android.os.Bundle;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesUserUtil;
import com.solvozo.solvozo.common.entity.AgentInfoEntity;
import com.solvozo.solvozo.common.entity.User;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AgentProfilePresenterImpl implements AgentProfileContract.AgentProfilePresenter {

    /**
     * Set to true only after the server returns a non-null User for an avatar update. A later
     * failure does not reset it, and it is read through isAvatarChanged.
     */
    private boolean avatarChanged = false;
    private AgentProfileContract.AgentProfileView view;
    private AgentProfileModel model;

    public AgentProfilePresenterImpl(AgentProfileContract.AgentProfileView view) {
        this.view = view;
        this.model = new AgentProfileModel();
    }

    /**
     * Nothing is restored or saved here, so every field starts from its initial value when the
     * presenter is recreated.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void updateAvatar(String avatarPath) {
        // Two steps run in sequence. The image at avatarPath is uploaded, then flatMap feeds the
        // first string the upload emits into model.uploadAvatar. The profile update therefore
        // starts only after the upload succeeds, and an upload error skips it.
        view.addDisposable(ServerApi.uploadImages(new String[]{avatarPath}, false, new int[]{0})
                .flatMap(new Function<String[], ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(String[] args) throws Exception {
                        return model.uploadAvatar(args[0]);
                    }
                })
                .onTerminateDetach()
                .compose(LoadingTransformer.<User>create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<User>() {
                               @Override
                               public void accept(User user) throws Exception {
                                   // A null User counts as failure and leaves avatarChanged
                                   // unchanged.
                                   if (user != null) {
                                       SharedPreferencesUserUtil.getInstance(HKApplication.getInstance().getApplicationContext()).saveUser(user);
                                       // The application-wide user is set from what loadUser
                                       // returns after saving, so it matches the stored record.
                                       HKApplication.getInstance().setUser(SharedPreferencesUserUtil.getInstance(HKApplication.getInstance().getApplicationContext()).loadUser());
                                       ToastManager.INSTANCE.showTextToast("头像修改成功");
                                       avatarChanged = true;
                                   } else {
                                       ToastManager.INSTANCE.showTextToast("头像修改失败");
                                   }
                               }
                           },
                        ErrorConsumers.toastErrorHandler
                ));
    }

    @Override
    public boolean isAvatarChanged() {
        return avatarChanged;
    }

    @Override
    public void loadAgentInfo() {

        view.addDisposable(model.fetchAgentInfo()
                .compose(LoadingTransformer.<AgentInfoEntity>create(
                        new LoadingTransformer.LoadingCallback() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        }
                ))
                .subscribe(new Consumer<AgentInfoEntity>() {
                    @Override
                    public void accept(AgentInfoEntity agentInfoEntity) throws Exception {
                        view.showAgentInfo(agentInfoEntity);
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

}
