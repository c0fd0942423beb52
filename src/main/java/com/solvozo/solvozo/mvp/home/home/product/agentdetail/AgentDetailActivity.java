/*
 * Shows the details of one agent level for a product. start packs the product id, product name and
 * level name into the launching intent. onCreate builds an AgentLevelPresenter, lets it restore
 * state, binds the layout and asks it to load levels. The presenter answers through the View
 * callbacks: showLevel pushes the result into the data binding, and showLoading2 and hideLoading
 * map to the base activity's loading dialog.
 */
package com.solvozo.solvozo.mvp.home.home.product.agentdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentLevel;

import unnamed.ActivityAgentDetailBinding;
import unnamed.AgentLevelContract;
import unnamed.AgentLevelPresenter;
import unnamed.BaseActivity;

public class AgentDetailActivity extends BaseActivity implements AgentLevelContract.View {

    public static final String PRODUCT_ID_KEY = "product_id";
    public static final String PRODUCT_NAME_KEY = "product_name";
    public static final String LEVEL_NAME_KEY = "level_name";

    public static final int REQUEST_CODE_FINISH = 0;

    private AgentLevelContract.Presenter presenter;

    private ActivityAgentDetailBinding binding;

    public static void start(Context context, String productId, String productName, String levelName) {
        Intent intent = new Intent(context, AgentDetailActivity.class);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        intent.putExtra(LEVEL_NAME_KEY, levelName);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen opened from here with request code 0 that returns RESULT_OK closes this one as
        // well, so both leave the back stack together.
        if ((requestCode == REQUEST_CODE_FINISH)
                && (resultCode == Activity.RESULT_OK)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AgentLevelPresenter(this);
        presenter.restoreState(savedInstanceState);
        // If the activity is already finishing after state restore, no layout is set and nothing
        // is loaded.
        if (!isFinishing()) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_agent_detail);
            // The cast holds because the field was assigned an AgentLevelPresenter just above, and
            // the layout binds its listener to that same presenter.
            binding.setListener((AgentLevelPresenter) presenter);
            setTopTitle("代理详情");
            initViews();
            presenter.loadLevels();
        }
    }

    private void initViews() {
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLevel(AgentLevel levelInfo) {
        binding.setAgent(levelInfo);
    }


}
