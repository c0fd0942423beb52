/*
 * Binds a PerformanceDataEntity and a nullable Boolean onto the item_level_performance_personal
 * row. Five text views show the entity's agent name, level, personal and team stock amounts and
 * list text, and a divider view is shown or removed according to the Boolean. Each setter stores
 * its value, sets a bit in dirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the instance lock and refreshes only the views whose inputs changed. Bit
 * 0x1 marks the entity, 0x2 the Boolean and 0x4 a full invalidation, so each of the masks 0x5 and
 * 0x6 fires for its own variable or for a full refresh. Every static inflate and bind factory ends
 * in the constructor.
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

public class LevelPerformancePersonalBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings has no included layouts to resolve and locates no view by id
     * alone.
     */
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView agentNameView;
    private final android.widget.TextView levelView;
    private final android.widget.TextView personalStockView;
    private final android.widget.TextView teamStockView;
    private final android.widget.TextView listStrView;
    private final android.view.View dividerView;
    // variables
    private PerformanceDataEntity performanceData;
    private Boolean visible;

    /**
     * Holds the pending-change bits and is read and written only under the lock on this. The -1
     * start marks everything dirty until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public LevelPerformancePersonalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots. Slot 0 is the root, and slots 1 to 6 are the agent name, level,
        // personal stock, team stock, list text and divider views. Each view's tag is cleared once
        // the view has been taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agentNameView = (android.widget.TextView) bindings[1];
        this.agentNameView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[2];
        this.levelView.setTag(null);
        this.personalStockView = (android.widget.TextView) bindings[3];
        this.personalStockView.setTag(null);
        this.teamStockView = (android.widget.TextView) bindings[4];
        this.teamStockView.setTag(null);
        this.listStrView = (android.widget.TextView) bindings[5];
        this.listStrView.setTag(null);
        this.dividerView = (android.view.View) bindings[6];
        this.dividerView.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules a first
        // full pass, so the views are filled even if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits. This is harmless because 0x4
            // alone matches both the 0x5 and 0x6 masks in executeBindings, so every view is
            // refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from any setter call or invalidation until the next executeBindings
            // clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes the generic id-based setter. Id 4 goes to setPerformanceData and id 22 to
        // setVisible. Any other id changes nothing and returns false. A value of the wrong type
        // throws ClassCastException at the cast.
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
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new entity. notifyPropertyChanged uses the same id 4 that setVariable accepts.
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
        // Null is accepted here; executeBindings treats it as false.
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
        // No observable fields are registered (the super call passes 0), so only the setters and
        // invalidateAll ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the shared bits in one locked step. A setter that runs
        // during this pass then sets fresh bits and triggers another pass, so its change is not
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String performanceDataSelfStockAmount = null;
        com.solvozo.solvozo.common.entity.PerformanceDataEntity performanceData = this.performanceData;
        java.lang.String performanceDataLevelNum = null;
        boolean visibleBoolean = false;
        java.lang.String stringFormatLevelPerformanceItemPersonalPerformanceDataSelfStockAmount = null;
        java.lang.Boolean visible = this.visible;
        java.lang.String stringFormatLevelPerformanceItemTeamPerformanceDataTeamStockAmount = null;
        java.lang.String performanceDataAgentName = null;
        int visibleViewVISIBLEViewGONE = 0;
        java.lang.String performanceDataListStr = null;
        java.lang.String performanceDataTeamStockAmount = null;
        java.lang.String stringFormatItemLevelPerformanceDaiPerformanceDataLevelNum = null;

        // Runs when the entity changed (0x1) or on a full refresh (0x4). With a null entity every
        // read value stays null, but the three format strings are still resolved, with null
        // arguments.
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
        // Runs when visible changed (0x2) or on a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox turns null into false. A null or false visible therefore gives View.GONE,
            // and only true gives View.VISIBLE.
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
        // The view writes come after all reads and repeat the same test. For example, setVisible
        // alone leaves dirtyFlags at 0x2, and 0x2 & 0x5 is 0, so the five text views keep their
        // current text.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.agentNameView, performanceDataAgentName);
            TextViewBindingAdapter.setText(this.levelView, stringFormatItemLevelPerformanceDaiPerformanceDataLevelNum);
            TextViewBindingAdapter.setText(this.personalStockView, stringFormatLevelPerformanceItemPersonalPerformanceDataSelfStockAmount);
            TextViewBindingAdapter.setText(this.teamStockView, stringFormatLevelPerformanceItemTeamPerformanceDataTeamStockAmount);
            TextViewBindingAdapter.setText(this.listStrView, performanceDataListStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the divider depends on visible. GONE removes it from the layout instead of just
            // hiding it.
            this.dividerView.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }

    public static LevelPerformancePersonalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The four-argument form inflates the row through
        // DataBindingUtil and attaches it to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LevelPerformancePersonalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LevelPerformancePersonalBinding>inflate(inflater, R.layout.item_level_performance_personal, root, attachToRoot, bindingComponent);
    }

    public static LevelPerformancePersonalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LevelPerformancePersonalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies on this
        // path too.
        return bind(inflater.inflate(R.layout.item_level_performance_personal, null, false), bindingComponent);
    }

    public static LevelPerformancePersonalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LevelPerformancePersonalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected layout's root carries this tag. A view from any other layout, or one with a
        // null tag, fails equals and throws before any binding is built.
        if (!"layout/item_level_performance_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LevelPerformancePersonalBinding(bindingComponent, view);
    }
}
