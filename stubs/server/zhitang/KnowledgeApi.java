package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Knowledge (knowledge/*: topics, knowledgeDetails/*: the articles of a topic and their HTML page),
 * users' tips on an article (wonderfulOpinion/*), their comments (comment/*), and praises and
 * collections (knowledgeRecord/*: type 1 praise, 2 collect; recordType 1 article, 2 tip). Topics and
 * articles come from seed.json; tips, comments and records are what the users save, newest first.
 */
class KnowledgeApi {
    private final JSONArray topics, articles;
    private final List<JSONObject> tips = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> records = new ArrayList<>();
    private final UserApi users;

    KnowledgeApi(ZhitangServer server, UserApi users) {
        this.users = users;
        topics = server.seed.getJSONArray("knowledge");
        articles = server.seed.getJSONArray("knowledgeDetails");
        for (Object tip : server.seed.getJSONArray("wonderfulOpinions")) {
            tips.add((JSONObject) tip);
        }
        server.on("knowledge/list.do", r -> ok(page(r, topics)));
        server.on("knowledgeDetails/list.do", r -> {
            List<Object> list = new ArrayList<>();
            for (Object article : articles) {
                JSONObject a = (JSONObject) article;
                if (empty(r.str("userId")) ? a.getString("knowledgeId").equals(r.str("knowledgeId"))
                        : record(a.getString("id"), r.str("userId"), r.str("type")) != null) {
                    list.add(a);
                }
            }
            return ok(page(r, list));
        });
        server.page("knowledgeDetails/page.do", r -> {
            JSONObject a = article(r.str("knowledgeDetailId"));
            return a == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title")
                    + "</title></head><body><h3>" + a.getString("title") + "</h3>" + a.getString("body") + "</body></html>";
        });
        server.on("knowledgeRecord/insert.do", r -> {
            if (record(r.str("recordId"), r.str("userId"), r.str("type")) != null) {
                return fail("1".equals(r.str("type")) ? "已赞过" : "已收藏过");
            }
            if (("1".equals(r.str("recordType")) ? article(r.str("recordId")) : tip(r.str("recordId"))) == null) {
                return fail("内容不存在");
            }
            JSONObject record = new JSONObject();
            for (String key : new String[]{"recordId", "userId", "type", "recordType"}) {
                record.put(key, r.str(key));
            }
            records.add(0, record);
            return ok(null);
        });
        server.on("knowledgeRecord/cancel.do", r ->
                records.remove(record(r.str("recordId"), r.str("userId"), r.str("type"))) ? ok(null) : fail("没有该记录"));
        // 我的妙招数和收藏数（"我的"页的数字）
        server.on("wonderfulOpinion/myNumber.do", r -> {
            JSONObject number = new JSONObject();
            number.put("myWonderfulNum", tips.stream().filter(t -> t.getString("userId").equals(r.str("userId"))).count());
            number.put("collectionWonderfulNum", records.stream().filter(c -> c.getString("userId").equals(r.str("userId"))
                    && "2".equals(c.getString("type"))).count());
            return ok(number);
        });
        server.on("wonderfulOpinion/list.do", r -> {
            List<Object> list = new ArrayList<>();
            if (empty(r.str("recordUserId"))) {
                list.addAll(tips(t -> t.getString("userId").equals(r.str("userId"))));
            } else {
                for (JSONObject record : records) {
                    if ("2".equals(record.getString("recordType")) && record.getString("userId").equals(r.str("recordUserId"))
                            && record.getString("type").equals(r.str("type"))) {
                        list.add(coup(tip(record.getString("recordId"))));
                    }
                }
            }
            return ok(page(r, list));
        });
        server.on("wonderfulOpinion/kswo.do", r -> {
            JSONObject result = new JSONObject();
            result.put("list", page(r, tips(t -> r.str("knowledgeId").equals(article(t.getString("knowledgeDetailsId")).getString("knowledgeId")))));
            return ok(result);
        });
        server.on("wonderfulOpinion/bykd.do", r -> {
            JSONObject result = new JSONObject();
            result.put("isCollect", record(r.str("knowledgeDetailsId"), r.str("userId"), "2") == null ? 0 : 1);
            result.put("list", page(r, tips(t -> t.getString("knowledgeDetailsId").equals(r.str("knowledgeDetailsId")))));
            return ok(result);
        });
        server.on("wonderfulOpinion/all.do", r -> {
            JSONObject tip = tip(r.str("wonderfulOpinionId"));
            if (tip == null) {
                return fail("妙招不存在");
            }
            JSONObject detail = coup(tip);
            String userId = r.str("userId");
            detail.put("title", detail.remove("knowledgeDetailsTitle"));
            detail.put("isPraise", record(tip.getString("id"), userId, "1") == null ? 0 : 1);
            detail.put("isCollect", record(tip.getString("id"), userId, "2") == null ? 0 : 1);
            List<Object> mine = tips(t -> t.getString("userId").equals(userId)
                    && t.getString("knowledgeDetailsId").equals(tip.getString("knowledgeDetailsId")));
            detail.put("isMywfId", mine.isEmpty() ? "" : ((JSONObject) mine.get(0)).getString("id"));
            detail.put("isPublish", mine.isEmpty() ? 0 : 1);
            List<JSONObject> praises = new ArrayList<>();
            for (JSONObject record : records) {
                if (record.getString("recordId").equals(tip.getString("id")) && "1".equals(record.getString("type"))) {
                    JSONObject praise = new JSONObject();
                    praise.put("userId", record.getString("userId"));
                    praises.add(praise);
                }
            }
            detail.put("list", praises);
            return ok(detail);
        });
        server.on("wonderfulOpinion/insert.do", r -> {
            if (empty(r.str("content"))) {
                return fail("妙招内容不能为空");
            }
            if (article(r.str("knowledgeDetailsId")) == null) {
                return fail("知识不存在");
            }
            JSONObject tip;
            if (r.str("id") != null) {
                tip = tip(r.str("id"));
                if (tip == null || !tip.getString("userId").equals(r.str("userId"))) {
                    return fail("妙招不存在");
                }
            } else {
                tip = new JSONObject();
                tip.put("id", server.newId());
                tip.put("userId", r.str("userId"));
                tip.put("userType", r.str("userType"));
                tip.put("knowledgeDetailsId", r.str("knowledgeDetailsId"));
                tip.put("createDate", System.currentTimeMillis());
                tips.add(0, tip);
            }
            tip.put("content", r.str("content"));
            tip.put("photo", r.str("photo"));
            return ok(null);
        });
        server.on("wonderfulOpinion/dewf.do", r -> {
            JSONObject tip = tip(r.str("wonderfulOpinionId"));
            if (tip == null || !tip.getString("userId").equals(r.str("userId"))) {
                return fail("妙招不存在");
            }
            tips.remove(tip);
            comments.removeIf(c -> c.getString("wonderfulOpinionId").equals(tip.getString("id")));
            records.removeIf(c -> "2".equals(c.getString("recordType")) && c.getString("recordId").equals(tip.getString("id")));
            return ok(null);
        });
        server.on("comment/insert.do", r -> {
            if (empty(r.str("content"))) {
                return fail("评论不能为空");
            }
            if (tip(r.str("wonderfulOpinionId")) == null) {
                return fail("妙招不存在");
            }
            JSONObject comment = new JSONObject();
            comment.put("id", server.newId());
            for (String key : new String[]{"wonderfulOpinionId", "commentUserId", "commentUserType", "content", "pid"}) {
                comment.put(key, r.str(key));
            }
            comment.put("userName", name(r.str("commentUserId")));
            comment.put("delflag", "0");
            comment.put("createDate", System.currentTimeMillis());
            comments.add(0, comment);
            return ok(null);
        });
        server.on("comment/list.do", r -> {
            List<Object> list = new ArrayList<>();
            for (JSONObject c : comments) {
                if (c.getString("wonderfulOpinionId").equals(r.str("wonderfulOpinionId"))
                        && (empty(r.str("commentUserId")) || c.getString("commentUserId").equals(r.str("commentUserId")))
                        && (empty(r.str("commentUserType")) || c.getString("commentUserType").equals(r.str("commentUserType")))) {
                    list.add(c);
                }
            }
            return ok(page(r, list));
        });
    }

    /** The page the app asks for: pageNum is the offset (the items it holds), pageSize the rows. */
    private static List<Object> page(ZhitangServer.Request r, List<Object> list) {
        int from = Math.min(Integer.parseInt(r.str("pageNum")), list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + Integer.parseInt(r.str("pageSize")), list.size())));
    }

    private JSONObject article(String id) {
        for (Object article : articles) {
            if (((JSONObject) article).getString("id").equals(id)) {
                return (JSONObject) article;
            }
        }
        return null;
    }

    private JSONObject tip(String id) {
        for (JSONObject tip : tips) {
            if (tip.getString("id").equals(id)) {
                return tip;
            }
        }
        return null;
    }

    private JSONObject record(String recordId, String userId, String type) {
        for (JSONObject record : records) {
            if (record.getString("recordId").equals(recordId) && record.getString("userId").equals(userId)
                    && record.getString("type").equals(type)) {
                return record;
            }
        }
        return null;
    }

    /** The tips that pass, as the lists show them. */
    private List<Object> tips(Predicate<JSONObject> which) {
        List<Object> list = new ArrayList<>();
        for (JSONObject tip : tips) {
            if (which.test(tip)) {
                list.add(coup(tip));
            }
        }
        return list;
    }

    /** A tip with its author's name, its article's title and its praise and comment counts. */
    private JSONObject coup(JSONObject tip) {
        JSONObject coup = new JSONObject(new java.util.LinkedHashMap<>(tip));
        coup.putIfAbsent("userName", name(tip.getString("userId")));
        coup.putIfAbsent("userType", "1");
        coup.put("knowledgeDetailsTitle", article(tip.getString("knowledgeDetailsId")).getString("title"));
        int praises = 0, count = 0;
        for (JSONObject record : records) {
            if (record.getString("recordId").equals(tip.getString("id")) && "1".equals(record.getString("type"))) {
                praises++;
            }
        }
        for (JSONObject comment : comments) {
            if (comment.getString("wonderfulOpinionId").equals(tip.getString("id"))) {
                count++;
            }
        }
        coup.put("praiseNum", praises);
        coup.put("commentNum", count);
        return coup;
    }

    /** A registered user's name (the phone number they registered with). */
    private String name(String userId) {
        for (Map.Entry<String, JSONObject> user : users.users.entrySet()) {
            if (user.getValue().getString("userId").equals(userId)) {
                return user.getKey();
            }
        }
        return "";
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
