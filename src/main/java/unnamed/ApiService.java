/*
 * Declares the server endpoints as a Retrofit interface: each method POSTs its parameter map as
 * the request body to a path relative to the Retrofit base URL and returns an Observable of the
 * typed response. The converter factory registered with Retrofit decides how the map is
 * serialized. GsonConverterFactory in this package form-encodes any body as Map<String, String>
 * and parses the reply with Gson.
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

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method's response type picks the Gson adapter that reads the reply. When
 * GsonConverterFactory is the converter, BaseRsp replies are also checked for their state code, so
 * a failed state reaches the subscriber as an error rather than a value.
 */
public interface ApiService {

    /**
     * 发送短信验证码
     */
    @POST("login/sms")
    Observable<BaseRsp> sendSms(@Body Map<String, String> params);

    /**
     * 登录
     */
    @POST("login/login")
    Observable<LoginRsp> login(@Body Map<String, String> params);

    /**
     * 获取首页
     */
    @POST("home")
    Observable<HomeRsp> fetchHome(@Body Map<String, String> params);

    /**
     * 获取代理收入
     */
    @POST("biz/amount_income")
    Observable<AgentTotalAmountIncomeRsp> fetchAgentIncome(@Body Map<String, String> params);

    /**
     * 获取销售订单信息
     */
    @POST("order/sales")
    Observable<OrderSalesRsp> fetchOrderSales(@Body Map<String, String> params);

    /**
     * 获取订单详情
     */
    @POST("order/detail")
    Observable<OrderDetailRsp> fetchOrderDetail(@Body Map<String, String> params);

    /**
     * 通过订单
     */
    @POST("order/pass")
    Observable<BaseRsp> passOrder(@Body Map<String, String> params);

    /**
     * 拒绝订单
     */
    @POST("order/refuse")
    Observable<BaseRsp> refuseOrder(@Body Map<String, String> params);

    /**
     * 查询订单
     */
    @POST("order/list")
    Observable<OrderQueryRsp> queryOrders(@Body Map<String, String> params);

    /**
     * 获取代理商品信息
     */
    @POST("prod/agent_index")
    Observable<ProdAgentIndexRsp> fetchProdAgentIndex(@Body Map<String, String> params);

    /**
     * 获取代理商品详情
     */
    @POST("prod/agent_detail")
    Observable<ProdAgentDetailRsp> fetchProdAgentDetail(@Body Map<String, String> params);

    /**
     * 反馈意见
     */
    @POST("user/feedback")
    Observable<BaseRsp> submitFeedback(@Body Map<String, String> params);

    /**
     * 获取团队
     */
    @POST("achievement/team")
    Observable<AchievementTeamRsp> fetchAchievementTeam(@Body Map<String, String> params);
}
