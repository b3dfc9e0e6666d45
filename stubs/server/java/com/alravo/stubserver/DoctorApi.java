// Stand-in server routes: home page, search, consult doctors (detail, follow, reviews, encouragement),
// doctor articles, questions and their threads, orders / coupons / payment (always left unpaid),
// and the family-doctor packages.
package com.alravo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.alravo.stubserver.StubServer.*;

/**
 * Registers in-memory routes for the home page and search, doctor cards and details, follows,
 * reviews and encouragements, questions with their message threads, orders with coupon pricing,
 * and family-doctor contracts. On registration, each catalogue question becomes a public thread
 * (uid "0") in the questions collection, and its detail rows go into qdetail. Orders are created
 * with payStatus "0", and nothing here sets it to "1". prepay throws for wallet payment and only
 * copies the order for the other pay types, so service/question/get answers an error for orders
 * made by these routes.
 */
final class DoctorApi {
    private DoctorApi() {}

    static void routes(final StubServer s) {
        // sample answered questions from the catalogue are public threads
        for (JSONObject q : s.cat("questions")) {
            JSONArray det = (JSONArray) q.remove("detail");
            q.put("uid", "0");
            q.put("regUid", "0");
            s.coll("questions").add(q);
            for (int i = 0; det != null && i < det.size(); i++) {
                JSONObject d = det.getJSONObject(i);
                d.put("questionId", q.getString("id"));
                s.add("qdetail", "id", null, d);
            }
        }

        // ---- home & search
        s.route("/api/question/v2/home", r -> o("wordlist", s.cat.getJSONArray("hotWords"), "banner", arr(s.cat("banners")),
                "starlist", arr(cards(s, filter(s.cat("doctors"), "star", "1"), r.userOrNull()))));
        s.route("/api/question/v1/getHotWords", r -> o("hot", join(s.cat.getJSONArray("hotWords"), "~")));
        s.route("/api/question/v1/search", r -> {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject q : search(s.coll("questions"), r.p("q"), "questionText", "doctorName", "medicaldeptName"))
                if (q.getIntValue("state") == 4) l.add(o("questionId", q.getString("id"), "questionText", q.getString("questionText"),
                        "doctorName", q.getString("doctorName"), "doctorPhoto", q.getString("doctorPhoto"), "professional", q.getString("professional"),
                        "submitTime", q.getString("submitTime"), "doctorStar", q.getString("doctorStar"),
                        "medicaldeptName", q.getString("medicaldeptName"), "hospitalName", q.getString("hospitalName")));
            return o("keyword", r.p("q"), "list", page(r, l));
        });
        s.route("/api/finddoctor/v1/list", r -> {
            List<JSONObject> l = search(s.cat("doctors"), r.p("q"), "doctorName", "doctorTags", "hospitalName", "medicaldeptName");
            String dept = r.p("medicaldept");
            if (!dept.isEmpty() && !dept.equals("0") && !dept.equals("3")) {
                List<JSONObject> f = filter(l, "medicaldeptId", dept);
                l = f.isEmpty() ? filter(l, "medicaldeptName", dept) : f;
            }
            // orderType 2 sorts by intelligentType: 1 most answers, 2 best rated, 3 fastest reply
            if ("2".equals(r.p("orderType")) && "1".equals(r.p("intelligentType"))) sort(l, "serverNum", true);
            else if ("2".equals(r.p("orderType")) && "2".equals(r.p("intelligentType"))) sort(l, "doctorStar", true);
            else if ("2".equals(r.p("orderType")) && "3".equals(r.p("intelligentType"))) sort(l, "buyCount", true);
            return o("doctorlist", page(r, cards(s, l, r.userOrNull())));
        });
        s.route("/api/question/v2/clinic/list", r -> o("list", page(r, cards(s, filter(s.cat("doctors"), "duty", "1"), r.userOrNull()))));
        s.route("/api/personaldoctor/v1/doctor/list", r -> o("pdoctorlist", page(r, cards(s, s.cat("doctors"), r.userOrNull()))));

