/*
 * Callbacks for a paged view: page selection, scroll state, refresh, load-more and retry.
 */
package unnamed;

public interface PageEventListener
{
	void onPageSelected( int position );

	void onPageScrollStateChanged( int state );

	void onRefresh();

	void onLoadMore();

	void onRetry();
}
