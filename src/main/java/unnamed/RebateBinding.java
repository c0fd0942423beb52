/*
 * Binds the fragment_rebate layout to two performance data entities and shows each one as
 * formatted rebate text. Each setter stores its entity, marks its own dirty bit, notifies
 * listeners and requests a rebind. executeBindings reads the bits, formats strings from string
 * resources using the entity's amounts, and writes only the text views of the groups that changed.
 * performanceData feeds the month, total and three level texts, and lowerPerformanceData feeds the
 * second set of total and level texts. The circle bar and loading layout are exposed to callers
 * but not set by the bindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;
import com.solvozo.solvozo.common.view.PerformanceCircleBar;

public class RebateBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only circle_bar is found by id, in slot 10; slots 1 to 9 are the tagged text views and
        // slot 0 is the root.
        viewsWithIds.put(R.id.circle_bar, 10);
    }

    public final PerformanceCircleBar circleBar;
    /**
     * Bit 1 marks performanceData as changed, bit 2 marks lowerPerformanceData, and bit 4 marks a
     * full refresh from invalidateAll.
     */
    private long dirtyFlags;
    private PerformanceDataEntity lowerPerformanceData;
    private final TextView lowerLevelAText;
    private final TextView lowerLevelBText;
    private final TextView lowerLevelCText;
    private final TextView lowerTotalText;
    public final LoadingProgressLayout loadingLayout;
    private final TextView monthText;
    private final TextView levelAText;
    private final TextView levelBText;
    private final TextView levelCText;
    private PerformanceDataEntity performanceData;
    public final TextView totalText;

    public RebateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Eleven slots cover indices 0 through 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds);
        this.circleBar = (PerformanceCircleBar) bindings[10];
        this.loadingLayout = (LoadingProgressLayout) bindings[0];
        this.loadingLayout.setTag(null);
        this.monthText = (TextView) bindings[1];
        this.monthText.setTag(null);
        this.levelAText = (TextView) bindings[3];
        this.levelAText.setTag(null);
        this.levelBText = (TextView) bindings[4];
        this.levelBText.setTag(null);
        this.levelCText = (TextView) bindings[5];
        this.levelCText.setTag(null);
        this.lowerTotalText = (TextView) bindings[6];
        this.lowerTotalText.setTag(null);
        this.lowerLevelAText = (TextView) bindings[7];
        this.lowerLevelAText.setTag(null);
        this.lowerLevelBText = (TextView) bindings[8];
        this.lowerLevelBText.setTag(null);
        this.lowerLevelCText = (TextView) bindings[9];
        this.lowerLevelCText.setTag(null);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 belongs to both masks used in executeBindings, 5 and 6, so a full refresh
            // redraws both sets of texts.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 10 are the layout's variable ids, and any other id returns false; an object of
        // the wrong type for a known id fails the cast.
        switch (variableId) {
            case 3:
                setPerformanceData((PerformanceDataEntity) variable);
                return true;
            case 10:
                setLowerPerformanceData((PerformanceDataEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPerformanceData(PerformanceDataEntity performanceData) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.performanceData = performanceData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property listeners hear about id 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public PerformanceDataEntity getPerformanceData() {
        return this.performanceData;
    }

    public void setLowerPerformanceData(PerformanceDataEntity lowerPerformanceData) {
        // Same pattern as setPerformanceData, using bit 2 and property id 10.
        this.lowerPerformanceData = lowerPerformanceData;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public PerformanceDataEntity getLowerPerformanceData() {
        return this.lowerPerformanceData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a setter that runs during the pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        PerformanceDataEntity performanceData = this.performanceData;
        PerformanceDataEntity lowerPerformanceData = this.lowerPerformanceData;
        String month = null;
        String levelA = null;
        String levelC = null;
        String levelB = null;
        String levelCM = null;
        String levelAM = null;
        String levelBM = null;
        // Mask 5 is bit 1 or bit 4. For example, flags of 2 from setLowerPerformanceData alone
        // skip this block, while flags of 4 from invalidateAll run it.
        if ((5 & dirtyFlags) != 0) {
            // With a null entity the amounts stay null, and the format strings below are still
            // built with null arguments.
            if (performanceData != null) {
                levelAM = performanceData.getRebateAmount();
                // Variable names do not follow their roles here: levelBM carries the level C
                // amount and levelCM the level B amount, and each is paired below with the
                // rebate_level_c or rebate_level_b string.
                levelBM = performanceData.getRebateLevelcAmount();
                levelCM = performanceData.getRebateLevelbAmount();
                levelC = performanceData.getMonths();
                levelB = performanceData.getRebateLevelaAmount();
            }
            // From here levelA holds the total text, levelB the level A text, levelC the level B
            // text and levelCM the level C text, each overwriting the raw value it held before.
            month = this.monthText.getResources().getString(R.string.which_month, new Object[]{levelC});
            levelA = this.totalText.getResources().getString(R.string.rebate_total, new Object[]{levelAM});
            levelC = this.levelBText.getResources().getString(R.string.rebate_level_b, new Object[]{levelCM});
            levelB = this.levelAText.getResources().getString(R.string.rebate_level_a, new Object[]{levelB});
            levelCM = this.levelCText.getResources().getString(R.string.rebate_level_c, new Object[]{levelBM});
        }
        // Mask 6 is bit 2 or bit 4.
        if ((6 & dirtyFlags) != 0) {
            if (lowerPerformanceData != null) {
                str2 = lowerPerformanceData.getRebateLevelaAmount();
                str3 = lowerPerformanceData.getRebateLevelbAmount();
                str4 = lowerPerformanceData.getRebateAmount();
                str = lowerPerformanceData.getRebateLevelcAmount();
            }
            // levelAM and levelBM are reused for the lower level A and B texts; the block above
            // has already consumed their earlier values, and the view writes that follow do not
            // read them.
            levelAM = this.lowerLevelAText.getResources().getString(R.string.rebate_level_a, new Object[]{str2});
            levelBM = this.lowerLevelBText.getResources().getString(R.string.rebate_level_b, new Object[]{str3});
            str4 = this.lowerTotalText.getResources().getString(R.string.rebate_total, new Object[]{str4});
            str = this.lowerLevelCText.getResources().getString(R.string.rebate_level_c, new Object[]{str});
        }
        // Views are written only after every string has been built, using the same masks to choose
        // which group to set.
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.monthText, month);
            TextViewBindingAdapter.setText(this.levelAText, levelB);
            TextViewBindingAdapter.setText(this.levelBText, levelC);
            TextViewBindingAdapter.setText(this.levelCText, levelCM);
            TextViewBindingAdapter.setText(this.totalText, levelA);
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.lowerTotalText, str4);
            TextViewBindingAdapter.setText(this.lowerLevelAText, levelAM);
            TextViewBindingAdapter.setText(this.lowerLevelBText, levelBM);
            TextViewBindingAdapter.setText(this.lowerLevelCText, str);
        }
    }

    public static RebateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RebateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id.
        return (RebateBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rebate, root, attachToRoot, bindingComponent);
    }

    public static RebateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RebateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind sees the untouched layout tag.
        return bind(inflater.inflate(R.layout.fragment_rebate, null, false), bindingComponent);
    }

    public static RebateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RebateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_rebate carries this tag; any other tag, null included, throws.
        if ("layout/fragment_rebate_0".equals(view.getTag())) {
            return new RebateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
