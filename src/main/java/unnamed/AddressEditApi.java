package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AddressEditApi extends BaseApiPresenter {
    /**
     * Creates a new contact. The request runs only when subscribed, and its raw response goes
     * through emitResponse.
     */
    Observable<String> submitAddress(final String name, final String phone, final String areaId, final String areaName,
                                     final String cityId, final String cityName, final String provinceId,
                                     final String provinceName, final String detail){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String result = ServerApi.addContact(name, phone, areaId, areaName, cityId, cityName, provinceId, provinceName, detail);
                emitResponse(e, result);
            }
        });
    }

    /**
     * This overload takes a leading id and updates the contact with that id instead of adding one.
     * Every parameter is a String, so a swapped argument still compiles; keep the order in step
     * with ServerApi.updateContact.
     */
    Observable<String> submitAddress(final String id, final String name, final String phone, final String areaId, final String areaName,
                                     final String cityId, final String cityName, final String provinceId,
                                     final String provinceName, final String detail){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String result = ServerApi.updateContact(id, name, phone, areaId, areaName, cityId, cityName, provinceId, provinceName, detail);
                emitResponse(e, result);
            }
        });
    }
}
