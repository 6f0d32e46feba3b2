package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The profile area: the user's profile, nickname, WeChat binding and figures (appUser/*), the case
 * history and its four option lists (seed "caseTypes"), invitations, system notices (seed
 * "notices", read per user), the help questions (seed "helps") with their answer pages, and
 * feedback.
 */
class ProfileApi {
    private static final String[] PROFILE = {"realName", "email", "sex", "phone", "mobile", "area", "age",
            "currentWeight", "maxWeigth", "labourIntensity", "photo", "birthday"};
    private static final String[] CASE = {"diabetesType", "concurrentType", "healthType", "solutionType",
            "diagnosisTime"};
    private final Map<String, JSONObject> cases = new HashMap<>();
    private final Map<String, Set<String>> read = new HashMap<>();
    private final List<JSONObject> invites = new ArrayList<>();
    private final List<JSONObject> opinions = new ArrayList<>();

    ProfileApi(ZhitangServer server) {
        server.on("appUser/updateUser", r -> {
            JSONObject user = server.users.byId(r.str("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            for (String key : PROFILE) {
                user.put(key, r.str(key));
            }
            return ok(user);
        });
        server.on("appUser/updateNick.do", r -> {
            JSONObject user = server.users.byId(r.str("userId"));
            if (user == null || r.str("nickName") == null || r.str("nickName").trim().isEmpty()) {
                return fail("请输入昵称");
            }
            user.put("nickName", r.str("nickName"));
            return ok(user);
        });
        // 绑定后用这个微信登录即是这个用户
        server.on("appUser/accountBinding.do", r -> {
            JSONObject user = server.users.byId(r.str("userId"));
            String unionId = r.str("unionId");
            if (user == null || unionId == null) {
                return fail("绑定失败");
            }
            JSONObject bound = server.users.users.get(unionId);
            if (bound != null && bound != user) {
                return fail("该微信已绑定其他帐号");
            }
            user.put("unionId", unionId);
            user.put("openId", r.str("openId"));
            server.users.users.put(unionId, user);
            return ok(null);
        });
        // 积分问积分的接口，妙招和收藏数问妙招的接口（这两个接口在别处）
        server.on("appUser/getPersonalData.do", r -> {
            JSONObject user = server.users.byId(r.str("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            JSONObject data = new JSONObject();
            data.put("sign", user.getString("sign"));
            data.put("MyIntegra", user.getIntValue("myIntegra"));
            data.put("WonderfulNumber", "0");
            data.put("CollectNumber", "0");
            Map<String, Object> integra = server.call("integral/getMyIntegra.do", r.p);
            if (integra != null && Boolean.TRUE.equals(integra.get("status"))) {
                data.put("MyIntegra", ((JSONObject) JSONObject.toJSON(integra.get("result"))).getIntValue("MyIntegra"));
            }
            Map<String, Object> numbers = server.call("wonderfulOpinion/myNumber.do", r.p);
            if (numbers != null && Boolean.TRUE.equals(numbers.get("status"))) {
                JSONObject result = (JSONObject) JSONObject.toJSON(numbers.get("result"));
                data.put("WonderfulNumber", result.getString("myWonderfulNum"));
                data.put("CollectNumber", result.getString("collectionWonderfulNum"));
            }
            return ok(data);
        });
        server.on("integralTask/InviteFriends.do", r -> {
            if (server.users.byId(r.str("userId")) == null) {
                return fail("用户不存在");
            }
            JSONObject invite = new JSONObject();
            invite.put("userId", r.str("userId"));
            invites.add(invite);
            return ok(invites.stream().filter(i -> i.getString("userId").equals(r.str("userId"))).count());
        });

        server.on("appUser/getCaseHistory", r -> ok(caseOf(server, r.str("userId"))));
        server.on("appUser/updateCaseHistory", r -> {
            if (r.str("userId") == null) {
                return fail("用户不存在");
            }
            JSONObject aCase = caseOf(server, r.str("userId"));
            for (String key : CASE) {
                aCase.put(key, r.str(key));
            }
            return ok(aCase);
        });
        for (String list : new String[]{"getDiabetesType", "getConcurrentSituation", "getHealthyCondition",
                "getDiabetesTreatment"}) {
            server.on("appUser/" + list, r -> {
                JSONArray types = new JSONArray();
                for (Object label : server.seed.getJSONObject("caseTypes").getJSONArray(list)) {
                    JSONObject type = new JSONObject();
                    type.put("label", label);
                    types.add(type);
                }
                return ok(types);
            });
        }

        // 新的在前；isRead 按用户记
        server.on("notice/noticeList.do", r -> {
            JSONArray notices = server.seed.getJSONArray("notices");
            Set<String> mine = read.getOrDefault(r.str("userId"), new HashSet<>());
            List<JSONObject> page = new ArrayList<>();
            int from = r.num("pageNum", 0);
            for (int i = notices.size() - 1 - from; i >= 0 && page.size() < r.num("pageSize", notices.size()); i--) {
                JSONObject notice = (JSONObject) notices.getJSONObject(i).clone();
                notice.put("isRead", mine.contains(notice.getString("id")) ? 1 : 0);
                page.add(notice);
            }
            return ok(page);
        });
        server.on("notice/getById.do", r -> {
            for (Object notice : server.seed.getJSONArray("notices")) {
                if (((JSONObject) notice).getString("id").equals(r.str("noticeId"))) {
                    read.computeIfAbsent(r.str("userId"), u -> new HashSet<>()).add(r.str("noticeId"));
                    return ok(notice);
                }
            }
            return fail("消息不存在");
        });

        server.on("usinghelp/list.do", r -> {
            JSONArray helps = server.seed.getJSONArray("helps");
            List<JSONObject> page = new ArrayList<>();
            int from = Integer.parseInt(r.str("pageNum"));
            for (int i = from; i < helps.size() && page.size() < Integer.parseInt(r.str("pageSize")); i++) {
                JSONObject help = new JSONObject();
                help.put("id", helps.getJSONObject(i).getString("id"));
                help.put("title", helps.getJSONObject(i).getString("title"));
                page.add(help);
            }
            return ok(page);
        });
        server.page("usinghelp/page.do", r -> {
            for (Object help : server.seed.getJSONArray("helps")) {
                JSONObject h = (JSONObject) help;
                if (h.getString("id").equals(r.str("id"))) {
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + h.getString("title")
                            + "</title></head><body><h3>" + h.getString("title") + "</h3><p>"
                            + h.getString("answer") + "</p></body></html>";
                }
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>没有这条帮助</p></body></html>";
        });

        server.on("appUser/addFeedback", r -> {
            String opinion = r.str("opinion");
            if (r.str("createUserId") == null || opinion == null || opinion.trim().isEmpty()) {
                return fail("请输入内容后重试");
            }
            JSONObject feedback = new JSONObject();
            feedback.put("id", server.newId());
            feedback.put("createUserId", r.str("createUserId"));
            feedback.put("opinion", opinion);
            feedback.put("remarks", r.str("remarks"));
            opinions.add(feedback);
            return ok(feedback);
        });
    }

    private JSONObject caseOf(ZhitangServer server, String userId) {
        return cases.computeIfAbsent(userId, u -> {
            JSONObject aCase = new JSONObject();
            aCase.put("id", server.newId());
            aCase.put("userId", u);
            return aCase;
        });
    }
}
