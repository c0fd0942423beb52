/*
 * Binds a PerformanceDataEntity and a nullable Boolean onto the item_level_performance_team row.
 * Five text views receive the agent name, level, team and personal stock amounts and list text,
 * and a divider view is shown or removed according to the Boolean. Each setter stores its value,
 * ORs a bit into dirtyFlags and requests a rebind. executeBindings clears the bits under the lock
 * and updates only the affected views: 0x1 marks the entity, 0x2 the Boolean and 0x4 a full
 * refresh. The personal stock view is also public, so callers can reach it directly.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;

public class LevelPerformanceTeamBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id table, mapBindings locates views only through their
     * binding tags.
     */
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView personalStockView;
    private final android.widget.TextView agentNameView;
    private final android.widget.TextView levelView;
    private final android.widget.TextView teamStockView;
    private final android.widget.TextView listStrView;
    private final android.view.View dividerView;
    // variables
    private PerformanceDataEntity performanceData;
    private Boolean visible;

    /**
     * Holds the pending-change bits, guarded by the lock on this. It starts as -1 until the
     * constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    public LevelPerformanceTeamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order in this layout: 0 is the root; 1 is the agent name, 2 the level, 3 the team
        // stock, 4 the list text, 5 the personal stock and 6 the divider. Each view's tag is
        // cleared after it is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agentNameView = (android.widget.TextView) bindings[1];
        this.agentNameView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[2];
        this.levelView.setTag(null);
        this.teamStockView = (android.widget.TextView) bindings[3];
        this.teamStockView.setTag(null);
        this.listStrView = (android.widget.TextView) bindings[4];
        this.listStrView.setTag(null);
        this.dividerView = (android.view.View) bindings[6];
        this.dividerView.setTag(null);
        this.personalStockView = (android.widget.TextView) bindings[5];
        this.personalStockView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views are filled even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 satisfies both the 0x5 and 0x6 masks, so this single bit refreshes the text
            // views and the divider together.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidation until executeBindings resets the bits to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 maps to setPerformanceData and id 22 to setVisible. Unknown ids return false
        // without changing state, and a mistyped value fails at the cast.
        switch (variableId) {
            case 4:
                setPerformanceData((PerformanceDataEntity) variable);
                break;
            case 22:
                setVisible((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPerformanceData(PerformanceDataEntity performanceData) {
        // The field is stored before its bit is raised, so the scheduled pass sees the new value.
        this.performanceData = performanceData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public PerformanceDataEntity getPerformanceData() {
        return performanceData;
    }

    public void setVisible(Boolean visible) {
        // Null is allowed and later reads as false, which hides the divider.
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public Boolean getVisible() {
        return visible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, only the explicit setters and invalidateAll drive
        // rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits atomically. A setter that runs mid-pass raises new bits for a
        // following pass instead of being overwritten.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String performanceDataSelfStockAmount = null;
        java.lang.String stringFormatItemLevelPerformanceDaiPerformanceDataLevelNum = null;
        com.solvozo.solvozo.common.entity.PerformanceDataEntity performanceData = this.performanceData;
        java.lang.Boolean visible = this.visible;
        java.lang.String stringFormatLevelPerformanceItemTeamPerformanceDataTeamStockAmount = null;
        java.lang.String stringFormatLevelPerformanceItemPersonalPerformanceDataSelfStockAmount = null;
        java.lang.String performanceDataLevelNum = null;
        int visibleViewVISIBLEViewGONE = 0;
        java.lang.String performanceDataAgentName = null;
        boolean visibleBoolean = false;
        java.lang.String performanceDataListStr = null;
        java.lang.String performanceDataTeamStockAmount = null;

        // Runs when the entity changed (0x1) or on a full refresh (0x4). If the entity is null,
        // all five values stay null and the format strings still receive them as null arguments.
        if ((dirtyFlags & 0x5L) != 0) {
            if (performanceData != null) {
                // read performanceData.selfStockAmount
                performanceDataSelfStockAmount = performanceData.getSelfStockAmount();
                // read performanceData.levelNum
                performanceDataLevelNum = performanceData.getLevelNum();
                // read performanceData.listStr
                performanceDataListStr = performanceData.getListStr();
                // read performanceData.teamStockAmount
                performanceDataTeamStockAmount = performanceData.getTeamStockAmount();
                // read performanceData.agentName
                performanceDataAgentName = performanceData.getAgentName();
            }


            // read @string/level_performance_item_personal(R.string.level_performance_item_personal, performanceData.selfStockAmount)
            stringFormatLevelPerformanceItemPersonalPerformanceDataSelfStockAmount = this.personalStockView.getResources().getString(R.string.level_performance_item_personal, performanceDataSelfStockAmount);
            // read @string/item_level_performance_dai(R.string.item_level_performance_dai, performanceData.levelNum)
            stringFormatItemLevelPerformanceDaiPerformanceDataLevelNum = this.levelView.getResources().getString(R.string.item_level_performance_dai, performanceDataLevelNum);
            // read @string/level_performance_item_team(R.string.level_performance_item_team, performanceData.teamStockAmount)
            stringFormatLevelPerformanceItemTeamPerformanceDataTeamStockAmount = this.teamStockView.getResources().getString(R.string.level_performance_item_team, performanceDataTeamStockAmount);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox maps null to false, so only visible == true yields View.VISIBLE; null and
            // false yield View.GONE.
            visibleBoolean = DynamicUtil.safeUnbox(visible);
            if ((dirtyFlags & 0x6L) != 0) {
                if (visibleBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            visibleViewVISIBLEViewGONE = ((visibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes happen only after all values are computed. A call to setPerformanceData alone
        // gives dirtyFlags 0x1: 0x1 & 0x5 is nonzero so the texts update, while 0x1 & 0x6 is 0 so
        // the divider is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.agentNameView, performanceDataAgentName);
            TextViewBindingAdapter.setText(this.levelView, stringFormatItemLevelPerformanceDaiPerformanceDataLevelNum);
            TextViewBindingAdapter.setText(this.teamStockView, stringFormatLevelPerformanceItemTeamPerformanceDataTeamStockAmount);
            TextViewBindingAdapter.setText(this.listStrView, performanceDataListStr);
            TextViewBindingAdapter.setText(this.personalStockView, stringFormatLevelPerformanceItemPersonalPerformanceDataSelfStockAmount);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE takes the divider out of the layout instead of leaving an empty gap.
            this.dividerView.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }

    public static LevelPerformanceTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent to the overload that inflates
        // item_level_performance_team via DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LevelPerformanceTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LevelPerformanceTeamBinding>inflate(inflater, R.layout.item_level_performance_team, root, attachToRoot, bindingComponent);
    }

    public static LevelPerformanceTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LevelPerformanceTeamBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result to bind, so the tag check below applies
        // here too.
        return bind(inflater.inflate(R.layout.item_level_performance_team, null, false), bindingComponent);
    }

    public static LevelPerformanceTeamBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LevelPerformanceTeamBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout; a null tag also fails equals and throws.
        if (!"layout/item_level_performance_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LevelPerformanceTeamBinding(bindingComponent, view);
    }
}
