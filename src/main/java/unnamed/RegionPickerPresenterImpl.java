/*
 * Steps through a province, city and area choice and returns all three to the calling Activity.
 * loadProvinces fetches the provinces, and a province tap fetches its cities. Each city already
 * carries its areas, so the area level is filled from the cached cityList without another request.
 * mState records the level shown: onRegionSelected moves one level down, and back moves one level
 * up, clearing the level it leaves. The picker finishes early when a province has no cities or a
 * city has no areas, leaving the deeper fields empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.CityRegion;
import com.solvozo.solvozo.common.entity.Region;
import com.solvozo.solvozo.common.httprsp.RegionsCityRsp;
import com.solvozo.solvozo.common.httprsp.RegionsProvinceRsp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerPresenterImpl implements RegionPickerContract.RegionPickerPresenter {
    /**
     * Values of mState, which starts at -1, so taps are ignored until provinces are shown.
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_AREA = 2;

    private RegionPickerContract.RegionPickerView view;
    private RegionApi api;

    private List<Region> mData;
    private RegionAdapter adapter;

    /**
     * Selections start as empty strings, so levels never reached are returned as "" rather than
     * null.
     */
    private String province = "";
    private String provinceId = "";
    private String city = "";
    private String cityId = "";
    private String area = "";
    private String areaId = "";

    private int mState = -1;
    /**
     * Filled by loadCities and read by both showCities and showCityRegions, so going back from the
     * area level rebuilds the city list without a request.
     */
    private List<CityRegion> cityList;
    /**
     * Kept so that going back from the city level can redisplay the provinces without fetching
     * them again.
     */
    private List<Region> provinceList;

    public RegionPickerPresenterImpl(RegionPickerContract.RegionPickerView view) {
        this.view = view;
        api = new RegionApi();
        mData = new ArrayList<>();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 获取适配器
     */
    @Override
    public RegionAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RegionAdapter(view.getContext(), mData, this);
        }
        return adapter;
    }

    @Override
    public void loadProvinces() {
        view.addDisposable(api.fetchProvinces()
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<RegionsProvinceRsp>() {
                    @Override
                    public void accept(RegionsProvinceRsp regionsProvinceRsp) throws Exception {
                        // An empty or missing province list counts as failure: the screen shows a
                        // toast and closes.
                        if (regionsProvinceRsp.getContent() != null && regionsProvinceRsp.getContent().size() > 0) {
                            provinceList = regionsProvinceRsp.getContent();
                            showProvinces();
                        } else {
                            ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.get_extra_fail));
                            ((Activity) view.getContext()).finish();
                        }
                    }
                }, new ErrorConsumers(view.getContext()).finishErrorHandler));
    }

    @Override
    public void onRegionSelected(Region region) {
        if (mState == LEVEL_PROVINCE) {
            province = region.getName();
            provinceId = region.getId();
            // The province id and name are stored before the cities load, so an empty city list
            // can still return the province.
            loadCities(region.getId());
        } else if (mState == LEVEL_CITY) {
            city = region.getName();
            cityId = region.getId();
            showCityRegions(region.getId());
        } else if (mState == LEVEL_AREA) {
            area = region.getName();
            areaId = region.getId();
            finishWithResult();
        }
    }

    @Override
    public void back() {
        // Leaving the area level clears the city; the area fields need no reset, since they are
        // set only by the tap that closes the picker.
        if (mState == LEVEL_AREA) {
            cityId = "";
            city = "";
            showCities();
        } else if (mState == LEVEL_CITY) {
            provinceId = "";
            province = "";
            showProvinces();
        } else {
            ((Activity) view.getContext()).finish();
        }
    }

    private void loadCities(String provinceId) {
        view.addDisposable(api.fetchCities(provinceId)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<RegionsCityRsp>() {
                    @Override
                    public void accept(RegionsCityRsp regionsCityRsp) throws Exception {
                        // A province without cities ends the picker with the city and area left
                        // empty.
                        if (regionsCityRsp.getContent() != null && regionsCityRsp.getContent().size() > 0) {
                            cityList = regionsCityRsp.getContent();
                            showCities();
                        } else {
                            finishWithResult();
                        }
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    /**
     * Requires getAdapter to have run, since it notifies adapter directly; the same holds for
     * showCities and showCityRegions.
     */
    private void showProvinces() {
        mData.clear();
        mData.addAll(provinceList);
        adapter.notifyDataSetChanged();
        mState = LEVEL_PROVINCE;
        view.updateTitle(false, "");
    }

    private void showCities() {
        mData.clear();
        for (CityRegion cityRegion : cityList) {
            // CityRegion entries are copied into plain Region objects using id, parent id, name
            // and level, since mData holds Region.
            mData.add(new Region(
                            cityRegion.getId(),
                            cityRegion.getParentId(),
                            cityRegion.getName(),
                            cityRegion.getLevel()
                    )
            );
        }
        adapter.notifyDataSetChanged();
        mState = LEVEL_CITY;
        view.updateTitle(true, province);
    }

    private void showCityRegions(String cityId) {
        mData.clear();
        for (CityRegion cityRegion : cityList) {
            // Only the matching city's areas are shown, and the loop stops at the first match.
            if (cityId.equals(cityRegion.getId())) {
                if (cityRegion.getRegionsList() != null && cityRegion.getRegionsList().size() > 0) {
                    mData.addAll(cityRegion.getRegionsList());
                    adapter.notifyDataSetChanged();
                    mState = LEVEL_AREA;
                    // The area level's title joins the names with no separator; for example,
                    // province A and city B give AB.
                    view.updateTitle(true, province + city);
                } else {
                    finishWithResult();
                }
                break;
            }
        }
    }

    /**
     * Returns all six selections as extras on a RESULT_OK Intent and closes the Activity; levels
     * never reached carry empty strings.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("province", province);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("city", city);
        intent.putExtra("cityId", cityId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("area", area);
        ((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
        ((Activity) view.getContext()).finish();
    }

}
