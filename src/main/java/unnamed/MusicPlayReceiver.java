/*
 * Turns any received broadcast into a play/pause request for MusicPlayService, ignoring the
 * intent's contents.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvozo.solvozo.service.MusicPlayService;

public class MusicPlayReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		MusicPlayService.sendAction(context, "MusicPlayService.ACTION_MEDIA_PLAY_PAUSE");
	}
}