        // ---- doctor detail, follow, reviews, encouragement
        s.routes(r -> doctorDetail(s, r), "/api/question/v2/doctor/detail", "/api/doctor/v1/detail", "/api/personaldoctor/v1/doctor/detail");
        follow(s, "qdoctor", "doctorId");
        s.route("/api/attation/v1/qdoctor/list", r -> o("list", page(r, cards(s, followed(s, r.user(), "qdoctor", "doctors", "doctorId"), r.user()))));
        s.route("/api/community/v1/collect/add", r -> {
            JSONObject u = r.user();
            if (s.find("collects", "key", u.getString("userId") + ":" + r.p("type") + ":" + r.need("bussinessId")) == null)
                s.add("collects", "id", u.getString("userId"), o("key", u.getString("userId") + ":" + r.p("type") + ":" + r.p("bussinessId"),
                        "type", r.p("type"), "bussinessId", r.p("bussinessId")));
            return null;
        });
        s.route("/api/community/v1/collect/cancel", r -> {
            JSONObject u = r.user();
            s.coll("collects").remove(s.find("collects", "key", u.getString("userId") + ":" + r.p("type") + ":" + r.need("bussinessId")));
            return null;
        });
        s.route("/api/evaluate/v1/add", r -> o("doctor", card(s, doctor(s, r.need("doctorId")), r.userOrNull()),
                "template", s.cat.getJSONArray("evaluateTemplates")));
        s.route("/api/evaluate/v1/list", r -> {
            List<JSONObject> all = evaluations(s, r.need("doctorId"), r.p("evaluateType"));
            List<JSONObject> group = new ArrayList<JSONObject>();
            group.add(o("evaluateLevel", "0", "evaluateContent", "全部", "cnt", String.valueOf(all.size())));
            for (JSONObject lv : s.cat("evaluateLevels")) {
                lv.put("cnt", String.valueOf(filter(all, "evaluateLevel", lv.getString("evaluateLevel")).size()));
                group.add(lv);
            }
            String level = r.p("evaluateLevel");
            return o("evaluate", page(r, "0".equals(level) ? all : filter(all, "evaluateLevel", level)), "group", arr(group));
        });
        s.route("/api/evaluate/v1/save", r -> {
            JSONObject u = r.user();
            String level = r.p("evaluateLevel").isEmpty() ? "1" : r.p("evaluateLevel");
            JSONObject lv = s.catOrNull("evaluateLevels", "evaluateLevel", level);
            JSONArray tags = new JSONArray();
            for (String t : r.p("tagId").split(","))
                for (Object tpl : s.cat.getJSONArray("evaluateTemplates"))
                    for (Object c : ((JSONObject) tpl).getJSONArray("children"))
                        if (((JSONObject) c).getString("id").equals(t)) tags.add(o("tagId", t, "tagContent", ((JSONObject) c).getString("tagText")));
            s.add("evaluations", "id", u.getString("userId"), o("doctorId", r.need("doctorId"), "evaluateType", r.p("evaluateType"),
                    "questionId", r.p("questionId"), "content", r.p("content"), "evaluateLevel", level,
                    "evaluateContent", lv == null ? "" : lv.getString("evaluateContent"), "evaluatetime", fmt("yyyy-MM-dd", 0),
                    "userName", u.getString("userName"), "tags", tags));
            JSONObject q = s.find("questions", "id", r.p("questionId"));
            if (q != null) q.put("isEvaluate", "1");
            AccountApi.sunny(s, u, "评价医生", 2);
            return o("tips", "感谢您的评价", "provideCoupon", "0");
        });
        s.route("/api/mind/v1/add", r -> {
            String id = r.need("doctorId");
            return o("doctor", card(s, doctor(s, id), r.userOrNull()), "template", s.cat.getJSONArray("mindTemplates"),
                    "mind", page(r, minds(s, id)));
        });
        s.route("/api/mind/v1/list", r -> o("mind", page(r, minds(s, r.need("doctorId")))));
        s.route("/api/mind/v1/save", r -> {
            JSONObject u = r.phoneUser();
            JSONObject tpl = s.catById("mindTemplates", "id", r.need("mindId"));
            JSONObject d = doctor(s, r.need("doctorId"));
            JSONObject m = s.add("minds", "id", u.getString("userId"), o("doctorId", d.getString("doctorId"), "questionId", r.p("questionId"),
                    "content", r.p("content").isEmpty() ? tpl.getString("mindDesc") : r.p("content"), "price", tpl.getString("price"),
                    "userName", u.getString("userName"), "userPhoto", u.getString("userPhoto"), "evaluatetime", fmt("yyyy-MM-dd", 0)));
            JSONObject q = s.find("questions", "id", r.p("questionId"));
            if (q != null) q.put("minded", "1");
            return orderAnswer(s, u, order(s, u, "mind", m.getString("id"), "送心意-" + tpl.getString("mindName"), tpl.getString("price")))
                    .fluentPut("detail", new JSONArray(Collections.<Object>singletonList(o("productName", tpl.getString("mindName"), "productPrice", tpl.getString("price")))));
        });
        s.route("/api/doctorsay/v1/list", r -> o("list", page(r, s.cat("doctorSay"))));
        s.route("/api/doctorsay/v1/detail", r -> o("detail", s.catById("doctorSay", "id", r.need("id"))));

