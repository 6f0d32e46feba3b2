package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The users (appUser/*): a verify code kept per phone until it is used, register with that code,
 * login with the registered password, WeChat login (the unionId is the user name, the openId the
 * password), and the password reset (backPwd sends a code to a registered phone,
 * updatePwdByBackPwd sets the new password with it). A new user's sex is "" (not set yet).
 */
public class UserApi {
    final Map<String, JSONObject> users = new HashMap<>();
    /** Static: the server is one per JVM, and the tests read the codes as the phone would. */
    private static final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    UserApi(ZhitangServer server) {
        server.on("appUser/getVerifyCode", r ->
                users.containsKey(r.str("mobile")) ? fail("该手机号已注册") : sendCode(r.str("mobile")));
        server.on("appUser/userRegister", r -> {
            String name = r.str("userName");
            if (users.containsKey(name)) {
                return fail("该手机号已注册");
            }
            if (!codes.remove(name, r.str("verifyCode"))) {
                return fail("验证码错误");
            }
            return ok(newUser(server, name, r.str("password")));
        });
        server.on("appUser/userLogin", r -> {
            JSONObject user = users.get(r.str("userName"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            return user.getString("password").equals(r.str("password")) ? ok(user) : fail("密码错误");
        });
        server.on("appUser/userWxLogin", r -> {
            JSONObject user = users.get(r.str("unionId"));
            if (user == null) {
                return ok(newUser(server, r.str("unionId"), r.str("openId")));
            }
            user.put("firstRegister", "0");
            return ok(user);
        });
        server.on("appUser/backPwd", r ->
                users.containsKey(r.str("userName")) ? sendCode(r.str("userName")) : fail("该手机号未注册"));
        server.on("appUser/updatePwdByBackPwd", r -> {
            JSONObject user = users.get(r.str("userName"));
            if (user == null || !codes.remove(r.str("userName"), r.str("verifyCode"))) {
                return fail("验证码错误");
            }
            user.put("password", r.str("password"));
            return ok(null);
        });
    }

    /** The registered user with this id, or null. */
    JSONObject byId(String userId) {
        for (JSONObject user : users.values()) {
            if (user.getString("userId").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The code the SMS would carry. */
    public static String code(String phone) {
        return codes.get(phone);
    }

    private Map<String, Object> sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return fail("请输入手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        JSONObject result = new JSONObject();
        result.put("verifyCode", code);
        return ok(result);
    }

    private JSONObject newUser(ZhitangServer server, String name, String password) {
        JSONObject user = new JSONObject();
        user.put("userId", server.newId());
        user.put("userName", name);
        user.put("password", password);
        user.put("firstRegister", "1");
        user.put("sex", "");
        users.put(name, user);
        return user;
    }
}
