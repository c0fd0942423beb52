/*
 * Binds the real-name form screen and connects its two photo frames to a presenter variable.
 * setPresenter sets dirty bit 0x1 and invalidateAll sets 0x2. A pass that sees either bit rebuilds
 * two reusable click listeners and installs them on the frames. The included title bar binding is
 * refreshed at the end of each pass. The text fields, the delete image and the submit button are
 * exposed as plain fields with no bindings. Instances come from the inflate and bind factories,
 * which check the root's layout tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class RealNameBinding extends ViewDataBinding {

  /**
   * Ten slots: 0 is the root, 1 and 2 are the two photo frames, 3 is the included title bar, and 4
   * to 9 come from the id table.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include inside the root is stored in slot 3 as a nested binding.
    sIncludes.setIncludes(0, new String[] {"top_title_bar"}, new int[] {3}, new int[] {R.layout.top_title_bar});
    // The two frames in slots 1 and 2 are absent from this table; mapBindings finds them by their
    // layout tags, which the constructor then clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.real_name_name, 4);
    sViewsWithIds.put(R.id.login_delete_img, 5);
    sViewsWithIds.put(R.id.real_name_num, 6);
    sViewsWithIds.put(R.id.real_name_pic_1, 7);
    sViewsWithIds.put(R.id.real_name_pic_2, 8);
    sViewsWithIds.put(R.id.real_name_submit, 9);
  }
  // views
  public final android.widget.ImageView deleteImage;
  private final TopTitleBarBinding topTitleBar;
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.FrameLayout pic1Layout;
  private final android.widget.FrameLayout pic2Layout;
  public final android.widget.EditText nameEdit;
  public final android.widget.EditText numEdit;
  public final android.widget.ImageView pic1;
  public final android.widget.ImageView pic2;
  public final android.widget.TextView submitButton;
  // variables
  private RecruitAuthPresenterImpl presenter;
  // listeners
  private RealNameLeftClickListener leftListener;
  /**
   * Created lazily on the first pass that has a presenter, then reused with its target replaced on
   * later passes.
   */
  private RealNameRightClickListener rightListener;

  public RealNameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Each cast below depends on the slot order in the static tables. For example, slot 7 is the
    // first image and slot 9 is the submit button.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.deleteImage = (android.widget.ImageView) bindings[5];
    this.topTitleBar = (TopTitleBarBinding) bindings[3];
    setContainedBinding(this.topTitleBar);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.pic1Layout = (android.widget.FrameLayout) bindings[1];
    this.pic1Layout.setTag(null);
    this.pic2Layout = (android.widget.FrameLayout) bindings[2];
    this.pic2Layout.setTag(null);
    this.nameEdit = (android.widget.EditText) bindings[4];
    this.numEdit = (android.widget.EditText) bindings[6];
    this.pic1 = (android.widget.ImageView) bindings[7];
    this.pic2 = (android.widget.ImageView) bindings[8];
    this.submitButton = (android.widget.TextView) bindings[9];
    setRootTag(root);
    // The dirty field starts with every bit set; this call narrows it to 0x2 so the first pass
    // installs the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The nested title bar is invalidated too, so it also redraws on the first pass.
    topTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included title bar counts as pending for the whole screen.
    if (topTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 18 is accepted and routed to setPresenter; any other id returns false. A value of
    // another type throws ClassCastException.
    switch(variableId) {
        case 18 :
            setPresenter((RecruitAuthPresenterImpl) variable);
            return true;
        }
    return false;
  }

  public void setPresenter(RecruitAuthPresenterImpl presenter) {
    this.presenter = presenter;
    synchronized(this) {
        // Bit 0x1 falls inside the 0x3 mask, so the next pass rebuilds both frame listeners.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  public RecruitAuthPresenterImpl getPresenter() {
    return presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and cleared under the lock, so a setPresenter call during the pass
        // sets its bit again and triggers a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener presenterOnFrontImageClickAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener presenterOnBackImageClickAndroidViewViewOnClickListener = null;
    RecruitAuthPresenterImpl presenter = this.presenter;

    // Runs for a presenter change or a full invalidate. With a null presenter both locals stay
    // null, and the frames lose their click listeners below.
    if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
        // listener instances are created once and reused
        if (leftListener == null) {
            leftListener = new RealNameLeftClickListener();
        }
        // setValue stores the presenter and returns the same listener object, so no new object is
        // created on each pass.
        presenterOnFrontImageClickAndroidViewViewOnClickListener = leftListener.setValue(presenter);
        if (rightListener == null) {
            rightListener = new RealNameRightClickListener();
        }
        presenterOnBackImageClickAndroidViewViewOnClickListener = rightListener.setValue(presenter);
    }
    // For example, setPresenter(p) sets 0x1, and 0x1 & 0x3 = 1, so the first frame goes to the
    // front-image handler and the second frame to the back-image handler.
    if ((dirtyFlags & 0x3L) != 0) {
        this.pic1Layout.setOnClickListener(presenterOnFrontImageClickAndroidViewViewOnClickListener);
        this.pic2Layout.setOnClickListener(presenterOnBackImageClickAndroidViewViewOnClickListener);
    }
    // The title bar binding is executed after this binding's own views in every pass.
    executeBindingsOn(topTitleBar);
  }

  public static RealNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RealNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent, DataBindingUtil inflates the layout and creates this binding for it.
    return (RealNameBinding) DataBindingUtil.inflate(inflater, R.layout.activity_real_name, root, attachToRoot, bindingComponent);
  }

  public static RealNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RealNameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates unattached with no parent, then goes through bind for the tag check.
    return bind(inflater.inflate(R.layout.activity_real_name, null, false), bindingComponent);
  }

  public static RealNameBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RealNameBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a root with this layout's variant-0 tag is accepted; any other tag, including null,
    // throws.
    if (!"layout/activity_real_name_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RealNameBinding(bindingComponent, view);
  }

  // Listener Stub Implementations
  public static class RealNameLeftClickListener implements android.view.View.OnClickListener{
        private RecruitAuthPresenterImpl value;
        /**
         * Returns null for a null presenter so nothing is installed; otherwise it returns this
         * listener, now aimed at the new presenter.
         */
        public RealNameLeftClickListener setValue(RecruitAuthPresenterImpl value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on the first photo frame go to the presenter's front-image handler.
            this.value.onFrontImageClick(arg0);
        }
    }
    public static class RealNameRightClickListener implements android.view.View.OnClickListener{
        private RecruitAuthPresenterImpl value;
        /**
         * Same contract as the left listener: null in, null out, so a listener without a target is
         * never installed.
         */
        public RealNameRightClickListener setValue(RecruitAuthPresenterImpl value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on the second photo frame go to the presenter's back-image handler.
            this.value.onBackImageClick(arg0);
        }
    }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
