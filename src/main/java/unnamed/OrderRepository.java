/*
 * Provides the ordering calls as Observables built on ServerApi: stock lookups, replenish and
 * upgrade trades, retail trades with payment info, and express lookup. Each method captures its
 * arguments in an anonymous ObservableOnSubscribe. When subscribed, it passes the raw response
 * text to the inherited emitResponse. Methods that name an entity class hand that class over for
 * conversion, while the two replenish and upgrade trade methods emit a String through the overload
 * without a class. The methods share no state, so no call order is required.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.ProductStandardAndPrice;
import com.solvozo.solvozo.common.entity.RetailSaleProduct;
import com.solvozo.solvozo.common.entity.RetailSaleProductStandardPrice;
import com.solvozo.solvozo.common.entity.SubmitOrderStockEntity;
import com.solvozo.solvozo.common.entity.TradeExpressInfoEntity;
import com.solvozo.solvozo.common.entity.WXPayInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Each method wraps one blocking ServerApi call in an Observable. Creating it sends nothing.
 * Every subscription sends a new request on the thread that subscribes, so the caller's scheduler
 * decides where the call runs.
 */
public class OrderRepository extends BaseApiPresenter {
    /**
     * Looks up stock for one product id through getPurchaseReplenish; the reply converts to
     * SubmitOrderStockEntity, the same type that getOrderStockByKey yields.
     */
    Observable<SubmitOrderStockEntity> getOrderStock(final String productId) {
        return Observable.create(new ObservableOnSubscribe<SubmitOrderStockEntity>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitOrderStockEntity> e) throws Exception {
                String response = ServerApi.getPurchaseReplenish(productId);
                emitResponse(e, response, SubmitOrderStockEntity.class);
            }
        });
    }

    /**
     * Same result type as getOrderStock, but asks purchaseUpgrade with two keys instead of a
     * product id; both strings go to the server unchanged.
     */
    Observable<SubmitOrderStockEntity> getOrderStockByKey(final String key, final String orderKey) {
        return Observable.create(new ObservableOnSubscribe<SubmitOrderStockEntity>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitOrderStockEntity> e) throws Exception {
                String response = ServerApi.purchaseUpgrade(key, orderKey);
                emitResponse(e, response, SubmitOrderStockEntity.class);
            }
        });
    }

    /**
     * Reads one retail product by key through getRetailSale.
     */
    Observable<RetailSaleProduct> getRetailProduct(final String key) {
        return Observable.create(new ObservableOnSubscribe<RetailSaleProduct>() {
            @Override
            public void subscribe(ObservableEmitter<RetailSaleProduct> e) throws Exception {
                String response = ServerApi.getRetailSale(key);
                emitResponse(e, response, RetailSaleProduct.class);
            }
        });
    }

    /**
     * Creates a replenish trade; the list is captured by reference, so its contents at
     * subscription time are what gets sent, and agentAreaScope is a boxed Double that may be null.
     */
    Observable<String> submitOrderStock(final String productId, final String agentWechat, final String agentPhone,
                                        final Double agentAreaScope, final List<ProductStandardAndPrice> productQuantityPriceList) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String response = ServerApi.createReplenishTrade(productId, agentWechat, agentPhone, agentAreaScope, productQuantityPriceList);
                emitResponse(e, response);
            }
        });
    }

    /**
     * Like submitOrderStock, but calls createUpgradeTrade and also sends the proof picture's URL
     * and media id between the area scope and the list.
     */
    Observable<String> submitOrderStockWithSpec(final String productId, final String agentWechat, final String agentPhone,
                                                final Double agentAreaScope, final String proofPicUrl, final String proofPicMediaId,
                                                final List<ProductStandardAndPrice> productQuantityPriceList) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String response = ServerApi.createUpgradeTrade(productId, agentWechat, agentPhone, agentAreaScope, proofPicUrl,
                        proofPicMediaId, productQuantityPriceList);
                emitResponse(e, response);
            }
        });
    }

    /**
     * Creates a retail trade and converts the reply to WXPayInfoEntity; productAmount is a boxed
     * Double while productFreight is a primitive double, so only the amount can be passed as null.
     */
    Observable<WXPayInfoEntity> requestWxPay(final String productName, final String orderDetail, final String buyerPhone,
                                             final Double productAmount, final List<RetailSaleProductStandardPrice> productQuantityPriceList,
                                             final String buyerWechat, final double productFreight) {
        return Observable.create(new ObservableOnSubscribe<WXPayInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<WXPayInfoEntity> e) throws Exception {
                String response = ServerApi.createRetailTrade(productName, orderDetail, buyerPhone, productAmount, productQuantityPriceList,
                        buyerWechat, productFreight);
                emitResponse(e, response, WXPayInfoEntity.class);
            }
        });
    }

    /**
     * Gets express information for one product id and phone number.
     */
    Observable<TradeExpressInfoEntity> getTradeExpress(final String productId, final String phone) {
        return Observable.create(new ObservableOnSubscribe<TradeExpressInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<TradeExpressInfoEntity> e) throws Exception {
                String response = ServerApi.getExpressInfo(productId, phone);
                emitResponse(e, response, TradeExpressInfoEntity.class);
            }
        });
    }
}
