/*
 * Tests what a patient does with a doctor around a consultation. A closed question is evaluated,
 * and a paid encouragement is sent and left unpaid. A doctor's comments are filtered by level, and
 * a checkout with a coupon is tried through wallet and WeChat, each ending unpaid. closedQuestion
 * and thread set up a consultation and open its detail screen. Each test then moves screen to
 * screen with next(...) and checks both the UI and the server's records. QuestionTest.last returns
 * the newest record of a kind, and several steps edit those records in place to set a question's
 * state.
 */
package com.alravo.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.activity.question.CommentActivity;
import com.alravo.client.activity.question.EncourageSendActivity;
import com.alravo.client.activity.question.EncouragementActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.activity.question.QuestionEvaluateActivity;
import com.alravo.client.model.User;
import com.alravo.client.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Q3 evaluate, Q4 encourage and the wall, Q5 comments, P1 checkout (coupon, wallet, WeChat, Alipay: all left unpaid). */
public class DoctorActionsTest extends HomeCase {
	/** A consultation with 王明 that the doctor has answered and closed. */
	private static String closedQuestion(User me) {
		// Adds a patient archive, then submits a question against it for department 1 and service
		// 301.
		String ehr = addPatient(me.getUser_key(), "小丽");
		String qid = post("/api/question/v1/submit", "user_key", me.getUser_key(), "ehrId", ehr, "questionText", "宝宝湿疹反复发作怎么护理",
				"deptId", "1", "free", "2", "serviceId", "301").getJSONObject("data").getString("questionId");
		// The newest stored question is closed by editing its record in place rather than through
		// the API; the detail screen then reads state 4 and reportStauts "1".
		JSONObject q = QuestionTest.last("questions");
		q.put("state", 4);
		q.put("reportStauts", "1");
		return qid;
	}

	/**
	 * Opens the detail screen for the question id and waits for its text. The waitFor result is
	 * ignored, so a load that never finishes shows up only in later checks.
	 */
	private static Activity thread(String qid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("question_id", qid);
		final Activity thread = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
		waitFor(() -> shows(thread, "宝宝湿疹反复发作"));
		return thread;
	}

	@Test
	public void evaluateAClosedConsultation() {
		User me = signIn("13900020061");
		String qid = closedQuestion(me);
		Activity thread = thread(qid);
		click(thread, R.id.tv_go_to_evaluate);
		final Activity eval = next(thread);
		assertTrue(eval instanceof QuestionEvaluateActivity);
		waitFor(() -> shows(eval, "回复及时"));
		// 满意 needs a tag; 不满意 needs words
		click(eval, R.id.wz_p_tv);
		assertEquals(eval.getString(R.string.evaluate_msg), ShadowToast.getTextOfLatestToast());
		click(eval, R.id.ll_comment_bumanyi);
		click(eval, R.id.wz_p_tv);
		assertEquals(eval.getString(R.string.evaluate_msg_mention), ShadowToast.getTextOfLatestToast());

		// A valid evaluation is the top level plus the 解答专业 tag and some text. It is stored with
		// level "1" and tag 612, and the question's isEvaluate becomes "1".
		click(eval, R.id.ll_comment_henmanyi);
		tapText(eval, "解答专业");
		((EditText) eval.findViewById(R.id.question_text)).setText("讲得很清楚");
		click(eval, R.id.wz_p_tv);
		waitFor(() -> server.records("evaluations").size() > 0 && "1".equals(QuestionTest.last("questions").getString("isEvaluate")));
		JSONObject e = QuestionTest.last("evaluations");
		assertEquals("201", e.getString("doctorId"));
		assertEquals(qid, e.getString("questionId"));
		assertEquals("1", e.getString("evaluateLevel"));
		assertEquals("讲得很清楚", e.getString("content"));
		assertEquals("612", e.getJSONArray("tags").getJSONObject(0).getString("tagId"));
	}

	@Test
	public void encourageADoctorIsLeftUnpaidAndTheWallShowsOnlyPaidOnes() {
		User me = signIn("13900020062");
		String qid = closedQuestion(me);
		// The question is flagged as evaluated in its stored record before the thread opens; the
		// quick-encourage control is then used.
		QuestionTest.last("questions").put("isEvaluate", "1");
		Activity thread = thread(qid);
		click(thread, R.id.tv_send_encourage_quick);
		final Activity send = next(thread);
		assertTrue(send instanceof EncourageSendActivity);
		assertTrue(waitFor(() -> shows(send, "王明")));
		// Reads the four gift labels in order, then checks that price option 2 reads 20.00元.
		assertEquals("一束鲜花 一面锦旗 一块牌匾 一座奖杯", text(send, R.id.tv_msg1) + " " + text(send, R.id.tv_msg2) + " "
				+ text(send, R.id.tv_msg3) + " " + text(send, R.id.tv_msg4));
		assertEquals("20.00元", text(send, R.id.rb_price2));
		click(send, R.id.rb_price2);
		((EditText) send.findViewById(R.id.ev_msg)).setText("谢谢医生");
		// Submitting stores a "minds" record with the message, question id and price "20.00", then
		// starts checkout; started waits for that reply.
		click(send, R.id.tv_submit);
		started(send);
		final Activity buy = next(send);
		assertTrue(buy instanceof BuyServiceActivity);
		JSONObject mind = QuestionTest.last("minds");
		assertEquals("谢谢医生", mind.getString("content"));
		assertEquals(qid, mind.getString("questionId"));
		assertEquals("20.00", mind.getString("price"));

		// Alipay comes back without paying
		tapText(buy, "支付宝支付");
		// The Alipay route ends with a failure toast, and the order's payStatus stays "0".
		click(buy, R.id.tv_pay);
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", QuestionTest.last("orders").getString("payStatus"));

		// the wall lists the catalogue's paid encouragement, not this unpaid one
		Intent docIntent = new Intent(RuntimeEnvironment.getApplication(), DocDetailActivityNew.class).putExtra("doctorId", "201");
		// Doctor 201's page counts one wall entry, from the catalogue. The wall shows that entry's
		// text, but not the message just sent and left unpaid.
		final Activity doc = Robolectric.buildActivity(DocDetailActivityNew.class, docIntent).setup().get();
		waitFor(() -> shows(doc, "送鼓励墙(1)"));
		click(doc, R.id.layout_go_encourage);
		final Activity wall = next(doc);
		assertTrue(wall instanceof EncouragementActivity);
		waitFor(() -> shows(wall, "感谢王医生！"));
		assertTrue(!shows(wall, "谢谢医生"));
	}

