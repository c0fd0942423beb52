/*
 * Binds the select-level screen's views to a ProductUpgradeShowEntity and an
 * UpgradeLevelPresenter. The constructor maps the inflated layout into typed view fields and
 * forces a full first pass. Setters and change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes those bits and updates just the views whose inputs
 * changed. The included title bar binding is invalidated, checked and executed together with this
 * one, and the static factories check the root view's tag before building the binding.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.ProductUpgradeShowEntity;

public class SelectLevelBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  
  static {
    // The 14 slots match the count passed to mapBindings: the root at index 0 holds the
    // top_title_bar include, whose binding lands in slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, new String[] {"top_title_bar"}, new int[] {7}, new int[] {R.layout.top_title_bar});
    // Views that have an id but no binding expression are placed by id into slots 8 to 13, so they
    // need no binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.product_layout, 8);
    sViewsWithIds.put(R.id.level_layout, 9);
    sViewsWithIds.put(R.id.apply_text, 10);
    sViewsWithIds.put(R.id.question_mark_layout, 11);
    sViewsWithIds.put(R.id.upload_layout, 12);
    sViewsWithIds.put(R.id.certificate, 13);
  }

  /**
   * Every read and write of this field is done under synchronized(this), because change
   * notifications can arrive while a binding pass is running.
   */
  private long mDirtyFlags = -1L;
  private ProductUpgradeShowEntity mProductUpgradeShow;
  private UpgradeLevelPresenter mPresenter;
  /**
   * Both listener fields are created lazily in executeBindings and then reused, so a new presenter
   * only retargets the existing instance.
   */
  private ProductClickListener mPresenterProductProxyAndroidViewViewOnClickListener;
  private LevelClickListener mPresenterOpenPicPreviewProxyAndroidViewViewOnClickListener;
  public final TextView applyText;
  public final LinearLayout typeLayout;
  public final ImageView certificateImage;
  public final TextView typeNameText;
  public final RelativeLayout depositLayout;
  public final RelativeLayout levelLayout;
  public final TextView levelNameText;
  public final ImageView levelImage;
  private final LinearLayout rootLayout;
  public final RelativeLayout productLayout;
  public final TextView productNameText;
  public final ImageView questionMarkImage;
  public final TopTitleBarBinding topTitleBar;
  public final LinearLayout uploadLayout;
  
  public SelectLevelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 2 is the number of observed slots: slot 0 holds the entity and slot 1 the title bar,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2);
    // Slot layout: 0 is the root, 1 to 6 are views with bindings, 7 is the include, and 8 to 13
    // are the id-only views.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.applyText = (TextView) bindings[10];
    this.typeLayout = (LinearLayout) bindings[3];
    // Views found through their binding tag have that tag cleared once mapped; the id-only views
    // are left untouched.
    this.typeLayout.setTag(null);
    this.certificateImage = (ImageView) bindings[13];
    this.typeNameText = (TextView) bindings[2];
    this.typeNameText.setTag(null);
    this.depositLayout = (RelativeLayout) bindings[6];
    this.depositLayout.setTag(null);
    this.levelLayout = (RelativeLayout) bindings[9];
    this.levelNameText = (TextView) bindings[4];
    this.levelNameText.setTag(null);
    this.levelImage = (ImageView) bindings[5];
    this.levelImage.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.productLayout = (RelativeLayout) bindings[8];
    this.productNameText = (TextView) bindings[1];
    this.productNameText.setTag(null);
    this.questionMarkImage = (ImageView) bindings[11];
    this.topTitleBar = (TopTitleBarBinding) bindings[7];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.topTitleBar);
    this.uploadLayout = (LinearLayout) bindings[12];
    setRootTag(root);
    // Marks everything dirty so the first executeBindings sets every bound view, even before any
    // variable is supplied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x40 is part of every mask tested in executeBindings
        // (0x79, 0x41, 0x49, 0x51, 0x61, 0x44), so this one bit makes every branch run.
        mDirtyFlags = 0x40L;
    }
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
    // A change waiting only in the included title bar still counts as pending for this binding.
    if (topTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Ids 4 and 18 are the only variables this layout accepts; any other id returns false, so
      // the caller can tell that the variable was not applied here.
      switch(variableId) {
          
          case 4 :
              setProductUpgradeShow((com.solvozo.solvozo.common.entity.ProductUpgradeShowEntity) variable);
              break;
          case 18 :
              setPresenter((UpgradeLevelPresenter) variable);
              break;
          default :
              variableSet = false;
              break;
      }
      return variableSet;
  }

  public void setProductUpgradeShow(ProductUpgradeShowEntity ProductUpgradeShow) {
    // Registers the new entity in observed slot 0 before storing it, so its property changes reach
    // onFieldChange with localFieldId 0.
    updateRegistration(0, ProductUpgradeShow);
    this.mProductUpgradeShow = ProductUpgradeShow;
    synchronized(this) {
        // Bit 0x1 is in every entity mask, so replacing the entity refreshes all four
        // entity-driven view groups.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public ProductUpgradeShowEntity getProductUpgradeShow() {
    return mProductUpgradeShow;
  }
  public void setPresenter(UpgradeLevelPresenter Presenter) {
    // The presenter is not observed, so only a new call to this setter re-wires the click
    // listeners.
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  public UpgradeLevelPresenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given at registration; an unknown slot returns false, meaning
    // nothing was invalidated.
    switch (localFieldId) {
      case 0 :
        return onChangeProductUpgradeShow((ProductUpgradeShowEntity) object, fieldId);
      case 1 :
        return onChangeTopTitleBar((TopTitleBarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the whole entity changed and marks it fully dirty; the other ids mark one
   * property. For example, id 27 sets 0x10, which only the 0x51 mask tests, so only
   * levelNameText's color is recomputed.
   */
  private boolean onChangeProductUpgradeShow(ProductUpgradeShowEntity ProductUpgradeShow, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
        case 11: {
          synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
        }
        case 27: {
          synchronized(this) {
              mDirtyFlags |= 0x10L;
          }
          return true;
        }
        case 12: {
          synchronized(this) {
              mDirtyFlags |= 0x20L;
          }
          return true;
        }
      }
      return false;
  }
  private boolean onChangeTopTitleBar(TopTitleBarBinding TopTitleBar, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
              // No mask in executeBindings tests 0x2; the included binding updates its own views
              // through executeBindingsOn.
              mDirtyFlags |= 0x2L;
          }
          return true;
        }
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then clearing under the lock means a change that arrives during this pass sets
    // fresh bits and gets its own later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The variables are read once into locals, so one pass works on one consistent pair even if a
    // setter runs meanwhile.
    ProductUpgradeShowEntity productUpgradeShow = mProductUpgradeShow;
    int productUpgradeShowTypeNameTextViewAndroidVisibilityShowLevelImgViewVISIBLEViewGONE = 0;
    String productUpgradeShowTypeName = null;
    String productUpgradeShowLevelName = null;
    String productUpgradeShowProductName = null;
    UpgradeLevelPresenter presenter = mPresenter;
    ProductClickListener presenterProductProxyAndroidViewViewOnClickListener = null;

    android.view.View.OnClickListener presenterOpenPicPreviewProxyAndroidViewViewOnClickListener = null;
    boolean productUpgradeShowShowLevelImg = false;
    boolean productUpgradeShowNeedDeposit = false;
    int productUpgradeShowLevelNameTextViewAndroidColorShowRedViewTextColorLightViewTextColorRed = 0;
    boolean productUpgradeShowShowRed = false;
    int productUpgradeShowNeedDepositViewVISIBLEViewGONE = 0;
    // 0x79 is the union of all entity masks; when only the presenter or title bar changed, the
    // entity is not read at all.
    if ((dirtyFlags & 0x79L) != 0) {
        if ((dirtyFlags & 0x41L) != 0) {
            // A null entity leaves the defaults: null texts, false flags, and therefore GONE
            // visibility and the light text color.
            if (productUpgradeShow != null) {
                productUpgradeShowTypeName = productUpgradeShow.getTypeName();
                productUpgradeShowShowLevelImg = productUpgradeShow.isShowLevelImg();
                productUpgradeShowProductName = productUpgradeShow.getProductName();
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (productUpgradeShowShowLevelImg) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // isShowLevelImg true gives VISIBLE; false gives GONE, which removes levelImage from
            // the layout rather than just hiding it.
            productUpgradeShowTypeNameTextViewAndroidVisibilityShowLevelImgViewVISIBLEViewGONE = productUpgradeShowShowLevelImg ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x49L) != 0) {
            if (productUpgradeShow != null) {
                productUpgradeShowLevelName = productUpgradeShow.getLevelName();
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            if (productUpgradeShow != null) {
                productUpgradeShowShowRed = productUpgradeShow.isShowRed();
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (productUpgradeShowShowRed) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // The color is resolved through levelNameText's resources: showRed true selects
            // text_color_red, otherwise text_color_light.
            productUpgradeShowLevelNameTextViewAndroidColorShowRedViewTextColorLightViewTextColorRed = productUpgradeShowShowRed ? getColorFromResource(levelNameText, R.color.text_color_red) : getColorFromResource(levelNameText, R.color.text_color_light);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            if (productUpgradeShow != null) {
                productUpgradeShowNeedDeposit = productUpgradeShow.isNeedDeposit();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (productUpgradeShowNeedDeposit) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            productUpgradeShowNeedDepositViewVISIBLEViewGONE = productUpgradeShowNeedDeposit ? android.view.View.VISIBLE : android.view.View.GONE;
        }
    }
    // With a null presenter both listeners stay null, so the code further down clears the click
    // handlers on both layouts.
    if ((dirtyFlags & 0x44L) != 0) {



        if (presenter != null) {
            // read presenter::showLevelDialog
            presenterProductProxyAndroidViewViewOnClickListener = (((mPresenterProductProxyAndroidViewViewOnClickListener == null) ? (mPresenterProductProxyAndroidViewViewOnClickListener = new ProductClickListener()) : mPresenterProductProxyAndroidViewViewOnClickListener)).setValue(presenter);
            // read presenter::openPicPreview
            presenterOpenPicPreviewProxyAndroidViewViewOnClickListener = (((mPresenterOpenPicPreviewProxyAndroidViewViewOnClickListener == null) ? (mPresenterOpenPicPreviewProxyAndroidViewViewOnClickListener = new LevelClickListener()) : mPresenterOpenPicPreviewProxyAndroidViewViewOnClickListener)).setValue(presenter);
        }
    }
    if ((dirtyFlags & 0x44L) != 0) {

        // A tap on typeLayout calls showLevelDialog and a tap on depositLayout calls
        // openPicPreview, each with the tapped view.
        this.typeLayout.setOnClickListener(presenterProductProxyAndroidViewViewOnClickListener);
        this.depositLayout.setOnClickListener(presenterOpenPicPreviewProxyAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x41L) != 0) {

        TextViewBindingAdapter.setText(this.typeNameText, productUpgradeShowTypeName);
        this.levelImage.setVisibility(productUpgradeShowTypeNameTextViewAndroidVisibilityShowLevelImgViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.productNameText, productUpgradeShowProductName);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // needDeposit false collapses the whole deposit row; its click listener stays set but
        // cannot be reached while it is GONE.
        this.depositLayout.setVisibility(productUpgradeShowNeedDepositViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x49L) != 0) {

        TextViewBindingAdapter.setText(this.levelNameText, productUpgradeShowLevelName);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        this.levelNameText.setTextColor(productUpgradeShowLevelNameTextViewAndroidColorShowRedViewTextColorLightViewTextColorRed);
    }
    // The included title bar is bound after this binding's own views in the same pass.
    executeBindingsOn(topTitleBar);
  }

  public static SelectLevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SelectLevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      // The parent supplies layout params, and attachToRoot decides whether the inflated view is
      // added to it.
      return (SelectLevelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_level, root, attachToRoot, bindingComponent);
  }

  public static SelectLevelBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SelectLevelBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      // Inflates with no parent, so the root is not attached and no parent layout params are
      // applied.
      return bind(inflater.inflate(R.layout.activity_select_level, null, false), bindingComponent);
  }

  public static SelectLevelBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectLevelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
      // Only a root tagged for this layout is accepted; anything else fails with the tag actually
      // found.
      if (!"layout/activity_select_level_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new SelectLevelBinding(bindingComponent, view);
  }
  // Listener Stub Implementations
  public static class LevelClickListener implements android.view.View.OnClickListener{
      private UpgradeLevelPresenter value;
      public LevelClickListener setValue(UpgradeLevelPresenter value) {
          this.value = value;
          // Returning null for a null presenter lets the caller pass the result straight to
          // setOnClickListener and clear the handler.
          return value == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) {
          // Forwards the tapped view; this is reached only after setValue was given a non-null
          // presenter.
          this.value.openPicPreview(arg0);
      }
  }
  public static class ProductClickListener implements android.view.View.OnClickListener{
      private UpgradeLevelPresenter value;
      public ProductClickListener setValue(UpgradeLevelPresenter value) {
          this.value = value;
          return value == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) {
          // Forwards the tapped view to showLevelDialog under the same non-null condition.
          this.value.showLevelDialog(arg0);
      }
  }
  /* flag mapping
      0x1L: productUpgradeShow
      0x2L: topTitleBar
      0x4L: presenter
      0x8L: productUpgradeShow.levelName
      0x10L: productUpgradeShow.showRed
      0x20L: productUpgradeShow.needDeposit
      0x40L: invalidate all
    */

}
