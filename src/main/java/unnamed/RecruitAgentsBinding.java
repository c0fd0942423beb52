/*
 * Gives typed access to the views of the fragment_recruit_agents layout: the level name text, the
 * loading layout, the native bar frame and the list. Static inflate and bind methods create the
 * binding, and bind checks the layout tag first. The constructor fills the fields from the slots
 * that viewsWithIds assigns. There are no layout variables, so executeBindings only clears the
 * dirty flags and setVariable refuses every id.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;

public class RecruitAgentsBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and these ids fill slots 1 to 4 of a five-slot array.
        viewsWithIds.put(R.id.loadingLayout, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.level_name, 3);
        viewsWithIds.put(R.id.native_bar, 4);
    }

    public final TextView levelName;
    public final LoadingProgressLayout loadingLayout;
    public final FrameLayout nativeBar;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    /**
     * Set to 1 by invalidateAll and cleared by executeBindings; hasPendingBindings reports whether
     * it is nonzero.
     */
    private long dirtyFlags;

    public RecruitAgentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll replaces them with 1 a few lines below.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.levelName = (TextView) bindings[3];
        this.loadingLayout = (LoadingProgressLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag from the root after bind has checked it.
        this.rootLayout.setTag(null);
        this.nativeBar = (FrameLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // Queues the first rebind; with nothing to bind, that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock keeps the reset from interleaving with invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static RecruitAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id.
        return (RecruitAgentsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_recruit_agents, root, attachToRoot, bindingComponent);
    }

    public static RecruitAgentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitAgentsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_recruit_agents, null, false), bindingComponent);
    }

    public static RecruitAgentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitAgentsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_recruit_agents carries this tag; any other tag, null included,
        // throws.
        if ("layout/fragment_recruit_agents_0".equals(view.getTag())) {
            return new RecruitAgentsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
