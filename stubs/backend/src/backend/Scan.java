package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scan-to-ship. Every piece of goods carries a product code (a QR code) of one product and standard,
 * held by an agent (or the company, "-1"); shippedBy is the agent who last shipped it. The app
 * accepts a scanned code when it contains one of the product's analysis strings. scan/check_code
 * groups the codes by standard and holder and counts the ones that can't be shipped: type 0, not
 * held by the caller (unknown, another product's, someone else's), type 1, already shipped by the
 * caller. scan/submit_code moves the codes and the stock (wholesale out, in) to one of the caller's
 * wholesale agents: the active agents of the product who buy from the caller.
 */
public class Scan implements Backend.Area {
    public static final int NOT_HELD = 0, SHIPPED = 1;

    public static class Code {
        public String code;
        public String productId;
        public String standardId;
        public String ownerAgentId;
        public String shippedBy;
    }

    static class Data {
        Map<String, List<String>> analysisStrings = new LinkedHashMap<>();
        List<Code> codes = new ArrayList<>();
    }

    public final Map<String, List<String>> analysisStrings;
    public final List<Code> codes;
    private Backend backend;

    Scan() {
        Data data = Backend.load("scan.json", Data.class);
        analysisStrings = data.analysisStrings;
        codes = data.codes;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("scan/product_list_analysis_string", this::productList);
        backend.route("scan/product_analysis_string", this::productAnalysis);
        backend.route("scan/check_code", this::check);
        backend.route("scan/submit_code", this::submit);
        backend.route("agent/query_wholesale_agents", request -> agents(request, null));
        backend.route("agent/search_wholesale_agents", request -> agents(request, request.require("key")));
    }

    public Code code(String code) {
        for (Code row : codes) {
            if (row.code.equals(code)) {
                return row;
            }
        }
        return null;
    }

    private Map<String, Object> analysis(Products.Product product) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("productId", product.id);
        row.put("productName", product.name);
        row.put("analysisStrings", analysisStrings.getOrDefault(product.id, new ArrayList<>()));
        return row;
    }

    /** The products the caller is an active agent of, with their analysis strings. */
    private Object productList(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Products.Agency agency : backend.products.agencies(request.user().id)) {
            if (agency.status == Products.ACTIVE) {
                rows.add(analysis(backend.products.product(agency.productId)));
            }
        }
        return rows;
    }

    /** The product of the call, of which the caller must be an active agent. */
    private Products.Product product(Request request, String uid) {
        Products.Product product = backend.products.product(request.require("productId"));
        if (product == null) {
            throw new Failure(500, "产品不存在");
        }
        Products.Agency agency = backend.products.agency(uid, product.id);
        if (agency == null || agency.status != Products.ACTIVE) {
            throw new Failure(500, "您还不是该产品的代理");
        }
        return product;
    }

    private Object productAnalysis(Request request) {
        return analysis(product(request, request.user().id));
    }

    /** The distinct codes of the call. */
    private static Set<String> codes(Request request) {
        Set<String> codes = new LinkedHashSet<>();
        for (String code : request.require("codes").split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        return codes;
    }

    /** The problem of shipping the code (NOT_HELD, SHIPPED), or -1: it can be shipped. */
    private static int problem(Code code, String productId, String uid) {
        if (code == null || !code.productId.equals(productId) || !uid.equals(code.ownerAgentId)) {
            return code != null && code.productId.equals(productId) && uid.equals(code.shippedBy) ? SHIPPED : NOT_HELD;
        }
        return -1;
    }

    private String holder(String agentId) {
        if (Products.COMPANY.equals(agentId)) {
            return "公司";
        }
        Accounts.User user = backend.accounts.byId(agentId);
        return user == null ? agentId : user.name;
    }

    private Object check(Request request) {
        String uid = request.user().id;
        Products.Product product = product(request, uid);
        Map<String, Map<String, Object>> standards = new LinkedHashMap<>();
        int[] errors = new int[2];
        for (String text : codes(request)) {
            Code code = code(text);
            int problem = problem(code, product.id, uid);
            if (problem >= 0) {
                errors[problem]++;
            }
            if (code != null && code.productId.equals(product.id)) {
                Map<String, Object> row = standards.computeIfAbsent(code.standardId + "/" + code.ownerAgentId, key -> {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("name", product.standard(code.standardId).name);
                    vo.put("count", 0);
                    vo.put("owner", holder(code.ownerAgentId));
                    return vo;
                });
                row.put("count", (Integer) row.get("count") + 1);
            }
        }
        List<Map<String, Object>> errorVos = new ArrayList<>();
        for (int type = 0; type < errors.length; type++) {
            if (errors[type] > 0) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("type", type);
                vo.put("count", errors[type]);
                errorVos.add(vo);
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("name", product.name);
        content.put("standardVos", new ArrayList<>(standards.values()));
        content.put("standardErrorVos", errorVos);
        return content;
    }

    /** The active agents of the product who buy from the agent. */
    private List<Products.Agency> wholesaleAgents(String agentId, String productId) {
        List<Products.Agency> found = new ArrayList<>();
        for (Products.Agency agency : backend.products.agencies) {
            if (agency.productId.equals(productId) && agency.status == Products.ACTIVE && agentId.equals(agency.stockAgentId)) {
                found.add(agency);
            }
        }
        return found;
    }

    private Object submit(Request request) {
        String uid = request.user().id;
        Products.Product product = product(request, uid);
        String to = request.require("toAgentId");
        boolean downline = false;
        for (Products.Agency agency : wholesaleAgents(uid, product.id)) {
            downline |= agency.agentId.equals(to);
        }
        if (!downline) {
            throw new Failure(500, "只能发货给您的下级代理");
        }
        Map<String, Integer> perStandard = new LinkedHashMap<>();
        List<Code> shipped = new ArrayList<>();
        for (String text : codes(request)) {
            Code code = code(text);
            if (problem(code, product.id, uid) >= 0) {
                throw new Failure(500, "商品码" + text + "不能发货");
            }
            shipped.add(code);
            perStandard.merge(code.standardId, 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> entry : perStandard.entrySet()) {
            if (backend.orders.stock(uid, entry.getKey()) < entry.getValue()) {
                throw new Failure(500, "库存不足：" + product.standard(entry.getKey()).name);
            }
        }
        for (Map.Entry<String, Integer> entry : perStandard.entrySet()) {
            String name = product.standard(entry.getKey()).name;
            backend.orders.moveStock(uid, product.id, entry.getKey(), name, -entry.getValue(), Orders.FLOW_WHOLESALE);
            backend.orders.moveStock(to, product.id, entry.getKey(), name, entry.getValue(), Orders.FLOW_IN);
        }
        for (Code code : shipped) {
            code.ownerAgentId = to;
            code.shippedBy = uid;
        }
        return "发货成功";
    }

    /** Page num (from 1) of the caller's wholesale agents, those whose name or phone contains the key if one is given. */
    private Object agents(Request request, String key) {
        String uid = request.user().id;
        Products.Product product = product(request, uid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Products.Agency agency : wholesaleAgents(uid, product.id)) {
            Accounts.User user = backend.accounts.byId(agency.agentId);
            if (key != null && !user.name.contains(key) && !user.phone.contains(key)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("agentId", agency.agentId);
            row.put("agentName", user.name);
            row.put("agentPhone", user.phone);
            row.put("levelName", product.level(agency.levelId).name);
            rows.add(row);
        }
        int size = request.intParam("pageSize", Orders.PAGE_SIZE);
        return new Backend.Page<>(rows, (Math.max(request.intParam("num", 1), 1) - 1) * size, size).rows;
    }
}