        // ---- questions
        s.route("/api/product/v1/choose/list", r -> {
            r.user();
            String text = r.p("questionText");
            JSONObject dept = s.cat("depts").get(0);
            for (JSONObject d : s.cat("depts")) {
                if (text.contains(d.getString("medicaldeptName").replace("科", ""))) dept = d;
                for (Object dis : d.getJSONArray("diseaseList")) if (text.contains(((JSONObject) dis).getString("diseaseName"))) dept = d;
            }
            List<JSONObject> product = new ArrayList<JSONObject>();
            for (JSONObject d : filter(s.cat("doctors"), "medicaldeptId", dept.getString("id")))
                if (!d.getString("doctorId").equals(r.p("excludeDoctorId"))) product.add(card(s, d, null));
            List<JSONObject> depts = new ArrayList<JSONObject>();
            for (JSONObject d : s.cat("depts")) depts.add(o("id", d.getString("id"), "medicaldeptName", d.getString("medicaldeptName")));
            return o("deptId", dept.getString("id"), "defaultSys", s.cat.getJSONObject("freeDoctor"), "product", arr(product), "dept", arr(depts));
        });
        s.route("/api/question/v1/submit", r -> {
            JSONObject u = r.phoneUser();
            String text = r.need("questionText");
            List<String> services = new ArrayList<String>();
            for (String id : r.p("serviceId").split(",")) if (!id.trim().isEmpty()) services.add(id.trim());
            JSONObject doc = null;
            if (!services.isEmpty()) doc = doctorOfService(s, services.get(0));
            JSONObject dept = s.catOrNull("depts", "id", r.p("deptId"));
            JSONObject ehr = s.find("patients", "id", r.p("ehrId"));
            JSONObject q = newQuestion(s, u, text, doc, dept == null ? "" : dept.getString("id"), ehr);
            q.put("serviceIds", String.join(",", services));
            q.put("free", services.isEmpty() ? "1" : "0");
            q.put("state", services.isEmpty() ? 1 : 0);
            JSONArray att = new JSONArray();
            for (Part f : r.files(null)) att.add(o("ossURL", s.saveFile(f), "uploadTime", now()));
            q.put("attachments", att);
            s.add("qdetail", "id", u.getString("userId"), o("questionId", q.getString("id"), "datatype", "1", "textData", text,
                    "userType", "1", "submitTime", now(), "regTime", stamp(), "attachments", att));
            s.notify(u.getString("userId"), "personal", "提问成功", "您的问题已提交，医生将尽快回复。", "0", q.getString("id"));
            return o("questionId", q.getString("id"));
        });
        s.route("/api/question/v1/detail", r -> {
            JSONObject u = r.userOrNull();
            JSONObject q = s.find("questions", "id", r.need("questionId"));
            if (q == null) throw new Fail(ERROR, "问题不存在");
            if (!"0".equals(q.getString("uid")) && (u == null || !u.getString("userId").equals(q.getString("uid"))))
                throw u == null ? new Fail(NOT_LOGGED_IN, "请先登录") : new Fail(ERROR, "无权查看该问题");
            List<JSONObject> det = filter(new ArrayList<JSONObject>(s.coll("qdetail")), "questionId", q.getString("id"));
            // operType 1 asks for the rows after the timestamp (a row's regTime), 2 for those before it;
            // no timestamp, or "0", asks for the whole thread.
            String since = r.p("timestamp");
            if (!since.isEmpty() && !"0".equals(since)) {
                List<JSONObject> page = new ArrayList<JSONObject>();
                for (JSONObject d : det) {
                    int order = d.getString("regTime").compareTo(since);
                    if ("2".equals(r.p("operType")) ? order < 0 : order > 0) page.add(d);
                }
                det = page;
            }
            q.put("userUnreadCount", "0");
            boolean finished = q.getIntValue("state") == 4;
            return o("question", q, "detail", arr(det), "shareURL", s.url() + "/wap/share/question/" + q.getString("id"),
                    "badEvaluaded", 0, "floatTips", "", "boxTips", finished ? "本次咨询已结束" : "",
                    "limitTips", "", "enabledQuestion", finished ? "0" : "1", "minded", q.containsKey("minded") ? "1" : "0",
                    "opened", finished ? "0" : "1");
        });
        s.route("/api/question/v1/msg/send", r -> {
            JSONObject u = r.user();
            JSONObject q = s.own("questions", "id", r.need("questionId"), u.getString("userId"));
            if (q.getIntValue("state") == 4) throw new Fail(ERROR, "咨询已结束");
            if (q.getIntValue("state") == 0) throw new Fail(ERROR, "请先完成支付");
            JSONArray att = new JSONArray();
            for (Part f : r.files(null)) att.add(o("ossURL", s.saveFile(f), "duration", r.p("duration"), "uploadTime", now()));
            s.add("qdetail", "id", u.getString("userId"), o("questionId", q.getString("id"), "datatype", r.p("datatype").isEmpty() ? "1" : r.p("datatype"),
                    "textData", r.p("textData"), "userType", "1", "submitTime", now(), "regTime", stamp(), "attachments", att));
            q.put("interactiveCurrnum", q.getIntValue("interactiveCurrnum") + 1);
            q.put("lastSendTime", now());
            q.put("lastUserType", "1");
            return null;
        });
        s.route("/api/question/v1/dept/update", r -> {
            JSONObject q = s.own("questions", "id", r.need("questionId"), r.uid());
            JSONObject d = s.catById("depts", "id", r.need("deptId"));
            q.put("deptId", d.getString("id"));
            q.put("medicaldeptName", d.getString("medicaldeptName"));
            return null;
        });
        s.routes(r -> o("list", page(r, questions(s, r.uid(), false))), "/api/question/v1/proccessing/list", "/api/question/v2/proccessing/list");
        s.routes(r -> o("list", page(r, questions(s, r.uid(), true))), "/api/question/v1/finish/list", "/api/question/v2/finish/list");
        s.route("/api/question/v1/pdoctor/list", r -> o("list", page(r, filter(questions(s, r.uid(), null), "questionType", "2"))));
        s.route("/api/question/v2/followup/submit", r -> {
            JSONObject u = r.phoneUser();
            JSONObject rec = s.own("records", "instanceId", r.need("instanceId"), u.getString("userId"));
            JSONObject doc = s.catOrNull("doctors", "doctorId", rec.getString("doctorId"));
            JSONObject q = newQuestion(s, u, "复诊随访：" + rec.getString("patientDiseaseName"), doc,
                    doc == null ? "" : doc.getString("medicaldeptId"), null);
            q.put("state", 1);
            q.put("questionType", "3");
            return o("questionId", q.getString("id"));
        });

