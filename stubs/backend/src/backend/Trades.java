package backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Ordering: the order forms (prod/purchase_replenish, prod/purchase_upgrade, prod/retail_sale, the
 * freight rules trade/expressInfo) and the orders they submit (trade/replenish, trade/upgrade_trade,
 * trade/retail), which are stored in the orders area through place(). Restock and upgrade orders
 * are bought from the upline (or the company) at the buyer's level price with a paid voucher, and
 * wait for the seller; a delivery order ships the agent's own stock to a customer and waits for its
 * freight to be paid with WeChat Pay. WeChat Pay is a service that isn't here: trade/retail makes a
 * prepay order that nobody pays, so the order stays unpaid; paid() stands for WeChat's payment
 * notice and only test code calls it. Freight rules (data/trades.json) are per product, in grams.
 */
public class Trades implements Backend.Area {
    /** Order subtypes: a restock, a paid upgrade (or activation). */
    public static final int SUB_RESTOCK = 1, SUB_UPGRADE = 2;

    /** A product's freight: the first weight and each further step, and the box rules from weight on. */
    public static class Express {
        public double firstNum;
        public double firstAmount;
        public double continueNum;
        public double continueAmount;
        public double firstNum2;
        public double firstAmount2;
        public double continueNum2;
        public double continueAmount2;
        public int weight;
    }

    /** The merchant account that WeChat Pay prepay orders are made for. */
    static class Merchant {
        String appId;
        String partnerId;
        String key;
    }

    static class Data {
        Map<String, Express> express = new HashMap<>();
        Merchant merchant;
    }

    public final Map<String, Express> express;
    /** Prepay ids of the delivery orders waiting for payment, with their order ids. */
    public final Map<String, String> prepays = new LinkedHashMap<>();
    private final Merchant merchant;
    private final SecureRandom random = new SecureRandom();
    private Backend backend;

    Trades() {
        Data data = Backend.load("trades.json", Data.class);
        express = data.express;
        merchant = data.merchant;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("prod/purchase_replenish", this::restockForm);
        backend.route("prod/purchase_upgrade", this::upgradeForm);
        backend.route("prod/retail_sale", this::retailForm);
        backend.route("trade/expressInfo", this::expressInfo);
        backend.route("trade/replenish", this::restock);
        backend.route("trade/upgrade_trade", this::upgradeTrade);
        backend.route("trade/retail", this::retail);
    }

    /** Stores the order in the orders area; the one place where orders are made. */
    private Orders.Order store(Orders.Order order) {
        return backend.orders.place(order);
    }

    /** WeChat's notice that the delivery order's freight is paid: it then waits to be shipped. */
    public void paid(String orderId) {
        Orders.Order order = backend.orders.byId(orderId);
        if (order != null && order.type == Orders.RETAIL && order.status == Orders.UNPAID) {
            order.status = Orders.PENDING;
            prepays.values().remove(orderId);
        }
    }

    private Products.Product product(Request request) {
        Products.Product product = backend.products.product(request.require("productId"));
        if (product == null) {
            throw new Failure(500, "产品不存在");
        }
        return product;
    }

    private Products.Agency agency(String uid, Products.Product product) {
        Products.Agency agency = backend.products.agency(uid, product.id);
        if (agency == null) {
            throw new Failure(500, "您还不是该产品的代理");
        }
        return agency;
    }

    /** The agent's upline who sells above the level: up the stock chain to one ranking higher, else the company. */
    private String seller(String stockAgentId, Products.Product product, Products.Level level) {
        String seller = stockAgentId;
        while (seller != null && !Products.COMPANY.equals(seller)) {
            Products.Agency upline = backend.products.agency(seller, product.id);
            if (upline == null) {
                break;
            }
            Products.Level uplineLevel = product.level(upline.levelId);
            if (upline.status == Products.ACTIVE && uplineLevel.levelNum < level.levelNum) {
                return seller;
            }
            seller = upline.stockAgentId;
        }
        return Products.COMPANY;
    }

