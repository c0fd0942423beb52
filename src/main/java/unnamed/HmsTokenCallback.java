/*
 * Receives the push token result from the HMS client and logs its return code, swallowing any
 * failure such as a null token response.
 */
package unnamed;

import android.util.Log;

import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.TokenResult;
import com.igexin.assist.control.HmsPushManager;

class HmsTokenCallback
  implements ResultCallback<TokenResult>
{
  final HmsPushManager manager;

  HmsTokenCallback(HmsPushManager manager)
  {
    this.manager = manager;
  }

  /**
   * Reading the nested return code can throw if getTokenRes returns null; the catch keeps the
   * callback from failing.
   */
  public void onTokenResult(TokenResult result)
  {
    try
    {
      Log.d("Assist_HmsPushManager", "hms getToken code = " + result.getTokenRes().getRetCode());
      return;
    }
    catch (Throwable ignored)
    {
    }
  }

  @Override
  public void onResult(TokenResult result)
  {
    onTokenResult(result);
  }
}
