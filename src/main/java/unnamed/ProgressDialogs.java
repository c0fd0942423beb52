/*
 * Factory helpers for blocking progress dialogs and a custom loading dialog, plus a null-safe
 * dismiss. Both show methods return null instead of throwing when the context is null or showing
 * fails, so callers must check the result.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;

public class ProgressDialogs {

	/**
	 * 显示进度条对话框
	 * @param ctx
	 *            上下文对象
	 * @param title
	 *            等待框标题
	 * @param msg
	 *            等待框内容
	 * @return 返回等待框对象
	 */
	public static ProgressDialog showProgressDialog(Context ctx, CharSequence title, CharSequence msg) {
		if (ctx == null)
			return null;

		try {
			ProgressDialog dialog = new ProgressDialog(ctx);
			dialog.setTitle(title);
			dialog.setMessage(msg);
			dialog.setCancelable(false);
			dialog.show();
			return dialog;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 显示进度条对话框，10秒后自动消失
	 * @param ctx
	 *            上下文对象
	 * @param title
	 *            等待框标题
	 * @param msg
	 *            等待框内容
	 * @param isAutoDismissWhenTimeout
	 *            是否可以取消
	 * @return 返回等待框对象
	 */
	public static ProgressDialog showTimedProgressDialog(Context ctx, CharSequence title, CharSequence msg, boolean isAutoDismissWhenTimeout) {
		if (ctx == null)
			return null;

		try {
			final ProgressDialog dialog = new ProgressDialog(ctx);
			dialog.setTitle(title);
			dialog.setMessage(msg);
			// The flag only controls back-key cancelling; the timer below dismisses the dialog
			// after 10 seconds either way.
			dialog.setCancelable(isAutoDismissWhenTimeout);

			// 倒计时起始时间(毫秒)
			final CountDownTimer cd = new CountDownTimer(10000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}
				@Override
				public void onFinish() {
					try {
						dialog.dismiss();
					} catch (Exception e) {
					}
				}
			};
			cd.start();
			dialog.show();

			return dialog;
		} catch (Exception e) {
			return null;
		}
	}



	/**
	 * 得到自定义的progressDialog
	 */
	public static Dialog createLoadingDialog(Context context) {
		return createLoadingDialogWithCancel(context, false);
	}

	/**
	 * 得到自定义的progressDialog
	 */
	public static Dialog createLoadingDialogWithCancel(Context context, boolean cancelOnDisapper) {
		// The dialog is built but not shown; the caller calls show and later dismisses it, for
		// example through dismissDialog.
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_progress, null);// 得到加载view
		Dialog loadingDialog = new Dialog(context, R.style.dialog_loading);// 创建自定义样式dialog
		loadingDialog.setCancelable(cancelOnDisapper);// 是否可以用"返回键"取消
		loadingDialog.setContentView(v, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;
	}

	/**
	 * Returns null after dismissing, so callers can write dialog = dismissDialog(dialog); a null
	 * or hidden dialog comes back unchanged, as does one whose dismiss threw.
	 */
	public static Dialog dismissDialog(Dialog level) {
		try {
			if (level == null || !level.isShowing()) {
				return level;
			}
			level.dismiss();
			level = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return level;
	}

}