        // ---- orders, coupons, payment (payment always answers unpaid)
        s.route("/api/question/v1/order/create", r -> {
            JSONObject u = r.phoneUser();
            JSONObject q = s.own("questions", "id", r.need("questionId"), u.getString("userId"));
            BigDecimal sum = BigDecimal.ZERO;
            JSONArray detail = new JSONArray();
            for (String id : q.getString("serviceIds").split(",")) {
                if (id.isEmpty()) continue;
                JSONObject sv = service(s, id);
                sum = sum.add(new BigDecimal(sv.getString("discountPrice")));
                detail.add(o("productName", sv.getString("serviceName"), "productPrice", sv.getString("discountPrice")));
            }
            JSONObject ord = order(s, u, "question", q.getString("id"), "图文咨询", sum.toPlainString());
            return orderAnswer(s, u, ord).fluentPut("detail", detail);
        });
        s.route("/api/product/v1/order/create", r -> {
            JSONObject u = r.phoneUser();
            JSONObject sv = service(s, r.need("serviceId"));
            JSONObject ord = order(s, u, "product", sv.getString("id"), sv.getString("serviceName"), sv.getString("discountPrice"));
            return orderAnswer(s, u, ord).fluentPut("detail", new JSONArray(Collections.<Object>singletonList(
                    o("productName", sv.getString("serviceName"), "productPrice", sv.getString("discountPrice")))));
        });
        s.route("/api/order/v1/calculate", r -> {
            JSONObject u = r.phoneUser();
            JSONObject ord = s.own("orders", "orderNo", r.need("orderNo"), u.getString("userId"));
            return o("order", price(s, u, ord, r.p("couponId")));
        });
        s.route("/api/order/v1/pay", r -> {
            JSONObject u = r.phoneUser();
            JSONObject ord = s.own("orders", "orderNo", r.need("orderNo"), u.getString("userId"));
            if ("2".equals(ord.getString("orderStatus"))) throw new Fail(ERROR, "订单已取消");
            price(s, u, ord, r.p("couponId"));
            ord.put("payType", r.p("payType"));
            return prepay(s, ord, r.p("payType"));
        });
        s.route("/api/order/v1/cancel", r -> {
            JSONObject ord = s.own("orders", "orderNo", r.need("orderNo"), r.uid());
            ord.put("orderStatus", "2");
            if ("visit".equals(ord.getString("bizType"))) {
                JSONObject ap = s.find("appointments", "id", ord.getString("bizId"));
                if (ap != null) { ap.put("status", "13"); ap.put("cancelTimeV", fmt("yyyy-MM-dd HH:mm", 0)); }
            }
            return null;
        });

