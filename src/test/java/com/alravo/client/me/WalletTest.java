/*
 * Exercises the wallet. A helper signs in, writes the stored walletBalance, opens the wallet from
 * the Me tab and waits for the balance text. Further helpers type into fields, fill the latest
 * password dialog and bind a bank card through the bank wheel. The tests check a partial
 * withdrawal that lowers the stored balance, refusals for an amount above the balance and for a
 * wrong password, the amount field's single decimal point, and the card screen's sixteen-digit
 * rule and its password gate before edits. Assertions read both the screens and the server's
 * stored records.
 */
package com.alravo.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.my.BankCardActivity;
import com.alravo.client.activity.my.ExtractResultActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.my.MyWalletActivity;
import com.alravo.client.activity.my.WithdrawalActivity;
import com.alravo.client.view.WheelViewDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Y3: wallet balance, bank card, withdraw with the pay password. */
public class WalletTest extends MeAppTest {
	/**
	 * The balance is written to the stored user before the wallet opens, so this is the figure the
	 * wallet requests; the method returns only once tv_cost has text.
	 */
	private static MyWalletActivity wallet(String mobile, String balance) {
		mountStorage();
		signIn(mobile);
		server.userByMobile(mobile).put("walletBalance", balance);
		MyActivity me = meTab(null);
		tap(me, "钱包");
		final MyWalletActivity w = next(me);
		waitFor(() -> ((TextView) w.findViewById(R.id.tv_cost)).getText().length() > 0);
		return w;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Types the password into the latest dialog and confirms. */
	private static void password(String pwd) {
		// getLatestDialog is whichever dialog the last tap opened; with none shown it returns null
		// and the next line throws.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.tv_password)).setText(pwd);
		d.findViewById(R.id.dialog_confirm).performClick();
	}

	/**
	 * Fills holder, number and branch, then confirms the bank wheel's default choice, which the
	 * first test shows is stored as 工商银行 with code ICBC. The submit label changing from 确定 to 修改
	 * marks the card as saved, and the method waits for that before returning.
	 */
	private static BankCardActivity bindCard(MyWalletActivity w) {
		w.findViewById(R.id.tv_bankcard).performClick();
		final BankCardActivity card = next(w);
		waitFor(() -> "确定".contentEquals(((TextView) card.findViewById(R.id.tv_submit)).getText()));
		type(card, R.id.user_name, "张三");
		type(card, R.id.card_num, "6222020200112233445");
		type(card, R.id.card_bank_branch, "中关村支行");
		card.findViewById(R.id.card_bank).performClick();
		// The bank wheel appears asynchronously, so the wait checks both its type and that it is
		// showing before its confirm button is tapped.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof WheelViewDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
		card.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> "修改".contentEquals(((TextView) card.findViewById(R.id.tv_submit)).getText()));
		return card;
	}

	@Test
	public void bindCardThenWithdrawPartOfTheBalance() {
		MyWalletActivity w = wallet("13900050020", "50.00");
		assertEquals("50.00", ((TextView) w.findViewById(R.id.tv_cost)).getText().toString());
		bindCard(w);
		// Finds this user's card by matching the record's uid to the stored user's userId; get()
		// fails the test if no card was stored.
		JSONObject card = server.records("bankcards").stream()
				.filter(c -> c.getString("uid").equals(server.userByMobile("13900050020").getString("userId"))).findFirst().get();
		assertEquals("6222020200112233445", card.getString("cardNum"));
		assertEquals("工商银行", card.getString("bankName"));
		assertEquals("ICBC", card.getString("bankCode"));

		w.findViewById(R.id.tv_withdrawal).performClick();
		WithdrawalActivity wd = next(w);
		type(wd, R.id.et_price, "20");
		wd.findViewById(R.id.tv_sure).performClick();
		password("abc12345");
		// The withdrawal screen finishes once the request succeeds, and only then is the result
		// screen taken from it.
		waitFor(() -> wd.isFinishing());
		ExtractResultActivity result = next(wd);
		assertTrue(shows(result, "提现申请已提交"));
		assertTrue(shows(result, "¥20.00"));
		// 50.00 minus the 20 withdrawn leaves 30.00 on the stored user.
		assertEquals("30.00", server.userByMobile("13900050020").getString("walletBalance"));
	}

