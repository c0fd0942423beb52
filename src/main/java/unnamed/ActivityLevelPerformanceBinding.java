/*
 * Keeps a product name and a level name in step with two TextViews of one layout and exposes the
 * layout's pager. Each setter stores its value, raises a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and writes only the texts whose
 * own bit, or the full-refresh bit, is set. The constructor ends with invalidateAll, so the first
 * pass writes both texts.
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

/**
 * Binding for activity_level_performance: a header with the product name and the level name, and
 * the ViewPager holding the level-performance pages. Flag 0 tracks productName, flag 1 levelName
 * and flag 2 a full refresh.
 */
public class ActivityLevelPerformanceBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0 and the two bound texts (tags binding_1, binding_2) are slots 1 and
        // 2, so the pager found by id takes slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView productNameText;
    private final android.widget.TextView levelNameText;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private java.lang.String mProductName;
    private java.lang.String mLevelName;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLevelPerformanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and fills an array of 4 slots: the tagged views by their
        // binding tags and the pager through sViewsWithIds. The count must cover slot 3, or the
        // pager would be left out.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags that served only to find views during mapping are cleared, so the views carry no
        // binding tag afterwards.
        this.rootLayout.setTag(null);
        this.productNameText = (android.widget.TextView) bindings[1];
        this.productNameText.setTag(null);
        this.levelNameText = (android.widget.TextView) bindings[2];
        this.levelNameText.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
        // Stores this binding on the root view, so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 passes both text checks in executeBindings, so any
                // bits already pending are covered by it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id this layout doesn't declare returns false, so the caller can tell the variable was
        // not taken. A value that is not a String throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            // BR ids from DataBinderMapper's name table: 20 is "productName", 11 is "levelName".
            case 20 :
                setProductName((java.lang.String) variable);
                break;
            case 11 :
                setLevelName((java.lang.String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setProductName(java.lang.String ProductName) {
        this.mProductName = ProductName;
        synchronized(this) {
            // The bit is set after the field is stored, so a pass that read the old value still
            // finds the bit and writes again on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear the change under the same id that setVariable uses.
        notifyPropertyChanged(20);
        // Only schedules a pass, so several setters in a row end in one executeBindings.
        super.requestRebind();
    }
    public java.lang.String getProductName() {
        return mProductName;
    }
    public void setLevelName(java.lang.String LevelName) {
        this.mLevelName = LevelName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public java.lang.String getLevelName() {
        return mLevelName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared no observed fields, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock: a setter that runs after this sets its bit again
            // and starts a new pass.
            mDirtyFlags = 0;
        }
        java.lang.String productName = mProductName;
        java.lang.String levelName = mLevelName;

        // 0x5 is the productName bit 0x1 plus the full-refresh bit 0x4. After only setLevelName,
        // dirtyFlags is 0x2 and 0x2 & 0x5 = 0, so the product text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, productName);
        }
        // 0x6 is the levelName bit 0x2 plus 0x4. A fresh binding has 0x4, so it passes both this
        // test and the one above.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelNameText, levelName);
        }
    }

    public static ActivityLevelPerformanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLevelPerformanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLevelPerformanceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.activity_level_performance, root, attachToRoot, bindingComponent);
    }
    public static ActivityLevelPerformanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLevelPerformanceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.activity_level_performance, null, false), bindingComponent);
    }
    public static ActivityLevelPerformanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLevelPerformanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_level_performance carries this tag. Any other view,
        // or a null tag, throws before slots could be mapped to the wrong views.
        if (!"layout/activity_level_performance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLevelPerformanceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): productName
        flag 1 (0x2L): levelName
        flag 2 (0x4L): null
    flag mapping end*/
}
