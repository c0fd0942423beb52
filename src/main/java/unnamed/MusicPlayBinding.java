/*
 * Wraps the music player layout and exposes its play button, title container, scrolling title,
 * seek bar and start and end time labels as public fields that callers update themselves. No
 * variables or expressions exist, so the dirty-flag cycle only sets bit 0x1 on invalidateAll and
 * clears it in executeBindings. Construction goes through the static inflateView methods or
 * bindView, and both end in a tag check on the root.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.view.MarqueeTextView;

public class MusicPlayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each of the six child views is looked up by id: play 1, title layout 2, title 3, progress 4,
     * start time 5, end time 6.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final RelativeLayout rootLayout;
    public final TextView endTimeText;
    public final ImageView playButton;
    public final SeekBar progressBar;
    public final TextView startTimeText;
    public final MarqueeTextView titleText;
    public final FrameLayout titleLayout;

    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.layout_music_play, 1);
        viewIdMap.put(R.id.layout_music_title_layout, 2);
        viewIdMap.put(R.id.layout_music_title, 3);
        viewIdMap.put(R.id.layout_music_progress, 4);
        viewIdMap.put(R.id.layout_music_start_time, 5);
        viewIdMap.put(R.id.layout_music_end_time, 6);
    }

    public MusicPlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the root RelativeLayout, and the rest follow viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.endTimeText = (TextView) bindings[6];
        this.playButton = (ImageView) bindings[1];
        this.progressBar = (SeekBar) bindings[4];
        this.startTimeText = (TextView) bindings[5];
        this.titleText = (MarqueeTextView) bindings[3];
        this.titleLayout = (FrameLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root has its tag cleared; the children are reached by id and keep whatever tags
        // they carry.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit makes hasPendingBindings true until the next rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the rebind that clears the flag.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passed 0), so this never requests
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and the field cleared together under the lock; nothing is
            // bound afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static MusicPlayBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MusicPlayBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MusicPlayBinding inflateView(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the root tag.
        return inflateView(inflater.inflate(R.layout.layout_music_play, null, false), bindingComponent);
    }

    public static MusicPlayBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MusicPlayBinding) DataBindingUtil.inflate(inflater, R.layout.layout_music_play, root, attachToRoot, bindingComponent);
    }

    public static MusicPlayBinding bindView(View view) {
        return inflateView(view, DataBindingUtil.getDefaultComponent());
    }

    public static MusicPlayBinding inflateView(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, naming the tag found.
        if (!"layout/layout_music_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MusicPlayBinding(bindingComponent, view);
    }
}
