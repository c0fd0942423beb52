package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Youzan shop login (youzan/login): the server signs the agent into the shop as the buyer
 * "app_<uid>" with its name, gender (Youzan's 0/1 codes) and avatar, and hands back the shop token
 * (access_token plus the cookie the shop pages read). A buyer may only be signed in as itself.
 */
public class Mall implements Backend.Area {
    /** A shop buyer, as the last login described it, with its current token. */
    public static class Buyer {
        public String openUserId;
        public String nickName;
        public String gender;
        public String avatar;
        public String accessToken;
        public String cookieValue;
        public long expiresAt;
        public int logins;
    }

    static class Data {
        String cookieKey;
        long tokenLifetimeSeconds;
        Map<String, Buyer> buyers = new LinkedHashMap<>();
    }

    public final String cookieKey;
    public final long tokenLifetimeSeconds;
    /** Buyers by open_user_id. */
    public final Map<String, Buyer> buyers;
    private final SecureRandom random = new SecureRandom();

    Mall() {
        Data data = Backend.load("mall.json", Data.class);
        cookieKey = data.cookieKey;
        tokenLifetimeSeconds = data.tokenLifetimeSeconds;
        buyers = data.buyers;
    }

    @Override
    public void register(Backend backend) {
        backend.route("youzan/login", this::login);
    }

    private Object login(Request request) {
        Accounts.User user = request.user();
        String openUserId = request.require("open_user_id");
        if (!openUserId.equals("app_" + user.id)) {
            throw new Failure(500, "有赞用户与当前账号不符");
        }
        String gender = request.require("gender");
        if (!gender.equals("0") && !gender.equals("1") && !gender.equals("2")) {
            throw new Failure(500, "性别参数错误");
        }
        Buyer buyer = buyers.get(openUserId);
        if (buyer == null) {
            buyer = new Buyer();
            buyer.openUserId = openUserId;
            buyers.put(openUserId, buyer);
        }
        buyer.nickName = request.param("nick_name");
        buyer.gender = gender;
        buyer.avatar = request.param("avatar");
        buyer.accessToken = token();
        buyer.cookieValue = token();
        buyer.expiresAt = System.currentTimeMillis() + tokenLifetimeSeconds * 1000;
        buyer.logins++;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", buyer.accessToken);
        answer.put("expires_in", tokenLifetimeSeconds);
        answer.put("cookie_key", cookieKey);
        answer.put("cookie_value", buyer.cookieValue);
        return answer;
    }

    private String token() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }
}
