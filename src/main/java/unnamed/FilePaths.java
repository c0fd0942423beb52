/*
 * Gathers constants: storage paths, byte sizes, remote host and endpoint strings, thumbnail
 * suffixes, a pick limit and an app scheme. The paths are built once, when the class is
 * initialised, from the external storage directory at that moment.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class FilePaths {
    /**
     * Every app directory below is nested under this root, except the pictures directory.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"shopapp";

    public static final String CACHE_TMP_DIR = ROOT_DIR+File.separator+"Cache"+File.separator+"tmp";
    public static final String PHOTO_DIR = ROOT_DIR+File.separator+"Photo";
    public static final String PHOTO_TEMP_DIR = PHOTO_DIR+File.separator+"temp";

    public static final String APK_FILE_NAME = "shopapp.apk";
    public static final String APK_FILE_PATH = ROOT_DIR+File.separator+APK_FILE_NAME;
    /**
     * Unlike the others, this path points at the pictures folder directly under external storage,
     * not under the app root.
     */
    public static final String PICTURES_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Pictures";

    /**
     * The int literal 0x80000000 is -2147483648, and widening to long keeps the sign, so the field
     * equals Integer.MIN_VALUE, not 2147483648.
     */
    public static final long SIZE_MIN_INT = 0x80000000;
    public static final long SIZE_ZERO = 0;
    public static final long SIZE_4_MB = 4 * 1024 * 1024;
    public static final long SIZE_2_MB = 2 * 1024 * 1024;
    /**
     * 1024 * 1024 * 1024 = 1073741824 still fits in an int, so the product is computed without
     * overflow before it is widened to long.
     */
    public static final long SIZE_1_GB = 1024 * 1024 * 1024;
 
    public static final String TEST_BUCKET = "shopapp-test";
    
    public static final String OSS_ENDPOINT = "http://oss-cn-shanghai.aliyuncs.com";
    public static final String IMAGE_HOST = "http://img.cloud-api.example/";

    public static final String PRIVATE_IMAGE_HOST = "http://private-img.cloud-api.example/";

    public static final String THUMB_SUFFIX_100 = "@!100-100";
    public static final String THUMB_SUFFIX_200 = "@!200-200";
    public static final String THUMB_SUFFIX_400 = "@!400-400";
    public static final String THUMB_SUFFIX_600 = "@!600-600";
    public static final String THUMB_SUFFIX_800 = "@!800-800";

    public static final String MATERIAL_DIR = ROOT_DIR+File.separator+"shopapp素材";

    public static final String APK_DOWNLOAD_URL = "http://upload-img.cloud-api.example/app/shopapp.apk";

    public static final int MAX_PICK_COUNT = 20;

    public static final String APP_SCHEME = "shopapp://";

    public static final String API_KEY = "YOUR_API_KEY";

    public static final String YOUZAN_SHOP_URL = "https://h5.youzan.com/v2/showcase/homepage?alias=YOUR_SHOP_ALIAS";
}
