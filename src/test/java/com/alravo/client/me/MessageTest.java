/*
 * Tests the message centre, reached from the Me tab's message icon. The centre is a pager of two
 * fragments, system and personal, each with a list. The tests check the list contents, the read
 * marks kept on the server, and how `MsgOutDealUtil.msgOutSkip` picks a target screen from a
 * message's type. Personal messages are created as a side effect of API actions such as ordering a
 * class or submitting a question.
 */
package com.alravo.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.activity.discover.InformationDetailActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.my.MyMessageActivity;
import com.alravo.client.activity.my.MySunValueActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.model.MessageBean;
import com.alravo.client.model.User;
import com.alravo.client.utils.MsgOutDealUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Y2: the message centre's system and personal lists, read marks, and routing a message to its screen. */
public class MessageTest extends MeAppTest {
	private static MyMessageActivity centre(MyActivity me) {
		me.findViewById(R.id.iv_message).performClick();
		return next(me);
	}

	/** The list of the pager's page (0 system, 1 personal), found by the tag its pager adapter gives it. */
	private static ListView list(MyMessageActivity centre, int page) {
		// FragmentPagerAdapter tags each page's fragment as "android:switcher:", then the pager's
		// view id, a colon, and the position. This lookup depends on the pager using that adapter.
		Fragment f = centre.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + page);
		// The fragment's view exists only after the fragment has been created, so this is called
		// only once the centre has been set up.
		return (ListView) f.getView().findViewById(R.id.rlv_message);
	}

	@Test
	public void systemAndPersonalMessagesAreListedAndMarkedRead() {
		User user = signIn("13900050050");
		// Ordering class 1401 makes the server send this user a personal sign-up message.
		post("/api/classroom/v1/order", "user_key", user.getUser_key(), "classroomId", "1401");
		MyMessageActivity centre = centre(meTab(null));
		final ListView sys = list(centre, 0), mine = list(centre, 1);
		assertTrue(waitFor(() -> rows(sys).contains("欢迎使用") && rows(mine).contains("报名成功")));
		assertTrue(rows(mine).contains("孕期营养与体重管理"));
		// System messages show their time as date and minute.
		assertTrue(rows(sys).contains("2024-03-01 08:00"));

		tap(centre, "全部已读");
		final JSONObject stored = server.userByMobile("13900050050");
		// Marking all as read is stored per user on the server, as a `sysRead` map keyed by
		// message id. S1 is the welcome message.
		assertTrue(waitFor(() -> stored.getJSONObject("sysRead").containsKey("S1")));

		// tapping a personal message opens its screen (none for a class sign-up) and marks it read
		mine.performItemClick(null, 1, 0);
		// This user's only personal message is the sign-up, so the first record with their id is
		// that message.
		final JSONObject msg = server.records("messages").stream().filter(m -> user.getUserid().equals(m.getString("uid"))).findFirst().get();
		assertTrue(waitFor(() -> "1".equals(msg.getString("isRead"))));
		assertNull(shadowOf(centre).getNextStartedActivity());
		// Once the system and personal messages are both read, the API reports nothing unread.
		assertEquals("0", post("/api/message/v1/hasnoread", "user_key", user.getUser_key()).getJSONObject("data").getString("hasNoRead"));
	}

	@Test
	public void theListsComeBackWhenTheCentreIsRecreated() {
		MyActivity me = meTab("13900050053");
		me.findViewById(R.id.iv_message).performClick();
		// Built through a controller so the test can recreate it. `centre.get()` returns the new
		// instance after recreation.
		ActivityController<MyMessageActivity> centre = Robolectric.buildActivity(MyMessageActivity.class, shadowOf(me).getNextStartedActivity()).setup();
		assertTrue(waitFor(() -> rows(list(centre.get(), 0)).contains("欢迎使用")));
		centre.recreate();
		// After recreation the fragments are found again by their tags, and the list must load
		// again in the new instance.
		assertTrue(waitFor(() -> rows(list(centre.get(), 0)).contains("欢迎使用")));
	}

	@Test
	public void aQuestionMessageOpensItsQuestion() {
		User user = signIn("13900050052");
		// The question id comes from the submit response, so the opened screen can be checked
		// against it.
		String qid = post("/api/question/v1/submit", "user_key", user.getUser_key(), "questionText", "宝宝发烧两天怎么办")
				.getJSONObject("data").getString("questionId");
		MyMessageActivity centre = centre(meTab(null));
		final ListView mine = list(centre, 1);
		assertTrue(waitFor(() -> rows(mine).contains("提问成功")));
		// Position 1 is the first message row, the same position used for the sign-up message
		// above.
		mine.performItemClick(null, 1, 0);
		final QuestionDetailActivity question = next(centre);
		assertEquals(qid, question.getIntent().getStringExtra("question_id"));
		final ListView thread = (ListView) question.findViewById(R.id.browse_list);
		assertTrue(waitFor(() -> rows(thread).contains("宝宝发烧两天怎么办")));
	}

	@Test
	public void messagesRouteToTheirScreenByType() {
		MyMessageActivity centre = centre(meTab("13900050051"));
		// Each row lists a message type code, the screen it must open, and the extra that must
		// carry the business id or url. Null means no extra is checked, as for type "2".
		Object[][] routes = {{"0", QuestionDetailActivity.class, "question_id"}, {"9", InformationDetailActivity.class, "id"},
				{"1", TopicDetailActivity.class, "id"}, {"2", MySunValueActivity.class, null},
				{"3", ClinicOrderDetailActivity.class, "id"}, {"4", WebViewActivity.class, "url"}};
		for (Object[] r : routes) {
			MessageBean msg = new MessageBean();
			msg.type = (String) r[0];
			// The business id and the url get the same value, so whichever field a type uses, its
			// extra must read "77".
			msg.bussinessId = "77";
			msg.url = "77";
			msg.id = "S1";
			MsgOutDealUtil.msgOutSkip(centre, msg, MsgOutDealUtil.TYPE_SYSTEM);
			// `getNextStartedActivity` removes the intent it returns, so each loop pass sees only
			// the screen its own message started.
			Intent started = shadowOf(centre).getNextStartedActivity();
			assertEquals("type " + r[0], ((Class<?>) r[1]).getName(), started.getComponent().getClassName());
			if (r[2] != null) {
				assertEquals("type " + r[0], "77", started.getStringExtra((String) r[2]));
			}
			// Routing a message also sets its read flag on the bean.
			assertEquals("1", msg.isRead);
		}
	}
}
