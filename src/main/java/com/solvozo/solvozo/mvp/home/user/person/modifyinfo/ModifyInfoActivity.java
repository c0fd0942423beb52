/*
 * Lets the user edit one profile field, chosen by presenter.getType(): 0 for the WeChat nickname,
 * 1 for sex. The start method stores the requested type in the intent under SEX_EXTRA_KEY. For the
 * nickname, a right-hand title action sends the trimmed text to presenter.showContent. For sex,
 * two labels call presenter.selectType. Current values are read from the global user held by
 * HKApplication, and the loading dialog is driven through the view callbacks.
 */
package com.solvozo.solvozo.mvp.home.user.person.modifyinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;

import unnamed.ActivityModifyInfoBinding;
import unnamed.BaseActivity;
import unnamed.FeedbackTypeContract;
import unnamed.ModifyInfoPresenter;
import unnamed.ToastManager;

public class ModifyInfoActivity extends BaseActivity implements FeedbackTypeContract.FeedbackTypeView{

    public static final int TYPE_WECHAT_NICK = 0;

    public static final String SEX_EXTRA_KEY = "modify_info_sex";
    public static final int TYPE_SEX = 1;

    private FeedbackTypeContract.FeedbackTypePresenter presenter;
    private ActivityModifyInfoBinding binding;

    /**
     * The context must be an Activity, because the cast is needed to call startActivityForResult.
     * The type goes under SEX_EXTRA_KEY whichever field is being edited.
     */
    public static void start(Context context,int type,int requestCode){
        Intent intent = new Intent(context,ModifyInfoActivity.class);
        intent.putExtra(SEX_EXTRA_KEY,type);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ModifyInfoPresenter(this);
        // State is restored before the layout is built, because initTitle and initContent both
        // branch on presenter.getType(). A type other than 0 or 1 sets no title and shows neither
        // layout.
        presenter.restoreState(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_modify_info);
        initTitle();
        initContent();
    }

    private void initTitle() {
        if (presenter.getType() == TYPE_WECHAT_NICK) {
            setTopTitle("微信号");
            binding.topTitleBar.rightText.setVisibility(View.VISIBLE);
            binding.topTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, so input made only of spaces counts as empty and shows
                    // the toast instead of reaching the presenter.
                    String input = binding.editText.getText().toString().trim();
                    if (StringUtil.isNullOrEmpty(input)){
                        ToastManager.INSTANCE.showTextToast("内容不能为空!");
                    }else{
                        presenter.showContent(input);
                    }
                }
            });
        }else if(presenter.getType() == TYPE_SEX){
            setTopTitle("修改性别");
        }
    }

    private void initContent() {
        if (presenter.getType() == TYPE_WECHAT_NICK) {
            binding.wxLayout.setVisibility(View.VISIBLE);
            String wechat = HKApplication.getInstance().getUser_2().getWechatNick();
            // A missing nickname, or the agent_detail_empty placeholder text, is shown as an empty
            // field. setSelection then puts the cursor after the last character.
            if (StringUtil.isEmpty(wechat) || wechat.equals(getString(R.string.agent_detail_empty))) {
                wechat = "";
            }
            binding.editText.setText(wechat);
            binding.editText.setSelection(wechat.length());
        }else if(presenter.getType() == TYPE_SEX){
            binding.sexLayout.setVisibility(View.VISIBLE);
            // Sex 0 clears the boy label's compound drawables, 1 clears the girl label's, and 2
            // clears both. Any other value leaves both unchanged.
            switch (HKApplication.getInstance().getUser_2().getSex()){
                case 0 :
                    binding.boyText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    break;
                case 1 :
                    binding.girlText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    break;
                case 2 :
                    binding.boyText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    binding.girlText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    break;
                default:
                    break;
            }
            binding.boyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored when the user's stored sex already equals the value
                    // this label would select: 1 here, and 0 for the girl label.
                    if (HKApplication.getInstance().getUser_2().getSex() != 1){
                        presenter.selectType(1);
                    }
                }
            });
            binding.girlText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HKApplication.getInstance().getUser_2().getSex() != 0){
                        presenter.selectType(0);
                    }
                }
            });
        }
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
