/*
 * Runs the screen that confirms a delivery after scanning. It is opened for a result with a
 * product id and a list of scanned codes. It builds a presenter, restores the presenter's state,
 * binds the presenter as the layout's view model and asks it to load a check-code result.
 * showCheckCode turns that result into two highlighted error lines and decides whether the bound
 * controls are enabled. An agent chosen through QueryAgentsActivity is shown on the button and
 * handed to the presenter. Leaving the screen always returns RESULT_OK with the launch intent,
 * after a confirmation dialog when the presenter reports that the check passed.
 */
package com.solvozo.solvozo.mvp.home.user.scan.confirmdeliver;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentLevel;
import com.solvozo.solvozo.common.entity.CheckCodeEntity;
import com.solvozo.solvozo.common.entity.CheckCodeStandardErrorVosEntity;
import com.solvozo.solvozo.mvp.home.user.scan.queryagents.QueryAgentsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ConfirmDeliverBinding;
import unnamed.ConfirmDeliverContract;
import unnamed.ConfirmDeliverPresenterImpl;
import unnamed.ConfirmDialog;

public class ConfirmDeliverActivity extends BaseActivity implements ConfirmDeliverContract.ConfirmDeliverView {

    /**
     * Intent extra keys that start() writes: the product id as a String and the scanned codes as a
     * String ArrayList.
     */
    public static final String productIdExtra = "product_id";
    public static final String productCodesExtra = "product_codes";

    private ConfirmDeliverContract.ConfirmDeliverPresenter presenter;

    private ConfirmDeliverBinding binding;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * caller receives the outcome in its onActivityResult under requestCode.
     */
    public static void start(Context context, String productId, ArrayList<String> productCodes, int requestCode) {
        Intent intent = new Intent(context, ConfirmDeliverActivity.class);
        intent.putExtra(productIdExtra, productId);
        intent.putExtra(productCodesExtra, productCodes);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case QueryAgentsActivity.requestCodeQuery:
                    // The label is updated here directly, and the presenter also keeps the agent,
                    // so initData can show it again after the activity is recreated.
                    AgentLevel agentLevel = data.getExtras().getParcelable(QueryAgentsActivity.queryResultExtra);
                    if (agentLevel != null) {
                        showSelectedAgent(agentLevel);
                        presenter.setSelectedAgent(agentLevel);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConfirmDeliverPresenterImpl(this);
        // State is restored before any view exists, and the layout is only built if nothing so far
        // has called finish(), so a finishing instance skips all view setup.
        presenter.restoreState(savedInstanceState);

        if (!isFinishing()) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_deliver);
            // The cast holds because the presenter is always created as
            // ConfirmDeliverPresenterImpl a few lines above.
            binding.setViewModel((ConfirmDeliverPresenterImpl) presenter);

            initTitle();
            initData();
            // The load starts only after the binding exists, because showCheckCode writes straight
            // into the binding.
            presenter.loadCheckCode();
        }
    }

    private void initTitle() {
        ((TextView)findViewById(R.id.top_title_text)).setText(getString(R.string.confirm_deliver_done));

        findViewById(R.id.top_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    private void initData() {
        // After recreation the presenter may already hold an agent from restored state; this puts
        // its label back on the button.
        if (presenter.getSelectedAgent() != null) {
            showSelectedAgent(presenter.getSelectedAgent());
        }
    }

    /**
     * Both branches return RESULT_OK with getIntent(), the intent that launched this screen, so
     * the caller gets back its own extras. Only a passed check asks for confirmation first; the
     * negative button just closes the dialog and stays on the screen.
     */
    private void back() {
        if (presenter.isCheckPassed()) {
            final ConfirmDialog confirmDialog =
                    new ConfirmDialog(this,
                            getString(R.string.confirm_deliver_abandon),
                            getString(R.string.cancel),
                            getString(R.string.ok),
                            true);
            confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ConfirmDeliverActivity.this.setResult(RESULT_OK, getIntent());
                    finish();
                }
            });
            confirmDialog.setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            confirmDialog.show();
        } else {
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same confirmation as the title's back button.
        back();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Presenter state goes into the same bundle that onCreate later hands to restoreState.
        presenter.onSaveInstanceState(outState);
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
    public ViewGroup getItemContainer() {
        // Gives the presenter the container view for the product information rows.
        return binding.productInfoLayout;
    }

    @Override
    public void showCheckCode(CheckCodeEntity checkCodeEntity) {
        // The bound controls are enabled only when the error list is null or empty; any entry
        // disables them.
        binding.setEnabled(checkCodeEntity.getStandardErrorVos() == null
                || checkCodeEntity.getStandardErrorVos().size() == 0);

        List<CheckCodeStandardErrorVosEntity> standardErrorVos = checkCodeEntity.getStandardErrorVos();

        if (standardErrorVos != null) {
            int intactCount = 0;
            int brokenCount = 0;
            // Counts are summed by type: type 0 adds to intactCount and every other type adds to
            // brokenCount. For example, entries (type 0, count 3), (type 1, count 2) and (type 2,
            // count 1) give intact 3 and broken 3.
            for (int i = 0; i < standardErrorVos.size(); ++ i) {
                CheckCodeStandardErrorVosEntity codeEntity = standardErrorVos.get(i);
                if (codeEntity.getType() == 0) {
                    intactCount += codeEntity.getCount();
                } else {
                    brokenCount += codeEntity.getCount();
                }
            }

            // The span offsets below depend on how many digits the count has. With intactCount 12
            // (two digits), the first red span covers indices 2 to 5 and the second runs from
            // index 10 to the end of the string.
            String errorDetail1 = getString(R.string.confirm_deliver_error_info_1, intactCount, checkCodeEntity.getName());
            String errorDetail2 = getString(R.string.confirm_deliver_error_info_2, brokenCount);
            SpannableStringBuilder detailStyle = new SpannableStringBuilder(errorDetail1);

            // Highlight the count (starting at index 2) and the trailing name in red
            detailStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)), 2,
                    String.valueOf(intactCount).length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            detailStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                    String.valueOf(intactCount).length() + 8, errorDetail1.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.errorText1.setText(detailStyle);
            // The text is always set, but a zero count hides the line.
            binding.errorText1.setVisibility(intactCount == 0 ? View.GONE : View.VISIBLE);

            SpannableStringBuilder brokenDetailStyle = new SpannableStringBuilder(errorDetail2);

            brokenDetailStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                    2,
                    String.valueOf(brokenCount).length() + 3,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.errorText2.setText(brokenDetailStyle);

            // The broken line uses the same index-2 offset rule as the first line, but it has no
            // trailing name span.
            binding.errorText2.setVisibility(brokenCount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showSelectedAgent(AgentLevel agentLevel) {
        // Writes the chosen agent's name and level name into the button's text through a format
        // string.
        binding.cancelButton.setText(getString(R.string.confirm_deliver_select_info,
                agentLevel.getAgentName(),
                agentLevel.getLevelName()));
    }
}
