/*
 * Holds references to the views of the business tab: a pull-to-refresh container, the income area
 * and its texts, and rows with icons for orders, clients, team and performance. One call to
 * mapBindings finds all fifteen slots, and the constructor casts each one into a final field. No
 * data is bound, so setVariable always fails and executeBindings only zeroes the dirty flag that
 * invalidateAll sets. The static inflate and bind methods create the binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class FragmentBusinessBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so this stays null.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Fourteen ids mapped to slots 1 to 14, with slot 0 left for the root.
     */
    private static final SparseIntArray VIEW_IDS;

    public final ImageView clientIcon;

    public final ImageView newTagIcon;

    public final ImageView orderIcon;

    public final ImageView teamIcon;

    public final RelativeLayout clientLayout;

    public final ImageView incomeIntroIcon;

    public final LinearLayout incomeLayout;

    public final TextView incomeText;

    /**
     * Kept private because only its tag needs clearing; callers reach it through the binding's
     * root view.
     */
    private final LinearLayout rootLayout;

    public final RelativeLayout orderLayout;

    public final RelativeLayout performanceLayout;

    public final ImageView performanceIcon;

    /**
     * Looked up by the swipeRefreshLayout id, so the layout must use that widget type at that id
     * or the cast in the constructor fails.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final RelativeLayout teamLayout;

    public final TextView totalIncomeText;

    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipeRefreshLayout, 1);
        VIEW_IDS.put(R.id.income_layout, 2);
        VIEW_IDS.put(R.id.total_income, 3);
        VIEW_IDS.put(R.id.income_text, 4);
        VIEW_IDS.put(R.id.income_introduce, 5);
        VIEW_IDS.put(R.id.order_layout, 6);
        VIEW_IDS.put(R.id.business_order, 7);
        VIEW_IDS.put(R.id.customers_layout, 8);
        VIEW_IDS.put(R.id.business_client, 9);
        VIEW_IDS.put(R.id.team_layout, 10);
        VIEW_IDS.put(R.id.business_team, 11);
        VIEW_IDS.put(R.id.performance_manage, 12);
        VIEW_IDS.put(R.id.performance_manage_img, 13);
        VIEW_IDS.put(R.id.business_new_tag, 14);
    }

    public FragmentBusinessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 15, matching the 14 mapped ids plus the root.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15,
                INCLUDED_LAYOUTS, VIEW_IDS);
        this.clientIcon = (ImageView) bindings[9];
        this.newTagIcon = (ImageView) bindings[14];
        this.orderIcon = (ImageView) bindings[7];
        this.teamIcon = (ImageView) bindings[11];
        this.clientLayout = (RelativeLayout) bindings[8];
        this.incomeIntroIcon = (ImageView) bindings[5];
        this.incomeLayout = (LinearLayout) bindings[2];
        this.incomeText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; every other view here is found by id, not by tag.
        this.rootLayout.setTag(null);
        this.orderLayout = (RelativeLayout) bindings[6];
        this.performanceLayout = (RelativeLayout) bindings[12];
        this.performanceIcon = (ImageView) bindings[13];
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.teamLayout = (RelativeLayout) bindings[10];
        this.totalIncomeText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses; it tells hasPendingBindings that a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only while 0x1 is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unhandled, because the layout declares none.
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
            // Zeroed under the lock; there is nothing to write to the views afterwards.
            mDirtyFlags = 0;
        }
    }

    public static FragmentBusinessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBusinessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id picks this binding class, and attachToRoot decides whether the view joins
        // root.
        return (FragmentBusinessBinding)DataBindingUtil.<FragmentBusinessBinding>inflate(inflater, R.layout.fragment_business, root, attachToRoot, bindingComponent);
    }

    public static FragmentBusinessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBusinessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The inflated view is never attached to a parent before the tag check in the View
        // overload.
        return inflate(inflater.inflate(R.layout.fragment_business, null, false), bindingComponent);
    }

    public static FragmentBusinessBinding bind(View view) {
        // Default component, then the same tag check and constructor as the two-argument form.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBusinessBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag is absent or different, so a view from another layout cannot
        // be wrapped.
        if (!"layout/fragment_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBusinessBinding(bindingComponent, view);
    }
}
