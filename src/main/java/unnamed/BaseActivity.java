/*
 * Base screen extended by the pay and share activities. It bundles lifecycle bookkeeping,
 * title-bar setup, a single loading dialog, soft-keyboard hiding, analytics page tracking and an
 * upgrade prompt. onCreate registers the activity with AppManager, records the screen size and
 * creates the tag map that tagged addDisposable and cancelDisposable rely on, so those calls must
 * come after onCreate. Rx subscriptions added through addDisposable share one CompositeDisposable,
 * which onDestroy disposes along with any showing dialogs. The upgrade flow runs from
 * showUpgradePrompt to showUpgradeDialog, whose button asks for storage permission before handing
 * the download URL to a DownloadProgressDialog.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.AppManager;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.UserInfoFilterUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.controls.HeaderLayout;
import com.solvozo.solvozo.common.view.MaxHeightScrollView;
import com.solvozo.solvozo.download.DownloadProgressDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set by each initTopBar method; updateTitle does nothing until one of them has run.
     */
    protected HeaderLayout mHeaderLayout; //导航栏标题
    /**
     * Display size in pixels, read from the default display in onCreate; both are zero before
     * that.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    /**
     * At most one loading dialog is tracked. showLoading replaces a non-showing instance, and
     * dismissLoading nulls the field.
     */
    private Dialog mProgressDialog; //加载对话框
    /**
     * Set only by the non-forced upgrade path and never cleared here, so showUpgradePrompt returns
     * early once it exists.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Created lazily by getCompositeDisposable or addDisposable, and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Created in onCreate and nulled in onDestroy. Reusing a tag replaces the earlier entry, while
     * both disposables stay in the composite.
     */
    private ArrayMap<String, Disposable> mDisMap;//用于按TAG取消请求

    /**
     * Set by the upgrade dialog's first layout pass when the text is tall. It is never reset and
     * gates the scroll listener's show and hide of the bottom hint.
     */
    private boolean bottomViewShown = false;

    /**
     * Lazily creates the composite so subclasses can add to it directly; onDestroy disposes this
     * same instance.
     */
    public CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        return mCompositeDisposable;
    }

    /**
     * 添加注册的Disposable,并关联彼此的TAG
     */
    public void addDisposable(Disposable disposable) {
        // An untagged disposable cannot be cancelled through cancelDisposable.
        addDisposable(disposable, null);
    }

    /**
     * Always adds to the composite. A non-empty tag also stores the disposable in mDisMap, so a
     * tagged call must fall between onCreate and onDestroy, while the map exists.
     */
    public void addDisposable(Disposable disposable, String tag) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
        if (!StringUtil.isEmpty(tag))
            mDisMap.put(tag, disposable);
    }

    /**
     * Disposes the entry stored under the tag and logs instead of throwing if dispose fails.
     * Unknown tags are ignored.
     */
    public void cancelDisposable(String tag) {
        if (mDisMap.containsKey(tag)) {
            try {
                mDisMap.get(tag).dispose();
            } catch (Throwable throwable) {
                Log.e(getClass().getSimpleName(), "取消失败", throwable);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and before any content view
        // is set, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除默认的标题栏
        super.onCreate(savedInstanceState);
        Log.d(getClass().getSimpleName(), "onCreate");
        // Add this activity to app mAppManager
        //生命周期管理
        AppManager.getAppManager().addActivity(this);

        // Get the device screen info
        DisplayMetrics dm = new DisplayMetrics();
        // The screen size is read once per creation of the activity.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mDisMap = new ArrayMap<>();

        // Turns on AppCompat's loading of vector drawables from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 释放加载对话框及已注册的Disposable
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call made in onCreate.
        AppManager.getAppManager().finishActivity(this);
        Log.d(getClass().getSimpleName(), "onDestroy");
        // Only a showing dialog is dismissed, so its window is not left attached after the
        // activity is gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        // Disposing the composite cancels every subscription added through addDisposable, tagged
        // ones included.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }

        if (mDisMap != null) {
            mDisMap.clear();
            mDisMap = null;
        }
    }

    /**
     * 设置标题并显示左侧的返回按钮
     */
    public void setTopTitle(String params) {
        setTitleWithBack(params, true);
    }

    /**
     * 是否显示左侧的返回按钮，有些页面是没有的
     */
    public void setTitleWithBack(String params, boolean canBack) {
        // Needs a layout containing top_title_text and top_title_left; if either is missing,
        // findViewById returns null and the calls below throw.
        TextView title = findViewById(R.id.top_title_text);
        title.setText(params);
        final View leftBtn = findViewById(R.id.top_title_left);
        // The listener is attached even when the button is hidden; tapping it only finishes this
        // activity.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (canBack) {
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            leftBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏只需要显示文字，居中
     */
    public void initTopBarForOnlyTitle(int containerResId, String name) {
        mHeaderLayout = findViewById(containerResId);
        mHeaderLayout.initStyle(HeaderLayout.TitleStyle.DEFAULT);// 居中显示标题
        mHeaderLayout.setDefaultTitle(name);
    }

    /**
     * 标题栏两端都有图标的界面调用这个方法
     */
    public void initTopBarForBoth(int layoutId, String name, int actionImageId,
                                  HeaderLayout.HeaderClickListener headerClickListener) {
        // Supplies BackClickListener, so the left icon finishes this activity.
        initTopBarWithRightAction(layoutId, name, actionImageId, headerClickListener, new BackClickListener());

    }

    /**
     * 标题栏两端都有图标，并可指定左侧点击事件
     */
    public void initTopBarWithRightAction(int layoutId, String name, int rightResId,
                                          HeaderLayout.HeaderClickListener headerClickListener, HeaderLayout.LeftClickListener leftClickListener) {
        mHeaderLayout = findViewById(layoutId);
        mHeaderLayout.initStyle(HeaderLayout.TitleStyle.LEFT_IMAGE_RIGHT_IMAGE);
        mHeaderLayout.setDefaultTitle(name);
        mHeaderLayout.setLeftImageButton(R.drawable.common_bar_back_selector, leftClickListener);
        mHeaderLayout.setRightImageButton(rightResId, headerClickListener);
    }

    //标题栏有返回
    public void initTopBarWithBack(int layoutId, String name) {
        mHeaderLayout = findViewById(layoutId);
        // Uses the same two-image style as initTopBarWithRightAction, but no right button is
        // assigned here.
        mHeaderLayout.initStyle(HeaderLayout.TitleStyle.LEFT_IMAGE_RIGHT_IMAGE);
        mHeaderLayout.setDefaultTitle(name);
        mHeaderLayout.setLeftImageButton(R.drawable.common_bar_back_selector, new BackClickListener());
    }

    /**
     * 标题栏左侧存在按钮的界面调用这个方法
     */
    public void initTopBarForLeft(int layoutId, String name) {
        mHeaderLayout = findViewById(layoutId);
        mHeaderLayout.initStyle(HeaderLayout.TitleStyle.LEFT_IMAGE);
        mHeaderLayout.setDefaultTitle(name);
        mHeaderLayout.setLeftImageButton(R.drawable.common_bar_back_selector, new BackClickListener());
    }

    /**
     * 更新标题栏标题
     */
    public void updateTitle(String title) {
        // setTopTitle writes the title view directly and never sets mHeaderLayout, so this has no
        // effect on pages that use it.
        if (mHeaderLayout != null) mHeaderLayout.setDefaultTitle(title);
    }

    /**
     * Declared as an inner class so it can call finish on the enclosing activity.
     */
    public class BackClickListener implements HeaderLayout.LeftClickListener {
        @Override
        public void onClick() {
            finish();
        }
    }

    public void hideSoftInputView() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Skips hiding only when softInputMode equals the hidden state exactly, and needs a
        // focused view to supply the window token. HIDE_NOT_ALWAYS leaves a keyboard that was
        // shown with the forced flag.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showLoading() {
        // Non-cancelable by default.
        showLoading(false);
    }

    public void showLoading(boolean cancelable) {
        // Does nothing while a dialog is already showing, so repeated calls don't stack dialogs. A
        // stale, non-showing instance is dismissed and replaced.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            // No dialog is shown over a finishing activity, whose window may already be going
            // away.
            if (isFinishing()) return;
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            mProgressDialog = ProgressDialogs.createLoadingDialogWithCancel(this, cancelable);
            mProgressDialog.show();
        }
    }

    /**
     * Can be called when nothing is showing. The field is nulled in every case, so the next
     * showLoading builds a fresh dialog.
     */
    public void dismissLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A forced upgrade goes straight to the download dialog with no close button. Otherwise a
     * one-button confirm dialog appears, and its button launches a display activity through
     * UserInfoFilterUtil.
     */
    public void showUpgradePrompt(String message, boolean isForced) {
        if (isFinishing()) return;
        if (confirmDialog != null) return;

        if (isForced) {
            String url = "https://downloads.example/app/latest.apk";
            // Passing false hides the close icon, so the user cannot leave the forced upgrade
            // dialog.
            showUpgradeDialog(message, url, false);
        } else {
            confirmDialog = new ConfirmDialog(this, message, "确定");
            confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UserInfoFilterUtil.launchDisplayActivity(BaseActivity.this, true, null);
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Builds a non-cancelable custom dialog: back never dismisses it, and the close icon works
     * only when isCancelable is true.
     */
    public void showUpgradeDialog(String content, final String url, final boolean isCancelable) {
        final Dialog dialog = new Dialog(this, R.style.base_dialog);
        dialog.setCancelable(false);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_app_upgrade, null);
        TextView textView = contentView.findViewById(R.id.dialog_app_upgrade_tv);
        // Turns literal backslash escapes for CR and LF in the text into a real line break.
        textView.setText(content.replace("\\r\\n", "\r\n"));
        if (isCancelable) {
            contentView.findViewById(R.id.dialog_app_upgrade_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            contentView.findViewById(R.id.dialog_app_upgrade_close).setVisibility(View.GONE);
        }

        // The bottom view is a scroll hint. It appears only for tall text, hides when the scroll
        // reaches the bottom and returns in the middle.
        final View bottomView = contentView.findViewById(R.id.dialog_bottom_view);
        final MaxHeightScrollView scrollView = contentView.findViewById(R.id.dialog_scroll_view);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After the first layout, a scroll view at least 174dp tall (converted through
                // PixelUtil) marks the text as overflowing and shows the hint.
                if (scrollView.getHeight() >= PixelUtil.dp2px(174)) {
                    bottomViewShown = true;
                    bottomView.setVisibility(View.VISIBLE);
                }
                // The listener removes itself after one pass. removeOnGlobalLayoutListener exists
                // from API 16; older devices use the deprecated name.
                if (Build.VERSION.SDK_INT >= 16) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        scrollView.setSmartScrollChangedListener(new MaxHeightScrollView.SmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Toggles only when the layout check found overflow, so short text never brings up
                // the hint.
                if (bottomView.getVisibility() == View.VISIBLE && bottomViewShown) {
                    bottomView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolledToTop() {
            }

            @Override
            public void onScrolledToMiddle() {
                if (bottomView.getVisibility() == View.GONE && bottomViewShown) {
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
        });

        contentView.findViewById(R.id.dialog_app_upgrade_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permission is requested on every tap, and the download starts only when
                // it is granted.
                PermissionRequester requester = new PermissionRequester(BaseActivity.this);
                requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean granted) throws Exception {
                        if (granted) {
                            try {
                                DownloadProgressDialog dlg = new DownloadProgressDialog();
                                Bundle bundle = new Bundle();
                                // The URL reaches the download dialog under the download_url
                                // argument key.
                                bundle.putString("download_url", url);
                                dlg.setArguments(bundle);
                                dlg.show(getSupportFragmentManager(), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If showing the download fragment fails, the upgrade dialog stays
                                // open so the user can retry.
                                return;
                            }

                            // A forced upgrade keeps its dialog open behind the download progress.
                            if (isCancelable) {
                                dialog.dismiss();
                            }
                        } else {
                            ToastManager.INSTANCE.showTextToast("请先获取存储权限，再进行下载！");
                        }
                    }
                });
            }
        });

        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the concrete subclass's simple name. These start calls pair with the
        // end calls in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        Log.d(getClass().getSimpleName(), "onResume");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        Log.d(getClass().getSimpleName(), "onPause");
    }

    public void showUnknownError() {
        ToastManager.INSTANCE.showTextToast("未知错误");
    }

    public void showNetworkError() {
        ToastManager.INSTANCE.showTextToast("网络异常");
    }
}
