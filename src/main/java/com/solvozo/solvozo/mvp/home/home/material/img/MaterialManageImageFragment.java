/*
 * Displays one zoomable image in the pager, sized from dimensions encoded in its file name before
 * the download finishes. The path arrives through newInstance's arguments and is read in onCreate;
 * onViewCreated measures the screen and attaches the zoom handler, and the first load starts only
 * in onActivityCreated, after both are ready. loadImage gives the view a provisional centred size,
 * loads the image with Picasso and, on success, lets it fill the parent and updates the zoom
 * handler, or on failure shows a retry layout. The hosting pager calls refresh to reset the zoom
 * when the page is left.
 */
package com.solvozo.solvozo.mvp.home.home.material.img;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.PhotoUtil;
import com.solvozo.solvozo.common.Util.ScreenUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import unnamed.AppDialogs;
import unnamed.MaterialManageImgFragmentBinding;
import unnamed.PhotoAttacher;
import unnamed.ToastManager;

public class MaterialManageImageFragment extends BaseFragment {
    private static final String ARG_URL = "MaterialManageImageFragment.1000";

    private String mUrl;
    private int mMaxWidth;
    private int mMaxHeight;

    private MaterialManageImgFragmentBinding binding;

    private PhotoAttacher photoAttacher;

    public static MaterialManageImageFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);

        MaterialManageImageFragment fragment = new MaterialManageImageFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the path stays null and only a toast reports the problem.
        if (bundle == null) {
            ToastManager.INSTANCE.showTextToast(getContext().getString(R.string.get_extra_fail));
            return;
        }

        mUrl = bundle.getString(ARG_URL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_material_manage_img,
                container,
                false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMaxHeight = ScreenUtils.getHeight();
        mMaxWidth = ScreenUtils.getWidth();

        photoAttacher = new PhotoAttacher(binding.image);
        // A single tap on the image closes the whole viewer with the zoom exit.
        photoAttacher.setOnViewTapListener(new PhotoAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                AppDialogs.finishWithZoomExit(getActivity());
            }
        });

        binding.loadFailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the failure layout retries the same load and hides the layout again.
                loadImage();

                binding.loadFailLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadImage();
    }

    private void loadImage() {
        binding.image.setVisibility(View.VISIBLE);
        binding.image.setImageResource(R.color.common_yellow);
        binding.loading.setVisibility(View.VISIBLE);

        // Image size is encoded in the file name, each value after "_" and a one-letter prefix
        int width = 0, height = 0;
        try {
            width = Integer.parseInt(mUrl.substring(mUrl.indexOf("_") + 2,
                    mUrl.lastIndexOf("_")));
            height = Integer.parseInt(mUrl.substring(mUrl.lastIndexOf("_") + 2,
                    mUrl.indexOf(".")));
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure leaves height at 0, which sends the next check to the square
            // screen-width fallback.
            height = 0;
        }
        if (width == 0 || height == 0) {
            width = height = mMaxWidth;
        }
        // Each side is capped on its own at the device maximum when one is reported; a value of 0
        // or less means no cap.
        int phoneMaxSize = PhotoUtil.getPhoneMaxSize();
        if (phoneMaxSize > 0) {
            width = width > phoneMaxSize ? phoneMaxSize : width;
            height = height > phoneMaxSize ? phoneMaxSize : height;
        }
        // The view takes a provisional size from the clamped dimensions, so the placeholder
        // already has roughly the image's shape.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                computeWidth(width, height),
                computeHeight(width, height));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.image.setLayoutParams(params);
        Picasso.with(getContext())
                .load("http://media.example/" + mUrl)
                .placeholder(R.color.color_e5e5e5)
                .error(R.color.color_e5e5e5)
                .resize(width, height)
                .centerInside()
                .into(binding.image, new Callback() {
                    @Override
                    public void onSuccess() {
                        binding.loading.setVisibility(View.GONE);
                        // Once the bitmap is in, the zoom handler is updated and the view is
                        // switched to fill the parent; centerInside keeps the picture's aspect
                        // ratio inside it.
                        photoAttacher.update();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        binding.image.setLayoutParams(params);

                    }

                    @Override
                    public void onError() {
                        binding.loading.setVisibility(View.GONE);
                        binding.loadFailLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void refresh() {
        // The pager can call this on a fragment whose view is not created yet or is already
        // destroyed, and then there is nothing to reset.
        if (getView() == null) {
            return;
        }

        if (photoAttacher != null) {
            photoAttacher.update();
        }
    }

    @Override
    public void onDestroy() {
        if (photoAttacher != null) {
            photoAttacher.cleanup();
        }
        super.onDestroy();
    }

    /**
     * Landscape and square images take the screen width, while portrait ones scale the screen
     * height by the aspect ratio: on a 1080x1920 screen, 500x1000 gives 960 and 1000x500 gives
     * 1080.
     */
    private int computeWidth(int width, int height) {
        if (width == height) {
            return mMaxWidth;
        } else if (width > height) {
            return mMaxWidth;
        } else {
            return (int) (mMaxHeight * width * 1f / height);
        }
    }

    /**
     * Square images get the screen width, so a 1080x1080 box on a 1080x1920 screen; portrait ones
     * get the full screen height; landscape ones scale the screen width by the aspect ratio, so
     * 1000x500 gives 540.
     */
    private int computeHeight(int width, int height) {
        if (width == height) {
            return mMaxWidth;
        } else if (width < height) {
            return mMaxHeight;
        } else {
            return (int) (mMaxWidth * height * 1f / width);
        }
    }
}
