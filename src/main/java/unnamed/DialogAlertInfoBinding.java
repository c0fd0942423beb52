/*
 * Connects the alert dialog layout to one nullable Boolean that shows or hides a toggle row and
 * its text together. setVisible stores the value, sets dirty bit 0x1 and schedules a rebind, and
 * invalidateAll sets 0x2. executeBindings applies the visibility when either bit is present. The
 * title, content and confirm views are looked up by id and exposed only as fields.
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

public class DialogAlertInfoBinding extends ViewDataBinding {

    /**
     * This layout has no includes, so mapBindings receives null here.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Covers slots 3 to 5. Slots 1 and 2 are the views whose visibility is bound, and they are
     * reached by tag.
     */
    private static final SparseIntArray VIEW_IDS;

    public final TextView confirmButton;

    public final LinearLayout contentLayout;

    public final LinearLayout toggleLayout;

    public final TextView titleText;

    private final LinearLayout rootLayout;

    private final TextView toggleText;

    private Boolean visible;

    private long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.dialog_alert_title, 3);
        VIEW_IDS.put(R.id.dialog_alert_layout1, 4);
        VIEW_IDS.put(R.id.dialog_alert_know, 5);
    }

    public DialogAlertInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6,
                INCLUDED_LAYOUTS, VIEW_IDS);
        // mapBindings yields six slots: 0 is the root, 1 is the toggle text, 2 is the toggle row,
        // and 3 to 5 come from VIEW_IDS.
        this.confirmButton = (TextView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[4];
        this.toggleLayout = (LinearLayout) bindings[2];
        this.toggleLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleText = (TextView) bindings[1];
        this.toggleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so the first pass sets visibility even while visible
            // is still null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setVisible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // visible variable
            case 26:
                // Id 26 is the one that setVisible announces. Every other id returns false.
                setVisible((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // ORed into the flags, so a pending 0x2 from invalidateAll is kept alongside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public Boolean getVisible() {
        return visible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setVisible that arrives
            // during the view updates schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        int toggleLayoutVisibleViewGONEViewVISIBLE = 0;
        boolean visibleBoolean0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so an unset value hides both views.
            visibleBoolean0 = android.databinding.DynamicUtil.safeUnbox(visible);
            if ((dirtyFlags & 0x3L) != 0) {
                if (visibleBoolean0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read visible ? View.VISIBLE : View.GONE
                toggleLayoutVisibleViewGONEViewVISIBLE = ((visibleBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setVisible(false) sets 0x1, 0x1 & 0x3 is nonzero, and both the row and its
            // text become GONE, taking no layout space.
            this.toggleLayout.setVisibility(toggleLayoutVisibleViewGONEViewVISIBLE);
            this.toggleText.setVisibility(toggleLayoutVisibleViewGONEViewVISIBLE);
        }
    }

    public static DialogAlertInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAlertInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogAlertInfoBinding)DataBindingUtil.<DialogAlertInfoBinding>inflate(inflater, R.layout.dialog_alert_info, root, attachToRoot, bindingComponent);
    }

    public static DialogAlertInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAlertInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then hands the root to the View-taking inflate
        // for the tag check.
        return inflate(inflater.inflate(R.layout.dialog_alert_info, null, false), bindingComponent);
    }

    public static DialogAlertInfoBinding bind(View view) {
        // Reaches the constructor through inflate(View, DataBindingComponent), which checks the
        // tag first.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAlertInfoBinding inflate(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws here, and no binding is built.
        if (!"layout/dialog_alert_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAlertInfoBinding(bindingComponent, view);
    }
}
