// Stand-in server routes: patients / health archives (cmr patient = ehr), medical records (cmr instances)
// with photo attachments, medical-history tags and medication reminder slots.
package com.alravo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.alravo.stubserver.StubServer.*;

final class RecordApi {
    private RecordApi() {}

    /** Patient fields the app may update through cmr/patient/v1/update or ehr/v1/update. */
    static final String[] PATIENT_FIELDS = {"username", "birthday", "sex", "idNo", "phone", "address", "booldType", "areaCode", "areaName",
            "famliyIll", "famliyIllDesc", "medicineHis", "medicineHisDesc", "height", "weight", "hasPregnancy", "dueData", "hasBaby",
            "babyCount", "provinceId", "cityId", "hospitalId"};

    static void routes(final StubServer s) {
        final Map<String, String[]> areas = areas();
        // ---- patients (the same records serve as the health archives "ehr")
        s.routes(r -> {
            JSONObject p = newPatient(s, r);
            return o("id", p.getString("id"), "ehrId", p.getString("id"));
        }, "/api/cmr/patient/v1/add", "/api/ehr/v1/save");
        s.route("/api/cmr/patient/v1/list", r -> o("patient", arr(patients(s, r.uid()))));
        s.route("/api/ehr/v1/list", r -> o("list", page(r, patients(s, r.uid()))));
        s.route("/api/ehr/v1/last/detail", r -> {
            List<JSONObject> l = patients(s, r.uid());
            JSONObject last = null;
            for (JSONObject p : l) if (last == null || p.getLongValue("usedAt") > last.getLongValue("usedAt")) last = p;
            return last == null ? new JSONObject() : o("ehr", last);
        });
        s.route("/api/ehr/v1/main/detail", r -> {
            List<JSONObject> l = patients(s, r.uid());
            return l.isEmpty() ? new JSONObject() : o("ehr", l.get(l.size() - 1));
        });
        s.route("/api/cmr/patient/v1/get", r -> o("patient", patient(s, patientOf(s, r, r.need("id")))));
        s.routes(r -> {
            JSONObject p = patientOf(s, r, r.p("id").isEmpty() ? r.need("ehrId") : r.p("id"));
            for (String f : PATIENT_FIELDS) if (r.params.containsKey(f)) p.put(f, r.p(f));
            String area = r.params.containsKey("areaCode") ? areaName(areas, r.p("areaCode")) : null;
            if (area != null) p.put("areaName", area);
            List<Part> files = r.files(null);
            if (!files.isEmpty()) p.put("ossURL", s.saveFile(files.get(0)));
            return null;
        }, "/api/cmr/patient/v1/update", "/api/ehr/v1/update", "/api/ehr/v1/profile/update");
        s.route("/api/ehr/v1/delete", r -> {
            JSONObject p = patientOf(s, r, r.need("ehrId"));
            s.coll("patients").remove(p);
            List<JSONObject> recs = filter(new ArrayList<JSONObject>(s.coll("records")), "cmrId", p.getString("id"));
            s.coll("records").removeAll(recs);
            return null;
        });
        s.route("/api/cmr/patient/v1/illness/config/get", r -> o("illness", arr(filter(s.cat("illness"), "type", r.p("type")))));
        s.route("/api/cmr/patient/v1/illness/get", r -> {
            JSONObject p = patientOf(s, r, r.need("cmrId"));
            boolean family = !"2".equals(r.p("type"));
            return o("illness", arr(illness(s, p.getString(family ? "famliyIll" : "medicineHis"), family ? "1" : "2")),
                    "desc", p.getString(family ? "famliyIllDesc" : "medicineHisDesc"), "pathList", new JSONArray());
        });
        s.route("/api/ehr/v1/case/list", r -> {
            JSONObject p = patientOf(s, r, r.need("ehrId"));
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject x : records(s, p.getString("id")))
                l.add(o("caseDate", x.getString("visitTime"), "symptom", x.getString("patientIllness"), "doctorAdvice", x.getString("patientNotice")));
            return o("list", page(r, l));
        });

