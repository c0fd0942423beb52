/*
 * Shows one performance record in the personal-performance layout. setPerformanceData stores the
 * record, sets bit 0x1 in the dirty flags and requests a rebind. executeBindings then reads the
 * record's months and two amount strings, formats each with a string resource, and writes the
 * results into three text views. invalidateAll sets bit 0x2, so the same path runs with no new
 * record. The static inflate and bind overloads all end in the constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;
import com.solvozo.solvozo.common.view.PerformanceCircleBar;

public class FragmentPersonalPerformanceBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the circle bar is found by id, in slot 4. Slots 0 to 3 are found by their layout
        // tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.circle_bar, 4);
    }
    // views
    @NonNull
    public final PerformanceCircleBar circleBar;
    @NonNull
    public final TextView month;
    @NonNull
    public final LoadingProgressLayout progressLayout;
    @NonNull
    private final TextView selfStockAmount;
    @NonNull
    private final TextView totalSelfStockAmount;
    // variables
    @Nullable
    private PerformanceDataEntity performanceData;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPersonalPerformanceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 5 covers slots 0 to 4. Slot 0 is the progress layout, which is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circleBar = (com.solvozo.solvozo.common.view.PerformanceCircleBar) bindings[4];
        this.month = (android.widget.TextView) bindings[1];
        this.month.setTag(null);
        this.progressLayout = (com.solvozo.solvozo.common.view.LoadingProgressLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.selfStockAmount = (android.widget.TextView) bindings[2];
        this.selfStockAmount.setTag(null);
        this.totalSelfStockAmount = (android.widget.TextView) bindings[3];
        this.totalSelfStockAmount.setTag(null);
        // The constructor ends in invalidateAll, so the first bind formats all three texts even if
        // no record has been set. In that case the getString calls receive null arguments.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than OR-ing them, so the initial -1 becomes 0x2. A pending 0x1
        // is also dropped, which is harmless because the 0x3 mask in executeBindings covers both
        // bits.
        synchronized(this) {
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


    /**
     * Returns true only for id 4, casting the value to PerformanceDataEntity. Any other id leaves
     * state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // BR id of "entity"
            case 4 :
                setPerformanceData((PerformanceDataEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }    
        return variableSet;
    }

    /**
     * The field is written outside the lock; only the flag update is synchronized. Setting null is
     * allowed and later produces texts formatted from null values.
     */
    public void setPerformanceData(@Nullable PerformanceDataEntity performanceData) {
        this.performanceData = performanceData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4 before requesting the rebind, so listeners see the
        // change even while the views still show old text.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public PerformanceDataEntity getPerformanceData() {
        return performanceData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


    /**
     * For example, after setPerformanceData the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
     * three getters are read and all three texts are reset together.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags atomically means a setter call that arrives mid-bind sets
        // 0x1 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String performanceDataSelfStockAmount = null;
        java.lang.String performanceDataTotalSelfStockAmount = null;
        java.lang.String textViewTextSelfStockAm = null;
        java.lang.String textViewTextTotalSelf = null;
        java.lang.String performanceDataMonths = null;
        java.lang.String textViewTextFormatPerfo = null;
        // Reads the field once into a local, so a concurrent setter cannot mix two records within
        // one pass.
        com.solvozo.solvozo.common.entity.PerformanceDataEntity performanceData = this.performanceData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record, the three values stay null, but the formatting below still
                // runs.
                if (performanceData != null) {
                    // read performanceData.selfStockAmount
                    performanceDataSelfStockAmount = performanceData.getSelfStockAmount();
                    // read performanceData.totalSelfStockAmount
                    performanceDataTotalSelfStockAmount = performanceData.getTotalSelfStockAmount();
                    // read performanceData.months
                    performanceDataMonths = performanceData.getMonths();
                }


                // read @{@string/price(performanceData.selfStockAmount)}
                textViewTextSelfStockAm = this.selfStockAmount.getResources().getString(R.string.price, performanceDataSelfStockAmount);
                // read @{@string/price(performanceData.totalSelfStockAmount)}
                textViewTextTotalSelf = this.totalSelfStockAmount.getResources().getString(R.string.price, performanceDataTotalSelfStockAmount);
                // read @{@string/which_month(performanceData.months)}
                textViewTextFormatPerfo = this.month.getResources().getString(R.string.which_month, performanceDataMonths);
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask is checked twice, once to compute the values and once to apply them,
            // so every text is computed before any view is updated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.month, textViewTextFormatPerfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selfStockAmount, textViewTextSelfStockAm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalSelfStockAmount, textViewTextTotalSelf);
        }
    }

    @NonNull
    public static FragmentPersonalPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentPersonalPerformanceBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_personal_performance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonalPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalPerformanceBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_personal_performance, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPersonalPerformanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalPerformanceBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, throwing RuntimeException and
        // including the tag in the message.
        if (!"layout/fragment_personal_performance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalPerformanceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): performanceData
        flag 1 (0x2L): null
    flag mapping end*/
}
