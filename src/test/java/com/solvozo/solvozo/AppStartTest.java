package com.solvozo.solvozo;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import backend.AppInfo;

import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.mvp.LaunchActivity;
import com.solvozo.solvozo.mvp.login.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AppStartTest extends BackendTest {

    @Test
    public void newUserGoesFromSplashToWelcomeToLogin() {
        LoginActivity login = openLogin();
        assertTrue(login.findViewById(R.id.mobile) instanceof EditText);
        assertTrue(login.findViewById(R.id.code) instanceof EditText);
    }

    @Test
    public void aCachedAdWhoseImageFailsToLoadStillLeadsOn() throws Exception {
        // A running ad, stored and its image cached at an earlier start, whose image is gone from
        // the image host now. The stand-in offers it too, so the app's own ad request at this
        // start, should it end after this, stores the same ad.
        String img = "http://img.app.example/banner/gone.png";
        AppInfo.Ad ad = new AppInfo.Ad();
        ad.img = img;
        ad.type = 2;
        ad.start = System.currentTimeMillis() / 1000 - 3600;
        ad.end = ad.start + 7200;
        backend.app.ads.add(ad);
        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences("splash_screen_ad", "{\"state\":200,\"content\":[{\"img\":\""
                + img + "\",\"type\":2,\"start\":" + ad.start + ",\"end\":" + ad.end + "}]}");
        File cache = new File(AppDriver.app().getCacheDir(), "picasso-cache");
        cache.mkdirs();
        Files.write(new File(cache, LaunchActivity.md5Hex(img) + ".1").toPath(), new byte[]{1, 2, 3});
        openLogin();
    }
}