        // ---- family doctor
        s.route("/api/doctor/family/v1/package/list", r -> o("banner", arr(filter(s.cat("banners"), "family", "1")), "personal", arr(s.cat("familyDoctors"))));
        s.route("/api/doctor/family/v1/package/detail", r -> o("personal", s.catById("familyDoctors", "id", r.need("personalDoctorId")),
                "protocolUrl", s.url() + "/wap/share/user/family/protocol"));
        s.route("/api/doctor/family/v1/region/list", r -> o("list", arr(s.cat("regions"))));
        s.route("/api/doctor/family/v1/community/list", r -> o("list", arr(filter(s.cat("communities"), "regionCode", r.p("regionCode")))));
        s.route("/api/doctor/family/v1/contract/complete", r -> {
            JSONObject u = r.phoneUser();
            JSONObject c = s.catById("communities", "communityCode", r.need("contractCommunityCode"));
            JSONObject k = s.add("contracts", "contractId", u.getString("userId"), o("community", c.getString("community"),
                    "userName", r.need("userName"), "userCardNo", r.p("userCardNo"), "userPhone", r.p("userPhone"),
                    "userAddress", r.p("userAddress"), "contractStatus", "0", "contractStatusDesc", "待支付",
                    "serviceBeginTime", now(), "serviceEndTime", fmt("yyyyMMddHHmmss", 365)));
            return o("contractId", k.getString("contractId"));
        });
        s.route("/api/doctor/family/v1/service/calculate", r -> {
            JSONObject u = r.phoneUser();
            JSONObject fd = s.catById("familyDoctors", "id", r.need("personalDoctorId"));
            JSONObject pk = null;
            for (Object p : fd.getJSONArray("packageList")) if (((JSONObject) p).getString("serviceId").equals(r.p("serviceId"))) pk = (JSONObject) p;
            if (pk == null) pk = fd.getJSONArray("packageList").getJSONObject(0);
            JSONObject ord = o("uid", u.getString("userId"), "amount", pk.getString("discountPrice"), "callbackClassId", "family",
                    "bizId", pk.getString("serviceId"));
            price(s, u, ord, r.p("couponId"));
            JSONObject sv = o("serviceId", pk.getString("serviceId"), "serviceName", pk.getString("packageName"), "imgUrl", pk.getString("imageUrl"),
                    "serviceDesc", fd.getString("pDoctorDesc"), "price", pk.getString("price"), "discountPrice", pk.getString("discountPrice"),
                    "servicePeriod", pk.getString("servicePeriod"), "unitType", "月", "isTimelimit", pk.getString("isTimelimit"), "endDate", fmt("yyyy-MM-dd", 365));
            return o("walletAvailableBlance", u.getString("walletBalance"), "availableCouponTotal", String.valueOf(MeApi.coupons(s, u, "available").size()),
                    "serviceList", new JSONArray(Collections.<Object>singletonList(sv)), "order", ord);
        });
        s.route("/api/doctor/family/v1/service/pay", r -> {
            JSONObject u = r.phoneUser();
            JSONObject k = s.own("contracts", "contractId", r.need("contractId"), u.getString("userId"));
            k.put("serviceId", r.p("serviceId"));
            JSONObject ord = o("uid", u.getString("userId"), "bizId", k.getString("contractId"), "orderNo", "NO" + now() + s.newId(),
                    "payAmount", service(s, r.p("serviceId")).getString("discountPrice"), "notifyURL", s.url() + "/api/pay/notify/v1/alipay");
            return prepay(s, ord, r.p("payType"));
        });
        s.route("/api/doctor/family/v1/service/list", r -> o("serviceList", page(r, contracts(s, r.uid()))));
        s.route("/api/doctor/family/v1/service/detail", r -> {
            for (JSONObject k : contracts(s, r.uid())) if (k.getString("contractId").equals(r.need("contractId")))
                return o("agreement", s.url() + "/wap/share/user/family/protocol", "detail", k);
            throw new Fail(ERROR, "签约不存在");
        });
        s.route("/api/doctor/family/v1/service/question/get", r -> {
            JSONObject ord = s.find("orders", "bizId", r.need("bizId"));
            if (ord == null || !"1".equals(ord.getString("payStatus"))) throw new Fail(ERROR, "订单未支付");
            return o("questionId", ord.getString("questionId"));
        });
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject doctor(StubServer s, String id) { return s.catById("doctors", "doctorId", id); }

