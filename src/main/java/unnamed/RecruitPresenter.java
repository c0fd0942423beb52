/*
 * Serves two kinds of recruitment screen from one class: a record list that pages through recruit
 * records and lets the user approve or reject them, and an agent-level picker. The constructor
 * checks the view's type and builds only the matching list and adapter, so each method belongs to
 * one screen and casts the view to that screen's type. Record pages come from RecruitRepository,
 * are merged into mData and are shown through recordAdapter; approval and rejection edit rows of
 * mData in place. Rejection takes two steps: openFeedback remembers the row, and a later
 * rejectRecord marks it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.adapter.RecruitRecordAdapter;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.ProdChoseNewAgentLevelEntity;
import com.solvozo.solvozo.common.entity.RecruitListEntity;
import com.solvozo.solvozo.common.httprsp.ProdChoseNewAgentLevelRsp;
import com.solvozo.solvozo.common.httprsp.RecruitListEntityRsp;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitAgentsFragment;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitRecordFragment;
import com.solvozo.solvozo.mvp.home.user.feedback.FeedBackActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecruitPresenter implements RecruitContract.Presenter {
    private RecruitContract.View view;
    private RecruitRepository repository;
    private List<RecruitListEntity> mData;
    private RecruitRecordAdapter recordAdapter;
    /**
     * Starts true, and loadRecords overwrites it from each successful response.
     */
    private boolean hasMore = true;
    /**
     * Key of the next page to request; an empty key means the first page.
     */
    private String lastKey = "";
    private List<ProdChoseNewAgentLevelEntity> agentLevels;
    private ProductSelectAdapter agentAdapter;

    /**
     * Row picked by openFeedback and read by rejectRecord; it is -1 until openFeedback has run, so
     * rejectRecord must come after it.
     */
    private int clickedPosition = -1;
    public static final String FEED_BACK_ID = "feed_back_id";
    public static final String FEED_BACK_PID = "feed_back_pid";
    public static final String FEED_BACK_CONTENT = "feed_back_content";
    public static final int FEED_BACK_REQUEST = 100;

    public RecruitPresenter(RecruitContract.View view) {
        this.view = view;
        repository = new RecruitRepository();
        // Only the record fragment gets mData and recordAdapter; any other view gets agentLevels
        // and agentAdapter, which leaves the other pair null.
        if (this.view instanceof RecruitRecordFragment) {
            mData = new ArrayList<>();
            recordAdapter = new RecruitRecordAdapter(mData, this);
        } else {
            agentLevels = new ArrayList<>();
            agentAdapter = new ProductSelectAdapter(agentLevels, this);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public RecruitRecordAdapter getRecordAdapter() {
        return recordAdapter;
    }

    @Override
    public void loadRecords(final String lastKey) {
        // An empty lastKey requests the first page, which replaces mData; any other key appends
        // the returned page after the current rows.
        view.addDisposable(repository.getRecruitRecords(lastKey)
                .compose(LoadingTransformer.withCallback(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<RecruitListEntityRsp>() {
                    @Override
                    public void accept(RecruitListEntityRsp recruitListRsp) throws Exception {
                        ((RecruitRecordFragment) view).clearRedDot();
                        // Marks the pending load-more as done before the page is examined, so this
                        // happens even when the page is empty.
                        recordAdapter.loadMoreComplete();
                        ((RecruitRecordFragment) view).enableRefreshAndLoadMore();
                        // lastKey is first set to the key just requested, and it keeps that value
                        // when the response reports no more data.
                        RecruitPresenter.this.lastKey = lastKey;
                        // On the first page, an empty content list shows the error page and leaves
                        // the old rows in place.
                        if (StringUtil.isEmpty(lastKey)) {
                            if (recruitListRsp.getContent() != null && recruitListRsp.getContent().size() > 0) {
                                mData.clear();
                                mData.addAll(recruitListRsp.getContent());
                                recordAdapter.notifyDataSetChanged();
                                ((RecruitRecordFragment) view).showContent();
                            } else {
                                ((RecruitRecordFragment) view).showError();
                            }
                        } else {//加载更多
                            if (recruitListRsp.getContent() != null && recruitListRsp.getContent().size() > 0) {
                                mData.addAll(recruitListRsp.getContent());
                                recordAdapter.notifyDataSetChanged();
                            }
                        }
                        hasMore = recruitListRsp.isHasMoreData();
                        if (hasMore) {
                            // The next key joins the last row's id and level with an underscore;
                            // for example, id 57 and level 2 give "57_2".
                            RecruitPresenter.this.lastKey = mData.get(mData.size() - 1).getId() + "_" + mData.get(mData.size() - 1).getLevel();
                        } else {
                            recordAdapter.loadMoreEnd(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException supplies a message to toast; other errors skip the
                        // toast and go straight to the retry or footer handling.
                        if (throwable instanceof ApiException) {
                            ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                        }
                        // This checks the key just requested. With no key, the retry page shows;
                        // otherwise the load-more footer is marked failed.
                        if (StringUtil.isEmpty(lastKey)) {
                            ((RecruitRecordFragment) view).showErrorWithRetry();
                        } else {
                            recordAdapter.loadMoreFail();
                        }
                        ((RecruitRecordFragment) view).enableRefreshAndLoadMore();
                    }
                }));
    }

    @Override
    public boolean hasMoreData() {
        return hasMore;
    }

    @Override
    public String getLastKey() {
        return lastKey;
    }

    @Override
    public void approveRecord(String recruitId, final int position, String remark) {
        // The row is updated locally only after submitAudit succeeds; on failure the shared toast
        // handler reports the error and mData is unchanged.
        view.addDisposable(repository.submitAudit(recruitId, remark)
                .compose(LoadingTransformer.withCallback(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ((RecruitRecordFragment) view).showLoading();
                    }

                    @Override
                    public void onTerminate() {
                        ((RecruitRecordFragment) view).dismissLoading();
                    }
                }))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A local broadcast with the action "home_data_refresh" goes out to
                        // receivers in this app before the row is edited.
                        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("home_data_refresh"));
                        ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.item_recruit_record_shenhe_pass));
                        // Status 1 is what a successful submitAudit writes here, while
                        // rejectRecord writes 2; the audit time is the current time in
                        // milliseconds since the epoch.
                        mData.get(position).setStatus(1);
                        mData.get(position).setAuditTime(new Date().getTime());
                        recordAdapter.notifyItemChanged(position);
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    @Override
    public void openFeedback(String id, int position, String productId) {
        // Stores the row so that a later rejectRecord call can update it; no server call is made
        // here.
        clickedPosition = position;
        FeedBackActivity.startFromFragment((Fragment) view, id, productId, FEED_BACK_REQUEST);
    }

    @Override
    public void rejectRecord(String rejectReason) {
        // Updates local state only, with no repository call: status 2, the current time and the
        // reason are written to the row stored by openFeedback.
        mData.get(clickedPosition).setStatus(2);
        mData.get(clickedPosition).setAuditTime(new Date().getTime());
        mData.get(clickedPosition).setAuditOpinion(rejectReason);
        recordAdapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public ProductSelectAdapter getAgentAdapter() {
        return agentAdapter;
    }

    @Override
    public void loadAgentLevels() {
        // showLoading2 starts loading; hideLoading is called only for a non-empty answer, and the
        // empty and failure paths call the fragment's error pages instead.
        view.addDisposable(repository.getAgentLevels()
                .compose(LoadingTransformer.withCallback(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {

                    }
                }))
                .subscribe(new Consumer<ProdChoseNewAgentLevelRsp>() {
                    @Override
                    public void accept(ProdChoseNewAgentLevelRsp agentLevelsRsp) throws Exception {

                        if (agentLevelsRsp.getContent() != null && agentLevelsRsp.getContent().size() > 0) {
                            view.hideLoading();
                            // New levels are appended to agentLevels, the list the adapter shares,
                            // rather than replacing its contents.
                            agentLevels.addAll(agentLevelsRsp.getContent());

                            int index = 0;
                            // The saved product id is kept per user under
                            // "<userId>_recruit_select_product_id"; this method reads the key but
                            // never writes it.
                            String productId = SharedPreferencesInfoUtil.getInstance().loadStringSharedPreference(HKApplication.getInstance().getUser_2().getId() + "_recruit_select_product_id");
                            if (StringUtil.isNotEmpty(productId)) {
                                // Picks the first level whose product id matches, and with no
                                // saved id or no match the index stays 0; for example, a saved
                                // "p2" with levels for p1 then p2 gives index 1.
                                for (int i = 0; i < agentLevels.size(); i++) {
                                    if (agentLevels.get(i).getProductId().equals(productId)) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            // Marks the chosen level, shows it, then redraws the adapter so the
                            // mark appears.
                            agentLevels.get(index).setSelected(true);
                            selectAgentLevel(index);
                            agentAdapter.notifyDataSetChanged();
                        } else {
                            ((RecruitAgentsFragment) view).showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((RecruitAgentsFragment) view).showErrorWithRetry();
                    }
                }));
    }

    /**
     * Shows the level at position in the agents fragment; it does not change which level is marked
     * selected.
     */
    @Override
    public void selectAgentLevel(int position) {
        ((RecruitAgentsFragment) view).showAgentLevels(agentLevels.get(position));
    }
}
