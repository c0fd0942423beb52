/*
 * Drives the home screen. The constructor builds the grid list and its adapter once. initView
 * fetches banners and keeps at most the first 15. refreshView fetches the home page entity, shows
 * it, writes two of its values into the first two grid items and redraws the grid. Both
 * subscriptions are handed to the view as disposables, and their errors go to a shared toast
 * handler. getBannerAdapter builds a new adapter from whatever banners holds at call time.
 */
package unnamed;

import com.solvozo.solvozo.adapter.HomeGridAdapter;
import com.solvozo.solvozo.common.entity.BannerListEntity;
import com.solvozo.solvozo.common.entity.HomeGridEntity;
import com.solvozo.solvozo.common.entity.HomePageEntity;
import com.solvozo.solvozo.common.httprsp.BannerListRsp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the home screen. Banners come from loadBanners, and the grid items come from
 * buildMenuItems on the HomeModel.
 */
public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.HomeView view;
    private HomeModel model;

    /**
     * Null until the first banner response arrives, so getBannerAdapter passes null before then.
     */
    private List<BannerListEntity> banners;
    /**
     * The grid adapter holds this same list. refreshView edits entries in place and then notifies
     * the adapter, so the list needs at least two items.
     */
    private List<HomeGridEntity> mData;
    private HomeGridAdapter adapter;

    public HomePresenter(HomeContract.HomeView view) {
        this.view = view;
        model = new HomeModel();

        mData = model.buildMenuItems();
        // getContext is called during construction, so the view must already have a context when
        // the presenter is created.
        adapter = new HomeGridAdapter(mData, this.view.getContext(), this);
    }

    @Override
    public void initView() {
        //加载banner
        this.view.addDisposable(model
                        .loadBanners()
                        .compose(LoadingTransformer.applySchedulers())
                        .subscribe(new Consumer<BannerListRsp>() {
                                       @Override
                                       public void accept(BannerListRsp bannerListRsp) throws Exception {
                                           //加载首页banner
                                           banners = bannerListRsp.getContent();
                                           //只显示15张
                                           if (banners.size() > 15) {
                                               // Copies only indices 0 to 14; for example 20
                                               // banners are cut to 15.
                                               List<BannerListEntity> data = new ArrayList<>();
                                               for (int i = 0; i < 15; i++) {
                                                   data.add(banners.get(i));
                                               }
                                               banners = data;
                                           }
                                           view.showLoadError();
                                       }
                                   }
                                , ErrorConsumers.toastErrorHandler));
    }

    /**
     * 返回Banner的Adapter
     */
    @Override
    public HomeBannerAdapter getBannerAdapter() {
        return new HomeBannerAdapter(banners);
    }

    @Override
    public HomeGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void refreshView() {
        view.addDisposable(model
                        .loadHomePage()
                        .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                            // Shows the loading indicator when the request is subscribed; the
                            // matching hide is in onTerminate.
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                //加载loading
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<HomePageEntity>() {
                            @Override
                            public void accept(HomePageEntity homePageEntity) throws Exception {
                                // When the entity is null, both the page display and the grid
                                // update are skipped. Otherwise the new-agent count goes to index
                                // 1 and the activated status to index 0.
                                if (homePageEntity != null) {
                                    //显示首页信息
                                    view.showHomePage(homePageEntity);

                                    //设置新代理数量
                                    mData.get(1).setNum(homePageEntity.getNewAgentNum());

                                    //设置激活状态
                                    mData.get(0).setActive(homePageEntity.getActivatedStatus());

                                    //刷新GridView
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }, ErrorConsumers.toastErrorHandler)
        );

    }
}
