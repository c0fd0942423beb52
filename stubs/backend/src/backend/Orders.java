package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Orders and stock. An order is placed by an agent (the trade/* calls, through place()) and handled
 * by its seller: order/pass ships it from the seller's stock (604 when that is short), order/refuse
 * keeps the seller's reason, and its placer may cancel it while nobody has handled it. Stock is kept
 * per (agent, standard), with one flow row per movement; the company (seller "-1") ships without a
 * stock limit.
 */
public class Orders implements Backend.Area {
    public static final String COMPANY = "-1";
    /** Order types as the placer sees them; the seller of a purchase sees it as wholesale. */
    public static final int PURCHASE = 1, WHOLESALE = 2, RETAIL = 3;
    public static final int UNPAID = 0, PENDING = 1, IN_PROGRESS = 2, SUCCESS = 3, REFUSED = 4, CANCELLED = 5, EXPIRED = 6;
    /** Stock flow types: in, wholesale out, retail out. */
    public static final int FLOW_IN = 1, FLOW_WHOLESALE = 2, FLOW_RETAIL = 3;
    static final int PAGE_SIZE = 20;

    public static class Item {
        public String standardId;
        public String productName;
        public String standardName;
        public String logoUrl;
        public int num;
        public double uintPrice;
    }

    /**
     * An order. Purchases (restock, upgrade) have a buyer agent and a seller (the upline or the
     * company); retail orders are placed by the seller agent for a customer (the contact), with no
     * buyer agent. sources 1: an order from the mall, valid for validDay days.
     */
    public static class Order {
        public String id;
        public String code;
        public long createTime;
        public int type;
        public int subType;
        public int status;
        public int sources;
        public String productId;
        public String productName;
        public String buyerAgentId;
        public String buyerLevelName;
        public String sellerAgentId;
        public String sellerLevelName;
        public String toLevelId;
        public String voucherUrl;
        public String upgradeVoucherUrl;
        public String auditOption;
        public double amount;
        public double expressFee;
        /** The address (contact) a delivery order ships to. */
        public String contactId;
        public String contactName;
        public String contactPhone;
        public String contactAddress;
        public String validDay;
        public List<Item> list = new ArrayList<>();

        public int num() {
            int num = 0;
            for (Item item : list) {
                num += item.num;
            }
            return num;
        }

        /** The agent who placed it: the buyer, or the seller of a delivery order (none for a mall order). */
        public String placer() {
            return type == RETAIL && sources == 0 ? sellerAgentId : buyerAgentId;
        }

        /** Whether it waits for the agent to ship it. */
        public boolean waitsFor(String agentId) {
            return status == PENDING && agentId.equals(sellerAgentId) && !agentId.equals(placer());
        }
    }

    /** One stock movement; num is signed text, as the stock list shows it. */
    public static class Flow {
        public String agentId;
        public String productId;
        public String standardId;
        public String standardName;
        public int type;
        public String num;
        public long tradeDate;
    }

    static class Stock {
        String agentId;
        String standardId;
        int num;
    }

    static class Data {
        List<Order> orders = new ArrayList<>();
        List<Stock> stock = new ArrayList<>();
        List<String> unverified = new ArrayList<>();
    }

    /** Newest first. */
    public final List<Order> orders;
    public final List<Flow> flows = new ArrayList<>();
    /** Agents who have not passed the real-name check (authStatus 0). */
    public final Set<String> unverified;
    /** Called with each order that passes (levels, income and so on follow from it). */
    public final List<Consumer<Order>> passListeners = new ArrayList<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private Backend backend;

    Orders() {
        Data data = Backend.load("orders.json", Data.class);
        orders = data.orders;
        orders.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        for (Stock row : data.stock) {
            stock.put(row.agentId + "/" + row.standardId, row.num);
        }
        unverified = new HashSet<>(data.unverified);
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("order/lists", this::lists);
        backend.route("order/allSales", this::allSales);
        backend.route("order/detail", this::detail);
        backend.route("order/pass", this::pass);
        backend.route("order/refuse", this::refuse);
        backend.route("order/cancel", this::cancel);
    }

    /** Stores a new order (id, code and time are given here) and returns it. */
    public synchronized Order place(Order order) {
        long id = 5000;
        for (Order other : orders) {
            id = Math.max(id, Long.parseLong(other.id));
        }
        order.id = String.valueOf(id + 1);
        order.createTime = System.currentTimeMillis();
        order.code = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.createTime)) + order.id;
        orders.add(0, order);
        return order;
    }

    public Order byId(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    public int stock(String agentId, String standardId) {
        return stock.getOrDefault(agentId + "/" + standardId, 0);
    }

    /** Adds delta (negative: takes) to the agent's stock of the standard and records the flow. */
    public void moveStock(String agentId, String productId, String standardId, String standardName, int delta, int flowType) {
        stock.put(agentId + "/" + standardId, stock(agentId, standardId) + delta);
        Flow flow = new Flow();
        flow.agentId = agentId;
        flow.productId = productId;
        flow.standardId = standardId;
        flow.standardName = standardName;
        flow.type = flowType;
        flow.num = (delta > 0 ? "+" : "") + delta;
        flow.tradeDate = System.currentTimeMillis();
        flows.add(0, flow);
    }

    /** The orders waiting for the agent to ship them. */
    public int pendingSales(String agentId) {
        return select(order -> order.waitsFor(agentId)).size();
    }

    /** 0 while the agent is listed as unverified and has not passed the real-name check since. */
    public int authStatus(String agentId) {
        return unverified.contains(agentId) && backend.accounts.authStatus(agentId) != 3 ? 0 : 1;
    }

    /** The type as the agent sees it. */
    static int typeFor(Order order, String agentId) {
        return order.type == PURCHASE && agentId.equals(order.sellerAgentId) ? WHOLESALE : order.type;
    }

    /** Tab 1 all, 2 in progress, 3 success, 4 failed. */
    static boolean inTab(Order order, int tab) {
        switch (tab) {
            case 2:
                return order.status <= IN_PROGRESS;
            case 3:
                return order.status == SUCCESS;
            case 4:
                return order.status >= REFUSED;
            default:
                return true;
        }
    }

    private List<Order> select(Predicate<Order> filter) {
        List<Order> selected = new ArrayList<>();
        for (Order order : orders) {
            if (filter.test(order)) {
                selected.add(order);
            }
        }
        return selected;
    }

    /** Page num (from 1) of pageSize rows. */
    private static List<Order> page(List<Order> rows, Request request) {
        int size = request.intParam("pageSize", PAGE_SIZE);
        return new Backend.Page<>(rows, (request.intParam("num", 1) - 1) * size, size).rows;
    }

    private Object lists(Request request) {
        String uid = request.user().id;
        int tab = request.intParam("status", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : page(select(order -> (uid.equals(order.buyerAgentId) || uid.equals(order.sellerAgentId))
                && inTab(order, tab)), request)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", order.id);
            row.put("type", typeFor(order, uid));
            row.put("status", order.status);
            row.put("sources", order.sources);
            row.put("logoUrl", order.list.isEmpty() ? null : order.list.get(0).logoUrl);
            row.put("productName", order.productName);
            row.put("num", order.num());
            row.put("amount", order.amount);
            rows.add(row);
        }
        return rows;
    }

    private Object allSales(Request request) {
        String uid = request.user().id;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : page(select(order -> order.waitsFor(uid)), request)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", order.id);
            row.put("productName", order.productName);
            row.put("logoUrl", order.list.isEmpty() ? null : order.list.get(0).logoUrl);
            row.put("agentName", order.buyerAgentId == null ? order.contactName : name(order.buyerAgentId));
            row.put("agentLevelName", order.buyerAgentId == null ? "客户" : order.buyerLevelName);
            row.put("createTime", order.createTime);
            row.put("num", order.num());
            rows.add(row);
        }
        return rows;
    }

    /** The order, which the user must have bought or be selling. */
    private Order own(Request request, String uid) {
        Order order = byId(request.require("orderId"));
        if (order == null) {
            throw new Failure(500, "订单不存在");
        }
        if (!uid.equals(order.buyerAgentId) && !uid.equals(order.sellerAgentId)) {
            throw new Failure(500, "无权操作该订单");
        }
        return order;
    }

    private String name(String agentId) {
        if (COMPANY.equals(agentId)) {
            return "公司";
        }
        Accounts.User user = backend.accounts.byId(agentId);
        return user == null ? null : user.name;
    }

    private Object detail(Request request) {
        String uid = request.user().id;
        Order order = own(request, uid);
        boolean selling = uid.equals(order.sellerAgentId);
        String trader = selling ? order.buyerAgentId : order.sellerAgentId;
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", order.id);
        detail.put("code", order.code);
        detail.put("createTime", order.createTime);
        detail.put("type", typeFor(order, uid));
        detail.put("subType", order.subType);
        detail.put("status", order.status);
        detail.put("sources", order.sources);
        detail.put("voucherUrl", order.voucherUrl);
        detail.put("upgradeVoucherUrl", order.upgradeVoucherUrl);
        detail.put("auditOption", order.auditOption);
        if (trader == null) {
            detail.put("tradeAgentName", order.contactName);
            detail.put("tradeLevelName", "客户");
            detail.put("tradeAgentPhone", order.contactPhone);
        } else {
            Accounts.User user = backend.accounts.byId(trader);
            detail.put("tradeAgentName", name(trader));
            detail.put("tradeLevelName", selling ? order.buyerLevelName : order.sellerLevelName);
            detail.put("tradeAgentPhone", user == null ? null : user.phone);
        }
        detail.put("contactName", order.contactName);
        detail.put("contactPhone", order.contactPhone);
        detail.put("contactAddress", order.contactAddress);
        detail.put("amount", order.amount);
        detail.put("num", order.num());
        detail.put("expressFee", order.expressFee);
        detail.put("authStatus", authStatus(uid));
        detail.put("agentLevelName", selling ? order.sellerLevelName : order.buyerLevelName);
        detail.put("validDay", order.validDay);
        detail.put("proId", order.productId);
        detail.put("proName", order.productName);
        detail.put("list", order.list);
        return detail;
    }

    /** The order, which the user must be selling and which is waiting for that. */
    private Order toHandle(Request request) {
        String uid = request.user().id;
        Order order = own(request, uid);
        if (!uid.equals(order.sellerAgentId) || uid.equals(order.placer())) {
            throw new Failure(500, "无权处理该订单");
        }
        if (!order.waitsFor(uid)) {
            throw new Failure(500, "订单已处理");
        }
        return order;
    }

    private Object pass(Request request) {
        Order order = toHandle(request);
        if (!COMPANY.equals(order.sellerAgentId)) {
            Map<String, Integer> wanted = new LinkedHashMap<>();
            Map<String, String> names = new HashMap<>();
            for (Item item : order.list) {
                wanted.merge(item.standardId, item.num, Integer::sum);
                names.put(item.standardId, item.standardName);
            }
            for (Map.Entry<String, Integer> entry : wanted.entrySet()) {
                int have = stock(order.sellerAgentId, entry.getKey());
                if (have < entry.getValue()) {
                    throw new Failure(604, "库存不足：" + names.get(entry.getKey()) + "需要" + entry.getValue()
                            + "件，现有" + have + "件，请先进货");
                }
            }
        }
        for (Item item : order.list) {
            if (!COMPANY.equals(order.sellerAgentId)) {
                moveStock(order.sellerAgentId, order.productId, item.standardId, item.standardName, -item.num,
                        order.type == RETAIL ? FLOW_RETAIL : FLOW_WHOLESALE);
            }
            if (order.buyerAgentId != null) {
                moveStock(order.buyerAgentId, order.productId, item.standardId, item.standardName, item.num, FLOW_IN);
            }
        }
        order.status = SUCCESS;
        for (Consumer<Order> listener : passListeners) {
            listener.accept(order);
        }
        return "审核通过";
    }

    private Object refuse(Request request) {
        Order order = toHandle(request);
        String reason = request.param("reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new Failure(500, "请填写拒绝原因");
        }
        order.status = REFUSED;
        order.auditOption = reason.trim();
        return "已拒绝";
    }

    private Object cancel(Request request) {
        String uid = request.user().id;
        Order order = own(request, uid);
        if (!uid.equals(order.placer())) {
            throw new Failure(500, "只能取消自己下的订单");
        }
        // A paid delivery order would need a refund.
        if (order.status != UNPAID && (order.status != PENDING || order.type == RETAIL)) {
            throw new Failure(500, "订单已处理，不能取消");
        }
        order.status = CANCELLED;
        order.auditOption = "订单已取消";
        return "已取消";
    }
}
