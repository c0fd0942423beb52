/*
 * Drives a paged performance list for one pager page. restoreState reads the page position and
 * selected pid from the fragment arguments and builds the adapter over the shared mData list, so
 * it must run before loadData. loadData then fetches pages and replaces or appends rows. The type
 * field chooses which repository call buildRequest makes and is stamped on each row, while the
 * position fixes the month type sent. After each page, lastKey holds the key the caller passes
 * back for the next page.
 */
package unnamed;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.adapter.LevelPerformanceListAdapter;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.AchievementTeamAndPersonListEntity;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;
import com.solvozo.solvozo.mvp.home.home.performance.levelperformance.LevelPerformanceFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LevelPerformancePresenter implements LevelPerformanceContract.Presenter {
    /**
     * Values of type: TYPE_PREVIOUS makes buildRequest call fetchTeamListNext, and TYPE_CURRENT
     * makes it call fetchTeamList.
     */
    public static final int TYPE_PREVIOUS = 0;
    public static final int TYPE_CURRENT = 1;

    private LevelPerformanceContract.View view;
    private LevelPerformanceListAdapter adapter;
    /**
     * Backing list shared with the adapter. Rows change only by mutating this list and then
     * notifying the adapter.
     */
    private List<MultiItemEntity> mData;
    private AchievementTeamRepository repository;
    private int mPosition;
    private int type = TYPE_PREVIOUS;
    private long selectedPid;
    private boolean hasMore = true;   // 默认有更多
    /**
     * Set to the key that was requested, then to "" on a first page, then to agentId + "_" +
     * levelNum of the last row while more data exists; for example, agentId 42 and levelNum 3 give
     * 42_3.
     */
    private String lastKey; // 最后一个

    public LevelPerformancePresenter(LevelPerformanceContract.View view) {
        this.view = view;
        this.repository = new AchievementTeamRepository();
        this.mData = new ArrayList<>();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Casts the view to LevelPerformanceFragment, so any other view throws here.
        // savedInstanceState is not read.
        Bundle bundle = ((LevelPerformanceFragment) view).getArguments();
        mPosition = bundle.getInt("pager_position");
        selectedPid = bundle.getLong("select_pid");
        // The rows' month type follows the page: 0 this month, 1 last month.
        adapter = new LevelPerformanceListAdapter(mData, mPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public LevelPerformanceListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadData(final String lastKey) {
        // The subscription is handed to the view through addDisposable.
        view.addDisposable(buildRequest(lastKey)
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new Consumer<AchievementTeamAndPersonListEntity>() {
                    @Override
                    public void accept(AchievementTeamAndPersonListEntity entity) throws Exception {
                        // Null fields are replaced with "-" and an empty list, so showMonthCount and the
                        // code below never meet a null.
                        if(entity==null){
                            entity = new AchievementTeamAndPersonListEntity();
                        }
                        if(entity.getCount()==null){
                            entity.setCount("-");
                        }
                        if(entity.getMonth()==null){
                            entity.setMonth("-");
                        }
                        if(entity.getList()==null){
                            entity.setList(new ArrayList<PerformanceDataEntity>());
                        }
                        view.showMonthCount(entity);
                        // Stores the requested key first, so a later page with no more data leaves
                        // lastKey at the key just used.
                        LevelPerformancePresenter.this.lastKey = lastKey;
                        adapter.loadMoreComplete();
                        // Tags each new row with the current type through setRvType before it is
                        // added to mData.
                        if(entity.getList()!=null&& entity.getList().size()>0){
                            for (PerformanceDataEntity data : entity.getList()) {
                                data.setRvType(type);
                            }
                        }
                        // First page: the key is reset and refresh ends. Rows are replaced, also
                        // by an empty first page.
                        if (StringUtil.isEmpty(lastKey)) {
                            LevelPerformancePresenter.this.lastKey = "";
                            mData.clear();
                            if (entity.getList()!=null && entity.getList().size() > 0) {
                                mData.addAll(entity.getList());
                            }
                            adapter.notifyDataSetChanged();
                            view.showContent();
                        } else {
                            if (entity.getList()!=null && entity.getList().size() > 0) {
                                mData.addAll(entity.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // With more data, the next key comes from the last row of mData. This
                        // requires at least one row, and the cast requires that row to be a
                        // PerformanceDataEntity.
                        hasMore = entity.isHasMoreData();
                        if (hasMore) {
                            PerformanceDataEntity lastData = (PerformanceDataEntity) mData.get(mData.size() - 1);
                            LevelPerformancePresenter.this.lastKey = lastData.getAgentId() + "_" + lastData.getLevelNum();
                        } else {
                            // The true argument to loadMoreEnd hides the load-more footer once no
                            // pages remain.
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException messages are shown as a toast; other errors go
                        // straight to the state change below.
                        if (throwable instanceof ApiException) {
                            ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                        }
                        // A failed first page shows the error view, while a failed later page only
                        // marks load-more as failed, so earlier rows stay.
                        if (StringUtil.isEmpty(lastKey)) {
                            view.showError();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private Observable<AchievementTeamAndPersonListEntity> buildRequest(String lastKey) {
        // Sends the logged-in user's id from the application and the month type derived from the
        // pager position.
        return type == TYPE_PREVIOUS ? repository.fetchTeamListNext(HKApplication.getInstance().getUser_2().getId(), selectedPid, getMonthType(), lastKey) : repository.fetchTeamList(HKApplication.getInstance().getUser_2().getId(), selectedPid, getMonthType(), lastKey) ;
    }

    @Override
    public String getLastKey() {
        return lastKey;
    }

    @Override
    public void setType(int type) {
        // Clears the rows but keeps lastKey and hasMore and does not notify the adapter. The list
        // repopulates on the next loadData with an empty key.
        this.type = type;
        mData.clear();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public boolean hasMoreData() {
        return hasMore;
    }

    private int getMonthType() {
        // Position 0 sends month type 1 and any other position sends 0; for example, pager page 1
        // requests month type 0.
        return mPosition == 0 ? 1 : 0;
    }

}
