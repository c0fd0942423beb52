/*
 * Wraps the web view layout: its root, a web view and a progress bar, which callers drive directly
 * through the public fields. The class holds no variables, so setVariable rejects every id and a
 * rebind only clears dirtyFlags. Instances come from the static inflateView methods, or from
 * bindView, which checks the root's tag before constructing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.view.WebProgressBar;

public class BaseWebviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The two child views are found by id, the web view into slot 1 and the progress bar into slot
     * 2; slot 0 holds the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final RelativeLayout rootLayout;
    public final WebProgressBar progressBar;
    public final WebView webView;

    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.web_view_adv, 1);
        viewIdMap.put(R.id.web_progress, 2);
    }

    public BaseWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots in all; only the root's tag is cleared, and the children keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (WebProgressBar) bindings[2];
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this class uses; hasPendingBindings reports true until a
            // rebind clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so any call returns false and changes nothing.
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
            // Takes and clears the flags under the lock; with no expressions to evaluate, nothing
            // else happens.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static BaseWebviewBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseWebviewBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseWebviewBinding inflateView(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag.
        return inflateView(inflater.inflate(R.layout.layout_base_webview, null, false), bindingComponent);
    }

    public static BaseWebviewBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BaseWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_base_webview, root, attachToRoot, bindingComponent);
    }

    public static BaseWebviewBinding bindView(View view) {
        return inflateView(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseWebviewBinding inflateView(View view, DataBindingComponent bindingComponent) {
        // A root without the expected layout tag is rejected with a RuntimeException that reports
        // the tag it did carry.
        if (!"layout/layout_base_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseWebviewBinding(bindingComponent, view);
    }
}
