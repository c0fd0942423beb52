/*
 * Abstract dialog shell that inflates a shared layout with a message area, an optional custom view
 * and up to two buttons, leaving content setup and click handling to subclasses. Texts, view, size
 * and flags are set before the dialog is created; onCreate calls initContent and only then reads
 * those fields to configure views and window attributes. Button clicks route to the abstract click
 * hooks, and dismissal goes through an internal listener that runs onDismiss, drops view and
 * context references and then forwards to any listener the caller registered.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public abstract class BaseAlertDialog extends Dialog {

	/**
	 * 确认回调接口
	 */
	protected DialogInterface.OnClickListener positiveListener;
	/**
	 * 消除回调接口
	 */
	protected DialogInterface.OnClickListener negativeListener;
	/**
	 * 对话框消失回调接口
	 */
	protected DialogInterface.OnDismissListener dismissListener;
	/**
	 * 自定义布局视图
	 */
	protected View view;
	/**
	 * 充满父容器
	 */
	private final int MATCH_PARENT = -1;

	/**
	 * When true, onCreate overrides any width and height with MATCH_PARENT.
	 */
	private boolean fullScreen = false;
	private boolean cancelable = true;
	/**
	 * Zero in width, height, x or y, and zero gravity, leave the window's current attribute
	 * untouched; onCreate copies only positive sizes and offsets and a nonzero gravity.
	 */
	private int width = 0;
	private int height = 0;
	private int x = 0;
	private int y = 0;
	private int gravity = 0;

	/**
	 * Decides both touch-outside and back-key cancelling in onCreate; the cancelable field is only
	 * stored by setCancelableFlag and returned by isCancelable.
	 */
	private boolean cancelOnTouchOutside = true;
	/**
	 * 上下文实例
	 */
	protected Context context;
	private String positiveText;
	private String negativeText;
	/**
	 * 确认按钮
	 */
	protected TextView positiveButton;
	/**
	 * 取消按钮
	 */
	protected TextView negativeButton;
	private String message;
	private String title;

	public boolean isCancelOnTouchOutside() {
		return cancelOnTouchOutside;
	}

	public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
		this.cancelOnTouchOutside = cancelOnTouchOutside;
	}

	/**
	 * 子类需实现关于对话框显示内容初始化的功能
	 */
	protected abstract void initContent();

	/**
	 * 点击确定按钮后调用该方法进行后续操作
	 * @return 返回真则该对话框消失
	 */
	protected abstract boolean onPositiveClick();

	/**
	 * 点击取消按钮后调用该方法进行后续操作
	 */
	protected abstract void onNegativeClick();

	/**
	 * 当该对话框消失后调用该方法进行后续操作
	 */
	protected abstract void onDismiss();

	/**
	 * 基础对话框构造方法
	 */
	public BaseAlertDialog(Context context) {
		super(context, R.style.alert);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_base);
		// initContent runs before any field is read, so a subclass can still set the message,
		// view, button texts or size there and have them applied.
		initContent();
		((TextView) findViewById(R.id.dialog_message)).setText(getMessage());
		if (view != null) {
			// 添加自定义视图并隐藏内容面板
			((FrameLayout) findViewById(R.id.dialog_custom)).addView(view, new WindowManager.LayoutParams(MATCH_PARENT, MATCH_PARENT));
			findViewById(R.id.dialog_contentPanel).setVisibility(View.GONE);
		} else {
			// 否则移除自定义包装器
			findViewById(R.id.dialog_customPanel).setVisibility(View.GONE);
		}

		positiveButton = (TextView) findViewById(R.id.dialog_positivebutton);
		negativeButton = (TextView) findViewById(R.id.dialog_negativebutton);
		// A null or empty positive text hides that button and shows both spacers; the negative
		// button below is hidden the same way but without spacers.
		if (positiveText == null || positiveText.length() <= 0) {
			positiveButton.setVisibility(View.GONE);

			findViewById(R.id.dialog_leftspacer).setVisibility(View.VISIBLE);
			findViewById(R.id.dialog_rightspacer).setVisibility(View.VISIBLE);
		} else {
			positiveButton.setText(positiveText);
			positiveButton.setOnClickListener(createPositiveClickListener());
		}

		if (negativeText == null || negativeText.length() <= 0) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setText(negativeText);
			negativeButton.setOnClickListener(createNegativeClickListener());
		}

		// 重新设置整个窗口的布局大小
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		if (this.getWidth() > 0) {
			attr.width = this.getWidth();
		}
		if (this.getHeight() > 0) {
			attr.height = this.getHeight();
		}
		if (this.getX() > 0) {
			attr.x = this.getX();
		}
		if (this.getY() > 0) {
			attr.y = this.getY();
		}
		if (this.getGravity() != 0) {
			attr.gravity = this.getGravity();
		}
		if (fullScreen) {
			attr.width = MATCH_PARENT;
			attr.height = MATCH_PARENT;
		}
		if (this.cancelOnTouchOutside) {
			setCanceledOnTouchOutside(true);
			setCancelable(true);
		} else {
			setCanceledOnTouchOutside(false);
			setCancelable(false);
		}
		getWindow().setAttributes(attr); // 设置以最新声明的参数

		// Registered through super because this class overrides setOnDismissListener to only store
		// the caller's listener; the internal listener runs first and then forwards to it.
		super.setOnDismissListener(createDismissListener());
		// ADJUST_RESIZE shrinks the window when the soft keyboard opens, so input fields in a
		// custom view stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	protected OnDismissListener createDismissListener() {
		OnDismissListener dismissListener = new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The subclass hook runs first, then this listener unregisters itself and clears
				// references, so after dismissal context, view and both buttons are null and
				// subclass code must not use them.
				BaseAlertDialog.this.onDismiss();
				BaseAlertDialog.super.setOnDismissListener(null);
				view = null;
				context = null;
				positiveButton = null;
				negativeButton = null;
				if(BaseAlertDialog.this.dismissListener != null) {
					// The caller's listener receives null rather than this dialog.
					BaseAlertDialog.this.dismissListener.onDismiss(null);
				}
			}
		};
		return dismissListener;
	}

	protected android.view.View.OnClickListener createPositiveClickListener() {
		android.view.View.OnClickListener positiveClick = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes only when the subclass returns true, so a subclass can keep it
				// open.
				if (onPositiveClick()) {
					dismiss();
				}
			}
		};
		return positiveClick;
	}

	protected android.view.View.OnClickListener createNegativeClickListener() {
		android.view.View.OnClickListener positiveClick = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the positive path, the negative button dismisses after its hook whatever
				// the hook does.
				onNegativeClick();
				dismiss();
			}
		};
		return positiveClick;
	}

	protected View.OnFocusChangeListener getOnFocusChangeListener() {
		View.OnFocusChangeListener dismissListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Selects all text of an EditText when it gains focus, so typing replaces the old
				// value; other views are ignored.
				if (hasFocus && v instanceof EditText) {
					((EditText) v).setSelection(0, ((EditText) v).getText().length());
				}
			}
		};

		return dismissListener;
	}

	public void setPositiveListener(OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
	}

	@Override
	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public void setNegativeListener(OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	protected String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	protected View getView() {
		return view;
	}

	protected void setView(View view) {
		this.view = view;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	public void setCancelableFlag(boolean cancelable) {
		this.cancelable = cancelable;
	}

	protected int getWidth() {
		return width;
	}

	protected void setWidth(int width) {
		this.width = width;
	}

	protected int getHeight() {
		return height;
	}

	protected void setHeight(int height) {
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	protected String getPositiveText() {
		return positiveText;
	}

	protected void setPositiveText(String positiveText) {
		this.positiveText = positiveText;
	}

	protected String getNegativeText() {
		return negativeText;
	}

	protected void setNegativeText(String negativeText) {
		this.negativeText = negativeText;
	}
}
