/*
 * Turns each screen-level request into a string-keyed parameter map and hands it to the matching
 * ApiService method. The Observable from ApiService is returned unchanged. Every method builds a
 * new HashMap per call, so requests share no map, and the class keeps no state besides the
 * injected ApiService. Numeric arguments become decimal text first, because ApiService takes only
 * Map<String, String>.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.AchievementTeamRsp;
import com.solvozo.solvozo.common.network.httprsp.AgentTotalAmountIncomeRsp;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;
import com.solvozo.solvozo.common.network.httprsp.HomeRsp;
import com.solvozo.solvozo.common.network.httprsp.LoginRsp;
import com.solvozo.solvozo.common.network.httprsp.OrderDetailRsp;
import com.solvozo.solvozo.common.network.httprsp.OrderQueryRsp;
import com.solvozo.solvozo.common.network.httprsp.OrderSalesRsp;
import com.solvozo.solvozo.common.network.httprsp.ProdAgentDetailRsp;
import com.solvozo.solvozo.common.network.httprsp.ProdAgentIndexRsp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ApiRequester {

    /**
     * Set once by the constructor and used by every request method; if it is null, each method
     * throws NullPointerException when it calls through.
     */
    private ApiService apiService;

    public ApiRequester(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取短信验证码
     */
    public Observable<BaseRsp> requestSmsCode(String mobile) {

        // The map must be mutable: if GsonConverterFactory encodes the body, it writes common
        // fields such as uid and companyId into this same map, and an immutable map would make
        // that encoding fail.
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null mobile as a null value, so nothing fails here; any failure comes
        // later, when the body is encoded.
        params.put("mobile", mobile);

        return apiService.sendSms(params);
    }

    /**
     * 登录
     */
    public Observable<LoginRsp> login(String mobile, String code, String companyId) {

        // The order of these puts does not matter; HashMap decides the order in which the keys are
        // later iterated and encoded.
        Map<String, String> param = new HashMap<>();
        param.put("companyId", companyId);
        param.put("code", code);
        param.put("mobile", mobile);


        return apiService.login(param);
    }

    /**
     * 获取首页
     */
    public Observable<HomeRsp> fetchHome(String uid, String companyId) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("companyId", companyId);

        return apiService.fetchHome(params);
    }

    /**
     * 获取代理累计收入
     */
    public Observable<AgentTotalAmountIncomeRsp> fetchAgentIncome() {
        // The empty map still goes out as the request body; any fields in it are added by the body
        // encoding, not here.
        HashMap<String, String> params = new HashMap<>();
        return apiService.fetchAgentIncome(params);
    }

    /**
     * 获取销售订单信息
     */
    public Observable<OrderSalesRsp> fetchOrderSales(String uid, String companyId, int num, int pageSize) {

        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("companyId", companyId);
        // num and pageSize are sent as decimal text: num 2 with pageSize 20 becomes "2" and "20".
        param.put("num", String.valueOf(num));
        param.put("pageSize", String.valueOf(pageSize));

        return apiService.fetchOrderSales(param);
    }

    /**
     * 获取订单详情
     */
    public Observable<OrderDetailRsp> fetchOrderDetail(String uid, String orderId) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("orderId", orderId);

        return apiService.fetchOrderDetail(params);
    }

    /**
     * 通过订单
     */
    public Observable<BaseRsp> passOrder(String uid, String orderId) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("orderId", orderId);

        return apiService.passOrder(params);
    }

    /**
     * 拒绝订单
     */
    public Observable<BaseRsp> refuseOrder(String uid, String orderId, String reason) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("orderId", orderId);
        // reason is sent as given, with no trimming or length check.
        params.put("reason", reason);

        return apiService.refuseOrder(params);
    }

    /**
     * 查询订单
     */
    public Observable<OrderQueryRsp> queryOrders(String uid, String companyId, Integer status, Integer num, Integer pageSize) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("companyId", companyId);
        // These parameters are Integer, not int. String.valueOf on a null Integer picks the Object
        // overload and yields the text null, so a null status is sent as that word rather than
        // left out.
        params.put("status", String.valueOf(status));
        params.put("num", String.valueOf(num));
        params.put("pageSize", String.valueOf(pageSize));


        return apiService.queryOrders(params);
    }

    /**
     * 获取代理商品信息
     */
    public Observable<ProdAgentIndexRsp> fetchProdAgentIndex(String uid, String companyId, String productId) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("companyId", companyId);
        params.put("productId", productId);

        return apiService.fetchProdAgentIndex(params);
    }

    /**
     * 获取代理商品详情
     */
    public Observable<ProdAgentDetailRsp> fetchProdAgentDetail(String uid, String companyId, String productId) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("companyId", companyId);
        params.put("productId", productId);

        return apiService.fetchProdAgentDetail(params);
    }

    /**
     * 反馈意见
     */
    public Observable<BaseRsp> submitFeedback(String uid, String content) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("content", content);

        return apiService.submitFeedback(params);
    }

    /**
     * 获取团队
     */
    public Observable<AchievementTeamRsp> fetchAchievementTeam(String uid, long pid) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // pid is a long and goes through String.valueOf(long), so pid 12 is sent as "12".
        params.put("pid", String.valueOf(pid));

        return apiService.fetchAchievementTeam(params);
    }
}
