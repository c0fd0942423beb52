/*
 * Binds the fragment_team_performance layout to three model objects and shows them as formatted
 * text. Each setter stores its object, sets its own dirty bit, notifies listeners and requests a
 * rebind. executeBindings takes a snapshot of the bits, builds strings from string resources for
 * each changed group, and then sets only the affected text views. performanceData fills the price,
 * total award and team stock texts; lowerPerformanceData fills the performance money, award money
 * and actual award texts; nextReward fills the rebates, award and performance texts. The circle
 * bar, level bar, loading layout and two further text views are exposed for callers to set
 * directly.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AchievementTeamNextRewardEntity;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;
import com.solvozo.solvozo.common.view.LevelProgressBar;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;
import com.solvozo.solvozo.common.view.PerformanceCircleBar;

public class TeamPerformanceBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // These ids take slots 10 to 14. Slots 1 to 9 are the tagged text views and slot 0 is the
        // root, which makes fifteen slots.
        viewsWithIds.put(R.id.loadingLayout, 10);
        viewsWithIds.put(R.id.level_bar, 11);
        viewsWithIds.put(R.id.team_performance_distance_lower_level, 12);
        viewsWithIds.put(R.id.circle_bar, 13);
        viewsWithIds.put(R.id.level_performance_text, 14);
    }

    public final PerformanceCircleBar circleBar;
    public final LevelProgressBar levelBar;
    public final TextView levelPerformanceText;
    public final LoadingProgressLayout loadingLayout;
    /**
     * Bit 1 marks performanceData, bit 2 lowerPerformanceData, bit 4 nextReward, and bit 8 a full
     * refresh.
     */
    private long dirtyFlags;
    private final TextView performanceMoneyText;
    private final TextView awardMoneyText;
    private final TextView actualAwardText;
    private final TextView awardText;
    private final TextView rebatesText;
    private final TextView performanceText;
    private final TextView teamStockText;
    private final TextView totalAwardText;
    public final TextView distanceLowerLevelText;
    private final TextView priceText;
    private final LinearLayout rootLayout;
    private PerformanceDataEntity performanceData;
    private AchievementTeamNextRewardEntity nextReward;
    private PerformanceDataEntity lowerPerformanceData;

    public TeamPerformanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The count 15 must exceed the highest slot, 14, for the reads below to stay in bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds);
        this.circleBar = (PerformanceCircleBar) bindings[13];
        this.levelBar = (LevelProgressBar) bindings[11];
        this.levelPerformanceText = (TextView) bindings[14];
        this.loadingLayout = (LoadingProgressLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.totalAwardText = (TextView) bindings[2];
        this.totalAwardText.setTag(null);
        this.teamStockText = (TextView) bindings[3];
        this.teamStockText.setTag(null);
        this.performanceText = (TextView) bindings[4];
        this.performanceText.setTag(null);
        this.rebatesText = (TextView) bindings[5];
        this.rebatesText.setTag(null);
        this.awardText = (TextView) bindings[6];
        this.awardText.setTag(null);
        this.actualAwardText = (TextView) bindings[7];
        this.actualAwardText.setTag(null);
        this.awardMoneyText = (TextView) bindings[8];
        this.awardMoneyText.setTag(null);
        this.performanceMoneyText = (TextView) bindings[9];
        this.performanceMoneyText.setTag(null);
        // Unlike slots 1 to 9, this view's tag is not cleared.
        this.distanceLowerLevelText = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in all three masks, 9, 10 and 12, so a full refresh rebuilds every group.
            this.dirtyFlags = 8;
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
        // Ids 3, 10 and 13 select the three variables, and any other id returns false.
        switch (variableId) {
            case 3:
                setPerformanceData((PerformanceDataEntity) variable);
                return true;
            case 10:
                setLowerPerformanceData((PerformanceDataEntity) variable);
                return true;
            case 13:
                setNextReward((AchievementTeamNextRewardEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPerformanceData(PerformanceDataEntity performanceData) {
        this.performanceData = performanceData;
        // Only the flag update is locked; the field itself is written just before it.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public PerformanceDataEntity getPerformanceData() {
        return this.performanceData;
    }

    public void setLowerPerformanceData(PerformanceDataEntity lowerPerformanceData) {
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

    public void setNextReward(AchievementTeamNextRewardEntity nextReward) {
        // Bit 4 is matched by mask 12 in executeBindings, which rebuilds only the rebates, award
        // and performance texts.
        this.nextReward = nextReward;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public AchievementTeamNextRewardEntity getNextReward() {
        return this.nextReward;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset share one lock, so bits set by a setter during this pass survive
            // for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PerformanceDataEntity performanceData = this.performanceData;
        PerformanceDataEntity lowerPerformanceData = this.lowerPerformanceData;
        AchievementTeamNextRewardEntity nextReward = this.nextReward;
        String awardAmount = null;
        String stockAmount = null;
        String month = null;
        String price = null;
        String totalAward = null;
        String teamStock = null;
        // Mask 9 is bit 1 or bit 8. Setting only performanceData gives flags of 1, and 1 & 9 = 1
        // runs this block, while 1 & 10 and 1 & 12 are 0, so the other two blocks are skipped.
        if ((dirtyFlags & 9) != 0) {
            if (performanceData != null) {
                awardAmount = performanceData.getTeamAwardAmount();
                stockAmount = performanceData.getTeamStockAmount();
                month = performanceData.getMonths();
            }
            // A null performanceData leaves the three inputs null, and the strings are still
            // formatted with those null values.
            price = this.priceText.getResources().getString(R.string.price, awardAmount);
            teamStock = this.teamStockText.getResources().getString(R.string.level_performance_item_team, stockAmount);
            // The total award text is formatted from the months value.
            totalAward = this.totalAwardText.getResources().getString(R.string.team_performance_total_award, month);
        }
        String performanceMoney = null;
        String awardMoney = null;
        String actualAward = null;
        // Mask 10 is bit 2 or bit 8.
        if ((dirtyFlags & 10) != 0) {
            // These inputs are scoped to this block, so only the formatted strings outlive it.
            String lowerStockAmount = null;
            String lowerAwardAmount = null;
            String actualAmount = null;
            if (lowerPerformanceData != null) {
                lowerStockAmount = lowerPerformanceData.getTeamStockAmount();
                lowerAwardAmount = lowerPerformanceData.getTeamAwardAmount();
                actualAmount = lowerPerformanceData.getActualTeamAwardAmount();
            }
            performanceMoney = this.performanceMoneyText.getResources().getString(R.string.team_performance_performance_money, lowerStockAmount);
            awardMoney = this.awardMoneyText.getResources().getString(R.string.team_performance_award_money, lowerAwardAmount);
            actualAward = this.actualAwardText.getResources().getString(R.string.team_performance_award_actual_money, actualAmount);
        }
        String rate = null;
        String reward = null;
        String achievement = null;
        // Mask 12 is bit 4 or bit 8.
        if ((dirtyFlags & 12) != 0) {
            if (nextReward != null) {
                rate = nextReward.getRate();
                reward = nextReward.getReward();
                achievement = nextReward.getAchievement();
            }
            // rate, reward and achievement are reused: first they hold the raw values from
            // nextReward, then the formatted text built from them.
            rate = this.rebatesText.getResources().getString(R.string.team_performance_rebates, rate);
            reward = this.awardText.getResources().getString(R.string.team_performance_award, reward);
            achievement = this.performanceText.getResources().getString(R.string.team_performance_performance, achievement);
        }
        // No view is touched until every string is computed, and each group of three views is set
        // only when its mask matched.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.priceText, price);
            TextViewBindingAdapter.setText(this.totalAwardText, totalAward);
            TextViewBindingAdapter.setText(this.teamStockText, teamStock);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.performanceText, achievement);
            TextViewBindingAdapter.setText(this.rebatesText, rate);
            TextViewBindingAdapter.setText(this.awardText, reward);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.actualAwardText, actualAward);
            TextViewBindingAdapter.setText(this.awardMoneyText, awardMoney);
            TextViewBindingAdapter.setText(this.performanceMoneyText, performanceMoney);
        }
    }

    public static TeamPerformanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TeamPerformanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id.
        return (TeamPerformanceBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_team_performance, root, attachToRoot, bindingComponent);
    }

    public static TeamPerformanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TeamPerformanceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind receives the root with its layout tag intact.
        return bind(inflater.inflate(R.layout.fragment_team_performance, null, false), bindingComponent);
    }

    public static TeamPerformanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TeamPerformanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_team_performance carries this tag; any other tag, null
        // included, throws.
        if ("layout/fragment_team_performance_0".equals(view.getTag())) {
            return new TeamPerformanceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
