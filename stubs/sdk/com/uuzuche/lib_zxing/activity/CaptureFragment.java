/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (lib_zxing, cn.yipianfengye zxing-library), which
 * Maven Central does not serve. The real fragment shows the camera preview and decodes QR/bar codes from it; the
 * camera is a device that is not rebuilt, so this one shows a plain view (the layout given through
 * CodeUtils.setFragmentArgs). A code reaches the analyze callback only if something delivers it through
 * handleDecode. As in the real fragment, decoding pauses after each result until restartPreviewAndDecode.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean decoding = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt(CodeUtils.LAYOUT_ID, -1) != -1) {
            return inflater.inflate(bundle.getInt(CodeUtils.LAYOUT_ID), container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /**
     * Delivers one decoded code (null or empty: the decode failed) to the analyze callback, unless decoding is
     * paused after the previous result.
     */
    public void handleDecode(String text, Bitmap barcode) {
        if (!decoding) {
            return;
        }
        decoding = false;
        if (analyzeCallback == null) {
            return;
        }
        if (text == null || text.length() == 0) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, text);
        }
    }

    /**
     * Resumes decoding after a result.
     */
    public void restartPreviewAndDecode() {
        decoding = true;
    }
}