	@Test
	public void doctorCommentsFilterByLevel() {
		// Runs without signing in; row 3 of the home list opens a doctor who has one comment.
		Activity home = homeTab();
		tapRow(home, R.id.new_news_listview, 3);
		final Activity doc = next(home);
		assertTrue(waitFor(() -> shows(doc, "用户评价(1)")));
		click(doc, R.id.layout_go_comment);
		final Activity comments = next(doc);
		assertTrue(comments instanceof CommentActivity);
		assertTrue(waitFor(() -> shows(comments, "解答很专业。")));
		// The radio labels carry counts. Choosing the level with zero comments empties the list,
		// and choosing rb_time2 brings the comment back and unchecks rb_time3.
		assertEquals("全部(1)", ((RadioButton) comments.findViewById(R.id.rb_time1)).getText().toString());
		assertEquals("一般(0)", ((RadioButton) comments.findViewById(R.id.rb_time3)).getText().toString());
		click(comments, R.id.rb_time3);
		assertTrue(waitFor(() -> !shows(comments, "解答很专业")));
		click(comments, R.id.rb_time2);
		assertTrue(waitFor(() -> shows(comments, "解答很专业")));
		assertFalse(((RadioButton) comments.findViewById(R.id.rb_time3)).isChecked());
	}

	@Test
	public void checkoutWithACouponStaysUnpaidByWalletAndWeChat() {
		// Row 2 opens a ¥30.00 doctor. Choosing the text service and buying creates an order with
		// amount "30.00" before checkout shows.
		signIn("13900020063");
		Activity home = homeTab();
		tapRow(home, R.id.new_news_listview, 2);
		final Activity doc = next(home);
		waitFor(() -> shows(doc, "¥30.00/次"));
		click(doc, R.id.layout_tuwen);
		click(doc, R.id.buy_rightnow);
		final Activity buy = next(doc);
		assertTrue(buy instanceof BuyServiceActivity);
		waitFor(() -> "¥30.00".equals(text(buy, R.id.tv_paymoney)));
		JSONObject order = QuestionTest.last("orders");
		assertEquals("30.00", order.getString("amount"));

		// the coupon screen hands back the 10-off coupon
		assertEquals("未使用", text(buy, R.id.tv_preferential));
		click(buy, R.id.tv_preferential);
		// The coupon screen is started for a result and carries the order number. Draining the
		// same intent from the started queue on the next line keeps the assertNull after the
		// wallet attempt from seeing it.
		ShadowActivity.IntentForResult pick = shadowOf(buy).getNextStartedActivityForResult();
		shadowOf(buy).getNextStartedActivity();
		assertEquals(com.alravo.client.activity.my.MyCouponActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(order.getString("orderNo"), pick.intent.getStringExtra("orderNo"));
		com.alravo.client.model.CouponBean coupon = new com.alravo.client.model.CouponBean();
		coupon.setCouponId("1001");
		// Result code 2 hands back coupon 1001. The screen shows 30.00 - 10.00 = ¥20.00 and
		// "-¥10.00", and the order record's payAmount becomes "20.00".
		shadowOf(buy).receiveResult(pick.intent, 2, new Intent().putExtra("couponbean", coupon));
		waitFor(() -> "¥20.00".equals(text(buy, R.id.tv_paymoney)));
		assertEquals("20.00", order.getString("payAmount"));
		assertEquals("-¥10.00", text(buy, R.id.tv_preferential));

		// the wallet answers unpaid
		tapText(buy, "钱包支付");
		// The wallet route shows an unpaid toast and starts no further screen.
		click(buy, R.id.tv_pay);
		waitFor(() -> "支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(buy).getNextStartedActivity());
		// WeChat comes back cancelled: the result page says so and nothing is paid
		tapText(buy, "微信支付");
		// The WeChat route starts WXPayEntryActivity, which toasts a cancel and finishes itself.
		// The order keeps payStatus "0", with payType "3".
		click(buy, R.id.tv_pay);
		started(buy);
		Activity result = next(buy);
		assertTrue(result instanceof WXPayEntryActivity);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertTrue(result.isFinishing());
		assertEquals("0", order.getString("payStatus"));
		assertEquals("3", order.getString("payType"));
	}
}
