/*
 * Binds the login layout: it wraps the layout's views, including an included title-bar binding,
 * and recomputes two view properties from two Integer state values. The setters record which state
 * changed in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those
 * flags, enables the login button when the two values sum to 15, hides the hint image when the
 * code state is zero, and then runs the title bar's own bindings. Instances come from the static
 * inflate and bind factories, which require the root view to carry this layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that slot 3 holds the included title bar layout, which is placed under the
     * root view in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 4 to 7, so views that have ids but no bound expressions can still
     * be fetched.
     */
    private static final SparseIntArray sViewsWithIds;
    private Integer mobileState;
    private Integer codeState;
    /**
     * Bit 0x1 marks a mobileState change, 0x2 a codeState change and 0x4 a full invalidation;
     * starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1;
    public final EditText codeEditText;
    public final TextView helpText;
    public final TextView loginButton;
    public final ImageView hintImage;
    private final TopTitleBarBinding topTitleBar;
    private final LinearLayout rootLayout;
    public final EditText mobileEditText;
    public final TextView sendCodeText;

    static {
        // Eight slots: 0 is the root, 1 and 2 are the views updated in executeBindings, 3 is the
        // include, and 4 to 7 are the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{3}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mobile, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.sendCode, 6);
        sViewsWithIds.put(R.id.help_tv, 7);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills each slot; the casts below rely on these
        // slot numbers matching the static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.codeEditText = (EditText) bindings[5];
        this.helpText = (TextView) bindings[7];
        this.loginButton = (TextView) bindings[2];
        // Each bound view has its lookup tag cleared once it has been found.
        this.loginButton.setTag(null);
        this.hintImage = (ImageView) bindings[1];
        this.hintImage.setTag(null);
        this.topTitleBar = (TopTitleBarBinding) bindings[3];
        // Registering the include lets this binding track and drive the title bar's rebinds.
        setContainedBinding(this.topTitleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileEditText = (EditText) bindings[4];
        this.sendCodeText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and 0x6 masks in executeBindings, so every view is
            // refreshed.
            mDirtyFlags = 0x4L;
        }
        topTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts even when this binding's own flags are clear.
        if (topTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 1 and 17; any other id changes nothing. A value that is not an
        // Integer makes the cast throw.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setMobileState((Integer) variable);
                break;
            case 17:
                setCodeState((Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMobileState(Integer MobileState) {
        this.mobileState = MobileState;
        synchronized (this) {
            // 0x1 is inside the 0x7 mask but not the 0x6 mask, so a mobile change refreshes only
            // the login button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public Integer getMobileState() {
        return this.mobileState;
    }

    public void setCodeState(Integer CodeState) {
        this.codeState = CodeState;
        synchronized (this) {
            // 0x2 matches both masks, so a code change refreshes both the button and the hint
            // image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public Integer getCodeState() {
        return this.codeState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so there is never a change to report here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a setter that runs meanwhile sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Integer mobileState = this.mobileState;
        final Integer codeState = this.codeState;
        int codeStateValue = 0;
        int mobileStateValue = 0;
        boolean loginEnabled = false;
        boolean codeStateEmpty = false;
        int hintImageVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null state into 0, so an unset value counts as zero.
            mobileStateValue = DynamicUtil.safeUnbox(mobileState);
            codeStateValue = DynamicUtil.safeUnbox(codeState);
            // Example: mobileState 10 and codeState 5 sum to 15 and enable the button; 10 and 0
            // give 10, which disables the button and also hides the hint image.
            loginEnabled = mobileStateValue + codeStateValue == 15;
            codeStateEmpty = codeStateValue == 0;
            if ((dirtyFlags & 0x6L) != 0) {
                if (codeStateEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // 4 is View.INVISIBLE
            if (codeStateEmpty) {
                hintImageVisibility = 4;
            } else {
                hintImageVisibility = 0;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.loginButton.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.hintImage.setVisibility(hintImageVisibility);
        }
        // The title bar binds after this layout's views have been updated.
        executeBindingsOn(topTitleBar);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, raises a RuntimeException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
