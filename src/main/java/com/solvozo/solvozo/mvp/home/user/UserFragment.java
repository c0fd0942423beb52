/*
 * Builds the user center tab: a header with name and avatar, menu rows for settings, customer
 * service, help, scanning and the profile, and a red dot on the settings row when an update is
 * pending. onActivityResult reloads the avatar after UserInfoActivity reports a picture change. A
 * NAME_CHANGE_ACTION broadcast rereads the name. UPDATE_RED_ACTION broadcasts toggle the settings
 * dot, and AboutActivity sends one with false. The scan row fetches the product list first and
 * opens the scanner only when the list is non-empty and the camera permission is granted.
 */
package com.solvozo.solvozo.mvp.home.user;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.httprsp.ScanProductListAnalysisStringRsp;
import com.solvozo.solvozo.mvp.home.user.person.userinfo.UserInfoActivity;
import com.solvozo.solvozo.mvp.home.user.scan.scangoods.ScanGoodsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.AppDialogs;
import unnamed.BaseApiPresenter;
import unnamed.ErrorConsumers;
import unnamed.FragmentUserCenterBinding;
import unnamed.LoadingTransformer;
import unnamed.PermissionRequester;
import unnamed.ServerApi;
import unnamed.ToastManager;

public class UserFragment extends BaseFragment {

    /**
     * Action names double as extra keys: UPDATE_RED_ACTION is both the action and the boolean
     * extra read in the receiver.
     */
    public static final String NAME_CHANGE_ACTION = "show_name_change";
    public static final String UPDATE_RED_ACTION = "show_update_red";
    /**
     * Request code passed to UserInfoActivity and matched in onActivityResult.
     */
    public static final int REQUEST_USER_INFO = 0;

    /**
     * Created in onCreateView and used for every view access afterward.
     */
    private FragmentUserCenterBinding binding;

    /**
     * Built in onViewCreated; setupListeners and refreshAvatar load images with it, so they must
     * run after it is built.
     */
    private DisplayImageOptions displayOptions;