        // ---- medical records of a patient
        s.route("/api/cmr/instance/v1/list", r -> {
            JSONObject p = patientOf(s, r, r.need("cmrId"));
            List<JSONObject> all = records(s, p.getString("id"));
            JSONObject pg = page(r, all);
            JSONArray rows = new JSONArray();
            String year = r.p("prevYear");
            for (Object o : pg.getJSONArray("gridModel")) {
                JSONObject x = row(s, (JSONObject) o, p);
                String y = x.getString("visitTime").substring(0, 4);
                if (!y.startsWith(year) || year.isEmpty()) rows.add(o("yearNode", 1, "visitTime", y + "0101000000"));
                year = y;
                rows.add(x);
            }
            pg.put("gridModel", rows);
            return o("list", pg);
        });
        s.route("/api/cmr/instance/v1/get", r -> {
            JSONObject x = recordOf(s, r);
            return o("instance", row(s, x, s.find("patients", "id", x.getString("cmrId"))));
        });
        s.route("/api/cmr/instance/v1/add", r -> {
            JSONObject p = patientOf(s, r, r.need("cmrId"));
            JSONObject x = o("cmrId", p.getString("id"), "type", 2);
            fill(s, r, x);
            s.add("records", "instanceId", r.uid(), x);
            return o("instance", row(s, x, p));
        });
        s.route("/api/cmr/instance/v1/update", r -> {
            JSONObject x = recordOf(s, r);
            if (x.getIntValue("type") != 2) throw new Fail(ERROR, "医生病历不能修改");
            fill(s, r, x);
            return o("instance", row(s, x, s.find("patients", "id", x.getString("cmrId"))));
        });
        s.route("/api/cmr/instance/v1/delete", r -> {
            s.coll("records").remove(recordOf(s, r));
            return null;
        });
        s.route("/api/cmr/instance/v1/attechment/add", r -> {
            String uid = r.uid();
            JSONArray out = new JSONArray();
            for (Part f : r.files(null))
                out.add(s.add("cmrFiles", "id", uid, o("osspath", s.saveFile(f), "fileType", r.p("fileType"), "cmrId", r.p("cmrId"))));
            if (out.isEmpty()) throw new Fail(ERROR, "请选择图片");
            return o("attechment", out);
        });
        s.route("/api/cmr/instance/v1/alert/query", r -> o("alertInfoList", new JSONArray(Collections.<Object>singletonList(alert(s, recordOf(s, r), r.uid())))));
        s.route("/api/cmr/instance/v1/alert/save", r -> {
            JSONObject a = alert(s, recordOf(s, r), r.uid());
            JSONArray list = JSON.parseArray(r.need("alertInfo"));
            JSONArray keep = new JSONArray();
            for (int i = 0; i < list.size(); i++)
                keep.add(o("time", list.getJSONObject(i).getString("time"), "on", "1".equals(list.getJSONObject(i).getString("on")) ? "1" : "0"));
            a.put("alertList", keep);
            // every reminder of the user, oldest first: the app cancels the last answer's alarms and sets these by list position
            List<JSONObject> all = s.mine("alerts", r.uid());
            Collections.reverse(all);
            JSONArray out = new JSONArray();
            for (JSONObject x : all) {
                JSONObject rec = s.find("records", "instanceId", x.getString("instanceId"));
                if (rec != null) out.add(alert(s, rec, r.uid()));
            }
            return o("alertInfoList", out);
        });
    }

    static JSONObject newPatient(StubServer s, Req r) {
        String uid = r.uid();
        JSONObject p = o("username", r.need("username"), "birthday", r.p("birthday"), "sex", r.p("sex"), "idNo", r.p("idNo"),
                "phone", "", "address", "", "booldType", "", "famliyIll", "", "famliyIllDesc", "", "medicineHis", "", "medicineHisDesc", "",
                "areaCode", "", "areaName", "", "ossURL", "", "type", "0", "usedAt", System.currentTimeMillis());
        List<Part> f = r.files(null);
        if (!f.isEmpty()) p.put("ossURL", s.saveFile(f.get(0)));
        s.add("patients", "id", uid, p);
        // each new patient starts with the doctor-written sample records of the catalogue
        for (JSONObject x : s.cat("doctorRecords")) {
            x.put("cmrId", p.getString("id"));
            x.put("type", 1);
            x.put("visitTime", fmt("yyyyMMdd", x.getIntValue("dayOffset")) + "090000");
            s.add("records", "instanceId", uid, x);
        }
        return p;
    }

    static List<JSONObject> patients(StubServer s, String uid) {
        List<JSONObject> l = s.mine("patients", uid);
        Collections.reverse(l);
        for (JSONObject p : l) { p.put("age", age(p.getString("birthday"))); p.put("edit", complete(p) ? 0 : 1); p.put("ehrId", p.getString("id")); }
        return l;
    }

    /** The patient's details as the Patient model reads them. */
    static JSONObject patient(StubServer s, JSONObject p) {
        JSONObject x = new JSONObject(new java.util.LinkedHashMap<String, Object>(p));
        x.put("age", age(p.getString("birthday")));
        x.put("birthday", String.valueOf(p.getString("birthday")).replace("-", "")); // yyyyMMdd, as the profile reads it
        x.put("edit", complete(p) ? 0 : 1);
        x.put("family", arr(illness(s, p.getString("famliyIll"), "1")));
        x.put("medicine", arr(illness(s, p.getString("medicineHis"), "2")));
        return x;
    }

    static boolean complete(JSONObject p) {
        for (String f : new String[]{"phone", "address", "booldType", "famliyIll", "medicineHis"}) if (p.getString(f) == null || p.getString(f).isEmpty()) return false;
        return true;
    }

    static JSONObject patientOf(StubServer s, Req r, String id) {
        JSONObject p = s.own("patients", "id", id, r.uid());
        p.put("usedAt", System.currentTimeMillis());
        return p;
    }

    static JSONObject recordOf(StubServer s, Req r) { return s.own("records", "instanceId", r.need("instanceId"), r.uid()); }

    /** The patient's records, newest visit first. */
    static List<JSONObject> records(StubServer s, String cmrId) {
        List<JSONObject> l = filter(new ArrayList<JSONObject>(s.coll("records")), "cmrId", cmrId);
        Collections.sort(l, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) { return b.getString("visitTime").compareTo(a.getString("visitTime")); }
        });
        return l;
    }

    static void fill(StubServer s, Req r, JSONObject x) {
        for (String f : new String[]{"hospitalName", "deptName", "doctorName", "patientDiseaseName", "patientIllness"}) if (r.params.containsKey(f)) x.put(f, r.p(f));
        x.put("visitTime", r.p("visitTime").isEmpty() ? (x.containsKey("visitTime") ? x.getString("visitTime") : now()) : r.p("visitTime"));
        JSONArray att = new JSONArray();
        for (String id : r.p("attachmentIds").split(",")) {
            JSONObject f = id.isEmpty() ? null : s.find("cmrFiles", "id", id.trim());
            if (f != null) att.add(o("id", f.getString("id"), "osspath", f.getString("osspath")));
        }
        if (r.params.containsKey("attachmentIds") || !x.containsKey("attachment")) x.put("attachment", att);
    }

    /** A record row / detail (list rows and MedicalRecordDetail share these fields). */
    static JSONObject row(StubServer s, JSONObject x, JSONObject p) {
        JSONObject y = new JSONObject(new java.util.LinkedHashMap<String, Object>(x));
        y.put("yearNode", 2);
        if (p != null) {
            y.put("username", p.getString("username"));
            y.put("sex", p.getString("sex"));
            y.put("age", age(p.getString("birthday")));
            y.put("ossURL", p.getString("ossURL"));
        }
        JSONObject a = s.find("alerts", "instanceId", x.getString("instanceId"));
        boolean on = false;
        if (a != null) for (Object o : a.getJSONArray("alertList")) on |= "1".equals(((JSONObject) o).getString("on"));
        // "0" hides the reminder entry; a doctor's record that prescribes medicine offers it (catalogue "alarm")
        if (on || !y.containsKey("alarm")) y.put("alarm", on ? "1" : "0");
        for (String f : new String[]{"attachment", "url", "knowledge"}) if (!y.containsKey(f)) y.put(f, new JSONArray());
        return y;
    }

    /** The reminder settings of a record (four daily slots, created off on first use), dated for the coming week. */
    static JSONObject alert(StubServer s, JSONObject rec, String uid) {
        JSONObject a = s.find("alerts", "instanceId", rec.getString("instanceId"));
        if (a == null) {
            JSONArray l = new JSONArray();
            for (String t : new String[]{"08:00", "12:00", "15:00", "20:00"}) l.add(o("time", t, "on", "0"));
            JSONObject p = s.find("patients", "id", rec.getString("cmrId"));
            a = s.add("alerts", "id", uid, o("instanceId", rec.getString("instanceId"), "genTime", now(),
                    "userName", p == null ? "" : p.getString("username"), "tips", "按时用药：" + rec.getString("patientDiseaseName"), "alertList", l));
        }
        JSONArray dates = new JSONArray();
        for (int i = 0; i < 7; i++) dates.add(o("date", fmt("yyyyMMdd", i), "setting", "1234567"));
        a.put("dateSettingsList", dates);
        return a;
    }

    /** The areas of the app's own city database (res/raw/city): {name, parent code} by code. */
    static Map<String, String[]> areas() {
        Map<String, String[]> m = new HashMap<String, String[]>();
        File db = new File("src/main/res/raw/city").isFile() ? new File("src/main/res/raw/city") : new File("../src/main/res/raw/city");
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getPath()); Statement st = c.createStatement()) {
            for (String q : new String[]{"SELECT CODE, NAME, '' FROM province", "SELECT CODE, NAME, PROVINCE_CODE FROM city", "SELECT CODE, NAME, CITY_CODE FROM district"})
                try (ResultSet rs = st.executeQuery(q)) { while (rs.next()) m.put(rs.getString(1), new String[]{rs.getString(2), rs.getString(3)}); }
        } catch (SQLException e) {
            throw new IllegalStateException("city database " + db, e);
        }
        return m;
    }

    /** An area's full name as the app's city picker spells it ("广东省 深圳市 南山区"; a city named as its province once), or null. */
    static String areaName(Map<String, String[]> areas, String code) {
        String[] a = areas.get(code);
        if (a == null) return null;
        String up = areaName(areas, a[1]);
        return up == null ? a[0] : areas.get(a[1])[0].equals(a[0]) ? up : up + " " + a[0];
    }

    /** Comma-joined disease names (or ids) as History rows. */
    static List<JSONObject> illness(StubServer s, String tags, String type) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        if (tags == null) return l;
        for (String t : tags.split(",")) {
            if (t.trim().isEmpty()) continue;
            JSONObject c = s.catOrNull("illness", "diseaseName", t.trim());
            if (c == null) c = s.catOrNull("illness", "id", t.trim());
            l.add(o("id", c == null ? 0 : c.getIntValue("id"), "diseaseName", c == null ? t.trim() : c.getString("diseaseName"), "type", Integer.parseInt(type)));
        }
        return l;
    }

    /** Age in years from a yyyy-MM-dd birthday ("" if unknown). */
    static String age(String birthday) {
        if (birthday == null || birthday.length() < 4) return "";
        try {
            Calendar now = Calendar.getInstance();
            int y = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
            if (birthday.length() >= 10 && now.get(Calendar.MONTH) + 1 < Integer.parseInt(birthday.substring(5, 7))) y--;
            return Math.max(0, y) + "岁";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
