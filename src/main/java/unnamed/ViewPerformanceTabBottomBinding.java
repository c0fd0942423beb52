/*
 * Binds the performance tab bar layout and uses one Integer variable, type, to decide which tabs
 * show. setType, or setVariable with id 32, stores the value, sets dirty bit 0x1 and asks for a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings clears the shared flags under the
 * lock. If either bit was set, it recomputes visibility: type 1 shows the dividend tab, and type 2
 * shows the rebate and team tabs plus mboundView4. Any other value, including null, hides all
 * four. The personal tab is mapped but its visibility is never set here.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class ViewPerformanceTabBottomBinding extends ViewDataBinding  {

    /**
     * Null, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ids 5 to 9 are listed. Slots 1 to 4 still come back from mapBindings, and the
        // constructor clears their tags as it does for the root.
        sViewsWithIds.put(R.id.performance_tab_dividend_text, 5);
        sViewsWithIds.put(R.id.performance_tab_rebate_text, 6);
        sViewsWithIds.put(R.id.performance_tab_team_text, 7);
        sViewsWithIds.put(R.id.performance_tab_personal_layout, 8);
        sViewsWithIds.put(R.id.performance_tab_personal_text, 9);
    }

    // views
    public final android.widget.FrameLayout dividendLayout;
    public final android.widget.TextView dividendText;
    public final android.widget.FrameLayout personalLayout;
    public final android.widget.TextView personalText;
    public final android.widget.FrameLayout rebateLayout;
    public final android.widget.TextView rebateText;
    public final android.widget.FrameLayout teamLayout;
    public final android.widget.TextView teamText;
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView4;
    // variables
    private Integer mType;

    /**
     * -1 marks everything pending. Afterwards 0x1 means type changed and 0x2 means full rebind,
     * and both are caught by the 0x3 mask.
     */
    private long mDirtyFlags = -1;
    public ViewPerformanceTabBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Ten slots: root at 0, the four tagged views at 1 to 4, and the five table ids at 5 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.dividendLayout = (android.widget.FrameLayout) bindings[1];
        this.dividendLayout.setTag(null);
        this.dividendText = (android.widget.TextView) bindings[5];
        this.personalLayout = (android.widget.FrameLayout) bindings[8];
        this.personalText = (android.widget.TextView) bindings[9];
        this.rebateLayout = (android.widget.FrameLayout) bindings[2];
        this.rebateLayout.setTag(null);
        this.rebateText = (android.widget.TextView) bindings[6];
        this.teamLayout = (android.widget.FrameLayout) bindings[3];
        this.teamLayout.setTag(null);
        this.teamText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // With mType still null, the first pass hides the dividend, rebate and team tabs and
        // mboundView4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next pass reapply visibility from the current mType, just as a
                // type change would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 32, the type variable, is handled; any other id returns false and changes
        // nothing.
        switch(variableId) {
            // binding variable id of "type"
            case 32 :
                setType((Integer) variable);
                return true;
            default:
            {
                variableSet = false;
            }
        }
            return variableSet;
    }

    /**
     * Every call marks type dirty, even with an unchanged value, so the visibilities are reapplied
     * on the next pass.
     */
    public void setType(Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding also notifies its own observers under id 32 before scheduling the rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public Integer getType() {
        return mType;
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
            mDirtyFlags = 0;
        }
        Integer type = mType;
        // Both start at 0, which is View.VISIBLE, but they are only applied under the same 0x3
        // check that recomputes them.
        int typeIs2Visibility = 0;
        int typeIs1Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns null into 0, so an unset type matches neither 1 nor 2.
                int typeValue = DynamicUtil.safeUnbox(type);
                boolean typeIs2 = typeValue == 2;
                boolean typeIs1 = typeValue == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                if(typeIs2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(typeIs1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read type == 2 ? View.VISIBLE : View.GONE
                typeIs2Visibility = ((typeIs2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read type == 1 ? View.VISIBLE : View.GONE
                typeIs1Visibility = ((typeIs1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: type 2 makes mboundView4, rebateLayout and teamLayout VISIBLE and
            // dividendLayout GONE. Type 1 reverses this, and type 3 or null leaves all four GONE.
            this.mboundView4.setVisibility(typeIs2Visibility);
            this.dividendLayout.setVisibility(typeIs1Visibility);
            this.rebateLayout.setVisibility(typeIs2Visibility);
            this.teamLayout.setVisibility(typeIs2Visibility);
        }
    }

    public static ViewPerformanceTabBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewPerformanceTabBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only for this layout resource.
        return (ViewPerformanceTabBottomBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.view_performance_tab_bottom, root, attachToRoot, bindingComponent);
    }
    public static ViewPerformanceTabBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewPerformanceTabBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, then validated and wrapped by bind.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.view_performance_tab_bottom, null, false), bindingComponent);
    }
    public static ViewPerformanceTabBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewPerformanceTabBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails before construction when the view's tag does not name this layout's root.
        if (!"layout/view_performance_tab_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPerformanceTabBottomBinding(bindingComponent, view);
    }
}
