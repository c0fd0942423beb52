/*
 * Binds an agent-detail screen from the activity_agent_detail layout to two variables: an
 * AgentLevel whose getters fill eleven text views and decide whether the upgrade view is visible,
 * and an AgentLevelPresenter that receives clicks. setAgent and setListener store their value, set
 * a dirty bit and request a rebind. executeBindings later reads both values once, recomputes only
 * the parts whose bits changed, and then rebinds the included title bar. Click handling goes
 * through two small cached listener objects that forward to the presenter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentLevel;

public class ActivityAgentDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView agentNameText;
    public final TextView authorizationCodeText;
    public final TextView authorizationDateText;
    public final TextView levelNameText;
    public final ImageView primaryIcon;
    public final TextView productNameText;
    public final TextView statusText;
    public final TextView stockAgentNameText;
    public final TextView stockAgentPhoneText;
    public final TextView stockAgentWxText;
    public final TextView stockLevelNameText;
    private final TopTitleBarBinding topTitleBar;
    public final TextView upgradeView;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the agent changed, 0x2 means the listener changed, and 0x4 means full
     * invalidation. Masks 5 and 6 select the work for agent and listener respectively, both
     * including invalidation. Starting at -1 marks everything pending.
     */
    private long dirtyFlags = -1L;
    private AgentLevel agent;
    /**
     * Presenter that receives the two click callbacks; null leaves both views without click
     * listeners.
     */
    private AgentLevelPresenter listener;
    /**
     * Created once and then rebound to each new presenter, so rebinding does not allocate new
     * listeners.
     */
    private PrimaryClickListener primaryClick;
    private SecondaryClickListener secondaryClick;

    public ActivityAgentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields: agent and listener are plain variables, so changes inside an
        // AgentLevel are not seen until setAgent is called again.
        super(bindingComponent, root, 0);
        // Fourteen slots, with the root at 0, the views at 1 to 12 and the include at 13. All of
        // them are located by binding tags, since sViewsWithIds is null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.upgradeView = (TextView) bindings[3];
        // Clears the binding tag from each mapped view once it has been placed in its slot.
        this.upgradeView.setTag(null);
        this.primaryIcon = (ImageView) bindings[1];
        this.primaryIcon.setTag(null);
        this.levelNameText = (TextView) bindings[4];
        this.levelNameText.setTag(null);
        this.topTitleBar = (TopTitleBarBinding) bindings[13];
        this.setContainedBinding(this.topTitleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agentNameText = (TextView) bindings[5];
        this.agentNameText.setTag(null);
        this.authorizationCodeText = (TextView) bindings[6];
        this.authorizationCodeText.setTag(null);
        this.productNameText = (TextView) bindings[2];
        this.productNameText.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        this.authorizationDateText = (TextView) bindings[7];
        this.authorizationDateText.setTag(null);
        this.stockLevelNameText = (TextView) bindings[10];
        this.stockLevelNameText.setTag(null);
        this.stockAgentNameText = (TextView) bindings[9];
        this.stockAgentNameText.setTag(null);
        this.stockAgentPhoneText = (TextView) bindings[11];
        this.stockAgentPhoneText.setTag(null);
        this.stockAgentWxText = (TextView) bindings[12];
        this.stockAgentWxText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityAgentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAgentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the generic DataBindingUtil.inflate, so no cast is needed; the result may be
        // attached to root.
        return DataBindingUtil.<ActivityAgentDetailBinding>inflate(inflater, R.layout.activity_agent_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityAgentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAgentDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_agent_detail, null, false), bindingComponent);
    }

    public static ActivityAgentDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAgentDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected before any slot mapping is attempted.
        if (!"layout/activity_agent_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAgentDetailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidate bit, so both the agent mask 5 and the listener mask 6 match
            // on the next pass.
            dirtyFlags = 4L;
        }
        topTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return topTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 4 and 18 are the generated ids of the agent and listener variables, the same ids passed
        // to notifyPropertyChanged in the setters. Any other id is left untouched and reported
        // false.
        switch (variableId) {
            case 4:
                setAgent((AgentLevel) variable);
                break;
            case 18:
                setListener((AgentLevelPresenter) variable);
                break;
            default:
                variableSet = false;
                break;

        }
        return variableSet;
    }

    public void setAgent(AgentLevel agent) {
        // The field is assigned before the bit is set, so a pass that sees bit 0x1 also reads the
        // new agent. The rebind is only requested here and runs later, not during this call.
        this.agent = agent;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AgentLevel getAgent() {
        return agent;
    }

    public void setListener(AgentLevelPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            // Sets only the listener bit, so the next pass rewires the click listeners without
            // rewriting any text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public AgentLevelPresenter getListener() {
        return listener;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock; a setter called during this pass sets a fresh bit
            // and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String agentAuthorizationCode = null;
        String agentLevelName = null;
        String agentStockLevelName = null;
        String agentStockAgentWX = null;
        String agentAuthorizationDate = null;
        String agentStatusText = null;
        String agentStockAgentName = null;
        String agentAgentName = null;
        String agentStockAgentPhone = null;
        int agentUpgradeViewVisibility = 0;
        String agentProductName = null;
        // Both variables are read once into locals, so the whole pass works with one consistent
        // pair even if a setter runs meanwhile.
        AgentLevel agent = this.agent;
        AgentLevelPresenter listener = this.listener;
        PrimaryClickListener listenerOnAuthorizeClickAndroidViewViewOnClickListenerImpl = null;
        SecondaryClickListener listenerOnSelectLevelClickAndroidViewViewOnClickListenerImpl1 = null;
        final long dirtyFlags2 = dirtyFlags & 5L;
        boolean agentUpgrade = false;
        if (dirtyFlags2 != 0L) {
            // A null agent leaves every string null and upgrade false, so the texts are set to
            // null and the upgrade view is hidden.
            if (agent != null) {
                agentAuthorizationCode = agent.getAuthorizationCode();
                agentLevelName = agent.getLevelName();
                agentStockLevelName = agent.getStockLevelName();
                agentStockAgentWX = agent.getStockAgentWX();
                agentAuthorizationDate = agent.getAuthorizationDate();
                agentStatusText = agent.getStatusText();
                agentStockAgentName = agent.getStockAgentName();
                agentAgentName = agent.getAgentName();
                agentStockAgentPhone = agent.getStockAgentPhone();
                agentUpgrade = agent.isUpgrade();
                agentProductName = agent.getProductName();
            }
            if ((dirtyFlags & 5L) != 0L) {
                // Records in the local flags which branch of the upgrade choice was taken: 16 for
                // upgradable, 8 otherwise.
                dirtyFlags = (agentUpgrade) ? (dirtyFlags | 16L) : (dirtyFlags | 8L);
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, isUpgrade() true shows the
            // upgrade view, while false removes it from the layout.
            agentUpgradeViewVisibility = (agentUpgrade) ? 0 : 8;
        }
        if ((dirtyFlags & 6L) != 0L) {
            // With a null listener both locals stay null, so the setOnClickListener calls below
            // clear any earlier handlers.
            if (listener != null) {
                listenerOnAuthorizeClickAndroidViewViewOnClickListenerImpl = ((this.primaryClick == null) ?
                        (this.primaryClick = new PrimaryClickListener()) : this.primaryClick).bind(listener);
                listenerOnSelectLevelClickAndroidViewViewOnClickListenerImpl1 = ((this.secondaryClick == null) ?
                        (this.secondaryClick = new SecondaryClickListener()) : this.secondaryClick).bind(listener);
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The upgrade view forwards to onSelectLevelClick and the primary icon to
            // onAuthorizeClick.
            upgradeView.setOnClickListener(listenerOnSelectLevelClickAndroidViewViewOnClickListenerImpl1);
            primaryIcon.setOnClickListener(listenerOnAuthorizeClickAndroidViewViewOnClickListenerImpl);
        }
        // Visibility and every text are written in one block whenever the agent changed or all was
        // invalidated.
        if ((dirtyFlags & 5L) != 0L) {
            upgradeView.setVisibility(agentUpgradeViewVisibility);
            TextViewBindingAdapter.setText(levelNameText, agentLevelName);
            TextViewBindingAdapter.setText(agentNameText, agentAgentName);
            TextViewBindingAdapter.setText(authorizationCodeText, agentAuthorizationCode);
            TextViewBindingAdapter.setText(productNameText, agentProductName);
            TextViewBindingAdapter.setText(statusText, agentStatusText);
            TextViewBindingAdapter.setText(authorizationDateText, agentAuthorizationDate);
            TextViewBindingAdapter.setText(stockLevelNameText, agentStockLevelName);
            TextViewBindingAdapter.setText(stockAgentNameText, agentStockAgentName);
            TextViewBindingAdapter.setText(stockAgentPhoneText, agentStockAgentPhone);
            TextViewBindingAdapter.setText(stockAgentWxText, agentStockAgentWX);
        }
        // The title bar is rebound last, after this layout's own views.
        executeBindingsOn(topTitleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{13}, new int[]{R.layout.top_title_bar});
        // Null because every view that needs a slot is found through binding tags rather than by
        // id.
        sViewsWithIds = null;
    }

    public static class SecondaryClickListener implements View.OnClickListener {
        /**
         * Presenter that receives clicks; it is replaced on each bind call, so one instance serves
         * successive presenters.
         */
        private AgentLevelPresenter value;

        public SecondaryClickListener bind(AgentLevelPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSelectLevelClick(view);
        }
    }

    public static class PrimaryClickListener implements View.OnClickListener {
        private AgentLevelPresenter value;

        public PrimaryClickListener bind(AgentLevelPresenter value) {
            this.value = value;
            // Same contract as SecondaryClickListener.bind: it keeps the presenter and returns
            // itself, or null if there is none.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onAuthorizeClick(view);
        }
    }
}
