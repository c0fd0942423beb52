package com.solvozo.solvozo.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.PhotoUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import unnamed.PhotoAttacher;

public class ImageDetailFragment extends BaseFragment {
    /**
     * Optional: every tap path checks it for null before calling onTap, so a fragment built
     * without one ignores taps.
     */
    private OnTapListener tapListener;
    private PhotoAttacher photoAttacher;
    private String imagePath;
    private ImageView imageView;
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView loadingFailedImage;
    private TextView loadingFailedText;
    /**
     * Read from the "type" argument. A missing key gives 0, which is TYPE_NETWORK, so newInstance
     * without a type loads imagePath as a URI.
     */
    private int type;
    private OnStateListener stateListener = null;
    /**
     * Replaced in onCreate by the screen density, for example 2.0 on a 2x screen, and stays 1.00
     * until then.
     */
    private double density = 1.00;
    /**
     * The same yellow colour is shown while loading, for an empty URI and on failure, so a failed
     * load looks like the placeholder until showLoadingFailed reveals the retry views. RGB_565
     * stores 2 bytes per pixel and has no alpha, and images are cached in memory and on disk. The
     * ColorDrawable is built from HKApplication resources when the fragment is constructed, so the
     * application instance must exist by then.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.color.common_yellow)
            .showImageForEmptyUri(R.color.common_yellow)
            .showImageOnFail(new ColorDrawable(HKApplication.getInstance().getResources()
                    .getColor(R.color.common_yellow)))
            .cacheInMemory(true).considerExifParams(true).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    /**
     * Values for the "type" argument. loadImage treats every value other than TYPE_LOCAL_FILE as a
     * network URI.
     */
    public static final int TYPE_NETWORK = 0;
    public static final int TYPE_LOCAL_FILE = 1;

    /**
     * Pieces that buildHeightHtml and buildWidthHtml join into a page with a black background. The
     * page centres one img both ways through a table-cell span.
     */
    private static final String HTML_BODY_START = "<html><body bgcolor='#000000'>";
    private static final String HTML_IMAGE_PREFIX = "<div style='width:100%;height:100%;display:table;'><span style='display:table-cell;vertical-align: middle;text-align:center;'><img src='file://";
    /**
     * HTML_HEAD_START leaves the meta tag open after "name='viewport' ", and HTML_HEAD_END begins
     * with a quote. The caller must therefore insert content='... between them and leave that
     * attribute's quote for HTML_HEAD_END to close.
     */
    private static final String HTML_HEAD_START = "<head><meta name='viewport' ";
    private static final String HTML_HEAD_END = "'/></head>";

    /**
     * Begins with a quote that closes the width or height value the builder opened, then closes
     * the img tag and the span, div, body and html elements.
     */
    private static final String HTML_IMAGE_SUFFIX = "'></span></div></body></html>";

