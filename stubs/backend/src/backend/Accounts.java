package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Users, SMS login codes and sessions. The SMS gateway is a device that isn't here: a code is
 * printed on the console and kept, where lastCode() reads it.
 */
public class Accounts implements Backend.Area {
    static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000;
    /** Where recruit/auth/info points the ID photos. */
    static final String IMAGE_HOST = "http://img.cdn.example/";

    /** A user (agent), as the app reads it. */
    public static class User {
        public String id;
        public String phone;
        public String name;
        public String nick;
        public int sex;
        public String photoUrl;
        public String wechatNick;
        public String referrerAgentId;
        public String referrerAgentName;
        public boolean disabled;
    }

    /** A real-name (ID card) submission; the two photos are upload keys. */
    public static class RealName {
        public String uid;
        public String name;
        public String idcardCode;
        public String idcardPhotoFrontUrl;
        public String idcardPhotoBackUrl;
        /** 2 under review, 3 verified (no submission: 1). */
        public int status;
    }

    public static class Feedback {
        public String uid;
        public String content;
        public long createdAt;
    }

    static class Code {
        String code;
        long expiresAt;
    }

    static class Session {
        String device;
        String pushClientId;
    }

    static class Data {
        List<User> users = new ArrayList<>();
        List<RealName> realNames = new ArrayList<>();
    }

    public final List<User> users;
    /** Real-name submissions by uid. */
    public final Map<String, RealName> realNames = new HashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Backend backend;

    Accounts() {
        Data data = Backend.load("accounts.json", Data.class);
        users = data.users;
        for (RealName realName : data.realNames) {
            realNames.put(realName.uid, realName);
        }
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("login/sms", this::sendCode);
        backend.route("login/login", this::login);
        backend.route("login/logout", this::logout);
        backend.route("user/syncUserInfo", request -> request.user());
        backend.route("sys/userDevice/update", this::updateDevice);
        backend.route("agent/info", this::agentInfo);
        backend.route("user/modify", this::modify);
        backend.route("recruit/doAuth", this::submitRealName);
        backend.route("recruit/auth/info", this::realNameInfo);
        backend.route("user/feedback", this::submitFeedback);
    }

    public User byId(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public User byPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The last login code sent to the mobile number, or null. */
    public synchronized String lastCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? null : code.code;
    }

    /** The push client id that the user's device registered, or null. */
    public String pushClientId(String uid) {
        Session session = sessions.get(uid);
        return session == null ? null : session.pushClientId;
    }

    public boolean hasSession(String uid) {
        return sessions.containsKey(uid);
    }

