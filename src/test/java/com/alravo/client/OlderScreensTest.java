/*
 * Opens screens that no main flow reaches, each from the screen that starts it, and checks what is
 * handed over. A started screen is either built with next, or built from the recorded request
 * intent, with its result fed back to the caller by receiveResult as Android would. The
 * pedometer's tab views are polled with waitFor, since they exist only after the tab click has
 * been processed.
 */
package com.alravo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alravo.client.activity.SampleActivity;
import com.alravo.client.activity.WebViewTestActivity;
import com.alravo.client.activity.my.DueDateCalculateActivity;
import com.alravo.client.activity.my.DueDateChoiceActivity;
import com.alravo.client.activity.my.OrderDetailsActivity;
import com.alravo.client.activity.pedemeter.CalendarActivity;
import com.alravo.client.activity.pedemeter.LocationActivity;
import com.alravo.client.activity.pedemeter.PedeMainActivity;
import com.alravo.client.activity.question.ImageSldingActivity;
import com.alravo.client.activity.visits.OrderPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Screens that only older or self-starting parts of the app open (no job reaches them): each
 * opens from the screen that starts it.
 */
public class OlderScreensTest extends AppTest {
	@Test
	public void outpatientOrderOpensItsPhotoAndPayment() {
		// The order id passed as the extra id must arrive at the payment screen as outpatientId.
		Intent order = new Intent().putExtra("id", "77");
		OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
		// find matches trimmed visible text, so a missing or hidden label ends in a
		// NullPointerException here.
		find(details.getWindow().getDecorView(), "查看图片").performClick();
		assertTrue(next(details) instanceof ImageSldingActivity);
		details.findViewById(R.id.submit).performClick();
		OrderPaymentActivity pay = next(details);
		assertEquals("77", pay.getIntent().getStringExtra("outpatientId"));
	}

	@Test
	public void dueDateIsWorkedOutFromTheLastPeriod() {
		DueDateChoiceActivity choice = Robolectric.buildActivity(DueDateChoiceActivity.class).setup().get();
		find(choice.getWindow().getDecorView(), "预产期推算").performClick();
		ShadowActivity.IntentForResult asked = shadowOf(choice).getNextStartedActivityForResult();
		// The calculator is built from the exact intent the choice screen sent, so its result can
		// be routed back to that request.
		DueDateCalculateActivity calc = Robolectric.buildActivity(DueDateCalculateActivity.class, asked.intent).setup().get();
		find(calc.getWindow().getDecorView(), "提交").performClick();
		assertTrue(!calc.isFinishing()); // no date picked yet
		((TextView) calc.findViewById(R.id.tv_last_period)).setText("2026-03-01");
		find(calc.getWindow().getDecorView(), "提交").performClick();
		assertTrue(calc.isFinishing());
		// The calculator's result code and intent go back to the choice screen as they would when
		// it finishes.
		shadowOf(choice).receiveResult(asked.intent, shadowOf(calc).getResultCode(), shadowOf(calc).getResultIntent());
		// The expected due day lies 280 days after the entered last period.
		assertEquals("2026-12-06", text(choice, R.id.tv_due_date));
	}

	@Test
	public void sampleOpensTheWebViewTest() {
		SampleActivity sample = Robolectric.buildActivity(SampleActivity.class).setup().get();
		sample.findViewById(R.id.tv2).performClick();
		Activity test = next(sample);
		// The web view test screen sets a WebView as its whole content, so it is the first child
		// of the content frame.
		assertTrue(((android.view.ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0) instanceof WebView);
	}

	@Test
	public void pedometerOpensItsLocationAndCalendar() {
		PedeMainActivity main = Robolectric.buildActivity(PedeMainActivity.class).setup().get();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_pedemeter);
		tabs.getChildAt(0).performClick();
		// The location view shows up only once the tab click has been handled, so it is polled for
		// up to 30 s.
		assertTrue(waitFor(() -> main.findViewById(R.id.location) != null));
		main.findViewById(R.id.location).performClick();
		assertTrue(next(main) instanceof LocationActivity);

		tabs.getChildAt(1).performClick();
		assertTrue(waitFor(() -> main.findViewById(R.id.history) != null));
		main.findViewById(R.id.history).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CalendarActivity.class.getName(), asked.intent.getComponent().getClassName());
		// Building the calendar only checks that it opens from that intent; its own result is not
		// used.
		Robolectric.buildActivity(CalendarActivity.class, asked.intent).setup();
		// The result is fed back with result code 101 and a date extra, which the screen copies
		// into its set view.
		shadowOf(main).receiveResult(asked.intent, 101, new Intent().putExtra("date", "2026-12-01"));
		assertEquals("2026-12-01", text(main, R.id.set));
	}
}
