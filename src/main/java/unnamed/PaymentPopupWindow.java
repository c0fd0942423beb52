/*
 * Wrap-content popup that inflates the payment layout and anchors it at the top right of the
 * anchor's window. Its offsets are in dp converted to pixels, and the vertical offset also clears
 * the application's bar height. A tap on the content dismisses it, and togglePopup switches
 * between shown and hidden.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;

public class PaymentPopupWindow extends PopupWindow {
	private Context mContext;
	private View mContentView;
	private LayoutInflater mLayoutInflater;

	public PaymentPopupWindow(Context context) {
		super(context);
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContentView = mLayoutInflater.inflate(R.layout.popwindow_payment, null);
		setContentView(mContentView);
		// Sized to its layout, unlike a full-screen popup, so only taps on the content itself
		// reach the dismiss listener.
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		initViews();

		mContentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissIfShowing();
			}
		});
	}

	private void initViews(){
		
	}

	public void togglePopup(View view) {
		if (!isShowing()) {
			// Offset 15dp from the right edge and 50dp plus the bar height from the top; the bar
			// height comes from HKApplication and is added in pixels.
			showAtLocation(view, Gravity.TOP | Gravity.RIGHT, PixelUtil.dp2px(15.0F), PixelUtil.dp2px(50.0F)+HKApplication.getInstance().getBarHeight());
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
