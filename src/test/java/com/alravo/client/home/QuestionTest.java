/*
 * Drives the question flows end to end against the fake server. Each test signs a user in, seeds
 * data through HTTP posts where it needs them, and then walks the screens by taps, typed text and
 * touch events. It checks the result in two places: the records the server stored, and what the
 * screens display. The static helpers at the end read the server's stored collections. They work
 * on the lists that `server.records` returns, so every check sees what the app has sent by that
 * point.
 */
package com.alravo.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.activity.my.MyAttentionedDocListActivity;
import com.alravo.client.activity.my.MyQuestionListActivity;
import com.alravo.client.activity.question.DocSelectActivity;
import com.alravo.client.activity.question.FreeQuestionAddActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Q1 ask a free question with a photo, Q2 the consultation thread, Q6 my questions, Q7 followed doctors. */
public class QuestionTest extends HomeCase {
	@Test
	public void askAFreeQuestionWithAPhotoThenConfirmTheDepartment() throws IOException {
		// The mobile number picks a user that no other test in the class uses, so questions and
		// messages from other tests never land in this user's lists.
		User me = signIn("13900020011");
		addPatient(me.getUser_key(), "小明");
		Activity home = homeTab();
		tapText(home, "免费提问");
		final FreeQuestionAddActivity ask = next(home);
		// The patient added above must be loaded into the people field before typing, because the
		// question is tied to the chosen patient.
		waitFor(() -> text(ask, R.id.tv_people).startsWith("小明"));
		// too short a question is refused
		((EditText) ask.findViewById(R.id.question_text)).setText("发烧了");
		// The short text is refused before any screen opens, which the next two assertions check.
		tapText(ask, "下一步");
		assertEquals("提问字数请在10-300之间哦~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ask).getNextStartedActivity());

		// the photo comes from the camera
		LinearLayout strip = (LinearLayout) ask.findViewById(R.id.ll_groupmanage_index);
		((LinearLayout) strip.getChildAt(0)).getChildAt(0).findViewById(R.id.img_user_icon).performClick();
		takePhoto(ask);
		// The camera result is processed in the background, so the check polls until exactly one
		// saved picture path exists.
		waitFor(() -> ask.savepicpaths.size() == 1);

		((EditText) ask.findViewById(R.id.question_text)).setText("宝宝发烧两天了，体温38度，怎么办？");
		tapText(ask, "下一步");
		started(ask);
		// on a slow network, select-all tapped before the doctor list has arrived does nothing
		List<Runnable> slow = new ArrayList<Runnable>();
		// Until the executor is reset, every AsyncTask the app starts is only collected in the
		// list and never run, so the doctor list cannot arrive before the select-all tap.
		ShadowPausedAsyncTask.overrideExecutor(slow::add);
		final DocSelectActivity select = next(ask);
		click(select, R.id.checkbox_all);
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The held tasks run only after the default executor is restored, so the doctor list loads
		// after the tap, as it would on a slow network.
		slow.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
		waitFor(() -> "免费医生".equals(text(select, R.id.tv_random)));
		((CheckBox) select.findViewById(R.id.has_free_doc_chec)).setChecked(true);
		click(select, R.id.tv_ask);
		started(select);
		final Activity thread = next(select);
		assertTrue(thread instanceof QuestionDetailActivity);
		// This reads the newest stored question, so it assumes no other question was submitted
		// after this flow's submit.
		JSONObject q = last("questions");
		assertEquals(me.getUserid(), q.getString("uid"));
		assertEquals("宝宝发烧两天了，体温38度，怎么办？", q.getString("questionText"));
		assertEquals("1", q.getString("free"));
		assertEquals(1, q.getJSONArray("attachments").size());
		assertEquals("1", q.getString("deptId"));

		// the thread asks to confirm the department: the second one is picked
		assertEquals(View.VISIBLE, thread.findViewById(R.id.layout_depart_confirm).getVisibility());
		String second = text(thread, R.id.medicaldeptname_02);
		click(thread, R.id.tv_submint_02);
		// The check polls the same record object taken earlier, so it passes only if the server
		// changes that stored record when the department is confirmed.
		waitFor(() -> second.equals(q.getString("medicaldeptName")));
		assertEquals(second, q.getString("medicaldeptName"));
	}

	@Test
	public void theThreadSendsTextVoiceAndPictureMessages() throws IOException {
		User me = signIn("13900020012");
		String ehr = addPatient(me.getUser_key(), "小红");
		// The question is seeded straight through the API with free set to "1", which skips the
		// ask screens tested above.
		post("/api/question/v1/submit", "user_key", me.getUser_key(), "ehrId", ehr, "questionText", "孩子咳嗽一周了还没好怎么办", "deptId", "1", "free", "1");
		homeTab();
		Activity my = meTab();
		click(my, R.id.tv_inquiry);
		final Activity mine = next(my);
		assertTrue(mine instanceof MyQuestionListActivity);
		waitFor(() -> shows(mine, "孩子咳嗽一周了"));
		tapRow(mine, R.id.listview, 1);
		final Activity thread = next(mine);
		waitFor(() -> shows(thread, "孩子咳嗽一周了还没好怎么办"));
		// The question id is taken from the newest stored question and is used to pick out this
		// thread's messages from all stored message records.
		final String qid = last("questions").getString("id");

		// an empty message is not sent
		typeAndGo(thread, R.id.editContent, " ", SEARCH);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		typeAndGo(thread, R.id.editContent, "还有点流鼻涕", SEARCH);
		// The thread starts with one record, the question text itself, so two records mean the
		// typed message was stored.
		waitFor(() -> messages(qid).size() == 2);
		assertEquals("还有点流鼻涕", messages(qid).get(1).getString("textData"));
		waitFor(() -> shows(thread, "还有点流鼻涕"));

		// voice: hold the record button for three seconds
		click(thread, R.id.yuyin_1);
		View record = thread.findViewById(R.id.btnRecord);
		assertEquals(View.VISIBLE, record.getVisibility());
		record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The file must exist at the path held in the record view's private `filePath` field
		// before the finger lifts. The few header bytes give the upload a file that is not empty.
		write(new File((String) ReflectionHelpers.getField(record, "filePath")), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
		// Three seconds of clock time pass between down and up, which is where the expected
		// duration of "3" comes from.
		idleFor(3000);
		record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		waitFor(() -> messages(qid).size() == 3);
		JSONObject voice = messages(qid).get(2);
		assertEquals("3", voice.getString("datatype"));
		assertEquals("3", voice.getJSONArray("attachments").getJSONObject(0).getString("duration"));
		// The thread shows the voice message's length as the seconds followed by a double quote,
		// here 3".
		assertTrue(waitFor(() -> shows(thread, "3\"")));
		// each reload after a send appends only the new message
		assertEquals(3, ((HeaderViewListAdapter) ((ListView) thread.findViewById(R.id.browse_list)).getAdapter()).getWrappedAdapter().getCount());

		// picture from the camera
		click(thread, R.id.yuyin_1);
		click(thread, R.id.tv_more);
		click(thread, R.id.question_more_xiangji);
		takePhoto(thread);
		waitFor(() -> messages(qid).size() == 4);
		// Datatype "2" marks a picture message, while "3" marked the voice message above.
		assertEquals("2", messages(qid).get(3).getString("datatype"));
		assertEquals(1, messages(qid).get(3).getJSONArray("attachments").size());
	}

	@Test
	public void myQuestionsAndFollowedDoctorsListOnlyTheUsersOwn() {
		User other = signIn("13900020014");
		// The other user and their data are created first, and the test user signs in last, so the
		// app's session belongs to the test user.
		String otherEhr = addPatient(other.getUser_key(), "别人");
		post("/api/question/v1/submit", "user_key", other.getUser_key(), "ehrId", otherEhr, "questionText", "别人的问题：头疼怎么办才好呢", "deptId", "3", "free", "1");
		post("/api/attation/v1/qdoctor", "user_key", other.getUser_key(), "doctorId", "201");
		User me = signIn("13900020013");
		String ehr = addPatient(me.getUser_key(), "小刚");
		post("/api/question/v1/submit", "user_key", me.getUser_key(), "ehrId", ehr, "questionText", "最近总是失眠该怎么调理", "deptId", "3", "free", "1");
		post("/api/attation/v1/qdoctor", "user_key", me.getUser_key(), "doctorId", "202");
		homeTab();
		Activity my = meTab();
		click(my, R.id.tv_inquiry);
		final Activity mine = next(my);
		assertTrue(waitFor(() -> shows(mine, "最近总是失眠")));
		// The other user's question text must not appear in this user's list.
		assertFalse(shows(mine, "别人的问题"));
		tapText(mine, "已关注医生");
		final Activity followed = next(mine);
		assertTrue(followed instanceof MyAttentionedDocListActivity);
		assertTrue(waitFor(() -> shows(followed, "李华")));
		// The doctor followed only by the other user must not be listed.
		assertFalse(shows(followed, "王明"));
		tapRow(followed, R.id.browse_list, 1);
		Intent doc = shadowOf(followed).getNextStartedActivity();
		assertEquals(DocDetailActivityNew.class.getName(), doc.getComponent().getClassName());
		// The row that was tapped passes the followed doctor's id, 202, to the detail screen as an
		// extra.
		assertEquals("202", doc.getStringExtra("doctorId"));
	}

	@Test
	public void myQuestionsPulledAfterAnEmptyListShowTheNewQuestion() {
		User me = signIn("13900020015");
		String ehr = addPatient(me.getUser_key(), "小丽");
		homeTab();
		Activity my = meTab();
		click(my, R.id.tv_inquiry);
		final Activity mine = next(my);
		final ListView list = (ListView) mine.findViewById(R.id.listview);
		// no question yet: the list shows its empty page between its pull header and footer
		assertTrue(waitFor(() -> list.getAdapter() != null));
		assertFalse(shows(mine, "宝宝湿疹反复"));
		assertEquals(3, list.getChildCount());
		// The question is stored after the list has loaded, so only a refresh can show it.
		post("/api/question/v1/submit", "user_key", me.getUser_key(), "ehrId", ehr, "questionText", "宝宝湿疹反复怎么护理才好", "deptId", "3", "free", "1");
		// the user pulls the list down and lets go
		list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 200, 0));
		assertTrue(waitFor(() -> shows(mine, "宝宝湿疹反复")));
	}

	static JSONObject last(String collection) {
		// For an empty collection, `l.size() - 1` is -1, and the `get` call throws an
		// IndexOutOfBoundsException.
		List<JSONObject> l = server.records(collection);
		return l.get(l.size() - 1);
	}

	static List<JSONObject> messages(String qid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		// The loop runs over a copy, so records the app adds while it runs cannot change the list
		// being read. Records with no questionId never match, because `qid.equals(null)` is false.
		for (JSONObject d : new ArrayList<JSONObject>(server.records("qdetail"))) {
			if (qid.equals(d.getString("questionId"))) {
				out.add(d);
			}
		}
		return out;
	}

	static void write(File f, byte[] b) throws IOException {
		// Parent folders are created first, because the recording path may point into a folder
		// that does not exist yet.
		f.getParentFile().mkdirs();
		FileOutputStream os = new FileOutputStream(f);
		os.write(b);
		os.close();
	}
}
