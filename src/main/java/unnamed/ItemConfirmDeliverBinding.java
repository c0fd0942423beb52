/*
 * Binds a confirm-delivery list row: a CheckCodeStandardVosEntity supplies the owner, name and
 * count texts, a String fills the product name text, and a Boolean shows or hides the divider.
 * Each setter stores its value, ORs one bit into mDirtyFlags and asks the framework for a rebind.
 * executeBindings later takes and clears those bits under the same lock and writes only the views
 * whose bits are set. invalidateAll sets a separate bit that every mask in executeBindings
 * includes, so it forces a full refresh. Instances come from the static inflate and bind
 * factories, which require a root tagged for this layout.
 */
package unnamed;

import android.databinding.DynamicUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemConfirmDeliverBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViews = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView productNameText;
    private final android.widget.TextView ownerText;
    private final android.view.View divider;
    public final android.widget.TextView nameText;
    public final android.widget.TextView countText;
    // variables
    private com.solvozo.solvozo.common.entity.CheckCodeStandardVosEntity checkCodeStandardVos;
    private Boolean hidden;
    private String productName;

    /**
     * Bit 0x1 marks checkCodeStandardVos, 0x2 hidden, 0x4 productName and 0x8 a full refresh.
     * Starting at -1 sets every bit, so the binding counts as pending until invalidateAll or
     * executeBindings resets it.
     */
    private long mDirtyFlags = -1L;
    public ItemConfirmDeliverBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots are filled from the layout's binding tags, with the root at index 0. sIncludes
        // and sViews are null because no view here is included or looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViews);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its binding marker removed once mapBindings has read it, leaving
        // the tag free for other use.
        this.rootLayout.setTag(null);
        this.productNameText = (android.widget.TextView) bindings[1];
        this.productNameText.setTag(null);
        this.ownerText = (android.widget.TextView) bindings[4];
        this.ownerText.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.countText = (android.widget.TextView) bindings[3];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any single-variable bits are replaced. That
                // loses nothing, because 0x8 on its own falls inside each of the masks 0x9, 0xa
                // and 0xc.
                mDirtyFlags = 0x8L;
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
            if (4 == variableId) {
                setCheckCodeStandardVos((com.solvozo.solvozo.common.entity.CheckCodeStandardVosEntity) variable);
            }
            else if (22 == variableId) {
                setHidden((Boolean) variable);
            }
            else if (20 == variableId) {
                setProductName((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setCheckCodeStandardVos(com.solvozo.solvozo.common.entity.CheckCodeStandardVosEntity CheckCodeStandardVos) {
        this.checkCodeStandardVos = CheckCodeStandardVos;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.solvozo.solvozo.common.entity.CheckCodeStandardVosEntity getCheckCodeStandardVos() {
        return this.checkCodeStandardVos;
    }
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public Boolean getHidden() {
        return this.hidden;
    }
    public void setProductName(String productName) {
        this.productName = productName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public String getProductName() {
        return this.productName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A setter that runs while the views are
        // being written therefore sets its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.solvozo.solvozo.common.entity.CheckCodeStandardVosEntity checkCodeStandardVos = this.checkCodeStandardVos;
            java.lang.String ownerCheckCodeStandardVosName = null;
            int countCheckCodeStandardVos = 0;
            java.lang.String nameCheckCodeStandardVosName = null;
            java.lang.Boolean hidden = this.hidden;
            java.lang.String productName = this.productName;
            java.lang.String countCheckCodeStandardVosToString = null;
            int hiddenViewVISIBLEViewGONE = 0;

            // 0x9 joins the checkCodeStandardVos bit with the full-refresh bit. With a null
            // entity, owner and name stay null but the count stays 0, so countText shows "0"
            // rather than going empty.
            if ((dirtyFlags & 0x9L) != 0) {
                if (checkCodeStandardVos != null) {
                    // read checkCodeStandardVos.owner
                    ownerCheckCodeStandardVosName = checkCodeStandardVos.getOwner();
                    // read checkCodeStandardVos.name
                    nameCheckCodeStandardVosName = checkCodeStandardVos.getName();
                    // read checkCodeStandardVos.count
                    countCheckCodeStandardVos = checkCodeStandardVos.getCount();
                }


                // read String.valueOf(checkCodeStandardVos.count)
                countCheckCodeStandardVosToString = java.lang.String.valueOf(countCheckCodeStandardVos);
            }
            if ((dirtyFlags & 0xaL) != 0) {
                    // DynamicUtil's unboxing turns a null Boolean into false, so a null hidden
                    // behaves the same as false.
                    boolean safeUnboxHidden = DynamicUtil.safeUnbox(hidden);
                    if ((dirtyFlags & 0xaL) != 0) {
                        if (safeUnboxHidden) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }

                    // read View.VISIBLE : View.GONE
                    hiddenViewVISIBLEViewGONE = (safeUnboxHidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        if ((dirtyFlags & 0xaL) != 0) {
            this.divider.setVisibility(hiddenViewVISIBLEViewGONE);
        }
        // 0xc joins the productName bit with the full refresh. A change to hidden alone (0x2)
        // therefore leaves productNameText untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, productName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ownerText, ownerCheckCodeStandardVosName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameCheckCodeStandardVosName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countCheckCodeStandardVosToString);
        }
    }

    /**
     * Uses the default DataBindingComponent. The four-argument overload inflates through
     * DataBindingUtil, which attaches the layout to root only when attachToRoot is true.
     */
    public static ItemConfirmDeliverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmDeliverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemConfirmDeliverBinding)android.databinding.DataBindingUtil.inflate(inflater, com.solvozo.solvozo.R.layout.item_confirm_deliver, root, attachToRoot, bindingComponent);
    }
    public static ItemConfirmDeliverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmDeliverBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the inflated root must carry the
        // tag that bind checks.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_confirm_deliver, null, false), bindingComponent);
    }
    public static ItemConfirmDeliverBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemConfirmDeliverBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag. Any other view is rejected with a
        // RuntimeException that shows the tag actually found, rather than being mapped into the
        // wrong slots.
        if (!"layout/item_confirm_deliver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmDeliverBinding(bindingComponent, view);
    }
}
