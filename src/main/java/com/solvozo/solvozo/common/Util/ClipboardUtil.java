/*
 * Copies plain text to the system clipboard. It uses one stateless shared instance, and each call
 * looks the clipboard service up again through the application.
 */
package com.solvozo.solvozo.common.Util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.solvozo.solvozo.HKApplication;

/**
 * 剪贴板工具类
 */
public class ClipboardUtil {

    private static final ClipboardUtil instance = new ClipboardUtil();

    private ClipboardUtil() {
    }

    public static ClipboardUtil getInstance() {
        return instance;
    }

    /**
     * 复制文本到剪贴板
     */
    public void copyText(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) HKApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not its content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
