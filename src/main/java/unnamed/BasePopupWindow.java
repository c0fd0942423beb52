/*
 * Base for popup windows built from a content view and an optional data list. The main constructor
 * stores the view, its context and the list, and passes any extra arguments to applyArgs. It then
 * makes the popup dismiss on outside touches and calls initViews, initListeners and init in that
 * order. These hooks run before a subclass's own constructor body, so subclass fields assigned
 * after super are not yet set inside them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Helper class for PopupWindow
 */
public abstract class BasePopupWindow<T> extends PopupWindow {

    protected View mContentView;
    protected List<T> dataList;
    protected Context context;

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        this(contentView, width, height, focusable, null);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> data) {
        // Passes an empty argument array, so applyArgs is skipped.
        this(contentView, width, height, focusable, data, new Object[0]);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> dataList
            , Object... args) {
        super(contentView, width, height, focusable);
        this.mContentView = contentView;
        context = contentView.getContext();
        // A null list leaves dataList null.
        if (dataList != null)
            this.dataList = dataList;

        if (args != null && args.length > 0) {
            applyArgs(args);
        }
        //设置背景
        setBackgroundDrawable(new BitmapDrawable());
        //设置可触摸popWindow
        setTouchable(true);
        //设置是否可以在外部点击使其消失
        setOutsideTouchable(true);
        //当点击外部时 MotionEvent.ACTION_OUTSIDE,点击外部的事件被拦截
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes ACTION_OUTSIDE by dismissing; every other event returns false, so
                // normal handling continues.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        initViews();
        initListeners();
        init();
    }

    /**
     * Looks up views inside the popup's content view, not in any activity.
     */
    public View findViewById(int resId) {
        return mContentView.findViewById(resId);
    }

    protected abstract void applyArgs(Object... args);

    public abstract void initViews();

    public abstract void init();

    public abstract void initListeners();
}
