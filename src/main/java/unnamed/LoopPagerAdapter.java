/*
 * PagerAdapter decorator that can show a wrapped adapter as a near-endless loop and optionally
 * narrow its pages. With looping on, getCount multiplies the real count by infiniteRatio, and
 * position-based calls map back with position % realCount before delegating. When ratio is below
 * 1, instantiateItem centers each page in a RelativeLayout at ratio × screen width, and
 * destroyItem unwraps it. viewCache records the ViewPager child for each real position.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LoopPagerAdapter extends PagerAdapter {

    public interface OnLoopListener {
        void onLoopStart();
        void onLoopEnd();
    }


    /**
     * Multiplier for the virtual page count; e.g. 5 real pages with looping on give 2000 virtual
     * pages.
     */
    private static final int DEFAULT_INFINITE_RATIO = 400;

    private PagerAdapter adapter = null;
    private boolean loopEnabled;

    private int infiniteRatio;

    /**
     * NaN means no narrowing; any value below 1 turns wrapping on (see needsWrapping).
     */
    private float ratio = Float.NaN;

    private int screenWidth;

    private OnLoopListener loopListener;

    /**
     * Ensures finishUpdate fires onLoopStart only the first time.
     */
    private boolean hasFinishedUpdate;

    /**
     * Keyed by real position after the modulo; the value is the ViewPager child showing that page.
     */
    private SparseArray viewCache = new SparseArray();


    public LoopPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        this.infiniteRatio = DEFAULT_INFINITE_RATIO;
    }

    @Override
    public int getCount() {

        if (loopEnabled) {
            return adapter.getCount() == 0 ? 0 : adapter.getCount() * infiniteRatio;
        } else {
            return adapter.getCount();
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if ( loopEnabled && adapter.getCount()!=0)
        {
            // Maps virtual to real position: with 5 real pages, virtual 1003 becomes 3.
            position = position % adapter.getCount();
        }

        Object item = adapter.instantiateItem(container, position);

        View view = null;
        if(item instanceof View) 		{
            view = (View)item;
        }else if(item instanceof RecyclerView.ViewHolder) {
            view = ((RecyclerView.ViewHolder)item).itemView;
        }


        // The cast requires a ViewPager container. The loop looks among its current children for
        // the view matching the new item and caches it under the real position.
        ViewPager vp = (ViewPager)container;
        int childCount = vp.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = vp.getChildAt(i);
            if (isViewFromObject(childAt, item)) {
                viewCache.put(position, childAt);
                break;
            }
        }

        // Narrowed mode: the page view is moved into a new RelativeLayout, which becomes the
        // returned item instead of the page itself.
        if ( needsWrapping()) {
            if (screenWidth == 0) {
                screenWidth = container.getResources().getDisplayMetrics().widthPixels;
            }
            final RelativeLayout relativeLayout = new RelativeLayout(container.getContext());
            item = relativeLayout;

            if (view.getLayoutParams() != null) {
                // Width is screenWidth × ratio, e.g. 1080 px at ratio 0.8 gives 864 px, centered
                // in the wrapper.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * ratio), ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                view.setLayoutParams(layoutParams);
            }

            // Detached from the container first, since a view cannot have two parents.
            container.removeView(view);
            relativeLayout.addView(view);
            container.addView(relativeLayout);
        }

        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Same virtual-to-real mapping as instantiateItem, so the wrapped adapter sees matching
        // positions.
        if ( loopEnabled && adapter.getCount()!=0)
        {
            position = position % adapter.getCount();
        }
        Object destroyed = object;
        // Unwraps: the inner page is detached from its RelativeLayout, the wrapper leaves the
        // container, and the inner view is what the wrapped adapter destroys.
        if(needsWrapping() && object instanceof RelativeLayout) {
            View childAt = ((RelativeLayout) object).getChildAt(0);
            ((RelativeLayout)object).removeAllViews();
            container.removeView((View) object);
            adapter.destroyItem(container, position, childAt);
            destroyed = childAt;
        }
        else
        {
            adapter.destroyItem(container, position, object);
        }

        View cached = (View) viewCache.get(position);
        // Drops the cache entry only if it still refers to the destroyed page, because another
        // virtual position with the same real index may have replaced it.
        if (cached == destroyed || (cached != null && isViewFromObject(cached, destroyed))) {
            viewCache.remove(position);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // onLoopStart fires once, at the first update with data, and only while looping inflates
        // the count.
        if (!hasFinishedUpdate && adapter.getCount() > 0) {
            if (getCount() > adapter.getCount() && loopListener != null) {
                loopListener.onLoopStart();
            }
        }
        hasFinishedUpdate = true;
        adapter.finishUpdate(container);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        adapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int realPos = position % adapter.getCount();
        return adapter.getPageTitle(realPos);
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(loopEnabled && adapter.getCount() != 0 ? position % adapter.getCount() : position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * Changes the count at once through notifyDataSetChanged, then fires onLoopEnd when disabling
     * or onLoopStart when enabling.
     */
    public void setEnableLoop(boolean enable) {
        loopEnabled = enable;
        notifyDataSetChanged();
        if (enable == false) {
            if (loopListener != null) loopListener.onLoopEnd();
        }
        else
        {
            try {
                loopListener.onLoopStart();
            } catch (Exception e) {

            }

        }
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public void setRatio(float ration)
    {
        this.ratio = ration;
    }

    /**
     * Wrapping applies only for a set ratio below 1; e.g. 0.8 wraps, but 1.0 or NaN does not.
     */
    public boolean needsWrapping()
    {
        return !Float.isNaN(ratio) && ratio < 1.0f;
    }

    public void setLoopListener(OnLoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public void setInfiniteRatio(int ratio) {
        this.infiniteRatio = ratio;
    }

    /**
     * Looks up by real position; returns null when no view is cached there.
     */
    public View getCachedView(int i) {
        return (View) viewCache.get(i);
    }
}
