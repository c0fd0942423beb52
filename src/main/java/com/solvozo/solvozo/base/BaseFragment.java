package com.solvozo.solvozo.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;

import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.BaseView;
import unnamed.ProgressDialogs;

/**
 * Base fragment, the fragment side of BaseActivity: records the screen size, owns a loading
 * dialog and the RxJava disposables, and finds views in its own root view.
 */
public class BaseFragment extends Fragment implements BaseView {

    public int mScreenWidth;
    public int mScreenHeight;

    private Dialog mProgressDialog; //加载对话框

    private CompositeDisposable mCompositeDisposable;
    private ArrayMap<String, Disposable> mDisMap = new ArrayMap<>();//用于按TAG取消请求

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * Looks the id up in the fragment's root view, so it only works from onViewCreated on, and
     * returns null once the view is destroyed.
     */
    public View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    /**
     * Keeps at most one loading dialog; nothing is shown while the fragment is detached.
     */
    public void showLoading() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            if (getActivity() == null || getActivity().isFinishing()) return;
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = ProgressDialogs.createLoadingDialogWithCancel(getActivity(), false);
            mProgressDialog.show();
        }
    }

    public void dismissLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        addDisposable(disposable, null);
    }

    /**
     * A null or empty tag only adds to the composite; a repeated tag replaces the map entry.
     */
    @Override
    public void addDisposable(Disposable disposable, String tag) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
        if (!StringUtil.isEmpty(tag))
            mDisMap.put(tag, disposable);
    }

    @Override
    public void cancelDisposable(String tag) {
        if (mDisMap.containsKey(tag)) {
            try {
                mDisMap.get(tag).dispose();
            } catch (Throwable throwable) {
                Log.e(getClass().getSimpleName(), "取消失败", throwable);
            }
        }
    }

    /**
     * 释放加载对话框及已注册的Disposable
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        mDisMap.clear();
    }
}
