/*
 * Binds one row of a recruit record list to a RecruitListEntity. The row has a name line built
 * from the applicant name and phone, plus seven description lines, each formatted from a string
 * resource with one entity value. setEntity stores the entity, marks bit 0x1 and requests a
 * rebind; executeBindings then reads every getter once and writes all eight texts together. The
 * entity is not registered for change notifications and onFieldChange always returns false.
 * Changes made inside an entity that is already set therefore only show after setEntity or
 * invalidateAll is called again. The static inflate and bind methods build the object from the
 * item_recruit_record layout and check the root's tag.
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
import com.solvozo.solvozo.common.entity.RecruitListEntity;

public class ItemRecruitRecordBinding extends ViewDataBinding {

    /**
     * The image, the pass and no-pass texts and their layout carry no bound expressions and are
     * exposed for callers to fill or react to directly.
     */
    public final ImageView recordImage;
    public final TextView noPassText;
    public final TextView passText;
    public final LinearLayout passLayout;
    public final TextView describe6Text;
    /**
     * The root and the eight bound text views stay private because executeBindings sets all of
     * their content.
     */
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView describe1Text;
    private final TextView describe2Text;
    private final TextView describe3Text;
    private final TextView describe4Text;
    private final TextView describe5Text;
    private final TextView describe7Text;
    private RecruitListEntity entity;
    /**
     * Bit 0x1 means a new entity was set and 0x2 means a full rebind was requested; -1 keeps every
     * bit set until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 9 to 12 of the mapBindings array are filled by view id for the views without bound
     * expressions; slots 0 to 8 hold the root and the eight bound texts.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.item_recruit_record_iv, 9);
        VIEWS_WITH_IDS.put(R.id.item_recruit_record_pass_layout, 10);
        VIEWS_WITH_IDS.put(R.id.item_recruit_record_no_pass, 11);
        VIEWS_WITH_IDS.put(R.id.item_recruit_record_pass, 12);
    }
    public ItemRecruitRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The count 0 reserves no observed fields, which matches onFieldChange never handling any.
        super(bindingComponent, root, 0);
        // 13 is the slot count: the root, eight bound texts and four views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS);
        this.recordImage = (android.widget.ImageView) bindings[9];
        this.noPassText = (android.widget.TextView) bindings[11];
        this.passText = (android.widget.TextView) bindings[12];
        this.passLayout = (android.widget.LinearLayout) bindings[10];
        this.describe6Text = (android.widget.TextView) bindings[7];
        // Bound views have their tag cleared after mapping; the four views found only by id keep
        // theirs.
        this.describe6Text.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.describe1Text = (android.widget.TextView) bindings[2];
        this.describe1Text.setTag(null);
        this.describe2Text = (android.widget.TextView) bindings[3];
        this.describe2Text.setTag(null);
        this.describe3Text = (android.widget.TextView) bindings[4];
        this.describe3Text.setTag(null);
        this.describe4Text = (android.widget.TextView) bindings[5];
        this.describe4Text.setTag(null);
        this.describe5Text = (android.widget.TextView) bindings[6];
        this.describe5Text.setTag(null);
        this.describe7Text = (android.widget.TextView) bindings[8];
        this.describe7Text.setTag(null);
        setRootTag(root);
        // Queues the first pass; with no entity set yet, each text is still formatted from its
        // resource, with null arguments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask used by both blocks of executeBindings, so all
                // eight texts are rebuilt.
                dirtyFlags = 0x2L;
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
            // Variable id 4 is the only one accepted; a value of another type throws
            // ClassCastException from the cast, and any other id returns false without changes.
            case 4 :
                setEntity((RecruitListEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEntity(RecruitListEntity entity) {
        // No listener is attached to the entity here, so its later field changes mark no bit and
        // trigger no rebind.
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that variable 4 changed before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public RecruitListEntity getEntity() {
        return entity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every notification is ignored and none causes a rebind.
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
        java.lang.String entityGetGmtCreatedTimeStr = null;
        java.lang.String describe6TextResourcesGetStringItemRecruitRecordDescribe6EntityAuditOpinion = null;
        java.lang.String describe1TextResourcesGetStringItemRecruitRecordDescribe1EntityProductName = null;
        java.lang.String describe7TextResourcesGetStringItemRecruitRecordDescribe7EntityRemark = null;
        java.lang.String describe4TextResourcesGetStringItemRecruitRecordDescribe4EntityApplyStatusDesc = null;
        java.lang.String describe2TextResourcesGetStringItemRecruitRecordDescribe2EntityApplyLevelName = null;
        RecruitListEntity entity = this.entity;
        java.lang.String entityGetApplyPhone = null;
        java.lang.String entityGetApplyName = null;
        java.lang.String nameTextResourcesGetStringItemRecruitRecordNameEntityApplyNameEntityApplyPhone = null;
        java.lang.String describe3TextResourcesGetStringItemRecruitRecordDescribe3EntityGmtCreatedTimeStr = null;
        java.lang.String entityGetApplyLevelName = null;
        java.lang.String entityGetStatusStr = null;
        java.lang.String entityGetProductName = null;
        java.lang.String entityGetRemark = null;
        java.lang.String describe5TextResourcesGetStringItemRecruitRecordDescribe5EntityStatusStr = null;
        java.lang.String entityGetApplyStatusDesc = null;
        java.lang.String entityGetAuditOpinion = null;

        // Either bit 0x1 or 0x2 rebuilds every text; there is no tracking per field, so setting
        // the entity again always reformats all eight strings.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null entity all getters are skipped and the locals stay null, yet every
            // resource string below is still formatted with those null arguments.
            if (entity != null) {
                // read entity.getApplyPhone
                entityGetApplyPhone = entity.getApplyPhone();
                // read entity.getGmtCreatedTimeStr
                entityGetGmtCreatedTimeStr = entity.getGmtCreatedTimeStr();
                // read entity.getStatusStr
                entityGetStatusStr = entity.getStatusStr();
                // read entity.getAuditOpinion
                entityGetAuditOpinion = entity.getAuditOpinion();
                // read entity.getApplyLevelName
                entityGetApplyLevelName = entity.getApplyLevelName();
                // read entity.getApplyStatusDesc
                entityGetApplyStatusDesc = entity.getApplyStatusDesc();
                // read entity.getApplyName
                entityGetApplyName = entity.getApplyName();
                // read entity.getRemark
                entityGetRemark = entity.getRemark();
                // read entity.getProductName
                entityGetProductName = entity.getProductName();
            }
            // read describe3Text.getResources() . getString ( R.string.item_recruit_record_describe3 , entity.getGmtCreatedTimeStr )
            describe3TextResourcesGetStringItemRecruitRecordDescribe3EntityGmtCreatedTimeStr = describe3Text.getResources().getString(R.string.item_recruit_record_describe3, entityGetGmtCreatedTimeStr);
            // read describe5Text.getResources() . getString ( R.string.item_recruit_record_describe5 , entity.getStatusStr )
            describe5TextResourcesGetStringItemRecruitRecordDescribe5EntityStatusStr = describe5Text.getResources().getString(R.string.item_recruit_record_describe5, entityGetStatusStr);
            // read describe6Text.getResources() . getString ( R.string.item_recruit_record_describe6 , entity.getAuditOpinion )
            describe6TextResourcesGetStringItemRecruitRecordDescribe6EntityAuditOpinion = describe6Text.getResources().getString(R.string.item_recruit_record_describe6, entityGetAuditOpinion);
            // read describe2Text.getResources() . getString ( R.string.item_recruit_record_describe2 , entity.getApplyLevelName )
            describe2TextResourcesGetStringItemRecruitRecordDescribe2EntityApplyLevelName = describe2Text.getResources().getString(R.string.item_recruit_record_describe2, entityGetApplyLevelName);
            // read describe4Text.getResources() . getString ( R.string.item_recruit_record_describe4 , entity.getApplyStatusDesc )
            describe4TextResourcesGetStringItemRecruitRecordDescribe4EntityApplyStatusDesc = describe4Text.getResources().getString(R.string.item_recruit_record_describe4, entityGetApplyStatusDesc);
            // read nameText.getResources() . getString ( R.string.item_recruit_record_name , entity.getApplyName , entity.getApplyPhone )
            nameTextResourcesGetStringItemRecruitRecordNameEntityApplyNameEntityApplyPhone = nameText.getResources().getString(R.string.item_recruit_record_name, entityGetApplyName, entityGetApplyPhone);
            // read describe7Text.getResources() . getString ( R.string.item_recruit_record_describe7 , entity.getRemark )
            describe7TextResourcesGetStringItemRecruitRecordDescribe7EntityRemark = describe7Text.getResources().getString(R.string.item_recruit_record_describe7, entityGetRemark);
            // read describe1Text.getResources() . getString ( R.string.item_recruit_record_describe1 , entity.getProductName )
            describe1TextResourcesGetStringItemRecruitRecordDescribe1EntityProductName = describe1Text.getResources().getString(R.string.item_recruit_record_describe1, entityGetProductName);
        }
        // Each text is written in the same pass that built it, using a string taken from that
        // view's own resources.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe6Text, describe6TextResourcesGetStringItemRecruitRecordDescribe6EntityAuditOpinion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextResourcesGetStringItemRecruitRecordNameEntityApplyNameEntityApplyPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe1Text, describe1TextResourcesGetStringItemRecruitRecordDescribe1EntityProductName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe2Text, describe2TextResourcesGetStringItemRecruitRecordDescribe2EntityApplyLevelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe3Text, describe3TextResourcesGetStringItemRecruitRecordDescribe3EntityGmtCreatedTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe4Text, describe4TextResourcesGetStringItemRecruitRecordDescribe4EntityApplyStatusDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe5Text, describe5TextResourcesGetStringItemRecruitRecordDescribe5EntityStatusStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe7Text, describe7TextResourcesGetStringItemRecruitRecordDescribe7EntityRemark);
        }
    }
    /**
     * Inflates into the given parent through DataBindingUtil, using the default binding component.
     */
    public static ItemRecruitRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecruitRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRecruitRecordBinding>inflate(inflater, R.layout.item_recruit_record, root, attachToRoot, bindingComponent);
    }
    public static ItemRecruitRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecruitRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the resulting root.
        return bind(inflater.inflate(R.layout.item_recruit_record, null, false), bindingComponent);
    }
    public static ItemRecruitRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecruitRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects a view inflated from another layout and a view with a null tag,
        // since equals returns false for null; the exception message includes the tag found.
        if ("layout/item_recruit_record_0".equals(view.getTag())) {
            return new ItemRecruitRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
