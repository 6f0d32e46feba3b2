package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's often-used phrases (commonLanguage/*) for the blood-sugar remarks. */
class LanguageApi {
    private final List<JSONObject> phrases = new ArrayList<>();

    LanguageApi(ZhitangServer server) {
        server.on("commonLanguage/list.do", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject phrase : phrases) {
                if (phrase.getString("createUserId").equals(r.str("createUserId"))) {
                    mine.add(phrase);
                }
            }
            int from = Math.min(Integer.parseInt(r.str("pageNum")), mine.size());
            return ok(mine.subList(from, Math.min(from + Integer.parseInt(r.str("pageSize")), mine.size())));
        });
        server.on("commonLanguage/insert.do", r -> {
            String content = r.str("content");
            if (r.str("createUserId") == null || content == null || content.trim().isEmpty()) {
                return fail("请输入内容");
            }
            JSONObject phrase = new JSONObject();
            phrase.put("commonLanguageId", server.newId());
            phrase.put("createUserId", r.str("createUserId"));
            phrase.put("content", content);
            phrases.add(phrase);
            return ok(phrase);
        });
        server.on("commonLanguage/deletes.do", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.str("commonLanguageIds")).split(","));
            return phrases.removeIf(phrase -> ids.contains(phrase.getString("commonLanguageId")))
                    ? ok(null) : fail("没有要删除的常用语");
        });
    }
}
