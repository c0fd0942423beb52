/*
 * Sends one of three kinds of feedback, chosen from Intent extras read in restoreState. It replies
 * to an existing feedback when both a feedback id and a parent id are present, sends feedback on
 * an order when an order id is present, and sends general feedback otherwise. submitFeedback
 * refuses empty content with a toast. On success each branch toasts and closes the Activity, and
 * the reply and order branches also broadcast a home refresh and set RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {

    private FeedbackContract.FeedbackView view;
    private FeedbackApi api;
    /**
     * Reported by getType: 2 by default, 1 when an order id extra is present, and 3 when a
     * feedback id extra is present.
     */
    private int type = 2;
    private String orderId;
    private String feedbackId;
    private String feedbackPid;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView view) {
        this.view = view;
        api = new FeedbackApi();
    }

    @Override
    public void submitFeedback(final String content) {
        // Branch order matters: a reply wins over order feedback, which wins over general
        // feedback, so a launch carrying all three ids sends a reply.
        if (StringUtil.isNotEmpty(feedbackId) && StringUtil.isNotEmpty(feedbackPid)) {
            // Empty content only shows a toast; no request is sent and the screen stays open.
            if (StringUtil.isNullOrEmpty(content)) {
                ToastManager.INSTANCE.showTextToast("内容不能为空！");
            } else {
                view.addDisposable(api.replyFeedback(feedbackId, feedbackPid, content)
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
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                //通知首页刷新
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("home_data_refresh"));
                                ToastManager.INSTANCE.showTextToast("提交成功");
                                // The submitted text goes back to the caller under
                                // feed_back_content, unlike the order branch, which returns an
                                // empty Intent.
                                Intent intent = new Intent();
                                intent.putExtra("feed_back_content", content);
                                ((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
                                ((Activity) view.getContext()).finish();
                            }

                        },ErrorConsumers.toastErrorHandler));
            }

        } else if (StringUtil.isNotEmpty(orderId)) {
            if (StringUtil.isNullOrEmpty(content)) {
                ToastManager.INSTANCE.showTextToast("内容不能为空！");
            } else {
                // Order feedback is sent with the id from HKApplication's getUser_2() plus the
                // order id.
                view.addDisposable(api.submitOrderFeedback(HKApplication.getInstance().getUser_2().getId(), orderId, content)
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
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                //通知首页刷新
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("home_data_refresh"));
                                ToastManager.INSTANCE.showTextToast("提交成功");
                                Intent intent = new Intent();
                                ((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
                                ((Activity) view.getContext()).finish();
                            }

                        },ErrorConsumers.toastErrorHandler));
            }
        } else {
            // General feedback uses a different empty-content message from the other two branches.
            if (StringUtil.isNullOrEmpty(content)) {
                ToastManager.INSTANCE.showTextToast("请填写反馈内容！");
            } else {
                // General feedback sends only the user id and the text.
                view.addDisposable(api.submitFeedback(HKApplication.getInstance().getUser_2().getId(), content)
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
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                // This branch neither broadcasts home_data_refresh nor sets a
                                // result before finishing.
                                ToastManager.INSTANCE.showTextToast("提交成功");
                                ((Activity) view.getContext()).finish();
                            }

                        },ErrorConsumers.toastErrorHandler));
            }
        }

    }


    @Override
    public int getType() {
        return type;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The view itself is cast to Activity here, so this presenter needs an Activity as its
        // view.
        Bundle bundle = ((Activity) view).getIntent().getExtras();
        // Without extras, all ids stay null and type stays 2, which gives general feedback.
        if (bundle != null) {
            String order_id = bundle.getString("order_id");
            if (StringUtil.isNotEmpty(order_id)) {
                type = 1;
                orderId = order_id;
            }
            String feed_back_id = bundle.getString("feed_back_id");
            // Checked after order_id, so when both extras are present, type ends as 3.
            if (StringUtil.isNotEmpty(feed_back_id)) {
                type = 3;
                feedbackId = feed_back_id;
            }
            // type becomes 3 from feed_back_id alone, while submitFeedback takes the reply branch
            // only when feed_back_pid is also non-empty.
            String feed_back_pid = bundle.getString("feed_back_pid");
            if (StringUtil.isNotEmpty(feed_back_pid)) {
                feedbackPid = feed_back_pid;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
