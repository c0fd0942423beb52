/*
 * Shows the signed-in agent's profile and routes each row to the screen that edits it. The avatar
 * row goes through a single-image gallery pick, then a crop step, then presenter.updateAvatar. The
 * sex and WeChat rows open ModifyInfoActivity, and the name row opens RealNameActivity according
 * to the ID-check status. Local values come from the global user in HKApplication, and the server
 * profile loaded by the presenter arrives in showAgentInfo. Leaving the screen always returns
 * RESULT_OK with a flag telling whether the avatar changed.
 */
package com.solvozo.solvozo.mvp.home.user.person.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.ClipImageActivity;
import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.AgentInfoEntity;
import com.solvozo.solvozo.common.entity.User;
import com.solvozo.solvozo.mvp.home.user.person.modifyinfo.ModifyInfoActivity;
import com.solvozo.solvozo.mvp.home.user.person.realname.RealNameActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.ActivityUserInfoBinding;
import unnamed.AgentProfileContract;
import unnamed.AgentProfilePresenterImpl;
import unnamed.BaseActivity;
import unnamed.FilePaths;

public class UserInfoActivity extends BaseActivity implements AgentProfileContract.AgentProfileView {
    /**
     * Public so the name row's RealNameActivity launch can use it. A RESULT_OK under this code
     * reloads the agent profile.
     */
    public static final int REQUEST_CODE_ACCOUNT = 10;

    private ActivityUserInfoBinding binding;
    private AgentProfileContract.AgentProfilePresenter presenter;
    private DisplayImageOptions imageOptions;

    private User mUser;

    /**
     * Request codes for the screens started from here; onActivityResult matches each returning
     * screen by its code.
     */
    private final int REQUEST_SEX = 0;
    private final int REQUEST_WECHAT_NICK = 1;
    private final int REQUEST_PICK_AVATAR = 2;
    private final int REQUEST_CLIP_AVATAR = 3;

    public static void start(Fragment fragment, int requestCode) {
        // Started through the fragment, so the result is delivered to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.getContext(), UserInfoActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_AVATAR) {
            if (resultCode == Activity.RESULT_OK) {
                String pic = data.getStringExtra("selectPic");
                if (StringUtil.isNotEmpty(pic)) {
                    // The picked photo is not used directly. It goes to the crop screen, which is
                    // given FilePaths.PHOTO_DIR and answers under REQUEST_CLIP_AVATAR.
                    ClipImageActivity.startForResult(this, pic, FilePaths.PHOTO_DIR, REQUEST_CLIP_AVATAR);
                }
            }
        } else if (requestCode == REQUEST_CLIP_AVATAR) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("imagePath");
                if (StringUtil.isNotEmpty(path)) {
                    // The cropped file is previewed at once with the rounded avatar options.
                    ImageLoader.getInstance().displayImage("file://" + path, binding.header, imageOptions);
                }
                presenter.updateAvatar(path);
            }
        } else if (requestCode == REQUEST_SEX) {
            if (resultCode == Activity.RESULT_OK) {
                // The global user is read again and the label is set by hand, rather than calling
                // binding.setUser again.
                mUser = HKApplication.getInstance().getUser_2();
                binding.sexText.setText(mUser.getSexStr());
            }
        } else if (requestCode == REQUEST_WECHAT_NICK) {
            if (resultCode == Activity.RESULT_OK) {
                mUser = HKApplication.getInstance().getUser_2();
                binding.wechatNickText.setText(mUser.getWechatNick());
            }
        } else if (requestCode == REQUEST_CODE_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadAgentInfo();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        presenter = new AgentProfilePresenterImpl(this);
        mUser = HKApplication.getInstance().getUser_2();
        binding.setUser(mUser);

        // Avatars are cached in memory and on disk and drawn with 2 dp rounded corners.
        // default_avatar_s is shown while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar_s)      // resource or drawable
                .showImageForEmptyUri(R.mipmap.default_avatar_s)    // resource or drawable
                .showImageOnFail(R.mipmap.default_avatar_s)         // resource or drawable
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2.0F)))
                .build();

        // The order matters here. initListeners reads mUser's photo and displays it with
        // imageOptions, so both must exist first. The profile load comes last, so showAgentInfo
        // finds the binding ready.
        initTitle();
        initListeners();

        presenter.loadAgentInfo();
    }

    private void initTitle() {
        binding.titleBar.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back area goes through the same result path as the system back key.
                saveResultAndFinish();
            }
        });
        binding.titleBar.titleText.setText("个人信息");
    }

    private void initListeners() {
        binding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryActivity.launchSingle(UserInfoActivity.this, REQUEST_PICK_AVATAR);
            }
        });

        binding.sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyInfoActivity.start(getContext(), ModifyInfoActivity.TYPE_SEX, REQUEST_SEX);
            }
        });

        binding.wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyInfoActivity.start(getContext(), ModifyInfoActivity.TYPE_WECHAT_NICK, REQUEST_WECHAT_NICK);
            }
        });

        // The stored photo value is a relative path, which is appended to a fixed image host.
        if (StringUtil.isNotEmpty(mUser.getPhotoUrl())) {
            ImageLoader.getInstance().displayImage("http://img.photos.example/" + mUser.getPhotoUrl(),
                    binding.header, imageOptions);
        }

    }

    @Override
    public void onBackPressed() {
        saveResultAndFinish();
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    private void saveResultAndFinish(){
        Intent intent = new Intent();
        // The caller gets RESULT_OK on every exit, and pic_change carries
        // presenter.isAvatarChanged().
        intent.putExtra("pic_change",presenter.isAvatarChanged());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


    @Override
    public void showAgentInfo(AgentInfoEntity agentInfoEntity) {
        // Declared final because the click listener below captures it.
        final int authStatus = agentInfoEntity.getAuthIdcardStatus();
        // When the server name differs from the local one, it is written to the label and to the
        // global user, and show_name_change is broadcast locally to any listening screen.
        if (!agentInfoEntity.getName().equals(HKApplication.getInstance().getUser_2().getName())) {
            binding.nameText.setText(agentInfoEntity.getName());
            HKApplication.getInstance().getUser_2().setName(agentInfoEntity.getName());
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("show_name_change"));
        }
        // Status 3 shows the approved marker and sets no click listener on the row. Any other
        // status shows a label: 1 gives user_info_not_approve with a red dot, and the rest give
        // user_info_approving with an arrow.
        if (authStatus != 3) {
            binding.userApproveStatus.setVisibility(View.VISIBLE);
            binding.userApproveStatus.setText(authStatus == 1 ? getString(R.string.user_info_not_approve) :
                    getString(R.string.user_info_approving));
            if (authStatus == 1) {
                binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_red, 0);
            } else {
                binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.next, 0);
            }
            binding.nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 opens the editable form for a result, so a RESULT_OK under
                    // REQUEST_CODE_ACCOUNT reloads the profile. Other statuses open the read-only
                    // record, which returns no result.
                    if (authStatus == 1) {
                        RealNameActivity.startForResult(getContext(), REQUEST_CODE_ACCOUNT);
                    } else {
                        RealNameActivity.startWithUserInfo(getContext());
                    }
                }
            });
        } else {
            binding.userApproveDone.setVisibility(View.VISIBLE);
        }
    }
}
