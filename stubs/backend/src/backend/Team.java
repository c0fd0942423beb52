package backend;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recruiting and teams. An agent shares an invite link for one of the levels it may offer; the page
 * behind the link (outside the app) files a recruit application, which apply() stands for. The
 * application is audited by the nearest agent up the referrer's supply chain whose level ranks above
 * the level applied for (the referrer itself when it does); passing it makes the applicant an agent of
 * the product under the auditor, waiting for activation; refusing it keeps the reason. A team is
 * everyone below an agent in the tree of agencies (by supplier or by referrer), counted per level.
 *
 * Products, levels and agencies are the products area's; team.json adds the agents of the tree that
 * the other data files don't have (their users and agencies) and the applications.
 */
public class Team implements Backend.Area {
    public static final int PENDING = 0, PASSED = 1, REFUSED = 2;
    static final int PAGE_SIZE = 20;

    public static class Recruit {
        public String id;
        public String productId;
        public String referrerAgentId;
        public String applyName;
        public String applyPhone;
        public String applyLevelId;
        public int status;
        public String auditOpinion;
        public String remark;
        public long gmtCreatedTime;
        public long auditTime;
    }

    static class Data {
        List<Accounts.User> users = new ArrayList<>();
        List<Products.Agency> agencies = new ArrayList<>();
        List<Recruit> recruits = new ArrayList<>();
    }

    /** Newest first. */
    public final List<Recruit> recruits;
    private final Data data;
    private Backend backend;

