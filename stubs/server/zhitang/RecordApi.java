package zhitang;

import static zhitang.ZhitangServer.fail;
import static zhitang.ZhitangServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The health records (record/*): logType 1 blood sugar (logVal1 value, logVal2 slot 0..8), 2 blood
 * pressure (logVal1/logVal2), 3 BMI (logVal2 height cm, logVal3 weight kg, logVal1 the BMI worked
 * out here), 4 lab slip (logVal3 the photo paths), 5 HbA1c (logVal1). Lists are newest first.
 */
class RecordApi {
    private final List<JSONObject> records = new ArrayList<>();

    RecordApi(ZhitangServer server) {
        server.on("record/updateKpisRecord", r -> {
            Date time = parseTime(r.str("logTime"));
            if (empty(r.str("userId")) || empty(r.str("logType")) || time == null) {
                return fail("记录不完整");
            }
            JSONObject record;
            if (r.str("kpisRecordId") != null) {
                record = find(r.str("kpisRecordId"), r.str("userId"));
                if (record == null) {
                    return fail("记录不存在");
                }
            } else {
                record = new JSONObject();
                record.put("id", server.newId());
                record.put("userId", r.str("userId"));
                records.add(record);
            }
            for (String key : new String[]{"logType", "logVal1", "logVal2", "logVal3", "remarks"}) {
                record.put(key, r.str(key));
            }
            if ("3".equals(record.getString("logType"))) {
                record.put("logVal1", String.format(Locale.ROOT, "%.1f", bmi(record)));
            }
            record.put("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
            record.put("date", new SimpleDateFormat("yyyy-MM-dd").format(time));
            record.put("time", new SimpleDateFormat("HH:mm").format(time));
            return ok(record);
        });
        server.on("record/deleteKpisRecord", r -> {
            JSONObject record = find(r.str("kpisRecordId"), null);
            return record != null && records.remove(record) ? ok(null) : fail("记录不存在");
        });
        server.on("record/getKpisRecord", r -> ok(list(r.str("userId"), String.valueOf(r.num("logType", 0)), null)));
        server.on("record/getChartKpisRecord", r -> {
            String logType = r.str("logType");
            List<JSONObject> list = list(r.str("userId"), logType, since(r.str("day")));
            if (r.str("logVal2") != null) {
                list.removeIf(record -> !r.str("logVal2").equals(record.getString("logVal2")));
            }
            Map<String, Object> body = ok(list);
            if ("3".equals(logType)) {
                bmiState(body, list.isEmpty() ? null : list.get(0));
            } else {
                int[] counts = new int[3];
                for (JSONObject record : list) {
                    counts[level(record)]++;
                }
                body.put("low", counts[0]);
                body.put("normal", counts[1]);
                body.put("high", counts[2]);
            }
            return body;
        });
    }

    /** 0 偏低, 1 正常, 2 偏高, by the bands the app colours its rows with. */
    static int level(JSONObject record) {
        float v1 = record.getFloatValue("logVal1");
        switch (record.getString("logType")) {
            case "1":
                float top = "0".equals(record.getString("logVal2")) || "3".equals(record.getString("logVal2"))
                        || "6".equals(record.getString("logVal2")) ? 7.0f : 10.0f;
                return v1 < 4.4f ? 0 : v1 > top ? 2 : 1;
            case "2":
                float v2 = record.getFloatValue("logVal2");
                return v1 >= 140 || v2 >= 90 ? 2 : v1 <= 90 || v2 <= 60 ? 0 : 1;
            default:
                return v1 < 7 ? 1 : 2;
        }
    }

    static float bmi(JSONObject record) {
        float height = record.getFloatValue("logVal2") / 100;
        return record.getFloatValue("logVal3") / (height * height);
    }

    /** The latest BMI record's state, the normal weight range at its height and how far off it is. */
    private static void bmiState(Map<String, Object> body, JSONObject record) {
        if (record == null) {
            body.put("state", "暂无记录");
            body.put("range", "");
            body.put("offset", "0");
            return;
        }
        float bmi = bmi(record), weight = record.getFloatValue("logVal3");
        float height = record.getFloatValue("logVal2") / 100;
        float min = 18.5f * height * height, max = 24f * height * height;
        body.put("state", bmi < 18.5f ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "偏胖" : "肥胖");
        body.put("range", String.format(Locale.ROOT, "%.1f~%.1fkg", min, max));
        float offset = weight > max ? weight - max : weight < min ? weight - min : 0;
        body.put("offset", String.format(Locale.ROOT, "%.1f", offset));
    }

    private JSONObject find(String id, String userId) {
        for (JSONObject record : records) {
            if (record.getString("id").equals(id) && (userId == null || userId.equals(record.getString("userId")))) {
                return record;
            }
        }
        return null;
    }

    /** The user's records of one type ("0" every type) logged since the given time, newest first. */
    private List<JSONObject> list(String userId, String logType, Date since) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : records) {
            if (record.getString("userId").equals(userId)
                    && ("0".equals(logType) || record.getString("logType").equals(logType))
                    && (since == null || record.getString("logTime").compareTo(format(since)) >= 0)) {
                list.add(record);
            }
        }
        list.sort(Comparator.comparing((JSONObject record) -> record.getString("logTime"))
                .thenComparing(record -> record.getLongValue("id")).reversed());
        return list;
    }

    /** The chart periods: "0" this month (the diary), "1" a week, "2" a month, "3" three months, "4" half a year. */
    private static Date since(String day) {
        Calendar cal = Calendar.getInstance();
        if ("0".equals(day)) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            cal.add(Calendar.DATE, -new int[]{7, 30, 90, 180}[Integer.parseInt(day) - 1]);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** The app sends "yyyy-MM-dd HH:mm", some screens with two spaces before the hour. */
    private static Date parseTime(String text) {
        try {
            return empty(text) ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text.trim().replaceAll("\\s+", " "));
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
