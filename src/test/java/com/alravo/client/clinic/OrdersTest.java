/*
 * Walks the clinic orders from the Me tab: cancelling an unpaid order and booking again, the taxi
 * actions of a paid order, uploading a receipt photo for reimbursement, and switching taxi type.
 * Each test books an appointment directly on the server with booked(), so the order exists before
 * the list loads. Tests that need another state set the status field of the returned record before
 * opening the screens. dialogView() reads whichever dialog was shown last, so each tap on it must
 * follow the click that opened that dialog.
 */
package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.didi.DidiMainActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.my.TaxiReimbursementActivity;
import com.alravo.client.picker.activity.PickImageActivity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** C7: the clinic orders from the Me tab: cancel, book again, taxi, taxi reimbursement. */
public class OrdersTest extends ClinicCase {
	/**
	 * This is the root view of the latest dialog, which tap() and find() search by exact text.
	 */
	static View dialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void cancelAnUnpaidOrderThenBookAgainFromTheFinishedTab() {
		User u = signIn("13900030071");
		JSONObject ap = booked(u, "401");
		ClinicOrderListActivity list = myOrders();
		assertTrue(waitFor(() -> rows(ordersList(list)).size() == 1));
		// The first argument prints the screen text when the check fails.
		assertTrue(ScreenText.of(list).toString(), ScreenText.of(list).contains("未支付"));

		((ListView) ordersList(list)).performItemClick(null, 1, 1);
		ClinicOrderDetailActivity detail = next(list);
		// Position 1 is the first order, counting the header, and its title shows the unpaid state
		// once the detail has loaded.
		assertTrue(waitFor(() -> "未支付".equals(text(detail, R.id.tv_title_name))));
		assertEquals("¥30.00", text(detail, R.id.tv_paymoney));
		detail.findViewById(R.id.tv_cancleorder).performClick();
		tap(dialogView(), "确定");
		// Confirming sends the cancel and closes the detail. Waiting for isFinishing means the
		// request has been handled before the stored status is read.
		assertTrue(waitFor(detail::isFinishing));
		// The cancel leaves status 13 on the booked record.
		assertEquals("13", ap.getString("status"));

		// The cancelled order moves to the finished tab; its detail offers booking the doctor again.
		((ViewPager) list.findViewById(R.id.vp)).setCurrentItem(1);
		// After the switch to page 1, ordersList returns that page's list, so the rows are read
		// afresh.
		assertTrue(waitFor(() -> rows(ordersList(list)).size() == 1));
		assertTrue(ScreenText.of(list).contains("已取消"));
		((ListView) ordersList(list)).performItemClick(null, 1, 1);
		ClinicOrderDetailActivity cancelled = next(list);
		assertTrue(waitFor(() -> "已取消".equals(text(cancelled, R.id.tv_title_name))));
		cancelled.findViewById(R.id.tv_appointment).performClick();
		// Booking again starts the doctor page with id 201, the doctor of visit 401.
		Intent again = shadowOf(cancelled).getNextStartedActivity();
		assertEquals(ClinicDetailsActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("201", again.getStringExtra("id"));
	}

	@Test
	public void taxiToTheHospitalAndReimbursementWithAPhoto() throws IOException {
		User u = signIn("13900030072");
		JSONObject ap = booked(u, "402");
		// With status 2 set before the list loads, the order shows the 未就诊 state and offers the
		// taxi actions.
		ap.put("status", "2"); // paid at the clinic desk: the payment stand-in itself never pays
		ClinicOrderListActivity list = myOrders();
		assertTrue(waitFor(() -> rows(ordersList(list)).size() == 1));

		// The row's taxi icon opens the Didi page (stand-in) from the current place.
		row(ordersList(list), 1).findViewById(R.id.didi_taxi).performClick();
		// The taxi icon inside row 1 is clicked directly, and the list starts the taxi screen.
		assertEquals(DidiMainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		((ListView) ordersList(list)).performItemClick(null, 1, 1);
		ClinicOrderDetailActivity detail = next(list);
		assertTrue(waitFor(() -> "未就诊".equals(text(detail, R.id.tv_title_name))));
		assertEquals(ap.getString("code"), text(detail, R.id.tv_code));
		detail.findViewById(R.id.order_taxi).performClick();
		// The detail's taxi button starts no screen here. The check reads the first log entry
		// under the DIOpenSDK tag, which names the hospital as the destination.
		assertTrue(ShadowLog.getLogsForTag("DIOpenSDK").get(0).msg.contains("toname=第一人民医院"));

		detail.findViewById(R.id.taxi_reimbursement).performClick();
		TaxiReimbursementActivity taxi = next(detail);
		assertTrue(waitFor(() -> "上传凭证".equals(text(taxi, R.id.title))));
		taxi.findViewById(R.id.taxi_reimbursement_sumbit).performClick();
		// Submitting with no photo only shows this prompt dialog.
		assertTrue(find(dialogView(), "请您上传打车凭证截图") != null);

		// A photo from the gallery is uploaded, then the claim is sent for review.
		GridView photos = (GridView) taxi.findViewById(R.id.add_img_gridView);
		// In the empty grid, cell 0 is the add-photo cell.
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.rl_itemaddtopic).performClick();
		tap(dialogView(), "从相册中选择");
		Intent pick = shadowOf(taxi).getNextStartedActivity();
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ride.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
		}
		// The picker asks the gallery for an image and hands its copy back.
		PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class, pick).setup().get();
		// The picker is built from the intent the reimbursement page started, and it then asks for
		// content with GET_CONTENT.
		Intent gallery = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// Result code -1 (RESULT_OK) hands the file uri to the picker. The picker's own result is
		// then passed to the reimbursement page under the original request intent.
		shadowOf(picker).receiveResult(gallery, -1, new Intent().setData(android.net.Uri.fromFile(png)));
		shadowOf(taxi).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The upload adds one expenseFiles record. The grid then holds the photo and the add cell,
		// so it has 2 items.
		assertTrue(waitFor(() -> mine("expenseFiles", u.getUserid()).size() == 1));
		assertTrue(waitFor(() -> photos.getAdapter().getCount() == 2));
		taxi.findViewById(R.id.taxi_reimbursement_sumbit).performClick();
		tap(dialogView(), "确定");
		assertTrue(waitFor(() -> "审核中".equals(text(taxi, R.id.status_tv))));
		// The sent claim has status 2 while under review. getInteger returns a boxed Integer, so
		// it is cast to int for assertEquals.
		assertEquals(2, (int) mine("expenses", u.getUserid()).get(0).getInteger("status"));
		assertEquals("已上传凭证", text(taxi, R.id.title));
	}

	@Test
	public void taxiTypeChoiceShowsItsReceiptSample() {
		User u = signIn("13900030073");
		JSONObject ap = booked(u, "401");
		// The reimbursement page is built directly from the appointment id, without the order
		// screens.
		TaxiReimbursementActivity taxi = Robolectric.buildActivity(TaxiReimbursementActivity.class,
				new Intent().putExtra("instance_id", ap.getString("id"))).setup().get();
		assertTrue(waitFor(() -> "上传凭证".equals(text(taxi, R.id.title))));
		RadioButton didi = (RadioButton) taxi.findViewById(R.id.didi);
		assertTrue(didi.isChecked());
		assertEquals(View.VISIBLE, taxi.findViewById(R.id.taxi_order_photo1).getVisibility());
		// Tapping the other type's label unchecks the first one and swaps which sample receipt is
		// visible. Tapping 滴滴 brings the first sample back.
		tap(taxi.getWindow().getDecorView(), "优步");
		assertFalse(didi.isChecked());
		assertEquals(View.GONE, taxi.findViewById(R.id.taxi_order_photo1).getVisibility());
		assertEquals(View.VISIBLE, taxi.findViewById(R.id.taxi_order_photo2).getVisibility());
		tap(taxi.getWindow().getDecorView(), "滴滴");
		assertEquals(View.VISIBLE, taxi.findViewById(R.id.taxi_order_photo1).getVisibility());
		assertEquals(View.GONE, taxi.findViewById(R.id.taxi_order_photo2).getVisibility());
	}
}
