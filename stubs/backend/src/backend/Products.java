package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Products, their standards (SKUs) and agent levels with prices and upgrade requirements, and each
 * user's agency per product: status 1 active, 9 waiting for activation (no agency: 0, not an
 * agent), with the upline it buys from (the stock agent, "-1" the company). The product screens
 * read them (prod/agent_product_manager, prod/no_agent_product_manager, prod/agent_detail,
 * prod/upgrade_level, prod/upgrade_active); trade/upgrade activates a pending agency or moves an
 * agency up to a level that costs nothing, at once (upgradeType 1) or as a request for review.
 * A paid upgrade is an order (the orders area): its level applies when the order passes.
 */
public class Products implements Backend.Area {
    public static final String COMPANY = "-1";
    /** Agency status: not an agent, active, waiting for activation. */
    public static final int NOT_AGENT = 0, ACTIVE = 1, NOT_ACTIVATED = 9;

    public static class Product {
        public String id;
        public String name;
        public String pic;
        /** Highest first (levelNum 1 is the top). */
        public List<Level> levels = new ArrayList<>();
        public List<Standard> standards = new ArrayList<>();

        public Level level(String levelId) {
            for (Level level : levels) {
                if (level.id.equals(levelId)) {
                    return level;
                }
            }
            return null;
        }

        public Standard standard(String standardId) {
            for (Standard standard : standards) {
                if (standard.id.equals(standardId)) {
                    return standard;
                }
            }
            return null;
        }
    }

    /**
     * An agent level: upgradeAmount is the goods to buy to reach it (0: free), a deposit may be
     * asked (its voucher picture), upgradeType 1 applies at once, others wait for review;
     * minOrderAmount is the least a restock order of this level may come to.
     */
    public static class Level {
        public String id;
        public String name;
        public int levelNum;
        public String icon;
        public double upgradeAmount;
        public boolean needDeposit;
        public double depositAmount;
        public int upgradeType;
        public double minOrderAmount;
        public List<AgentRequirement> agentRequirements = new ArrayList<>();
        public List<AchievementRequirement> achievementRequirements = new ArrayList<>();

        /** Whether this level ranks at or above the other. */
        public boolean atLeast(Level other) {
            return levelNum <= other.levelNum;
        }
    }

    /** So many team members at the given depth (1 direct, 2 below the direct ones, 3 the third layer) of at least levelId. */
    public static class AgentRequirement {
        public int hierarchy;
        public int members;
        public String levelId;
        public int type;
    }

    /** Purchases of at least amount; the stand-in counts all the agent's passed purchases of the product. */
    public static class AchievementRequirement {
        public int type;
        public int statstype;
        public int cycle;
        public double amount;
    }

    public static class Tier {
        public int minNum;
        public int maxNum;
        public double uintPrice;
    }

    /** A standard: retail price (defaultPrice, tiers by quantity) and purchase price per level. */
    public static class Standard {
        public String id;
        public String name;
        public double weight;
        public double defaultPrice;
        public List<Tier> tiers = new ArrayList<>();
        public Map<String, Double> levelPrices = new HashMap<>();
    }

    public static class Agency {
        public String agentId;
        public String productId;
        public String levelId;
        public int status;
        public String stockAgentId;
        public String referrerAgentId;
        public String authorizationCode;
        public String authorizationDate;
        /** A level asked for with trade/upgrade that waits for review, or null. */
        public String requestedLevelId;
        public String requestVoucherUrl;
    }

    static class Data {
        List<Product> products = new ArrayList<>();
        List<Agency> agencies = new ArrayList<>();
    }

    public final List<Product> products;
    public final List<Agency> agencies;
    private Backend backend;

    Products() {
        Data data = Backend.load("products.json", Data.class);
        products = data.products;
        agencies = data.agencies;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("prod/agent_product_manager", this::agentProducts);
        backend.route("prod/no_agent_product_manager", this::noAgentProducts);
        backend.route("prod/agent_detail", this::agentDetail);
        backend.route("prod/upgrade_level", this::upgradeLevels);
        backend.route("prod/upgrade_active", this::activation);
        backend.route("trade/upgrade", this::upgrade);
        backend.orders.passListeners.add(this::orderPassed);
        backend.page("prod_detail", this::productPage);
        backend.page("accredit", this::certificatePage);
    }

