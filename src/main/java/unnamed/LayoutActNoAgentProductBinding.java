/*
 * Binds one product row to a NoAgentProduct plus two Integer values, index and num. The product
 * name goes into productName, and the divider is hidden when index equals num - 1. Each setter
 * marks its own dirty bit and requests a rebind. executeBindings uses masks, so a new product only
 * rewrites the name, and a new index or num only recomputes the divider. None of the three values
 * is observed for changes, so they are applied only through the setters or setVariable.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.NoAgentProduct;

public class LayoutActNoAgentProductBinding extends ViewDataBinding {

    public final TextView desc;
    public final View divider;
    private final LinearLayout rootLayout;
    public final ImageView productImage;
    public final TextView productName;
    public final TextView stockText;
    private NoAgentProduct product;
    private Integer index;
    private Integer num;
    /**
     * Bits are 0x1 product, 0x2 index, 0x4 num and 0x8 full rebind, combined in executeBindings as
     * 0x9 and 0xe; -1 keeps every bit set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * desc, productImage and stockText carry no bound expressions and are found by id into slots 3
     * to 5; slots 0 to 2 are the root, the name and the divider.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.product_image, 3);
        VIEWS_WITH_IDS.put(R.id.des, 4);
        VIEWS_WITH_IDS.put(R.id.stock, 5);
    }
    public LayoutActNoAgentProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.desc = (android.widget.TextView) bindings[4];
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productImage = (android.widget.ImageView) bindings[3];
        this.productName = (android.widget.TextView) bindings[1];
        this.productName.setTag(null);
        this.stockText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, so a full rebind refreshes the name and the divider.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 19, 6 and 14 go to product, index and num; a value of the wrong type throws
            // ClassCastException from the cast, and any other id returns false.
            case 19 :
                setProduct((NoAgentProduct) variable);
                break;
            case 6 :
                setIndex((Integer) variable);
                break;
            case 14 :
                setNum((Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProduct(NoAgentProduct product) {
        this.product = product;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public NoAgentProduct getProduct() {
        return product;
    }
    public void setIndex(Integer index) {
        this.index = index;
        synchronized(this) {
            // Only the divider depends on index, through the 0xe mask.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public Integer getIndex() {
        return index;
    }
    public void setNum(Integer num) {
        this.num = num;
        synchronized(this) {
            // Only the divider depends on num, through the 0xe mask.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public Integer getNum() {
        return num;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets setters that run during this pass mark bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String productGetName = null;
        NoAgentProduct product = this.product;
        int boolean1JavaLangBooleanIntegerSafeUnboxIndexIntegerSafeUnboxNum1ViewGONEViewVISIBLE = 0;
        boolean boolean1JavaLangBooleanIntegerSafeUnboxIndexIntegerSafeUnboxNum1 = false;
        java.lang.Integer index = this.index;
        java.lang.Integer num = this.num;

        // 0x9 means a new product or a full rebind; with a null product the name is set to null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (product != null) {
                    // read product.getName
                    productGetName = product.getName();
                }
        }
        // safeUnbox turns null into 0. With num 5, index 4 gives 4 == 4 and hides the divider,
        // while index 2 gives 2 == 4 and shows it. With both null, 0 == -1 is false, so the
        // divider shows.
        if ((dirtyFlags & 0xeL) != 0) {

                // read Integer.safeUnbox(index) == (Integer.safeUnbox(num) - 1)
                boolean1JavaLangBooleanIntegerSafeUnboxIndexIntegerSafeUnboxNum1 = android.databinding.DynamicUtil.safeUnbox(index) == (android.databinding.DynamicUtil.safeUnbox(num) - 1);
            if((dirtyFlags & 0xeL) != 0) {
                if(boolean1JavaLangBooleanIntegerSafeUnboxIndexIntegerSafeUnboxNum1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Integer.safeUnbox(index) == (Integer.safeUnbox(num) - 1) ? View.GONE : View.VISIBLE
                boolean1JavaLangBooleanIntegerSafeUnboxIndexIntegerSafeUnboxNum1ViewGONEViewVISIBLE = ((boolean1JavaLangBooleanIntegerSafeUnboxIndexIntegerSafeUnboxNum1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A dirty value of only 0x2, from setIndex, passes here but fails the 0x9 test below, so
        // the name is left as it is.
        if ((dirtyFlags & 0xeL) != 0) {

            this.divider.setVisibility(boolean1JavaLangBooleanIntegerSafeUnboxIndexIntegerSafeUnboxNum1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productGetName);
        }
    }
    public static LayoutActNoAgentProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutActNoAgentProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutActNoAgentProductBinding>inflate(inflater, R.layout.layout_act_no_agent_product, root, attachToRoot, bindingComponent);
    }
    public static LayoutActNoAgentProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutActNoAgentProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_act_no_agent_product, null, false), bindingComponent);
    }
    public static LayoutActNoAgentProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutActNoAgentProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact layout tag, including null, makes this throw instead of
        // binding.
        if ("layout/layout_act_no_agent_product_0".equals(view.getTag())) {
            return new LayoutActNoAgentProductBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
