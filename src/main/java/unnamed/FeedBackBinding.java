/*
 * Binds the feedback layout: a root linear layout, an included title bar and an EditText exposed
 * as editText. There are no variables or observed fields, so the binding work is only marking
 * itself dirty and cascading into the title bar. Callers get instances through inflate or bind,
 * and bind accepts only a view tagged for this layout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class FeedBackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots: root 0, title bar 1, edit text 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id edit maps to slot 2, which the constructor reads as editText.
        sViewsWithIds.put(R.id.edit, 2);
    }

    private long mDirtyFlags = -1L;
    public final android.widget.EditText editText;
    private final TopTitleBarBinding titleBar;
    private final android.widget.LinearLayout rootLayout;

    public FeedBackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editText = (android.widget.EditText) bindings[2];
        this.titleBar = (TopTitleBarBinding) bindings[1];
        // The title bar stays private; it is reached only through this binding's invalidate and
        // execute cascade.
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding sets.
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar is reported as pending work for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because the layout declares none.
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
            // Clears the pending state under the lock before the title bar's bindings run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    public static FeedBackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedBackBinding inflate(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup root, boolean attachToRoot,
                                          android.databinding.DataBindingComponent bindingComponent) {
        return (FeedBackBinding) android.databinding.DataBindingUtil.<FeedBackBinding>inflate(inflater, R.layout.activity_feed_back, root, attachToRoot, bindingComponent);
    }

    public static FeedBackBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedBackBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and with no parent, so no parent layout params are applied; bind then
        // validates the tag.
        return bind(inflater.inflate(R.layout.activity_feed_back, null, false), bindingComponent);
    }

    public static FeedBackBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedBackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with a different tag, or none, is rejected with a RuntimeException naming the tag
        // that was found.
        if (!"layout/activity_feed_back_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedBackBinding(bindingComponent, view);
    }
}