    private Object sendCode(Request request) {
        String mobile = request.require("mobile");
        if (byPhone(mobile) == null) {
            throw new Failure(500, "该手机号尚未注册");
        }
        Code code = new Code();
        code.code = String.format("%04d", random.nextInt(10000));
        code.expiresAt = System.currentTimeMillis() + CODE_LIFETIME_MILLIS;
        codes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code.code);
        return "验证码已发送";
    }

    private Object login(Request request) {
        String mobile = request.require("mobile");
        Code code = codes.get(mobile);
        if (code == null || code.expiresAt < System.currentTimeMillis() || !code.code.equals(request.param("code"))) {
            throw new Failure(500, "验证码错误或已过期");
        }
        User user = byPhone(mobile);
        if (user.disabled) {
            throw new Failure(500, "该账号已被停用");
        }
        codes.remove(mobile);
        // One device per account: a login elsewhere replaces the earlier session.
        Session session = new Session();
        session.device = request.device();
        sessions.put(user.id, session);
        return user;
    }

    private Object logout(Request request) {
        sessions.remove(request.user().id);
        return "已退出";
    }

    private Object updateDevice(Request request) {
        User user = request.user();
        sessions.get(user.id).pushClientId = request.require("clientId");
        return "ok";
    }

    /** The user's real-name state: 1 not verified (nothing submitted), 2 under review, 3 verified. */
    public int authStatus(String uid) {
        RealName realName = realNames.get(uid);
        return realName == null ? 1 : realName.status;
    }

    private Object agentInfo(Request request) {
        User user = request.user();
        Map<String, Object> info = new HashMap<>();
        info.put("name", user.name);
        info.put("authIdcardStatus", authStatus(user.id));
        return info;
    }

    /** Changes the WeChat id, the sex (0 or 1) and/or the avatar (an uploaded file's key). */
    private Object modify(Request request) {
        User user = request.user();
        String wx = request.param("wx");
        String sex = request.param("sex");
        String photoUrl = request.param("photoUrl");
        if (wx == null && sex == null && photoUrl == null) {
            throw new Failure(500, "没有要修改的内容");
        }
        if (sex != null && !sex.equals("0") && !sex.equals("1")) {
            throw new Failure(500, "性别参数错误");
        }
        if (photoUrl != null && !backend.uploads.stored.containsKey(photoUrl)) {
            throw new Failure(500, "头像图片不存在");
        }
        if (wx != null) {
            user.wechatNick = wx;
        }
        if (sex != null) {
            user.sex = Integer.parseInt(sex);
        }
        if (photoUrl != null) {
            user.photoUrl = photoUrl;
        }
        return user;
    }

    /** Takes the name, the ID number and the keys of the two uploaded ID photos for review. */
    private Object submitRealName(Request request) {
        User user = request.user();
        int status = authStatus(user.id);
        if (status != 1) {
            throw new Failure(500, status == 2 ? "认证资料正在审核中" : "已通过实名认证");
        }
        RealName realName = new RealName();
        realName.uid = user.id;
        realName.name = request.require("name");
        realName.idcardCode = request.require("idcardCode").toUpperCase();
        realName.idcardPhotoFrontUrl = request.require("idcardPhotoFrontUrl");
        realName.idcardPhotoBackUrl = request.require("idcardPhotoBackUrl");
        if (!realName.idcardCode.matches("\\d{17}[\\dX]")) {
            throw new Failure(500, "身份证号码格式错误");
        }
        if (!backend.uploads.stored.containsKey(realName.idcardPhotoFrontUrl)
                || !backend.uploads.stored.containsKey(realName.idcardPhotoBackUrl)) {
            throw new Failure(500, "身份证照片不存在");
        }
        realName.status = 2;
        realNames.put(user.id, realName);
        return "提交成功";
    }

    /** The submitted data; the photos as absolute URLs on the image host. */
    private Object realNameInfo(Request request) {
        RealName realName = realNames.get(request.user().id);
        if (realName == null) {
            throw new Failure(500, "尚未提交实名认证");
        }
        Map<String, Object> info = new HashMap<>();
        info.put("agentName", realName.name);
        info.put("idcardCode", realName.idcardCode);
        info.put("idcardPhotoFrontUrl", IMAGE_HOST + realName.idcardPhotoFrontUrl);
        info.put("idcardPhotoBackUrl", IMAGE_HOST + realName.idcardPhotoBackUrl);
        return info;
    }

    private Object submitFeedback(Request request) {
        Feedback feedback = new Feedback();
        feedback.uid = request.user().id;
        feedback.content = request.require("content");
        feedback.createdAt = System.currentTimeMillis();
        this.feedback.add(feedback);
        return "提交成功";
    }

    /** See Request.user(). */
    User sessionUser(String uid, String device) {
        User user = uid == null ? null : byId(uid);
        Session session = uid == null ? null : sessions.get(uid);
        if (user == null || session == null) {
            throw new Failure(406, "登录已过期", "登录已过期，请重新登录");
        }
        if (user.disabled) {
            throw new Failure(408, "账号已被停用", "您的账号已被停用，请联系客服");
        }
        if (session.device == null || !session.device.equals(device)) {
            throw new Failure(407, "账号已在其他设备登录", "您的账号已在其他设备登录，请重新登录");
        }
        if (backend.app.forceUpgrade != null) {
            throw new Failure(600, backend.app.forceUpgrade, backend.app.forceUpgrade);
        }
        return user;
    }
}