    /** The level an upgrade order of the user may buy: above the agency's, or the pending agency's own. */
    private Products.Level upgradeLevel(Request request, Products.Product product, Products.Agency agency, String field) {
        Products.Level level = product.level(request.require(field));
        if (level == null) {
            throw new Failure(500, "代理等级不存在");
        }
        if (agency != null && agency.status == Products.NOT_ACTIVATED) {
            if (!level.id.equals(agency.levelId)) {
                throw new Failure(500, "请先激活当前代理等级");
            }
        } else if (agency != null && product.level(agency.levelId).atLeast(level)) {
            throw new Failure(500, "只能升级到更高的代理等级");
        }
        if (level.upgradeAmount <= 0) {
            throw new Failure(500, "该等级无需进货");
        }
        return level;
    }

    static class StandardPrice {
        String standardId;
        String standardName;
        double unitPrice;
    }

    /** The order form of SubmitOrderStockEntity: prices at the level, the least amount and the seller. */
    static class StockForm {
        Long agentId;
        String agentName;
        Long agentLevelId;
        String agentLevelName;
        String tradeAgentId;
        String tradeAgentName;
        String tradeAgentPhone;
        String tradeAgentLevelId;
        String tradeAgentLevelName;
        Integer type = Orders.PURCHASE;
        Integer subType;
        Double amount;
        List<StandardPrice> list = new ArrayList<>();
        Integer upgradeType;
        Double depositAmount;
        String logoUrl;
    }

    private StockForm stockForm(Accounts.User user, Products.Product product, Products.Level level, String seller) {
        StockForm form = new StockForm();
        form.agentId = Long.valueOf(user.id);
        form.agentName = user.name;
        form.agentLevelId = Long.valueOf(level.id);
        form.agentLevelName = level.name;
        form.tradeAgentId = seller;
        if (!Products.COMPANY.equals(seller)) {
            Accounts.User upline = backend.accounts.byId(seller);
            form.tradeAgentName = upline.name;
            form.tradeAgentPhone = upline.phone;
            form.tradeAgentLevelId = backend.products.agency(seller, product.id).levelId;
            form.tradeAgentLevelName = product.level(form.tradeAgentLevelId).name;
        }
        for (Products.Standard standard : product.standards) {
            StandardPrice price = new StandardPrice();
            price.standardId = standard.id;
            price.standardName = standard.name;
            price.unitPrice = standard.levelPrices.get(level.id);
            form.list.add(price);
        }
        form.logoUrl = product.pic;
        return form;
    }

    private Object restockForm(Request request) {
        Accounts.User user = request.user();
        Products.Product product = product(request);
        Products.Agency agency = agency(user.id, product);
        Products.Level level = product.level(agency.levelId);
        StockForm form = stockForm(user, product, level, agency.stockAgentId);
        form.subType = SUB_RESTOCK;
        form.amount = level.minOrderAmount;
        return form;
    }

    private Object upgradeForm(Request request) {
        Accounts.User user = request.user();
        Products.Product product = product(request);
        Products.Agency agency = backend.products.agency(user.id, product.id);
        Products.Level level = upgradeLevel(request, product, agency, "upgradeLevelId");
        StockForm form = stockForm(user, product, level, seller(agency == null ? user.referrerAgentId : agency.stockAgentId, product, level));
        form.subType = SUB_UPGRADE;
        form.amount = level.upgradeAmount;
        form.upgradeType = level.upgradeType;
        form.depositAmount = level.depositAmount;
        return form;
    }

    static class RetailStandard {
        String standardId;
        String standardName;
        double defaultPrice;
        int num;
        int weight;
        List<Products.Tier> list;
    }

    static class RetailForm {
        String productName;
        String logoUrl;
        List<RetailStandard> list = new ArrayList<>();
        int authStatus;
        String agentLevelName;
        String agentLevelId;
    }

