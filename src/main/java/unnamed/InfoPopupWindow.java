/*
 * Full-screen popup that inflates the info layout over a tinted background and opens from the
 * bottom of the anchor's window. A tap anywhere on the content dismisses it, and togglePopup
 * switches between shown and hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class InfoPopupWindow extends PopupWindow {
	private TextView titleText,contentText;

	public InfoPopupWindow(Context context) {
		super(context);
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mContentView = mLayoutInflater.inflate(R.layout.popwindow_info,
				null);
		setContentView(mContentView);
		// Width and height both MATCH_PARENT, so the content view covers the whole window and any
		// tap reaches its click listener.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable so the popup takes key events, including back, while it is shown.
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		mContentView.setBackgroundResource(R.color.color_78000000);
		initViews();

		mContentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissIfShowing();
			}
		});
	}

	private void initViews() {

	}

	/**
	 * Shows the popup when hidden and dismisses it when shown, so repeated calls on the same
	 * anchor alternate.
	 */
	public void togglePopup(View view) {
		if (!isShowing()) {
			showAtLocation(view, Gravity.BOTTOM, 0, 0);
		} else {
			dismiss();
		}
	}

	public void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}
}
