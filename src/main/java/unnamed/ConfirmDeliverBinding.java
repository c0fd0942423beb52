/*
 * Binds the delivery-confirmation layout to a ConfirmDeliverPresenterImpl and a Boolean enabled
 * flag. Each setter records its value, ORs in a dirty bit (0x1 for the presenter, 0x2 for enabled)
 * and requests a rebind; a full invalidation uses bit 0x4. executeBindings later takes a snapshot
 * of those bits and updates only the views each bit affects. The enabled flag drives the confirm
 * button's enabled state and the error layout's visibility. The presenter is wrapped in two
 * reusable click listeners for the confirm and cancel buttons, and the included title bar is
 * executed last on every pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class ConfirmDeliverBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots: root 0, cancel button 1, error layout 2, confirm button 3, title bar 4, and
        // the three id-only views 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{4}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirm_deliver_product_info_layout, 5);
        sViewsWithIds.put(R.id.confirm_deliver_error_1, 6);
        sViewsWithIds.put(R.id.confirm_deliver_error_2, 7);
    }

    private long mDirtyFlags = -1L;
    public final android.widget.TextView confirmButton;
    public final android.widget.TextView errorText1;
    public final android.widget.TextView errorText2;
    public final android.widget.LinearLayout productInfoLayout;
    /**
     * Written only through setViewModel and read once per pass in executeBindings.
     */
    private ConfirmDeliverPresenterImpl viewModel;
    /**
     * A boxed Boolean, so it can be null; executeBindings treats null as false.
     */
    private java.lang.Boolean enabled;
    /**
     * Created on the first pass that has a presenter and reused after that; setValue points it at
     * the current presenter.
     */
    private FirstClickListener firstClickListener;
    private SecondClickListener secondClickListener;
    public final android.widget.TextView cancelButton;
    private final TopTitleBarBinding titleBar;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout errorLayout;

    public ConfirmDeliverBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.confirmButton = (android.widget.TextView) bindings[3];
        // The confirm button, cancel button and error layout are updated in executeBindings, so
        // their mapping tags are cleared once they have been read.
        this.confirmButton.setTag(null);
        this.errorText1 = (android.widget.TextView) bindings[6];
        this.errorText2 = (android.widget.TextView) bindings[7];
        this.productInfoLayout = (android.widget.LinearLayout) bindings[5];
        this.cancelButton = (android.widget.TextView) bindings[1];
        this.cancelButton.setTag(null);
        this.titleBar = (TopTitleBarBinding) bindings[4];
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLayout = (android.widget.LinearLayout) bindings[2];
        this.errorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 intersects both the 0x5 and 0x6 masks in executeBindings, so a full invalidation
            // refreshes every bound view.
            mDirtyFlags = 0x4L;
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 18 routes to setViewModel and is also the id that setViewModel notifies. A value
            // of the wrong type throws ClassCastException.
            case 18:
                setViewModel((ConfirmDeliverPresenterImpl) variable);
                break;
            case 28:
                setEnabled((java.lang.Boolean) variable);
                break;
            default:
                // An unknown id returns false, so the caller can tell the variable was not
                // accepted.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ConfirmDeliverPresenterImpl ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // ORs rather than assigns, so a pending enabled change or full invalidation is kept
            // alongside this one.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that id 18 changed before the rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public ConfirmDeliverPresenterImpl getViewModel() {
        return viewModel;
    }

    public void setEnabled(java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public java.lang.Boolean getEnabled() {
        return enabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmDeliverPresenterImpl viewModel = this.viewModel;
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        java.lang.Boolean enabled = this.enabled;
        boolean enabledBoolean = false;
        SecondClickListener viewModelSecondClickListenerAndroidViewViewOnClickListener = null;
        FirstClickListener viewModelFirstClickListenerAndroidViewViewOnClickListener = null;

        // Runs when the presenter changed or on a full invalidation (bits 0x1 or 0x4). With a null
        // presenter both listener locals stay null, so both buttons lose their listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                if (firstClickListener == null) {
                    firstClickListener = new FirstClickListener();
                }
                // For a non-null presenter, setValue returns the same listener object, so no new
                // listener is allocated on each rebind.
                viewModelFirstClickListenerAndroidViewViewOnClickListener = firstClickListener.setValue(viewModel);
                if (secondClickListener == null) {
                    secondClickListener = new SecondClickListener();
                }
                viewModelSecondClickListenerAndroidViewViewOnClickListener = secondClickListener.setValue(viewModel);
            }
        }
        // Runs when enabled changed or on a full invalidation (bits 0x2 or 0x4). Example: after
        // setEnabled(true) the flags are 0x2. Since 0x2 & 0x6 is non-zero, the button is enabled
        // and the error layout becomes GONE. Since 0x2 & 0x5 is 0, the listeners stay as they
        // were.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null value disables the confirm
            // button and shows the error layout.
            enabledBoolean = android.databinding.DynamicUtil.safeUnbox(enabled);
            if ((dirtyFlags & 0x6L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the error layout is hidden while the button is enabled
            viewModelEnabledViewGONEViewVISIBLE = ((enabledBoolean) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmButton.setEnabled(enabledBoolean);
            this.errorLayout.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The confirm button calls the presenter's onDeliverClick; the cancel button calls its
            // onSelectAgentClick.
            this.confirmButton.setOnClickListener(viewModelSecondClickListenerAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(viewModelFirstClickListenerAndroidViewViewOnClickListener);
        }
        // The title bar's own pending bindings run after this layout's views have been updated.
        executeBindingsOn(titleBar);
    }

    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener {
        private ConfirmDeliverPresenterImpl value;

        /**
         * Because it returns null for a null presenter, the caller can pass the result straight to
         * setOnClickListener, which clears the listener.
         */
        public FirstClickListener setValue(ConfirmDeliverPresenterImpl value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after setValue received a non-null
            // presenter.
            this.value.onSelectAgentClick(arg0);
        }
    }

    public static class SecondClickListener implements android.view.View.OnClickListener {
        private ConfirmDeliverPresenterImpl value;

        public SecondClickListener setValue(ConfirmDeliverPresenterImpl value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on the confirm button to the stored presenter's onDeliverClick.
            this.value.onDeliverClick(arg0);
        }
    }

    public static ConfirmDeliverBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmDeliverBinding inflate(android.view.LayoutInflater inflater,
                                                android.view.ViewGroup root, boolean attachToRoot,
                                                android.databinding.DataBindingComponent bindingComponent) {
        return (ConfirmDeliverBinding) android.databinding.DataBindingUtil.<ConfirmDeliverBinding>inflate(inflater, R.layout.activity_confirm_deliver, root, attachToRoot, bindingComponent);
    }

    public static ConfirmDeliverBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmDeliverBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_confirm_deliver, null, false), bindingComponent);
    }

    public static ConfirmDeliverBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmDeliverBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, fails with a RuntimeException before any mapping happens.
        if (!"layout/activity_confirm_deliver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfirmDeliverBinding(bindingComponent, view);
    }
}
