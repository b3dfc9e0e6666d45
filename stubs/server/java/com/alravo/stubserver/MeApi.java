// Stand-in server routes for the "Me" tab: wallet and withdrawals, bank card, coupons, sun value,
// the sun-value shop link and invoices (receipts).
package com.alravo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.alravo.stubserver.StubServer.*;

final class MeApi {
    private MeApi() {}

    static void routes(final StubServer s) {
        // ---- wallet, withdrawals, bank card
        s.route("/api/wallet/v2/detial", r -> {
            JSONObject u = r.user();
            return o("availableblance", u.getString("walletBalance"), "messageinfo", s.cat.getString("walletMessage"),
                    "walletdetial", "/wap/share/user/wallet/help", "item", page(r, s.mine("walletLog", u.getString("userId"))));
        });
        s.route("/api/withdraw/v1/apply", r -> {
            JSONObject u = r.phoneUser();
            BigDecimal amount, balance = new BigDecimal(u.getString("walletBalance"));
            try { amount = new BigDecimal(r.need("applyAmount")); } catch (NumberFormatException e) { throw new Fail(ERROR, "金额格式不正确"); }
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) throw new Fail(ERROR, "可提现余额不足");
            if (s.mine("bankcards", u.getString("userId")).isEmpty()) throw new Fail(ERROR, "请先绑定银行卡");
            u.put("walletBalance", balance.subtract(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            s.add("walletLog", "id", u.getString("userId"), o("operType", "2", "operAmount", amount.toPlainString(), "blanceStatus", "1",
                    "operTime", fmt("yyyy-MM-dd HH:mm", 0), "user_transaction_log_memo", "提现申请"));
            return null;
        });
        s.route("/api/money/v1/bankcard/availablelist", r -> o("cardList", arr(s.cat("banks"))));
        s.route("/api/money/v1/bankcard/get", r -> {
            List<JSONObject> l = s.mine("bankcards", r.uid());
            return o("card", l.isEmpty() ? o("id", "") : l.get(0));
        });
        s.routes(r -> {
            String uid = r.uid();
            List<JSONObject> l = s.mine("bankcards", uid);
            JSONObject c = l.isEmpty() ? s.add("bankcards", "id", uid, new JSONObject()) : l.get(0);
            for (String f : new String[]{"userName", "cardNum", "bankName", "bankBranch", "bankCode"}) c.put(f, r.need(f));
            return null;
        }, "/api/money/v1/bankcard/add", "/api/money/v1/bankcard/update");
        s.route("/api/money/v1/bankcard/verifypwd", r -> o("result", r.need("pwd").equalsIgnoreCase(r.user().getString("password")) ? "1" : "0"));

        // ---- coupons
        s.route("/api/coupon/v1/available/list", r -> couponAnswer(s, r, "available"));
        s.route("/api/coupon/v1/personal/available/list", r -> couponAnswer(s, r, "available"));
        s.route("/api/coupon/v1/used/list", r -> couponAnswer(s, r, "used"));
        s.route("/api/coupon/v1/expired/list", r -> couponAnswer(s, r, "expired"));

        // ---- sun value
        s.route("/api/sunny/v1/info", r -> {
            JSONObject u = r.user(), cfg = s.cat.getJSONObject("sunny");
            return o("inviteNum", u.getString("inviteNum"), "levelImg", cfg.getString("levelImg"), "sunnyValue", u.getString("sunnyValue"),
                    "daySunnyValue", String.valueOf(today(s, u)), "levelUpgrade", cfg.getString("levelUpgrade"),
                    "invitMumUrl", cfg.getString("invitMumUrl") + "?code=" + u.getString("userCode"), "invitTitle", cfg.getString("invitTitle"),
                    "invitTxt", cfg.getString("invitTxt"), "list", tasks(s, u));
        });
        s.route("/api/sunny/v1/history/list", r -> o("list", arr(s.mine("sunnyLog", r.uid()))));
        s.route("/api/sunny/v1/sign/info", r -> signInfo(s, r.user()));
        s.route("/api/sunny/v1/sign", r -> {
            JSONObject u = r.user();
            if ("1".equals(signInfo(s, u).getString("isLight"))) throw new Fail(ERROR, "今天已签到");
            s.add("signs", "id", u.getString("userId"), o("day", fmt("yyyy-MM-dd", 0)));
            JSONObject info = signInfo(s, u);
            int value = 0;
            for (JSONObject g : s.cat("signGifts")) if (g.getIntValue("attendanceDay") <= info.getIntValue("lightDay")) value = g.getIntValue("value");
            AccountApi.sunny(s, u, "签到", value);
            return info;
        });
        s.route("/api/shop/v1/sunny/config", r -> o("url", s.cat.getJSONObject("sunny").getString("shopUrl")));

        // ---- invoices
        s.route("/api/receipt/v1/getAvailableAmount", r -> o("availableAmount", receiptAvailable(s, r.uid()).toPlainString(),
                "receiptApplyURL", s.url() + "/wap/share/user/receipt/apply"));
        s.route("/api/receipt/v1/add", r -> {
            String uid = r.uid();
            BigDecimal amount;
            try { amount = new BigDecimal(r.need("amount")); } catch (NumberFormatException e) { throw new Fail(ERROR, "金额格式不正确"); }
            if (amount.signum() <= 0 || amount.compareTo(receiptAvailable(s, uid)) > 0) throw new Fail(ERROR, "超出可开发票金额");
            s.add("receipts", "id", uid, o("title", r.need("title"), "contactPerson", r.need("contactPerson"), "mobile", r.need("mobile"),
                    "address", r.need("address"), "amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                    "type", s.cat.getJSONObject("receiptTypes").getOrDefault(r.p("type"), r.p("type")),
                    "status", "0", "applyTime", now(), "applyTimeV", fmt("yyyy-MM-dd", 0), "sendTimeV", ""));
            return null;
        });
        s.route("/api/receipt/v1/getList", r -> o("receiptList", page(r, s.mine("receipts", r.uid()))));
        s.route("/api/receipt/v1/getInstance", r -> o("receiptInstance", s.own("receipts", "id", r.need("instanceId"), r.uid())));
    }

    /** The catalogue's coupons in a state ("available", "used", "expired") for this user. */
    static List<JSONObject> coupons(StubServer s, JSONObject u, String state) {
        return filter(s.cat("coupons"), "state", state);
    }

    static JSONObject couponAnswer(StubServer s, Req r, String state) {
        JSONObject u = r.user();
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject c : coupons(s, u, state))
            if (r.p("serviceId").isEmpty() || c.getString("serviceId").isEmpty() || r.p("serviceId").equals(c.getString("serviceId"))) l.add(c);
        JSONArray group = new JSONArray();
        for (String[] g : new String[][]{{"available", "未使用"}, {"used", "已使用"}, {"expired", "已过期"}})
            group.add(o("count", String.valueOf(coupons(s, u, g[0]).size()), "name", g[1]));
        return o("declareURL", "/wap/share/user/coupon/declare", "list", arr(l), "group", group);
    }

