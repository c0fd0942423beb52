/*
 * Binds the dividend fragment layout to two performance entities, one yearly and one monthly, and
 * writes formatted dividend strings into eight text views. Callers pass the entities through
 * setVariable or the typed setters. Each setter marks its own dirty bit and requests a rebind.
 * executeBindings later takes the pending bits under the lock, clears them and refreshes only the
 * views of the half whose bit, or the invalidate-all bit, is set. Every static inflate and bind
 * path ends in the constructor, which maps the views and invalidates everything, so the first pass
 * fills every text.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class DividendFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only the tagged views and the ids
     * listed in sViewsWithIds.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views that are found by id rather than by binding
     * tag: circle_bar goes to slot 9 and level_performance_text to slot 10, matching the casts in
     * the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circle_bar, 9);
        sViewsWithIds.put(R.id.level_performance_text, 10);
    }
    // views
    public final com.solvozo.solvozo.common.view.PerformanceCircleBar circleBar;
    public final android.widget.TextView levelPerformanceText;
    /**
     * Slot 0 is the root view of the layout, which is why the constructor reads loadingLayout from
     * bindings[0].
     */
    public final com.solvozo.solvozo.common.view.LoadingProgressLayout loadingLayout;
    private final android.widget.TextView monthText;
    private final android.widget.TextView monthlyDividendTotal;
    private final android.widget.TextView monthlyPerformanceText;
    private final android.widget.TextView monthlyRecommendText;
    private final android.widget.TextView yearlyActualText;
    private final android.widget.TextView yearlyDividendTotal;
    private final android.widget.TextView yearlyPerformanceText;
    private final android.widget.TextView yearlyRecommendText;
    // variables
    private com.solvozo.solvozo.common.entity.PerformanceDataEntity mYearlyPerformance;
    /**
     * Either entity may be null. executeBindings then skips that entity's getters but still
     * rewrites its views.
     */
    private com.solvozo.solvozo.common.entity.PerformanceDataEntity mMonthlyPerformance;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * The 0 passed to super means no observable fields are watched, so onFieldChange has nothing
     * to react to in this binding.
     */
    public DividendFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 11 is one past the highest slot used (10), so every cast below reads a filled
        // entry. If the layout changes, this size and the sViewsWithIds table must change
        // together.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.circleBar = (com.solvozo.solvozo.common.view.PerformanceCircleBar) bindings[9];
        this.levelPerformanceText = (android.widget.TextView) bindings[10];
        this.loadingLayout = (com.solvozo.solvozo.common.view.LoadingProgressLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view. Slots 9 and 10 were
        // found by id, so they get no setTag(null).
        this.loadingLayout.setTag(null);
        this.monthText = (android.widget.TextView) bindings[1];
        this.monthText.setTag(null);
        this.monthlyDividendTotal = (android.widget.TextView) bindings[2];
        this.monthlyDividendTotal.setTag(null);
        this.monthlyPerformanceText = (android.widget.TextView) bindings[3];
        this.monthlyPerformanceText.setTag(null);
        this.monthlyRecommendText = (android.widget.TextView) bindings[4];
        this.monthlyRecommendText.setTag(null);
        this.yearlyActualText = (android.widget.TextView) bindings[5];
        this.yearlyActualText.setTag(null);
        this.yearlyDividendTotal = (android.widget.TextView) bindings[6];
        this.yearlyDividendTotal.setTag(null);
        this.yearlyPerformanceText = (android.widget.TextView) bindings[7];
        this.yearlyPerformanceText.setTag(null);
        this.yearlyRecommendText = (android.widget.TextView) bindings[8];
        this.yearlyRecommendText.setTag(null);
        setRootTag(root);
        // invalidate after setting the tag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 10 :
                setYearlyPerformance((com.solvozo.solvozo.common.entity.PerformanceDataEntity) variable);
                break;
            case 29 :
                setMonthlyPerformance((com.solvozo.solvozo.common.entity.PerformanceDataEntity) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity, sets bit 0x1 and requests a rebind. If this is the only change, 0x1 & 0x6
     * = 0, so only the four yearly views are rewritten and the monthly texts keep their current
     * values.
     */
    public void setYearlyPerformance(com.solvozo.solvozo.common.entity.PerformanceDataEntity YearlyPerformance) {
        this.mYearlyPerformance = YearlyPerformance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public com.solvozo.solvozo.common.entity.PerformanceDataEntity getYearlyPerformance() {
        return mYearlyPerformance;
    }
    /**
     * Sets bit 0x2. Since 0x2 & 0x5 = 0, a monthly-only change rewrites the four monthly views and
     * leaves the yearly ones untouched.
     */
    public void setMonthlyPerformance(com.solvozo.solvozo.common.entity.PerformanceDataEntity MonthlyPerformance) {
        this.mMonthlyPerformance = MonthlyPerformance;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public com.solvozo.solvozo.common.entity.PerformanceDataEntity getMonthlyPerformance() {
        return mMonthlyPerformance;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the dirty flags in one locked step. A setter that runs after this
        // point sets a fresh bit and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String yearlyFxDividendAmount = null;
        // Both entity references are read once into locals, so each half of the pass formats from
        // a single reference even if a setter swaps the field meanwhile.
        com.solvozo.solvozo.common.entity.PerformanceDataEntity yearlyPerformance = mYearlyPerformance;
        java.lang.String yearlyPerformanceXDividendAmount = null;
        java.lang.String yearlyActualDividendAmount = null;
        java.lang.String yearlyDividendAmount = null;
        java.lang.String monthlyPerformanceXDividendAmount = null;
        java.lang.String monthlyPerformanceYDividendAmount = null;
        com.solvozo.solvozo.common.entity.PerformanceDataEntity monthlyPerformance = mMonthlyPerformance;
        java.lang.String monthlyDividendAmount = null;
        java.lang.String monthlyShowMonth = null;
        java.lang.String yearlyRecommendTextAndroidStringDividendRecommendYearlyFxDividendAmount = null;
        java.lang.String monthlyRecommendTextAndroidStringDividendRecommendMonthlyPerformanceYDividendAmount = null;
        java.lang.String yearlyDividendTotalAndroidStringDividendTotalYearlyDividendAmount = null;
        java.lang.String monthlyDividendTotalAndroidStringDividendTotalMonthlyDividendAmount = null;
        java.lang.String monthTextAndroidStringWhichMonthMonthlyShowMonth = null;
        java.lang.String yearlyPerformanceTextAndroidStringDividendPerformanceYearlyPerformanceXDividendAmount = null;
        java.lang.String monthlyPerformanceTextAndroidStringDividendPerformanceMonthlyPerformanceXDividendAmount = null;
        java.lang.String yearlyActualTextAndroidStringDividendTotalActualYearlyActualDividendAmount = null;

        // Runs when the yearly bit 0x1 or the invalidate-all bit 0x4 is set. Each string is
        // formatted with the resources of the view that will show it.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null entity the four amounts stay null but are still passed to getString,
                // so the yearly views are rewritten with null as the format argument.
                if (yearlyPerformance != null) {
                    // read yearlyPerformance.dividendyAmount
                    yearlyFxDividendAmount = yearlyPerformance.getDividendyAmount();
                    // read yearlyPerformance.dividendAmount
                    yearlyDividendAmount = yearlyPerformance.getDividendAmount();
                    // read yearlyPerformance.dividendxAmount
                    yearlyPerformanceXDividendAmount = yearlyPerformance.getDividendxAmount();
                    // read yearlyPerformance.actualDividendAmount
                    yearlyActualDividendAmount = yearlyPerformance.getActualDividendAmount();
                }


                // read @string/dividend_recommend(yearlyPerformance.dividendyAmount)
                yearlyRecommendTextAndroidStringDividendRecommendYearlyFxDividendAmount = yearlyRecommendText.getResources().getString(R.string.dividend_recommend, yearlyFxDividendAmount);
                // read @string/dividend_total(yearlyPerformance.dividendAmount)
                yearlyDividendTotalAndroidStringDividendTotalYearlyDividendAmount = yearlyDividendTotal.getResources().getString(R.string.dividend_total, yearlyDividendAmount);
                // read @string/dividend_performance(yearlyPerformance.dividendxAmount)
                yearlyPerformanceTextAndroidStringDividendPerformanceYearlyPerformanceXDividendAmount = yearlyPerformanceText.getResources().getString(R.string.dividend_performance, yearlyPerformanceXDividendAmount);
                // read @string/dividend_total_actual(yearlyPerformance.actualDividendAmount)
                yearlyActualTextAndroidStringDividendTotalActualYearlyActualDividendAmount = yearlyActualText.getResources().getString(R.string.dividend_total_actual, yearlyActualDividendAmount);
        }
        // Runs for bit 0x2 or 0x4. Besides the three amounts, it reads getMonths for the
        // which_month text shown in monthText.
        if ((dirtyFlags & 0x6L) != 0) {



                if (monthlyPerformance != null) {
                    // read monthlyPerformance.dividendyAmount
                    monthlyPerformanceYDividendAmount = monthlyPerformance.getDividendyAmount();
                    // read monthlyPerformance.dividendxAmount
                    monthlyPerformanceXDividendAmount = monthlyPerformance.getDividendxAmount();
                    // read monthlyPerformance.dividendAmount
                    monthlyDividendAmount = monthlyPerformance.getDividendAmount();
                    // read monthlyPerformance.months
                    monthlyShowMonth = monthlyPerformance.getMonths();
                }


                // read @string/dividend_recommend(monthlyPerformance.dividendyAmount)
                monthlyRecommendTextAndroidStringDividendRecommendMonthlyPerformanceYDividendAmount = monthlyRecommendText.getResources().getString(R.string.dividend_recommend, monthlyPerformanceYDividendAmount);
                // read @string/dividend_performance(monthlyPerformance.dividendxAmount)
                monthlyPerformanceTextAndroidStringDividendPerformanceMonthlyPerformanceXDividendAmount = monthlyPerformanceText.getResources().getString(R.string.dividend_performance, monthlyPerformanceXDividendAmount);
                // read @string/dividend_total(monthlyPerformance.dividendAmount)
                monthlyDividendTotalAndroidStringDividendTotalMonthlyDividendAmount = monthlyDividendTotal.getResources().getString(R.string.dividend_total, monthlyDividendAmount);
                // read @string/which_month(monthlyPerformance.months)
                monthTextAndroidStringWhichMonthMonthlyShowMonth = monthText.getResources().getString(R.string.which_month, monthlyShowMonth);
        }
        // The setText blocks repeat the same masks as the formatting blocks, so a view is written
        // only when its string was computed in this pass. Otherwise the still-null locals would
        // overwrite it.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, monthTextAndroidStringWhichMonthMonthlyShowMonth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyDividendTotal, monthlyDividendTotalAndroidStringDividendTotalMonthlyDividendAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyPerformanceText, monthlyPerformanceTextAndroidStringDividendPerformanceMonthlyPerformanceXDividendAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyRecommendText, monthlyRecommendTextAndroidStringDividendRecommendMonthlyPerformanceYDividendAmount);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.yearlyActualText, yearlyActualTextAndroidStringDividendTotalActualYearlyActualDividendAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yearlyDividendTotal, yearlyDividendTotalAndroidStringDividendTotalYearlyDividendAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yearlyPerformanceText, yearlyPerformanceTextAndroidStringDividendPerformanceYearlyPerformanceXDividendAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yearlyRecommendText, yearlyRecommendTextAndroidStringDividendRecommendYearlyFxDividendAmount);
        }
    }

    /**
     * Uses the default binding component. The overloads that take a component let a caller supply
     * its own.
     */
    public static DividendFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DividendFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_dividend, optionally attaching it to root, and returns
        // the binding for that layout; the cast expects that binding to be this type.
        return (DividendFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.fragment_dividend, root, attachToRoot, bindingComponent);
    }
    public static DividendFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then goes through bind, so the root-tag check applies to this
     * path too.
     */
    public static DividendFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.fragment_dividend, null, false), bindingComponent);
    }
    public static DividendFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals "layout/fragment_dividend_0". A null or different tag
     * throws RuntimeException naming the tag, before any view is mapped.
     */
    public static DividendFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dividend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DividendFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): yearlyPerformance
        flag 1 (0x2L): monthlyPerformance
        flag 2 (0x4L): null
    flag mapping end*/
}
