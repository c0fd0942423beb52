/*
 * Wraps the team manager layout and exposes an image and two labels, for level and count, as
 * public fields that callers set themselves. With no variables declared, setVariable rejects every
 * id and executeBindings merely clears the dirty flag that invalidateAll set. The static
 * inflateView methods inflate the layout, and bindView wraps an existing root after checking its
 * tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class TeamManagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the image, level and count ids to slots 1, 2 and 3.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final RelativeLayout rootLayout;
    public final ImageView managerImage;
    public final TextView levelText;
    public final TextView numText;

    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.team_manager_iv, 1);
        viewIdMap.put(R.id.team_manager_level, 2);
        viewIdMap.put(R.id.team_manager_num, 3);
    }

    public TeamManagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots; slot 0 is the private root RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the three children are reached by id.
        this.rootLayout.setTag(null);
        this.managerImage = (ImageView) bindings[1];
        this.levelText = (TextView) bindings[2];
        this.numText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The sole flag bit, consumed by the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while that bit remains set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Atomically takes and clears the flags; there are no views to update.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static TeamManagerBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TeamManagerBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TeamManagerBinding inflateView(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then verifies the root tag.
        return inflateView(inflater.inflate(R.layout.layout_team_manager, null, false), bindingComponent);
    }

    public static TeamManagerBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TeamManagerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_team_manager, root, attachToRoot, bindingComponent);
    }

    public static TeamManagerBinding bindView(View view) {
        return inflateView(view, DataBindingUtil.getDefaultComponent());
    }

    public static TeamManagerBinding inflateView(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, including one with a null tag, with a
        // RuntimeException.
        if (!"layout/layout_team_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeamManagerBinding(bindingComponent, view);
    }
}
