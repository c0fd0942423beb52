/*
 * Binds the address-edit screen from the activity_address_edit layout: an included top title bar
 * plus name, mobile, city and address views. The constructor sorts the inflated tree into six
 * slots, exposes them as fields and attaches the title bar as a child binding. No variables are
 * handled, so the only shared state is dirtyFlags, guarded by this object's lock. invalidateAll
 * and onTopBarChanged set bits in it, and executeBindings clears it and rebinds the title bar.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ActivityAddressEditBinding extends ViewDataBinding {
    /**
     * Holds the single include: inside the view in slot 0, the top_title_bar layout fills slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 5, so mapBindings can place views that have an id but no binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText addressEdit;
    public final TextView cityText;
    public final EditText mobileEdit;
    public final EditText nameEdit;
    public final TopTitleBarBinding topTitleBar;
    private final LinearLayout rootLayout;
    /**
     * Pending-change bits: 0x1 means the title bar reported a change and 0x2 means full
     * invalidation. Starting at -1 sets every bit, so the binding counts as pending before its
     * first pass.
     */
    private long dirtyFlags = -1L;

    public ActivityAddressEditBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 1 reserves one observed local field, id 0, which onFieldChange routes to
        // the title bar.
        super(bindingComponent, root, 1);
        // Six slots: 0 for the root, 1 for the include, and 2 to 5 from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addressEdit = (EditText) bindings[5];
        this.cityText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain layout tag, the one bind() checks, now that mapping is done.
        this.rootLayout.setTag(null);
        this.mobileEdit = (EditText) bindings[3];
        this.nameEdit = (EditText) bindings[2];
        this.topTitleBar = (TopTitleBarBinding) bindings[1];
        this.setContainedBinding(this.topTitleBar);
        // Attaches this binding to the root view so DataBindingUtil can later recover it from the
        // view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityAddressEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityAddressEditBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddressEditBinding) DataBindingUtil.inflate(inflater, R.layout.activity_address_edit, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddressEditBinding inflate(LayoutInflater inflater) {
        return ActivityAddressEditBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The parent-less overloads inflate detached from any parent and then pass the view
        // through bind(), which does the tag check.
        return ActivityAddressEditBinding.bind(inflater.inflate(R.layout.activity_address_edit, null, false), bindingComponent);
    }

    public static ActivityAddressEditBinding bind(View view) {
        return ActivityAddressEditBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view makes bind()
        // throw instead of building a mismatched binding.
        if (!"layout/activity_address_edit_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        return new ActivityAddressEditBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2 and overwrites any other bits, then invalidates the child too, so both are
            // fully rebound on the next pass.
            this.dirtyFlags = 2L;
        }
        this.topTitleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits take precedence; with none set, a change pending only inside the title bar
            // still reports true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.topTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variable ids are handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onTopBarChanged((TopTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(TopTitleBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 counts as a change to the bar: bit 0x1 is set, and returning true makes
            // the framework request a rebind.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that arrives during this pass
            // sets new bits and stays pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // None of this layout's own views are bound to data, so the pass only runs the title bar's
        // pending bindings.
        this.executeBindingsOn(this.topTitleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        (sViewsWithIds = new SparseIntArray()).put(R.id.name_edit, 2);
        ActivityAddressEditBinding.sViewsWithIds.put(R.id.mobile_edit, 3);
        ActivityAddressEditBinding.sViewsWithIds.put(R.id.city_edit, 4);
        ActivityAddressEditBinding.sViewsWithIds.put(R.id.address_edit, 5);
    }
}
