/*
 * Handles a broadcast that forces the user out. It reads a code and an optional message from the
 * intent, fills an empty message with the default name of the matching ResultCode, and then either
 * shows a forced alert through HKApplication (for Need_Update) or starts the display activity with
 * the message.
 */
package com.solvozo.solvozo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.StringUtil;

import unnamed.ResultCode;

public class ForceOutReceiver extends BroadcastReceiver {

    public static final String forceOutCodeExtra = "force_out_code";
    public static final String forceOutMsgExtra = "force_out_msg";


    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extras there is no code to read, so the broadcast is ignored.
        if (intent==null || intent.getExtras()==null) return;
        // A missing code key reads as 0 from the Bundle.
        int forceOutCode = intent.getExtras().getInt(forceOutCodeExtra);
        String forceOutMsg = intent.getStringExtra(forceOutMsgExtra);
        // For the four known codes, a null or empty message falls back to that code's name. Any
        // other code keeps the message as sent, which may be null.
        if(forceOutCode== ResultCode.Login_Timeout.getCode()){
            forceOutMsg = StringUtil.isEmpty(forceOutMsg)?ResultCode.Login_Timeout.getName():forceOutMsg;
        }else if(forceOutCode== ResultCode.Login_Other.getCode()){
            forceOutMsg = StringUtil.isEmpty(forceOutMsg)?ResultCode.Login_Other.getName():forceOutMsg;
        }else if(forceOutCode== ResultCode.Login_BlackList.getCode()) {
            forceOutMsg = StringUtil.isEmpty(forceOutMsg) ? ResultCode.Login_BlackList.getName() : forceOutMsg;
        }else if(forceOutCode== ResultCode.Need_Update.getCode()) {
            forceOutMsg = StringUtil.isEmpty(forceOutMsg) ? ResultCode.Need_Update.getName() : forceOutMsg;
        }
        // Only Need_Update goes to the alert, with true passed. Every other code, known or not,
        // goes to startDisplayActivity.
        if(forceOutCode== ResultCode.Need_Update.getCode()){
            HKApplication.getInstance().showForceOurAlert(forceOutMsg,true);
        }else{
            HKApplication.getInstance().startDisplayActivity(forceOutMsg);
        }
    }
}
