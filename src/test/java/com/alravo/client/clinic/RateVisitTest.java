/*
 * Rates a visited order. The test books an appointment on the server, marks it visited, and opens
 * it from the order list, which starts the rating screen. It then checks the rating screen's two
 * validation messages, the stored evaluation, and the order detail that opens after submitting.
 */
package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.EndActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** C6: rating a finished visit from the clinic orders. */
public class RateVisitTest extends ClinicCase {
	@Test
	public void rateAVisitedOrderWithATag() {
		User u = signIn("13900030061");
		JSONObject ap = booked(u, "402");
		// Status 3 makes the list open the rating screen for this order, not the order detail.
		ap.put("status", "3"); // the visit took place
		ClinicOrderListActivity list = myOrders();
		assertTrue(waitFor(() -> rows(ordersList(list)).size() == 1));
		((ListView) ordersList(list)).performItemClick(null, 1, 1);
		EndActivity end = next(list);
		LinearLayout tags = (LinearLayout) end.findViewById(R.id.ll_good);
		// The tags load asynchronously into ll_good, and the tap below needs them there.
		assertTrue(waitFor(() -> tags.getChildCount() > 0));
		assertEquals("满意", text(end, R.id.tv_comment_henmanyi));

		// 不满意 needs words; the other levels need a tag or words.
		end.findViewById(R.id.ll_comment_bumanyi).performClick();
		// At the lowest level, submitting with no words shows the mention message.
		end.findViewById(R.id.wz_p_tv).performClick();
		assertEquals(end.getString(R.string.evaluate_msg_mention), ShadowToast.getTextOfLatestToast());
		// At the highest level, submitting with no tag and no words shows the other message.
		end.findViewById(R.id.ll_comment_henmanyi).performClick();
		end.findViewById(R.id.wz_p_tv).performClick();
		assertEquals(end.getString(R.string.evaluate_msg), ShadowToast.getTextOfLatestToast());

		tap(tags, "态度很好");
		((EditText) end.findViewById(R.id.question_text)).setText("看得很仔细");
		end.findViewById(R.id.wz_p_tv).performClick();
		assertTrue(waitFor(end::isFinishing));
		// The evaluation points to the appointment through questionId and to doctor 201. Tag 613
		// is the tag tapped above.
		JSONObject e = mine("evaluations", u.getUserid()).get(0);
		assertEquals(ap.getString("id"), e.getString("questionId"));
		assertEquals("2", e.getString("evaluateType"));
		assertEquals("201", e.getString("doctorId"));
		assertEquals("613", e.getJSONArray("tags").getJSONObject(0).getString("tagId"));

		// After the rating screen finishes, the next screen it started is the order detail, now
		// complete.
		ClinicOrderDetailActivity detail = next(end);
		assertTrue(waitFor(() -> "已完成".equals(text(detail, R.id.tv_title_name))));
	}
}
