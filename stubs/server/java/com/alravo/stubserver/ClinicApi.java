// Stand-in server routes: clinic appointments (cities, hospitals, departments, clinic doctors, calendars,
// booking, appointment lists and details), hospital / clinic-doctor follows and taxi reimbursement.
package com.alravo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.alravo.stubserver.StubServer.*;

final class ClinicApi {
    private ClinicApi() {}

    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void routes(final StubServer s) {
        DoctorApi.follow(s, "vdoctor", "doctorId");
        DoctorApi.follow(s, "hospital", "hospitalId");
        s.route("/api/attation/v1/vdoctor/list", r -> o("list", page(r, clinicDoctors(s, DoctorApi.followed(s, r.user(), "vdoctor", "doctors", "doctorId"), r.user()))));
        s.route("/api/attation/v1/hospital/list", r -> o("list", page(r, hospitals(s, DoctorApi.followed(s, r.user(), "hospital", "hospitals", "id"), r.user()))));

        s.route("/api/visit/v1/getCitys4Service", r -> o("cityList", arr(s.cat("cities"))));
        s.routes(r -> o("medicaldeptList", arr(s.cat("depts"))), "/api/visit/v1/medicaldept/list", "/api/visit/v2/medicaldept/list");
        s.route("/api/visit/v1/hospital/list", r -> {
            JSONObject d = doctorList(s, r, new ArrayList<JSONObject>());
            d.remove("doctorList");
            d.put("hospitalList", page(r, hospitals(s, inCity(s, "hospitals", r), r.userOrNull())));
            return d;
        });
        s.routes(r -> doctorList(s, r, inCity(s, "doctors", r)), "/api/visit/v2/doctor/list", "/api/visit/v1/doctor/list");
        s.route("/api/visit/v2/doctor/list/bydept", r -> {
            String dept = "";
            for (JSONObject d : s.cat("depts")) for (Object x : d.getJSONArray("diseaseList"))
                if (r.p("clinicId").equals(((JSONObject) x).getString("id"))) dept = d.getString("id");
            return doctorList(s, r, filter(inCity(s, "doctors", r), "medicaldeptId", dept.isEmpty() ? "-" : dept));
        });
        s.route("/api/visit/v2/doctor/list/bytime", r -> {
            List<JSONObject> l = new ArrayList<JSONObject>();
            String day = r.p("visitTime").replace("-", "");
            for (JSONObject d : inCity(s, "doctors", r)) for (JSONObject v : visits(s, d.getString("doctorId")))
                if ((day.isEmpty() || day.equals(v.getString("visitDate").replace("-", ""))) && !l.contains(d)) l.add(d);
            return doctorList(s, r, l);
        });
        s.route("/api/visit/v1/doctor/list/byhospital", r -> {
            JSONObject h = hospitals(s, java.util.Collections.singletonList(s.catById("hospitals", "id", r.need("hospitalId"))), r.userOrNull()).get(0);
            return o("hospital", h, "doctorList", page(r, clinicDoctors(s, filter(clinic(s), "hospitalId", h.getString("id")), r.userOrNull())));
        });
        s.route("/api/visit/v1/search/keyword", r -> {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (Object w : s.cat.getJSONArray("clinicKeywords")) l.add(o("wordTxt", w));
            return o("keywordsList", page(r, l));
        });
        s.route("/api/visit/v1/search/result", r -> {
            JSONObject d = doctorList(s, r, searchDoctors(s, r));
            d.put("hospitalList", page(r, hospitals(s, searchHospitals(s, r), r.userOrNull())));
            return d;
        });
        s.route("/api/visit/v1/search/result/doctor", r -> doctorList(s, r, searchDoctors(s, r)));
        s.route("/api/visit/v1/search/result/hospital", r -> o("hospitalList", page(r, hospitals(s, searchHospitals(s, r), r.userOrNull()))));
        s.route("/api/visit/v2/doctor/availabletime/list", r -> {
            // Days (yyyyMMdd) within the week on which a clinic doctor of the city has a visit.
            java.util.TreeSet<String> days = new java.util.TreeSet<String>();
            for (JSONObject d : inCity(s, "doctors", r)) for (JSONObject v : visits(s, d.getString("doctorId")))
                if (v.getIntValue("dayOffset") < 7) days.add(v.getString("visitDate").replace("-", ""));
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (String day : days) l.add(o("startTime", day));
            return o("dateList", page(r, l));
        });
        s.route("/api/visit/v2/getDoctorCalendar", r -> {
            JSONObject d = DoctorApi.doctor(s, r.need("doctorId"));
            List<JSONObject> vs = visits(s, d.getString("doctorId"));
            JSONArray cal = new JSONArray();
            String first = "";
            for (int i = 0; i < 14; i++) {
                String ymd = fmt("yyyy-MM-dd", i);
                boolean has = !filter(vs, "visitDate", ymd).isEmpty();
                if (has && first.isEmpty()) first = ymd;
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.add(java.util.Calendar.DAY_OF_MONTH, i);
                cal.add(o("ymd", ymd, "date", fmt("MM-dd", i), "week", WEEK[c.get(java.util.Calendar.DAY_OF_WEEK) - 1], "isVisit", has ? "1" : "0"));
            }
            return o("doctorPhotoURL", d.getString("doctorPhoto"), "doctorInfo", clinicDoctors(s, java.util.Collections.singletonList(d), r.userOrNull()).get(0),
                    "firstVisitDate", first, "firstVisitDateV", first, "calendarList", cal);
        });
        s.route("/api/visit/v2/doctor/detail", r -> o("doctorVisitList", arr(filter(visits(s, r.need("doctorId")), "visitDate", r.p("visitDate")))));
        s.route("/api/visit/v1/order/confirm", r -> o("orderConfirmDetail", confirm(s, visit(s, r.need("visitInfoId")))));
        s.route("/api/visit/v2/order/confirm", r -> {
            JSONObject c = s.catById("visitCodes", "code", r.need("code"));
            JSONObject v = visit(s, c.getString("visitInfoId"));
            return o("orderConfirmDetail", confirm(s, v), "visitInfoId", v.getString("id"), "visitInstanceId", v.getString("id"),
                    "visitDetailId", c.getString("visitDetailId"));
        });
        s.route("/api/visit/v1/appointment/save", r -> {
            JSONObject u = r.phoneUser();
            JSONObject v = visit(s, r.need("visitInfoId"));
            JSONObject slot = null;
            for (Object o : v.getJSONArray("visitDetailList")) {
                JSONObject x = (JSONObject) o;
                if ("1".equals(x.getString("status")) && (r.p("visitDetailId").isEmpty() || r.p("visitDetailId").equals(x.getString("id")))) { slot = x; break; }
            }
            if (slot == null) throw new Fail(ERROR, "该时段已约满");
            for (JSONObject a : appointments(s, u.getString("userId"), true))
                if (v.getString("id").equals(a.getString("visitInfoId"))) throw new Fail(269, "您已预约过该门诊，请勿重复预约");
            JSONObject d = DoctorApi.doctor(s, v.getString("doctorId"));
            JSONObject ap = o("visitInfoId", v.getString("id"), "visitInstanceId", v.getString("id"), "visitDetailId", slot.getString("id"),
                    "userName", r.need("userName"), "birth", r.p("birth"), "gender", r.p("gender"), "mobile", r.p("mobile"), "detail", r.p("detail"),
                    "assign", r.p("assign"), "visitDate", v.getString("visitDate"), "timeType", v.getString("timeSegment"),
                    "startTimeV", v.getString("visitDate") + " " + slot.getString("visitTime"), "useTimeV", slot.getString("visitTime"),
                    "roomAddress", v.getString("roomAddress"), "hospitalAddr", v.getString("hospitalAddress"), "alertInfo", v.getString("alertInfo"),
                    "priceInfo", v.getString("priceInfo"), "amount4pay", v.getString("discountFee"), "status", "1", "isFinished", "0",
                    "isVisitStart", "0", "refund", "0", "code", String.format("%06d", s.random.nextInt(1000000)),
                    "bookTimeV", fmt("yyyy-MM-dd HH:mm", 0), "expireV", fmt("yyyy-MM-dd HH:mm", 1), "confirmTips", "请按时就诊",
                    "hospitalNameBelongs", v.getString("hospitalName"));
            for (String k : new String[]{"doctorId", "doctorName", "doctorStar", "professional", "medicaldeptName", "doctorTags", "doctorPhoto", "hospitalName"})
                ap.put(k, d.getString(k));
            s.add("appointments", "id", u.getString("userId"), ap);
            ap.put("visitInstanceId", ap.getString("id"));
            JSONObject ord = DoctorApi.order(s, u, "visit", ap.getString("id"), "门诊预约-" + d.getString("doctorName"), v.getString("discountFee"));
            ap.put("orderId", ord.getString("orderNo"));
            s.notify(u.getString("userId"), "personal", "预约已提交", "您预约了" + d.getString("doctorName") + "医生的门诊，请尽快支付。", "3", ap.getString("id"));
            return orderData(s, u, ord);
        });
        s.route("/api/visit/v1/order/detail", r -> {
            JSONObject u = r.user();
            String id = r.need("orderId");
            JSONObject ord = s.find("orders", "orderNo", id);
            if (ord == null) ord = s.find("orders", "bizId", id);
            if (ord == null || !u.getString("userId").equals(ord.getString("uid"))) throw new Fail(ERROR, "订单不存在");
            return orderData(s, u, ord);
        });
        s.routes(r -> o("appointmentList", page(r, appointments(s, r.uid(), r.path.endsWith("ing")))),
                "/api/visit/v1/appointment/ing", "/api/visit/v1/appointment/finished");
        s.route("/api/visit/v1/appointment/instance", r -> {
            JSONObject ap = evaluated(s, s.own("appointments", "id", r.need("instanceId"), r.uid()));
            JSONObject h = s.catOrNull("hospitals", "id", String.valueOf(visit(s, ap.getString("visitInfoId")).getString("hospitalId")));
            JSONObject x = new JSONObject(new java.util.LinkedHashMap<String, Object>(ap));
            x.put("expenseTitle", "打车报销");
            x.put("expenseContent", "就诊后可上传打车票据申请报销");
            x.put("expenseExplain", s.url() + "/wap/share/user/expense/explain");
            x.put("expenseEntrance", "1");
            if (h != null) {
                x.put("expenseHospitalName", h.getString("hospitalName"));
                x.put("expenseHospitalAddress", h.getString("hospitalAddress"));
                x.put("expenseLatitude", h.getString("latitude"));
                x.put("expenseLongitude", h.getString("longitude"));
            }
            return o("appointmentInstance", x);
        });

        // ---- taxi reimbursement of a visit
        s.route("/api/expense/v1/apply/detail", r -> {
            JSONObject e = expense(s, r);
            List<JSONObject> att = filter(new ArrayList<JSONObject>(s.coll("expenseFiles")), "instanceId", e.getString("instanceId"));
            return o("expense", e, "template", s.cat.getJSONArray("expenseTemplates"), "attachments", arr(att),
                    "explain", s.url() + "/wap/share/user/expense/explain");
        });
        s.route("/api/expense/v1/attachment/upload", r -> {
            JSONObject e = expense(s, r);
            JSONArray out = new JSONArray();
            for (Part f : r.files(null))
                out.add(s.add("expenseFiles", "id", r.uid(), o("instanceId", e.getString("instanceId"), "ossPath", s.saveFile(f))));
            return o("attachment", out);
        });
        s.route("/api/expense/v1/attachment/delete", r -> {
            s.coll("expenseFiles").remove(s.own("expenseFiles", "id", r.need("id"), r.uid()));
            return null;
        });
        s.route("/api/expense/v1/apply/submit", r -> {
            JSONObject e = expense(s, r);
            if (filter(new ArrayList<JSONObject>(s.coll("expenseFiles")), "instanceId", e.getString("instanceId")).isEmpty())
                throw new Fail(ERROR, "请先上传票据");
            e.put("status", 2);
            e.put("statusDesc", "审核中");
            e.put("reUpload", "0");
            return null;
        });
        s.route("/api/expense/v1/apply/again", r -> {
            JSONObject e = expense(s, r);
            e.put("status", 1);
            e.put("statusDesc", "待上传");
            e.put("reUpload", "1");
            return null;
        });
    }

