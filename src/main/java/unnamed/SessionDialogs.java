/*
 * Shows a one-button dialog that clears stored app data and launches the display activity once
 * confirmed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.solvozo.solvozo.common.Util.UserInfoFilterUtil;

public class SessionDialogs {
	public synchronized static void showSessionExpiredDialog(final Context context, String noticeMessage) {
		// The context must be a BaseActivity; nothing is shown for a null or finishing one.
		if (context == null || ((BaseActivity) context).isFinishing()) {
			return;
		}
		final ConfirmDialog dialog = new ConfirmDialog(context, noticeMessage, "确定");
		dialog.setPositiveListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				UserInfoFilterUtil.clearAppInfo(context);
				dialog.dismiss();
				UserInfoFilterUtil.launchDisplayActivity(context, true, null);
			}
		});
		dialog.show();
	}

}
