/*
 * Wraps the income-detail server call as an Observable that, on each subscription, requests a page
 * for the given cursor and passes the string result with AgentIncomeDetailRsp.class to the
 * inherited emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.AgentIncomeDetailRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class IncomeDetailModel extends BaseApiPresenter {

    /**
     * 获取列表
     *
     * @param cursorId 游标ID
     * @return 接口返回 AgentIncomeDetailRsp
     */
    Observable<AgentIncomeDetailRsp> fetchIncomeDetails(final long cursorId) {
        return Observable.create(new ObservableOnSubscribe<AgentIncomeDetailRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AgentIncomeDetailRsp> emitter) throws Exception {
                final String result = ServerApi.getIncomeDetail(cursorId);

                emitResponse(emitter, result, AgentIncomeDetailRsp.class, true);
            }
        });
    }

}
