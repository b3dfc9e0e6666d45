// Stand-in server routes: account (login, register, SMS code, passwords, phone binding, profile),
// settings, feedback, version check and the message centre.
package com.alravo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.alravo.stubserver.StubServer.*;

final class AccountApi {
    private AccountApi() {}

    static void routes(final StubServer s) {
        s.route("/api/tool/v1/sns", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(ERROR, "手机号格式不正确");
            if ("3".equals(r.p("type")) && s.userByMobile(mobile) != null) throw new Fail(ERROR, "该手机号已注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return null;
        });
        s.route("/api/auth/v1/login", r -> {
            JSONObject u = s.userByMobile(r.need("mobile"));
            if (u == null || !r.need("password").equalsIgnoreCase(u.getString("password")))
                throw new Fail(ERROR, "手机号或密码错误");
            return login(s, u);
        });
        s.route("/api/auth/v1/login/phone", r -> {
            String mobile = r.need("mobile");
            checkCode(s, mobile, r.p("validateCode"));
            JSONObject u = s.userByMobile(mobile);
            if (u == null) u = newUser(s, mobile, "", "用户" + mobile.substring(7));
            return login(s, u);
        });
        s.route("/api/auth/v1/login/oauth", r -> {
            String uid = r.need("uid"), type = r.p("loginType");
            JSONObject u = null;
            for (JSONObject x : s.users.values()) if ((type + ":" + uid).equals(x.getString("oauth"))) u = x;
            if (u == null) {
                u = newUser(s, "", "", r.p("userName").isEmpty() ? "新用户" : r.p("userName"));
                u.put("oauth", type + ":" + uid);
                u.put("userPhoto", r.p("photoURL"));
            }
            return login(s, u);
        });
        s.route("/api/auth/v1/logout", r -> {
            s.sessions.remove(r.p("user_key"));
            return null;
        });
        s.route("/api/user/v1/register", r -> {
            String mobile = r.need("mobile");
            if (s.userByMobile(mobile) != null) throw new Fail(ERROR, "该手机号已注册");
            String pwd = r.need("password");
            String invite = r.p("userQrcode");
            JSONObject inviter = null;
            if (!invite.isEmpty()) {
                for (JSONObject x : s.users.values()) if (invite.equals(x.getString("userCode"))) inviter = x;
                if (inviter == null) throw new Fail(ERROR, "邀请码不存在");
            }
            checkCode(s, mobile, r.p("validateCode"));
            JSONObject u = newUser(s, mobile, pwd, "用户" + mobile.substring(7));
            if (inviter != null) {
                u.put("invitedBy", inviter.getString("userId"));
                inviter.put("inviteNum", inviter.getIntValue("inviteNum") + 1);
                sunny(s, inviter, "邀请好友", 10);
            }
            return login(s, u);
        });
        s.route("/api/user/v1/bind", r -> {
            JSONObject u = r.user();
            String mobile = r.need("mobile");
            checkCode(s, mobile, r.p("validateCode"));
            bindMobile(s, u, mobile);
            return login(s, u, r.p("user_key"));
        });
        s.route("/api/setting/v1/bind", r -> {
            JSONObject u = r.user();
            String mobile = r.need("mobile");
            checkCode(s, mobile, r.p("validateCode"));
            bindMobile(s, u, mobile);
            if (!r.p("password").isEmpty()) setPassword(u, r.p("password"));
            return null;
        });
        s.route("/api/user/v1/get", r -> login(s, r.user(), r.p("user_key")));
        s.route("/api/user/v1/reset/password", r -> {
            String mobile = r.need("mobile");
            JSONObject u = s.userByMobile(mobile);
            if (u == null) throw new Fail(ERROR, "该手机号未注册");
            checkCode(s, mobile, r.p("validateCode"));
            setPassword(u, r.need("newPassword"));
            return null;
        });
        s.routes(r -> {
            JSONObject u = r.user();
            String mobile = r.need("mobile");
            if (!mobile.equals(u.getString("mobile"))) throw new Fail(ERROR, "手机号与当前账号不一致");
            checkCode(s, mobile, r.p("validateCode"));
            setPassword(u, r.p("password").isEmpty() ? r.need("newPassword") : r.p("password"));
            return null;
        }, "/api/setting/v1/password/set", "/api/setting/v1/password/reset");
        s.route("/api/setting/v1/feedback", r -> {
            JSONObject u = r.p("user_key").isEmpty() ? null : r.phoneUser();
            s.add("feedback", "id", u == null ? null : u.getString("userId"),
                    o("feedbackContent", r.need("feedbackContent"), "phone", r.p("phone"), "qq", r.p("qq")));
            if (u == null) return null;
            // a signed-in user's feedback earns sunshine, which the screen reads beside "query"
            sunny(s, u, "意见反馈", 1);
            return legacy("data", new JSONObject(), "integral_sys", o("gold_num", "1"));
        });
        s.route("/api/setting/v1/info/update", r -> {
            JSONObject u = r.user();
            if (!r.p("userName").isEmpty()) u.put("userName", r.p("userName"));
            List<Part> f = r.files(null);
            if (!f.isEmpty()) u.put("userPhoto", s.saveFile(f.get(0)));
            return o("userName", u.getString("userName"), "userPhoto", u.getString("userPhoto"));
        });
        s.route("/api/tool/v1/version", r -> {
            JSONObject v = new JSONObject(new java.util.LinkedHashMap<String, Object>(s.cat.getJSONObject("version")));
            boolean newer = compare(v.getString("version"), r.p("cv")) > 0;
            v.put("isUpdate", newer ? v.getString("isUpdate") : "0");
            if (!newer) v.put("alertInfo", "已是最新版本");
            return v;
        });

        // ---- message centre: personal messages are stored per user, system messages come from the catalogue
        s.route("/api/message/v1/hasnoread", r -> {
            JSONObject u = r.userOrNull();
            boolean unread = false;
            if (u != null) for (JSONObject m : messages(s, u, null)) unread |= "0".equals(m.getString("isRead"));
            return o("hasNoRead", unread ? "1" : "0");
        });
        s.route("/api/message/v1/user/personal/list", r -> o("messageList", page(r, messages(s, r.user(), "personal"))));
        s.route("/api/message/v1/user/sys/list", r -> o("messageList", page(r, messages(s, r.user(), "sys"))));
        s.routes(r -> {
            JSONObject u = r.user();
            String id = r.need("messageId");
            JSONObject m = s.find("messages", "id", id);
            if (m != null && u.getString("userId").equals(m.getString("uid"))) m.put("isRead", "1");
            else u.getJSONObject("sysRead").put(id, "1");
            return null;
        }, "/api/message/v1/read", "/api/message/v1/sys/read");
        s.route("/api/message/v1/sys/read/all", r -> {
            JSONObject u = r.user();
            for (JSONObject m : s.cat("sysMessages")) u.getJSONObject("sysRead").put(m.getString("id"), "1");
            return null;
        });
    }

