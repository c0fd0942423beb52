package com.solvozo.solvozo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -Pstart test): boots the app in Robolectric from the manifest's
 * launcher, follows every screen that the app's own code opens, prints each one (activity and
 * visible texts) and saves a PNG of it under target/screens. The backend stand-in is started first.
 * Where the app waits for the user, the ids in -Dtaps (comma separated, default "login") are tapped
 * in turn; with -Dmobile=NUMBER the login screen asks for a code for that number, types the code
 * that the stand-in sent (and printed) and logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int screen;

    @Test
    public void start() throws IOException {
        Backend server = Backend.start();
        String mobile = System.getProperty("mobile", "");
        String[] taps = System.getProperty("taps", "login").split(",");
        int tap = 0;
        Activity activity = AppDriver.launch();
        while (activity != null) {
            AppDriver.run(500);
            show(activity);
            Activity next = AppDriver.next(5000);
            if (next == null && !mobile.isEmpty() && activity instanceof com.solvozo.solvozo.mvp.login.LoginActivity) {
                AppDriver.type(activity, R.id.mobile, mobile);
                AppDriver.click(activity, R.id.sendCode);
                AppDriver.until("the SMS code", 10000, () -> server.accounts.lastCode(mobile) != null);
                AppDriver.type(activity, R.id.code, server.accounts.lastCode(mobile));
                System.out.println("   log in as " + mobile + " with code " + server.accounts.lastCode(mobile));
                AppDriver.clickText(activity, "登录");
                next = AppDriver.next(10000);
            }
            while (next == null && tap < taps.length) {
                int id = activity.getResources().getIdentifier(taps[tap++].trim(), "id", activity.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                if (view != null) {
                    System.out.println("   tap: " + taps[tap - 1]);
                    view.performClick();
                    next = AppDriver.next(5000);
                }
            }
            activity = next;
        }
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== screen " + (++screen) + ": " + activity.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(root)) {
            System.out.println("   " + text);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        }
    }
}