    /** The reimbursement record of a visit of the user (created on first use). */
    static JSONObject expense(StubServer s, Req r) {
        JSONObject ap = s.own("appointments", "id", r.need("instanceId"), r.uid());
        JSONObject e = s.find("expenses", "instanceId", ap.getString("id"));
        if (e == null) {
            e = o("instanceId", ap.getString("id"), "refundAmount", "0.00", "conclusion", "", "reUpload", "1", "status", 1, "statusDesc", "待上传");
            s.add("expenses", "expenseId", r.uid(), e);
        }
        return e;
    }

    static List<JSONObject> clinic(StubServer s) { return filter(s.cat("doctors"), "clinic", "1"); }

    static List<JSONObject> inCity(StubServer s, String key, Req r) {
        List<JSONObject> l = "doctors".equals(key) ? clinic(s) : s.cat(key);
        // No city given: the operator's first city; "0": all cities.
        String city = r.p("cityIndex").isEmpty() ? s.cat("cities").get(0).getString("cityId") : r.p("cityIndex");
        return city.equals("0") ? l : filter(l, "cityIndex", city);
    }

    static List<JSONObject> searchDoctors(StubServer s, Req r) {
        return search(inCity(s, "doctors", r), r.p("keyword"), "doctorName", "hospitalName", "medicaldeptName", "doctorTags");
    }

