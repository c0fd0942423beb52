/*
 * Wraps the server's HTTP endpoints as static calls. Most methods copy their arguments into a
 * string map, usually leaving out null or empty optional values, and post it with
 * UrlConnectionUtil.performPostRequest to a path under one shared versioned base address. Each
 * then returns the raw response text for the caller to parse. Two methods work through RxJava
 * Observables instead: the image upload chain sends each local file through
 * UrlConnectionUtil.uploadFileToQiNiu and emits the remote paths, and getHomeProductList defers
 * getHomeProductListJson and passes its text to BaseApiPresenter.emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.NetWorkUtil;
import com.solvozo.solvozo.common.Util.RespCommonUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.UrlConnectionUtil;
import com.solvozo.solvozo.common.entity.ProductStandardAndPrice;
import com.solvozo.solvozo.common.entity.RetailSaleProductStandardPrice;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state of its own. The only shared input is the application singleton, read by
 * getBannerList, loginYouzan and the upload network check.
 */
public class ServerApi {
    /**
     * Sends the given clientId as the only field, without filtering it, to the device update
     * endpoint.
     */
    public static String updateDeviceClientId(String clientId){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("clientId",clientId);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/sys/userDevice/update",paramMap,false);
        return rspString;
    }

    /**
     * Posts an empty parameter map; the bucket details come back only in the returned string.
     */
    public static String getOssBucket(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/common/ossbucket",paramMap,false);
        return rspString;
    }

    /**
     * Requests an upload token with no parameters; the private variant below differs only in the
     * endpoint path.
     */
    public static String getQiniuToken(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/common/qiniu_token",paramMap,false);
        return rspString;
    }

    public static String getPrivateQiniuToken(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/common/qiniu_token_private",paramMap,false);
        return rspString;
    }

    /**
     * Entry point for public uploads: it gives every file the same fixed retry message and passes
     * isPrivate as false. filePaths must not be null, because its length sizes the message array,
     * and splitNums still needs an entry for each non-empty path.
     */
    public static Observable<String[]> uploadImages(final String[] filePaths,final boolean isSplit,final int[] splitNums){
        String[] errorMessages = new String[filePaths.length];
        for(int i =0;i<errorMessages.length;i++){
            errorMessages[i] = "上传图片失败，请重试";
        }
        return uploadImagesWithErrors(filePaths,isSplit,splitNums,errorMessages,false);
    }


