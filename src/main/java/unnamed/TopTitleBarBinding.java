/*
 * Binds the top title bar layout: a root with a left container, left icon and text, a centred
 * title, and right icon and text. The static table maps six view ids to slots 1 to 6, and
 * mapBindings returns a seven-slot array whose slot 0 is the root. The constructor casts each slot
 * into a public field. For example, R.id.top_title_text maps to slot 4, which becomes titleText.
 * Dirty flags only signal a pending rebind, since nothing is bound by expression. The static
 * inflate and bind methods check the root tag before building the binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class TopTitleBarBinding extends ViewDataBinding  {

    /**
     * Null, so mapBindings looks for no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the constructor; a change in one without the
        // other casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_title_left, 1);
        sViewsWithIds.put(R.id.top_title_left_img, 2);
        sViewsWithIds.put(R.id.top_title_left_tv, 3);
        sViewsWithIds.put(R.id.top_title_text, 4);
        sViewsWithIds.put(R.id.top_title_right_img, 5);
        sViewsWithIds.put(R.id.top_title_right_tv, 6);
    }

    // views
    public final android.widget.RelativeLayout titleBarRoot;
    public final android.widget.FrameLayout leftContainer;
    public final android.widget.ImageView leftIcon;
    public final android.widget.TextView leftText;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView rightText;
    public final android.widget.TextView titleText;

    /**
     * All bits set at start, so hasPendingBindings is true even before invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TopTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Seven slots: the root at 0 plus the six ids from the table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.titleBarRoot = (android.widget.RelativeLayout) bindings[0];
        // Only the root has its tag cleared; the six id-mapped views keep their tags.
        this.titleBarRoot.setTag(null);
        this.leftContainer = (android.widget.FrameLayout) bindings[1];
        this.leftIcon = (android.widget.ImageView) bindings[2];
        this.leftText = (android.widget.TextView) bindings[3];
        this.rightIcon = (android.widget.ImageView) bindings[5];
        this.rightText = (android.widget.TextView) bindings[6];
        this.titleText = (android.widget.TextView) bindings[4];
        // Records this binding on the root view so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone stands for a full rebind in this layout.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit is set, including the -1 from construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so every id gets false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing ever triggers a rebind from here.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Consumes the flags under the lock; there are no expressions to apply afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static TopTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TopTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The result is cast to this class, which holds only for this layout resource.
        return (TopTitleBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.top_title_bar, root, attachToRoot, bindingComponent);
    }
    public static TopTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TopTitleBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.top_title_bar, null, false), bindingComponent);
    }
    public static TopTitleBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TopTitleBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout's root, with the tag in the
        // message.
        if (!"layout/top_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopTitleBarBinding(bindingComponent, view);
    }
}
