/*
 * Downloads a file from the URL passed in the fragment arguments, shows its progress in a dialog
 * the user cannot cancel, and launches installation of the APK when it finishes. onCreateDialog
 * reads the URL and binds the views. onActivityCreated then starts the download, so the views
 * already exist when progress arrives. An Observable does the blocking HTTP read into a "temp"
 * file, emits DownloadInfo snapshots, and renames the file once the read completes. On completion
 * the install runs at once if the application reports open activities; otherwise onResume runs it
 * later. onDestroyView disposes the subscription so no result reaches views that are being torn
 * down.
 */
package com.solvozo.solvozo.download;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.AppUtil;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.entity.DownloadInfo;
import com.solvozo.solvozo.common.view.DownloadProgressView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.FilePaths;
import unnamed.ToastManager;
import unnamed.LoadingTransformer;

public class DownloadProgressDialog extends DialogFragment {
    /**
     * Argument key for the download URL; onCreateDialog reads it with getArguments(), so the
     * fragment must be created with an arguments Bundle that holds it.
     */
    public static final String URL_ARG = "download_url";
    private static final String TAG = DownloadProgressDialog.class.getSimpleName();

    /**
     * Set by the completion handler so that onResume can run the install if completion happened
     * while no activity was open.
     */
    private boolean downloadFinished = false;

    private TextView progressText;

    private DownloadProgressView progressView;

    private String mUrl;

    /**
     * Kept so onDestroyView can dispose the download and stop further progress callbacks.
     */
    private Disposable downloadSubscription;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mUrl = getArguments().getString(URL_ARG);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_download_progress, null);
        progressText = (TextView) dialogView.findViewById(R.id.download_progress_tv);
        progressView = (DownloadProgressView) dialogView.findViewById(R.id.download_progress);
        dialogView.findViewById(R.id.download_progress_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leads to onDestroyView, which disposes the running download.
                dismiss();
                ToastManager.INSTANCE.showTextToast("取消下载");
            }
        });
        return new AlertDialog.Builder(getActivity(), R.style.base_dialog)
                .setView(dialogView).create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches do not close the dialog; only the close button or the
        // download handlers dismiss it.
        setCancelable(false);
        // Runs after onCreateDialog, so progressText and progressView are assigned before the
        // first progress update.
        startDownload(mUrl);
    }

    @Override
    public void onDestroyView() {
        if (downloadSubscription != null) {
            downloadSubscription.dispose();
        }
        super.onDestroyView();
    }

    private void startDownload(String url) {
        downloadFile(url, FilePaths.APK_FILE_NAME, FilePaths.ROOT_DIR);
    }

    private void downloadFile(final String url, final String fileName, final String savePath) {
        downloadSubscription = Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<DownloadInfo> e) throws Exception {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    Request request = new Request.Builder().url(url).build();
                    // The 30-second limit applies only to connecting; reads use the client's
                    // default timeout.
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build();
                    Call call = client.newCall(request);
                    Response response = call.execute();
                    // tryOnError does not throw if the downstream is already disposed or
                    // terminated; it just returns false.
                    if (!response.isSuccessful() || call.isCanceled()) {
                        response.close();
                        e.tryOnError(new Throwable("下载出现错误"));
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the size is unknown. The total then shows "--" and
                    // no chunk ever sets a progress percentage.
                    long totalLen = response.body().contentLength();
                    // Sizes use decimal megabytes: 5,242,880 bytes / 1000 / 1000 = 5.24288 before
                    // formatting by NumberUtil.formatDoubleX2.
                    downloadInfo.setTotalSchedule(totalLen > 0 ? NumberUtil.formatDoubleX2(totalLen * 1.0f / 1000 / 1000) + "MB" : "--");
                    downloadInfo.setCurSchedule("0MB");
                    // The first snapshot is sent before any bytes arrive, so the dialog shows 0MB
                    // against the total.
                    e.onNext(downloadInfo);

                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Bytes go to "temp" under savePath, so the final file name appears only after
                    // the whole body has been read.
                    File curFile = new File(savePath, "temp");
                    try {
                        fos = new FileOutputStream(curFile);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        e.tryOnError(new Throwable("下载失败，请检查存储权限是否开启"));
                        return;
                    }
                    long curLen = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        curLen += len;
                        // Each chunk gets a fresh DownloadInfo. For example, 1,048,576 bytes read
                        // of 4,194,304 gives 1048576 / 4194304 * 100 = 25.0.
                        DownloadInfo chunkInfo = new DownloadInfo();
                        chunkInfo.setTotalSchedule(downloadInfo.getTotalSchedule());
                        if (totalLen > 0) {
                            chunkInfo.setProgress(curLen * 1.0f / totalLen * 100);
                        }
                        chunkInfo.setCurSchedule(NumberUtil.formatDoubleX2(curLen * 1.0f / 1000 / 1000) + "MB");
                        e.onNext(chunkInfo);
                    }
                    fos.flush();
                    // Moves the finished temp file to fileName inside savePath, then signals
                    // completion.
                    curFile.renameTo(new File(savePath + File.separator + fileName));
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.tryOnError(new Throwable("下载出现错误"));
                } finally {
                    // Both streams are closed on every path, including the early returns. A close
                    // failure after onComplete is dropped by tryOnError because the stream has
                    // already terminated.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        e.tryOnError(new Throwable("下载出现错误"));
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        e.tryOnError(new Throwable("下载出现错误"));
                    }
                }
            }
        })
                .compose(LoadingTransformer.<DownloadInfo>applyLoading())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(@NonNull DownloadInfo downloadInfo) throws Exception {
                        updateProgress(downloadInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Shows the emitter's message, then closes the dialog.
                        ToastManager.INSTANCE.showTextToast(throwable.getMessage());
                        dismiss();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The flag is set first, so a deferred install can still happen from
                        // onResume.
                        downloadFinished = true;
                        // The install happens immediately only when HKApplication reports a
                        // nonzero activity count.
                        if (HKApplication.getInstance().getActivityCount() != 0) {
                            installDownloadedApk();
                        }
                    }
                });
    }

    private void updateProgress(@NonNull DownloadInfo downloadInfo) throws Exception {
        progressText.setText(getString(R.string.dialog_app_upgrade_progress,
                downloadInfo.getCurSchedule(), downloadInfo.getTotalSchedule()));
        progressView.setProgress(downloadInfo.getProgress());
    }

    /**
     * Dismissing after starting the install also disposes the finished subscription through
     * onDestroyView.
     */
    private void installDownloadedApk() {
        ToastManager.INSTANCE.showTextToast("下载完成");
        AppUtil.installApk(getActivity(), FilePaths.APK_FILE_PATH);
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a download that completed while the count was zero. The install runs once the
        // fragment resumes.
        if (downloadFinished) {
            installDownloadedApk();
        }
    }
}
