// Stand-in server routes for the Discover tab: health news, shared comments and shares, circles (bbs)
// with topics, comments and moderation, schools and courses (the tools are in ToolsApi).
package com.alravo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.alravo.stubserver.StubServer.*;

/**
 * Registers in-memory routes for news, shared comments and shares, circles with their topics and
 * moderation, and schools and courses on the given server. As it registers them, it copies each
 * catalogue topic into the topics collection with uid "0". Like, favourite and sign-up flags and
 * comment counts come from the server's collections on each request. Moderation rights come only
 * from the catalogue list of moderator mobiles, and every moderation action is appended to
 * topicLog.
 */
final class DiscoverApi {
    private DiscoverApi() {}

    /** Community comment business types: news, class, topic, doctor article. */
    static final String NEWS = "1", TOPIC = "3";

    static void routes(final StubServer s) {
        for (JSONObject t : s.cat("topics")) { t.put("uid", "0"); s.coll("topics").add(t); }

        // ---- news
        s.route("/api/news/v1/list", r -> o("news", page(r, news(s, filter(s.cat("news"), "newsClass", "0".equals(r.p("newsClass")) ? "" : r.p("newsClass"))))));
        s.route("/api/news/v1/news/detail", r -> {
            JSONObject u = r.userOrNull();
            JSONObject n = news(s, java.util.Collections.singletonList(s.catById("news", "newsId", r.need("newsId")))).get(0);
            n.put("loveStatus", u != null && mark(s, u, "newsLove", n.getString("newsId")) != null ? "1" : "0");
            n.put("collectionsStatus", u != null && mark(s, u, "newsCollect", n.getString("newsId")) != null ? "1" : "0");
            return o("detail", n, "commentList", page(r, comments(s, n.getString("newsId"), NEWS, r.p("sord"))));
        });
        s.route("/api/news/v1/news/love", r -> { toggle(s, r.user(), "newsLove", r.need("newsId"), true); return null; });
        s.route("/api/news/v1/news/collect/add", r -> { toggle(s, r.user(), "newsCollect", r.need("newsId"), true); return null; });
        s.route("/api/news/v1/news/collect/cancel", r -> { toggle(s, r.user(), "newsCollect", r.need("newsId"), false); return null; });
        s.route("/api/news/v1/news/collect/list", r -> {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject m : s.mine("newsCollect", r.uid())) { JSONObject n = s.catOrNull("news", "newsId", m.getString("targetId")); if (n != null) l.add(n); }
            return o("news", page(r, news(s, l)));
        });

        // ---- shared comments (news, classes, doctor articles) and shares
        s.route("/api/community/v1/comment/add", r -> {
            JSONObject u = r.user();
            comment(s, u, r, r.need("bussinessId"), r.need("type"));
            return null;
        });
        s.route("/api/community/v1/comment/list", r -> o("commentList", page(r, comments(s, r.need("bussinessId"), r.p("type"), r.p("sord")))));
        s.route("/api/community/v1/share", r -> {
            JSONObject u = r.userOrNull();
            s.add("shares", "id", u == null ? null : u.getString("userId"), o("bussinessId", r.p("bussinessId"), "type", r.p("type"), "sourcePath", r.p("sourcePath")));
            if (TOPIC.equals(r.p("type"))) { JSONObject t = s.find("topics", "topicId", r.p("bussinessId")); if (t != null) t.put("topicShare", t.getIntValue("topicShare") + 1); }
            if (u != null) AccountApi.sunny(s, u, "分享", 1);
            return o("integral_sys", o("gold_num", "1"));
        });

