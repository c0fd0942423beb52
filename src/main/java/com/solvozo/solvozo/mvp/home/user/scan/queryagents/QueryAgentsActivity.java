/*
 * Runs an agent picker that is opened for a result. In the default query type, the agent list
 * loads at once, pages on load-more, and uses a list header plus an image empty state. In the
 * search type, nothing loads until the user searches, and a text empty state is used. Typing shows
 * a search row that echoes the input. Tapping that row, or pressing Enter, hides the keyboard,
 * shows loading and calls presenter.search. The presenter supplies the list adapter, and this
 * class implements the view callbacks for loading, paging and empty state. A selection that comes
 * back under requestCodeQuery is passed on to this screen's caller.
 */
package com.solvozo.solvozo.mvp.home.user.scan.queryagents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;

import unnamed.AgentListContract;
import unnamed.AgentListPresenter;
import unnamed.BaseActivity;
import unnamed.QueryAgentsBinding;

import view.XListView;

public class QueryAgentsActivity extends BaseActivity implements AgentListContract.AgentListView {

    /**
     * This code is also checked in this class's own onActivityResult and in
     * ConfirmDeliverActivity, so a RESULT_OK carrying it is treated as a finished agent choice.
     */
    public static final int requestCodeQuery = 100;

    public static final String productIdExtra = "product_id";
    public static final String queryTypeExtra = "query_type";
    public static final String queryResultExtra = "query_result";

    /**
     * These are the two values stored under queryTypeExtra; the presenter reports the active one
     * through getQueryType().
     */
    public static final int queryTypeDefault = 0;
    public static final int queryTypeSearch = 1;

    private AgentListContract.AgentListPresenter presenter;

    private QueryAgentsBinding binding;

    private View headerView;

    /**
     * The context must be an Activity, because it is cast in order to call startActivityForResult.
     */
    public static void start(Context context, String productId, int queryType, int requestCode) {
        Intent intent = new Intent(context, QueryAgentsActivity.class);
        intent.putExtra(productIdExtra, productId);
        intent.putExtra(queryTypeExtra, queryType);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the queryResultExtra parcelable is copied into a new intent, so no other extras
        // from data reach the caller; data must be non-null whenever this branch runs.
        if (resultCode == RESULT_OK && requestCode == requestCodeQuery) {
            Intent intent = new Intent();
            intent.putExtra(queryResultExtra, (Parcelable) data.getParcelableExtra(queryResultExtra));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, which is why this
        // comes before setContentView; it only applies on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        presenter = new AgentListPresenter(this);
        presenter.restoreState(savedInstanceState);

        if (!isFinishing()) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_query_agents);
            binding.setPresenter((AgentListPresenter) presenter);
            // The type is bound before initViews so that layout bindings depending on it are
            // already set.
            binding.setType(presenter.getQueryType());

            initTitle();
            initViews();

            // In search mode nothing is loaded here; the list fills only after presenter.search.
            if (presenter.getQueryType() == queryTypeDefault) {
                showLoading2();
                presenter.loadAgents();
            }
        }
    }

    private void initTitle() {
        setTopTitle("选择代理");
    }

    private void initViews() {
        // The header is inflated with the list as parent (for layout params) but is not attached.
        // It is added only in default mode, and stays hidden until hideEmptyView shows it.
        headerView = LayoutInflater
                .from(this)
                .inflate(R.layout.item_query_agents_header, binding.listView, false);
        if (presenter.getQueryType() == queryTypeDefault) {
            binding.listView.addHeaderView(headerView);
            headerView.setVisibility(View.GONE);
        }
        // Pull refresh is off, so onRefresh stays empty. onLoadMore() steps to the next page and loads it.
        binding.listView.setPullRefreshEnable(false);
        binding.listView.setAdapter(presenter.getAdapter());
        binding.listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before loading, so loadAgents fetches the next page rather
                // than the current one again.
                presenter.nextPage();
                presenter.loadAgents();
            }
        });

        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // The search fires only on key release with non-empty text, so one Enter press
                // triggers one search. Returning false lets the EditText still handle the key
                // itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP
                        && StringUtil.isNotEmpty(binding.searchEdit.getText().toString())) {
                    binding.searchLayout.performClick();
                }
                return false;
            }
        });

        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When the field regains focus with text in it, the current results are cleared
                // and the search row comes back, so the same query can be run again.
                if (hasFocus && StringUtil.isNotEmpty(binding.searchEdit.getText().toString())) {
                    presenter.clearAgents();
                    binding.searchLayout.setVisibility(View.VISIBLE);
                    hideEmptyView();
                }
            }
        });

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The row is hidden for empty input; otherwise its hint shows the typed text
                // through the format string.
                binding.searchLayout.setVisibility(charSequence.length() == 0 ?
                        View.GONE : View.VISIBLE);
                binding.searchHint.setText(getString(R.string.query_agents_search, charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves from the edit text to the list before the keyboard is hidden. This
                // leaves the field unfocused, so tapping it later fires the focus listener above.
                binding.searchLayout.setVisibility(View.GONE);

                binding.listView.setFocusable(true);
                binding.listView.requestFocus();
                binding.listView.setFocusableInTouchMode(true);
                binding.listView.requestFocusFromTouch();

                hideSoftInputView();
                showLoading(true);
                presenter.search(binding.searchEdit.getText().toString());
            }
        });
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        // Besides the loading dialog, this ends the list's load-more footer state after a page
        // request.
        binding.listView.stopLoadMore();
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        binding.listView.setPullLoadEnable(enable);
    }

    @Override
    public void showEmptyView() {
        // Default mode uses the image layout and search mode uses the text view. hideEmptyView
        // follows the same split and also reveals the header in default mode.
        if (presenter.getQueryType() == queryTypeDefault) {
            binding.emptyImageLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (presenter.getQueryType() == queryTypeDefault) {
            binding.emptyImageLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public View getSearchButton() {
        return binding.searchButton;
    }
}
