/*
 * Tests the invoice form, which is reached from Settings. The form shows the invoice credit left
 * from paid orders, checks the amount and phone fields, and submits a receipt that the history and
 * detail screens then show. `invoiceForm` opens a loaded form, `fill` sets all five fields, and
 * `receipts` reads the server's stored receipts for one user. The form's credit label is the value
 * the tests follow: 100.00 before any request, 70.00 after a 30 request.
 */
package com.alravo.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.main.SettingActivity;
import com.alravo.client.activity.receipt.InvoiceMakingActivity;
import com.alravo.client.activity.receipt.MakeInvoiceHistoryActivity;
import com.alravo.client.activity.receipt.MakeInvoiceHistoryDetailActivity;
import com.alravo.client.activity.receipt.MakeInvoiceSuccess;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Y8: invoices against the credit of paid orders, their history and detail. */
public class InvoiceTest extends MeAppTest {
	/** Me's "设置" opens Settings through the tab host (absent in the test's tabs), whose invoice row opens the form. */
	private static InvoiceMakingActivity invoiceForm(String mobile) {
		// `meTab` signs the user in when the mobile is not null. With null, it keeps the current
		// session, which the second test relies on when it reopens the form.
		meTab(mobile);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.siv_make_invoice).performClick();
		final InvoiceMakingActivity form = next(settings);
		// An empty credit label means the credit request has not returned yet, so callers always
		// get a form that has its amount.
		waitFor(() -> text(form, R.id.tv_total_money).length() > 0);
		return form;
	}

	private static void fill(Activity a, String money, String phone) {
		// Each view id is kept as a string beside its text so that all five fields fit in one
		// String table. The id is parsed back to an int before lookup. The value typed into
		// et_mark is what the server stores as the receipt title.
		String[][] fields = {{"" + R.id.et_money, money}, {"" + R.id.et_name, "王五"}, {"" + R.id.et_phone_num, phone},
				{"" + R.id.et_address, "北京市海淀区中关村大街1号"}, {"" + R.id.et_mark, "某某科技有限公司"}};
		for (String[] f : fields) {
			((EditText) a.findViewById(Integer.parseInt(f[0]))).setText(f[1]);
		}
	}

	private static List<JSONObject> receipts(String mobile) {
		// Receipts are matched to the user by the user id looked up from the mobile, so receipts
		// from other tests' users are left out.
		String uid = server.userByMobile(mobile).getString("userId");
		return server.records("receipts").stream().filter(r -> uid.equals(r.getString("uid"))).collect(Collectors.toList());
	}

	@Test
	public void invoiceAppliedThenShownInHistory() {
		InvoiceMakingActivity form = invoiceForm("13900050060");
		assertEquals("可开发票金额:100.00元", text(form, R.id.tv_total_money));
		fill(form, "30", "13900050060");
		form.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		MakeInvoiceSuccess done = next(form);
		assertTrue(shows(done, "申请成功"));
		assertEquals(1, receipts("13900050060").size());
		JSONObject r = receipts("13900050060").get(0);
		// The typed "30" is stored with two decimals, as "30.00".
		assertEquals("30.00", r.getString("amount"));
		assertEquals("某某科技有限公司", r.getString("title"));

		// back from the success screen the form shows the credit left
		shadowOf(form).receiveResult(done.getIntent(), Activity.RESULT_CANCELED, null);
		assertTrue(waitFor(() -> "可开发票金额:70.00元".equals(text(form, R.id.tv_total_money))));

		form.findViewById(R.id.tv_make_invoice_history).performClick();
		MakeInvoiceHistoryActivity history = next(form);
		final ListView list = (ListView) history.findViewById(R.id.rlv_make_invoice_history);
		// The new request is listed with its amount and the status shown for a request still
		// pending.
		assertTrue(waitFor(() -> rows(list).contains("30.00")));
		assertTrue(rows(list).contains("申请中"));
		list.performItemClick(null, 1, 0);
		final MakeInvoiceHistoryDetailActivity detail = next(history);
		assertTrue(waitFor(() -> "某某科技有限公司".equals(text(detail, R.id.tv_mark))));
		assertEquals("30.00元", text(detail, R.id.tv_money));
		assertEquals("王五", text(detail, R.id.tv_name));
		assertEquals("纸质普通发票", text(detail, R.id.tv_type));
	}

	@Test
	public void amountOverCreditOrShortPhoneRefusedAndNoCreditHidesTheForm() {
		InvoiceMakingActivity form = invoiceForm("13900050061");
		// 100.01 is one cent above the 100.00 credit, which is the smallest amount the form must
		// refuse.
		fill(form, "100.01", "13900050061");
		form.findViewById(R.id.tv_submit).performClick();
		assertEquals("开票金额大于可开发票金额", ShadowToast.getTextOfLatestToast());
		// The amount is now within the credit, so only the five-digit phone number can cause the
		// refusal.
		fill(form, "100", "12345");
		form.findViewById(R.id.tv_submit).performClick();
		assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
		// The wait gives any background submit time to reach the server before the check that
		// nothing was stored.
		idleFor(500);
		assertEquals(0, receipts("13900050061").size());

		// Requesting the full 100 uses up all the credit, which the reopened form below depends
		// on.
		fill(form, "100", "13900050061");
		form.findViewById(R.id.tv_submit).performClick();
		assertTrue(waitFor(() -> receipts("13900050061").size() == 1));
		// Passing null reuses the current signed-in session for the new form.
		final InvoiceMakingActivity again = invoiceForm(null);
		assertTrue(waitFor(() -> again.findViewById(R.id.tv_no_receipt).getVisibility() == View.VISIBLE));
		// The submit button is INVISIBLE rather than GONE, so the check must compare against that
		// exact value.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_submit).getVisibility());
	}
}
