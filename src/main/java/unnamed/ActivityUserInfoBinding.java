/*
 * Connects the user-info screen layout to a User object. The constructor pulls every view out of
 * the inflated tree by slot index, and setUser marks a dirty bit and schedules a rebind. When the
 * rebind runs, executeBindings copies the user's phone, name, referrer agent name, sex text and
 * nickname into five text views, then runs the included title bar's binding. The dirty bits live
 * in one long guarded by this object's monitor: 0x4 means refresh everything, 0x2 means a new
 * user, and 0x1 means the title bar signalled a change. The static inflate and bind methods are
 * the entry points.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.User;

public class ActivityUserInfoBinding extends ViewDataBinding {

    /**
     * Declares one included layout, placed under slot 0 (the root) and stored in slot 6; its
     * binding becomes titleBar.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS;

    /**
     * Maps view ids to binding slots 7 to 16. Slots 1 to 5 are absent here and are the views whose
     * tags are cleared in the constructor.
     */
    private static final SparseIntArray VIEW_IDS;

    public final ImageView avatarNext;

    public final ImageView header;

    public final RelativeLayout headerLayout;

    private final LinearLayout rootLayout;

    public final TextView phoneText;

    public final TextView nameText;

    public final RelativeLayout nameLayout;

    public final ImageView orderNext;

    public final TextView referrerAgentText;

    public final TextView sexText;

    public final RelativeLayout sexLayout;

    public final TopTitleBarBinding titleBar;

    public final TextView userApproveDone;

    public final TextView userApproveStatus;

    public final TextView wechatNickText;

    public final RelativeLayout wxLayout;

    public final ImageView wxNext;

    /**
     * Changed only through setUser; executeBindings reads it once into a local, so the whole pass
     * sees one user.
     */
    private User mUser;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x4
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(17);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"top_title_bar"}, new int[] { 6 }, new int[] {
                R.layout.top_title_bar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.header_layout, 7);
        VIEW_IDS.put(R.id.avatar_next, 8);
        VIEW_IDS.put(R.id.header, 9);
        VIEW_IDS.put(R.id.name_layout, 10);
        VIEW_IDS.put(R.id.user_approve_status, 11);
        VIEW_IDS.put(R.id.user_approve_done, 12);
        VIEW_IDS.put(R.id.sex_layout, 13);
        VIEW_IDS.put(R.id.order_next, 14);
        VIEW_IDS.put(R.id.wx_layout, 15);
        VIEW_IDS.put(R.id.wx_next, 16);
    }

    public ActivityUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields. The title bar is local field 0, and
        // onFieldChange dispatches on that id.
        super(bindingComponent, root, 1);
        // Walks the tree once and returns 17 slots: 0 is the root, 1 to 5 are the text views
        // driven by the user, 6 is the included bar, and 7 to 16 are the views listed in VIEW_IDS.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17,
                INCLUDED_LAYOUTS, VIEW_IDS);
        this.avatarNext = (ImageView) bindings[8];
        this.header = (ImageView) bindings[9];
        this.headerLayout = (RelativeLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The lookup tag is cleared on each view that mapBindings found by tag, so it no longer
        // holds the binding's marker.
        this.rootLayout.setTag(null);
        this.phoneText = (TextView) bindings[4];
        this.phoneText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.nameLayout = (RelativeLayout) bindings[10];
        this.orderNext = (ImageView) bindings[14];
        this.referrerAgentText = (TextView) bindings[5];
        this.referrerAgentText.setTag(null);
        this.sexText = (TextView) bindings[2];
        this.sexText.setTag(null);
        this.sexLayout = (RelativeLayout) bindings[13];
        this.titleBar = (TopTitleBarBinding) bindings[6];
        // Links the included bar to this binding as its container.
        setContainedBinding(this.titleBar);
        this.userApproveDone = (TextView) bindings[12];
        this.userApproveStatus = (TextView) bindings[11];
        this.wechatNickText = (TextView) bindings[3];
        this.wechatNickText.setTag(null);
        this.wxLayout = (RelativeLayout) bindings[15];
        this.wxNext = (ImageView) bindings[16];
        setRootTag(root);
        // Marks everything dirty so that the first pass writes the texts even before a user is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 lies inside the 0x6 mask, so the next executeBindings
            // refreshes all five texts.
            mDirtyFlags = 0x4L;
        }
        // The included bar keeps its own dirty state, so it has to be invalidated separately.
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
        // A pending change in the included bar also counts, even when this binding's own flags are
        // zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // user variable
            case 33:
                // 33 is the same id that setUser passes to notifyPropertyChanged. Any other id
                // returns false, which means not handled.
                setUser((User) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(User user) {
        // The field is written outside the lock; only the dirty bit update is synchronized.
        this.mUser = user;
        synchronized (this) {
            // ORed so that an earlier bit survives. For example, 0x4 | 0x2 gives 0x6, which still
            // leads to a single refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        // Only schedules executeBindings; the views change on the next rebind pass, not during
        // this call.
        super.requestRebind();
    }

    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar. Any other id falls through and returns false.
                return onTitleBarChange((TopTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChange(TopTitleBarBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 lies outside the 0x6 mask, so this change alone leaves the five text
                    // views untouched and is acted on only through executeBindingsOn(titleBar).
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
            // The flags are copied and cleared under the lock, so bits set while the views update
            // start another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String wechatNickUserWechatNick = null;
        java.lang.String nameUserName = null;
        java.lang.String referrerAgentNameUserReferrerAgentName = null;
        java.lang.String phoneUserPhone = null;
        java.lang.String sexStrUserSexStr = null;
        com.solvozo.solvozo.common.entity.User user = mUser;

        // A new user (0x2 & 0x6 = 0x2) and a full refresh (0x4 & 0x6 = 0x4) both pass this test.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null user every string stays null, and the texts are set to null.
                if (user != null) {
                    // read user.wechatNick
                    wechatNickUserWechatNick = user.getWechatNick();
                    // read user.name
                    nameUserName = user.getName();
                    // read user.referrerAgentName
                    referrerAgentNameUserReferrerAgentName = user.getReferrerAgentName();
                    // read user.phone
                    phoneUserPhone = user.getPhone();
                    // read user.sexStr
                    sexStrUserSexStr = user.getSexStr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phoneUserPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.referrerAgentText, referrerAgentNameUserReferrerAgentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sexText, sexStrUserSexStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.wechatNickText, wechatNickUserWechatNick);
        }
        // Runs whatever bits were set, so the bar's own pending changes are applied in the same
        // pass.
        executeBindingsOn(titleBar);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and hands off to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation by layout id returns the binding registered for activity_user_info, and the
        // cast relies on that mapping.
        return (ActivityUserInfoBinding)DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }

    public static ActivityUserInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, including a null tag, fails here before any lookup is done.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
}
