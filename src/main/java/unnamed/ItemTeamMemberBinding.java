/*
 * Holds references to the root RelativeLayout and three child views of the item_team_member
 * layout, with no bound variables or expressions. All three children are looked up by view id.
 * setVariable accepts no id and executeBindings only clears the dirty flags, so callers fill the
 * views themselves through the public fields. The static inflate and bind methods create the
 * object and check that the root carries the layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ItemTeamMemberBinding extends ViewDataBinding {

    public final View teamMemberLine;
    public final TextView teamMemberName;
    public final TextView teamMemberNum;
    private final RelativeLayout rootLayout;
    /**
     * Only bit 0x1, set by invalidateAll, is ever marked; the initial -1 lasts until the
     * constructor resets it.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 1 to 3 of the mapBindings array are filled from these ids; slot 0 is the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.team_member_line, 1);
        VIEWS_WITH_IDS.put(R.id.team_member_num, 2);
        VIEWS_WITH_IDS.put(R.id.team_member_name, 3);
    }
    public ItemTeamMemberBinding(DataBindingComponent bindingComponent, View root) {
        // The count 0 reserves no observed fields, so onFieldChange is never given anything to
        // handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.teamMemberLine = (android.view.View) bindings[1];
        this.teamMemberName = (android.widget.TextView) bindings[3];
        this.teamMemberNum = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // The first pass only clears the flags, since no view content is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // Returns false for every variable id and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock so hasPendingBindings reports false after this
        // pass; no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTeamMemberBinding>inflate(inflater, R.layout.item_team_member, root, attachToRoot, bindingComponent);
    }
    public static ItemTeamMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTeamMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_team_member, null, false), bindingComponent);
    }
    public static ItemTeamMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTeamMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly the layout tag, including a null tag, makes this throw.
        if ("layout/item_team_member_0".equals(view.getTag())) {
            return new ItemTeamMemberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
