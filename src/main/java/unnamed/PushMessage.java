/*
 * Builds a push message from a MessageBean and reports whether all required fields were filled.
 * parse reads the app id from the app's manifest meta-data, makes a message id, and turns the raw
 * text into JSON with com.igexin.assist.a.a.a keyed by the app id. It then copies the task id,
 * action and content. Any failure ends parsing silently, so callers must check isValid before
 * using the getters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.assist.MessageBean;

import java.util.UUID;

import org.json.JSONObject;

public class PushMessage
{
    private String taskId;
    private String messageId;
    private String appId;
    private String packageName;
    private String action;
    private byte[] content;

    PushMessage()
    {
    }

    /**
     * Fields filled before an early return or an exception keep their values, and those still
     * unset stay null.
     */
    public void parse(MessageBean bean)
    {
        try
        {
            Context context = bean.getContext();

            String stringMessage = bean.getStringMessage();
            if ((TextUtils.isEmpty(stringMessage)) || (context == null))
            {
                return;
            }

            // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null, and a
            // missing meta-data bundle throws here and is swallowed.
            this.appId = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("PUSH_APPID");

            if (TextUtils.isEmpty(this.appId))
            {
                return;
            }

            this.packageName = context.getPackageName();

            // Example: source "hms" gives "hms" followed by a random UUID; an empty source gives
            // the bare UUID.
            this.messageId = ((TextUtils.isEmpty(bean.getMessageSource()) ? "" : bean.getMessageSource()) + UUID.randomUUID().toString());

            String decoded = com.igexin.assist.a.a.a(stringMessage, this.appId);
            if (TextUtils.isEmpty(decoded))
            {
                return;
            }

            JSONObject json = new JSONObject(decoded);
            if (json.has("TI"))
            {
                this.taskId = json.getString("TI");
            }

            if (json.has("AC"))
            {
                this.action = json.getString("AC");
            }

            // CT is stored as bytes in the default charset, and only when non-empty.
            if ((json.has("CT")) && (!TextUtils.isEmpty(json.getString("CT"))))
            {
                this.content = json.getString("CT").getBytes();
            }
        }
        catch (Throwable ignored)
        {
        }
    }

    /**
     * True only when parse ran to the end with TI, AC and a non-empty CT present and every string
     * field non-empty.
     */
    public boolean isValid()
    {
        return (this.content != null) && (!TextUtils.isEmpty(this.taskId)) && (!TextUtils.isEmpty(this.packageName)) && (!TextUtils.isEmpty(this.appId)) && (!TextUtils.isEmpty(this.action)) && (!TextUtils.isEmpty(this.messageId));
    }

    public String getTaskId()
    {
        return this.taskId;
    }

    public String getMessageId()
    {
        return this.messageId;
    }

    public String getAppId()
    {
        return this.appId;
    }

    public String getAction()
    {
        return this.action;
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    public byte[] getContent()
    {
        return this.content;
    }
}
