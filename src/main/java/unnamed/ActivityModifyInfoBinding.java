/*
 * Wraps the modify info layout: an edit field, two choice text views inside a layout, a frame
 * layout, and an included title bar. Only the title bar has bindings. Its changes on local field 0
 * and full invalidations set dirty bits, and executeBindings clears those bits and runs the title
 * bar's bindings. The other views are exposed unbound as fields for the caller to configure. The
 * static inflate and bind factories check the root view's layout tag before building an instance.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ActivityModifyInfoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a title bar change and 0x2 a full invalidation; the starting value of -1 marks
     * all of them.
     */
    private long mDirtyFlags = -1;
    public final TextView boyText;
    public final EditText editText;
    public final TextView girlText;
    private final LinearLayout rootLayout;
    public final LinearLayout sexLayout;
    public final FrameLayout wxLayout;
    public final TopTitleBarBinding topTitleBar;

    static {
        // Seven slots: 0 is the root, 1 is the included title bar, and 2 to 6 are the views that
        // mapBindings finds by id.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modify_wx_layout, 2);
        sViewsWithIds.put(R.id.edit, 3);
        sViewsWithIds.put(R.id.modify_sex_layout, 4);
        sViewsWithIds.put(R.id.boy_tv, 5);
        sViewsWithIds.put(R.id.girl_tv, 6);
    }

    public ActivityModifyInfoBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved, and onFieldChange maps it to the title bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.boyText = (TextView) bindings[5];
        this.editText = (EditText) bindings[3];
        this.girlText = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared once mapBindings has matched it.
        this.rootLayout.setTag(null);
        this.sexLayout = (LinearLayout) bindings[4];
        this.wxLayout = (FrameLayout) bindings[2];
        this.topTitleBar = (TopTitleBarBinding) bindings[1];
        setContainedBinding(this.topTitleBar);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The included bar is invalidated as well, so both layouts rebind together.
        topTitleBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar also counts as pending work here.
        if (topTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is handled; other ids return false.
                return onTopTitleBarChanged((TopTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopTitleBarChanged(TopTitleBarBinding object, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the title bar sets 0x1 and returns true; other field ids return
            // false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock so that hasPendingBindings reports nothing
            // pending; then the title bar binds.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitleBar);
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityModifyInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_modify_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, and bind then validates the tag.
        return bind(inflater.inflate(R.layout.activity_modify_info, null, false), bindingComponent);
    }

    public static ActivityModifyInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag raises a RuntimeException.
        if ("layout/activity_modify_info_0".equals(view.getTag())) {
            return new ActivityModifyInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
