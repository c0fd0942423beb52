/*
 * Drives an agent-level screen: restoreState reads the product id, product name and level name
 * from the hosting Activity's intent extras, then loadLevels fetches the current user's level for
 * that product, fills in display text and passes the result to the view. The product id must be
 * read before loadLevels runs, because it is sent as a request parameter. A loading indicator
 * shows on subscribe and hides on termination, errors become toasts, and the subscription is
 * handed to the view through addDisposable. The two click handlers reuse the stored product fields
 * to open the level picker or an authorization web page.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.AgentLevel;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AgentLevelPresenter implements AgentLevelContract.Presenter {

    private AgentLevelRepository agentModel;
    private AgentLevelContract.View view;
    private String productId;
    private String productName;
    private String levelName;

    public AgentLevelPresenter(AgentLevelContract.View agentLevelView) {
        this.view = agentLevelView;
        agentModel = new AgentLevelRepository();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Values come from the launching intent rather than from savedInstanceState, so they are
        // read again on every restore.
        Bundle b = ((Activity) view.getContext()).getIntent().getExtras();
        productId = b.getString("product_id");
        productName = b.getString("product_name");
        levelName = b.getString("level_name");
        // Without a product id the screen cannot load anything, so it shows a toast and closes the
        // Activity, and the method still returns normally.
        if (!StringUtil.isNotEmpty(productId)) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void loadLevels() {

        view.addDisposable(agentModel.fetchAgentLevel(HKApplication.getInstance().getUser_2().getId(), "1", productId).compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading2();
            }

            @Override
            public void onTerminate() {
                view.hideLoading();
            }
        })).subscribe(new Consumer() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                applyLevelStatus((AgentLevel)o);
            }
            private void applyLevelStatus(AgentLevel response) throws Exception {
                response.setProductName(productName);
                // Status codes 1, 9 and 0 map to the labels for normal, not activated and not an
                // agent; any other code leaves the status text as it was received.
                switch (response.getStatus()) {
                    case 1:
                        response.setStatusText("正常");
                        break;
                    case 9:
                        response.setStatusText("未激活");
                        break;
                    case 0:
                        response.setStatusText("未代理");
                        break;
                }
                // Empty StockAgentPhone and StockAgentWX values are replaced with the placeholder
                // string instead of being shown blank.
                if (StringUtil.isEmpty(response.getStockAgentPhone())) {
                    response.setStockAgentPhone(view.getContext().getString(R.string.agent_detail_empty));
                }

                if (StringUtil.isEmpty(response.getStockAgentWX())) {
                    response.setStockAgentWX(view.getContext().getString(R.string.agent_detail_empty));
                }

                view.showLevel(response);
            }
        }, ErrorConsumers.toastErrorHandler));
    }

    public void onSelectLevelClick(View view) {
        SelectLevelActivity.startWithLevelForResult(this.view.getContext(), 2,
                productId, productName, levelName, 0);
    }

    public void onAuthorizeClick(View view) {
        WebViewActivity.startWithTitle(this.view.getContext(), "授权书", "accredit?companyId=" + 1 + "&productId=" + productId + "&uid=" + HKApplication.getInstance().getUser_2().getId());
    }
}