    /** A doctor card: the catalogue doctor without its service list, with the user's follow flag. */
    static JSONObject card(StubServer s, JSONObject d, JSONObject u) {
        JSONObject c = new JSONObject(new java.util.LinkedHashMap<String, Object>(d));
        JSONArray sv = (JSONArray) c.remove("services");
        if (sv != null && !sv.isEmpty()) c.put("serviceId", sv.getJSONObject(0).getString("id"));
        c.put("isFollow", u != null && followedIds(s, u, "qdoctor").contains(d.getString("doctorId")) ? "1" : "0");
        return c;
    }

    static List<JSONObject> cards(StubServer s, List<JSONObject> l, JSONObject u) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject d : l) out.add(card(s, d, u));
        return out;
    }

    static Object doctorDetail(StubServer s, Req r) {
        JSONObject u = r.userOrNull();
        JSONObject d = doctor(s, r.need("doctorId"));
        JSONObject c = card(s, d, u);
        c.put("doctorAttention", String.valueOf(s.cat.getJSONObject("followBase").getIntValue(d.getString("doctorId")) + followers(s, "qdoctor", d.getString("doctorId"))));
        JSONArray services = d.getJSONArray("services");
        JSONObject service = services.isEmpty() ? new JSONObject() : services.getJSONObject(0);
        for (Object o : services) if (((JSONObject) o).getString("id").equals(r.p("serviceId"))) service = (JSONObject) o;
        List<JSONObject> ev = evaluations(s, d.getString("doctorId"), "");
        List<JSONObject> mi = minds(s, d.getString("doctorId"));
        return o("doctor", c, "service", service, "servicelist", services,
                "comment", o("totalRow", ev.size(), "gridModel", arr(ev.subList(0, Math.min(3, ev.size())))),
                "mind", o("totalRow", mi.size(), "gridModel", arr(mi.subList(0, Math.min(5, mi.size())))));
    }

    static List<JSONObject> evaluations(StubServer s, String doctorId, String type) {
        List<JSONObject> l = new ArrayList<JSONObject>(s.coll("evaluations"));
        Collections.reverse(l);
        l.addAll(s.cat("evaluations"));
        return filter(filter(l, "doctorId", doctorId), "evaluateType", type);
    }

    /** Encouragements shown on a doctor's wall: catalogue ones and paid ones. */
    static List<JSONObject> minds(StubServer s, String doctorId) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject m : filter(new ArrayList<JSONObject>(s.coll("minds")), "doctorId", doctorId)) if ("1".equals(m.getString("paid"))) l.add(m);
        l.addAll(filter(s.cat("minds"), "doctorId", doctorId));
        return l;
    }

    /** follow / cancel routes of one kind ("qdoctor", "vdoctor", "hospital"), keyed by the request field. */
    static void follow(final StubServer s, final String kind, final String field) {
        s.route("/api/attation/v1/" + kind, r -> {
            String uid = r.uid(), id = r.need(field);
            if (s.find("follows", "key", uid + ":" + kind + ":" + id) == null)
                s.add("follows", "id", uid, o("key", uid + ":" + kind + ":" + id, "kind", kind, "targetId", id));
            return null;
        });
        s.route("/api/attation/v1/" + kind + "/cancel", r -> {
            s.coll("follows").remove(s.find("follows", "key", r.uid() + ":" + kind + ":" + r.need(field)));
            return null;
        });
    }

    static List<String> followedIds(StubServer s, JSONObject u, String kind) {
        List<String> l = new ArrayList<String>();
        for (JSONObject f : s.mine("follows", u.getString("userId"))) if (kind.equals(f.getString("kind"))) l.add(f.getString("targetId"));
        return l;
    }

    static int followers(StubServer s, String kind, String id) {
        int n = 0;
        synchronized (s.coll("follows")) { for (JSONObject f : s.coll("follows")) if (kind.equals(f.getString("kind")) && id.equals(f.getString("targetId"))) n++; }
        return n;
    }

    /** The catalogue objects (catKey, idField) the user follows with this kind, latest first. */
    static List<JSONObject> followed(StubServer s, JSONObject u, String kind, String catKey, String idField) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (String id : followedIds(s, u, kind)) {
            JSONObject x = s.catOrNull(catKey, idField, id);
            if (x != null) l.add(x);
        }
        return l;
    }

    /** Wallet pay answers unpaid; WeChat / Alipay get the unpaid order to hand to the payment app (whose stand-in never pays). */
    static JSONObject prepay(StubServer s, JSONObject ord, String payType) {
        if (!"2".equals(payType) && !"3".equals(payType)) throw new Fail(ERROR, "支付未完成，订单未支付");
        JSONObject o = new JSONObject(new java.util.LinkedHashMap<String, Object>(ord));
        o.put("wxPrepayId", "wx" + ord.getString("orderNo"));
        o.put("pkey", java.util.Base64.getEncoder().encodeToString("standin-app#!standin-key#!standin-mch".getBytes()));
        return o("order", o);
    }

    static JSONObject service(StubServer s, String id) {
        for (JSONObject f : s.cat("familyDoctors")) for (Object p : f.getJSONArray("packageList"))
            if (((JSONObject) p).getString("serviceId").equals(id)) return (JSONObject) p;
        for (JSONObject d : s.cat("doctors")) for (Object o : d.getJSONArray("services")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw new Fail(ERROR, "服务不存在");
    }

    static JSONObject doctorOfService(StubServer s, String serviceId) {
        for (JSONObject d : s.cat("doctors")) for (Object o : d.getJSONArray("services")) if (((JSONObject) o).getString("id").equals(serviceId)) return d;
        return null;
    }

    static JSONObject newQuestion(StubServer s, JSONObject u, String text, JSONObject doc, String deptId, JSONObject ehr) {
        JSONObject dept = s.catOrNull("depts", "id", deptId);
        JSONObject q = o("questionType", "1", "questionText", text, "submitTime", now(), "startTime", now(), "lastSendTime", now(),
                "lastUserType", "1", "deptId", deptId, "medicaldeptName", dept == null ? "" : dept.getString("medicaldeptName"),
                "userName", ehr == null ? u.getString("userName") : ehr.getString("username"), "ehrId", ehr == null ? "" : ehr.getString("id"),
                "ehrSex", ehr == null ? "" : ehr.getString("sex"), "interactiveAllnum", 20, "interactiveCurrnum", 0, "isEvaluate", "0",
                "isSummary", "0", "reportStauts", "0", "userUnreadCount", "0", "doctorUnreadCount", "1", "attachments", new JSONArray());
        if (doc != null) for (String k : new String[]{"doctorId", "doctorName", "doctorPhoto", "doctorStar", "professional", "hospitalName"}) q.put(k, doc.getString(k));
        s.add("questions", "id", u.getString("userId"), q);
        q.put("mainQuestionId", q.getString("id"));
        q.put("regUid", u.getString("userId"));
        return q;
    }

    /** The user's questions: finished (state 4), open (others) or all (null). */
    static List<JSONObject> questions(StubServer s, String uid, Boolean finished) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject q : s.mine("questions", uid)) {
            q.put("realState", q.getIntValue("state"));
            if (finished == null || finished == (q.getIntValue("state") == 4)) l.add(q);
        }
        return l;
    }

    /** Creates an unpaid order for a business object. */
    static JSONObject order(StubServer s, JSONObject u, String bizType, String bizId, String name, String amount) {
        JSONObject ord = o("orderNo", "NO" + now() + s.newId(), "bizType", bizType, "bizId", bizId, "orderName", name,
                "amount", amount, "payAmount", amount, "favourableAmount", "0.00", "payStatus", "0", "orderStatus", "0",
                "createTime", now(), "notifyURL", s.url() + "/api/pay/notify/v1/alipay");
        return s.add("orders", "id", u.getString("userId"), ord);
    }

    /** The answer read by getQuestionOrder / OrderSave. */
    static JSONObject orderAnswer(StubServer s, JSONObject u, JSONObject ord) {
        return o("walletAvailableBlance", u.getString("walletBalance"), "availableCouponTotal", String.valueOf(MeApi.coupons(s, u, "available").size()),
                "order", ord, "sysTime", now(), "deadline", fmt("yyyyMMddHHmmss", 1));
    }

    /** Applies a coupon (if usable) to the order amount: sets favourableAmount and payAmount. */
    static JSONObject price(StubServer s, JSONObject u, JSONObject ord, String couponId) {
        BigDecimal amount = new BigDecimal(ord.getString("amount")), off = BigDecimal.ZERO;
        if (!couponId.isEmpty()) {
            JSONObject c = null;
            for (JSONObject x : MeApi.coupons(s, u, "available")) if (x.getString("id").equals(couponId)) c = x;
            if (c == null) throw new Fail(ERROR, "优惠券不可用");
            if (amount.compareTo(new BigDecimal(c.getString("conditionAmount"))) < 0) throw new Fail(ERROR, "未达到优惠券使用条件");
            off = "2".equals(c.getString("couponType")) ? amount.subtract(amount.multiply(new BigDecimal(c.getString("discount"))))
                    : new BigDecimal(c.getString("amount"));
            off = off.min(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
            ord.put("couponId", couponId);
        }
        ord.put("favourableAmount", off.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        ord.put("payAmount", amount.subtract(off).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return ord;
    }

    /** The user's family-doctor contracts as HomeDocOrderEntity rows. */
    static List<JSONObject> contracts(StubServer s, String uid) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject k : s.mine("contracts", uid)) {
            JSONObject row = new JSONObject(new java.util.LinkedHashMap<String, Object>(k));
            JSONObject fd = null;
            for (JSONObject f : s.cat("familyDoctors")) for (Object p : f.getJSONArray("packageList"))
                if (((JSONObject) p).getString("serviceId").equals(k.getString("serviceId"))) { fd = f; row.put("packageName", ((JSONObject) p).getString("packageName"));
                    row.put("amount", ((JSONObject) p).getString("discountPrice")); row.put("imageUrl", ((JSONObject) p).getString("imageUrl"));
                    List<String> items = new ArrayList<String>();
                    for (Object it : ((JSONObject) p).getJSONArray("itemList")) items.add(((JSONObject) it).getString("itemDesc"));
                    row.put("serviceContent", String.join("+", items)); }
            JSONObject d = fd == null ? null : s.catOrNull("doctors", "doctorId", fd.getString("doctorId"));
            if (d != null) for (String f : new String[]{"doctorId", "doctorName", "doctorPhoto", "doctorStar", "doctorTags", "hospitalName", "medicaldeptName", "professional"})
                row.put(f, d.getString(f));
            l.add(row);
        }
        return l;
    }

    static void sort(List<JSONObject> l, final String field, final boolean desc) {
        Collections.sort(l, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(a.getDoubleValue(field), b.getDoubleValue(field));
                return desc ? -c : c;
            }
        });
    }

    static String join(JSONArray a, String sep) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; a != null && i < a.size(); i++) b.append(i == 0 ? "" : sep).append(a.getString(i));
        return b.toString();
    }
}
