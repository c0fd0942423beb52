/*
 * Wraps the material-list server call as an Observable that, on each subscription, requests a
 * numbered page for a product id and passes the string result with MaterialListRsp.class to the
 * inherited emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.MaterialListRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MaterialListModel extends BaseApiPresenter {

    /**
     * 获取列表
     *
     * @param page      页数
     * @param productId 产品ID
     * @return 接口返回 MaterialListRsp
     */
    Observable<MaterialListRsp> fetchMaterials(final int page, final String productId) {
        return Observable.create(new ObservableOnSubscribe<MaterialListRsp>() {
            @Override
            public void subscribe(final ObservableEmitter<MaterialListRsp> emitter) throws Exception {
                final String result = ServerApi.getMaterialList(page, productId);

                emitResponse(emitter, result, MaterialListRsp.class, true);
            }
        });
    }

}
