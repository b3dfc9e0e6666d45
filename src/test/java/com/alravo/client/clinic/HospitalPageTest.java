/*
 * Opens the first hospital from the browse screen's hospital tab and checks its doctor list and
 * its follow button, both signed in and signed out. firstHospital waits for three hospital rows,
 * clicks the first, and waits for the hospital name, so callers get a filled page. The follow
 * state is checked both from the button text and from this user's follow records on the server.
 */
package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.clinic.ClinicDocListByHospitalActivity;
import com.alravo.client.activity.clinic.ClinicFragementActivity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** C3: a hospital's page from the browse screen, its doctors, and following it. */
public class HospitalPageTest extends ClinicCase {
	static ClinicDocListByHospitalActivity firstHospital() {
		ClinicFragementActivity a = open();
		// Fragment 0, the hospital tab, is shown at start, so its view exists without a tab click.
		ListView hospitals = (ListView) a.fragments.get(0).getView().findViewById(R.id.lv);
		assertTrue(waitFor(() -> rows(hospitals).size() == 3));
		// The position counts the list header, so 1 is the first hospital row.
		hospitals.performItemClick(null, 1, 0);
		ClinicDocListByHospitalActivity h = next(a);
		assertTrue(waitFor(() -> "第一人民医院".equals(text(h, R.id.tv_hospital))));
		return h;
	}

	@Test
	public void followAndUnfollowTheHospital() {
		User u = signIn("13900030031");
		ClinicDocListByHospitalActivity h = firstHospital();
		assertEquals(1, rows(h.findViewById(R.id.browse_list)).size());
		assertEquals("关注", text(h, R.id.tv_attention));

		h.findViewById(R.id.tv_attention).performClick();
		assertTrue(waitFor(() -> "取消关注".equals(text(h, R.id.tv_attention))));
		assertEquals("hospital", mine("follows", u.getUserid()).get(0).getString("kind"));
		assertEquals("101", mine("follows", u.getUserid()).get(0).getString("targetId"));
		// Reopened, the page shows it followed; unfollowing removes it.
		ClinicDocListByHospitalActivity again = firstHospital();
		// The freshly built page shows the followed state from the server, not from the old page's
		// button.
		assertEquals("取消关注", text(again, R.id.tv_attention));
		again.findViewById(R.id.tv_attention).performClick();
		assertTrue(waitFor(() -> "关注".equals(text(again, R.id.tv_attention))));
		assertEquals(0, mine("follows", u.getUserid()).size());
	}

	@Test
	public void signedOutFollowIsRefused() {
		// There is no signIn in this test, so the follow request is refused and the button keeps
		// its text.
		ClinicDocListByHospitalActivity h = firstHospital();
		h.findViewById(R.id.tv_attention).performClick();
		assertTrue(waitFor(() -> "您的登录帐号已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("关注", text(h, R.id.tv_attention));
		// Besides the toast, the refusal starts the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
	}
}