    static List<JSONObject> searchHospitals(StubServer s, Req r) {
        return search(inCity(s, "hospitals", r), r.p("keyword"), "hospitalName", "hospitalAddress");
    }

    static JSONObject doctorList(StubServer s, Req r, List<JSONObject> l) {
        JSONObject city = s.catOrNull("cities", "cityId", r.p("cityIndex"));
        if (city == null) city = s.cat("cities").get(0);
        return o("doctorList", page(r, clinicDoctors(s, l, r.userOrNull())), "cityName", city.getString("cityName"), "cityIndex", city.getString("cityId"));
    }

    /** Clinic doctor rows (DocClinicEntity) with their next visit days and the clinic follow flag. */
    static List<JSONObject> clinicDoctors(StubServer s, List<JSONObject> l, JSONObject u) {
        List<String> fol = u == null ? new ArrayList<String>() : DoctorApi.followedIds(s, u, "vdoctor");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject d : l) {
            JSONObject c = DoctorApi.card(s, d, null);
            c.put("isFollow", fol.contains(d.getString("doctorId")) ? "1" : "0");
            c.put("id", d.getString("doctorId"));
            // The coming week, one entry a day, available where a visit still has free slots.
            JSONArray times = new JSONArray();
            List<JSONObject> vs = visits(s, d.getString("doctorId"));
            for (int i = 0; i < 7; i++) {
                boolean free = false;
                for (JSONObject v : filter(vs, "visitDate", fmt("yyyy-MM-dd", i))) free |= !"3".equals(v.getString("visitState"));
                times.add(o("visitDate", fmt("MM-dd", i), "startTime", fmt("yyyy-MM-dd", i), "available", free ? "1" : "0", "doctorId", d.getString("doctorId")));
            }
            c.put("visitDate", times);
            c.put("isCalendarShow", vs.isEmpty() ? 0 : 1);
            out.add(c);
        }
        return out;
    }

    static List<JSONObject> hospitals(StubServer s, List<JSONObject> l, JSONObject u) {
        List<String> fol = u == null ? new ArrayList<String>() : DoctorApi.followedIds(s, u, "hospital");
        for (JSONObject h : l) h.put("isFollow", fol.contains(h.getString("id")) ? "1" : "0");
        return l;
    }

    /** A doctor's visits over the next two weeks (from the catalogue's day offsets), slots marked booked. */
    static List<JSONObject> visits(StubServer s, String doctorId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject v : filter(s.cat("visits"), "doctorId", doctorId)) out.add(expand(s, v));
        return out;
    }

    static JSONObject visit(StubServer s, String id) { return expand(s, s.catById("visits", "id", id)); }

    static JSONObject expand(StubServer s, JSONObject v) {
        JSONObject h = s.catById("hospitals", "id", v.getString("hospitalId"));
        v.put("visitDate", fmt("yyyy-MM-dd", v.getIntValue("dayOffset")));
        v.put("hospitalName", h.getString("hospitalName"));
        v.put("hospitalAddress", h.getString("hospitalAddress"));
        v.put("distance", h.getString("distance"));
        v.put("latitude", h.getDouble("latitude"));
        v.put("longitude", h.getDouble("longitude"));
        v.put("infoUrl", s.url() + "/wap/share/user/visit/info/" + v.getString("id"));
        v.put("hospitalInfoURL", s.url() + "/wap/share/user/hospital/" + h.getString("id"));
        JSONArray slots = new JSONArray();
        int free = 0;
        JSONArray times = (JSONArray) v.remove("slots");
        for (int i = 0; times != null && i < times.size(); i++) {
            String id = v.getString("id") + "-" + (i + 1);
            boolean booked = false;
            synchronized (s.coll("appointments")) {
                for (JSONObject a : s.coll("appointments")) booked |= id.equals(a.getString("visitDetailId")) && !"13".equals(a.getString("status"));
            }
            if (!booked) free++;
            slots.add(o("id", id, "visitTime", times.getString(i), "visitTimeV", times.getString(i), "status", booked ? "2" : "1"));
        }
        v.put("visitDetailList", slots);
        if (!"2".equals(v.getString("visitState"))) v.put("visitState", free > 0 ? "1" : "3");
        v.put("status", v.getString("visitState"));
        return v;
    }

    static JSONObject confirm(StubServer s, JSONObject v) {
        JSONObject d = DoctorApi.doctor(s, v.getString("doctorId"));
        return o("doctorId", d.getString("doctorId"), "visitDate", v.getString("visitDate"), "timeType", v.getString("timeSegment"),
                "hospitalId", v.getString("hospitalId"), "hospitalName", v.getString("hospitalName"), "hospitalAddress", v.getString("hospitalAddress"),
                "roomAddress", v.getString("roomAddress"), "doctorName", d.getString("doctorName"), "professional", d.getString("professional"),
                "price", v.getString("discountFee"), "useTime", v.getString("showTimeV"), "doctorDepartment", d.getString("medicaldeptName"),
                "doctorHospital", d.getString("hospitalName"), "agreement", "预约须知：请按时就诊，迟到视为爽约。", "agreementUrl", s.url() + "/wap/share/user/visit/agreement",
                "priceInfo", v.getString("priceInfo"), "need2Pay", "0.00".equals(v.getString("discountFee")) ? "0" : "1",
                "conditionList", s.cat.getJSONArray("cancelRules"));
    }

    /** The booking answer read by JavaHttpJsonUtile.OrderSave (times in epoch millis). */
    static JSONObject orderData(StubServer s, JSONObject u, JSONObject ord) {
        long created = System.currentTimeMillis();
        try { created = new java.text.SimpleDateFormat("yyyyMMddHHmmss").parse(ord.getString("createTime")).getTime(); } catch (Exception ignored) { }
        JSONObject a = DoctorApi.orderAnswer(s, u, ord);
        a.put("sysTime", String.valueOf(System.currentTimeMillis()));
        a.put("deadline", String.valueOf(created + 30 * 60 * 1000L));
        a.put("detail", new JSONArray(java.util.Collections.<Object>singletonList(o("orderNo", ord.getString("orderNo"),
                "productPayPrice", ord.getString("amount"), "productName", ord.getString("orderName")))));
        return a;
    }

    /** A visited appointment (status 3, to rate) becomes completed (6) once the user has rated it. */
    static JSONObject evaluated(StubServer s, JSONObject ap) {
        if ("3".equals(ap.getString("status")))
            for (JSONObject e : filter(new ArrayList<JSONObject>(s.coll("evaluations")), "questionId", ap.getString("id")))
                if ("2".equals(e.getString("evaluateType"))) ap.put("status", "6");
        return ap;
    }

    /** The user's appointments: current ones (waiting / booked) or the others. */
    static List<JSONObject> appointments(StubServer s, String uid, boolean current) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject a : s.mine("appointments", uid)) {
            boolean cur = java.util.Arrays.asList("1", "2", "3", "4", "5", "7", "8", "10", "11").contains(evaluated(s, a).getString("status"));
            if (cur == current) l.add(a);
        }
        return l;
    }
}
