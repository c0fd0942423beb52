/*
 * Static helpers that build and show the app's confirm dialogs, request a runtime permission and
 * close an activity with a zoom-out animation. Both dialog builders create a ConfirmDialog, attach
 * a positive listener that does the real work and a negative listener that only dismisses, then
 * show it at once. The call dialog chains a CALL_PHONE request to an ACTION_CALL intent, while the
 * order dialog hands off to SelectLevelActivity.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;

import io.reactivex.functions.Consumer;

public class AppDialogs {


	/**
	 * 打电话对话框
	 */
	public static void showCallServiceDialog(final Activity activity) {
		// The message is the same customer service number that is dialed later, and the final true
		// lets a touch outside or the back key cancel the dialog.
		ConfirmDialog dialog = new ConfirmDialog(activity,  activity.getResources().getString(R.string.customer_service_tel),
				activity.getString(R.string.cancel), activity.getString(R.string.ok),true);
		dialog.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The permission is requested only after the user confirms;
				// ConfirmDialog.onPositiveClick returns true, so the dialog is dismissed once this
				// listener returns.
				new PermissionRequester(activity).request(Manifest.permission.CALL_PHONE)
						.subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean authorized) throws Exception {
								onPermissionResult(authorized);
							}

							/**
							 * 权限申请结果
							 */
							public void onPermissionResult(Boolean authorized) throws Exception {
								if (authorized) {
									String phone = activity.getResources().getString(R.string.customer_service_tel);
									// ACTION_CALL dials straight away with no confirmation screen,
									// which is why CALL_PHONE must be granted first.
									Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
									activity.startActivity(intent);
								} else {
									ToastManager.INSTANCE.showTextToast(activity.getString(R.string.request_permission_fail,"拨打电话"));
								}
							}
						});
			}
		});
		dialog.setNegativeListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}



	/**
	 * @return true if the permission was requested
	 */
	public static boolean requestPermissionIfNeeded(Activity activity, int requestCode, String permission) {
		// Below API 23 permissions are granted at install time, so nothing is requested and false
		// is returned; a real request's outcome arrives later in the activity's
		// onRequestPermissionsResult under requestCode.
		if (Build.VERSION.SDK_INT >= 23) {
			int readExternalStorage = ContextCompat.checkSelfPermission(activity, permission);
			if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
				activity.requestPermissions(new String[]{permission}, requestCode);
				return true;
			}
		}
		return false;
	}

	public static void showOrderActive(Context context, String modulecode, String knowmeModuleName) {
		showOrderActiveDialog(context, modulecode, knowmeModuleName, false);
	}

	public static void showOrderActiveDialog(final Context context, final String modulecode, final String knowmeModuleName, final boolean returnResult) {
		// With false, only the buttons close this dialog, because BaseAlertDialog.onCreate then
		// disables both touch-outside and back-key cancelling.
		ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.order_active_text),
				context.getString(R.string.cancel), context.getString(R.string.order_active),false);
		dialog.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// returnResult picks startForResult over a plain start; both forward the module
				// code and name unchanged, each with its own fixed extra argument.
				if(returnResult)
					SelectLevelActivity.startForResult(context,modulecode,knowmeModuleName, 4);
				else
					SelectLevelActivity.start(context,0, modulecode, knowmeModuleName);
			}
		});
		dialog.setNegativeListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public static void finishWithZoomExit(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		activity.finish();
		// overridePendingTransition has to follow finish directly to replace the default exit
		// animation; 0 means no enter animation for the activity underneath.
		activity.overridePendingTransition(0, R.anim.zoom_exit);
	}
}
