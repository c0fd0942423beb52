/*
 * Binds the user-center fragment layout. The constructor maps the inflated view tree into a
 * 13-slot array, copies each slot into a typed view field, and links the nested title-bar binding
 * found at slot 1. The layout declares no variables. Invalidation, pending checks and execution
 * therefore only reset this object's dirty flag and pass the same call on to the nested binding.
 * The static inflate and bind methods all end in the constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class FragmentUserCenterBinding extends ViewDataBinding {

    /**
     * Created by mapBindings from the sIncludes entry. Every invalidate, pending check and execute
     * in this class is passed on to it, because its dirty state is kept apart from this object's.
     */
    private final TopTitleBarBinding topTitleBarBinding;
    private final LinearLayout rootLayout;
    public final RelativeLayout customerServiceLayout;
    public final ImageView header;
    public final RelativeLayout headerLayout;
    public final FrameLayout helpLayout;
    public final RelativeLayout incentiveSchemeLayout;
    public final LinearLayout memberLayout;
    public final TextView name;
    public final ImageView rewardIcon;
    public final FrameLayout scanLayout;
    public final TextView systemSettingLayout;
    public final LinearLayout wealthLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the full-rebind bit 0x1. It is only touched inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 13 slots match the count given to mapBindings. The include entry says the view in
        // slot 0 holds a top_title_bar layout whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id rather than by binding tag, each mapped to its array slot:
        // header_layout goes to slot 2, and so on up to system_setting_layout in slot 12.
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.member_layout, 5);
        sViewsWithIds.put(R.id.wealth_layout, 6);
        sViewsWithIds.put(R.id.incentive_scheme_layout, 7);
        sViewsWithIds.put(R.id.reward_icon, 8);
        sViewsWithIds.put(R.id.customer_service_layout, 9);
        sViewsWithIds.put(R.id.help_layout, 10);
        sViewsWithIds.put(R.id.scan_layout, 11);
        sViewsWithIds.put(R.id.system_setting_layout, 12);
    }

    public FragmentUserCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below must agree with the view type in the layout, or construction fails with
        // a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.customerServiceLayout = (RelativeLayout) bindings[9];
        this.header = (ImageView) bindings[3];
        this.headerLayout = (RelativeLayout) bindings[2];
        this.helpLayout = (FrameLayout) bindings[10];
        this.incentiveSchemeLayout = (RelativeLayout) bindings[7];
        this.topTitleBarBinding = (TopTitleBarBinding) bindings[1];
        // Makes this binding the container of the title-bar binding, so the child's rebind
        // requests go through this one.
        setContainedBinding(this.topTitleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings relied on. setRootTag then records this binding on the
        // root view so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        this.memberLayout = (LinearLayout) bindings[5];
        this.name = (TextView) bindings[4];
        this.rewardIcon = (ImageView) bindings[8];
        this.scanLayout = (FrameLayout) bindings[11];
        this.systemSettingLayout = (TextView) bindings[12];
        this.wealthLayout = (LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        topTitleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is still pending when the title bar has work, even if this layout's own flag
        // is already zero.
        if (topTitleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected with false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock the invalidate path uses. Nothing
            // here reads them, so the only real work is the nested binding's pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitleBarBinding);
    }

    public static FragmentUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUserCenterBinding>inflate(inflater, R.layout.fragment_user_center, root, attachToRoot, bindingComponent);
    }

    public static FragmentUserCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root through bind. The overload above leaves
        // both steps to DataBindingUtil.
        return bind(inflater.inflate(R.layout.fragment_user_center, null, false), bindingComponent);
    }

    public static FragmentUserCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string. Any other tag, including null, throws, and
        // the message includes the tag that was actually found.
        if (!"layout/fragment_user_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserCenterBinding(bindingComponent, view);
    }

}
