/*
 * Shows a paged list of members for one team level, loaded from the server 20 at a time, with the
 * id of the last shown member as the cursor. start packs the pid, name and team entity into the
 * intent. onCreate reads them back, builds the header and list, then requests the first page with
 * an empty cursor. Pull-to-refresh and the error view's retry both restart from an empty cursor,
 * while the adapter's load-more callback passes the saved lastMemberId. loadMembers keeps
 * hasMoreData and lastMemberId up to date, and these decide whether the next load-more sends a
 * request or ends the list.
 */
package com.solvozo.solvozo.mvp.home.home.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.CustomLoadMoreView;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.adapter.TeamMemberAdapter;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.AgentTeamDetailEntity;
import com.solvozo.solvozo.common.entity.AgentTeamTeamEntity;
import com.solvozo.solvozo.common.httprsp.AgentTeamDetailRsp;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ServerApi;
import unnamed.LoadingTransformer;
import unnamed.ToastManager;

/**
 * 团队详情
 *
 */

public class TeamMemberActivity extends BaseActivity {

    public static final String KEY_TEAM_PID = "team_member_pid";
    public static final String KEY_TEAM_P_NAME = "team_member_p_name";
    public static final String KEY_TEAM_ENTITY = "team_member_entity";

    private String teamPid;
    private String mName;
    private AgentTeamTeamEntity teamEntity;

    private DisplayImageOptions imageOptions;

    private List<AgentTeamDetailEntity> mData;
    private TeamMemberAdapter adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadingProgressLayout loadingLayout;

    /**
     * Starts true, and each successful response overwrites it with the server's flag; once false,
     * load-more ends the list instead of sending a request.
     */
    private boolean hasMoreData = true;
    /**
     * Cursor for the next page, where empty means the first page; after a response with more data
     * it holds the id of the last item in mData.
     */
    private String lastMemberId = "";

    /**
     * The three extras are read back by readIntentExtras, and the entity goes in as a Parcelable
     * so it can be restored with getParcelable.
     */
    public static void start(Context from, String pid, String pName, AgentTeamTeamEntity entity) {
        Intent intent = new Intent(from, TeamMemberActivity.class);
        intent.putExtra(KEY_TEAM_PID, pid);
        intent.putExtra(KEY_TEAM_P_NAME, pName);
        intent.putExtra(KEY_TEAM_ENTITY, entity);
        from.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras calls finish() when the pid is empty, and the isFinishing check then
        // skips view setup, so initViews never touches the unset teamEntity.
        readIntentExtras(savedInstanceState);
        if (!isFinishing()) {
            setContentView(R.layout.activity_team_member);
            initTitle();
            initViews();
            swipeRefreshLayout.setRefreshing(true);
            loadMembers("");
        }
    }

    private void readIntentExtras(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        teamPid = bundle.getString(KEY_TEAM_PID);
        // Name and entity are read only when a pid is present; otherwise a toast is shown and the
        // screen closes.
        if (StringUtil.isNotEmpty(teamPid)) {
            mName = bundle.getString(KEY_TEAM_P_NAME);
            teamEntity = bundle.getParcelable(KEY_TEAM_ENTITY);
        } else {
            ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));
            finish();
        }
    }

    private void initTitle() {
        setTopTitle(mName);
    }

    private void initViews() {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.color_e5e5e5)
                .showImageForEmptyUri(R.color.color_e5e5e5)
                .showImageOnFail(R.color.color_e5e5e5)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .build();
        mData = new ArrayList<>();
        TextView textView = (TextView) findViewById(R.id.team_member_level);
        // The header shows the level name and member count taken from the entity passed in by the
        // caller.
        textView.setText(getString(R.string.team_member_title, teamEntity.getLevelName(), teamEntity.getTeamNum()));
        ImageView imageView = (ImageView) findViewById(R.id.team_member_img);
        ImageLoader.getInstance().displayImage("http://images.example/" + teamEntity.getLevelIcon(), imageView, imageOptions);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        adapter = new TeamMemberAdapter(mData);
        adapter.setLoadMoreView(new CustomLoadMoreView("没有更多代理"));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page is appended, so a refresh cannot clear
                // mData mid-append; success and failure both re-enable it.
                swipeRefreshLayout.setEnabled(false);
                if (hasMoreData) {
                    loadMembers(lastMemberId);
                } else {
                    // The flag is true only when no cursor was ever set, meaning the whole list
                    // came back in the first page.
                    adapter.loadMoreEnd(StringUtil.isEmpty(lastMemberId));
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh, and both the success and the error
                // handler switch it back on.
                adapter.setEnableLoadMore(false);
                loadMembers("");
            }
        });
        loadingLayout = (LoadingProgressLayout) findViewById(R.id.loadingLayout);
    }

    /**
     * The parameter shadows the field, and the field is updated only on success, so after a
     * failure the cursor stays unchanged and a retried load-more asks for the same page.
     */
    private void loadMembers(final String lastMemberId) {
        addDisposable(Observable.create(new ObservableOnSubscribe<AgentTeamDetailRsp>() {
            @Override
            public void subscribe(ObservableEmitter<AgentTeamDetailRsp> e) throws Exception {
                // Requests up to 20 members of this level after the given cursor.
                BaseApiPresenter.emitResponse(e, ServerApi.getAgentTeamDetail(teamPid, teamEntity.getLevelId(),
                        lastMemberId, 20), AgentTeamDetailRsp.class, true, false);
            }
        }).compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
            @Override
            public void onSubscribe(final Disposable disposable) {

            }

            @Override
            public void onTerminate() {
                // Runs when the request ends, whether it succeeded or failed, so the refresh
                // spinner always stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        })).subscribe(new Consumer<AgentTeamDetailRsp>() {
            @Override
            public void accept(AgentTeamDetailRsp rsp) throws Exception {
                // The cursor this request used is stored first, so the check below can tell a
                // first page (empty) from an appended page.
                TeamMemberActivity.this.lastMemberId = lastMemberId;
                adapter.loadMoreComplete();
                swipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
                // First page: non-empty content replaces mData, and empty content shows the empty
                // view instead.
                if (StringUtil.isEmpty(TeamMemberActivity.this.lastMemberId)) {
                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                        mData.clear();
                        mData.addAll(rsp.getContent());
                        adapter.notifyDataSetChanged();
                    } else {
                        loadingLayout.showEmpty();
                    }
                } else {
                    // Appended page: new items go after the existing ones, and an empty page
                    // changes nothing.
                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                        mData.addAll(rsp.getContent());
                        adapter.notifyDataSetChanged();
                    }
                }
                hasMoreData = rsp.isHasMoreData();
                if (hasMoreData) {
                    // For example, after a first page of 20 with more data, the cursor becomes the
                    // 20th member's id and the next load-more passes it to the server.
                    TeamMemberActivity.this.lastMemberId = mData.get(mData.size() - 1).getId();
                } else {
                    adapter.loadMoreEnd(StringUtil.isEmpty(TeamMemberActivity.this.lastMemberId));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ApiException) {
                    ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                }
                // This checks this request's cursor. When it is empty, a full-page error with
                // retry is shown; otherwise only the footer shows the failure.
                if (StringUtil.isEmpty(lastMemberId)) {
                    // Full-page error whose retry button restarts from the first page.
                    loadingLayout.showError(refreshClickListener);
                } else {
                    adapter.loadMoreFail();
                }
                swipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        }));
    }

    /**
     * Used only by the error view; it hides the error view and reloads from an empty cursor with
     * the spinner showing.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            swipeRefreshLayout.setRefreshing(true);
            loadingLayout.showContent();
            loadMembers("");
        }
    };

}
