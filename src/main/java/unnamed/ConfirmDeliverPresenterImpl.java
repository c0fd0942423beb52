/*
 * Runs the confirm-delivery screen for a product and its scanned codes, both taken from the
 * launching intent. loadCheckCode sends the codes for checking, records whether any errors came
 * back, and inflates one row per returned standard. The user then opens QueryAgentsActivity to
 * pick an agent and confirms in a dialog, after which the codes are submitted and the activity
 * finishes with RESULT_OK. Only the selected agent survives recreation.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.AgentLevel;
import com.solvozo.solvozo.common.entity.CheckCodeEntity;
import com.solvozo.solvozo.common.entity.CheckCodeStandardVosEntity;
import com.solvozo.solvozo.mvp.home.user.scan.queryagents.QueryAgentsActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDeliverPresenterImpl implements ConfirmDeliverContract.ConfirmDeliverPresenter {

    /**
     * Bundle key under which the selected agent is saved and restored as a Parcelable.
     */
    public static final String SELECT_INFO = "select_info";

    /**
     * Product id and scanned codes come from the intent extras in restoreState and are reused
     * unchanged by both the check request and the submit request.
     */
    private String productId;
    private ArrayList<String> productCodes;

    /**
     * Starts false and is overwritten by each check response; read through isCheckPassed.
     */
    private boolean checkPassed;
    private AgentLevel selectedAgent;

    private ConfirmDeliverContract.ConfirmDeliverView view;
    private ConfirmDeliverModel model;

    public ConfirmDeliverPresenterImpl(ConfirmDeliverContract.ConfirmDeliverView view) {
        this.view = view;
        model = new ConfirmDeliverModel();
    }

    public void onSelectAgentClick(View v) {
        // Only opens the agent query screen for this product. This method does not change
        // selectedAgent, which is set through setSelectedAgent or restoreState.
        QueryAgentsActivity.start(view.getContext(),productId,0,100);
    }

    public void onDeliverClick(View v) {
        // Submitting requires a chosen agent; without one, the only result is a toast asking the
        // user to select a lower-level agent first.
        if(selectedAgent == null) {
            ToastManager.INSTANCE.showTextToast("请先选择下级代理");
        } else {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(view.getContext(),
                view.getContext().getString(R.string.confirm_deliver_confirm),
                view.getContext().getString(R.string.cancel),
                view.getContext().getString(R.string.ok),
                true
        );
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deliverProduct();
            }
        });
        dialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deliverProduct() {
        // Sends the current user's id, product type "1", the product id, the selected agent's id
        // as a string, and the scanned codes. selectedAgent must be non-null here; onDeliverClick
        // checks it before opening the dialog.
        view.addDisposable(model.submitCodes(HKApplication.getInstance().getUser_2().getId(),
                "1",productId,String.valueOf(selectedAgent.getAgentId()),productCodes)
                .compose(LoadingTransformer.<String>create(new LoadingTransformer.LoadingCallback() {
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
                    public void accept(String s) throws Exception {
                        // On success the activity returns RESULT_OK, with its own launching intent
                        // as the result data, and then closes.
                        ToastManager.INSTANCE.showTextToast(view.getContext()
                                .getString(R.string.confirm_deliver_success));
                        ((Activity)view.getContext()).setResult(Activity.RESULT_OK,((Activity)view.getContext()).getIntent());
                        ((Activity)view.getContext()).finish();
                    }
                },ErrorConsumers.toastErrorHandler));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Extras are read on every call, with or without saved state, because productId and
        // productCodes are not written to outState.
        Bundle bundle = ((Activity)view.getContext()).getIntent().getExtras();
        productId = bundle.getString("product_id");
        productCodes = bundle.getStringArrayList("product_codes");
        if(savedInstanceState != null) {
            selectedAgent = savedInstanceState.getParcelable(SELECT_INFO);
        }

        // If StringUtil.isNotEmpty rejects the product id, or the code list is missing, a toast is
        // shown and the activity finishes.
        if (!StringUtil.isNotEmpty(productId) || productCodes == null) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity)view.getContext()).finish();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SELECT_INFO, selectedAgent);
    }

    @Override
    public void loadCheckCode() {
        // Errors here go to finishErrorHandler on an ErrorConsumers built with the view's context.
        // The other requests in this class use the shared toastErrorHandler instead.
        view.addDisposable(model.checkCodes(HKApplication.getInstance().getUser_2().getId(),
                "1",productId,productCodes)
                .compose(LoadingTransformer.<CheckCodeEntity>create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<CheckCodeEntity>() {
                    @Override
                    public void accept(CheckCodeEntity checkCodeEntity) throws Exception {
                        // Passes only when the server returns no error list or an empty one.
                        checkPassed = checkCodeEntity.getStandardErrorVos() == null
                                || checkCodeEntity.getStandardErrorVos().size() == 0;
                        showStandardItems(checkCodeEntity);
                        view.showCheckCode(checkCodeEntity);
                    }
                }, new ErrorConsumers(view.getContext()).finishErrorHandler));
    }

    @Override
    public void setSelectedAgent(AgentLevel agentLevel) {
        selectedAgent = agentLevel;
    }

    @Override
    public boolean isCheckPassed() {
        return checkPassed;
    }

    @Override
    public AgentLevel getSelectedAgent() {
        return selectedAgent;
    }

    /**
     * Appends one inflated item_confirm_deliver row per standard entry to the view's container
     * without clearing it first, so a second call adds the rows again. Each row is inflated with
     * attachToRoot false and then added explicitly.
     */
    private void showStandardItems(CheckCodeEntity checkCodeEntity) {
        List<CheckCodeStandardVosEntity> entityList = checkCodeEntity.getStandardVos();
        for (int i = 0; i < entityList.size(); i++) {
            CheckCodeStandardVosEntity standardVosEntity = entityList.get(i);
            ItemConfirmDeliverBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()),
                    R.layout.item_confirm_deliver, view.getItemContainer(), false);
            itemBinding.setCheckCodeStandardVos(standardVosEntity);
            // Hidden is true on every row except the last. With three entries, indices 0 and 1 get
            // true and index 2 gets false.
            itemBinding.setHidden(i != entityList.size() - 1);
            itemBinding.setProductName(checkCodeEntity.getName());
            view.getItemContainer().addView(itemBinding.getRoot());
        }
    }

}
