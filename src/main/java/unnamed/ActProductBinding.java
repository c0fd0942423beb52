/*
 * Binds one product row to four variables (a product, its position, the row count and an active
 * flag) and writes the derived text, color and divider visibility into the row's views. Each
 * setter stores its value, raises a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object's lock and updates only the views whose inputs
 * changed. The static inflateView and bindView methods build an instance either by inflating the
 * layout or by wrapping an existing root whose tag matches the layout's expected tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentProduct;

public class ActProductBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the image needs an id lookup; mapBindings places it in slot 5 of the six-slot array the
     * constructor reads.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView statusText;
    public final View divider;
    public final ImageView productImage;
    public final TextView nameText;
    public final TextView stockText;
    private final LinearLayout containerLayout;
    /**
     * Current inputs, written only through their setters; executeBindings copies them into locals
     * before computing anything.
     */
    private AgentProduct product;
    private Integer position;
    private Integer num;
    private Boolean active;
    // 0x1 product, 0x2 position, 0x4 num, 0x8 active, 0x10 invalidate all; higher bits record branch results
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.product_image, 5);
    }

    public ActProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 container, 1 name, 2 status, 3 stock, 4 divider, 5 image, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.statusText = (TextView) bindings[2];
        // The bound views have their tags cleared after lookup; the image, reached through
        // viewIdMap, keeps its own.
        this.statusText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.productImage = (ImageView) bindings[5];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.stockText = (TextView) bindings[3];
        this.stockText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the invalidate-all bit, so the first rebind
        // computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside every mask executeBindings tests (0x11, 0x16, 0x18, 0x19), so all
            // four view groups are refreshed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set counts as pending, whether it comes from a setter or from
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false and leaves state untouched, while a value of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 5:
                setActive((Boolean) variable);
                break;
            case 6:
                setPosition((Integer) variable);
                break;
            case 14:
                setNum((Integer) variable);
                break;
            case 19:
                setProduct((AgentProduct) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(AgentProduct product) {
        // The value is stored before its bit is raised, so the rebind that consumes bit 0x1 reads
        // this product.
        this.product = product;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public AgentProduct getProduct() {
        return this.product;
    }

    /**
     * Position and num feed only the divider test; their bits 0x2 and 0x4 both lie in mask 0x16.
     */
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setNum(Integer num) {
        this.num = num;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public Integer getNum() {
        return this.num;
    }

    /**
     * Bit 0x8 lies in masks 0x19 and 0x18, so changing the flag rewrites both the stock text and
     * its color.
     */
    public void setActive(Boolean active) {
        this.active = active;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public Boolean getActive() {
        return this.active;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step; a setter that runs after this raises
        // its bit again and triggers a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer productStatus = null;
        String productNameText = null;
        AgentProduct product = this.product;
        Integer position = this.position;
        Integer num = this.num;
        int stockColor = 0;
        boolean activeValue = false;
        Boolean active = this.active;
        int dividerVisible = 0;
        boolean statusValue;

        // Runs for a product change or invalidate-all. A null product leaves status null, which
        // safeUnbox turns into 0, so statusValue is false and the level branch is chosen.
        if ((dirtyFlags & 0x11L) != 0) {

                if (product != null) {
                    // read product.status
                    productStatus = product.getStatus();
                    // read product.name
                    productNameText = product.getName();
                }


            // read product.status == 9
            statusValue = DynamicUtil.safeUnbox(productStatus) == 9;
            // Bits 0x400 and 0x200 record which side of status == 9 was taken; only 0x200 is read
            // later, to decide whether product.level is needed.
            if ((dirtyFlags & 0x11L) != 0) {
                if (statusValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            productNameText = null;
            statusValue = false;
        }
        // Example: position 4 with num 5 gives 4 == 5 - 1, so the last row hides its divider. A
        // null position or num unboxes to 0.
        if ((dirtyFlags & 0x16L) != 0) {

                // read position == num - 1
                boolean numValue = DynamicUtil.safeUnbox(position) == DynamicUtil.safeUnbox(num) - 1;
            if ((dirtyFlags & 0x16L) != 0) {
                if (numValue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


                // read position == num - 1 ? View.GONE : View.VISIBLE
                dividerVisible = numValue ? View.GONE : View.VISIBLE;
        }
        // A null active unboxes to false. Bits 0x40 and 0x20 record the branch, and 0x20 later
        // asks for the stock-count text.
        if ((dirtyFlags & 0x19L) != 0) {

                // read active
                activeValue = DynamicUtil.safeUnbox(active);
            if ((dirtyFlags & 0x19L) != 0) {
                if (activeValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Color bits are set only when active changed or everything is invalidated, so a
            // product change alone keeps the current color.
            if ((dirtyFlags & 0x18L) != 0) {
                if (activeValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // read active ? text_color_red : text_color_light
                stockColor = activeValue ? getColorFromResource(this.stockText, R.color.text_color_red) : getColorFromResource(this.stockText, R.color.text_color_light);
            }
        }
        String stockNumText;
        String levelText;
        // Runs when the inactive branch (0x20) or the status-not-9 branch (0x200) was taken this
        // pass, building only the string that branch needs; the other stays null.
        if ((dirtyFlags & 0x220L) != 0) {

                // read product.stock + home_fragment_repertory
                stockNumText = (dirtyFlags & 0x20L) != 0
                        ? String.valueOf(product != null ? product.getStock() : null)
                        + this.stockText.getResources()
                        .getString(R.string.home_fragment_repertory) : null;

                // read product.level
                levelText = (dirtyFlags & 0x200L) != 0 && product != null ? product.getLevel() : null;
        } else {
            levelText = null;
            stockNumText = null;
        }
        // An active row shows the to-active string instead of the count; an inactive row with
        // stock 12 shows 12 followed by the repertory string.
        String stockDisplayText = (dirtyFlags & 0x19L) != 0
                ? activeValue ? this.stockText.getResources().getString(R.string.home_fragment_to_active) : stockNumText
                : null;
        // Status 9 shows the not-active string; any other status shows the product level, which is
        // null for a null product.
        String statusDisplayText = (dirtyFlags & 0x11L) != 0
                ? statusValue ? this.statusText.getResources().getString(R.string.home_fragment_not_active) : levelText
                : null;
        // Each view is written only when its mask matched, so views whose inputs did not change
        // keep their current content.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusDisplayText);
            TextViewBindingAdapter.setText(this.nameText, productNameText);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.divider.setVisibility(dividerVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.stockText, stockDisplayText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.stockText.setTextColor(stockColor);
        }
    }

    public static ActProductBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload does the inflation.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActProductBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActProductBinding inflateView(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through the tag check in inflateView(View,
        // ...).
        return inflateView(inflater.inflate(R.layout.layout_act_product, null, false), bindingComponent);
    }

    public static ActProductBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActProductBinding) DataBindingUtil.inflate(inflater, R.layout.layout_act_product, root, attachToRoot, bindingComponent);
    }

    public static ActProductBinding bindView(View view) {
        return inflateView(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActProductBinding inflateView(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with a null tag,
        // raises RuntimeException before a binding is built.
        if (!"layout/layout_act_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActProductBinding(bindingComponent, view);
    }
}
