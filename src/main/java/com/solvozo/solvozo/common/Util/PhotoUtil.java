package com.solvozo.solvozo.common.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 图片工具类: bitmap encoding and saving, and image sizes read from file headers.
 */
public class PhotoUtil {

    private static final AtomicInteger saveCount = new AtomicInteger();

    /**
     * JPEG bytes of bitmap at full quality, e.g. for a WeChat share thumbnail.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Pixel height of the image file at path, read from its header only; 0 if it cannot be read.
     */
    public static int getImageHeight(String path) {
        return decodeBounds(path).outHeight;
    }

    /**
     * True when the image file at path is wider than it is high.
     */
    public static boolean isMainWidth(String path) {
        BitmapFactory.Options options = decodeBounds(path);
        return options.outWidth > options.outHeight;
    }

    /**
     * Largest bitmap side the device's GPU can draw (its maximum pbuffer size), or 0 when it
     * cannot be read (also where no EGL library is loaded).
     */
    public static int getPhoneMaxSize() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (!egl.eglInitialize(display, version)) {
                return 0;
            }
            int[] configCount = new int[1];
            egl.eglGetConfigs(display, null, 0, configCount);
            EGLConfig[] configs = new EGLConfig[configCount[0]];
            egl.eglGetConfigs(display, configs, configCount[0], configCount);
            int[] value = new int[1];
            int maxSize = 0;
            for (int i = 0; i < configCount[0]; i++) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                if (value[0] > maxSize) {
                    maxSize = value[0];
                }
            }
            egl.eglTerminate(display);
            return maxSize;
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Saves bitmap as a JPEG under dirPath with a new name and asks the media scanner to add it
     * to the gallery. Returns the saved file's path.
     */
    public static String saveBitmap(String dirPath, Bitmap bitmap, Context context) throws IOException {
        String name = "IMG_" + System.currentTimeMillis() + "_" + saveCount.incrementAndGet() + ".jpg";
        File file = writeJpeg(dirPath, name, bitmap, 100);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * Saves bitmap as a JPEG at dirPath/name (name is used as given) with quality 0..1 (0.5f is
     * JPEG quality 50), and recycles it afterwards when recycle is true. Returns false when the
     * file could not be written.
     */
    public static boolean saveBitmap(String dirPath, String name, Bitmap bitmap, float quality, boolean recycle) {
        try {
            writeJpeg(dirPath, name, bitmap, (int) (quality * 100));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (recycle) {
                recycle(bitmap);
            }
        }
    }

    private static File writeJpeg(String dirPath, String name, Bitmap bitmap, int quality) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot encode " + file);
            }
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    private static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
