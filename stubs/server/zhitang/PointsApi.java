package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Points and the points mall (integral*): each user's score, its history (newest first; recordType
 * "1" is spent), the daily sign-in (one a day, continueNumber the days in a row up to today), the
 * tasks with what the user has done of them, the rules and their pages, the products and their pages,
 * and the orders: an order takes the product's price from the score and one from its stock, and is
 * refused (result 1 and the reason) past the score or the stock. Seeded from "tasks", "rules",
 * "products" and "pointsHistory" (a user's score and history) in seed.json.
 */
class PointsApi {
    private static class Account {
        int score;
        final List<JSONObject> records = new ArrayList<>();
        final TreeSet<LocalDate> signIns = new TreeSet<>();
        final List<JSONObject> orders = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final JSONArray tasks, rules, products;

    PointsApi(ZhitangServer server) {
        tasks = server.seed.getJSONArray("tasks");
        rules = server.seed.getJSONArray("rules");
        products = server.seed.getJSONArray("products");
        JSONObject history = server.seed.getJSONObject("pointsHistory");
        Account seeded = account(history.getString("userId"));
        seeded.score = history.getIntValue("score");
        for (Object o : history.getJSONArray("records")) {
            JSONArray r = (JSONArray) o;
            seeded.records.add(record(server, r.getString(0), r.getString(1), r.getIntValue(2), r.getString(3), r.getString(4)));
            if ("qiandao".equals(r.getString(0))) {
                seeded.signIns.add(LocalDate.parse(r.getString(4).substring(0, 10)));
            }
        }

        server.on("integral/getMyIntegra.do", r -> {
            Account account = account(r.str("userId"));
            JSONObject result = new JSONObject();
            result.put("MyIntegra", account.score);
            if (!"1".equals(r.str("isOnlyIntegra"))) {
                result.put("TaskStatus", taskStatus(account));
                result.put("signedInNumber", String.valueOf(account.signIns.size()));
                result.put("continueNumber", String.valueOf(continueDays(account)));
            }
            return ok(result);
        });
        server.on("integralRecord/getMyRecord.do", r -> ok(page(account(r.str("userId")).records, r)));
        server.on("integralRecord/SignInAdd.do", r -> {
            Account account = account(r.str("userId"));
            if (!account.signIns.add(LocalDate.now())) {
                return fail("今天已经签到过了");
            }
            JSONObject task = find(tasks, "taskCode", "qiandao");
            account.score += task.getIntValue("integral");
            account.records.add(0, record(server, "qiandao", task.getString("name"), task.getIntValue("integral"), "0", now()));
            return ok(null);
        });
        server.on("integralTask/getTaskInfo.do", r -> {
            JSONObject task = find(tasks, "taskCode", r.str("taskCode"));
            if (task == null) {
                return fail("没有该任务");
            }
            JSONObject result = new JSONObject();
            result.put("taskName", task.getString("name"));
            result.put("taskDescribe", task.getString("taskDescribe"));
            result.put("code", task.getString("taskCode"));
            return ok(result);
        });
        server.on("integralRule/getIntegralRule.do", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : rules) {
                JSONObject rule = new JSONObject();
                rule.put("ruleId", ((JSONObject) o).getString("ruleId"));
                rule.put("title", ((JSONObject) o).getString("title"));
                list.add(rule);
            }
            return ok(list);
        });
        server.page("integralRule/page.do", r -> {
            StringBuilder body = new StringBuilder();
            for (Object o : rules) {
                JSONObject rule = (JSONObject) o;
                if ("0".equals(r.str("ruleId")) || rule.getString("ruleId").equals(r.str("ruleId"))) {
                    body.append("<h3>").append(rule.getString("title")).append("</h3><p>")
                            .append(rule.getString("content")).append("</p>");
                }
            }
            return body.length() == 0 ? null : html("积分规则", body.toString());
        });
        server.on("integralProduct/getProduct.do", r -> ok(page(products, r)));
        server.on("integralProduct/getProductInfo.do", r -> {
            JSONObject product = find(products, "productId", r.str("productId"));
            return product == null ? fail("没有该商品") : ok(product);
        });
        server.page("integralProduct/page.do", r -> {
            JSONObject product = find(products, "productId", r.str("productId"));
            return product == null ? null : html(product.getString("productTitle"), "<p>" + product.getString("productDescribe") + "</p>");
        });
        server.on("integralIndent/saveIndent.do", r -> {
            Account account = account(r.str("userId"));
            JSONObject product = find(products, "productId", r.str("productId"));
            int number = Integer.parseInt(r.str("number"));
            if (product == null) {
                return refused("没有该商品");
            }
            if (product.getIntValue("productInventory") < number) {
                return refused("已换完");
            }
            int cost = product.getIntValue("productPrice") * number;
            if (account.score < cost) {
                return refused("积分不足，当前积分" + account.score + "分");
            }
            account.score -= cost;
            product.put("productInventory", product.getIntValue("productInventory") - number);
            account.records.add(0, record(server, null, "兑换" + product.getString("productTitle"), cost, "1", now()));
            JSONObject order = new JSONObject();
            order.put("indentNo", "JF" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + server.newId());
            order.put("status", "0");
            for (String key : new String[]{"productId", "productPhoto", "productTitle", "productPrice"}) {
                order.put(key, product.get(key));
            }
            for (String key : new String[]{"consignee", "phone", "address", "number"}) {
                order.put(key, r.str(key));
            }
            order.put("createDate", now());
            account.orders.add(0, order);
            return ok(0);
        });
        server.on("integralIndent/geMytIndent.do", r -> ok(page(account(r.str("userId")).orders, r)));
    }

    private Account account(String userId) {
        Account account = accounts.get(userId);
        if (account == null) {
            account = new Account();
            accounts.put(userId, account);
        }
        return account;
    }

    /** Each task with what the user has done of it: the sign-in counts for today, the others in all. */
    private List<JSONObject> taskStatus(Account account) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : tasks) {
            JSONObject task = (JSONObject) o;
            String code = task.getString("taskCode");
            int done = 0;
            for (JSONObject record : account.records) {
                if (code.equals(record.getString("taskCode"))) {
                    done++;
                }
            }
            boolean completed = "qiandao".equals(code) ? account.signIns.contains(LocalDate.now())
                    : done >= Integer.parseInt(task.getString("taskNumber"));
            JSONObject status = new JSONObject();
            status.put("taskCode", code);
            status.put("name", task.getString("name"));
            status.put("integral", task.getIntValue("integral"));
            status.put("taskNumber", task.getString("taskNumber"));
            status.put("CompleteNumber", done);
            status.put("IsCompleted", completed ? 1 : 0);
            list.add(status);
        }
        return list;
    }

    private static int continueDays(Account account) {
        LocalDate day = account.signIns.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int days = 0;
        while (account.signIns.contains(day)) {
            days++;
            day = day.minusDays(1);
        }
        return days;
    }

    private static JSONObject record(ZhitangServer server, String taskCode, String taskName, int score, String recordType, String createDate) {
        JSONObject record = new JSONObject();
        record.put("integralRecordId", server.newId());
        record.put("taskCode", taskCode);
        record.put("taskName", taskName);
        record.put("score", score);
        record.put("recordType", recordType);
        record.put("createDate", createDate);
        return record;
    }

    /** The rows from the offset "pages" the app sends, "rows" of them. */
    private static List<Object> page(List<?> list, ZhitangServer.Request r) {
        int from = Math.min(Integer.parseInt(r.str("pages")), list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + Integer.parseInt(r.str("rows")), list.size())));
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** saveIndent's answer is read as HttpResult: result 0 is done, anything else shows msg. */
    private static Map<String, Object> refused(String msg) {
        Map<String, Object> body = fail(msg);
        body.put("result", 1);
        return body;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}
