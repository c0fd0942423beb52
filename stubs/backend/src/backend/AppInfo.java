package backend;

import java.util.ArrayList;
import java.util.List;

/** Splash ads, the latest app release and the forced-upgrade switch. */
public class AppInfo implements Backend.Area {

    /** A splash ad: start and end in epoch seconds. */
    public static class Ad {
        public String img;
        public String url;
        public int type;
        public long start;
        public long end;
    }

    public static class Release {
        public int versionCode;
        public String downUrl;
        public String versionComment;
    }

    static class Data {
        List<Ad> ads = new ArrayList<>();
        Release release;
        /** The client version the release replaces: releases above it are offered (status 1). */
        int installedVersionCode;
        String forceUpgrade;
    }

    public final List<Ad> ads;
    public Release release;
    public int installedVersionCode;
    /** When set, every logged-in call answers 600 (Need_Update) with this message. */
    public String forceUpgrade;

    AppInfo() {
        Data data = Backend.load("app.json", Data.class);
        ads = data.ads;
        release = data.release;
        installedVersionCode = data.installedVersionCode;
        forceUpgrade = data.forceUpgrade;
    }

    @Override
    public void register(Backend backend) {
        backend.route("home/adv", request -> ads);
        backend.route("app/upgrade", this::upgrade);
    }

    private Object upgrade(Request request) {
        Upgrade upgrade = new Upgrade();
        upgrade.versionCode = release.versionCode;
        upgrade.status = release.versionCode > installedVersionCode ? 1 : 0;
        upgrade.downUrl = upgrade.status == 1 ? release.downUrl : null;
        upgrade.versionComment = release.versionComment;
        return upgrade;
    }

    static class Upgrade {
        int versionCode;
        int status;
        String downUrl;
        String versionComment;
    }
}
