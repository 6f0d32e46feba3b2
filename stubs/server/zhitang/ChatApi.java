package zhitang;

import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat history (friend/chat.do), read from the chat service as the real server exports it: the
 * messages between userName and tagUser that the easemob stand-in holds, newest first, `page` at a
 * time. The cursor is the number of messages already handed out; a page with older messages left
 * ends with an entry holding only the next cursor. userId and photo are the sender's, from the
 * attributes the app puts on each message.
 */
class ChatApi {
    ChatApi(ZhitangServer server) {
        server.on("friend/chat.do", r -> {
            String userName = r.str("userName");
            String tagUser = r.str("tagUser");
            List<EMMessage> all = new ArrayList<>();
            for (EMMessage m : EMChatManager.getInstance().getConversation(tagUser).getAllMessages()) {
                if (userName.equals(m.getFrom()) || userName.equals(m.getTo())) {
                    all.add(m);
                }
            }
            Collections.reverse(all);
            int from = empty(r.str("cursor")) ? 0 : Integer.parseInt(r.str("cursor"));
            int to = Math.min(all.size(), from + r.num("page", 10));
            List<JSONObject> result = new ArrayList<>();
            for (EMMessage m : all.subList(Math.min(from, to), to)) {
                result.add(row(m));
            }
            if (to < all.size()) {
                JSONObject cursor = new JSONObject();
                cursor.put("cursor", String.valueOf(to));
                result.add(cursor);
            }
            return ok(result);
        });
    }

    private static JSONObject row(EMMessage m) {
        JSONObject row = new JSONObject();
        row.put("timestamp", String.valueOf(m.getMsgTime()));
        row.put("userId", m.getStringAttribute("userId", m.getFrom()));
        row.put("photo", m.getStringAttribute("photo", null));
        if (m.getBody() instanceof TextMessageBody) {
            row.put("type", "txt");
            row.put("msg", ((TextMessageBody) m.getBody()).getMessage());
        } else {
            FileMessageBody body = (FileMessageBody) m.getBody();
            row.put("url", body.getRemoteUrl());
            row.put("secret", body.getSecret());
            if (body instanceof VoiceMessageBody) {
                row.put("type", "audio");
                row.put("length", ((VoiceMessageBody) body).getLength());
            } else {
                row.put("type", "img");
                row.put("thumb", body.getRemoteUrl());
            }
        }
        return row;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
