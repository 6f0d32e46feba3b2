package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONObject;

/** Endpoints of the app itself: its version and the file upload. */
class CommonApi {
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
}
