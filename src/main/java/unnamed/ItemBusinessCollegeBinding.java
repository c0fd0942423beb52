/*
 * Binds a business-college list item. The constructor maps six slots into typed fields: the icon
 * and audio images, the title and time texts, a divider line, and the root layout. No variables
 * are declared, so invalidating and executing only set and clear one dirty bit, and the views'
 * content is left to calling code.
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

public class ItemBusinessCollegeBinding extends ViewDataBinding {

    public final ImageView audio;
    public final ImageView icon;
    public final View line;
    private final RelativeLayout rootLayout;
    public final TextView time;
    public final TextView title;
    /**
     * Holds all bits until construction, then only 0x1 until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The field names differ from the ids: item_business_college_iv in slot 1 becomes icon,
        // _tv in slot 2 becomes title, _time in slot 3 becomes time, _audio in slot 4 becomes
        // audio, and _line in slot 5 becomes line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_business_college_iv, 1);
        sViewsWithIds.put(R.id.item_business_college_tv, 2);
        sViewsWithIds.put(R.id.item_business_college_time, 3);
        sViewsWithIds.put(R.id.item_business_college_audio, 4);
        sViewsWithIds.put(R.id.item_business_college_line, 5);
    }

    public ItemBusinessCollegeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots cover the root plus the five id-mapped views. The casts below must match the
        // layout's view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.audio = (ImageView) bindings[4];
        this.icon = (ImageView) bindings[1];
        this.line = (View) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Frees the root's tag so setRootTag can store this binding on the view.
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit the class uses. Setting it makes hasPendingBindings return true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused with false.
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
        // Clears the pending state under the lock. With no expressions to evaluate, nothing else
        // happens in the pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemBusinessCollegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBusinessCollegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBusinessCollegeBinding>inflate(inflater, R.layout.item_business_college, root, attachToRoot, bindingComponent);
    }

    public static ItemBusinessCollegeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment, then checks the result through bind.
     */
    public static ItemBusinessCollegeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_business_college, null, false), bindingComponent);
    }

    public static ItemBusinessCollegeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBusinessCollegeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Ensures the view was inflated from item_business_college: the tag must match this string
        // exactly, and a mismatch, including null, throws with the tag that was found.
        if (!"layout/item_business_college_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBusinessCollegeBinding(bindingComponent, view);
    }

}
