/*
 * Enum singleton that shows text toasts from any thread by posting to the main looper, reusing one
 * centered Toast with a custom layout. The first toast inflates toast_common; later calls only
 * replace its text and duration and show it again, so every message goes through the same Toast
 * instance. Texts that StringUtil.isEmpty rejects are dropped before anything is posted.
 */
package unnamed;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;

public enum ToastManager {
	INSTANCE;
	
	private Handler mHandler = null;
	/**
	 * Created lazily with the application's main looper, so every posted runnable, and with it
	 * every read and write of toast, runs on the main thread.
	 */
	private Handler getHandler() {
		if(mHandler == null) {
			mHandler = new Handler(HKApplication.getInstance().getMainLooper());
		}
		return mHandler;
	}
	
	/**
	 * Shared by all three overloads and only touched inside posted runnables.
	 */
	private Toast toast;

	public void showTextToast(final String text, final int duration) {
		if (StringUtil.isEmpty(text)) {
			return;
		}
		getHandler().post(new Runnable() {
			public void run() {
				// The first call builds the toast; later calls find the same text view again
				// through getView.
				if (toast == null) {
					LayoutInflater inflater = LayoutInflater.from(HKApplication.getInstance().getApplicationContext());
					View view = inflater.inflate(R.layout.toast_common, null);
					TextView tv = (TextView) view.findViewById(R.id.common_toast_text);
					tv.setText(text);
					toast = new Toast(HKApplication.getInstance().getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					// duration goes straight to Toast.setDuration, so it should be LENGTH_SHORT or
					// LENGTH_LONG.
					toast.setDuration(duration);
					toast.setView(view);
					toast.show();
				} else {
					TextView tv = (TextView) toast.getView().findViewById(R.id.common_toast_text);
					tv.setText(text);
					toast.setDuration(duration);
					toast.show();
				}
			}
		});
	}

	public void showTextToast(final String text) {
		if (StringUtil.isEmpty(text)) {
			return;
		}
		getHandler().post(new Runnable() {
			public void run() {
				if (toast == null) {
					LayoutInflater inflater = LayoutInflater.from(HKApplication.getInstance().getApplicationContext());
					View view = inflater.inflate(R.layout.toast_common, null);
					TextView tv = (TextView) view.findViewById(R.id.common_toast_text);
					tv.setText(text);
					toast = new Toast(HKApplication.getInstance().getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(view);
					toast.show();
				} else {
					TextView tv = (TextView) toast.getView().findViewById(R.id.common_toast_text);
					tv.setText(text);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});
	}

	public void showTextToast(final int resId) {
		// Resolved on the calling thread before posting, so an unknown id fails here rather than
		// on the main thread.
		final String text = HKApplication.getInstance().getString(resId);
		if (StringUtil.isEmpty(text)) {
			return;
		}
		getHandler().post(new Runnable() {
			public void run() {
				if (toast == null) {
					LayoutInflater inflater = LayoutInflater.from(HKApplication.getInstance().getApplicationContext());
					View view = inflater.inflate(R.layout.toast_common, null);
					TextView tv = (TextView) view.findViewById(R.id.common_toast_text);
					tv.setText(text);
					toast = new Toast(HKApplication.getInstance().getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(view);
					toast.show();
				} else {
					TextView tv = (TextView) toast.getView().findViewById(R.id.common_toast_text);
					tv.setText(text);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});
	}

}
