/*
 * Binds an income-detail row from one IncomeDetailEntity: the agent level name, subtype string,
 * agent name and amount string fill four text views. setIncomeDetail stores the entity, sets bit
 * 0x1 and requests a rebind. executeBindings then reads the four getters once and writes all four
 * texts when that bit or the full-refresh bit 0x2 is set. The time text, click area, icon and name
 * container are found by id only, so executeBindings never writes them and callers set them
 * directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class ItemIncomeDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 5 to 8. Slots 1 to 4 come from binding tags on the four texts that
     * executeBindings writes.
     */
    private static final android.util.SparseIntArray sViews = new android.util.SparseIntArray();
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout clickLayout;
    public final android.widget.ImageView icon;
    public final android.widget.TextView levelText;
    public final android.widget.TextView subTypeText;
    public final android.widget.TextView agentNameText;
    public final android.widget.LinearLayout nameLayout;
    public final android.widget.TextView timeText;
    public final android.widget.TextView amountText;
    // variables
    private com.solvozo.solvozo.common.entity.IncomeDetailEntity incomeDetail;

    static {
        sViews.put(R.id.item_income_detail_time, 5);
        sViews.put(R.id.item_income_detail_click, 6);
        sViews.put(R.id.item_income_detail_img, 7);
        sViews.put(R.id.item_income_detail_name_layout, 8);
    }

    private long mDirtyFlags = -1L;
    public ItemIncomeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: the root at 0, the tagged texts at 1 to 4 and the id-mapped views
        // at 5 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViews);
        this.clickLayout = (android.widget.RelativeLayout) bindings[6];
        this.icon = (android.widget.ImageView) bindings[7];
        this.levelText = (android.widget.TextView) bindings[2];
        // Only views that carried a binding tag have it cleared. Views found by id, such as
        // timeText and clickLayout, keep their own tags.
        this.levelText.setTag(null);
        this.subTypeText = (android.widget.TextView) bindings[3];
        this.subTypeText.setTag(null);
        this.agentNameText = (android.widget.TextView) bindings[1];
        this.agentNameText.setTag(null);
        this.nameLayout = (android.widget.LinearLayout) bindings[8];
        this.timeText = (android.widget.TextView) bindings[5];
        this.amountText = (android.widget.TextView) bindings[4];
        this.amountText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing 0x1 with 0x2. Both bits fall inside the
                // 0x3 mask, so the texts are rewritten either way.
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
            // Id 4 is the only accepted variable and any other id returns false. The value is
            // cast, so an argument that is not an IncomeDetailEntity throws a ClassCastException.
            if (4 == variableId) {
                setIncomeDetail((com.solvozo.solvozo.common.entity.IncomeDetailEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setIncomeDetail(com.solvozo.solvozo.common.entity.IncomeDetailEntity IncomeDetail) {
        // A null entity is accepted. On the next pass all four bound texts are then set to null.
        this.incomeDetail = IncomeDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.solvozo.solvozo.common.entity.IncomeDetailEntity getIncomeDetail() {
        return this.incomeDetail;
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
        // The flags are read and zeroed under the lock. A setIncomeDetail call made during the
        // pass therefore sets bit 0x1 for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String incomeDetailAgentLevelName = null;
            java.lang.String incomeDetailSubTypeStr = null;
            com.solvozo.solvozo.common.entity.IncomeDetailEntity incomeDetail = this.incomeDetail;
            java.lang.String incomeDetailAmountStr = null;
            java.lang.String incomeDetailAgentName = null;

            // With a null incomeDetail the locals keep their null defaults. All four texts are
            // then cleared together rather than keeping the previous entity's values.
            if ((dirtyFlags & 0x3L) != 0) {
                if (incomeDetail != null) {
                    // read incomeDetail.agentLevelName
                    incomeDetailAgentLevelName = incomeDetail.getAgentLevelName();
                    // read incomeDetail.subTypeStr
                    incomeDetailSubTypeStr = incomeDetail.getSubTypeStr();
                    // read incomeDetail.amountStr
                    incomeDetailAmountStr = incomeDetail.getAmountStr();
                    // read incomeDetail.agentName
                    incomeDetailAgentName = incomeDetail.getAgentName();
                }


        }
        // After setIncomeDetail the flags hold 0x1, and 0x1 & 0x3 is nonzero. After invalidateAll
        // they hold 0x2, which is also nonzero, so the texts are written in both cases.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, incomeDetailAgentLevelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subTypeText, incomeDetailSubTypeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.agentNameText, incomeDetailAgentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, incomeDetailAmountStr);
        }
    }

    public static ItemIncomeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIncomeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemIncomeDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, com.solvozo.solvozo.R.layout.item_income_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemIncomeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIncomeDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the root must carry the layout tag checked
        // below.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_income_detail, null, false), bindingComponent);
    }
    public static ItemIncomeDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIncomeDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or an untagged one, is rejected with a RuntimeException
        // that names the tag found.
        if (!"layout/item_income_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIncomeDetailBinding(bindingComponent, view);
    }
}