    /**
     * Returns a cold Observable, so nothing is uploaded until subscription, and the uploads then
     * run one after another inside subscribe. It emits one array with a remote path for each input
     * index, or an error. errorMessages and splitNums are read with the same index i as filePaths,
     * so both must reach every non-empty path's index.
     */
    public static Observable<String[]> uploadImagesWithErrors(final String[] filePaths, final boolean isSplit, final int[] splitNums, final String[] errorMessages, final boolean isPrivate){
        return Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(ObservableEmitter<String[]> emitter) throws Exception {
                // The result array keeps the input order, so output index 2 is the remote path of
                // filePaths[2].
                String[] remoteFilePaths = new String[filePaths.length];
                for(int i = 0;i<filePaths.length;i++){
                    // Empty or missing local paths are skipped without a request and leave "" in
                    // their slot. For input {"a.jpg", "", "b.jpg"} the result is {pathA, "",
                    // pathB}.
                    if(StringUtil.isEmpty(filePaths[i])){
                        remoteFilePaths[i] = "";
                        continue;
                    }

                    String rsp = UrlConnectionUtil.uploadFileToQiNiu(filePaths[i],isSplit,splitNums[i],isPrivate);

                    // The upload reply is read by key: "result" reports the outcome and "filepath"
                    // holds the stored remote path.
                    String result = RespCommonUtil.getStringValue(rsp, "result");

                    // Checked after the blocking upload returns, so a subscriber that disposed
                    // while a file was in flight stops the loop before any result or error is
                    // pushed.
                    if(emitter.isDisposed()){
                        return;
                    }

                    // A missing result, the literal "failed", or an empty filepath each count as a
                    // failed upload.
                    if(StringUtil.isNullOrEmpty(result) || result.equals("failed") || StringUtil.isNullOrEmpty(RespCommonUtil.getStringValue(rsp, "filepath"))){
                        // Tells an offline device apart from a server-side failure, so the user
                        // sees a network message instead of the per-file text. Both errors carry
                        // code 0.
                        if(!NetWorkUtil.isNetworkAvailable(HKApplication.getInstance().getApplicationContext())) {
                            emitter.tryOnError(new ApiException("网络异常",0));
                        } else{
                            // tryOnError marks the emitter disposed but does not leave the loop.
                            // The next non-empty path is still uploaded before the disposal check
                            // returns, and the final onNext is never reached.
                            emitter.tryOnError(new ApiException(errorMessages[i],0));
                        }
                    } else {
                        remoteFilePaths[i] = RespCommonUtil.getStringValue(rsp, "filepath");
                    }
                }

                // Covers disposal after the last file, including the case where the last file
                // failed, so onNext is not called on a finished emitter.
                if(emitter.isDisposed()){
                    return;
                }

                // All paths go out together in one emission followed by completion; no partial
                // array is emitted.
                emitter.onNext(remoteFilePaths);
                emitter.onComplete();
            }
        });
    }

    /**
     * Defers the home product request until subscription. The raw text and the target class
     * HomeProductListRsp are handed to BaseApiPresenter.emitResponse, with the two boolean flags
     * passed through as given.
     */
    public static Observable<HomeProductListRsp> getHomeProductList(){
        return Observable.create(new ObservableOnSubscribe<HomeProductListRsp>() {
            @Override
            public void subscribe(ObservableEmitter<HomeProductListRsp> emitter) throws Exception {
                BaseApiPresenter.emitResponse(emitter,getHomeProductListJson(),HomeProductListRsp.class,true,false);
            }
        });
    }

    /**
     * No parameters; returns the product listing response as text.
     */
    public static String getProducts(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/products",paramMap,false);
        return rspString;
    }

    /**
     * Reads income totals with no parameters.
     */
    public static String getAmountIncome(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/biz/amount_income",paramMap,false);
        return rspString;
    }

    /**
     * Builds the contact form from only the non-empty fields, so an omitted or "" argument is
     * absent from the request rather than sent blank. Each region level is sent as both an id and
     * a display name, for example cityId and cityName.
     */
    public static String addContact(String name,String phone,String areaId, String areaName,String cityId,String cityName, String provinceId,String provinceName,String address){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(name)){
            paramMap.put("name",""+name);
        }
        if(StringUtil.isNotEmpty(phone)){
            paramMap.put("phone",phone);
        }
        if(StringUtil.isNotEmpty(areaId)){
            paramMap.put("areaId",areaId);
        }
        if(StringUtil.isNotEmpty(areaName)){
            paramMap.put("areaName",areaName);
        }
        if(StringUtil.isNotEmpty(cityId)){
            paramMap.put("cityId",cityId);
        }
        if(StringUtil.isNotEmpty(cityName)){
            paramMap.put("cityName",cityName);
        }
        if(StringUtil.isNotEmpty(provinceId)){
            paramMap.put("provinceId",provinceId);
        }
        if(StringUtil.isNotEmpty(provinceName)){
            paramMap.put("provinceName",provinceName);
        }
        if(StringUtil.isNotEmpty(address)){
            paramMap.put("address",address);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/contact/addContact",paramMap,false);
        return rspString;
    }

    /**
     * Uses the same field filtering as addContact, plus an optional contactId. Because empty
     * values are left out, this call cannot send an empty string for any field.
     */
    public static String updateContact(String contactId,String name,String phone,String areaId, String areaName,String cityId,String cityName, String provinceId,String provinceName,String address){
        Map<String,String> paramMap = new HashMap<>();

        if(StringUtil.isNotEmpty(name)){
            paramMap.put("name",""+name);
        }
        if(StringUtil.isNotEmpty(contactId)){
            paramMap.put("contactId",""+contactId);
        }
        if(StringUtil.isNotEmpty(phone)){
            paramMap.put("phone",phone);
        }
        if(StringUtil.isNotEmpty(areaId)){
            paramMap.put("areaId",areaId);
        }
        if(StringUtil.isNotEmpty(areaName)){
            paramMap.put("areaName",areaName);
        }
        if(StringUtil.isNotEmpty(cityId)){
            paramMap.put("cityId",cityId);
        }
        if(StringUtil.isNotEmpty(cityName)){
            paramMap.put("cityName",cityName);
        }
        if(StringUtil.isNotEmpty(provinceId)){
            paramMap.put("provinceId",provinceId);
        }
        if(StringUtil.isNotEmpty(provinceName)){
            paramMap.put("provinceName",provinceName);
        }
        if(StringUtil.isNotEmpty(address)){
            paramMap.put("address",address);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/contact/updateContact",paramMap,false);
        return rspString;
    }

    /**
     * Page number and size are optional and sent as decimal text only when non-null. With both
     * null, the request carries no paging fields.
     */
    public static String getContactsPage(Integer pageNo, Integer pageSize){
        Map<String,String> paramMap = new HashMap<>();
        if(pageNo!=null){
            paramMap.put("pageNo",""+pageNo);
        }
        if(pageSize != null){
            paramMap.put("pageSize",""+pageSize);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/contact/getContactsByPage",paramMap,false);
        return rspString;
    }

    /**
     * An empty contactId yields a request with no parameters at all.
     */
    public static String deleteContact(String contactId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(contactId)){
            paramMap.put("contactId",""+contactId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/contact/deleteContact",paramMap,false);
        return rspString;
    }

    /**
     * Home index data, requested with no parameters.
     */
    public static String getHomeIndex(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/homeIndex",paramMap,false);
        return rspString;
    }

    /**
     * The product-scoped agent queries that follow share one shape: productId is sent only when it
     * is non-empty.
     */
    public static String getAgentIndex(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/agent_index",paramMap,false);
        return rspString;
    }

    /**
     * Adds an optional levelId beside productId; either one can be left out independently.
     */
    public static String getAgentLevel(String productId, String levelId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        if(StringUtil.isNotEmpty(levelId)){
            paramMap.put("levelId",""+levelId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/agent_level",paramMap,false);
        return rspString;
    }

    public static String getAgentDetail(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/agent_detail",paramMap,false);
        return rspString;
    }

    public static String getUpgradeLevel(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/upgrade_level",paramMap,false);
        return rspString;
    }

    /**
     * Sends only the product id; the response text reports the outcome of the upgrade activation.
     */
    public static String activateUpgrade(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/upgrade_active",paramMap,false);
        return rspString;
    }

    /**
     * Replenishment purchase data for one product, filtered like the other product queries.
     */
    public static String getPurchaseReplenish(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/purchase_replenish",paramMap,false);
        return rspString;
    }

    /**
     * Both ids are optional; the target level goes out as upgradeLevelId.
     */
    public static String purchaseUpgrade(String productId,String upgradeLevelId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        if(StringUtil.isNotEmpty(upgradeLevelId)){
            paramMap.put("upgradeLevelId",""+upgradeLevelId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/purchase_upgrade",paramMap,false);
        return rspString;
    }

    /**
     * Retail sale data for one product, with productId omitted when empty.
     */
    public static String getRetailSale(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/retail_sale",paramMap,false);
        return rspString;
    }

    /**
     * Flattens the line items into indexed keys. Two entries give list[0].standardId, list[0].num,
     * list[1].standardId and list[1].num, with num taken from getCount. voucherUrl goes out under
     * the key voucher_url, while upgradeVoucherUrl keeps its camel-case key.
     */
    public static String createUpgradeTrade(String productId,String voucherUrl,String agentId, Double amount, String toLevelId, String upgradeVoucherUrl, List<ProductStandardAndPrice> productStandardAndPrices){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        if(StringUtil.isNotEmpty(voucherUrl)){
            paramMap.put("voucher_url",""+voucherUrl);
        }
        if(StringUtil.isNotEmpty(agentId)){
            paramMap.put("agentId",""+agentId);
        }
        // amount is formatted by Double string conversion, so 100 is sent as "100.0" and 12.5 as
        // "12.5".
        if(amount != null){
            paramMap.put("amount",""+amount);
        }
        if(StringUtil.isNotEmpty(toLevelId)){
            paramMap.put("toLevelId",""+toLevelId);
        }
        if(StringUtil.isNotEmpty(upgradeVoucherUrl)){
            paramMap.put("upgradeVoucherUrl",""+upgradeVoucherUrl);
        }
        // A null or empty list sends no list keys.
        if(productStandardAndPrices != null && productStandardAndPrices.size()>0){
            for(int i = 0;i<productStandardAndPrices.size();i++){
                paramMap.put("list["+i+"].standardId",""+productStandardAndPrices.get(i).getStandardId());
                paramMap.put("list["+i+"].num",""+productStandardAndPrices.get(i).getCount());
            }
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/trade/upgrade_trade",paramMap,false);
        return rspString;
    }

    /**
     * Same request as the upgrade trade without the level and upgrade voucher fields, posted to
     * the replenish endpoint.
     */
    public static String createReplenishTrade(String productId,String voucherUrl,String agentId, Double amount, List<ProductStandardAndPrice> productStandardAndPrices){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        if(StringUtil.isNotEmpty(voucherUrl)){
            paramMap.put("voucher_url",""+voucherUrl);
        }
        if(StringUtil.isNotEmpty(agentId)){
            paramMap.put("agentId",""+agentId);
        }
        if(amount != null){
            paramMap.put("amount",""+amount);
        }
        if(productStandardAndPrices != null && productStandardAndPrices.size()>0){
            for(int i = 0;i<productStandardAndPrices.size();i++){
                paramMap.put("list["+i+"].standardId",""+productStandardAndPrices.get(i).getStandardId());
                paramMap.put("list["+i+"].num",""+productStandardAndPrices.get(i).getCount());
            }
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/trade/replenish",paramMap,false);
        return rspString;
    }

    /**
     * Retail order: items are flattened into the same list[i] keys, taken from
     * RetailSaleProductStandardPrice entries, and contactId is optional.
     */
    public static String createRetailTrade(String productId,String agentId,String agentLevelId, Double amount, List<RetailSaleProductStandardPrice> retailSaleProductStandardPrices,String contactId,double expressPrice){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        if(StringUtil.isNotEmpty(agentId)){
            paramMap.put("agentId",""+agentId);
        }
        if(StringUtil.isNotEmpty(agentLevelId)){
            paramMap.put("agentLevelId",""+agentLevelId);
        }
        if(amount != null){
            paramMap.put("amount",""+amount);
        }
        if(retailSaleProductStandardPrices != null && retailSaleProductStandardPrices.size()>0){
            for(int i = 0;i<retailSaleProductStandardPrices.size();i++){
                paramMap.put("list["+i+"].standardId",""+retailSaleProductStandardPrices.get(i).getStandardId());
                paramMap.put("list["+i+"].num",""+retailSaleProductStandardPrices.get(i).getCount());
            }
        }
        if(StringUtil.isNotEmpty(contactId)){
            paramMap.put("contactId",""+contactId);
        }
        // expressPrice is a primitive, so it is sent on every call, including "0.0" when it is
        // zero.
        paramMap.put("expressPrice",String.valueOf(expressPrice));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/trade/retail",paramMap,false);
        return rspString;
    }

    /**
     * lastId is sent under the key num; both values are optional and sent only when non-null.
     */
    public static String getAllSales(Integer lastId, Integer pageSize){
        Map<String,String> paramMap = new HashMap<>();
        if(lastId != null){
            paramMap.put("num",""+lastId);
        }
        if(pageSize != null){
            paramMap.put("pageSize",""+pageSize);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/order/allSales",paramMap,false);
        return rspString;
    }

    /**
     * orderId is omitted when empty, leaving a request with no parameters.
     */
    public static String getOrderDetail(String orderId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(orderId)){
            paramMap.put("orderId",""+orderId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/order/detail",paramMap,false);
        return rspString;
    }

    /**
     * The id argument goes out as orderId.
     */
    public static String passOrder(String id){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(id)){
            paramMap.put("orderId",""+id);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/order/pass",paramMap,false);
        return rspString;
    }

    /**
     * Rejects an order; both the id, sent as orderId, and the reason are optional.
     */
    public static String refuseOrder(String id, String reason){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(id)){
            paramMap.put("orderId",""+id);
        }
        if(StringUtil.isNotEmpty(reason)){
            paramMap.put("reason",""+reason);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/order/refuse",paramMap,false);
        return rspString;
    }

    /**
     * The status filter is optional and sent as decimal text; lastId again goes out as num.
     */
    public static String getOrderList(Integer status, Integer lastId, Integer pageSize){
        Map<String,String> paramMap = new HashMap<>();
        if(status != null){
            paramMap.put("status",""+status);
        }
        if(lastId != null){
            paramMap.put("num",""+lastId);
        }
        if(pageSize != null){
            paramMap.put("pageSize",""+pageSize);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/order/lists",paramMap,false);
        return rspString;
    }

    /**
     * Current stock for one product, with productId left out when empty.
     */
    public static String getCurrentStockDetail(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/stock/current_detail",paramMap,false);
        return rspString;
    }

    /**
     * Paged stock history: productId, the num cursor and pageSize are each optional.
     */
    public static String getStockDetailList(String productId, Integer lastId, Integer pageSize){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("productId",""+productId);
        }
        if(lastId != null){
            paramMap.put("num",""+lastId);
        }
        if(pageSize != null){
            paramMap.put("pageSize",""+pageSize);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/stock/detail_list",paramMap,false);
        return rspString;
    }

    /**
     * Province list, requested with no parameters.
     */
    public static String getProvinces(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/regions/province",paramMap,false);
        return rspString;
    }

    /**
     * The province argument is sent as regionId, and is omitted when empty.
     */
    public static String getCities(String province){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(province)){
            paramMap.put("regionId",""+province);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/regions/city",paramMap,false);
        return rspString;
    }

    /**
     * The username goes out as mobile, the same key sendSmsCode uses, and the password goes out as
     * code.
     */
    public static String login(String username,String password){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(username)){
            paramMap.put("mobile",username);
        }
        if(StringUtil.isNotEmpty(password)){
            paramMap.put("code",password);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/login/login",paramMap,false);
        return rspString;
    }

    /**
     * The mobile number is the only field and is omitted when empty.
     */
    public static String sendSmsCode(String mobile){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(mobile)){
            paramMap.put("mobile",mobile);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/login/sms",paramMap,false);
        return rspString;
    }

    /**
     * Refreshes user data with no parameters; the result is only the response text.
     */
    public static String syncUserInfo(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/user/syncUserInfo",paramMap,false);
        return rspString;
    }

    public static String logout(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/login/logout",paramMap,false);
        return rspString;
    }

    /**
     * The feedback content is skipped when empty, which leaves an empty request.
     */
    public static String submitFeedback(String content){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(content)){
            paramMap.put("content",""+content);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/user/feedback",paramMap,false);
        return rspString;
    }

    /**
     * headImgUrl goes out as photoUrl, and sex is sent as decimal text when non-null. Each field
     * is independent, so any subset can be updated.
     */
    public static String modifyUserInfo(String wx, Integer sex, String headImgUrl){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(wx)){
            paramMap.put("wx",""+wx);
        }

        if(sex != null){
            paramMap.put("sex",""+sex);
        }

        if(StringUtil.isNotEmpty(headImgUrl)){
            paramMap.put("photoUrl",headImgUrl);
        }

        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/user/modify",paramMap,false);
        return rspString;
    }

    /**
     * Both values are put into the map unconditionally, unlike the filtered calls above, so null
     * arguments reach the map as null values.
     */
    public static String cancelOrder(String uid,String orderId){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("orderId",orderId);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/order/cancel",paramMap,false);
        return rspString;
    }

    /**
     * agencyId is sent as productId and toCode as toLevelId. Only the upgrade voucher url is
     * optional.
     */
    public static String createUpgradeOrder(String uid,String companyId,String agencyId,String toCode,String upgradeVoucherUrl){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("companyId",companyId);
        paramMap.put("productId",agencyId);
        paramMap.put("toLevelId",toCode);
        if(StringUtil.isNotEmpty(upgradeVoucherUrl)){
            paramMap.put("upgradeVoucherUrl",upgradeVoucherUrl);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/trade/upgrade",paramMap,false);
        return rspString;
    }

    /**
     * Both ids are sent unconditionally to look up delivery details for a product and contact.
     */
    public static String getExpressInfo(String productId,String contactId){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("productId",productId);
        paramMap.put("contactId",contactId);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/trade/expressInfo",paramMap,false);
        return rspString;
    }

    /**
     * The paging pair num and pageSize are primitive ints, so they are sent on every call; key
     * carries the search text.
     */
    public static String searchWholesaleAgents(String uid,String companyId,String productId, int num, int pageSize,String key){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("companyId",companyId);
        paramMap.put("productId",productId);
        paramMap.put("num",String.valueOf(num));
        paramMap.put("pageSize",String.valueOf(pageSize));
        paramMap.put("key",key);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/search_wholesale_agents",paramMap,false);
        return rspString;
    }

    /**
     * Same request as the search without the key field.
     */
    public static String queryWholesaleAgents(String uid,String companyId,String productId, int num, int pageSize){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("companyId",companyId);
        paramMap.put("productId",productId);
        paramMap.put("num",String.valueOf(num));
        paramMap.put("pageSize",String.valueOf(pageSize));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/query_wholesale_agents",paramMap,false);
        return rspString;
    }

    /**
     * Joins the codes into one comma-separated value, so ["A1","B2"] becomes "A1,B2".
     */
    public static String submitScanCodes(String uid,String companyId,String productId, String toAgentId, List<String> codes){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("companyId",companyId);
        paramMap.put("productId",productId);
        paramMap.put("toAgentId",toAgentId);
        StringBuilder codesBuilder = new StringBuilder();
        for(String code:codes){
            codesBuilder.append(code);
            codesBuilder.append(",");
        }
        // Dropping the trailing comma needs at least one code. An empty list leaves the builder
        // empty, so the end index is -1 and substring throws StringIndexOutOfBoundsException
        // before any request is sent.
        paramMap.put("codes",codesBuilder.substring(0,codesBuilder.length()-1));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/scan/submit_code",paramMap,false);
        return rspString;
    }

    /**
     * Uses the same code joining as submitScanCodes without a target agent, so the list must also
     * be non-empty here.
     */
    public static String checkScanCodes(String uid,String companyId,String productId, List<String> codes){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("companyId",companyId);
        paramMap.put("productId",productId);
        StringBuilder codesBuilder = new StringBuilder();
        for(String code:codes){
            codesBuilder.append(code);
            codesBuilder.append(",");
        }
        paramMap.put("codes",codesBuilder.substring(0,codesBuilder.length()-1));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/scan/check_code",paramMap,false);
        return rspString;
    }

    /**
     * All three ids are sent unconditionally.
     */
    public static String getProductAnalysisString(String uid,String companyId,String productId){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("companyId",companyId);
        paramMap.put("productId",productId);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/scan/product_analysis_string",paramMap,false);
        return rspString;
    }

    /**
     * Sends only the user id.
     */
    public static String getAchievementInfo(String uid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/achievement/info",paramMap,false);
        return rspString;
    }

    /**
     * pid is a long sent as decimal text. The self, team and rebate queries below send the same
     * uid and pid pair to their own paths.
     */
    public static String getAchievementBonus(String uid, long pid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("pid",String.valueOf(pid));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/achievement/bonus",paramMap,false);
        return rspString;
    }

    public static String getSelfAchievement(String uid,long pid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("pid",String.valueOf(pid));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/achievement/self",paramMap,false);
        return rspString;
    }

    public static String getTeamAchievement(String uid,long pid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("pid",String.valueOf(pid));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/achievement/team",paramMap,false);
        return rspString;
    }

    public static String getRebateAchievement(String uid,long pid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("pid",String.valueOf(pid));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/achievement/rebate",paramMap,false);
        return rspString;
    }

    /**
     * Home adverts, requested with no parameters.
     */
    public static String getHomeAdvert(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/home/adv",paramMap,false);
        return rspString;
    }

    /**
     * isCurMonth is passed through as an int and eid as given; none of these fields is optional.
     */
    public static String getPersonAchievementList(String uid, long pid, int isCurMonth, String eid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("pid",String.valueOf(pid));
        paramMap.put("isCurMonth",String.valueOf(isCurMonth));
        paramMap.put("eid",eid);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/achievement/person/list",paramMap,false);
        return rspString;
    }

    /**
     * Same fields as the personal list, posted to the team list path.
     */
    public static String getTeamAchievementList(String uid, long pid, int isCurMonth, String eid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",uid);
        paramMap.put("pid",String.valueOf(pid));
        paramMap.put("isCurMonth",String.valueOf(isCurMonth));
        paramMap.put("eid",eid);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/achievement/team/list",paramMap,false);
        return rspString;
    }

    /**
     * Reads the current user's id from the application singleton, so a user must already be held
     * there when this runs. companyId is sent as fixed text.
     */
    public static String getBannerList(){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("uid",HKApplication.getInstance().getUser_2().getId());
        paramMap.put("companyId","1");
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/banner/list",paramMap,false);
        return rspString;
    }

    public static String getAgentInfo(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/info",paramMap,false);
        return rspString;
    }

    /**
     * Upgrade check with no parameters; the caller reads any upgrade details from the response
     * text.
     */
    public static String checkAppUpgrade(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/app/upgrade",paramMap,false);
        return rspString;
    }

    public static String getRecruitAuthInfo(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/recruit/auth/info",paramMap,false);
        return rspString;
    }

    /**
     * The arguments are mapped by position: the first goes out as name, the second as idcardCode,
     * the third as idcardPhotoFrontUrl and the fourth as idcardPhotoBackUrl.
     */
    public static String submitRecruitAuth(String bankCardNo, String bankType, String bankName, String idCardFrontUrl){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("name",bankCardNo);
        paramMap.put("idcardCode",bankType);
        paramMap.put("idcardPhotoFrontUrl",bankName);
        paramMap.put("idcardPhotoBackUrl",idCardFrontUrl);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/recruit/doAuth",paramMap,false);
        return rspString;
    }

    /**
     * Sends the rejection with its content text; all three fields are unconditional.
     */
    public static String rejectRecruit(String id, String pid, String content){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("id",id);
        paramMap.put("pid",pid);
        paramMap.put("content",content);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/recruit/unpass",paramMap,false);
        return rspString;
    }

    public static String passRecruit(String id, String pid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("id",id);
        paramMap.put("pid",pid);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/recruit/pass",paramMap,false);
        return rspString;
    }

    /**
     * productId goes out as pid and is skipped when empty.
     */
    public static String getAgentTeamInfo(String productId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(productId)){
            paramMap.put("pid",productId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/teamInfo",paramMap,false);
        return rspString;
    }

    /**
     * All four fields are sent unconditionally, with pageSize as decimal text.
     */
    public static String getAgentTeamDetail(String productId,String levelId,String eid,int pageSize){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("pid",productId);
        paramMap.put("levelId",levelId);
        paramMap.put("eid",eid);
        paramMap.put("pageSize",String.valueOf(pageSize));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/teamDetail",paramMap,false);
        return rspString;
    }

    /**
     * getHomeProductList wraps this text in an Observable; a direct call returns the same raw
     * response synchronously.
     */
    public static String getHomeProductListJson(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/home/product_list",paramMap,false);
        return rspString;
    }

    public static String getChoosableAgentLevels(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/choseNewAgentLevel",paramMap,false);
        return rspString;
    }

    public static String getHomePage(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/homePage",paramMap,false);
        return rspString;
    }

    /**
     * pageSize and the eid cursor are both sent on every call, even when eid is null.
     */
    public static String getAllRecruitList(int pageSize, String eid){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("pageSize", String.valueOf(pageSize));
        paramMap.put("eid", eid);
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/recruit/all/list",paramMap,false);
        return rspString;
    }

    public static String getProductListAnalysisString(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/scan/product_list_analysis_string",paramMap,false);
        return rspString;
    }

    public static String getAgentProductManager(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/agent_product_manager",paramMap,false);
        return rspString;
    }

    public static String getNoAgentProductManager(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/prod/no_agent_product_manager",paramMap,false);
        return rspString;
    }

    public static String getCourseTabs(){
        Map<String,String> paramMap = new HashMap<>();
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/course/tab",paramMap,false);
        return rspString;
    }

    /**
     * tab goes out as type, and the page size is fixed at 20. A lastId of 0 means the first page,
     * so eid is left out: getCourseList(1, 0) sends only type=1 and pageSize=20.
     */
    public static String getCourseList(int tab, long lastId){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("type",String.valueOf(tab));
        paramMap.put("pageSize",String.valueOf(20));
        if(lastId != 0){
            paramMap.put("eid",String.valueOf(lastId));
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/course/list",paramMap,false);
        return rspString;
    }

    /**
     * courseId goes out as id.
     */
    public static String getCourseInfo(long courseId){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("id",String.valueOf(courseId));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/course/infoAppend",paramMap,false);
        return rspString;
    }

    /**
     * Builds the login for an external shop service from the current user held by the application
     * singleton. open_user_id is the user id with an "app_" prefix, so id 42 becomes app_42.
     */
    public static String loginYouzan(){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("open_user_id","app_"+HKApplication.getInstance().getUser_2().getId());
        paramMap.put("nick_name",HKApplication.getInstance().getUser_2().getName());
        int sex = HKApplication.getInstance().getUser_2().getSex();
        // the gender codes 0 and 1 are swapped for this service
        if(sex == 0){
            sex = 1;
        }else if(sex ==1){
            sex = 0;
        }
        // Codes other than 0 and 1 pass through unchanged, so 2 is sent as 2.
        paramMap.put("gender",String.valueOf(sex));
        String avatar = HKApplication.getInstance().getUser_2().getPhotoUrl();
        // The stored photo value is treated as a path under the image host. No avatar is sent when
        // it is empty.
        if(StringUtil.isNotEmpty(avatar)){
            paramMap.put("avatar","http://img.agency-api.example/"+avatar);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/youzan/login",paramMap,false);
        return rspString;
    }

    /**
     * typesetId goes out as orderType. The cursor goes out as eid and is omitted when it is 0, for
     * the first page. pageSize is fixed at 20.
     */
    public static String getContactsByNum(String productId, int typesetId, long lastIdTime){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("pid",productId);
        paramMap.put("orderType",String.valueOf(typesetId));
        if(lastIdTime != 0){
            paramMap.put("eid",String.valueOf(lastIdTime));
        }
        paramMap.put("pageSize",String.valueOf(20));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/contact/listByNum",paramMap,false);
        return rspString;
    }

    /**
     * Same request shape as the by-number list, posted to the by-time path.
     */
    public static String getContactsByTime(String productId, int typesetId, long idTime){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("pid",productId);
        paramMap.put("orderType",String.valueOf(typesetId));
        if(idTime != 0){
            paramMap.put("eid",String.valueOf(idTime));
        }
        paramMap.put("pageSize",String.valueOf(20));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/contact/listByTime",paramMap,false);
        return rspString;
    }

    /**
     * The income cursor is left out when 0, and pages are fixed at 20 entries.
     */
    public static String getIncomeDetail(long lastId){
        Map<String,String> paramMap = new HashMap<>();
        if(lastId != 0){
            paramMap.put("eid",String.valueOf(lastId));
        }
        paramMap.put("pageSize",String.valueOf(20));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/income/detail",paramMap,false);
        return rspString;
    }

    /**
     * tradeId is sent as abId and productId as tradeId, so the argument order decides which key
     * each value lands in.
     */
    public static String getTradeInfo(long tradeId, long productId){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("abId",String.valueOf(tradeId));
        paramMap.put("tradeId",String.valueOf(productId));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/income/tradeinfo",paramMap,false);
        return rspString;
    }

    /**
     * The cursor here is a String, omitted when empty; String.valueOf returns it unchanged.
     */
    public static String getIncomeAchievement(String lastId){
        Map<String,String> paramMap = new HashMap<>();
        if(StringUtil.isNotEmpty(lastId)){
            paramMap.put("eid",String.valueOf(lastId));
        }
        paramMap.put("pageSize",String.valueOf(20));
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/agent/income/achievement",paramMap,false);
        return rspString;
    }

    /**
     * category goes out as num and lastId as pId, with pageSize fixed at 20.
     */
    public static String getMaterialList(int category,String lastId ){
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("num",String.valueOf(category));
        paramMap.put("pageSize",String.valueOf(20));
        if(StringUtil.isNotEmpty(lastId)){
            paramMap.put("pId",lastId);
        }
        String rspString = UrlConnectionUtil.performPostRequest("https://www.agency-api.example:8443/v1.1.3/material/list",paramMap,false);
        return rspString;
    }
}
