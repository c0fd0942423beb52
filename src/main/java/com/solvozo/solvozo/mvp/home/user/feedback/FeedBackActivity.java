/*
 * Collects a written reason or piece of feedback and hands the trimmed text to the presenter on
 * confirm. The presenter restores its state in onCreate, and its getType value picks the title and
 * the input hint. The three starters differ in which extras they pass and which component receives
 * the result.
 */
package com.solvozo.solvozo.mvp.home.user.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvozo.solvozo.R;

import unnamed.BaseActivity;
import unnamed.FeedBackBinding;
import unnamed.FeedbackContract;
import unnamed.FeedbackPresenterImpl;

public class FeedBackActivity extends BaseActivity implements FeedbackContract.FeedbackView {
    public static final String EXTRA_ORDER_ID = "order_id";

    private FeedbackContract.FeedbackPresenter presenter;
    private FeedBackBinding binding;

    /**
     * Starts without extras or a request code, so no result is returned.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    /**
     * The result goes to the fragment's onActivityResult. Type and order id are passed under
     * literal keys rather than EXTRA_ORDER_ID.
     */
    public static void startFromFragment(Fragment fragment, String type, String orderid, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), FeedBackActivity.class);
        intent.putExtra("feed_back_id", type);
        intent.putExtra("feed_back_pid", orderid);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The context must be an Activity, because it is cast in order to receive the result.
     */
    public static void startWithOrder(Context context, String order, int requestCode) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, order);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FeedbackPresenterImpl(this);
        presenter.restoreState(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);

        initTitle();
        initHint();
    }

    private void initTitle() {

        findViewById(R.id.top_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.top_title_text)).setText(presenter.getType() == 2 ? "意见反馈" : "填写理由");

        ImageView rightButton = (ImageView) findViewById(R.id.top_title_right_img);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.mipmap.confirm);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is only trimmed here; any further checks are left to the presenter.
                presenter.submitFeedback(binding.editText.getText().toString().trim());
            }
        });
    }

    private void initHint() {
        // The hint stays null for any type other than 1, 2 or 3, which leaves the field without a
        // hint.
        String hint = null;
        int content = presenter.getType();

        switch (content) {
            case 1:
                hint = "若不同意发货给TA，请填写原因。";
                break;
            case 2:
                hint = "请输入反馈，我们将为您不断改进";
                break;
            case 3:
                hint = "若不通过，请填写原因。";
                break;
            default:
                break;
        }

        binding.editText.setHint(hint);
    }


    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
