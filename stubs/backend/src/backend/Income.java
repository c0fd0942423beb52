package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Income, performance and customers (data/income.json).
 *
 * Income: each balance row (an income entry) belongs to an agent and a trade; a team award
 * (subType 5) is a group of achievement lines and amounts to their sum. The total income is the
 * sum of the agent's entries.
 *
 * Each purchase that passes in the orders area is a trade: it adds to its buyer's stock of the
 * current month, places the buyer in the team tree as its agency in the products area stands, and
 * pays a selling agent the wholesale profit (what the buyer paid less the seller's level price).
 *
 * Performance: each agent's stock purchases per month and product are stored rows; the team tree
 * is each agency's parent (its upline, "-1" = the company). A month's figures are computed from
 * them: personal stock, team stock (the agent and everyone below), dividends for the levels of
 * achievement type 1, rebates by generation and team awards by tiers for type 2; type 3 has
 * personal performance only. Rankings are the share of the agent's peers (same level) below it.
 *
 * Customers: retail deals per agent, contact and product, the stored ones and each delivery order
 * that is paid; a customer's count is its number of deals, its time that of its first deal.
 */
public class Income implements Backend.Area {
    public static final String COMPANY = "-1";
    public static final int WHOLESALE_PROFIT = 2, TEAM_AWARD = 5;
    static final String[] SUB_TYPES = {"", "零售利润", "批发利润", "推荐奖励", "返利", "团队奖励"};

    public static class Tier {
        public double achievement;
        public double rate;
    }

    public static class Level {
        public String levelId;
        public String levelName;
        /** 1 dividend and personal, 2 rebate, team and personal, 3 personal only. */
        public int achievementType;
        public double dividendRate;
        public double recommendRate;
        /** Rebate rates on the personal stock of the 1st, 2nd and 3rd generation below. */
        public double[] rebateRates = new double[0];
        /** Team award tiers, lowest first. */
        public List<Tier> teamAwards = new ArrayList<>();
    }

    /** A product and its levels, highest first. */
    public static class Product {
        public String pid;
        public String pname;
        public List<Level> levels = new ArrayList<>();
    }

    /** An agent's place in a product's team tree. */
    public static class Agent {
        public String agentId;
        public String agentName;
        public String pid;
        public String levelId;
        public String parentId;
    }

    /** The stock an agent bought of a product in a month (yyyy-MM). */
    public static class Stock {
        public String agentId;
        public String pid;
        public String month;
        public double amount;
    }

    public static class Trade {
        public long tradeId;
        public String tradeCode;
        public String pid;
        public String standardDesc;
        public String buyerAgentId;
        public double orderAmount;
        public long time;
    }

    /** An income entry (balance detail); a team award's amount is the sum of its lines. */
    public static class Entry {
        public long agentBalanceDetailId;
        public String agentId;
        public long tradeId;
        public int subType;
        public double amount;
        public long createTime;
    }

    /** One trade's share in a team award. */
    public static class Line {
        public long agentAchievementId;
        public long agentBalanceDetailId;
        public long tradeId;
        public double amount;
    }

    /** A retail deal of an agent with a customer. */
    public static class Deal {
        public long contactId;
        public String contactName;
        public String agentId;
        public String pid;
        public long time;
    }

    static class Data {
        String month;
        List<Product> products = new ArrayList<>();
        List<Agent> agents = new ArrayList<>();
        List<Stock> stock = new ArrayList<>();
        List<Trade> trades = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        List<Deal> deals = new ArrayList<>();
    }

    /** The current month (yyyy-MM); the month before it is "last month". */
    public String month;
    public final List<Product> products;
    public final List<Agent> agents;
    public final List<Stock> stock;
    public final List<Trade> trades;
    public final List<Entry> entries;
    public final List<Line> lines;
    public final List<Deal> deals;
    private Backend backend;

    Income() {
        Data data = Backend.load("income.json", Data.class);
        month = data.month;
        products = data.products;
        agents = data.agents;
        stock = data.stock;
        trades = data.trades;
        entries = data.entries;
        lines = data.lines;
        deals = data.deals;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.orders.passListeners.add(this::orderPassed);
        backend.route("biz/amount_income", this::amountIncome);
        backend.route("agent/income/detail", this::incomeDetail);
        backend.route("agent/income/tradeinfo", this::tradeInfo);
        backend.route("agent/income/achievement", this::incomeAchievement);
        backend.route("achievement/info", this::info);
        backend.route("achievement/self", request -> figures(member(request, 0), month, 0));
        backend.route("achievement/bonus", this::bonus);
        backend.route("achievement/rebate", this::rebate);
        backend.route("achievement/team", this::team);
        backend.route("achievement/person/list", request -> levelList(request, false));
        backend.route("achievement/team/list", request -> levelList(request, true));
        backend.route("contact/listByNum", request -> customers(request, true));
        backend.route("contact/listByTime", request -> customers(request, false));
    }

    public Agent agent(String agentId, String pid) {
        for (Agent agent : agents) {
            if (agent.agentId.equals(agentId) && agent.pid.equals(pid)) {
                return agent;
            }
        }
        return null;
    }

    Product product(String pid) {
        for (Product product : products) {
            if (product.pid.equals(pid)) {
                return product;
            }
        }
        return null;
    }

    Level level(Agent agent) {
        for (Level level : product(agent.pid).levels) {
            if (level.levelId.equals(agent.levelId)) {
                return level;
            }
        }
        throw new IllegalStateException("no level " + agent.levelId);
    }

    /** The level below the agent's, or null at the lowest. */
    Level nextLevel(Agent agent) {
        List<Level> levels = product(agent.pid).levels;
        int index = levels.indexOf(level(agent));
        return index + 1 < levels.size() ? levels.get(index + 1) : null;
    }

    // ---- income ----

    /** A purchase that passed: its trade, the buyer's stock and place, the seller's profit. */
    private void orderPassed(Orders.Order order) {
        if (order.type != Orders.PURCHASE) {
            return;
        }
        Trade trade = new Trade();
        trade.tradeId = Long.parseLong(order.id);
        trade.tradeCode = order.code;
        trade.pid = order.productId;
        List<String> items = new ArrayList<>();
        for (Orders.Item item : order.list) {
            items.add(item.standardName + "×" + item.num);
        }
        trade.standardDesc = String.join("，", items);
        trade.buyerAgentId = order.buyerAgentId;
        trade.orderAmount = order.amount;
        trade.time = System.currentTimeMillis();
        trades.add(trade);

        Products.Agency agency = backend.products.agency(order.buyerAgentId, order.productId);
        Agent buyer = agent(order.buyerAgentId, order.productId);
        if (buyer == null) {
            buyer = new Agent();
            buyer.agentId = order.buyerAgentId;
            buyer.agentName = backend.accounts.byId(order.buyerAgentId).name;
            buyer.pid = order.productId;
            agents.add(buyer);
        }
        buyer.levelId = agency.levelId;
        buyer.parentId = agency.stockAgentId;
        Stock row = null;
        for (Stock known : stock) {
            if (known.agentId.equals(buyer.agentId) && known.pid.equals(buyer.pid) && known.month.equals(month)) {
                row = known;
            }
        }
        if (row == null) {
            row = new Stock();
            row.agentId = buyer.agentId;
            row.pid = buyer.pid;
            row.month = month;
            stock.add(row);
        }
        row.amount += order.amount;

        if (!COMPANY.equals(order.sellerAgentId)) {
            Products.Product product = backend.products.product(order.productId);
            String sellerLevel = backend.products.agency(order.sellerAgentId, order.productId).levelId;
            double cost = 0;
            for (Orders.Item item : order.list) {
                cost += item.num * product.standard(item.standardId).levelPrices.get(sellerLevel);
            }
            Entry entry = new Entry();
            for (Entry known : entries) {
                entry.agentBalanceDetailId = Math.max(entry.agentBalanceDetailId, known.agentBalanceDetailId);
            }
            entry.agentBalanceDetailId++;
            entry.agentId = order.sellerAgentId;
            entry.tradeId = trade.tradeId;
            entry.subType = WHOLESALE_PROFIT;
            entry.amount = round(order.amount - cost);
            entry.createTime = trade.time;
            entries.add(entry);
        }
    }

    double amount(Entry entry) {
        if (entry.subType != TEAM_AWARD) {
            return entry.amount;
        }
        double sum = 0;
        for (Line line : lines) {
            if (line.agentBalanceDetailId == entry.agentBalanceDetailId) {
                sum += line.amount;
            }
        }
        return sum;
    }

    Trade trade(long tradeId) {
        for (Trade trade : trades) {
            if (trade.tradeId == tradeId) {
                return trade;
            }
        }
        return null;
    }

    static class Total {
        double amount;
    }

    private Object amountIncome(Request request) {
        String uid = request.user().id;
        Total total = new Total();
        for (Entry entry : entries) {
            if (entry.agentId.equals(uid)) {
                total.amount += amount(entry);
            }
        }
        total.amount = round(total.amount);
        return total;
    }

    static class EntryView {
        long agentBalanceDetailId;
        long tradeId;
        int subType;
        String subTypeStr;
        double amount;
        String agentName;
        String agentLevelName;
        String agentAvatar = "";
        long createTime;
    }

    /** The user's entries, newest first, 20 a page after the entry eid. */
    private Object incomeDetail(Request request) {
        String uid = request.user().id;
        List<EntryView> all = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.agentId.equals(uid)) {
                EntryView view = new EntryView();
                view.agentBalanceDetailId = entry.agentBalanceDetailId;
                view.tradeId = entry.tradeId;
                view.subType = entry.subType;
                view.subTypeStr = SUB_TYPES[entry.subType];
                view.amount = round(amount(entry));
                view.createTime = entry.createTime;
                Trade trade = trade(entry.tradeId);
                Agent buyer = trade == null ? null : agent(trade.buyerAgentId, trade.pid);
                if (buyer != null && entry.subType != TEAM_AWARD) {
                    view.agentName = buyer.agentName;
                    view.agentLevelName = level(buyer).levelName;
                }
                all.add(view);
            }
        }
        all.sort(Comparator.comparingLong((EntryView view) -> view.agentBalanceDetailId).reversed());
        String eid = request.param("eid");
        int from = 0;
        while (eid != null && from < all.size() && all.get(from).agentBalanceDetailId >= Long.parseLong(eid)) {
            from++;
        }
        return new Backend.Page<>(all, from, request.intParam("pageSize", 20));
    }

    static class TradeInfo {
        String tradeId;
        String productName;
        String standardDesc;
        String tradeCode;
        long gmtCreateTime;
        String agentName;
        String agentLevelName;
        double orderAmount;
        String subtypeStr;
        double amount;
        String agentAchievementId;
    }

    TradeInfo tradeInfo(Trade trade, int subType, double amount, long achievementId) {
        TradeInfo info = new TradeInfo();
        info.tradeId = String.valueOf(trade.tradeId);
        info.productName = product(trade.pid).pname;
        info.standardDesc = trade.standardDesc;
        info.tradeCode = trade.tradeCode;
        info.gmtCreateTime = trade.time;
        Agent buyer = agent(trade.buyerAgentId, trade.pid);
        info.agentName = buyer.agentName;
        info.agentLevelName = level(buyer).levelName;
        info.orderAmount = trade.orderAmount;
        info.subtypeStr = SUB_TYPES[subType];
        info.amount = round(amount);
        info.agentAchievementId = String.valueOf(achievementId);
        return info;
    }

    /** The trade behind one of the user's entries (abId), which must be that entry's trade. */
    private Object tradeInfo(Request request) {
        String uid = request.user().id;
        long abId = Long.parseLong(request.require("abId"));
        long tradeId = Long.parseLong(request.require("tradeId"));
        for (Entry entry : entries) {
            if (entry.agentBalanceDetailId == abId && entry.agentId.equals(uid) && entry.tradeId == tradeId
                    && entry.subType != TEAM_AWARD) {
                return tradeInfo(trade(tradeId), entry.subType, entry.amount, entry.agentBalanceDetailId);
            }
        }
        throw new Failure(500, "收入记录不存在");
    }

    /** The lines of the user's team awards, by trade then line, newest first, after "tradeId_lineId". */
    private Object incomeAchievement(Request request) {
        String uid = request.user().id;
        List<Line> mine = new ArrayList<>();
        for (Line line : lines) {
            for (Entry entry : entries) {
                if (entry.agentBalanceDetailId == line.agentBalanceDetailId && entry.agentId.equals(uid)) {
                    mine.add(line);
                }
            }
        }
        mine.sort(Comparator.comparingLong((Line line) -> line.tradeId).thenComparingLong(line -> line.agentAchievementId).reversed());
        List<TradeInfo> all = new ArrayList<>();
        for (Line line : mine) {
            all.add(tradeInfo(trade(line.tradeId), TEAM_AWARD, line.amount, line.agentAchievementId));
        }
        return Backend.Page.after(all, request.param("eid"), info -> info.tradeId + "_" + info.agentAchievementId,
                request.intParam("pageSize", 20));
    }

    // ---- performance ----

    static class ProductLevel {
        long pid;
        String pname;
        int level;
        String levelName;
    }

    private Object info(Request request) {
        String uid = request.user().id;
        List<ProductLevel> list = new ArrayList<>();
        for (Agent agent : agents) {
            if (agent.agentId.equals(uid)) {
                ProductLevel entry = new ProductLevel();
                entry.pid = Long.parseLong(agent.pid);
                entry.pname = product(agent.pid).pname;
                entry.level = level(agent).achievementType;
                entry.levelName = level(agent).levelName;
                list.add(entry);
            }
        }
        return list;
    }

    /** The user's agency in the product asked for; state 0 when it has none or type doesn't fit. */
    Agent member(Request request, int achievementType) {
        Agent agent = agent(request.user().id, request.require("pid"));
        if (agent == null) {
            throw new Failure(0, "您还不是该产品的代理");
        }
        if (achievementType != 0 && level(agent).achievementType != achievementType) {
            throw new Failure(0, "当前等级没有此项业绩");
        }
        return agent;
    }

    String lastMonth() {
        int year = Integer.parseInt(month.substring(0, 4));
        int m = Integer.parseInt(month.substring(5));
        return m == 1 ? String.format("%04d-12", year - 1) : String.format("%04d-%02d", year, m - 1);
    }

    double self(Agent agent, String month) {
        double sum = 0;
        for (Stock row : stock) {
            if (row.agentId.equals(agent.agentId) && row.pid.equals(agent.pid) && row.month.equals(month)) {
                sum += row.amount;
            }
        }
        return sum;
    }

    double totalSelf(Agent agent, String month) {
        double sum = 0;
        for (Stock row : stock) {
            if (row.agentId.equals(agent.agentId) && row.pid.equals(agent.pid) && row.month.compareTo(month) <= 0) {
                sum += row.amount;
            }
        }
        return sum;
    }

    /** The agents below the agent in its product's tree, each with its generation (1 = direct). */
    void downline(Agent agent, int generation, List<Agent> found, List<Integer> generations) {
        for (Agent child : agents) {
            if (child.pid.equals(agent.pid) && child.parentId.equals(agent.agentId)) {
                found.add(child);
                generations.add(generation);
                downline(child, generation + 1, found, generations);
            }
        }
    }

    double team(Agent agent, String month) {
        List<Agent> below = new ArrayList<>();
        downline(agent, 1, below, new ArrayList<>());
        double sum = self(agent, month);
        for (Agent member : below) {
            sum += self(member, month);
        }
        return sum;
    }

    double[] dividend(Agent agent, String month) {
        Level level = level(agent);
        List<Agent> below = new ArrayList<>();
        downline(agent, 1, below, new ArrayList<>());
        double recommend = 0;
        for (Agent partner : below) {
            if (partner.levelId.equals(agent.levelId)) {
                recommend += team(partner, month) * level.recommendRate;
            }
        }
        double performance = team(agent, month) * level.dividendRate;
        return new double[]{performance, recommend, performance + recommend};
    }

    double[] rebate(Agent agent, String month) {
        double[] rates = level(agent).rebateRates;
        double[] amounts = new double[4];
        List<Agent> below = new ArrayList<>();
        List<Integer> generations = new ArrayList<>();
        downline(agent, 1, below, generations);
        for (int i = 0; i < below.size(); i++) {
            int generation = generations.get(i);
            if (generation <= rates.length && generation <= 3) {
                amounts[generation - 1] += self(below.get(i), month) * rates[generation - 1];
            }
        }
        amounts[3] = amounts[0] + amounts[1] + amounts[2];
        return amounts;
    }

    /** The tiers of the agent's level that its team stock reaches. */
    int tiersReached(Agent agent, double teamStock) {
        int reached = 0;
        for (Tier tier : level(agent).teamAwards) {
            if (teamStock >= tier.achievement) {
                reached++;
            }
        }
        return reached;
    }

    double teamAward(Agent agent, String month) {
        double teamStock = team(agent, month);
        int reached = tiersReached(agent, teamStock);
        return reached == 0 ? 0 : teamStock * level(agent).teamAwards.get(reached - 1).rate;
    }

    /** What the team still lacks for the next tier; 0 when every tier is reached. */
    double teamNextLevel(Agent agent, String month) {
        double teamStock = team(agent, month);
        List<Tier> tiers = level(agent).teamAwards;
        int reached = tiersReached(agent, teamStock);
        return reached < tiers.size() ? tiers.get(reached).achievement - teamStock : 0;
    }

    interface Figure {
        double of(Agent agent);
    }

    /** The share (percent) of the agent's peers (same product and level) whose figure is lower. */
    float ranking(Agent agent, Figure figure) {
        int peers = 0;
        int lower = 0;
        double mine = figure.of(agent);
        for (Agent other : agents) {
            if (other != agent && other.pid.equals(agent.pid) && other.levelId.equals(agent.levelId)) {
                peers++;
                if (figure.of(other) < mine) {
                    lower++;
                }
            }
        }
        return peers == 0 ? 0 : Math.round(1000f * lower / peers) / 10f;
    }

    /** PerformanceDataEntity's fields for one agent and month. */
    static class Figures {
        int years;
        String months;
        int monthType;
        long agentId;
        String agentName;
        String agentLevelName;
        int levelNum;
        String selfStockAmount;
        String totalSelfStockAmount;
        float selfRankingPercent;
        String teamStockAmount;
        String teamNextlevelAmount;
        String teamAwardAmount;
        String actualTeamAwardAmount;
        float teamRankingPercent;
        String rebateLevelaAmount;
        String rebateLevelbAmount;
        String rebateLevelcAmount;
        String rebateAmount;
        float rebateRankingPercent;
        String dividendxAmount;
        String dividendyAmount;
        String dividendAmount;
        String actualDividendAmount;
        float dividendRankingPercent;
    }

    Figures figures(Agent agent, String month, int type) {
        boolean paid = month.compareTo(this.month) < 0;
        Figures f = new Figures();
        f.years = Integer.parseInt(month.substring(0, 4));
        f.months = String.valueOf(Integer.parseInt(month.substring(5)));
        f.monthType = month.equals(this.month) ? 0 : 1;
        f.agentId = Long.parseLong(agent.agentId);
        f.agentName = agent.agentName;
        f.agentLevelName = level(agent).levelName;
        f.selfStockAmount = money(self(agent, month));
        f.totalSelfStockAmount = money(totalSelf(agent, month));
        f.selfRankingPercent = ranking(agent, a -> self(a, month));
        f.teamStockAmount = money(team(agent, month));
        f.teamNextlevelAmount = money(teamNextLevel(agent, month));
        if (type == 1) {
            double[] dividend = dividend(agent, month);
            f.dividendxAmount = money(dividend[0]);
            f.dividendyAmount = money(dividend[1]);
            f.dividendAmount = money(dividend[2]);
            f.actualDividendAmount = money(paid ? dividend[2] : 0);
            f.dividendRankingPercent = ranking(agent, a -> dividend(a, month)[2]);
        } else if (type == 2) {
            double[] rebate = rebate(agent, month);
            f.rebateLevelaAmount = money(rebate[0]);
            f.rebateLevelbAmount = money(rebate[1]);
            f.rebateLevelcAmount = money(rebate[2]);
            f.rebateAmount = money(rebate[3]);
            f.rebateRankingPercent = ranking(agent, a -> rebate(a, month)[3]);
            double award = teamAward(agent, month);
            f.teamAwardAmount = money(award);
            f.actualTeamAwardAmount = money(paid ? award : 0);
            f.teamRankingPercent = ranking(agent, a -> team(a, month));
        }
        return f;
    }

    static class CurAndLast {
        Figures cur;
        Figures last;
        String nextLevelName;
    }

    private Object bonus(Request request) {
        Agent agent = member(request, 1);
        CurAndLast answer = new CurAndLast();
        answer.cur = figures(agent, month, 1);
        answer.last = figures(agent, lastMonth(), 1);
        Level next = nextLevel(agent);
        answer.nextLevelName = next == null ? "- -" : next.levelName;
        return answer;
    }

    private Object rebate(Request request) {
        Agent agent = member(request, 2);
        CurAndLast answer = new CurAndLast();
        answer.cur = figures(agent, month, 2);
        answer.last = figures(agent, lastMonth(), 2);
        return answer;
    }

    static class NextReward {
        String reward;
        String achievement;
        String rate;
        float curscale;
        int scheduleLength;
    }

    static class TeamAnswer {
        String levelName;
        NextReward nextReward;
        Figures cur;
        Figures last;
    }

    /**
     * The team's figures, and the next award tier to reach (the highest once all are reached):
     * its threshold, rate and award, and where the team stands on the bar of tiers.
     */
    private Object team(Request request) {
        Agent agent = member(request, 2);
        TeamAnswer answer = new TeamAnswer();
        answer.cur = figures(agent, month, 2);
        answer.last = figures(agent, lastMonth(), 2);
        Level next = nextLevel(agent);
        answer.levelName = next == null ? "- -" : next.levelName;
        List<Tier> tiers = level(agent).teamAwards;
        if (!tiers.isEmpty()) {
            double teamStock = team(agent, month);
            int reached = tiersReached(agent, teamStock);
            Tier tier = tiers.get(Math.min(reached, tiers.size() - 1));
            NextReward reward = new NextReward();
            reward.achievement = money(tier.achievement);
            reward.rate = String.format(Locale.US, "%.0f%%", tier.rate * 100);
            reward.reward = money(tier.achievement * tier.rate);
            reward.scheduleLength = tiers.size();
            double from = reached == 0 ? 0 : tiers.get(reached - 1).achievement;
            reward.curscale = reached == tiers.size() ? reached
                    : (float) (reached + (teamStock - from) / (tier.achievement - from));
            answer.nextReward = reward;
        }
        return answer;
    }

    static class LevelList {
        String count;
        String month;
        boolean hasMoreData;
        List<Figures> list;
    }

    /**
     * The agents of the level below the user's in its team, this month (isCurMonth 1) or last,
     * best first by team stock (team list) or personal stock; 20 a page after "agentId_levelNum".
     */
    private Object levelList(Request request, boolean byTeam) {
        Agent agent = member(request, 0);
        Level next = nextLevel(agent);
        String month = request.intParam("isCurMonth", 0) == 1 ? this.month : lastMonth();
        List<Agent> below = new ArrayList<>();
        List<Integer> generations = new ArrayList<>();
        downline(agent, 1, below, generations);
        List<Figures> all = new ArrayList<>();
        for (int i = 0; i < below.size(); i++) {
            if (next != null && below.get(i).levelId.equals(next.levelId)) {
                Figures row = figures(below.get(i), month, 0);
                row.levelNum = generations.get(i);
                all.add(row);
            }
        }
        Comparator<Figures> order = Comparator.comparingDouble(row -> -Double.parseDouble(byTeam ? row.teamStockAmount : row.selfStockAmount));
        all.sort(order.thenComparingLong(row -> row.agentId));
        Backend.Page<Figures> page = Backend.Page.after(all, request.param("eid"), row -> row.agentId + "_" + row.levelNum, 20);
        LevelList answer = new LevelList();
        answer.count = String.valueOf(all.size());
        answer.month = String.valueOf(Integer.parseInt(month.substring(5)));
        answer.hasMoreData = page.hasMoreData;
        answer.list = page.rows;
        return answer;
    }

    // ---- customers ----

    static class Customer {
        long contactId;
        String contactName;
        int num;
        long gmtCreatedTime;
    }

    /**
     * The user's customers of a product: by deal count or by first-deal time, ascending for
     * orderType 1, descending for 0; 20 a page after the customer eid.
     */
    private Object customers(Request request, boolean byCount) {
        String uid = request.user().id;
        String pid = request.require("pid");
        List<Deal> deals = new ArrayList<>(this.deals);
        for (Orders.Order order : backend.orders.orders) {
            if (order.type == Orders.RETAIL && order.contactId != null
                    && order.status >= Orders.PENDING && order.status <= Orders.SUCCESS) {
                Deal deal = new Deal();
                deal.contactId = Long.parseLong(order.contactId);
                deal.contactName = order.contactName;
                deal.agentId = order.sellerAgentId;
                deal.pid = order.productId;
                deal.time = order.createTime;
                deals.add(deal);
            }
        }
        List<Customer> all = new ArrayList<>();
        for (Deal deal : deals) {
            if (deal.agentId.equals(uid) && deal.pid.equals(pid)) {
                Customer customer = null;
                for (Customer known : all) {
                    if (known.contactId == deal.contactId) {
                        customer = known;
                    }
                }
                if (customer == null) {
                    customer = new Customer();
                    customer.contactId = deal.contactId;
                    customer.contactName = deal.contactName;
                    customer.gmtCreatedTime = deal.time;
                    all.add(customer);
                }
                customer.num++;
                customer.gmtCreatedTime = Math.min(customer.gmtCreatedTime, deal.time);
            }
        }
        Comparator<Customer> order = byCount ? Comparator.comparingInt(customer -> customer.num)
                : Comparator.comparingLong(customer -> customer.gmtCreatedTime);
        order = order.thenComparingLong(customer -> customer.contactId);
        all.sort(request.intParam("orderType", 1) == 1 ? order : order.reversed());
        return Backend.Page.after(all, request.param("eid"), customer -> String.valueOf(customer.contactId),
                request.intParam("pageSize", 20));
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
