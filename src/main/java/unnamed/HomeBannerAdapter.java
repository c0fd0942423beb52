/*
 * Pages through banner entities for a ViewPager. Each page is a newly inflated image view that
 * Picasso fills from a fixed image-host prefix plus the banner's img value, showing gray while
 * loading and on error. The inflated view itself is the key object for each page, so
 * isViewFromObject compares identities and destroyItem removes that same view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.entity.BannerListEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    private List<BannerListEntity> mData;

    public HomeBannerAdapter(List<BannerListEntity> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position){
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_banner, null);
        final BannerListEntity banner = mData.get(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_home_banner_img);
        Picasso.with(container.getContext())
                .load("http://img.app.example/"+banner.getImg())
                .placeholder(R.color.gray_2)
                .error(R.color.gray_2)
                .into(imageView);
        // Type 2 banners get no click action. Type 1 opens its url as given, and any other type
        // prefixes the url with a fixed web host before WebViewActivity opens it.
        if(banner.getType() != 2){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(container.getContext(), banner.getType()==1?banner.getUrl():"https://web.app.example:8445/"+banner.getUrl());
                }
            });

        }
        // The page has to be attached to the container before it is returned, or the pager has
        // nothing to show.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
}