    /**
     * The manager and receiver are kept so that onDestroy and a later initBroadcast can unregister
     * the same receiver.
     */
    private LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static UserFragment newInstance() {
        UserFragment userFragment = new UserFragment();
        Bundle bundle = new Bundle();

        userFragment.setArguments(bundle);

        return userFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_center, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading, empty and failed avatars all fall back to the default avatar. Images are
        // decoded as RGB_565, cached in memory and on disk, and drawn with corners rounded by 2dp
        // converted to pixels.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar_b)
                .showImageForEmptyUri(R.mipmap.default_avatar_b)
                .showImageOnFail(R.mipmap.default_avatar_b)
                .imageScaleType(ImageScaleType.EXACTLY)// 缩放至固定大小
                .bitmapConfig(Bitmap.Config.RGB_565)// 图片编码格式 较小
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2.0F)))
                .build();

        // displayOptions is assigned before these calls because setupListeners loads the avatar
        // with it.
        initTitle();
        setupListeners();
        initBroadcast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the avatar only when the profile screen returned OK and set the "pic_change"
        // extra to true.
        if (requestCode == REQUEST_USER_INFO
                && resultCode == Activity.RESULT_OK
                && data.getBooleanExtra("pic_change", false)) {

            refreshAvatar();
        }
    }

    private void initTitle() {
        // Hides the left title control and sets a fixed title text.
        View titleLeft = findViewById(R.id.top_title_left);

        titleLeft.setVisibility(View.GONE);


        TextView titleText = (TextView) findViewById(R.id.top_title_text);

        titleText.setText("我的");
    }

    private void setupListeners() {
        binding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(UserFragment.this, REQUEST_USER_INFO);
            }
        });

        binding.systemSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemSettingActivity.start(getContext());
            }
        });

        binding.customerServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialogs.showCallServiceDialog(getActivity());
            }
        });

        binding.memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.INSTANCE.showTextToast(getString(R.string.is_developing));
            }
        });

        binding.wealthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.INSTANCE.showTextToast(getString(R.string.is_developing));
            }
        });

        binding.helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWithTitle(getContext(), "帮助中心", "index");
            }
        });

        binding.scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is not opened directly; the product list must be fetched first.
                fetchScanList();
            }
        });

        // Name and avatar come from the application's stored user; with an empty photo URL no
        // image is loaded.
        binding.name.setText(HKApplication.getInstance().getUser_2().getName());

        String photoUrl = HKApplication.getInstance().getUser_2().getPhotoUrl();

        if (StringUtil.isNotEmpty(photoUrl)) {
            ImageLoader.getInstance().displayImage(
                    "http://img.photos.example/" + photoUrl,
                    binding.header,
                    displayOptions
            );
        }

        // A stored update version of 12 or less clears the red-dot flag, so SystemSettingActivity
        // and AboutActivity also see no pending update. Above 12, a set flag puts the red dot on
        // the settings row. For example, a stored 12 clears the flag, while a stored 13 with the
        // flag true shows the dot.
        int currentVersion = SharedPreferencesInfoUtil.getInstance().loadIntSharedPreference(
                "home_update_version"
        );

        if (currentVersion <= 12) {
            SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(
                    "home_update_red",
                    false
            );
        } else if (SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference("home_update_red")) {

            binding.systemSettingLayout.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.user_setting, 0, R.drawable.circle_red, 0
            );
        }
    }

    /**
     * Requests the scan product list and shows a loading view from subscription until termination;
     * errors are shown as toasts.
     */
    private void fetchScanList() {
        addDisposable(Observable.create(new ObservableOnSubscribe<ScanProductListAnalysisStringRsp>() {
            @Override
            public void subscribe(ObservableEmitter<ScanProductListAnalysisStringRsp> e) throws Exception {
                BaseApiPresenter.emitResponse(e, ServerApi.getProductListAnalysisString(), ScanProductListAnalysisStringRsp.class, true, false);
            }
        }).compose(LoadingTransformer.<ScanProductListAnalysisStringRsp>withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading();
                    }

                    @Override
                    public void onTerminate() {
                        dismissLoading();
                    }
                })).subscribe(new Consumer<ScanProductListAnalysisStringRsp>() {
            @Override
            public void accept(ScanProductListAnalysisStringRsp scanProductListAnalysisStringRsp) throws Exception {
                // A null or empty content list shows a message instead of opening the scanner.
                if (scanProductListAnalysisStringRsp.getContent() != null
                        && scanProductListAnalysisStringRsp.getContent().size() > 0) {

                    openScanner(scanProductListAnalysisStringRsp);
                } else {
                    ToastManager.INSTANCE.showTextToast(getString(R.string.user_fragment_text1));
                }
            }
        }, ErrorConsumers.toastErrorHandler));
    }

    /**
     * Requests the camera permission and starts ScanGoodsActivity with the fetched response only
     * when the permission is granted; a denial shows a toast.
     */
    private void openScanner(final ScanProductListAnalysisStringRsp rsp) {
        new PermissionRequester(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ScanGoodsActivity.start(getContext(), rsp);
                        } else {
                            ToastManager.INSTANCE.showTextToast("获取相机权限失败，请重新获取");
                        }
                    }
                });
    }

    /**
     * Reloads the current user's photo with the same display options. The call is skipped when the
     * header view is null or the photo URL is empty.
     */
    public void refreshAvatar() {
        if (binding.header != null
                && StringUtil.isNotEmpty(HKApplication.getInstance().getUser_2().getPhotoUrl())) {
            ImageLoader.getInstance().displayImage(
                    "http://img.photos.example/"
                            + HKApplication.getInstance().getUser_2().getPhotoUrl(),
                    binding.header,
                    displayOptions
            );
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in initBroadcast; mManager is null only if initBroadcast
        // never ran.
        if (mManager != null)
            mManager.unregisterReceiver(mReceiver);

        super.onDestroy();
    }

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(NAME_CHANGE_ACTION);
        filter.addAction(UPDATE_RED_ACTION);

        // A recreated view registers again, so the receiver from the previous view is dropped first.
        if (mManager != null)
            mManager.unregisterReceiver(mReceiver);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The name is read again from the application's user, not taken from the intent.
                if (intent.getAction().equals(NAME_CHANGE_ACTION)) {
                    binding.name.setText(HKApplication.getInstance().getUser_2().getName());
                } else if (intent.getAction().equals(UPDATE_RED_ACTION)) {
                    // The extra defaults to false, so a broadcast without it shows the next arrow,
                    // just as AboutActivity's false does.
                    if (intent.getBooleanExtra(UPDATE_RED_ACTION, false)) {
                        binding.systemSettingLayout.setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.user_setting,
                                0,
                                R.drawable.circle_red,
                                0
                        );
                    } else {
                        binding.systemSettingLayout.setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.user_setting,
                                0,
                                R.mipmap.next,
                                0
                        );
                    }
                }
            }
        };

        // Registered through LocalBroadcastManager, so only broadcasts sent through that manager
        // arrive, such as the one AboutActivity sends.
        mManager = LocalBroadcastManager.getInstance(getContext());

        mManager.registerReceiver(mReceiver, filter);
    }
}
