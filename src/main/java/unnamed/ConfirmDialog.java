/*
 * Confirm dialog of fixed 300 dp width whose buttons forward to the listeners stored in
 * BaseAlertDialog; the constructors differ in how the cancel button text and cancelability are
 * chosen.
 */
package unnamed;

import android.content.Context;

public class ConfirmDialog extends BaseAlertDialog {
	/**
	 * When true, initContent adds a negative button with a default text.
	 */
	boolean defaultCancelText;
	boolean cancelable;
	
	public ConfirmDialog(Context context, String msg, String positiveText) {
		super(context);
		super.setMessage(msg);
		super.setPositiveText(positiveText);
		defaultCancelText = false;
		cancelable = true;
		super.setTitle("提示");
		super.setCancelOnTouchOutside(false);
	}
	
	public ConfirmDialog(Context context, String msg, String positiveText, boolean defaultCancelText, boolean cancelable) {
		super(context);
		super.setMessage(msg);
		super.setPositiveText(positiveText);
		this.defaultCancelText = defaultCancelText;
		this.cancelable = cancelable;
	}
	public ConfirmDialog(Context context, String msg, String negativeText,String positiveText, boolean cancelOnTouchOutside) {
		super(context);
		super.setMessage(msg);
		super.setPositiveText(positiveText);
		this.defaultCancelText = false;
		super.setNegativeText(negativeText);
		this.cancelable = true;
		super.setCancelOnTouchOutside(cancelOnTouchOutside);
	}

	@Override
	protected void initContent() {
		// Runs before BaseAlertDialog reads width and negative text; e.g. density 2.0 gives 300 *
		// 2 + 0.5 = 600.5, truncated to 600 px.
		super.setWidth(dip2px(context, 300));
		if (defaultCancelText) {
			super.setNegativeText("取消");
		}
		if(!cancelable){
			super.setCancelableFlag(false);
		}
	}

	@Override
	protected boolean onPositiveClick() {
		if(positiveListener != null) {
			positiveListener.onClick(this, 1);
		}
		// Always true, so the dialog dismisses after every positive click.
		return true;
	}

	@Override
	protected void onNegativeClick() {
		if(negativeListener != null) {
			negativeListener.onClick(this, 0);
		}
	}

	@Override
	protected void onDismiss() {
	}

	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 1 dp at
		// density 1.5 gives 2.0, so 2 px rather than 1.
		return (int) (dpValue * scale + 0.5f);
	}
}