	@Test
	public void withdrawRefusesMoreThanBalanceAndWrongPassword() {
		MyWalletActivity w = wallet("13900050021", "10.00");
		w.findViewById(R.id.tv_withdrawal).performClick();
		WithdrawalActivity wd = next(w);
		// The latest dialog is remembered so that assertSame can prove the over-balance tap opened
		// no password dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		// 10.5 exceeds the 10.00 balance, so tv_mess shows the shortage instead of a password
		// prompt.
		type(wd, R.id.et_price, "10.5");
		wd.findViewById(R.id.tv_sure).performClick();
		assertEquals("钱包余额不足", ((TextView) wd.findViewById(R.id.tv_mess)).getText().toString());
		assertSame(before, ShadowDialog.getLatestDialog());

		type(wd, R.id.et_price, "5");
		wd.findViewById(R.id.tv_sure).performClick();
		password("wrong999");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the wrong password, no screen was started and the stored balance stays at 10.00.
		assertNull(shadowOf(wd).getNextStartedActivity());
		assertEquals("10.00", server.userByMobile("13900050021").getString("walletBalance"));
	}

	@Test
	public void withdrawAmountTakesOneDecimalPoint() {
		MyWalletActivity w = wallet("13900050023", "10.00");
		w.findViewById(R.id.tv_withdrawal).performClick();
		WithdrawalActivity wd = next(w);
		Dialog before = ShadowDialog.getLatestDialog();
		EditText amount = (EditText) wd.findViewById(R.id.et_price);
		amount.setText("5.");
		// Appending a second point to "5." leaves the text unchanged, so only one decimal point is
		// accepted; confirming "5." still opens a new dialog, as assertNotSame shows.
		amount.append(".");
		assertEquals("5.", amount.getText().toString());
		wd.findViewById(R.id.tv_sure).performClick();
		assertNotSame(before, ShadowDialog.getLatestDialog());
	}

	@Test
	public void bankCardNeedsSixteenDigitsAndPasswordToEdit() {
		// A zero balance is enough here, because only the card screen is used.
		MyWalletActivity w = wallet("13900050022", "0.00");
		w.findViewById(R.id.tv_bankcard).performClick();
		final BankCardActivity card = next(w);
		waitFor(() -> "确定".contentEquals(((TextView) card.findViewById(R.id.tv_submit)).getText()));
		type(card, R.id.user_name, "李四");
		// Twelve digits is under the sixteen the screen requires, so submitting shows a toast.
		// finish closes this screen before bindCard opens a fresh one from the wallet.
		type(card, R.id.card_num, "622202020011");
		card.findViewById(R.id.tv_submit).performClick();
		assertEquals("银行卡号不能少于16位", ShadowToast.getTextOfLatestToast());
		card.finish();

		BankCardActivity bound = bindCard(w);
		// On a bound card, tapping 修改 asks for the pay password; a wrong one shows a toast and
		// card_num stays unfocusable.
		bound.findViewById(R.id.tv_submit).performClick();
		password("wrong999");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bound.findViewById(R.id.card_num).isFocusable());
		bound.findViewById(R.id.tv_submit).performClick();
		password("abc12345");
		// The right password unlocks the fields, shown by the label going back to 确定.
		waitFor(() -> "确定".contentEquals(((TextView) bound.findViewById(R.id.tv_submit)).getText()));
		type(bound, R.id.card_bank_branch, "海淀支行");
		bound.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> "修改".contentEquals(((TextView) bound.findViewById(R.id.tv_submit)).getText()));
		// Editing changes the one card rather than adding another: exactly one record for this
		// user, and a record carries the new branch.
		assertEquals(1, server.records("bankcards").stream()
				.filter(c -> c.getString("uid").equals(server.userByMobile("13900050022").getString("userId"))).count());
		assertTrue(server.records("bankcards").stream().anyMatch(c -> "海淀支行".equals(c.getString("bankBranch"))));
	}
}
