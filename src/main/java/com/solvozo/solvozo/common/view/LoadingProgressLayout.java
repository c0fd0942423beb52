/*
 * Switches this RelativeLayout between content, loading, empty and error states. It inflates each
 * state's overlay on first use, adds it as a child, and afterwards only changes its visibility.
 * Every public show method calls applyState. applyState stores the state string, hides the other
 * overlays, shows and fills the current one, then hides or shows the content children, skipping
 * any whose id is in an exclusions list. Children that reach addView untagged are recorded as
 * content. The overlays are tagged first, so they are never recorded. The default empty and error
 * images come from styled attributes, with mipmap fallbacks.
 */
package com.solvozo.solvozo.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadingProgressLayout extends RelativeLayout {
    /**
     * Overlay roots get these tags before they are added, so addView can tell them apart from
     * content children.
     */
    private static final String TAG_LOADING = "ProgressActivity.TAG_LOADING";
    private static final String TAG_EMPTY = "ProgressActivity.TAG_EMPTY";
    private static final String TAG_ERROR = "ProgressActivity.TAG_ERROR";
    /**
     * The TYPE strings are the only values applyState is given; they are stored in state and
     * returned by getState.
     */
    private static final String TYPE_CONTENT = "type_content";
    private static final String TYPE_LOADING = "type_loading";
    private static final String TYPE_LOADING_TOP = "type_loading_top";
    private static final String TYPE_EMPTY = "type_empty";
    private static final String TYPE_ERROR = "type_error";
    private static final String TYPE_ERROR_TOP = "type_error_top";


    private LayoutInflater inflater;
    private Drawable emptyDrawable;
    private Drawable errorDrawable;
    /**
     * Content children recorded by addView; setChildrenVisibility toggles only these views.
     */
    private List<View> childViews = new ArrayList<>();

    /**
     * Starts as TYPE_CONTENT, so isContent is true before any show method runs.
     */
    private String state = TYPE_CONTENT;

    /**
     * Scratch fields that each inflate method overwrites; nothing reads them between calls.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private View view;
    /**
     * Both loading variants share this field. Whichever of inflateLoadingView or
     * inflateTopLoadingView runs first chooses the layout, and later calls to either one only make
     * it visible.
     */
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyTitleView;
    private TextView emptyContentView;
    /**
     * Both error variants share this field and the three error views below, just as the loading
     * variants share loadingLayout.
     */
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorTitleView;
    private TextView errorContentView;

    /**
     * The two-, three- and four-argument constructors each call init. The one-argument constructor
     * reaches init through the two-argument one with null attrs.
     */
    public LoadingProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public LoadingProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoadingProgressLayout(Context context) {
        this(context, null);
    }

    /**
     * Uses the four-argument View constructor, which exists only from Lollipop, as the TargetApi
     * annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Must run before any show method, because every inflate method uses the inflater and the
     * default drawables are set here.
     */
    private void init(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingProgressLayout);
        // Index 0 of the styleable is read as the empty image and index 1 as the error image. When
        // either is not set, a mipmap resource is used instead.
        emptyDrawable = typedArray.getDrawable(0);
        if (emptyDrawable == null) {
            emptyDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.data_empty);
        }
        errorDrawable = typedArray.getDrawable(1);
        if (errorDrawable == null) {
            errorDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.no_network);
        }
        // The TypedArray is recycled only after both reads, since it cannot be read once recycled.
        typedArray.recycle();
    }

    /**
     * ViewGroup's other addView overloads route through this one. So do XML children and the
     * overlays added by the inflate methods, and all of them are filtered here.
     */
    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // We only add a layout if its a content view and not one of the other states.
        if (child.getTag() == null
                || (!child.getTag().equals(TAG_LOADING)
                && !child.getTag().equals(TAG_EMPTY)
                && !child.getTag().equals(TAG_ERROR))) {
            childViews.add(child);
        }
    }

    /**
     * Hides every overlay and makes every recorded content child VISIBLE.
     */
    public void showContent() {
        applyState(TYPE_CONTENT, null, null, null, null, null, Collections
                .<Integer>emptyList());
    }

    /**
     * Like showContent, but children whose id is in exclusions keep their current visibility.
     */
    public void showContentExcluding(List<Integer> exclusions) {
        applyState(TYPE_CONTENT, null, null, null, null, null, exclusions);
    }

    public void showLoading() {
        applyState(TYPE_LOADING, null, null, null, null, null, Collections
                .<Integer>emptyList());
    }

    /**
     * Uses the top-aligned loading layout, unless the plain loading layout was already inflated,
     * because both share loadingLayout.
     */
    public void showLoadingTop() {
        applyState(TYPE_LOADING_TOP, null, null, null, null, null, Collections
                .<Integer>emptyList());
    }

    public void showLoadingExcluding(List<Integer> exclusions) {
        applyState(TYPE_LOADING, null, null, null, null, null, exclusions);
    }

    /**
     * Shows the default empty image with no text; both empty text views end up GONE.
     */
    public void showEmpty() {
        applyState(TYPE_EMPTY, emptyDrawable, null, null, null, null, Collections
                .<Integer>emptyList());
    }

    public void showEmptyContent(String content) {
        applyState(TYPE_EMPTY, emptyDrawable, null, content, null, null, Collections
                .<Integer>emptyList());
    }

    /**
     * Passes a null drawable, so the empty image is hidden and only the title shows.
     */
    public void showEmptyTitle(String title) {
        applyState(TYPE_EMPTY, null, title, null, null, null, Collections
                .<Integer>emptyList());
    }

    public void showEmptyCustom(Drawable drawable, String title, String content) {
        applyState(TYPE_EMPTY, drawable, title, content, null, null, Collections
                .<Integer>emptyList());
    }

    public void showEmptyCustomExcluding(Drawable drawable, String title, String content,
                                         List<Integer> exclusions) {
        applyState(TYPE_EMPTY, drawable, title, content, null, null, exclusions);
    }

    /**
     * Fills the title and content from two string resources. The retry listener goes on the
     * content text view in applyState.
     */
    public void showError(View.OnClickListener retryListener) {
        applyState(TYPE_ERROR, errorDrawable, getContext().getString(R.string.no_network_str), getContext().getString(R.string.network_reload), null, retryListener,
                Collections.<Integer>emptyList());
    }

    public void showErrorTop(View.OnClickListener retryListener) {
        applyState(TYPE_ERROR_TOP, errorDrawable, getContext().getString(R.string.no_network_str), getContext().getString(R.string.network_reload), null, retryListener,
                Collections.<Integer>emptyList());
    }

    /**
     * The title argument fills the content slot, so it appears in the clickable content view and
     * the title view is hidden.
     */
    public void showErrorWithIcon(Drawable icon, String title, View.OnClickListener retryListener) {
        applyState(TYPE_ERROR, icon, null, title, "点击重试", retryListener, Collections.<Integer>emptyList());
    }

    public void showErrorWithMessage(String message, View.OnClickListener retryListener) {
        applyState(TYPE_ERROR, errorDrawable, null, message, "点击重试", retryListener, Collections.<Integer>emptyList());
    }

    public void showErrorWithButton(String message, String btnText, View.OnClickListener retryListener) {
        applyState(TYPE_ERROR, errorDrawable, null, message, btnText, retryListener, Collections.<Integer>emptyList());
    }

    public void showErrorCustom(Drawable icon, String title, String message, String btnText, View.OnClickListener retryListener) {
        applyState(TYPE_ERROR, icon, title, message, btnText, retryListener, Collections.<Integer>emptyList());
    }

    public void showErrorCustomExcluding(Drawable icon, String title, String message, String btnText, View.OnClickListener retryListener, List<Integer> exclusions) {
        applyState(TYPE_ERROR, icon, title, message, btnText, retryListener, exclusions);
    }

    /**
     * Returns one of the TYPE strings; it is TYPE_CONTENT until a show method runs.
     */
    public String getState() {
        return state;
    }

    public boolean isContent() {
        return state.equals(TYPE_CONTENT);
    }

    /**
     * True only for TYPE_LOADING; after showLoadingTop this returns false.
     */
    public boolean isLoading() {
        return state.equals(TYPE_LOADING);
    }

    public boolean isEmpty() {
        return state.equals(TYPE_EMPTY);
    }

    /**
     * True only for TYPE_ERROR; after showErrorTop this returns false.
     */
    public boolean isError() {
        return state.equals(TYPE_ERROR);
    }

    /**
     * The state is stored before the switch runs. Each case hides the other overlays, then shows
     * the current one, then hides the content children with GONE, except in the content case,
     * which shows them.
     */
    private void applyState(String state, Drawable drawable, String title, String content,
                            String btnText, View.OnClickListener retryListener, List<Integer> exclusions) {
        this.state = state;
        switch (state) {
            case TYPE_CONTENT:
                hideLoadingView();
                hideEmptyView();
                hideErrorView();
                setChildrenVisibility(true, exclusions);
                break;

            case TYPE_LOADING:
                hideEmptyView();
                hideErrorView();
                // The loading cases never call hideLoadingView, because they show that overlay.
                inflateLoadingView();
                setChildrenVisibility(false, exclusions);
                break;
            case TYPE_LOADING_TOP:
                hideEmptyView();
                hideErrorView();
                inflateTopLoadingView();
                setChildrenVisibility(false, exclusions);
                break;
            case TYPE_EMPTY:
                hideLoadingView();
                hideErrorView();
                // The overlay must be inflated before emptyImage and the text views are touched,
                // because those fields are assigned only on the first inflation.
                inflateEmptyView();
                // A null drawable hides the image instead of clearing it; for example,
                // showEmptyTitle shows only the title.
                if (drawable == null) {
                    emptyImage.setVisibility(GONE);
                } else {
                    emptyImage.setImageDrawable(drawable);
                    emptyImage.setVisibility(VISIBLE);
                }
                // When StringUtil.isEmpty reports the text empty, the view is set to GONE and its
                // old text stays in place but unseen.
                if (StringUtil.isEmpty(title)) {
                    emptyTitleView.setVisibility(GONE);
                } else {
                    emptyTitleView.setText(title);
                    emptyTitleView.setVisibility(VISIBLE);
                }
                if (StringUtil.isEmpty(content)) {
                    emptyContentView.setVisibility(GONE);
                } else {
                    emptyContentView.setText(content);
                    emptyContentView.setVisibility(VISIBLE);
                }
                setChildrenVisibility(false, exclusions);
                break;

            case TYPE_ERROR:
                hideLoadingView();
                hideEmptyView();
                inflateErrorView();
                // Unlike the empty case, the image stays visible here; a null drawable just clears
                // it.
                errorImage.setImageDrawable(drawable);
                if (StringUtil.isEmpty(title)) {
                    errorTitleView.setVisibility(GONE);
                } else {
                    errorTitleView.setText(title);
                    errorTitleView.setVisibility(VISIBLE);
                }
                if (StringUtil.isEmpty(content)) {
                    errorContentView.setVisibility(GONE);
                } else {
                    errorContentView.setText(content);
                    errorContentView.setVisibility(VISIBLE);
                }
                // This replaces the listener set by any earlier error call; a null retryListener
                // removes it.
                errorContentView.setOnClickListener(retryListener);
                setChildrenVisibility(false, exclusions);
                break;
            case TYPE_ERROR_TOP:
                hideLoadingView();
                hideEmptyView();
                inflateTopErrorView();
                errorImage.setImageDrawable(drawable);
                if (StringUtil.isEmpty(title)) {
                    errorTitleView.setVisibility(GONE);
                } else {
                    errorTitleView.setText(title);
                    errorTitleView.setVisibility(VISIBLE);
                }
                if (StringUtil.isEmpty(content)) {
                    errorContentView.setVisibility(GONE);
                } else {
                    errorContentView.setText(content);
                    errorContentView.setVisibility(VISIBLE);
                }
                errorContentView.setOnClickListener(retryListener);
                setChildrenVisibility(false, exclusions);
                break;
        }
    }

    /**
     * The first call inflates with no parent, finds the layout by id, tags it and adds it at full
     * size, centred. Later calls only make it visible again.
     */
    private void inflateLoadingView() {
        if (loadingLayout == null) {
            view = inflater.inflate(R.layout.loading_loading_view, null);
            loadingLayout = (RelativeLayout) view.findViewById(R.id.loadingStateRelativeLayout);
            // The tag must be set before addView, or the override would record the overlay as a
            // content child and hide it along with the content.
            loadingLayout.setTag(TAG_LOADING);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(loadingLayout, layoutParams);
        } else {
            loadingLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Same steps as inflateLoadingView, with the top-aligned loading resource.
     */
    private void inflateTopLoadingView() {
        if (loadingLayout == null) {
            view = inflater.inflate(R.layout.loading_top_loading_view, null);
            loadingLayout = (RelativeLayout) view.findViewById(R.id.loadingStateRelativeLayout);
            loadingLayout.setTag(TAG_LOADING);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(loadingLayout, layoutParams);
        } else {
            loadingLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The first call also caches the image and the two text views that applyState fills on every
     * empty call.
     */
    private void inflateEmptyView() {
        if (emptyLayout == null) {
            view = inflater.inflate(R.layout.loading_empty_view, null);
            emptyLayout = (LinearLayout) view.findViewById(R.id.emptyStateRelativeLayout);
            emptyLayout.setTag(TAG_EMPTY);
            emptyImage = (ImageView) view.findViewById(R.id.emptyStateImageView);
            emptyTitleView = (TextView) view.findViewById(R.id.emptyStateTitleTextView);
            emptyContentView = (TextView) view.findViewById(R.id.emptyStateContentTextView);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(emptyLayout, layoutParams);
        } else {
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The first call also caches the error image, title and content views. applyState fills them
     * and puts the click listener on the content view.
     */
    private void inflateErrorView() {
        if (errorLayout == null) {
            view = inflater.inflate(R.layout.loading_error_view, null);
            errorLayout = view.findViewById(R.id.errorStateRelativeLayout);
            errorLayout.setTag(TAG_ERROR);
            errorImage = (ImageView) view.findViewById(R.id.errorStateImageView);
            errorTitleView = (TextView) view.findViewById(R.id.errorStateTitleTextView);
            errorContentView = (TextView) view.findViewById(R.id.errorStateContentTextView);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(errorLayout, layoutParams);
        } else {
            errorLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Same steps as inflateErrorView, with the top-aligned error resource.
     */
    private void inflateTopErrorView() {
        if (errorLayout == null) {
            view = inflater.inflate(R.layout.loading_top_error_view, null);
            errorLayout = view.findViewById(R.id.errorStateRelativeLayout);
            errorLayout.setTag(TAG_ERROR);
            errorImage = (ImageView) view.findViewById(R.id.errorStateImageView);
            errorTitleView = (TextView) view.findViewById(R.id.errorStateTitleTextView);
            errorContentView = (TextView) view.findViewById(R.id.errorStateContentTextView);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(errorLayout, layoutParams);
        } else {
            errorLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden children take no space while an overlay shows.
     * Each int id is boxed for contains. For example, with exclusions [id A], the child with id A
     * is untouched and every other child is toggled.
     */
    private void setChildrenVisibility(boolean isVisible, List<Integer> exclusions) {
        for (View v : childViews) {
            // Excluded views keep their current visibility
            if (!exclusions.contains(v.getId())) {
                v.setVisibility(isVisible ? VISIBLE : GONE);
            }
        }
    }

    /**
     * The null check covers an overlay that has never been inflated, such as calling showContent
     * first.
     */
    private void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(GONE);
        }
    }

    private void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(GONE);
        }
    }

    private void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(GONE);
        }
    }
}