    /** Weight in grams, as the app counts it. */
    private static int grams(Products.Standard standard) {
        return (int) Math.round(standard.weight * 1000);
    }

    /** The delivery form: the agent's stock of each standard with its retail prices. */
    private Object retailForm(Request request) {
        String uid = request.user().id;
        Products.Product product = product(request);
        Products.Agency agency = agency(uid, product);
        RetailForm form = new RetailForm();
        form.productName = product.name;
        form.logoUrl = product.pic;
        form.authStatus = backend.orders.authStatus(uid);
        form.agentLevelId = agency.levelId;
        form.agentLevelName = product.level(agency.levelId).name;
        for (Products.Standard standard : product.standards) {
            RetailStandard row = new RetailStandard();
            row.standardId = standard.id;
            row.standardName = standard.name;
            row.defaultPrice = standard.defaultPrice;
            row.num = backend.orders.stock(uid, standard.id);
            row.weight = grams(standard);
            row.list = standard.tiers;
            form.list.add(row);
        }
        return form;
    }

    private Addresses.Contact contact(String uid, Request request) {
        Addresses.Contact contact = backend.addresses.find(uid, request.require("contactId"));
        if (contact == null) {
            throw new Failure(500, "收货地址不存在");
        }
        return contact;
    }

    private Express expressOf(Products.Product product) {
        Express rules = express.get(product.id);
        if (rules == null) {
            throw new Failure(500, "该产品暂不支持发货");
        }
        return rules;
    }

    private Object expressInfo(Request request) {
        String uid = request.user().id;
        Products.Product product = product(request);
        contact(uid, request);
        return expressOf(product);
    }

    /** The items of list[i].standardId / list[i].num, counts above 0, of the product's standards. */
    private Map<Products.Standard, Integer> items(Request request, Products.Product product) {
        Map<Products.Standard, Integer> items = new LinkedHashMap<>();
        for (int i = 0; request.param("list[" + i + "].standardId") != null; i++) {
            Products.Standard standard = product.standard(request.param("list[" + i + "].standardId"));
            int num = request.intParam("list[" + i + "].num", 0);
            if (standard == null) {
                throw new Failure(500, "规格不存在");
            }
            if (num < 0) {
                throw new Failure(500, "数量有误");
            }
            if (num > 0) {
                items.merge(standard, num, Integer::sum);
            }
        }
        if (items.isEmpty()) {
            throw new Failure(500, "请选择商品数量");
        }
        return items;
    }

    private static void checkAmount(Request request, double amount) {
        if (Math.abs(request.doubleParam("amount") - amount) > 0.005) {
            throw new Failure(500, "订单金额有误");
        }
    }

    private String voucher(Request request, String field, String missing) {
        String key = request.param(field);
        if (key == null || !backend.uploads.stored.containsKey(key)) {
            throw new Failure(500, missing);
        }
        return key;
    }

    /** A purchase from the seller at the level's prices, waiting for the seller. */
    private Orders.Order purchase(Accounts.User user, Products.Product product, Products.Level level, String seller,
                                  Map<Products.Standard, Integer> items) {
        Orders.Order order = new Orders.Order();
        order.type = Orders.PURCHASE;
        order.status = Orders.PENDING;
        order.productId = product.id;
        order.productName = product.name;
        order.buyerAgentId = user.id;
        order.sellerAgentId = seller;
        order.sellerLevelName = Products.COMPANY.equals(seller) ? "公司"
                : product.level(backend.products.agency(seller, product.id).levelId).name;
        for (Map.Entry<Products.Standard, Integer> entry : items.entrySet()) {
            order.list.add(item(product, entry.getKey(), entry.getValue(), entry.getKey().levelPrices.get(level.id)));
            order.amount += entry.getValue() * entry.getKey().levelPrices.get(level.id);
        }
        return order;
    }

