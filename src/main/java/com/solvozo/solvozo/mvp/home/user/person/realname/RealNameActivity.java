/*
 * Collects a real-name identity check made of a name, an ID number and two ID photos, which the
 * submit button validates and passes to presenter.uploadImages. startForResult opens the form with
 * no extra. startWithUserInfo sets EXTRA_LOAD_USER_INFO and starts without a result. When
 * presenter.isLoadUserInfo() is true, the fields and button are disabled and the stored record is
 * fetched and shown through showRecruitAuthInfo. Picked photo paths are kept in the presenter's
 * two image slots, which drive both the previews and the submit check.
 */
package com.solvozo.solvozo.mvp.home.user.person.realname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.RecruitAuthInfoEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import unnamed.BaseActivity;
import unnamed.RealNameBinding;
import unnamed.RecruitAuthContract;
import unnamed.RecruitAuthPresenterImpl;
import unnamed.ToastManager;

public class RealNameActivity extends BaseActivity implements RecruitAuthContract.RecruitAuthView {

    /**
     * Boolean extra, set only by startWithUserInfo.
     */
    public static final String EXTRA_LOAD_USER_INFO = "load_user_info";

    private RecruitAuthContract.RecruitAuthPresenter presenter;
    private RealNameBinding binding;
    private DisplayImageOptions imageOptions;

    /**
     * Uses startActivity, so the caller receives no result from this mode.
     */
    public static void startWithUserInfo(Context context) {
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.putExtra(EXTRA_LOAD_USER_INFO, true);
        context.startActivity(intent);
    }

    /**
     * No extra is set here. The context must be an Activity for the cast to work.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, RealNameActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 and 201 pick the first and second ID photo, 1 returns from the gallery preview
        if (requestCode == 101 ||
                requestCode == 201) {
            // A single pick carries one path under selectPic. An empty path is ignored, and the
            // previous photo stays in its slot.
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("selectPic");
                if (StringUtil.isNotEmpty(path)) {
                    showPickedImage(path, requestCode);
                }
            }
        } else if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                // This result carries the remaining paths as a String array under the same
                // selectPic key.
                handlePickedImages(data.getStringArrayExtra("selectPic"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new RecruitAuthPresenterImpl(this);
        // The presenter is restored before the layout is bound and before initContent reads
        // isLoadUserInfo.
        presenter.restoreState(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_name);
        // The cast ties the layout's presenter variable to the concrete RecruitAuthPresenterImpl
        // built just above.
        binding.setPresenter((RecruitAuthPresenterImpl) presenter);

        initTitle();
        initContent();

        // This runs after initContent, so showRecruitAuthInfo overwrites the name prefilled from the
        // local user.
        if (presenter.isLoadUserInfo()) {
            presenter.loadRecruitAuthInfo();
        }
    }

    private void initTitle() {
        setTopTitle("身份认证");
    }

    private void initContent() {
        // Photos are decoded at RGB_565, which uses two bytes per pixel instead of four, and are
        // cached neither in memory nor on disk. The yellow colour fills the view while loading,
        // for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.common_yellow)      // resource or drawable
                .showImageForEmptyUri(R.color.common_yellow)    // resource or drawable
                .showImageOnFail(R.color.common_yellow)         // resource or drawable
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(false)
                .considerExifParams(true)
                .cacheOnDisk(false)
                .build();

        binding.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nameEdit.setText("");
            }
        });

        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only when there is text and the screen is not in the
                // stored-record mode.
                if (s.length() != 0 && !presenter.isLoadUserInfo()) {
                    binding.deleteImage.setVisibility(View.VISIBLE);
                } else {
                    binding.deleteImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus also controls the clear icon, so losing focus hides it even when text
                // remains.
                if (hasFocus && binding.nameEdit.getText().toString().length() != 0) {
                    binding.deleteImage.setVisibility(View.VISIBLE);
                } else {
                    binding.deleteImage.setVisibility(View.GONE);
                }
            }
        });

        // The name is prefilled from the locally held user, and the cursor is then moved to the
        // end.
        binding.nameEdit.setText(HKApplication.getInstance().getUser_2().getName());
        binding.nameEdit.setSelection(binding.nameEdit.getText().toString().length());

        // In the stored-record mode nothing can be edited, and the button gets no click listener
        // and shows real_name_bottom_text2 instead.
        if (presenter.isLoadUserInfo()) {
            binding.nameEdit.setEnabled(false);
            binding.numEdit.setEnabled(false);
            binding.submitButton.setEnabled(false);
            binding.submitButton.setText(getString(R.string.real_name_bottom_text2));
        } else {
            binding.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = binding.nameEdit.getText().toString();
                    String code = binding.numEdit.getText().toString();
                    // All four inputs are required, and both photo slots must hold a non-empty
                    // path. Otherwise the error toast is shown and nothing is uploaded.
                    if (StringUtil.isEmpty(name) || StringUtil.isEmpty(code)
                            || StringUtil.isEmpty(presenter.getImageUrls()[0])
                            || StringUtil.isEmpty(presenter.getImageUrls()[1])) {
                        ToastManager.INSTANCE.showTextToast(getString(R.string.real_name_error_toast));
                    } else {
                        presenter.uploadImages(name, code);
                    }
                }
            });

        }

    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    private void showPickedImage(String path, int requestCode) {
        if (requestCode == 101) {
            binding.pic1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + path, binding.pic1, imageOptions);
            presenter.setImageUrl(path, 0);

        } else {
            binding.pic2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + path, binding.pic2, imageOptions);
            presenter.setImageUrl(path, 1);
        }
    }

    /**
     * Brings the two slots in line with the paths returned by the preview. No paths clears both
     * slots. A single path equal to slot 0 clears slot 1, and one equal to slot 1 clears slot 0.
     * For example, slots {a, b} and result {a} clear b. Two paths, or one path matching neither
     * slot, change nothing.
     */
    private void handlePickedImages(String[] path) {
        if(path == null || path.length == 0) {
            presenter.setImageUrl(null, 0);
            binding.pic1.setVisibility(View.GONE);
            binding.pic1.setImageResource(R.color.common_yellow);

            presenter.setImageUrl(null, 1);
            binding.pic2.setVisibility(View.GONE);
            binding.pic2.setImageResource(R.color.common_yellow);
        } else  if(path.length==1 && path[0].equals(presenter.getImageUrls()[0])) {
            presenter.setImageUrl(null, 1);
            binding.pic2.setVisibility(View.GONE);
            binding.pic2.setImageResource(R.color.common_yellow);
        } else  if(path.length==1 && path[0].equals(presenter.getImageUrls()[1])) {
            presenter.setImageUrl(null, 0);
            binding.pic1.setVisibility(View.GONE);
            binding.pic1.setImageResource(R.color.common_yellow);
        }

    }

    @Override
    public void showRecruitAuthInfo(RecruitAuthInfoEntity recruitAuthInfoEntity) {
        binding.nameEdit.setText(recruitAuthInfoEntity.getAgentName());
        binding.numEdit.setText(recruitAuthInfoEntity.getIdcardCode());
        ImageLoader.getInstance().displayImage(recruitAuthInfoEntity.getIdcardPhotoFrontUrl(), binding.pic1, imageOptions);
        ImageLoader.getInstance().displayImage(recruitAuthInfoEntity.getIdcardPhotoBackUrl(), binding.pic2, imageOptions);
        binding.pic1.setVisibility(View.VISIBLE);
        binding.pic2.setVisibility(View.VISIBLE);
    }
}
