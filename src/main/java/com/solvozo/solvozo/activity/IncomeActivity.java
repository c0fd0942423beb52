/*
 * Acts as an income menu: each of three rows opens another screen on tap, namely payment details,
 * the income ranking, or a web view titled for the personal income report. Beyond the layout and
 * the title bar, nothing is loaded or shown here.
 */
package com.solvozo.solvozo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvozo.solvozo.R;

import unnamed.BaseActivity;

/**
 * (收益详情)
 */
public class IncomeActivity extends BaseActivity {
    private RelativeLayout paymentLayout;// 收益总额(打款详情)
    private RelativeLayout rankingLayout;//收益排名
    private RelativeLayout incomeLayout;//个人收益报表

    /**
     * Starts the screen with no extras, since it reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, IncomeActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);

        initTitle();
        setupViews();
    }

    private void initTitle() {
        initTopBarForLeft(R.id.common_actionbar, "累计收入");
    }

    private void setupViews(){

        paymentLayout = (RelativeLayout) findViewById(R.id.payment_layout);
        paymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IncomeActivity.this is needed as the context because inside the anonymous
                // listener, this refers to the listener.
                PaymentDetailActivity.start(IncomeActivity.this);
            }
        });

        rankingLayout = (RelativeLayout) findViewById(R.id.ranking_layout);
        rankingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentRankingActivity.start(IncomeActivity.this);
            }
        });

        incomeLayout = (RelativeLayout) findViewById(R.id.income_layout);
        incomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page is opened through WebViewActivity with a title and the "show"
                // argument; what that argument selects is decided there.
                WebViewActivity.startWithTitle(IncomeActivity.this, "个人收入报表","show");
            }
        });

    }

}
