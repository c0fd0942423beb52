/*
 * Shows the agent's accumulated income total, fetched through ServerApi.getAmountIncome and
 * formatted with NumberUtil.formatDoubleX2, and reloads it when the user pulls down. The
 * swipe-refresh spinner is the loading indicator for both the first load and later refreshes.
 * After each successful load, the income-read text becomes a link to IncomeDetailActivity carrying
 * the formatted amount string. The title bar's question-mark icon opens a web page through
 * WebViewActivity.
 */
package com.solvozo.solvozo.mvp.home.home.income;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.entity.AgentTotalAmountIncome;
import com.solvozo.solvozo.mvp.home.home.income.incomedetail.IncomeDetailActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ErrorConsumers;
import unnamed.IncomeManageBinding;
import unnamed.LoadingTransformer;
import unnamed.ServerApi;

/**
 * 收入管理
 */

public class IncomeManageActivity extends BaseActivity {
    /**
     * Data-binding object for activity_income_manage. It is set in onCreate and every later step
     * reaches the views through it.
     */
    private IncomeManageBinding binding;

    public static void launch(Context context) {
        Intent intent = new Intent(context, IncomeManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_income_manage);

        // Views are configured before loadData runs, because the load callbacks drive the swipe
        // layout's refreshing state.
        initTitle();
        initSwipeRefresh();
        loadData();
    }

    private void initTitle() {
        setTopTitle("收入管理");
        // The title bar's right icon is made visible here and used as a help button.
        binding.titleBar.rightIcon.setVisibility(View.VISIBLE);
        binding.titleBar.rightIcon.setImageResource(R.drawable.icon_question_mark);
        binding.titleBar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWithTitle(getContext(), "累计收入说明", "grand_total");
            }
        });

    }

    private void initSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull gesture simply reruns loadData. The spinner it starts is cleared by the load's
        // onTerminate callback.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        // The request runs inside Observable.create and the subscription is handed to
        // addDisposable. Failures go to ErrorConsumers.toastErrorHandler, and the previously shown
        // amount and click listener stay in place.
        addDisposable(Observable.create(new ObservableOnSubscribe<AgentTotalAmountIncome>() {
            @Override
            public void subscribe(ObservableEmitter<AgentTotalAmountIncome> e) throws Exception {
                BaseApiPresenter.emitResponse(e, ServerApi.getAmountIncome(), AgentTotalAmountIncome.class, false, false);
            }
        }).compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Turning the spinner on here covers the initial load from onCreate, where no pull
                // gesture has started it.
                binding.swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onTerminate() {
                // Clears the spinner when the stream ends.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        })).subscribe(new Consumer<AgentTotalAmountIncome>() {
            @Override
            public void accept(AgentTotalAmountIncome totalAmountIncome) throws Exception {
                // The formatted string, not the raw double, is both displayed and passed on, so
                // the detail screen shows exactly the same text.
                String money = NumberUtil.formatDoubleX2(totalAmountIncome.getAmount());
                binding.incomeMoneyText.setText(money);
                // This code attaches the click listener only after a successful load. Each refresh
                // replaces it with one that holds the newest amount.
                binding.incomeReadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IncomeDetailActivity.launch(getContext(), money);
                    }
                });
            }
        }, ErrorConsumers.toastErrorHandler));
    }
}
