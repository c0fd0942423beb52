/*
 * Wraps the address list's server calls as Observables. Each runs its ServerApi request inside
 * subscribe, so the call repeats for every subscriber, and hands the raw result string to
 * emitResponse along with the emitter.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.ContactGetContactsRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AddressListApi extends BaseApiPresenter {
    Observable<ContactGetContactsRsp> fetchAddresses(final int pageNum, final int pageSize){
        return Observable.create(new ObservableOnSubscribe<ContactGetContactsRsp>() {
            @Override
            public void subscribe(ObservableEmitter<ContactGetContactsRsp> e) throws Exception {
                String result = ServerApi.getContactsPage(pageNum, pageSize);
                // The page response is parsed into ContactGetContactsRsp, while the delete call
                // hands over only the bare string.
                emitResponse(e, result, ContactGetContactsRsp.class, true);
            }
        });
    }

    Observable<String> deleteAddressRequest(final String id){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String result = ServerApi.deleteContact(id);
                emitResponse(e, result);
            }
        });
    }
}