    private static Orders.Item item(Products.Product product, Products.Standard standard, int num, double price) {
        Orders.Item item = new Orders.Item();
        item.standardId = standard.id;
        item.productName = product.name;
        item.standardName = standard.name;
        item.logoUrl = product.pic;
        item.num = num;
        item.uintPrice = price;
        return item;
    }

    private static void checkAgent(Request request, Accounts.User user) {
        if (!user.id.equals(request.param("agentId"))) {
            throw new Failure(500, "无权为他人下单");
        }
    }

    /** A restock order: the agency must be active (603 while waiting for activation), the least amount met. */
    private Object restock(Request request) {
        Accounts.User user = request.user();
        checkAgent(request, user);
        Products.Product product = product(request);
        Products.Agency agency = agency(user.id, product);
        if (agency.status == Products.NOT_ACTIVATED) {
            throw new Failure(603, "该产品尚未激活，请先激活");
        }
        Products.Level level = product.level(agency.levelId);
        Orders.Order order = purchase(user, product, level, agency.stockAgentId, items(request, product));
        checkAmount(request, order.amount);
        if (order.amount + 0.005 < level.minOrderAmount) {
            throw new Failure(500, "不能少于最低补货额" + level.minOrderAmount);
        }
        order.subType = SUB_RESTOCK;
        order.buyerLevelName = level.name;
        order.voucherUrl = voucher(request, "voucher_url", "请上传付款凭证");
        return store(order).id;
    }

    /**
     * A paid upgrade (or the activation of a pending agency at a level that costs): bought at the
     * new level's prices for at least its upgrade amount, from an upline above that level; the
     * level's requirements must be met and a deposit needs its voucher. It applies when it passes.
     */
    private Object upgradeTrade(Request request) {
        Accounts.User user = request.user();
        checkAgent(request, user);
        Products.Product product = product(request);
        Products.Agency agency = backend.products.agency(user.id, product.id);
        Products.Level level = upgradeLevel(request, product, agency, "toLevelId");
        if (agency != null && agency.requestedLevelId != null || waitingUpgrade(user.id, product.id)) {
            throw new Failure(500, "升级申请正在审核中，请勿重复提交");
        }
        if ((agency == null || agency.status != Products.NOT_ACTIVATED) && !backend.products.upgradeTo(user.id, product, level).success) {
            throw new Failure(500, "未满足" + level.name + "的升级条件");
        }
        String seller = seller(agency == null ? user.referrerAgentId : agency.stockAgentId, product, level);
        Orders.Order order = purchase(user, product, level, seller, items(request, product));
        checkAmount(request, order.amount);
        if (order.amount + 0.005 < level.upgradeAmount) {
            throw new Failure(500, "不能少于最低进货额" + level.upgradeAmount);
        }
        order.voucherUrl = voucher(request, "voucher_url", "请上传付款凭证");
        if (level.needDeposit) {
            order.upgradeVoucherUrl = voucher(request, "upgradeVoucherUrl", "请上传保证金凭证");
        }
        order.subType = SUB_UPGRADE;
        order.toLevelId = level.id;
        order.buyerLevelName = agency == null ? null : product.level(agency.levelId).name;
        return store(order).id;
    }

    private boolean waitingUpgrade(String uid, String productId) {
        for (Orders.Order order : backend.orders.orders) {
            if (order.toLevelId != null && uid.equals(order.buyerAgentId) && productId.equals(order.productId)
                    && order.status == Orders.PENDING) {
                return true;
            }
        }
        return false;
    }

    /** The freight of the total weight (grams), by the product's rules; the box rules from rules.weight on. */
    static double freight(Express rules, int weight) {
        if (weight == 0) {
            return 0;
        }
        boolean box = weight >= rules.weight;
        double firstNum = box ? rules.firstNum2 : rules.firstNum;
        double continueNum = box ? rules.continueNum2 : rules.continueNum;
        double freight = box ? rules.firstAmount2 : rules.firstAmount;
        if (weight > firstNum && continueNum != 0) {
            freight += Math.ceil((weight - firstNum) / continueNum) * (box ? rules.continueAmount2 : rules.continueAmount);
        }
        return freight;
    }

