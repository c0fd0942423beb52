/*
 * Supplies the home screen's data: two cold observables that call ServerApi once subscribed and
 * pass the raw answer to emitResponse for parsing, plus a grid of menu entries built locally.
 * Nothing is fetched until a caller subscribes.
 */
package unnamed;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.HomeGridEntity;
import com.solvozo.solvozo.common.entity.HomePageEntity;
import com.solvozo.solvozo.common.httprsp.BannerListRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 *
 */
public class HomeModel extends BaseApiPresenter {

    /**
     * 请求首页banner数据
     */
    Observable<BannerListRsp> loadBanners() {
        return Observable.create(new ObservableOnSubscribe<BannerListRsp>() {
            @Override
            public void subscribe(ObservableEmitter<BannerListRsp> e) throws Exception {
                // The blocking ServerApi call runs on whatever thread subscribes, since
                // Observable.create defers it until then.
                String result = ServerApi.getBannerList();
                emitResponse(e, result, BannerListRsp.class, true);
            }
        });
    }

    /**
     * 装配菜单项
     *
     */
    List<HomeGridEntity> buildMenuItems() {
        List<HomeGridEntity> menuItems = new ArrayList<>();
        String[] titles = new String[]{"产品管理", "招新管理", "团队管理", "收入管理", "业绩管理", "订单管理", "客户管理", "商学院", "素材管理"};
        // Titles and drawableIds are paired by index, so both arrays must keep the same order; a
        // shorter icon array would throw inside the loop.
        int[] drawableIds = new int[]{R.mipmap.home_icon_product, R.mipmap.home_icon_invite,
                R.mipmap.home_icon_group, R.mipmap.home_icon_income, R.mipmap.home_icon_achievement,
                R.mipmap.home_icon_order, R.mipmap.home_icon_client, R.mipmap.home_icon_business_school,
                R.mipmap.home_icon_material};
        for (int i = 0; i < titles.length; i++) {
            HomeGridEntity item = new HomeGridEntity();
            item.setPic(drawableIds[i]);
            item.setTitle(titles[i]);
            menuItems.add(item);
        }
        // 装配“素材管理”new图标
        if (!SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference("AppDeliveryValue.101")) {
            // Only the last entry (index 8 of the nine) gets the new marker, and only while the
            // stored flag reads false; because it uses size() - 1, any item appended later would
            // take the marker instead.
            menuItems.get(menuItems.size() - 1).setNew(true);
        }
        return menuItems;
    }

    /**
     * 请求首页数据
     */
    Observable<HomePageEntity> loadHomePage() {
        return Observable.create(new ObservableOnSubscribe<HomePageEntity>() {
            @Override
            public void subscribe(ObservableEmitter<HomePageEntity> emitter) throws Exception {
                String result = ServerApi.getHomePage();
                emitResponse(emitter, result, HomePageEntity.class);
            }
        });
    }
}
