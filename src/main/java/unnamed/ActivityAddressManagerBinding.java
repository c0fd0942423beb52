/*
 * Binds the address-list screen from the activity_address_manager layout: an included top title
 * bar, an add button area, a swipe-refresh container holding an XListView, and an empty-state
 * layout. The constructor splits the inflated tree into six slots and publishes them as fields,
 * with the title bar registered as a contained binding. Without bindable variables, the state
 * shared by the methods is a set of dirty bits guarded by this object's lock: invalidation and
 * title-bar changes set the bits, and executeBindings clears them before rebinding the bar.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvozo.solvozo.R;

import view.XListView;

public class ActivityAddressManagerBinding extends ViewDataBinding {
    /**
     * Declares that the root, slot 0, includes top_title_bar, whose binding goes in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns id-only views to slots: add_layout 2, swipeRefreshLayout 3, xlistview 4,
     * address_empty 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout addLayout;
    public final LinearLayout emptyLayout;
    public final XListView listView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TopTitleBarBinding topTitleBar;
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x1 is a title-bar change and 0x2 is full invalidation; -1 leaves the binding pending
     * until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityAddressManagerBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved, the included title bar at local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addLayout = (FrameLayout) bindings[2];
        this.emptyLayout = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the root's layout tag, which bind() relies on, once slot mapping no longer needs
        // it.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.topTitleBar = (TopTitleBarBinding) bindings[1];
        // Makes this binding the container of the included one.
        this.setContainedBinding(this.topTitleBar);
        this.listView = (XListView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil.inflate with the app-wide default component, which may
        // attach the new tree to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddressManagerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_address_manager, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params from the XML root are not resolved against
        // any container.
        return bind(inflater.inflate(R.layout.activity_address_manager, null, false), bindingComponent);
    }

    public static ActivityAddressManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is the marker this layout's root carries; a view from any other layout causes a
        // RuntimeException here.
        if (!"layout/activity_address_manager_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        return new ActivityAddressManagerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 2, then cascades to the title bar before scheduling a pass.
            dirtyFlags = 2L;
        }
        topTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit means pending; otherwise the answer comes from the title bar, so nested
            // work is reported too.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return topTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // This layout exposes no variables; setVariable always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 can only be the included title bar, so the cast holds.
                return onTopBarChanged((TopTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(TopTitleBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Marks bit 0x1 for field id 0 and returns true, which makes the framework
                    // schedule a rebind; other field ids return false and trigger nothing.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen together under the lock, so bits set by another thread
            // after this point survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // No own views take data, so the pass consists of rebinding the title bar.
        executeBindingsOn(topTitleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        (sViewsWithIds = new SparseIntArray()).put(R.id.add_layout, 2);
        ActivityAddressManagerBinding.sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        ActivityAddressManagerBinding.sViewsWithIds.put(R.id.xlistview, 4);
        ActivityAddressManagerBinding.sViewsWithIds.put(R.id.address_empty, 5);
    }
}