    /** The product's H5 page (prod_detail?productId=N): its name, standards and retail prices. */
    private Object productPage(Request request) {
        Product product = requireProduct(request);
        List<String> lines = new ArrayList<>();
        for (Standard standard : product.standards) {
            lines.add(standard.name + "（" + standard.weight + "kg）：零售价 ¥" + String.format("%.2f", standard.defaultPrice));
        }
        return Backend.html(product.name, lines.toArray(new String[0]));
    }

    /** The authorization certificate (accredit?productId=N&uid=M): the user's active agency for the product. */
    private Object certificatePage(Request request) {
        Product product = requireProduct(request);
        Agency agency = agency(request.param("uid"), product.id);
        if (agency == null || agency.status != ACTIVE) {
            throw new Failure(404, "没有该产品的代理");
        }
        return Backend.html("授权书", "兹授权 " + backend.accounts.byId(agency.agentId).name + " 为" + product.name + "的" + product.level(agency.levelId).name + "。",
                "授权编号：" + agency.authorizationCode, "授权日期：" + agency.authorizationDate);
    }

    public Product product(String id) {
        for (Product product : products) {
            if (product.id.equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** The level with this id, in whichever product (level ids are unique). */
    public Level level(String levelId) {
        for (Product product : products) {
            Level level = product.level(levelId);
            if (level != null) {
                return level;
            }
        }
        return null;
    }

    /** The user's agency for the product (active or waiting for activation), or null: not an agent. */
    public Agency agency(String agentId, String productId) {
        Agency agency = record(agentId, productId);
        return agency == null || agency.status == NOT_AGENT ? null : agency;
    }

    /** The user's record for the product, also when not an agent (status 0, a request waiting). */
    private Agency record(String agentId, String productId) {
        for (Agency agency : agencies) {
            if (agency.agentId.equals(agentId) && agency.productId.equals(productId)) {
                return agency;
            }
        }
        return null;
    }

    /** The user's agencies, in the order of the products. */
    public List<Agency> agencies(String agentId) {
        List<Agency> found = new ArrayList<>();
        for (Product product : products) {
            Agency agency = agency(agentId, product.id);
            if (agency != null) {
                found.add(agency);
            }
        }
        return found;
    }

    /** The first of the user's agencies that waits for activation, or null. */
    public Agency pendingActivation(String agentId) {
        for (Agency agency : agencies(agentId)) {
            if (agency.status == NOT_ACTIVATED) {
                return agency;
            }
        }
        return null;
    }

    /** The agent's purchase price of a standard at a level. */
    public double unitPrice(String levelId, String standardId) {
        for (Product product : products) {
            Standard standard = product.standard(standardId);
            if (standard != null) {
                return standard.levelPrices.get(levelId);
            }
        }
        throw new Failure(500, "规格不存在");
    }

    /** A row of home/product_list: one of the user's products with its level. */
    public static class HomeProduct {
        public String id;
        public String name;
        public String pic;
        public String levelId;
    }

    /** The content of home/product_list: the products the user is an agent of. */
    public List<HomeProduct> homeProductList(String agentId) {
        List<HomeProduct> list = new ArrayList<>();
        for (Agency agency : agencies(agentId)) {
            Product product = product(agency.productId);
            HomeProduct row = new HomeProduct();
            row.id = product.id;
            row.name = product.name;
            row.pic = product.pic;
            row.levelId = agency.levelId;
            list.add(row);
        }
        return list;
    }

    /** The product of the call's productId; 500 when there is none. */
    private Product requireProduct(Request request) {
        Product product = product(request.require("productId"));
        if (product == null) {
            throw new Failure(500, "产品不存在");
        }
        return product;
    }

    private int stockCount(String agentId, Product product) {
        int count = 0;
        for (Standard standard : product.standards) {
            count += backend.orders.stock(agentId, standard.id);
        }
        return count;
    }

    /** The team members of the agent in the product at the given depth (2: at depth 2 or more). */
    private List<Agency> team(String agentId, String productId, int hierarchy) {
        List<Agency> layer = new ArrayList<>();
        List<Agency> found = new ArrayList<>();
        List<String> uplines = new ArrayList<>();
        uplines.add(agentId);
        for (int depth = 1; depth <= (hierarchy == 2 ? agencies.size() : hierarchy) && !uplines.isEmpty(); depth++) {
            layer.clear();
            for (Agency agency : agencies) {
                if (agency.productId.equals(productId) && agency.status == ACTIVE && uplines.contains(agency.referrerAgentId)) {
                    layer.add(agency);
                }
            }
            if (depth == hierarchy || hierarchy == 2 && depth >= 2) {
                found.addAll(layer);
            }
            uplines.clear();
            for (Agency agency : layer) {
                uplines.add(agency.agentId);
            }
        }
        return found;
    }

    /** The agent's passed purchases of the product, in money. */
    private double achievement(String agentId, String productId) {
        double amount = 0;
        for (Orders.Order order : backend.orders.orders) {
            if (order.type == Orders.PURCHASE && order.status == Orders.SUCCESS
                    && agentId.equals(order.buyerAgentId) && productId.equals(order.productId)) {
                amount += order.amount;
            }
        }
        return amount;
    }

    static class UpgradeAgentVo {
        int hierarchy;
        int members;
        String levelName;
        int type;
        boolean satisfaction;
    }

    static class UpgradeAchievementVo {
        int type;
        boolean satisfaction;
        double amount;
        int statstype;
        int cycle;
    }

    /**
     * A level as the upgrade screens read it, with each requirement checked against the team and
     * purchases: agentType / achievementType -1 no such requirement, 0 all met, 1 some not met.
     */
    static class Upgrade {
        String productUpgradeId;
        String levelId;
        String levelName;
        int upgradeType;
        boolean needDeposit;
        double amount;
        double depositAmount;
        boolean success;
        int agentType;
        int achievementType;
        List<UpgradeAgentVo> productUpgradeAgentVos = new ArrayList<>();
        List<UpgradeAchievementVo> productUpgradeAchievementVos = new ArrayList<>();
    }

    private static Upgrade describe(Product product, Level level) {
        Upgrade upgrade = new Upgrade();
        upgrade.productUpgradeId = product.id + "_" + level.id;
        upgrade.levelId = level.id;
        upgrade.levelName = level.name;
        upgrade.upgradeType = level.upgradeType;
        upgrade.needDeposit = level.needDeposit;
        upgrade.amount = level.upgradeAmount;
        upgrade.depositAmount = level.depositAmount;
        return upgrade;
    }

    Upgrade upgradeTo(String agentId, Product product, Level level) {
        Upgrade upgrade = describe(product, level);
        upgrade.agentType = level.agentRequirements.isEmpty() ? -1 : 0;
        for (AgentRequirement requirement : level.agentRequirements) {
            Level required = product.level(requirement.levelId);
            int members = 0;
            for (Agency member : team(agentId, product.id, requirement.hierarchy)) {
                if (product.level(member.levelId).atLeast(required)) {
                    members++;
                }
            }
            UpgradeAgentVo vo = new UpgradeAgentVo();
            vo.hierarchy = requirement.hierarchy;
            vo.members = requirement.members;
            vo.levelName = required.name;
            vo.type = requirement.type;
            vo.satisfaction = members >= requirement.members;
            upgrade.productUpgradeAgentVos.add(vo);
            if (!vo.satisfaction) {
                upgrade.agentType = 1;
            }
        }
        upgrade.achievementType = level.achievementRequirements.isEmpty() ? -1 : 0;
        double achieved = achievement(agentId, product.id);
        for (AchievementRequirement requirement : level.achievementRequirements) {
            UpgradeAchievementVo vo = new UpgradeAchievementVo();
            vo.type = requirement.type;
            vo.amount = requirement.amount;
            vo.statstype = requirement.statstype;
            vo.cycle = requirement.cycle;
            vo.satisfaction = achieved >= requirement.amount;
            upgrade.productUpgradeAchievementVos.add(vo);
            if (!vo.satisfaction) {
                upgrade.achievementType = 1;
            }
        }
        upgrade.success = upgrade.agentType != 1 && upgrade.achievementType != 1;
        return upgrade;
    }

    /** The levels the user may ask for: all of them for a non-agent, else those above the agency's level. */
    private List<Level> levelsAbove(Agency agency, Product product) {
        List<Level> levels = new ArrayList<>();
        for (Level level : product.levels) {
            if (agency == null || !product.level(agency.levelId).atLeast(level)) {
                levels.add(level);
            }
        }
        return levels;
    }

    static class UpgradeInfo {
        String levelId;
        String levelName;
        double amount;
        double depositAmount;
        int upgradeType;
    }

    static class AgentProduct {
        String productId;
        String productName;
        String levelId;
        String levelName;
        String pic;
        int status;
        boolean enableUpgrade;
        boolean showUpgrade;
        UpgradeInfo upgradeInfoVo;
        String stockCount;
    }

    /**
     * The user's products. An active agency with a level above it and no request waiting may
     * upgrade; the highest level above whose requirements are all met is offered (showUpgrade).
     */
    private Object agentProducts(Request request) {
        String uid = request.user().id;
        List<AgentProduct> list = new ArrayList<>();
        for (Agency agency : agencies(uid)) {
            Product product = product(agency.productId);
            AgentProduct row = new AgentProduct();
            row.productId = product.id;
            row.productName = product.name;
            row.levelId = agency.levelId;
            row.levelName = product.level(agency.levelId).name;
            row.pic = product.pic;
            row.status = agency.status;
            row.stockCount = String.valueOf(stockCount(uid, product));
            List<Level> above = levelsAbove(agency, product);
            row.enableUpgrade = agency.status == ACTIVE && !above.isEmpty() && agency.requestedLevelId == null;
            for (Level level : above) {
                if (row.enableUpgrade && row.upgradeInfoVo == null && upgradeTo(uid, product, level).success) {
                    row.upgradeInfoVo = new UpgradeInfo();
                    row.upgradeInfoVo.levelId = level.id;
                    row.upgradeInfoVo.levelName = level.name;
                    row.upgradeInfoVo.amount = level.upgradeAmount;
                    row.upgradeInfoVo.depositAmount = level.depositAmount;
                    row.upgradeInfoVo.upgradeType = level.upgradeType;
                }
            }
            row.showUpgrade = row.upgradeInfoVo != null;
            list.add(row);
        }
        return list;
    }

    static class NoAgentProduct {
        String id;
        String name;
        String pic;
    }

    static class NoAgentProducts {
        boolean activite;
        String noActiviteProductId;
        String noActiviteProductName;
        List<NoAgentProduct> noAgentProducts = new ArrayList<>();
    }

    /** The products the user is no agent of; activite is false while one of the user's agencies waits for activation. */
    private Object noAgentProducts(Request request) {
        String uid = request.user().id;
        NoAgentProducts answer = new NoAgentProducts();
        Agency pending = pendingActivation(uid);
        answer.activite = pending == null;
        if (pending != null) {
            answer.noActiviteProductId = pending.productId;
            answer.noActiviteProductName = product(pending.productId).name;
        }
        for (Product product : products) {
            if (agency(uid, product.id) == null) {
                NoAgentProduct row = new NoAgentProduct();
                row.id = product.id;
                row.name = product.name;
                row.pic = product.pic;
                answer.noAgentProducts.add(row);
            }
        }
        return answer;
    }

    static class AgentDetail {
        String companyId = "1";
        String productId;
        long agentId;
        String agentName;
        String agentPhone;
        int status;
        String levelId;
        String levelName;
        String authorizationCode;
        String authorizationDate;
        boolean upgrade;
        String stockAgentId;
        String stockAgentName;
        String stockLevelId;
        String stockLevelName;
        String stockAgentPhone;
        String stockAgentWX;
    }

    /** The user's agency for the product, with the upline it buys from (status 0 when not an agent). */
    private Object agentDetail(Request request) {
        Accounts.User user = request.user();
        Product product = requireProduct(request);
        Agency agency = agency(user.id, product.id);
        AgentDetail detail = new AgentDetail();
        detail.productId = product.id;
        detail.agentId = Long.parseLong(user.id);
        detail.agentName = user.name;
        detail.agentPhone = user.phone;
        if (agency == null) {
            return detail;
        }
        detail.status = agency.status;
        detail.levelId = agency.levelId;
        detail.levelName = product.level(agency.levelId).name;
        detail.authorizationCode = agency.authorizationCode;
        detail.authorizationDate = agency.authorizationDate;
        detail.upgrade = agency.status == ACTIVE && !levelsAbove(agency, product).isEmpty() && agency.requestedLevelId == null;
        detail.stockAgentId = agency.stockAgentId;
        if (COMPANY.equals(agency.stockAgentId)) {
            detail.stockAgentName = "公司";
        } else {
            Accounts.User upline = backend.accounts.byId(agency.stockAgentId);
            Agency uplineAgency = agency(upline.id, product.id);
            detail.stockAgentName = upline.name;
            detail.stockAgentPhone = upline.phone;
            detail.stockAgentWX = upline.wechatNick;
            detail.stockLevelId = uplineAgency.levelId;
            detail.stockLevelName = product.level(uplineAgency.levelId).name;
        }
        return detail;
    }

    /** The levels the user may ask for in the product, each with its requirements checked. */
    private Object upgradeLevels(Request request) {
        String uid = request.user().id;
        Product product = requireProduct(request);
        Agency agency = agency(uid, product.id);
        List<Upgrade> list = new ArrayList<>();
        for (Level level : levelsAbove(agency, product)) {
            list.add(upgradeTo(uid, product, level));
        }
        return list;
    }

    /** The level a pending agency activates at; activation has no requirements. */
    private Object activation(Request request) {
        String uid = request.user().id;
        Product product = requireProduct(request);
        Agency agency = agency(uid, product.id);
        if (agency == null || agency.status != NOT_ACTIVATED) {
            throw new Failure(500, "该产品无需激活");
        }
        Upgrade upgrade = describe(product, product.level(agency.levelId));
        upgrade.upgradeType = 1;
        upgrade.success = true;
        upgrade.agentType = -1;
        upgrade.achievementType = -1;
        return upgrade;
    }

    /**
     * A free upgrade (trade/upgrade): activates a pending agency at its level, or moves the user
     * (an agent, or not yet one) to a higher level that costs nothing and whose requirements are
     * met. A deposit asks for its uploaded voucher. upgradeType 1 applies at once; otherwise the
     * request waits for review.
     */
    private Object upgrade(Request request) {
        String uid = request.user().id;
        Product product = requireProduct(request);
        Level level = product.level(request.require("toLevelId"));
        if (level == null) {
            throw new Failure(500, "代理等级不存在");
        }
        Agency record = record(uid, product.id);
        Agency agency = record != null && record.status != NOT_AGENT ? record : null;
        String voucher = request.param("upgradeVoucherUrl");
        if (level.needDeposit && (voucher == null || !backend.uploads.stored.containsKey(voucher))) {
            throw new Failure(500, "请上传保证金凭证");
        }
        if (agency != null && agency.status == NOT_ACTIVATED) {
            if (!level.id.equals(agency.levelId)) {
                throw new Failure(500, "请先激活当前代理等级");
            }
            if (level.upgradeAmount > 0) {
                throw new Failure(500, "激活该等级需先进货");
            }
            activate(agency);
            return "激活成功";
        }
        if (record != null && record.requestedLevelId != null) {
            throw new Failure(500, "升级申请正在审核中，请勿重复提交");
        }
        if (!levelsAbove(agency, product).contains(level)) {
            throw new Failure(500, "只能升级到更高的代理等级");
        }
        if (level.upgradeAmount > 0) {
            throw new Failure(500, "该等级需进货升级");
        }
        if (!upgradeTo(uid, product, level).success) {
            throw new Failure(500, "未满足" + level.name + "的升级条件");
        }
        if (record == null) {
            record = newRecord(uid, product.id, COMPANY);
        }
        if (level.upgradeType == 1) {
            record.levelId = level.id;
            activate(record);
            return "升级成功";
        }
        record.requestedLevelId = level.id;
        record.requestVoucherUrl = voucher;
        return "已提交";
    }

    /** A record of a user who is not yet an agent of the product (status 0). */
    private Agency newRecord(String agentId, String productId, String stockAgentId) {
        Agency agency = new Agency();
        agency.agentId = agentId;
        agency.productId = productId;
        agency.referrerAgentId = backend.accounts.byId(agentId).referrerAgentId;
        agency.stockAgentId = stockAgentId;
        agency.status = NOT_AGENT;
        agencies.add(agency);
        return agency;
    }

    /** Makes an agency active, with its authorization code and date. */
    void activate(Agency agency) {
        agency.status = ACTIVE;
        if (agency.authorizationCode == null) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            agency.authorizationDate = date;
            agency.authorizationCode = "SZ" + agency.productId + date.replace("-", "") + agency.agentId;
        }
    }

    /** A paid upgrade or activation (a purchase with toLevelId) applies when its order passes. */
    private void orderPassed(Orders.Order order) {
        if (order.type != Orders.PURCHASE || order.toLevelId == null) {
            return;
        }
        Agency agency = record(order.buyerAgentId, order.productId);
        if (agency == null) {
            agency = newRecord(order.buyerAgentId, order.productId, order.sellerAgentId);
        }
        agency.levelId = order.toLevelId;
        agency.requestedLevelId = null;
        activate(agency);
    }
}
