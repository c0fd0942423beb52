/*
 * Pairs the home screen presenter with its view. The presenter supplies banner and grid adapters
 * and reloads data, while the view renders a home page entity or a load error.
 */
package unnamed;

import com.solvozo.solvozo.adapter.HomeGridAdapter;
import com.solvozo.solvozo.common.entity.HomePageEntity;

public interface HomeContract {
    interface Presenter {
        void initView();
        HomeBannerAdapter getBannerAdapter();
        HomeGridAdapter getAdapter();
        void refreshView();
    }

    interface HomeView extends BaseView {
        void showHomePage(HomePageEntity entity);
        void showLoadError();
    }
}
