/*
 * Shows one product's name and rounded image and, when more than one product is bound, opens a
 * single-choice dialog for picking another. Every constructor runs init, which inflates the layout
 * and builds the shared image options once. bindProducts sets selectedIndex, the displayed product
 * and the click handler, so the dialog can only open after it has run. A pick in the dialog is
 * only passed to the listener as an index; nothing in this view rebinds itself.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.ProductSelectBinding;

/**
 * 选择产品视图
 */
public class ProductSelectView extends LinearLayout {

  private ProductSelectBinding binding;
  private OnProductSelectedListener selectListener;
  private DisplayImageOptions imageOptions;
  /**
   * Index of the product on display; the dialog pre-checks it, and tapping it again only closes
   * the dialog.
   */
  private int selectedIndex;

  public void setSelectListener(OnProductSelectedListener selectListener) {
    this.selectListener = selectListener;
  }

  public ProductSelectView(Context context) {
    super(context);
    init();
  }

  public ProductSelectView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ProductSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Inflated without a parent and then added by hand, so the MATCH_PARENT params make the layout
    // root fill this LinearLayout.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_product_select, null, false);
    binding.getRoot().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(binding.getRoot());

    // A grey colour stands in while loading, for an empty URI and on failure; corners are rounded
    // by 2dp.
    imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.color_e5e5e5)
            .showImageForEmptyUri(R.color.color_e5e5e5)
            .showImageOnFail(R.color.color_e5e5e5)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2f)))
            .build();
  }

  public void bindProducts(final HomeProductListRsp rsp, int pos) {
    selectedIndex = pos;
    binding.nameText.setText(rsp.getContent().get(selectedIndex).getName());

    // The image URL is a fixed base followed by the product's pic value.
    ImageLoader.getInstance().displayImage("http://img.example/" + rsp.getContent().get(selectedIndex).getPic(), binding.productImage, imageOptions);

    binding.nameText.setText(rsp.getContent().get(selectedIndex).getName());
    // Only with two or more products is there anything to switch to; otherwise the icon is hidden
    // and any earlier click handler is cleared, because the view may be rebound.
    if (rsp.getContent().size() > 1) {
      // The names are captured once per bind and reused by every dialog opened from this click
      // handler.
      final String[] productNames = new String[rsp.getContent().size()];
      for (int ii = 0; ii < rsp.getContent().size(); ii++) {
        productNames[ii] = rsp.getContent().get(ii).getName();
      }

      binding.selectIcon.setVisibility(View.VISIBLE);
      binding.rootLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          showProductChoices(productNames);
        }
      });
    } else {
      binding.selectIcon.setVisibility(View.GONE);
      binding.rootLayout.setOnClickListener(null);
    }
  }

  /**
   * Changes only the index, name and image; the icon and click handler from the last bindProducts
   * call stay as they were.
   */
  public void bindProduct(int pos, HomeProductListEntity entity) {
    selectedIndex = pos;
    binding.nameText.setText(entity.getName());
    ImageLoader.getInstance().displayImage("http://img.example/" + entity.getPic(), binding.productImage, imageOptions);
  }

  private void showProductChoices(String[] productNames) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    // selectedIndex pre-checks the current product among the choices.
    builder.setSingleChoiceItems(productNames, selectedIndex, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == selectedIndex) {
          dialog.dismiss();
        } else {
          // Only a different choice is reported; selectedIndex and the shown product stay
          // unchanged until the caller binds again.
          selectListener.onSelect(which);
          dialog.dismiss();
        }
      }
    });
    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Receives the dialog index of a newly chosen product.
   */
  public interface OnProductSelectedListener {

    void onSelect(int pos);
  }


}