    /** The user's messages: kind "personal", "sys" or null for both; isRead computed per user. */
    static List<JSONObject> messages(StubServer s, JSONObject u, String kind) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        if (!"sys".equals(kind)) l.addAll(s.mine("messages", u.getString("userId")));
        if (!"personal".equals(kind)) for (JSONObject m : s.cat("sysMessages")) {
            m.put("isRead", u.getJSONObject("sysRead").containsKey(m.getString("id")) ? "1" : "0");
            l.add(m);
        }
        return l;
    }

    static void checkCode(StubServer s, String mobile, String code) {
        String want = s.smsCodes.get(mobile);
        if (want == null || !want.equals(code)) throw new Fail(ERROR, "验证码错误");
        s.smsCodes.remove(mobile);
    }

    static JSONObject newUser(StubServer s, String mobile, String password, String name) {
        String id = s.newId();
        JSONObject u = o("userId", id, "userName", name, "userPhoto", "", "mobile", mobile, "password", password,
                "setPasswordType", "", "userCode", "U" + id, "sunnyValue", 0,
                "inviteNum", 0, "walletBalance", "0.00", "sysRead", new JSONObject(), "regTime", now());
        pwdType(u);
        s.users.put(id, u);
        return u;
    }

    /** What the Settings password item offers: 1 bind a phone, 2 set a password, 3 reset it. */
    static void pwdType(JSONObject u) {
        u.put("setPasswordType", u.getString("mobile").isEmpty() ? "1" : u.getString("password").isEmpty() ? "2" : "3");
    }

    static void setPassword(JSONObject u, String md5) {
        u.put("password", md5);
        pwdType(u);
    }

    static void bindMobile(StubServer s, JSONObject u, String mobile) {
        JSONObject other = s.userByMobile(mobile);
        if (other != null && other != u) throw new Fail(ERROR, "该手机号已绑定其他账号");
        u.put("mobile", mobile);
        pwdType(u);
    }

    /** Adds sun value to a user with a history line. */
    static void sunny(StubServer s, JSONObject u, String what, int value) {
        u.put("sunnyValue", u.getIntValue("sunnyValue") + value);
        s.add("sunnyLog", "id", u.getString("userId"), o("operName", what, "value", "+" + value, "operTime", now()));
    }

    static JSONObject login(StubServer s, JSONObject u) {
        String key = s.token();
        s.sessions.put(key, u.getString("userId"));
        return login(s, u, key);
    }

    /** The login answer read by JavaHttpJsonUtile.getUserInfo. */
    static JSONObject login(StubServer s, JSONObject u, String key) {
        boolean noPhone = u.getString("mobile") == null || u.getString("mobile").isEmpty();
        return o("user_key", key, "user", o("userId", u.getString("userId"), "userName", u.getString("userName"),
                        "userPhoto", u.getString("userPhoto"), "mobile", u.getString("mobile"), "userCode", u.getString("userCode"),
                        "setPasswordType", u.getString("setPasswordType")),
                "sunnyValue", u.getString("sunnyValue"), "cardTotal", String.valueOf(MeApi.coupons(s, u, "available").size()),
                "walletBalance", u.getString("walletBalance"), "roles", com.alibaba.fastjson.JSON.toJSONString(DiscoverApi.roles(s, u)), "roleShowId", "", "userGoto", noPhone ? "1" : "0");
    }

    /** Compares dotted version strings. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p - q;
        }
        return 0;
    }

    private static int num(String v) {
        try { return Integer.parseInt(v.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }
}
