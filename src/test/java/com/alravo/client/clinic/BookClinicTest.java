/*
 * Books clinic sessions through the confirm screen against the test server and checks what the
 * server then holds. book opens the confirm screen from a doctor page and waits for the visit to
 * load. submitExpecting taps submit and compares the newest toast at once, so it only fits
 * refusals raised without a request. Pickers run as real activities built from the started intent,
 * and their results are handed back by hand. Appointments and orders are read back per user
 * through mine.
 */
package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.ClinicOrderConfirmActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.question.AddRecordActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.activity.question.HealthRecordActivity;
import com.alravo.client.model.OrderSaveBean;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** C5: booking a session from the doctor's page, the patient picker, the special-code mode, checkout. */
public class BookClinicTest extends ClinicCase {
	/** Taps 预约 on the doctor's first session and returns the confirm screen once the visit shows. */
	static ClinicOrderConfirmActivity book(ClinicDetailsActivity d) {
		// Position 1 holds the first session in clinic_lv.
		row(d.findViewById(R.id.clinic_lv), 1).findViewById(R.id.ticket_order).performClick();
		ClinicOrderConfirmActivity c = next(d);
		assertTrue(waitFor(() -> text(c, R.id.tv_doctor).length() > 0));
		return c;
	}

	static void submitExpecting(Activity c, String toast) {
		c.findViewById(R.id.bt_next).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookForAPatientPickedFromHealthRecordsThenCheckout() {
		User u = signIn("13900030051");
		ClinicOrderConfirmActivity c = book(DoctorClinicPageTest.doctorPage(1));
		assertEquals("王明", text(c, R.id.tv_doctor));
		assertEquals("支付", text(c, R.id.bt_next));
		// The phone field is prefilled with the signed-in mobile.
		assertEquals("13900030051", text(c, R.id.et_phone));

		// 预约人: the picker is empty, so a record is added there and then chosen.
		c.findViewById(R.id.ll_holdchoose).performClick();
		Intent pick = shadowOf(c).getNextStartedActivity();
		// The picker is built from the started intent, which puts it in its patient-picking mode
		// titled 预约人.
		ActivityController<HealthRecordActivity> records = Robolectric.buildActivity(HealthRecordActivity.class, pick).setup();
		assertEquals("预约人", text(records.get(), R.id.tv_title_name));
		records.get().findViewById(R.id.tv_addrecord).performClick();
		AddRecordActivity add = next(records.get());
		((EditText) add.findViewById(R.id.ev_name)).setText("王小宝");
		// layout_b is the gender the saved appointment later reports as 1.
		add.findViewById(R.id.layout_b).performClick();
		add.findViewById(R.id.tv_date).performClick();
		// pickToday sets the birth date to today, which the appointment later carries as yyyyMMdd.
		pickToday();
		add.findViewById(R.id.tv_submit).performClick();
		assertTrue(waitFor(add::isFinishing));
		// Pausing and resuming the picker reloads its list, which now holds the one new record.
		records.pause().resume();
		ListView list = (ListView) records.get().findViewById(R.id.browse_list);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		list.performItemClick(null, 0, 0);
		assertTrue(records.get().isFinishing());
		// The picker's result intent is delivered by hand with result code 2, and it fills the
		// name on the confirm screen.
		shadowOf(c).receiveResult(pick, 2, shadowOf(records.get()).getResultIntent());
		assertEquals("王小宝", text(c, R.id.et_name));

		// The agreement must be accepted.
		c.findViewById(R.id.agree_imgv).performClick();
		submitExpecting(c, "请阅读并同意预约协议");
		c.findViewById(R.id.agree_imgv).performClick();
		c.findViewById(R.id.bt_next).performClick();
		// Checkout does not start at once, so the test polls for it.
		assertTrue(waitFor(() -> shadowOf(c).peekNextStartedActivity() != null));
		Intent checkout = shadowOf(c).getNextStartedActivity();
		assertEquals(BuyServiceActivity.class.getName(), checkout.getComponent().getClassName());
		JSONObject ap = mine("appointments", u.getUserid()).get(0);
		assertEquals("王小宝", ap.getString("userName"));
		assertEquals("1", ap.getString("gender"));
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), ap.getString("birth"));
		assertTrue(ap.getString("visitDetailId").startsWith("401-"));
		assertEquals("1", ap.getString("status"));
		// Checkout gets the unpaid order of the booking.
		JSONObject order = mine("orders", u.getUserid()).get(0);
		// The checkout intent carries an OrderSaveBean under clinic_order, and its orderNo matches
		// the server's unpaid order.
		assertEquals(order.getString("orderNo"), ((OrderSaveBean) checkout.getSerializableExtra("clinic_order")).getOrderNo());
		assertEquals("0", order.getString("payStatus"));
		assertEquals("30.00", order.getString("amount"));
	}

	@Test
	public void aPickedPatientWhoseBirthdayIsDaysAwayIsNotAYearOlderYet() {
		User u = signIn("13900030055");
		Calendar born = Calendar.getInstance();
		born.add(Calendar.YEAR, -20);
		// the 20th birthday is a few days away, on a day that every month has
		do {
			// The loop runs at least once. From the 10th it stops at the 11th. From the 30th of a
			// 31-day month it steps to the 31st and then to the 1st of the next month.
			born.add(Calendar.DATE, 1);
		} while (born.get(Calendar.DAY_OF_MONTH) > 28);
		// The record is saved through the API with sex 2, so the picker lists exactly one entry.
		post("/api/ehr/v1/save", "user_key", u.getUser_key(), "username", "孙青", "sex", "2",
				"birthday", new SimpleDateFormat("yyyy-MM-dd").format(born.getTime()));
		ClinicOrderConfirmActivity c = book(DoctorClinicPageTest.doctorPage(1));
		c.findViewById(R.id.ll_holdchoose).performClick();
		Intent pick = shadowOf(c).getNextStartedActivity();
		HealthRecordActivity records = Robolectric.buildActivity(HealthRecordActivity.class, pick).setup().get();
		ListView list = (ListView) records.findViewById(R.id.browse_list);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		list.performItemClick(null, 0, 0);
		shadowOf(c).receiveResult(pick, 2, shadowOf(records).getResultIntent());
		assertEquals("孙青", text(c, R.id.et_name));
		// The 20th birthday is still ahead, so the age shows 19.
		assertEquals("19岁", text(c, R.id.tv_birthday));
	}

	@Test
	public void missingFieldsAreRefusedAndTheSameVisitCannotBeBookedTwice() {
		User u = signIn("13900030052");
		ClinicDetailsActivity d = DoctorClinicPageTest.doctorPage(1);
		ClinicOrderConfirmActivity c = book(d);
		((EditText) c.findViewById(R.id.et_name)).setText("");
		submitExpecting(c, "请输入姓名");
		((EditText) c.findViewById(R.id.et_name)).setText("张三");
		((EditText) c.findViewById(R.id.et_phone)).setText("1390003");
		submitExpecting(c, "请输入正确手机号");
		((EditText) c.findViewById(R.id.et_phone)).setText("13900030052");
		submitExpecting(c, "请输入预约人生日");
		c.findViewById(R.id.tv_birthday).performClick();
		pickToday();
		submitExpecting(c, "请选择性别");
		c.findViewById(R.id.layout_g).performClick();
		c.findViewById(R.id.bt_next).performClick();
		// The first booking is done once the server holds one appointment for this user.
		assertTrue(waitFor(() -> mine("appointments", u.getUserid()).size() == 1));

		// Booking the same visit again: the server refuses (269) and the dialog leads to the orders.
		ClinicOrderConfirmActivity again = book(d);
		((EditText) again.findViewById(R.id.et_name)).setText("张三");
		again.findViewById(R.id.tv_birthday).performClick();
		pickToday();
		again.findViewById(R.id.layout_g).performClick();
		again.findViewById(R.id.bt_next).performClick();
		// Waits for the dialog that offers 查看, which appears after the server's refusal.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看") != null));
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看");
		assertEquals(ClinicOrderListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// The refused second booking adds no appointment.
		assertEquals(1, mine("appointments", u.getUserid()).size());
	}

	@Test
	public void specialCodeFromTheMeTabFindsItsVisitWhoseSlotIsThenTaken() {
		User u = signIn("13900030053");
		MyActivity me = meTab();
		// tv_code on the Me tab opens the confirm screen in its special-code mode titled 我的特约码.
		me.findViewById(R.id.tv_code).performClick();
		ClinicOrderConfirmActivity c = next(me);
		assertEquals("我的特约码", text(c, R.id.tv_title_name));
		c.findViewById(R.id.search).performClick();
		assertEquals("请输入特约码", ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.code)).setText("NOPE");
		c.findViewById(R.id.search).performClick();
		assertTrue(waitFor(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast())));
		// An unknown code leaves the doctor field empty.
		assertEquals("", text(c, R.id.tv_doctor));

		((EditText) c.findViewById(R.id.code)).setText("VIP2024");
		c.findViewById(R.id.search).performClick();
		assertTrue(waitFor(() -> "李华".equals(text(c, R.id.tv_doctor))));
		((EditText) c.findViewById(R.id.et_name)).setText("赵敏");
		c.findViewById(R.id.tv_birthday).performClick();
		pickToday();
		c.findViewById(R.id.layout_g).performClick();
		c.findViewById(R.id.bt_next).performClick();
		assertTrue(waitFor(() -> shadowOf(c).peekNextStartedActivity() != null));
		assertEquals(BuyServiceActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		// VIP2024 is tied to visit 403-1, which the appointment now holds.
		assertEquals("403-1", mine("appointments", u.getUserid()).get(0).getString("visitDetailId"));

		// The code's slot is now taken: another user is refused.
		signIn("13900030054");
		// A fresh confirm screen is built from the same intent, so the second user gets the same
		// special-code mode.
		ClinicOrderConfirmActivity other = Robolectric.buildActivity(ClinicOrderConfirmActivity.class, c.getIntent()).setup().get();
		((EditText) other.findViewById(R.id.code)).setText("VIP2024");
		other.findViewById(R.id.search).performClick();
		assertTrue(waitFor(() -> "李华".equals(text(other, R.id.tv_doctor))));
		((EditText) other.findViewById(R.id.et_name)).setText("钱多");
		other.findViewById(R.id.tv_birthday).performClick();
		pickToday();
		other.findViewById(R.id.layout_b).performClick();
		other.findViewById(R.id.bt_next).performClick();
		// The second user finds the visit but is refused at submit because its slot is taken.
		assertTrue(waitFor(() -> "该时段已约满".equals(ShadowToast.getTextOfLatestToast())));
	}
}
