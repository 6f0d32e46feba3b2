package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Doctors and hospitals (friend/*, doctor/*, qrcode/*), seeded from seed.json "hospitals" and
 * "doctors". A user's doctors are the ones bound to him: the doctor's side agrees to a request with
 * friend/addDoctorGroupFriends, the user unbinds with friend/deleteFriends. Every doctor is sent
 * with its hospital's name, whether it is the asking user's doctor (isMyDoctor), how many users it
 * has (number, friendsNumber) and its flowers (flowerNumber: seeded plus given here, one a user).
 */
class DoctorApi {
    private final Map<String, JSONObject> hospitals = new LinkedHashMap<>();
    private final Map<String, JSONObject> doctors = new LinkedHashMap<>();
    /** doctor id -> its users' ids, in the order they were bound */
    private final Map<String, Set<String>> users = new LinkedHashMap<>();
    /** doctor id -> ids of the users who gave it a flower */
    private final Map<String, Set<String>> flowers = new LinkedHashMap<>();

    DoctorApi(ZhitangServer server) {
        for (Object o : server.seed.getJSONArray("hospitals")) {
            JSONObject hospital = (JSONObject) o;
            hospitals.put(hospital.getString("id"), hospital);
        }
        for (Object o : server.seed.getJSONArray("doctors")) {
            JSONObject doctor = (JSONObject) o;
            doctors.put(doctor.getString("id"), doctor);
            users.put(doctor.getString("id"), new LinkedHashSet<>());
            flowers.put(doctor.getString("id"), new HashSet<>());
        }

        server.on("friend/getHospital.do", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject hospital : hospitals.values()) {
                JSONObject row = (JSONObject) hospital.clone();
                int number = 0;
                for (JSONObject doctor : doctors.values()) {
                    number += hospital.getString("id").equals(doctor.getString("hospitalId")) ? 1 : 0;
                }
                row.put("number", number);
                list.add(row);
            }
            return ok(list);
        });
        // 所有医生、按关键字（姓名、医院名）或医院 id 找医生；pageNumber 是已加载的条数，不带时给全部
        server.on("friend/getDoctor", r -> {
            String key = r.str("keywordName");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject doctor : doctors.values()) {
                if (key == null || key.isEmpty() || key.equals(doctor.getString("hospitalId"))
                        || doctor.getString("doctorName").contains(key) || hospitalName(doctor).contains(key)) {
                    found.add(shown(doctor, r.str("userId")));
                }
            }
            int from = Math.min(r.num("pageNumber", 0), found.size());
            int to = r.p.containsKey("pageSize") ? Math.min(from + r.num("pageSize", 0), found.size()) : found.size();
            return ok(found.subList(from, to));
        });
        server.on("friend/getMyDoctor", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject doctor : doctors.values()) {
                if (users.get(doctor.getString("id")).contains(r.str("userId"))) {
                    mine.add(shown(doctor, r.str("userId")));
                }
            }
            return ok(mine);
        });
        // 医生一方同意了绑定请求
        server.on("friend/addDoctorGroupFriends", r -> {
            if (!doctors.containsKey(r.str("doctorId")) || empty(r.str("userId"))) {
                return fail("没有该医生");
            }
            return users.get(r.str("doctorId")).add(r.str("userId")) ? ok(null) : fail("已经绑定该医生");
        });
        server.on("friend/deleteFriends", r -> {
            Set<String> of = users.get(r.str("deletedId"));
            return of != null && of.remove(r.str("currentId")) ? ok(null) : fail("没有绑定该医生");
        });
        server.on("doctor/getNoticeBoard", r -> {
            JSONObject doctor = doctors.get(r.str("doctorId"));
            return doctor == null ? fail("没有该医生") : ok(shown(doctor, null));
        });
        server.on("qrcode/getDoctorInfoByUrl.do", r -> {
            for (JSONObject doctor : doctors.values()) {
                if (doctor.getString("qrUrl").equals(r.str("url"))) {
                    return ok(shown(doctor, null));
                }
            }
            return fail("不是医生的二维码");
        });
        // status 为 1：这个用户送过花了
        server.on("doctor/userFlower", r -> {
            Set<String> given = flowers.get(r.str("doctorId"));
            Map<String, Object> body = ok(null);
            body.put("status", given != null && given.contains(r.str("userId")) ? 1 : 0);
            return body;
        });
        server.on("doctor/updateFlowerNumber", r -> {
            Set<String> given = flowers.get(r.str("doctorId"));
            if (given == null || empty(r.str("userId"))) {
                return fail("没有该医生");
            }
            return given.add(r.str("userId")) ? ok(null) : fail("已经送过花了");
        });
    }

    private String hospitalName(JSONObject doctor) {
        JSONObject hospital = hospitals.get(doctor.getString("hospitalId"));
        return hospital == null ? "" : hospital.getString("title");
    }

    private JSONObject shown(JSONObject doctor, String userId) {
        JSONObject row = (JSONObject) doctor.clone();
        String id = doctor.getString("id");
        row.put("hospitalName", hospitalName(doctor));
        row.put("isMyDoctor", users.get(id).contains(userId) ? 1 : 0);
        row.put("number", users.get(id).size());
        row.put("friendsNumber", users.get(id).size());
        row.put("flowerNumber", doctor.getIntValue("flowerNumber") + flowers.get(id).size());
        return row;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
