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
    }

    public final List<User> users;
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Backend backend;

    Accounts() {
        users = Backend.load("accounts.json", Data.class).users;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("login/sms", this::sendCode);
        backend.route("login/login", this::login);
        backend.route("login/logout", this::logout);
        backend.route("user/syncUserInfo", request -> request.user());
        backend.route("sys/userDevice/update", this::updateDevice);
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
