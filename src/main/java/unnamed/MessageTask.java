/*
 * Runs on its own thread to route one push MessageBean. A "token" message hands its string to
 * MessageManger.a with the manager. A "payload" message with text is parsed into a PushMessage and
 * forwarded only if valid with action "PT". Anything else is dropped, and every exception is
 * printed and swallowed.
 */
package unnamed;

import android.text.TextUtils;

import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

public class MessageTask extends Thread
{
    final MessageManger manager;
    MessageBean message;

    public MessageTask(MessageManger manager, MessageBean message)
    {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run()
    {
        try
        {
            if (this.message == null)
            {
                return;
            }

            // A null message type throws here, and the catch below swallows it.
            if (this.message.getMessageType().equals("token"))
            {
                String token = this.message.getStringMessage();
                MessageManger.a(this.manager, token);
                return;
            }

            if (this.message.getMessageType().equals("payload") && !TextUtils.isEmpty(this.message.getStringMessage()))
            {
                PushMessage pushMessage = new PushMessage();
                pushMessage.parse(this.message);

                // Invalid payloads and actions other than "PT" fall through and are dropped
                // without notice.
                if (pushMessage.isValid() && pushMessage.getAction().equals("PT"))
                {
                    MessageManger.a(this.manager, pushMessage, this.message.getContext());
                    return;
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            return;
        }
    }
}
