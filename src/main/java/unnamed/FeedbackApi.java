package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FeedbackApi extends BaseApiPresenter {

    /**
     * Rejects the recruit application id/pid with content as the reason (recruit/unpass). Emits
     * the raw content string.
     */
    Observable<String> replyFeedback(final String id, final String pid, final String content) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String result = ServerApi.rejectRecruit(id, pid, content);
                emitResponse(e, result);
            }
        });
    }

    /**
     * Refuses the order with content as the reason (order/refuse). uid is not sent; ServerApi
     * takes only the order id and the reason.
     */
    Observable<String> submitOrderFeedback(final String uid, final String orderId, final String content) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String result = ServerApi.refuseOrder(orderId, content);
                emitResponse(e, result);
            }
        });
    }

    /**
     * General feedback (user/feedback). uid is not sent; ServerApi takes only the content.
     */
    Observable<String> submitFeedback(final String uid, final String content) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String result = ServerApi.submitFeedback(content);
                emitResponse(e, result);
            }
        });
    }
}
