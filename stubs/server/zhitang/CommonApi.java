package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONObject;

/**
 * Endpoints of the app itself: its version and the file upload. The version answered is the
 * setting "appVersion" of seed.json (the installed one: no update) until publish() sets a newer one;
 * its package is served at packageUrl.
 */
public class CommonApi {
    CommonApi(ZhitangServer server) {
        server.on("appUser/getAppVersion", r -> {
            JSONObject version = server.seed.getJSONObject("appVersion");
            return version.getString("appType").equals(r.str("appType")) ? ok(version) : fail("没有该类型的版本");
        });
        server.on("appUser/uploadFile", r -> {
            ZhitangServer.Upload file = r.files.get("fileData");
            if (file == null) {
                return fail("没有上传文件");
            }
            JSONObject result = new JSONObject();
            result.put("url", server.store(file));
            return ok(result);
        });
    }

    /** Publishes a new version of the app with its package, as the makers would upload it. */
    public static void publish(ZhitangServer server, int version, String remarks, byte[] apk) throws Exception {
        JSONObject setting = server.seed.getJSONObject("appVersion");
        setting.put("version", version);
        setting.put("remarks", remarks);
        setting.put("packageUrl", server.store(new ZhitangServer.Upload("yitangty.apk", apk)));
    }
}
