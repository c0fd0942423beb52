/*
 * Shows a swipeable full-screen gallery of image URLs, one ImageDetailFragment per page, with a
 * "current of total" page indicator. The URL list is filled once, from saved state or the launch
 * intent. The adapter reads that same list, so entries removed by the header's delete action
 * disappear after notifyDataSetChanged. Type 1 uses the URLs as given and allows deletion; any
 * other type prepends a fixed base address to each URL. Leaving by back, a tap on an image or the
 * left header button returns the URLs that remain.
 */
package com.solvozo.solvozo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.controls.HackyViewPager;
import com.solvozo.solvozo.common.controls.HeaderLayout;
import com.solvozo.solvozo.fragment.ImageDetailFragment;

import java.util.LinkedList;
import java.util.List;

import unnamed.BaseActivity;

public class ImagePagerActivity extends BaseActivity {
    public static final String EXTRA_URLS = "image_urls";
    public static final String EXTRA_INDEX = "image_index";
    public static final String EXTRA_TYPE = "image_type";
    public static final String EXTRA_SHOW_TITLE = "image_show_title";

    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    private static final String STATE_URLS_KEY = "STATE_URLS";
    private HeaderLayout headerLayout;
    private boolean showTitle;
    private HackyViewPager pager;

    private ImageFragmentAdapter adapter;
    /**
     * The adapter holds this same list, so a removal here changes getCount, and
     * onSaveInstanceState writes the current contents back out.
     */
    public List<String> imageUrls = new LinkedList<String>();
    private int currentIndex;
    private int type;
    /**
     * Index last reported by onPageSelected, which the delete action removes; it stays 0 until a
     * page is selected.
     */
    public  int position;
    private TextView indicatorView;

    /**
     * Only the URLs and start index are set here, so type defaults to 0 and showTitle to false:
     * the header is hidden and every URL gets the base address prepended.
     */
    public static void start(Context context, int index, String[] imageUrls){
        Intent i = new Intent(context, ImagePagerActivity.class);
        i.putExtra(EXTRA_URLS, imageUrls);
        i.putExtra(EXTRA_INDEX, index);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(imageUrls != null){
            imageUrls.clear();
        }
        if(pager != null){
            pager.destroyDrawingCache();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        headerLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
        // Saved URLs take priority over the intent's, so deletions made before the activity was
        // recreated are kept.
        collectUrls(savedInstanceState != null && savedInstanceState.containsKey(STATE_URLS_KEY)
                ? savedInstanceState.getStringArray(STATE_URLS_KEY)
                : getIntent().getStringArrayExtra(EXTRA_URLS));
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        showTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false);

        pager = (HackyViewPager) findViewById(R.id.pager);
        adapter = new ImageFragmentAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        indicatorView = (TextView) findViewById(R.id.indicator);

        String text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicatorView.setText(text);

        // The listener is registered before setCurrentItem, so jumping to a nonzero start page
        // fires onPageSelected and updates position and the indicator.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                String text = getString(R.string.viewpager_indicator, i + 1, pager.getAdapter().getCount());
                indicatorView.setText(text);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // After recreation the pager's saved page replaces the index from the intent.
        if(savedInstanceState != null){
            currentIndex = savedInstanceState.getInt(STATE_POSITION_KEY);
        }

        pager.setCurrentItem(currentIndex);

        if(showTitle){
            initTopBarWithRightAction(R.id.common_actionbar, "", R.drawable.image_detail_delete_selector, new HeaderLayout.HeaderClickListener() {
                @Override
                public void onClick() {
                    // Only type 1 can delete; for other types the button does nothing.
                    if(type == 1) {
                        imageUrls.remove(position);
                        adapter.notifyDataSetChanged();
                        if(imageUrls.size() > 0){
                            // Example: with three URLs and position 2, removing it leaves size 2,
                            // so position steps back to 1, the new last page; deleting a middle
                            // entry keeps the index, which now shows the next image.
                            position = position == imageUrls.size() ? (position == 0 ? position : position - 1) : position;
                            pager.setCurrentItem(position);
                            String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                            indicatorView.setText(text);
                        }else{
                            // Deleting the last image closes the screen, and the result then
                            // carries no URL extra.
                            finishWithResult();
                        }
                    }
                }
            }, new HeaderLayout.LeftClickListener() {
                @Override
                public void onClick() {
                    finishWithResult();
                }
            });
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The selectPic extra is added only when URLs remain; the result code is RESULT_OK either
        // way.
        if(imageUrls != null && imageUrls.size() > 0){
            intent.putExtra("selectPic", imageUrls.toArray(new String[imageUrls.size()]));
        }
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void collectUrls(String[] array){
        // A null or empty array leaves the list untouched, so the pager shows zero pages.
        if(array == null || array.length <=0) return;
        for(String a : array){
            if(StringUtil.isNotEmpty(a)){
                imageUrls.add(a);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
        outState.putStringArray(STATE_URLS_KEY, imageUrls.toArray(new String[imageUrls.size()]));
        super.onSaveInstanceState(outState);
    }

    class ImageFragmentAdapter extends FragmentStatePagerAdapter {
        private List<String> urls;

        public ImageFragmentAdapter(FragmentManager fm, List<String> urls){
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page on
            // notifyDataSetChanged, so no page keeps showing a deleted image.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Type 1 passes the URL unchanged with mode 1; otherwise the base address is prepended
            // and mode 0 is used. In both cases a tap closes the screen through finishWithResult.
            return type == 1 ? ImageDetailFragment.newInstanceWithTapListener(urls.get(position), 1, new ImageDetailFragment.OnTapListener() {
                @Override
                public void onTap() {
                    finishWithResult();
                }
            }) : ImageDetailFragment.newInstanceWithTapListener("http://img.cdn.example/" + urls.get(position), 0, new ImageDetailFragment.OnTapListener() {
                @Override
                public void onTap() {
                    finishWithResult();
                }
            });
        }
    }
}
