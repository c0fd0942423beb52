/*
 * Provides the region picker's two lookups, all provinces and the cities of one province, as
 * Observables. Each runs its ServerApi call inside subscribe and passes the raw string, the
 * response class and true to emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.RegionsCityRsp;
import com.solvozo.solvozo.common.httprsp.RegionsProvinceRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RegionApi extends BaseApiPresenter {

    Observable<RegionsProvinceRsp> fetchProvinces(){
        return Observable.create(new ObservableOnSubscribe<RegionsProvinceRsp>() {
            @Override
            public void subscribe(ObservableEmitter<RegionsProvinceRsp> e) throws Exception {
                String result = ServerApi.getProvinces();
                emitResponse(e, result, RegionsProvinceRsp.class, true);
            }
        });
    }

    /**
     * provinceId is captured when the Observable is built, and the request itself runs again on
     * each subscription.
     */
    Observable<RegionsCityRsp> fetchCities(final String provinceId){
        return Observable.create(new ObservableOnSubscribe<RegionsCityRsp>() {
            @Override
            public void subscribe(ObservableEmitter<RegionsCityRsp> e) throws Exception {
                String result = ServerApi.getCities(provinceId);
                emitResponse(e, result, RegionsCityRsp.class, true);
            }
        });
    }
}
