/*
 * Base activity for sharing to WeChat chats and Moments: webpages with a thumbnail, images, and
 * plain text. showShareDialog stores the share fields and opens a bottom dialog whose two items
 * share one click listener. A tap loads imageUrl through Universal Image Loader, then
 * onShareItemClick runs the chat or Moments webpage share with the loaded bitmap; on a failed load
 * it passes null, so the default icon is used. Each share method creates the SDK API lazily, shows
 * a toast when WeChat is missing, then builds a WXMediaMessage and sends it with a typed
 * transaction ID. onDestroy detaches the API.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.AppConfig;
import com.solvozo.solvozo.common.Util.PhotoUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareActivity extends BaseActivity {
    private static final String TAG = WXShareActivity.class.getSimpleName();

    /**
     * Created on the first share and used by every share method; onDestroy detaches and clears it.
     */
    protected IWXAPI wxApi = null;
    /**
     * Only the latest dialog is kept; showShareDialog dismisses the previous one.
     */
    private Dialog shareDialog = null;

    /**
     * Stored by showShareDialog and read only when an item is tapped, after the image load
     * finishes.
     */
    private String title;
    private String description;
    private String webpageUrl;
    private String imageUrl;
    /**
     * Moments-only overrides; when empty or null, the chat title and description are used instead.
     */
    private String momentsTitle;
    private String momentsDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    /**
     * 分享网页到微信
     */
    public void shareWebpage(String title, String desp, String url, Bitmap bitmap, int sceneType) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        }
        if (!wxApi.isWXAppInstalled()) {
            // Clears the loading dialog the click listener may have shown before the image load.
            dismissLoading();
            ToastManager.INSTANCE.showTextToast("您还没有安装微信");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desp;

            Bitmap thumbBmp;
            // For example, a null bitmap from a failed load uses the share_default_icon resource;
            // any other bitmap is scaled to 120x120 pixels with filtering.
            if (bitmap == null) {
                Context context = HKApplication.getInstance();
                thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_default_icon);
            } else {
                thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            }
            // The bytes are taken before the thumbnail is recycled, because a recycled bitmap can
            // no longer be read.
            msg.thumbData = PhotoUtil.bitmap2Bytes(thumbBmp);
            PhotoUtil.recycle(thumbBmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("webpage");
            req.message = msg;
            // Sent to the chat session scene; shareWebpageToMoments is the Moments counterpart.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
            // Stores the activity class's hash code as a decimal string under
            // app_share_activity_key.
            AppConfig.getAppConfig().put("app_share_activity_key",
                    this.getClass().hashCode() + ""); //记录一下分享来源
        }
    }

    /**
     * 分享图片到微信
     */
    public void shareImage(Bitmap bitmap, boolean isWeixin) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        }
        if (!wxApi.isWXAppInstalled()) {
            dismissLoading();
            ToastManager.INSTANCE.showTextToast("您还没有安装微信");
        } else {
            // Image Object
            WXImageObject imgObj = new WXImageObject(bitmap);
            // 设置Image Object
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // 设置缩略图
            Bitmap destBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            // Recycles the caller's bitmap once the thumbnail is made, so callers must not use it
            // after this call.
            bitmap.recycle();
            msg.thumbData = PhotoUtil.bitmap2Bytes(destBitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("img");
            req.message = msg;
            // true targets a chat session, false targets Moments (the timeline scene).
            req.scene = isWeixin ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * 分享文本到微信
     */
    public void shareText(String desp, boolean isWeixin) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        }
        if (!wxApi.isWXAppInstalled()) {
            dismissLoading();
            ToastManager.INSTANCE.showTextToast("您还没有安装微信");
        } else {
            WXTextObject textObj = new WXTextObject();
            textObj.text = desp;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // The text doubles as the description.
            msg.description = desp;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("text");
            req.message = msg;
            req.scene = isWeixin ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * 分享网页到朋友圈
     */
    public void shareWebpageToMoments(String title, String desp, String url, Bitmap bitmap,
                                      int sceneType) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        }
        if (!wxApi.isWXAppInstalled()) {
            dismissLoading();
            ToastManager.INSTANCE.showTextToast("您还没有安装微信");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desp;

            Bitmap thumbBmp;
            if (bitmap == null) {
                Context context = HKApplication.getInstance();
                thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_default_icon);
            } else {
                thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            }
            msg.thumbData = PhotoUtil.bitmap2Bytes(thumbBmp);
            PhotoUtil.recycle(thumbBmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("webpage");
            req.message = msg;
            // Always goes to the Moments timeline scene.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
            AppConfig.getAppConfig().put("app_share_activity_key",
                    this.getClass().hashCode() + ""); //记录一下分享来源
        }
    }

    /**
     * 创建传输Request的唯一标识
     */
    private String createTransaction(String type) {
        // The ID is the type prefix followed by the current millisecond count, for example img
        // plus that number; a null type gives the millisecond count alone.
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    public void showSimpleShareDialog(String title, String description, String webpageUrl, String imageUrl) {
        // Passes null Moments fields, so the Moments share reuses the chat title and description.
        showShareDialog(title, description, webpageUrl, imageUrl, null, null);
    }

    public void showShareDialog(String title, String description, String webpageUrl, String imageUrl, String momentsTitle, String momentsDescription) {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new BottomShareDialog(this, R.style.bottom_share_dialog);
        this.title = title;
        this.description = description;
        this.webpageUrl = webpageUrl;
        this.imageUrl = imageUrl;
        this.momentsTitle = momentsTitle;
        this.momentsDescription = momentsDescription;
        // DialogBottomShareBinding is the data-binding class generated for the dialog_bottom_share
        // layout.
        DialogBottomShareBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_bottom_share, null, false);
        dialogBinding.shareWeChatLayout.setOnClickListener(shareClickListener);
        dialogBinding.shareMomentsLayout.setOnClickListener(shareClickListener);
        dialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(dialogBinding.getRoot());
        shareDialog.show();
    }

    /**
     * One listener serves both dialog items. The tapped view is kept so onShareItemClick can
     * branch on its id.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View shareItem) {
            if (shareDialog != null) shareDialog.dismiss();

            // A cancelable loading dialog covers the image download; the failure and completion
            // callbacks dismiss it.
            showLoading(true);
            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // A failed load still shares, passing null so the default icon becomes the
                    // thumbnail.
                    dismissLoading();
                    Log.d(TAG, "图片加载失败！");
                    onShareItemClick(null, shareItem);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    dismissLoading();
                    Log.d(TAG, "图片加载成功！");
                    onShareItemClick(bitmap, shareItem);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                // Not part of UIL 1.9.5's ImageLoadingListener (the patched UIL called it), so never called.
                public void onLoadingLargetImage(String s, View view) {

                }
            });
        }
    };

    private void onShareItemClick(Bitmap bitmap, View item) {
        // A recycled bitmap cannot be turned into a thumbnail, so the share is skipped. A null
        // bitmap goes ahead with the default icon.
        if ((bitmap != null && !bitmap.isRecycled()) || (bitmap == null)) {
            // Branches on the tapped view's id; any other id does nothing.
            switch (item.getId()) {
                case R.id.share_we_chat:
                    shareWebpage(title, description, webpageUrl, bitmap, 0);
                    break;
                case R.id.share_pengyouquan:
                    // These locals shadow the fields; the Moments text falls back to the chat text
                    // when empty.
                    String title = StringUtil.isNotEmpty(momentsTitle) ? momentsTitle : this.title;
                    String description = StringUtil.isNotEmpty(momentsDescription) ? momentsDescription : this.description;
                    shareWebpageToMoments(title, description, webpageUrl, bitmap, 0);
                    break;
            }
        }
    }
}
