/*
 * Queries the external image store, groups the images into folders by bucket name, and sends the
 * result to a GalleryHandler as a GalleryVo. run calls scanImages and then buildFolders.
 * buildFolders puts an all-images folder first and, when includeAllFolder is set, first inserts an
 * extra leading entry whose path is "photo". The all-images folder holds the same list object that
 * is packed into the result, so that entry appears in both.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.MessageUtils;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.GalleryImageEntity;
import com.solvozo.solvozo.common.entity.GalleryImageFloderEntity;
import com.solvozo.solvozo.common.entity.GalleryVo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryLoader implements Runnable {

	private WeakReference<GalleryHandler> handlerRef;
	/**
	 * When true, buildFolders inserts the "photo" entry at index 0 of the image list and takes the
	 * all-images cover from index 1.
	 */
	private boolean includeAllFolder = true;

	public GalleryLoader(GalleryHandler handler, boolean includeAllFolder) {
		handlerRef = new WeakReference<>(handler);
		this.includeAllFolder = includeAllFolder;
	}
	
	@Override
	public void run() {

		ArrayList<GalleryImageEntity> mListImages = new ArrayList<>();
		ArrayList<GalleryImageFloderEntity> mListFolders = new ArrayList<>();

		scanImages(mListImages);

		buildFolders(mListImages, mListFolders);

		Bundle bundle = new Bundle();
		bundle.putSerializable("gallery_vo", new GalleryVo(mListImages, mListFolders));

		// The scan and grouping run before the handler is checked, so the work is done even when
		// the result is then dropped.
		GalleryHandler handler = handlerRef.get();
		if (handler == null) return;
		Message msg = MessageUtils.getMessageObj();
		msg.what = handler.MSG_GALLERY_LOADED;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	private synchronized void scanImages(List<GalleryImageEntity> images) {
		Cursor cursor = null;
		try {
			String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
			// Results are sorted newest first by date taken, so in each bucket the first image
			// seen, which becomes the folder cover, is the newest one.
			cursor = HKApplication.getInstance().getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();
			do {

				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				String parentName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

				// Rows without a path or a bucket name are dropped; the path is stored as both the
				// thumbnail path and the full path.
				if (StringUtil.isNotEmpty(path) && StringUtil.isNotEmpty(parentName)) {
					GalleryImageEntity entity = new GalleryImageEntity();
					entity.setImage_t(path);
					entity.setImage_path(path);
					entity.setParentPathName(parentName);

					// An image is kept only if the file exists on disk and its path does not end
					// in "gif" or "GIF".
					if (isImageFile(entity.getImage_path())) {
						images.add(entity);
					}
				}

			} while (cursor.moveToNext());
		} catch (Exception ex) {
			// Any exception ends the scan. Images added before it stay in the list, and the
			// finally block still closes the cursor.
			Log.d("gallery_loader", ex.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private Boolean isImageFile(String filePath) {
		boolean flag = false;
		if (StringUtil.isNotEmpty(filePath)) {
			File temp = new File(filePath);
			if (temp.exists()) {
				if (!filePath.endsWith("gif") && !filePath.endsWith("GIF")) {
					flag = true;
				}
			}
		}
		return flag;
	}

	private void buildFolders(List<GalleryImageEntity> mListImages, List<GalleryImageFloderEntity> mListFolders) {
		Map<String, GalleryImageFloderEntity> mapFolders = new HashMap<>();
		for (GalleryImageEntity entity : mListImages) {
			// The first image of a bucket creates its folder and becomes its cover through
			// getImage_t; later images of that bucket are appended to the same folder.
			if (mapFolders.containsKey(entity.getParentPathName())) {
				GalleryImageFloderEntity entity1 = mapFolders.get(entity.getParentPathName());
				entity1.getFileList().add(entity);
				mapFolders.put(entity.getParentPathName(), entity1);
			} else {
				GalleryImageFloderEntity entity1 = new GalleryImageFloderEntity();
				entity1.setFirstImagePath(entity.getImage_t());
				entity1.setName(entity.getParentPathName());
				entity1.getFileList().add(entity);
				mapFolders.put(entity.getParentPathName(), entity1);
			}
		}
		// HashMap order is unspecified, so the bucket folders come out in no fixed order; only the
		// all-images folder gets a known place, index 0.
		if (!mapFolders.isEmpty()) {
			for (Map.Entry<String, GalleryImageFloderEntity> entry : mapFolders.entrySet()) {
				mListFolders.add(entry.getValue());
			}
		}
		// This runs after the bucket grouping, so the "photo" entry belongs to no bucket folder.
		if (includeAllFolder){
			GalleryImageEntity img = new GalleryImageEntity();
			img.setImage_path("photo");
			mListImages.add(0, img);
		}
		GalleryImageFloderEntity folder = new GalleryImageFloderEntity();
		folder.setFileList(mListImages);
		folder.setName("所有图片");

		if (includeAllFolder){
			// Example: 3 scanned images plus the entry make 4, and the cover comes from index 1,
			// the newest real image. With no scanned images the size is 1 and no all-images folder
			// is added. The cover uses the thumbnail path when the entry reports one.
			if (mListImages.size() >= 2) {
				if (mListImages.get(1).isHasThum()) {
					folder.setFirstImagePath(mListImages.get(1).getImage_t());
				} else {
					folder.setFirstImagePath(mListImages.get(1).getImage_path());
				}
				mListFolders.add(0, folder);
			}
		}else {
			// Without the extra entry the newest image sits at index 0, so a single image is
			// enough for the all-images folder.
			if (mListImages.size() >= 1) {
				if (mListImages.get(0).isHasThum()) {
					folder.setFirstImagePath(mListImages.get(0).getImage_t());
				} else {
					folder.setFirstImagePath(mListImages.get(0).getImage_path());
				}
				mListFolders.add(0, folder);
			}
		}
	}

}
