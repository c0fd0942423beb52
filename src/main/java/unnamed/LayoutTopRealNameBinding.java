/*
 * Binds the real-name banner layout to typed fields. The static id table maps two view ids to
 * slots in the array that mapBindings fills. The constructor casts those slots into the public
 * text views, and the dirty-flag methods track pending rebinds. The layout has no variables, so
 * executeBindings only clears the flags and setVariable refuses every id. The inflate and bind
 * entry points all end in bind or DataBindingUtil.inflate, and bind accepts a view only when its
 * tag names this layout.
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

public class LayoutTopRealNameBinding extends ViewDataBinding  {

    /**
     * Null, so mapBindings gets no included-layout table for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so these two ids take slots 1 and 2 and the array is sized 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_real_name_tv, 1);
        sViewsWithIds.put(R.id.layout_top_real_name_btn, 2);
    }

    // views
    public final android.widget.TextView btnRealName;
    public final android.widget.TextView tvRealName;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts as -1, every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1;

    public LayoutTopRealNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnRealName = (android.widget.TextView) bindings[2];
        this.tvRealName = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, so bind called again on the same view fails the tag check.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later; it is not called inside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // There are no variables, so every id is reported as not set.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, but the copy is not read because no
        // expressions need applying.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutTopRealNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopRealNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutTopRealNameBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.layout_top_real_name, root, attachToRoot, bindingComponent);
    }
    public static LayoutTopRealNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopRealNameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout parameters from a container.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.layout_top_real_name, null, false), bindingComponent);
    }
    public static LayoutTopRealNameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopRealNameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Runs before construction, so a view from another layout fails here with its tag in the
        // message.
        if (!"layout/layout_top_real_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTopRealNameBinding(bindingComponent, view);
    }
}