    /**
     * No type is stored, so onCreate falls back to 0 (TYPE_NETWORK), and no tap listener is set.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    public static ImageDetailFragment newInstanceWithType(String imageUrl, int type) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("type", type);
        f.setArguments(args);

        return f;
    }


    /**
     * The listener goes into a field of the new instance; only url and type go into the arguments
     * bundle.
     */
    public static ImageDetailFragment newInstanceWithStateListener(String imageUrl, int type, OnStateListener stateListener) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("type", type);
        f.setArguments(args);
        f.setStateListener(stateListener);
        return f;
    }

    /**
     * Keeps the tap listener in a field of the new instance, while url and type travel in the
     * arguments.
     */
    public static ImageDetailFragment newInstanceWithTapListener(String imageUrl, int type, OnTapListener tapListener) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("type", type);
        f.setArguments(args);
        f.setTapListener(tapListener);
        return f;
    }

    private void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    private void setStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 销毁Fragment时释放WebView
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading about:blank first replaces the current page before destroy() releases the
        // WebView. The attacher is cleaned up after that.
        webView.loadUrl("about:blank");
        webView.destroy();
        photoAttacher.cleanup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imagePath is null and type is 0.
        imagePath = getArguments() != null ? getArguments().getString("url") : null;
        type = getArguments() != null ? getArguments().getInt("type") : 0;

        DisplayMetrics dm = new DisplayMetrics();
        // Needs the fragment to be attached to its activity, which is the case during onCreate.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        density = dm.density;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);

        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        webView = (WebView) v.findViewById(R.id.webview_image);
        imageView = (ImageView) v.findViewById(R.id.image);

        // Built around imageView before any load, so the tap listener below and the update() calls
        // in loadImage have an attacher to use.
        photoAttacher = new PhotoAttacher(imageView);
        // Records where each gesture goes down and comes up, to tell a tap from a drag or pinch on
        // the WebView.
        webView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float upX;
            private float upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    upY = event.getY();
                    // A tap means the finger moved less than 5 pixels on both axes. Down at (100,
                    // 200) and up at (103, 198) counts as a tap; up at (110, 200) does not.
                    // getAction() is compared without masking, so secondary-pointer events never
                    // match.
                    if (Math.abs(downX - upX) < 5 && Math.abs(downY - upY) < 5) {
                        if (tapListener != null)
                            tapListener.onTap();
                    }
                }
                // Returning false passes the event on to the WebView, so its scrolling and
                // built-in zoom keep working.
                return false;
            }
        });
        WebSettings settings = webView.getSettings();
        // Turns pinch zoom on while keeping the on-screen zoom buttons hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        photoAttacher.setOnViewTapListener(new PhotoAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (tapListener != null) {
                    tapListener.onTap();
                }
            }
        });

        loadingFailedImage = (ImageView) v.findViewById(R.id.loading_failed_image);
        // Retry: hides the failure views first, so loadImage starts again from the placeholder
        // state.
        loadingFailedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingFailed();
                loadImage();
            }
        });

        loadingFailedText = (TextView) v.findViewById(R.id.loading_failed_text);

        return v;
    }

    private void showLoadingFailed() {
        loadingFailedImage.setVisibility(View.VISIBLE);
        loadingFailedText.setVisibility(View.VISIBLE);
    }

    private void hideLoadingFailed() {
        loadingFailedImage.setVisibility(View.GONE);
        loadingFailedText.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // By now onCreateView has set the views, and onCreate has set the path and type, that
        // loadImage reads.
        loadImage();
    }

    private void loadImage() {
        // Each attempt, including a retry, first resets to the yellow placeholder with the spinner
        // visible.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.color.common_yellow);
        progressBar.setVisibility(View.VISIBLE);
        if (type == TYPE_LOCAL_FILE) {
            // The spinner is hidden at once for local files, so only the network branch shows it
            // during a load.
            progressBar.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("file://" + imagePath, new ImageViewAware(imageView), options, new ImageSize(800, 800), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    showLoadingFailed();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Runs after the bitmap is in the view, so the attacher is updated against the
                    // loaded image.
                    photoAttacher.update();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // A cancelled load is handled like a failure and offers a retry.
                    showLoadingFailed();
                }

                // Not part of UIL 1.9.5's ImageLoadingListener (the patched UIL called it), so never called.
                public void onLoadingLargetImage(String imageUri, View view) {
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {
                                progressBar.setVisibility(View.GONE);

                                webView.setVisibility(View.VISIBLE);
                                imageView.setVisibility(View.GONE);
                            } else if (newProgress == 0) {
                                progressBar.setVisibility(View.VISIBLE);

                                webView.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageResource(R.color.common_yellow);
                            }
                        }
                    });

                    String html;
                    if (PhotoUtil.isMainWidth(imagePath)) {
                        double ratio = ((double) mScreenHeight / density / (double) PhotoUtil.getImageHeight(imagePath)) * 2 / 3;
                        int height = (int) (ratio * PhotoUtil.getImageHeight(imagePath));
                        html = buildHeightHtml(imagePath, ratio, height);
                    } else {
                        int width = (int) ((double) mScreenWidth / density - 10);
                        html = buildWidthHtml(imagePath, width);
                    }
                    webView.loadDataWithBaseURL("", html, "text/html", null, null);
                }
            }, null);
        } else {
            // imagePath is passed unchanged, so it must already be a full URI the loader
            // understands.
            ImageLoader.getInstance().displayImage(imagePath, new ImageViewAware(imageView), options, new ImageSize(800, 800), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                // Not part of UIL 1.9.5's ImageLoadingListener (the patched UIL called it), so never called.
                public void onLoadingLargetImage(String imageUri, View view) {
                    String path = ImageLoader.getInstance().getDiskCache().get(imagePath).getAbsolutePath();
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {
                                progressBar.setVisibility(View.GONE);

                                webView.setVisibility(View.VISIBLE);
                                imageView.setVisibility(View.GONE);
                            } else if (newProgress == 0) {
                                progressBar.setVisibility(View.VISIBLE);

                                webView.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageResource(R.color.common_yellow);
                            }
                        }
                    });

                    String html;
                    if (PhotoUtil.isMainWidth(path)) {
                        double ratio = ((double) mScreenHeight / density / (double) PhotoUtil.getImageHeight(path)) * 2 / 3;
                        int height = (int) (ratio * PhotoUtil.getImageHeight(path));
                        html = buildHeightHtml(path, ratio, height);
                    } else {
                        int width = (int) ((double) mScreenWidth / density - 10);
                        html = buildWidthHtml(path, width);
                    }
                    webView.loadDataWithBaseURL("", html, "text/html", null, null);

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Hides the spinner before showing the retry views. The local branch skips
                    // this because its spinner is already gone.
                    progressBar.setVisibility(View.GONE);
                    showLoadingFailed();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Any exception from hiding the spinner or updating the attacher is printed
                    // and swallowed, so the loader callback still returns normally.
                    try {
                        progressBar.setVisibility(View.GONE);
                        photoAttacher.update();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    progressBar.setVisibility(View.GONE);
                    showLoadingFailed();
                }
            }, null);
        }

    }

    private String buildHeightHtml(String path, double ratio, int height) {
        return HTML_BODY_START + HTML_HEAD_START + "content='minimum-scale=1.0" + HTML_HEAD_END + HTML_IMAGE_PREFIX + path + "' height='" + height + HTML_IMAGE_SUFFIX;
    }

    /**
     * This page has no head and no viewport tag, and sizes the image by width instead; for
     * example, width 350 gives width='350'.
     */
    private String buildWidthHtml(String path, int width) {
        return HTML_BODY_START + HTML_IMAGE_PREFIX + path + "' width='" + width + HTML_IMAGE_SUFFIX;
    }

    /**
     * Does nothing before onCreateView has run or once the view is gone, because both checks must
     * pass.
     */
    public void updatePhoto() {
        if (getView() != null) {
            if (photoAttacher != null) {
                photoAttacher.update();
            }
        }
    }


    /**
     * Fired both by taps on the PhotoAttacher-wrapped image and by short touches on the WebView.
     */
    public interface OnTapListener {
        public void onTap();
    }

    /**
     * Callback type stored by newInstanceWithStateListener.
     */
    public interface OnStateListener {
        public void onStateChanged();
    }
}