    static JSONArray tasks(StubServer s, JSONObject u) {
        JSONArray out = new JSONArray();
        for (JSONObject t : s.cat("sunnyTasks")) {
            boolean done = false;
            for (JSONObject h : s.mine("sunnyLog", u.getString("userId"))) done |= t.getString("name").equals(h.getString("operName"));
            out.add(o("name", t.getString("name"), "value", t.getString("value"), "complete", done ? "1" : "0"));
        }
        return out;
    }

    /** The sun value gained today. */
    static int today(StubServer s, JSONObject u) {
        int sum = 0;
        for (JSONObject h : s.mine("sunnyLog", u.getString("userId"))) if (h.getString("operTime").startsWith(fmt("yyyyMMdd", 0))) sum += h.getIntValue("value");
        return sum;
    }

    /** Sign-in state: days signed in a row up to today (or yesterday), total days, signed today, the gift list. */
    static JSONObject signInfo(StubServer s, JSONObject u) {
        java.util.Set<String> days = new java.util.HashSet<String>();
        for (JSONObject x : s.mine("signs", u.getString("userId"))) days.add(x.getString("day"));
        boolean today = days.contains(fmt("yyyy-MM-dd", 0));
        int row = 0;
        while (days.contains(fmt("yyyy-MM-dd", (today ? 0 : -1) - row))) row++;
        return o("lightDay", String.valueOf(row), "isLight", today ? "1" : "0", "clearDay", "", "totalDay", String.valueOf(days.size()),
                "giftlist", arr(s.cat("signGifts")));
    }

    /** Invoice credit: the operator's opening amount plus paid orders, less invoices already asked for. */
    static BigDecimal receiptAvailable(StubServer s, String uid) {
        BigDecimal sum = new BigDecimal(s.cat.getString("receiptOpeningAmount"));
        for (JSONObject o : s.mine("orders", uid)) if ("1".equals(o.getString("payStatus"))) sum = sum.add(new BigDecimal(o.getString("payAmount")));
        for (JSONObject x : s.mine("receipts", uid)) sum = sum.subtract(new BigDecimal(x.getString("amount")));
        return sum.max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
