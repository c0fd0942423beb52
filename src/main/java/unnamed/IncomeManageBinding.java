/*
 * Binds the income-management layout: a swipe-refresh container, money and read text views, a line
 * view and an included title bar. Unlike some of the other bindings in this document, the title
 * bar here is both public and observed. A field-0 change from it sets dirty bit 0x1, while a full
 * invalidation sets 0x2. No variables are declared, so executeBindings only clears the flags and
 * runs the title bar's bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class IncomeManageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root 0, title bar 1, swipe-refresh layout 2, and the income views 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.income_manage_layout, 3);
        sViewsWithIds.put(R.id.income_manage_money, 4);
        sViewsWithIds.put(R.id.income_manage_line, 5);
        sViewsWithIds.put(R.id.income_manage_read, 6);
    }

    private long mDirtyFlags = -1L;
    public final android.widget.LinearLayout incomeLayout;
    public final android.view.View incomeLine;
    public final android.widget.TextView incomeMoneyText;
    public final android.widget.TextView incomeReadText;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Public, so callers can configure the title bar directly; it also fills observed local field
     * slot 0.
     */
    public final TopTitleBarBinding titleBar;

    public IncomeManageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the title bar, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.incomeLayout = (android.widget.LinearLayout) bindings[3];
        // Typed as a plain View, so the cast accepts whatever view sits in slot 5.
        this.incomeLine = (android.view.View) bindings[5];
        this.incomeMoneyText = (android.widget.TextView) bindings[4];
        this.incomeReadText = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.titleBar = (TopTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from the title bar is replaced by the
            // full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        // The included title bar is invalidated too, so it rebinds along with this layout.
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
        // Pending work in the title bar counts as pending work for this binding.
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
        // Only local field 0, the title bar, is handled; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((TopTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(TopTitleBarBinding TitleBar, int fieldId) {
        // Field id 0 sets bit 0x1 and reports the change as handled; other field ids are ignored.
        // Example: a field-0 change on an idle binding moves the flags from 0 to 0x1, so
        // hasPendingBindings returns true until the next executeBindings.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears all bits under the lock; the only work that follows is the title bar's
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    public static IncomeManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static IncomeManageBinding inflate(android.view.LayoutInflater inflater,
                                              android.view.ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        return (IncomeManageBinding) android.databinding.DataBindingUtil.<IncomeManageBinding>inflate(inflater, R.layout.activity_income_manage, root, attachToRoot, bindingComponent);
    }

    public static IncomeManageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static IncomeManageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_income_manage, null, false), bindingComponent);
    }

    public static IncomeManageBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static IncomeManageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, fails with a RuntimeException before any views are mapped.
        if (!"layout/activity_income_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncomeManageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
