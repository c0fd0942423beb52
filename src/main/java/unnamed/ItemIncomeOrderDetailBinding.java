/*
 * Binds an income order detail row from one AgentIncomeTradeInfoEntity: the product name, standard
 * description, trade code, time, agent, order amount, subtype and amount strings each fill one
 * text view. setTradeInfo stores the entity, sets bit 0x1 and requests a rebind. executeBindings
 * reads all eight getters in one pass and writes all eight texts when bit 0x1 or the full-refresh
 * bit 0x2 is set. Only detailLine is public; it is found by id and left for callers to show or
 * hide. The texts are private and change only through setTradeInfo.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class ItemIncomeOrderDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only detailLine is found by id. It is placed in slot 9, after the eight tagged texts.
     */
    private static final android.util.SparseIntArray sViews = new android.util.SparseIntArray();
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView productNameText;
    private final android.widget.TextView standardDescText;
    private final android.widget.TextView tradeCodeText;
    private final android.widget.TextView timeText;
    private final android.widget.TextView agentText;
    private final android.widget.TextView orderAmountText;
    private final android.widget.TextView subtypeText;
    private final android.widget.TextView amountText;
    public final android.view.View detailLine;
    // variables
    private com.solvozo.solvozo.common.entity.AgentIncomeTradeInfoEntity tradeInfo;

    static {
        sViews.put(R.id.item_income_detail_detail_line, 9);
    }

    private long mDirtyFlags = -1L;
    public ItemIncomeOrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are ten slots: the root at 0, the eight texts at 1 to 8 from their binding tags,
        // and detailLine at 9 from sViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViews);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNameText = (android.widget.TextView) bindings[1];
        this.productNameText.setTag(null);
        this.standardDescText = (android.widget.TextView) bindings[2];
        this.standardDescText.setTag(null);
        this.tradeCodeText = (android.widget.TextView) bindings[3];
        this.tradeCodeText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.agentText = (android.widget.TextView) bindings[5];
        this.agentText.setTag(null);
        this.orderAmountText = (android.widget.TextView) bindings[6];
        this.orderAmountText.setTag(null);
        this.subtypeText = (android.widget.TextView) bindings[7];
        this.subtypeText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[8];
        this.amountText.setTag(null);
        // detailLine was found by id rather than by a binding tag, so unlike the texts its tag is
        // left as it is.
        this.detailLine = (android.view.View) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the variable bit 0x1. Both bits lie in the 0x3 mask, so a
                // full refresh rewrites every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
            // Id 4 is the only accepted variable and other ids return false. A value that is not
            // an AgentIncomeTradeInfoEntity fails the cast with a ClassCastException.
            if (4 == variableId) {
                setTradeInfo((com.solvozo.solvozo.common.entity.AgentIncomeTradeInfoEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTradeInfo(com.solvozo.solvozo.common.entity.AgentIncomeTradeInfoEntity TradeInfo) {
        // A null entity is accepted. The next pass then sets every bound text to null.
        this.tradeInfo = TradeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.solvozo.solvozo.common.entity.AgentIncomeTradeInfoEntity getTradeInfo() {
        return this.tradeInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed while holding the lock. A setTradeInfo call made
            // while the views are being written therefore leaves bit 0x1 set for the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String tradeInfoProductName = null;
            java.lang.String tradeInfoStandardDesc = null;
            java.lang.String tradeInfoTradeCode = null;
            java.lang.String tradeInfoTimeStr = null;
            java.lang.String tradeInfoAgentStr = null;
            java.lang.String tradeInfoOrderAmountStr = null;
            java.lang.String tradeInfoSubtypeStr = null;
            com.solvozo.solvozo.common.entity.AgentIncomeTradeInfoEntity tradeInfo = this.tradeInfo;
            java.lang.String tradeInfoAmountStr = null;

            // For example, after setTradeInfo dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the
            // getters are read. After invalidateAll it is 0x2, and 0x2 & 0x3 is 2, so they are
            // read as well.
            if ((dirtyFlags & 0x3L) != 0) {
                if (tradeInfo != null) {
                    // read tradeInfo.productName
                    tradeInfoProductName = tradeInfo.getProductName();
                    // read tradeInfo.standardDesc
                    tradeInfoStandardDesc = tradeInfo.getStandardDesc();
                    // read tradeInfo.tradeCode
                    tradeInfoTradeCode = tradeInfo.getTradeCode();
                    // read tradeInfo.timeStr
                    tradeInfoTimeStr = tradeInfo.getTimeStr();
                    // read tradeInfo.agentStr
                    tradeInfoAgentStr = tradeInfo.getAgentStr();
                    // read tradeInfo.orderAmountStr
                    tradeInfoOrderAmountStr = tradeInfo.getOrderAmountStr();
                    // read tradeInfo.subtypeStr
                    tradeInfoSubtypeStr = tradeInfo.getSubtypeStr();
                    // read tradeInfo.amountStr
                    tradeInfoAmountStr = tradeInfo.getAmountStr();
                }


        }
        // All eight texts are written together. With a null tradeInfo each one receives null, so
        // no value from an earlier entity remains.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, tradeInfoProductName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.standardDescText, tradeInfoStandardDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tradeCodeText, tradeInfoTradeCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, tradeInfoTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.agentText, tradeInfoAgentStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderAmountText, tradeInfoOrderAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtypeText, tradeInfoSubtypeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, tradeInfoAmountStr);
        }
    }

    public static ItemIncomeOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIncomeOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemIncomeOrderDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, com.solvozo.solvozo.R.layout.item_income_order_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemIncomeOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIncomeOrderDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent view and then binds, so the tag check in bind applies.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_income_order_detail, null, false), bindingComponent);
    }
    public static ItemIncomeOrderDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIncomeOrderDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this layout's tag raises a RuntimeException that shows the tag it
        // has.
        if (!"layout/item_income_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIncomeOrderDetailBinding(bindingComponent, view);
    }
}
