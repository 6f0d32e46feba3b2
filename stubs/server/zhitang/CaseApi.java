package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The users' case histories (appUser/getCaseHistory, updateCaseHistory), one a user: binding a doctor
 * reads it first. A user who never saved one gets a failed status.
 */
class CaseApi {
    private final Map<String, JSONObject> cases = new HashMap<>();

    CaseApi(ZhitangServer server) {
        server.on("appUser/getCaseHistory", r -> {
            JSONObject saved = cases.get(r.str("userId"));
            return saved == null ? fail("暂无病历") : ok(saved);
        });
        server.on("appUser/updateCaseHistory", r -> {
            String userId = r.str("userId");
            if (userId == null || userId.isEmpty()) {
                return fail("没有用户");
            }
            JSONObject saved = cases.get(userId);
            if (saved == null) {
                saved = new JSONObject();
                saved.put("id", server.newId());
                cases.put(userId, saved);
            }
            saved.putAll(r.p);
            return ok(saved);
        });
    }
}