    /** What the app hands to WeChat Pay (WXPayInfoEntity). */
    static class PayInfo {
        boolean success;
        String appId;
        String partnerId;
        String prepayId;
        String pkg;
        String nonceStr;
        String timeStamp;
        String paySign;
    }

    /**
     * A delivery order: the agent (verified, with an active agency at the level sent) ships its own
     * stock to one of its addresses and pays the freight, which must be the one the rules give.
     * Answers the WeChat Pay request for the freight; the order waits unpaid.
     */
    private Object retail(Request request) {
        Accounts.User user = request.user();
        checkAgent(request, user);
        Products.Product product = product(request);
        Products.Agency agency = agency(user.id, product);
        if (agency.status != Products.ACTIVE) {
            throw new Failure(500, "该产品尚未激活，请先激活");
        }
        if (!agency.levelId.equals(request.param("agentLevelId"))) {
            throw new Failure(500, "代理等级已变更，请刷新后重试");
        }
        if (backend.orders.authStatus(user.id) == 0) {
            throw new Failure(500, "请先完成实名认证");
        }
        Addresses.Contact contact = contact(user.id, request);
        Map<Products.Standard, Integer> items = items(request, product);
        Orders.Order order = new Orders.Order();
        int weight = 0;
        for (Map.Entry<Products.Standard, Integer> entry : items.entrySet()) {
            Products.Standard standard = entry.getKey();
            int num = entry.getValue();
            if (num > backend.orders.stock(user.id, standard.id)) {
                throw new Failure(500, standard.name + "库存不足");
            }
            order.list.add(item(product, standard, num, retailPrice(standard, num)));
            weight += num * grams(standard);
        }
        double freight = freight(expressOf(product), weight);
        if (Math.abs(request.doubleParam("expressPrice") - freight) > 0.01) {
            throw new Failure(500, "运费有误，请重新选择地址");
        }
        order.type = Orders.RETAIL;
        order.status = Orders.UNPAID;
        order.productId = product.id;
        order.productName = product.name;
        order.sellerAgentId = user.id;
        order.sellerLevelName = product.level(agency.levelId).name;
        order.amount = request.doubleParam("amount");
        order.expressFee = freight;
        order.contactId = contact.id;
        order.contactName = contact.name;
        order.contactPhone = contact.phone;
        order.contactAddress = contact.provinceName + contact.cityName + contact.areaName + contact.address;
        store(order);
        return prepay(order);
    }

    /** The tier price for the count, else the default price. */
    private static double retailPrice(Products.Standard standard, int num) {
        for (Products.Tier tier : standard.tiers) {
            if (num >= tier.minNum && num <= tier.maxNum) {
                return tier.uintPrice;
            }
        }
        return standard.defaultPrice;
    }

    /** A WeChat Pay prepay order for the order's freight, signed the way WeChat Pay signs the app's request. */
    private PayInfo prepay(Orders.Order order) {
        PayInfo pay = new PayInfo();
        pay.success = true;
        pay.appId = merchant.appId;
        pay.partnerId = merchant.partnerId;
        pay.prepayId = "wx" + hex(16);
        pay.pkg = "Sign=WXPay";
        pay.nonceStr = hex(16);
        pay.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", pay.appId);
        fields.put("noncestr", pay.nonceStr);
        fields.put("package", pay.pkg);
        fields.put("partnerid", pay.partnerId);
        fields.put("prepayid", pay.prepayId);
        fields.put("timestamp", pay.timeStamp);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        pay.paySign = md5(text.append("key=").append(merchant.key).toString()).toUpperCase();
        prepays.put(pay.prepayId, order.id);
        return pay;
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
