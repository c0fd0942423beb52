/*
 * Binds the course-detail layout, which holds a web view and two included layouts: a title bar and
 * a music player. The music player is also observed. A change it reports as field 0 sets dirty bit
 * 0x1, while a full invalidation sets bit 0x2 and cascades into both includes. No variables are
 * declared, so executeBindings only runs the two contained bindings, title bar first.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class CourseDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, title bar 1, music player 2, web view 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit under the root at index 0. The layout names, slots and layout ids must
        // line up pairwise.
        sIncludes.setIncludes(0, new String[]{"top_title_bar", "layout_music_play"}, new int[]{1, 2}, new int[]{R.layout.top_title_bar, R.layout.layout_music_play});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseWebView, 3);
    }

    private long mDirtyFlags = -1L;
    public final com.solvozo.solvozo.common.view.BaseWebView webView;
    public final MusicPlayBinding musicPlayer;
    private final TopTitleBarBinding titleBar;
    private final android.widget.LinearLayout rootLayout;

    public CourseDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the music player, which onFieldChange receives
        // as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.webView = (com.solvozo.solvozo.common.view.BaseWebView) bindings[3];
        this.musicPlayer = (MusicPlayBinding) bindings[2];
        // Unlike the title bar, the music player is public, so callers can work with it directly.
        setContainedBinding(this.musicPlayer);
        this.titleBar = (TopTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from the music player is replaced by the
            // full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        // Both includes must be invalidated; otherwise either would keep its old bindings after a
        // full refresh.
        musicPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending work for this one.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (musicPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other local field id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMusicPlayer((MusicPlayBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMusicPlayer(MusicPlayBinding MusicPlayer, int fieldId) {
        // Only field id 0 from the music player marks this binding dirty; returning true reports
        // that the change was handled.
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
            // Takes a snapshot of the flags and clears them under the lock. Here that only resets
            // the pending state before the includes run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
        executeBindingsOn(musicPlayer);
    }

    public static CourseDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CourseDetailBinding inflate(android.view.LayoutInflater inflater,
                                              android.view.ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        return (CourseDetailBinding) android.databinding.DataBindingUtil.<CourseDetailBinding>inflate(inflater, R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
    }

    public static CourseDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CourseDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_course_detail, null, false), bindingComponent);
    }

    public static CourseDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CourseDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag, or has no tag, makes construction fail with a
        // RuntimeException.
        if (!"layout/activity_course_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): musicPlayer
        flag 1 (0x2L): null
    flag mapping end*/
}
