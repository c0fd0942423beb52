/*
 * Gives typed access to the share dialog's views, a close button and two share rows, found by id
 * in a single pass over the inflated tree. There are no variables or observed fields, so
 * setVariable always returns false and executeBindings only clears the dirty flags. The static
 * methods either inflate the layout or wrap an existing root view whose tag matches.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class DialogBottomShareBinding extends ViewDataBinding {

    /**
     * No includes, so null is passed on to mapBindings.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    private static final SparseIntArray VIEW_IDS;

    public final TextView closeButton;

    private final LinearLayout rootLayout;

    public final LinearLayout shareMomentsLayout;

    public final LinearLayout shareWeChatLayout;

    /**
     * Only bit 0x1 is ever set. hasPendingBindings stays true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.share_we_chat, 1);
        VIEW_IDS.put(R.id.share_pengyouquan, 2);
        VIEW_IDS.put(R.id.share_close, 3);
    }

    public DialogBottomShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns four slots: 0 is the root, and 1 to 3 are the ids in VIEW_IDS.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4,
                INCLUDED_LAYOUTS, VIEW_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other three views are found by id and keep theirs.
        this.rootLayout.setTag(null);
        this.closeButton = (TextView) bindings[3];
        this.shareMomentsLayout = (LinearLayout) bindings[2];
        this.shareWeChatLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, which clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding knows no variable ids, so every call reports the variable as not handled.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, because this layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    public static DialogBottomShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBottomShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the library returning this binding type for dialog_bottom_share.
        return (DialogBottomShareBinding)DataBindingUtil.<DialogBottomShareBinding>inflate(inflater, R.layout.dialog_bottom_share, root, attachToRoot, bindingComponent);
    }

    public static DialogBottomShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBottomShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The root is built unattached and then checked and wrapped by the View overload.
        return inflate(inflater.inflate(R.layout.dialog_bottom_share, null, false), bindingComponent);
    }

    public static DialogBottomShareBinding bind(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBottomShareBinding inflate(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, raises RuntimeException instead of being wrapped.
        if (!"layout/dialog_bottom_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottomShareBinding(bindingComponent, view);
    }
}