        // ---- circles and topics
        s.route("/api/bbs/v1/bbsList", r -> o("bbs", arr(s.cat("circles"))));
        s.route("/api/bbs/v1/topic/list", r -> {
            JSONObject b = s.catById("circles", "bbsId", r.need("bbsId"));
            List<JSONObject> all = topics(s, filter(live(s), "bbsId", b.getString("bbsId")), r.userOrNull()), rest = new ArrayList<JSONObject>(all);
            rest.removeAll(filter(all, "topicTop", "Y"));
            JSONArray admins = new JSONArray();
            for (JSONObject m : s.users.values()) if (!roles(s, m).isEmpty()) admins.add(o("userId", m.getString("userId"), "userName", m.getString("userName"), "userPhoto", m.getString("userPhoto")));
            b.put("user", o("moderator", admins, "admin", admins));
            return o("bbs", b, "topicTop", arr(filter(all, "topicTop", "Y")), "topic", o("item", page(r, rest)));
        });
        s.route("/api/bbs/v1/topic/search", r -> o("topic", o("item", page(r, topics(s, search(live(s), r.p("keyWord"), "topicTitle", "topicInfo"), r.userOrNull())))));
        s.route("/api/bbs/v1/topic/my/list", r -> o("item", page(r, topics(s, filter(live(s), "uid", r.uid()), r.user()))));
        s.route("/api/bbs/v1/topic/collection/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject m : s.mine("topicCollect", u.getString("userId"))) { JSONObject t = s.find("topics", "topicId", m.getString("targetId")); if (t != null && !"1".equals(t.getString("deleted"))) l.add(t); }
            return o("topic", page(r, topics(s, l, u)));
        });
        s.route("/api/bbs/v1/topic/detial", r -> {
            JSONObject u = r.userOrNull();
            JSONObject t = topic(s, r.need("topicId"));
            t.put("topicLook", t.getIntValue("topicLook") + 1);
            JSONObject b = s.catOrNull("circles", "bbsId", t.getString("bbsId"));
            return o("bbs", o("bbsId", t.getString("bbsId"), "bbsTitle", b == null ? "" : b.getString("bbsTitle")), "topic", topics(s, java.util.Collections.singletonList(t), u).get(0));
        });
        s.route("/api/bbs/v1/topic/add", r -> {
            JSONObject u = r.user();
            gagCheck(s, u);
            JSONObject b = s.catById("circles", "bbsId", r.need("bbsId"));
            JSONArray files = new JSONArray();
            for (Part f : r.files(null)) { String url = s.saveFile(f); files.add(o("id", s.newId(), "url", url, "urlSmall", url)); }
            s.add("topics", "topicId", u.getString("userId"), o("bbsId", b.getString("bbsId"), "topicTitle", r.need("topicTitle"),
                    "topicInfo", r.need("topicContent"), "topicFile", files,
                    "topicTimeStr", fmt("yyyy-MM-dd HH:mm", 0), "newestTimeStr", fmt("yyyy-MM-dd HH:mm", 0), "topicLook", 0, "topicComment", 0,
                    "topicShare", 0, "topicTop", "N", "topicCream", "N"));
            AccountApi.sunny(s, u, "发帖", 2);
            return null;
        });
        s.route("/api/bbs/v1/topic/update", r -> {
            JSONObject u = r.user(), t = topic(s, r.need("topicId"));
            if (!u.getString("userId").equals(t.getString("uid"))) moderator(s, u);
            if (r.params.containsKey("topicTitle")) t.put("topicTitle", r.p("topicTitle"));
            if (r.params.containsKey("topicContent")) t.put("topicInfo", r.p("topicContent"));
            log(s, u, t, "update");
            return null;
        });
        s.routes(r -> {
            JSONObject u = r.user();
            String act = r.path.substring("/api/bbs/v1/topic/".length());
            JSONObject t = s.find("topics", "topicId", r.need("topicId"));
            if (t == null) throw new Fail(ERROR, "帖子不存在");
            if (act.startsWith("collection")) toggle(s, u, "topicCollect", t.getString("topicId"), act.endsWith("add"));
            else if (act.startsWith("love")) toggle(s, u, "topicLove", t.getString("topicId"), act.equals("love"));
            else {
                if (!act.equals("del") || !u.getString("userId").equals(t.getString("uid"))) moderator(s, u);
                boolean undo = act.endsWith("cancel") || act.endsWith("rollback");
                String key = act.startsWith("top") ? "topicTop" : act.startsWith("cream") ? "topicCream" : "deleted";
                t.put(key, key.equals("deleted") ? (undo ? "0" : "1") : (undo ? "N" : "Y"));
                log(s, u, t, key.equals("deleted") ? "del" : key);
            }
            return null;
        }, "/api/bbs/v1/topic/collection/add", "/api/bbs/v1/topic/collection/cancel", "/api/bbs/v1/topic/love", "/api/bbs/v1/topic/love/cancel",
                "/api/bbs/v1/topic/top", "/api/bbs/v1/topic/top/cancel", "/api/bbs/v1/topic/cream", "/api/bbs/v1/topic/cream/cancel",
                "/api/bbs/v1/topic/del", "/api/bbs/v1/topic/del/rollback");
        s.route("/api/bbs/v1/topic/move", r -> {
            JSONObject u = r.user();
            moderator(s, u);
            JSONObject t = topic(s, r.need("topicId"));
            t.put("bbsId", s.catById("circles", "bbsId", r.need("bbsId")).getString("bbsId"));
            log(s, u, t, "move");
            return null;
        });
        s.route("/api/bbs/v1/comment/add", r -> {
            JSONObject u = r.user();
            gagCheck(s, u);
            JSONObject t = topic(s, r.need("topicId"));
            comment(s, u, r, t.getString("topicId"), TOPIC);
            t.put("topicComment", t.getIntValue("topicComment") + 1);
            t.put("newestTimeStr", fmt("yyyy-MM-dd HH:mm", 0));
            return null;
        });
        s.route("/api/bbs/v1/comment/list", r -> {
            List<JSONObject> l = comments(s, r.need("whereId"), TOPIC, r.p("sord"));
            for (JSONObject c : l) c.put("commentTimeStr", c.getString("commentTime"));
            // search "2": only the topic author's comments (只看楼主)
            JSONObject t = s.find("topics", "topicId", r.p("whereId"));
            return o("comment", page(r, "2".equals(r.p("search")) && t != null ? filter(l, "userId", t.getString("uid")) : l));
        });
        s.route("/api/bbs/v1/comment/del", r -> {
            JSONObject u = r.user();
            JSONObject c = s.find("comments", "id", r.need("topicCommentId"));
            if (c == null) throw new Fail(ERROR, "评论不存在");
            if (!u.getString("userId").equals(c.getString("uid"))) moderator(s, u);
            s.coll("comments").remove(c);
            return null;
        });
        s.route("/api/bbs/v1/report/info/list", r -> o("report", s.cat.getJSONArray("reportInfo")));
        s.route("/api/bbs/v1/gag/info/list", r -> o("gag_time", s.cat.getJSONArray("gagTime"), "gag_txt", s.cat.getJSONArray("gagTxt")));
        s.route("/api/bbs/v1/report/add", r -> {
            JSONObject u = r.user(), t = topic(s, r.need("topicId"));
            s.add("reports", "id", u.getString("userId"), o("topicId", t.getString("topicId"), "reportInfoId", r.need("reportInfoId")));
            log(s, u, t, "report");
            return null;
        });
        s.route("/api/bbs/v1/roles/get", r -> new JSONArray(roles(s, r.user())));
        s.route("/api/bbs/v1/bbs/number", r -> {
            moderator(s, r.user());
            return o("number", o("disabledUser", s.coll("gags").size(), "topicDel", logs(s, "del").size(), "topicMove", logs(s, "move").size(),
                    "topicUpdate", logs(s, "update").size(), "topicReport", logs(s, "report").size()));
        });
        s.route("/api/bbs/v1/gag/add", r -> {
            JSONObject u = r.user();
            moderator(s, u);
            JSONObject who = s.users.get(r.need("userId"));
            if (who == null) throw new Fail(ERROR, "用户不存在");
            JSONObject time = null, txt = null;
            for (Object o : s.cat.getJSONArray("gagTime")) if (((JSONObject) o).getString("gagTimeId").equals(r.p("gagTimeId"))) time = (JSONObject) o;
            for (Object o : s.cat.getJSONArray("gagTxt")) if (((JSONObject) o).getString("gagTxtId").equals(r.p("gagTxtId"))) txt = (JSONObject) o;
            if (time == null || txt == null) throw new Fail(ERROR, "请选择禁言时长和原因");
            who.put("gagUntil", System.currentTimeMillis() + time.getLongValue("hours") * 3600000L);
            s.add("gags", "id", u.getString("userId"), o("gagUserId", who.getString("userId"), "gagUserName", who.getString("userName"),
                    "gagUserPhoto", who.getString("userPhoto"), "gagTimeId", time.getString("gagTimeId"), "gagTimeTitle", time.getString("gagTimeTitle"),
                    "gagTxtId", txt.getString("gagTxtId"), "gagTxtValue", txt.getString("gagTxtTitle"), "gagInserttimeStr", fmt("yyyy-MM-dd HH:mm", 0)));
            return null;
        });
        s.route("/api/bbs/v1/gag/rollback", r -> {
            moderator(s, r.user());
            JSONObject who = s.users.get(r.need("userId"));
            if (who != null) who.remove("gagUntil");
            s.coll("gags").remove(s.find("gags", "gagUserId", r.p("userId")));
            return null;
        });
        s.route("/api/bbs/v1/gag/list", r -> { moderator(s, r.user()); return o("user", page(r, new ArrayList<JSONObject>(s.coll("gags")))); });
        s.routes(r -> {
            moderator(s, r.user());
            String kind = r.path.contains("report") ? "report" : r.path.contains("del") ? "del" : r.path.contains("move") ? "move" : "update";
            return o("item", page(r, logs(s, kind)));
        }, "/api/bbs/v1/report/list", "/api/bbs/v1/topic/del/list", "/api/bbs/v1/topic/move/list", "/api/bbs/v1/topic/update/list");

        // ---- schools and courses
        s.route("/api/classroom/v1/school/provincecity", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject p : s.cat("schoolCities")) {
                if (r.p("parameter").isEmpty()) l.add(o("cityId", p.getString("cityId"), "cityName", p.getString("cityName")));
                else if (r.p("parameter").equals(p.getString("cityId"))) l.addAll(p.getJSONArray("cities"));
            }
            return o("city", l);
        });
        s.route("/api/classroom/v1/school/list", r -> {
            List<JSONObject> l = filter(s.cat("schools"), "cityId", r.p("cityId"));
            for (JSONObject sc : l) {
                List<JSONObject> cls = filter(s.cat("classes"), "hospitalId", sc.getString("id"));
                sc.put("classTotal", String.valueOf(cls.size()));
                int n = 0;
                for (JSONObject c : cls) n += comments(s, c.getString("id"), "2", "").size();
                sc.put("commentTotal", String.valueOf(n));
            }
            return o("schoolList", page(r, l));
        });
        s.route("/api/classroom/v1/list", r -> o("classList", page(r, filter(filter(s.cat("classes"), "hospitalId", r.p("hospitalId")), "classStatus", r.p("state")))));
        s.route("/api/classroom/v1/detail", r -> {
            JSONObject u = r.userOrNull();
            JSONObject c = s.catById("classes", "id", r.need("classroomId"));
            c.put("classId", c.getString("id"));
            c.put("classStatus", u != null && mark(s, u, "classOrders", c.getString("id")) != null ? "Y" : "N");
            c.put("endDate", String.valueOf(java.sql.Date.valueOf(c.getString("endDate")).getTime() + 86399000L));
            return o("detail", c, "commentList", page(r, comments(s, c.getString("id"), "2", r.p("sord"))));
        });
        s.route("/api/classroom/v1/order", r -> {
            JSONObject u = r.phoneUser();
            JSONObject c = s.catById("classes", "id", r.need("classroomId"));
            if (mark(s, u, "classOrders", c.getString("id")) != null) throw new Fail(ERROR, "您已报名该课程");
            toggle(s, u, "classOrders", c.getString("id"), true);
            s.notify(u.getString("userId"), "personal", "报名成功", "您已报名课程：" + c.getString("className"), "5", c.getString("id"));
            return null;
        });
        s.route("/api/classroom/v1/course/attend", r -> {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject m : s.mine("classOrders", r.uid())) { JSONObject c = s.catOrNull("classes", "id", m.getString("targetId")); if (c != null) l.add(c); }
            return o("classList", page(r, l));
        });
        s.route("/api/classroom/v1/courseware/list", r -> {
            int size = Math.max(1, r.i("page_num", r.i("pageRow", 10))), cur = Math.max(1, r.i("start_num", r.i("currentPage", 1)));
            List<JSONObject> l = s.cat("courseware");
            return o("courseware", o("currentPage", cur, "totalRow", l.size(), "totalPage", (l.size() + size - 1) / size,
                    "gridModel", arr(l.subList(Math.min(l.size(), (cur - 1) * size), Math.min(l.size(), cur * size)))));
        });
    }

    /** News rows with their live like / comment / share counts. */
    static List<JSONObject> news(StubServer s, List<JSONObject> l) {
        for (JSONObject n : l) {
            String id = n.getString("newsId");
            n.put("newsLikeCount", String.valueOf(n.getIntValue("newsLikeCount") + count(s, "newsLove", "targetId", id)));
            n.put("newsCommentCount", String.valueOf(comments(s, id, NEWS, "").size()));
            n.put("newsShareCount", String.valueOf(n.getIntValue("newsShareCount") + count(s, "shares", "bussinessId", id)));
        }
        return l;
    }

    static int count(StubServer s, String coll, String field, String value) {
        return filter(new ArrayList<JSONObject>(s.coll(coll)), field, value).size();
    }

    /** A user's mark (like, favourite, sign-up) on an object, or null. */
    static JSONObject mark(StubServer s, JSONObject u, String coll, String id) {
        return s.find(coll, "key", u.getString("userId") + ":" + id);
    }

    static void toggle(StubServer s, JSONObject u, String coll, String id, boolean on) {
        JSONObject m = mark(s, u, coll, id);
        if (on && m == null) s.add(coll, "id", u.getString("userId"), o("key", u.getString("userId") + ":" + id, "targetId", id));
        if (!on && m != null) s.coll(coll).remove(m);
    }

    /** Stores a comment (with its reply target and photo) on an object of a business type. */
    static void comment(StubServer s, JSONObject u, Req r, String bizId, String type) {
        String text = r.p("text");
        List<Part> f = r.files(null);
        if (text.isEmpty() && f.isEmpty()) throw new Fail(ERROR, "评论内容不能为空");
        JSONObject c = o("bussinessId", bizId, "type", type, "text", text, "pid", r.p("pid"), "userId", u.getString("userId"),
                "userName", u.getString("userName"), "userPhoto", u.getString("userPhoto"), "commentTime", fmt("yyyy-MM-dd HH:mm", 0),
                "picturePath", f.isEmpty() ? "" : s.saveFile(f.get(0)), "floor", String.valueOf(comments(s, bizId, type, "").size() + 1));
        JSONObject p = r.p("pid").isEmpty() ? null : s.find("comments", "id", r.p("pid"));
        if (p != null) {
            c.put("pCommentText", p.getString("text"));
            c.put("pCommentUserId", p.getString("userId"));
            c.put("pCommentUserName", p.getString("userName"));
            c.put("pUserPhoto", p.getString("userPhoto"));
        }
        s.add("comments", "id", u.getString("userId"), c);
    }

    /** Comments on an object, oldest first (sord "desc" / "0" gives newest first). */
    static List<JSONObject> comments(StubServer s, String bizId, String type, String sord) {
        List<JSONObject> l = filter(filter(new ArrayList<JSONObject>(s.coll("comments")), "bussinessId", bizId), "type", type);
        if ("desc".equalsIgnoreCase(sord) || "0".equals(sord)) java.util.Collections.reverse(l);
        return l;
    }

    static List<JSONObject> live(StubServer s) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        synchronized (s.coll("topics")) { for (JSONObject t : s.coll("topics")) if (!"1".equals(t.getString("deleted"))) l.add(t); }
        java.util.Collections.reverse(l);
        return l;
    }

    static JSONObject topic(StubServer s, String id) {
        JSONObject t = s.find("topics", "topicId", id);
        if (t == null || "1".equals(t.getString("deleted"))) throw new Fail(ERROR, "帖子不存在或已删除");
        return t;
    }

    /** Topic rows with the author, counts and the user's like / favourite flags. */
    static List<JSONObject> topics(StubServer s, List<JSONObject> l, JSONObject u) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : l) {
            JSONObject x = new JSONObject(new java.util.LinkedHashMap<String, Object>(t));
            JSONObject a = s.users.get(t.getString("uid"));
            x.put("user", a == null ? t.getJSONObject("author") : o("userId", a.getString("userId"), "userName", a.getString("userName"),
                    "userPhoto", a.getString("userPhoto"), "log_time", t.getString("topicTimeStr")));
            x.put("topicLove", String.valueOf(count(s, "topicLove", "targetId", t.getString("topicId"))));
            x.put("loveStatus", u != null && mark(s, u, "topicLove", t.getString("topicId")) != null ? "1" : "0");
            x.put("collectionStatus", u != null && mark(s, u, "topicCollect", t.getString("topicId")) != null ? "1" : "0");
            x.put("wapUrl", s.url() + "/wap/share/topic/" + t.getString("topicId"));
            if (!x.containsKey("topicFile")) x.put("topicFile", new JSONArray());
            x.put("topicPhoto", x.getJSONArray("topicFile").isEmpty() ? "N" : "Y");
            out.add(x);
        }
        return out;
    }

    static void log(StubServer s, JSONObject u, JSONObject t, String kind) {
        JSONObject b = s.catOrNull("circles", "bbsId", t.getString("bbsId"));
        JSONObject who = o("userId", u.getString("userId"), "userName", u.getString("userName"), "userPhoto", u.getString("userPhoto"));
        JSONObject x = topics(s, java.util.Collections.singletonList(t), null).get(0);
        x.put("kind", kind);
        x.put("bbsTitle", b == null ? "" : b.getString("bbsTitle"));
        x.put("operUser", who);
        x.put("logUser", o("userId", u.getString("userId"), "userName", u.getString("userName"), "userPhoto", u.getString("userPhoto"),
                "logTime", fmt("yyyy-MM-dd HH:mm", 0), "info", kind));
        s.coll("topicLog").add(x);
    }

    /** The moderation log of one kind, newest first; "del" lists the topics still deleted, once each. */
    static List<JSONObject> logs(StubServer s, String kind) {
        List<JSONObject> l = new ArrayList<JSONObject>(), all = filter(new ArrayList<JSONObject>(s.coll("topicLog")), "kind", kind);
        java.util.Collections.reverse(all);
        java.util.Set<String> seen = new java.util.HashSet<String>();
        for (JSONObject x : all) {
            JSONObject t = s.find("topics", "topicId", x.getString("topicId"));
            if (!kind.equals("del") || (t != null && "1".equals(t.getString("deleted")) && seen.add(x.getString("topicId")))) l.add(x);
        }
        return l;
    }

    /** Community roles: users listed as moderators in the catalogue (by mobile) get the admin role in every circle. */
    static List<Object> roles(StubServer s, JSONObject u) {
        List<Object> l = new ArrayList<Object>();
        JSONArray mods = s.cat.getJSONArray("moderators");
        if (mods != null && mods.contains(u.getString("mobile")))
            for (JSONObject b : s.cat("circles")) { JSONObject role = (JSONObject) s.cat.getJSONObject("moderatorRole").clone(); role.put("bbsId", b.getString("bbsId")); l.add(role); }
        return l;
    }

    static void moderator(StubServer s, JSONObject u) {
        if (roles(s, u).isEmpty()) throw new Fail(ERROR, "您没有管理权限");
    }

    static void gagCheck(StubServer s, JSONObject u) {
        if (u.getLongValue("gagUntil") > System.currentTimeMillis()) throw new Fail(ERROR, "您已被禁言");
    }
}
