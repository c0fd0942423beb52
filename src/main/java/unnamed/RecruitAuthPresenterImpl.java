/*
 * Handles the recruit authentication screen in two modes, chosen by the load_user_info extra. In
 * view mode it loads stored authentication info and fills the two image slots from its URLs, and
 * tapping an ID image opens a preview. In edit mode a tap either picks a new image or pages
 * through the chosen ones. uploadImages uploads both slots, then submits the resulting URLs with
 * the name and ID number.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.activity.ImagePagerActivity;
import com.solvozo.solvozo.activity.PreviewPictureActivity;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.RecruitAuthInfoEntity;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RecruitAuthPresenterImpl implements RecruitAuthContract.RecruitAuthPresenter {

    /**
     * Request codes given to the gallery picker for the front slot and the back slot respectively.
     */
    public static final int CODE_FRONT_IMAGE = 101;
    public static final int CODE_BACK_IMAGE = 201;

    private boolean loadUserInfo;
    /**
     * Index 0 is the front image and index 1 the back. A slot holds whatever setImageUrl or
     * loadRecruitAuthInfo last put there, and uploadImages sends both.
     */
    private String imageUrls[];
    private RecruitAuthContract.RecruitAuthView view;
    private RecruitAuthModel model;

    public RecruitAuthPresenterImpl(RecruitAuthContract.RecruitAuthView view) {
        this.view = view;
        this.model = new RecruitAuthModel();
        imageUrls = new String[2];
    }

    public void onFrontImageClick(View v) {
        if(loadUserInfo) {
            PreviewPictureActivity.start(view.getContext(), imageUrls[0]);
        } else {
            openImage(CODE_FRONT_IMAGE,0);
        }
    }

    public void onBackImageClick(View v) {
        if(loadUserInfo) {
            PreviewPictureActivity.start(view.getContext(), imageUrls[1]);
        } else {
            openImage(CODE_BACK_IMAGE,1);
        }
    }

    /**
     * An empty slot opens a single-image gallery pick with that slot's request code. A filled slot
     * opens ImagePagerActivity on all images, starting at that slot, with request code 1. For
     * example, tapping the back image while only the front is set opens the gallery under 201.
     */
    private void openImage(int requestCode,int type) {
        if (StringUtil.isNullOrEmpty(imageUrls[type])) {
            GalleryActivity.launchSingle(view.getContext(), requestCode);
        } else {
            Intent intent = new Intent(view.getContext(), ImagePagerActivity.class);
            intent.putExtra("image_urls", imageUrls);
            intent.putExtra("image_index", type);
            intent.putExtra("image_type", 1);
            intent.putExtra("image_show_title", true);
            ((Activity) view.getContext()).startActivityForResult(intent, 1);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The view itself is cast to Activity here, where other methods cast its context, so the
        // view must be an Activity. A missing extra means edit mode.
        loadUserInfo = ((Activity)view).getIntent().getBooleanExtra("load_user_info",false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void setImageUrl(String url, int type) {
        // type indexes imageUrls directly, so only 0 and 1 are valid; any other value throws
        // ArrayIndexOutOfBoundsException.
        imageUrls[type] = url;
    }

    @Override
    public String[] getImageUrls() {
        // Returns the live array, so a caller's writes change the presenter's slots.
        return imageUrls;
    }

    @Override
    public boolean isLoadUserInfo() {
        return loadUserInfo;
    }

    @Override
    public void loadRecruitAuthInfo() {
        view.addDisposable(model.fetchRecruitAuthInfo()
                .compose(LoadingTransformer.<RecruitAuthInfoEntity>create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<RecruitAuthInfoEntity>() {
                    @Override
                    public void accept(RecruitAuthInfoEntity recruitAuthInfoEntity) throws Exception {
                        view.showRecruitAuthInfo(recruitAuthInfoEntity);
                        // The slots are filled after the view has shown the info, from the front
                        // and back ID photo URLs in the response.
                        imageUrls[0] = recruitAuthInfoEntity.getIdcardPhotoFrontUrl();
                        imageUrls[1] = recruitAuthInfoEntity.getIdcardPhotoBackUrl();
                    }
                }, new ErrorConsumers(view.getContext()).finishErrorHandler));
    }

    @Override
    public void uploadImages(final String name, final String idNo) {
        // The upload runs first, with both slots and one error message per image. flatMap then
        // submits urls[0] as the front and urls[1] as the back, so the submit call never starts if
        // the upload fails.
        view.addDisposable(ServerApi.uploadImagesWithErrors(imageUrls, false, new int[]{3, 3},
                new String[]{view.getContext().getString(R.string.real_name_upload_error_front), view.getContext().getString(R.string.real_name_upload_error_back)},
                true)
                .flatMap(new Function<String[], ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String[] urls) throws Exception {
                        return model.submitRecruitAuth(name,idNo,urls[0],urls[1]);
                    }
                })
                .onTerminateDetach()
                .compose(LoadingTransformer.<String>create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A success toast is shown, then the activity finishes with RESULT_OK.
                        ToastManager.INSTANCE.showTextToast("提交成功");
                        ((Activity)view.getContext()).setResult(Activity.RESULT_OK);
                        ((Activity)view.getContext()).finish();
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

}
