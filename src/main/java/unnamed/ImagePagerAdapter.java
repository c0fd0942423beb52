package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvozo.solvozo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<View> pages;
    DisplayImageOptions options;

    private Context mContext;

    public ImagePagerAdapter(Context mContext,List<View> pages) {
        this.pages = pages;
        this.mContext = mContext;

        // Images are cached in memory only, never on disk, and EXIF orientation is respected.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * The cast requires the container to be a ViewPager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = pages.get(position);
        container.addView(view,0);
        loadImage(view,position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void loadImage(View rootView, int position) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
        String url;
        // Only case 0 is handled, so the other positions load nothing.
        switch (position) {
            case 0:
                url = "drawable://2130903130";
                ImageLoader.getInstance().displayImage(url, imageView, options);
                break;
        }
    }
}
