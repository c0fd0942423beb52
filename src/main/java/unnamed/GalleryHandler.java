/*
 * Delivers the gallery scan result to GalleryActivity on the handler's thread: it unpacks the
 * GalleryVo from the "gallery_vo" entry and passes on its images and folders. The activity is held
 * weakly, and handling ends silently if the result is missing or the activity has been collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.common.entity.GalleryVo;

import java.lang.ref.WeakReference;

public class GalleryHandler extends Handler {
	/**
	 * An instance field, not static, so senders read it through a handler object, as GalleryLoader
	 * does.
	 */
	public final int MSG_GALLERY_LOADED = 110;
	private WeakReference<GalleryActivity> activityRef;

	public GalleryHandler(GalleryActivity activity){
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_GALLERY_LOADED:
				GalleryVo vo = (GalleryVo) msg.getData().get("gallery_vo");
				if (vo != null) {
					GalleryActivity activity = activityRef.get();
					if (activity != null) {
						activity.onImagesLoaded(vo.getImgs(), vo.getImageFloders());
					}
				}
				break;
		}
	}
}
