package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The drugs and the users' medication plans (appUser/*): the drug categories (seed "drugTypes",
 * each with its sub-categories in "child"), the drugs of a sub-category or by name (seed "drugs"),
 * and one plan per saved drug: its doses and times in the order the app sent them ("1;2;",
 * "08:00;12:00;").
 */
class MedicationApi {
    private final JSONArray types;
    private final JSONArray drugs;
    private final List<JSONObject> plans = new ArrayList<>();

    MedicationApi(ZhitangServer server) {
        types = server.seed.getJSONArray("drugTypes");
        drugs = server.seed.getJSONArray("drugs");
        server.on("appUser/getYpCategory", r -> ok(types));
        server.on("appUser/getYp", r -> {
            String name = r.str("drugName"), category = r.str("drugChemicalCategoryCode");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < drugs.size(); i++) {
                JSONObject drug = drugs.getJSONObject(i);
                if ((empty(category) || category.equals(drug.getString("categoryId")))
                        && (empty(name) || drug.getString("drugCnName").contains(name))
                        && !(empty(category) && empty(name))) {
                    found.add(drug(drug));
                }
            }
            return ok(found);
        });
        server.on("appUser/getMedicationPlan", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject plan : plans) {
                if (plan.getString("userId").equals(r.str("userId"))) {
                    mine.add(item(plan));
                }
            }
            return ok(mine);
        });
        server.on("appUser/updateMedicationPlan", r -> {
            String[] doses = split(r.str("doses")), times = split(r.str("medicationTimes"));
            if (empty(r.str("userId")) || find(r.str("drudId")) == null || doses.length == 0 || doses.length != times.length) {
                return fail("用药方案不完整");
            }
            JSONObject plan;
            if (r.str("planId") != null) {
                plan = plan(r.str("planId"));
                if (plan == null || !plan.getString("userId").equals(r.str("userId"))) {
                    return fail("用药方案不存在");
                }
            } else {
                plan = new JSONObject();
                plan.put("planId", server.newId());
                plan.put("userId", r.str("userId"));
                plans.add(plan);
            }
            plan.put("drudId", r.str("drudId"));
            plan.put("doses", doses);
            plan.put("times", times);
            return ok(null);
        });
        server.on("appUser/deleteMedicationPlan", r ->
                plans.remove(plan(r.str("planId"))) ? ok(null) : fail("用药方案不存在"));
        server.on("appUser/deleteMedicationPlanByUserId", r -> {
            plans.removeIf(plan -> plan.getString("userId").equals(r.str("userId")));
            return ok(null);
        });
    }

    /** A drug as the app reads it: its sub-category's name in drupCategoryCnName. */
    private JSONObject drug(JSONObject drug) {
        JSONObject result = new JSONObject();
        result.put("id", drug.getString("id"));
        result.put("drugCnName", drug.getString("drugCnName"));
        result.put("drupCategoryCnName", category(drug.getString("categoryId")));
        result.put("unit", drug.getString("unit"));
        return result;
    }

    /** A plan as the app reads it (DrugItem): the drug's names and unit, one child per dose. */
    private JSONObject item(JSONObject plan) {
        JSONObject drug = find(plan.getString("drudId"));
        JSONObject item = new JSONObject();
        item.put("planId", plan.getString("planId"));
        item.put("drudId", drug.getString("id"));
        item.put("drud_cn_name", drug.getString("drugCnName"));
        item.put("drugChemicalCategoryCnName", category(drug.getString("categoryId")));
        item.put("unit", drug.getString("unit"));
        String[] doses = (String[]) plan.get("doses"), times = (String[]) plan.get("times");
        JSONArray child = new JSONArray();
        for (int i = 0; i < doses.length; i++) {
            JSONObject dose = new JSONObject();
            dose.put("dose", Integer.parseInt(doses[i]));
            dose.put("medicationTime", times[i]);
            child.add(dose);
        }
        item.put("child", child);
        return item;
    }

    private String category(String id) {
        for (int i = 0; i < types.size(); i++) {
            JSONArray child = types.getJSONObject(i).getJSONArray("child");
            for (int j = 0; j < child.size(); j++) {
                if (child.getJSONObject(j).getString("id").equals(id)) {
                    return child.getJSONObject(j).getString("drugChemicalCategoryCnName");
                }
            }
        }
        return "";
    }

    private JSONObject find(String drugId) {
        for (int i = 0; i < drugs.size(); i++) {
            if (drugs.getJSONObject(i).getString("id").equals(drugId)) {
                return drugs.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject plan(String planId) {
        for (JSONObject plan : plans) {
            if (plan.getString("planId").equals(planId)) {
                return plan;
            }
        }
        return null;
    }

    private static String[] split(String joined) {
        List<String> parts = new ArrayList<>();
        for (String part : String.valueOf(joined == null ? "" : joined).split(";")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts.toArray(new String[0]);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