    Team() {
        data = Backend.load("team.json", Data.class);
        recruits = data.recruits;
        recruits.sort((a, b) -> Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        for (Accounts.User user : data.users) {
            if (backend.accounts.byId(user.id) == null) {
                backend.accounts.users.add(user);
            }
        }
        backend.products.agencies.addAll(data.agencies);
        backend.route("prod/choseNewAgentLevel", this::choosableLevels);
        backend.route("recruit/all/list", this::recruitList);
        backend.route("recruit/pass", this::pass);
        backend.route("recruit/unpass", this::unpass);
        backend.route("agent/teamInfo", this::teamInfo);
        backend.route("agent/teamDetail", this::teamDetail);
    }

    /** Files an application through the invite link of the referrer (what the H5 join page does). */
    public synchronized Recruit apply(String productId, String referrerAgentId, String levelId, String name, String phone) {
        long id = 3000;
        for (Recruit other : recruits) {
            id = Math.max(id, Long.parseLong(other.id));
        }
        Recruit recruit = new Recruit();
        recruit.id = String.valueOf(id + 1);
        recruit.productId = productId;
        recruit.referrerAgentId = referrerAgentId;
        recruit.applyLevelId = levelId;
        recruit.applyName = name;
        recruit.applyPhone = phone;
        recruit.status = PENDING;
        recruit.gmtCreatedTime = System.currentTimeMillis();
        recruits.add(0, recruit);
        return recruit;
    }

    /** Who audits the application: the first agent up the referrer's supply chain ranking above the level. */
    String auditor(Recruit recruit) {
        Products.Level applied = backend.products.level(recruit.applyLevelId);
        String agentId = recruit.referrerAgentId;
        while (!Products.COMPANY.equals(agentId)) {
            Products.Agency agency = backend.products.agency(agentId, recruit.productId);
            if (agency == null) {
                break;
            }
            if (backend.products.level(agency.levelId).levelNum < applied.levelNum) {
                return agentId;
            }
            agentId = agency.stockAgentId;
        }
        return Products.COMPANY;
    }

    /** The agencies below the agent in the product's tree, by supplier or by referrer. */
    List<Products.Agency> members(String agentId, String productId) {
        List<Products.Agency> members = new ArrayList<>();
        Deque<String> open = new ArrayDeque<>();
        open.add(agentId);
        while (!open.isEmpty()) {
            String upline = open.poll();
            for (Products.Agency agency : backend.products.agencies) {
                if (agency.productId.equals(productId) && agency.status != Products.NOT_AGENT && !agency.agentId.equals(agentId)
                        && !members.contains(agency) && (upline.equals(agency.stockAgentId) || upline.equals(agency.referrerAgentId))) {
                    members.add(agency);
                    open.add(agency.agentId);
                }
            }
        }
        return members;
    }

    private Object choosableLevels(Request request) {
        String uid = request.user().id;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Products.Agency agency : backend.products.agencies(uid)) {
            if (agency.status != Products.ACTIVE) {
                continue;
            }
            Products.Product product = backend.products.product(agency.productId);
            Products.Level own = product.level(agency.levelId);
            // An active agent may invite at its own level and the levels below it.
            List<Map<String, Object>> levels = new ArrayList<>();
            for (Products.Level level : product.levels) {
                if (own.atLeast(level)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("levelId", level.id);
                    row.put("levelName", level.name);
                    levels.add(row);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("productId", product.id);
            row.put("productName", product.name);
            row.put("productPic", product.pic);
            row.put("productReferrerLevelVos", levels);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The applications the user referred (level 1) or audits (level 2), newest first: a page of
     * pageSize after the row whose "id_level" is eid.
     */
    private Object recruitList(Request request) {
        String uid = request.user().id;
        String eid = request.param("eid");
        List<Map<String, Object>> rows = new ArrayList<>();
        int from = 0;
        for (Recruit recruit : recruits) {
            int level = uid.equals(auditor(recruit)) ? 2 : uid.equals(recruit.referrerAgentId) ? 1 : 0;
            if (level == 0) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", recruit.id);
            row.put("level", level);
            row.put("productId", recruit.productId);
            row.put("referrerAgentId", recruit.referrerAgentId);
            row.put("applyName", recruit.applyName);
            row.put("applyPhone", recruit.applyPhone);
            row.put("productName", backend.products.product(recruit.productId).name);
            row.put("applyLevelName", backend.products.level(recruit.applyLevelId).name);
            row.put("applyStatusDesc", recruit.status == PENDING ? "待审核" : recruit.status == PASSED ? "已通过" : "已拒绝");
            row.put("status", recruit.status);
            row.put("auditOpinion", recruit.auditOpinion);
            row.put("remark", recruit.remark);
            row.put("gmtCreatedTime", recruit.gmtCreatedTime);
            row.put("auditTime", recruit.auditTime);
            rows.add(row);
            if ((recruit.id + "_" + level).equals(eid)) {
                from = rows.size();
            }
        }
        return new Backend.Page<>(rows, from, request.intParam("pageSize", PAGE_SIZE));
    }

    /** The application, which the user must audit and which is still waiting. */
    private Recruit toAudit(Request request) {
        String uid = request.user().id;
        String id = request.require("id");
        Recruit recruit = null;
        for (Recruit candidate : recruits) {
            if (candidate.id.equals(id) && candidate.productId.equals(request.param("pid"))) {
                recruit = candidate;
            }
        }
        if (recruit == null) {
            throw new Failure(500, "申请不存在");
        }
        if (!uid.equals(auditor(recruit))) {
            throw new Failure(500, "无权审核该申请");
        }
        if (recruit.status != PENDING) {
            throw new Failure(500, "该申请已审核");
        }
        return recruit;
    }

    /** Passing makes the applicant (a new user unless the phone is known) an agent waiting for activation. */
    private Object pass(Request request) {
        Recruit recruit = toAudit(request);
        Accounts.User user = backend.accounts.byPhone(recruit.applyPhone);
        if (user == null) {
            long id = 1000;
            for (Accounts.User other : backend.accounts.users) {
                id = Math.max(id, Long.parseLong(other.id));
            }
            user = new Accounts.User();
            user.id = String.valueOf(id + 1);
            user.phone = recruit.applyPhone;
            user.name = recruit.applyName;
            user.nick = "";
            user.photoUrl = "";
            user.wechatNick = "";
            user.sex = 2;
            user.referrerAgentId = recruit.referrerAgentId;
            user.referrerAgentName = backend.accounts.byId(recruit.referrerAgentId).name;
            backend.accounts.users.add(user);
        } else if (backend.products.agency(user.id, recruit.productId) != null) {
            throw new Failure(500, "申请人已是该产品的代理");
        }
        Products.Agency agency = null;
        for (Products.Agency record : backend.products.agencies) {
            if (record.agentId.equals(user.id) && record.productId.equals(recruit.productId)) {
                agency = record;
            }
        }
        if (agency == null) {
            agency = new Products.Agency();
            agency.agentId = user.id;
            agency.productId = recruit.productId;
            backend.products.agencies.add(agency);
        }
        agency.levelId = recruit.applyLevelId;
        agency.status = Products.NOT_ACTIVATED;
        agency.stockAgentId = request.user().id;
        agency.referrerAgentId = recruit.referrerAgentId;
        recruit.status = PASSED;
        recruit.auditTime = System.currentTimeMillis();
        return "审核通过";
    }

    private Object unpass(Request request) {
        Recruit recruit = toAudit(request);
        String reason = request.param("content");
        if (reason == null || reason.trim().isEmpty()) {
            throw new Failure(500, "请填写不通过的原因");
        }
        recruit.status = REFUSED;
        recruit.auditOpinion = reason;
        recruit.auditTime = System.currentTimeMillis();
        return "已拒绝";
    }

    /** The user's agency in pid (the first product when pid is absent). */
    private Products.Agency ownAgency(Request request) {
        List<Products.Agency> own = backend.products.agencies(request.user().id);
        if (own.isEmpty()) {
            throw new Failure(500, "您还不是任何产品的代理");
        }
        String pid = request.param("pid");
        for (Products.Agency agency : own) {
            if (pid == null || agency.productId.equals(pid)) {
                return agency;
            }
        }
        throw new Failure(500, "您不是该产品的代理");
    }

    private Object teamInfo(Request request) {
        String uid = request.user().id;
        Products.Agency own = ownAgency(request);
        List<Map<String, Object>> productList = new ArrayList<>();
        for (Products.Agency agency : backend.products.agencies(uid)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("pid", agency.productId);
            row.put("pname", backend.products.product(agency.productId).name);
            row.put("levelName", backend.products.level(agency.levelId).name);
            productList.add(row);
        }
        List<Products.Agency> members = members(uid, own.productId);
        List<Map<String, Object>> teamList = new ArrayList<>();
        for (Products.Level level : backend.products.product(own.productId).levels) {
            int num = 0;
            for (Products.Agency member : members) {
                if (member.levelId.equals(level.id)) {
                    num++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("levelId", level.id);
            row.put("levelName", level.name);
            row.put("levelIcon", level.icon);
            row.put("teamNum", String.valueOf(num));
            teamList.add(row);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("allTeamNum", String.valueOf(members.size()));
        info.put("productList", productList);
        info.put("teamList", teamList);
        return info;
    }

    /** The members of the user's team at levelId: a page of pageSize after the member eid. */
    private Object teamDetail(Request request) {
        String uid = request.user().id;
        Products.Agency own = ownAgency(request);
        String levelId = request.require("levelId");
        String eid = request.param("eid");
        List<Map<String, Object>> rows = new ArrayList<>();
        int from = 0;
        for (Products.Agency member : members(uid, own.productId)) {
            if (member.levelId.equals(levelId)) {
                Accounts.User user = backend.accounts.byId(member.agentId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", member.agentId);
                row.put("name", user.name);
                row.put("phone", user.phone);
                rows.add(row);
                if (member.agentId.equals(eid)) {
                    from = rows.size();
                }
            }
        }
        return new Backend.Page<>(rows, from, request.intParam("pageSize", PAGE_SIZE));
    }
}
