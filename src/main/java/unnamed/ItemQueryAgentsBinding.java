/*
 * Shows one agent row from an AgentLevel, plus a divider whose visibility follows a Boolean. Each
 * variable has its own dirty bit: 0x1 for the agent, 0x2 for visible, and 0x4 for a full refresh.
 * executeBindings snapshots and clears the bits under the lock, then rewrites the three texts when
 * 0x1 or 0x4 is set and the divider when 0x2 or 0x4 is set. Changing one variable therefore leaves
 * the other's views untouched.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentLevel;

public class ItemQueryAgentsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every mapped view is found by its binding tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout rootLayout;
    private final TextView agentNameText;
    private final TextView levelNameText;
    private final TextView phoneText;
    private final View divider;
    // variables
    private AgentLevel agentLevel;
    /**
     * Boxed, so it may be null; safeUnbox treats null as false, which hides the divider.
     */
    private Boolean visible;

    public ItemQueryAgentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, all found by tag: root, the three texts and the divider. The fields are
        // private, so callers reach these views only through the bound variables.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agentNameText = (TextView) bindings[1];
        this.agentNameText.setTag(null);
        this.levelNameText = (TextView) bindings[2];
        this.levelNameText.setTag(null);
        this.phoneText = (TextView) bindings[3];
        this.phoneText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 passes both the 0x5 text test and the 0x6 divider test, so the first pass
            // fills every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 routes to the agent level and id 22 to visibility; any other id returns false.
        switch (variableId) {
            case 4:
                setAgentLevel((AgentLevel) variable);
                break;
            case 22:
                setVisible((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setAgentLevel(AgentLevel agentLevel) {
        this.agentLevel = agentLevel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AgentLevel getAgentLevel() {
        return agentLevel;
    }

    /**
     * Raises only bit 0x2, so the next pass updates the divider and skips the texts.
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgentLevel agentLevel = this.agentLevel;
        java.lang.String agentLevelLevelName = null;
        java.lang.Boolean visible = this.visible;
        int dividerVisibility = 0;
        java.lang.String agentLevelAgentPhone = null;
        java.lang.String agentLevelAgentName = null;

        // A null agent with 0x1 or 0x4 leaves the three strings null, which clears the texts
        // below.
        if ((dirtyFlags & 0x5L) != 0 && agentLevel != null) {
            agentLevelLevelName = agentLevel.getLevelName();
            agentLevelAgentPhone = agentLevel.getAgentPhone();
            agentLevelAgentName = agentLevel.getAgentName();
        }
        // Example: setVisible(false) alone leaves flags 0x2. The text test 0x5 fails, visibleValue
        // is false, and the divider becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean visibleValue = DynamicUtil.safeUnbox(visible);
            // Bits 0x8 and 0x10 only record the branch in the local copy and are never read again.
            if ((dirtyFlags & 0x6L) != 0) {
                if (visibleValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            dividerVisibility = visibleValue ? View.VISIBLE : View.GONE;
        }

        // Mask 0x5 means the agent changed or a full refresh is due.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.agentNameText, agentLevelAgentName);
            TextViewBindingAdapter.setText(this.levelNameText, agentLevelLevelName);
            TextViewBindingAdapter.setText(this.phoneText, agentLevelAgentPhone);
        }
        // Mask 0x6 means visibility changed or a full refresh is due.
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemQueryAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemQueryAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemQueryAgentsBinding) DataBindingUtil.<ItemQueryAgentsBinding>inflate(inflater, com.solvozo.solvozo.R.layout.item_query_agents, root, attachToRoot, bindingComponent);
    }

    public static ItemQueryAgentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemQueryAgentsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_query_agents, null, false), bindingComponent);
    }

    public static ItemQueryAgentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemQueryAgentsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout's binding is accepted; any other throws and reports
        // the tag it found.
        if (!"layout/item_query_agents_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQueryAgentsBinding(bindingComponent, view);
    }
}
