/*
 * Binds one list row to a ProdChoseNewAgentLevelEntity. The row shows the entity's product name,
 * and shows selectedIcon only while the entity's isSelected() is true. setEntity or setVariable
 * stores the entity, marks bits in dirtyFlags and requests a rebind. executeBindings later reads
 * and clears those bits under the lock and updates only the views the bits affect. The entity is
 * registered as observed field 0, so its own change notifications reach onFieldChange and mark
 * bits as well. The static inflate and bind methods build the object from the item_recruit_agent
 * layout.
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
import com.solvozo.solvozo.common.entity.ProdChoseNewAgentLevelEntity;

public class ItemRecruitAgentBinding extends ViewDataBinding {

    private final LinearLayout rootLayout;
    public final ImageView productImage;
    public final TextView productName;
    public final ImageView selectedIcon;
    private ProdChoseNewAgentLevelEntity entity;
    /**
     * Bit 0x1 means the entity was replaced or changed as a whole, 0x2 means a change reported
     * under field id 21, and 0x4 means everything must be rebound; starting at -1 keeps every bit
     * set until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Puts the product image's view id into slot 3 of the mapBindings array, so that view is found
     * by id; slots 0 to 2 hold the root and the two views with bound expressions.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.product_image, 3);
    }
    public ItemRecruitAgentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observed field slot, which setEntity fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Bound views have their tag cleared after mapping; the image found only by id keeps its
        // own.
        this.rootLayout.setTag(null);
        this.productImage = (android.widget.ImageView) bindings[3];
        this.productName = (android.widget.TextView) bindings[1];
        this.productName.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[2];
        this.selectedIcon.setTag(null);
        setRootTag(root);
        // Queues the first full pass; with no entity set yet the name is set to null and the icon
        // is hidden, because a missing entity counts as not selected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough because both masks in executeBindings, 0x7 and 0x5,
                // include it, so every view is refreshed.
                dirtyFlags = 0x4L;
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
            // Only variable id 4 is accepted; a value of another type throws ClassCastException
            // from the cast, and any other id returns false without changing anything.
            case 4 :
                setEntity((ProdChoseNewAgentLevelEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEntity(ProdChoseNewAgentLevelEntity entity) {
        // Moves the change listener from any previous entity to the new one, so later property
        // changes arrive at onFieldChange with local field id 0; passing null only drops the old
        // registration.
        updateRegistration(0, entity);
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public ProdChoseNewAgentLevelEntity getEntity() {
        return entity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEntityFieldChanged((ProdChoseNewAgentLevelEntity) object, fieldId);
        }
        return false;
    }
    private boolean onEntityFieldChanged(ProdChoseNewAgentLevelEntity Entity, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports that the whole object changed, so the same bit as a new entity is
            // set and both the name and the icon refresh.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 21 sets 0x2, which only the 0x7 mask catches: a dirty value of 0x2
            // refreshes the icon visibility, while 0x2 & 0x5 is 0, so the product name is left as
            // it is.
            case 21: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other field id returns false and marks nothing, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int selectedIconVisibility = 0;
        boolean entityGetSelected = false;
        java.lang.String entityGetProductName = null;
        ProdChoseNewAgentLevelEntity entity = this.entity;

        if ((dirtyFlags & 0x7L) != 0) {

            entityGetSelected = false;
            if (entity != null) {
                // read entity.selected
                entityGetSelected = entity.isSelected();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(entityGetSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read entity.selected ? View.VISIBLE : View.GONE
            selectedIconVisibility = ((entityGetSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only bits 0x1 and 0x4 reach the name; with a null entity the text is set to null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (entity != null) {
                    // read entity.productName
                    entityGetProductName = entity.getProductName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.productName, entityGetProductName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.selectedIcon.setVisibility(selectedIconVisibility);
        }
    }
    public static ItemRecruitAgentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecruitAgentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRecruitAgentBinding>inflate(inflater, R.layout.item_recruit_agent, root, attachToRoot, bindingComponent);
    }
    public static ItemRecruitAgentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecruitAgentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recruit_agent, null, false), bindingComponent);
    }
    public static ItemRecruitAgentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecruitAgentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_recruit_agent_0".equals(view.getTag())) {
            return new ItemRecruitAgentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
