/*
 * Drives the profile screen from the Me tab end to end. It opens the details screen from the
 * avatar and checks that a blank nickname is refused. It feeds an album pick and a crop result
 * back by hand, then saves a new nickname. Both the server record and the Me tab are checked
 * afterwards, so the save must reach the server and the tab must refresh.
 */
package com.alravo.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.my.MyDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A4: edit the avatar and nickname from the Me tab. */
public class ProfileTest extends AccountAppTest {
	@Test
	public void newAvatarAndNicknameAreSavedAndShownOnTheMeTab() {
		signIn("13900010051");
		mainTabs();
		final MyActivity me = meTab();
		me.findViewById(R.id.mepage_layout_top_user_img).performClick();
		final MyDetailsActivity details = next(me);
		assertTrue(ScreenText.of(details).contains("13900010051"));
		type(details, R.id.nikename, " ");
		details.findViewById(R.id.yuyue).performClick();
		assertEquals("请输入昵称", toast());

		// Album, then the system crop screen, as a phone answers them.
		details.findViewById(R.id.imv_photo).performClick();
		// The view with id 0 in the newest dialog is the option that starts the album request read
		// on the next line.
		ShadowDialog.getLatestDialog().findViewById(0).performClick();
		Intent album = shadowOf(details).getNextStartedActivityForResult().intent;
		// The pick comes back as a content URI, and the screen answers it by starting the crop
		// request.
		shadowOf(details).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(0xFF3366CC);
		// The cropped image comes back inline as a Bitmap in the data extra.
		shadowOf(details).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		type(details, R.id.nikename, "小明妈妈");
		details.findViewById(R.id.yuyue).performClick();
		assertTrue(waitFor(details::isFinishing));
		JSONObject user = server.userByMobile("13900010051");
		assertEquals("小明妈妈", user.getString("userName"));
		// The photo URL must lie under the server's files path, which shows the avatar was
		// uploaded.
		assertTrue(user.getString("userPhoto").startsWith(server.url() + "/files/"));
		assertTrue(waitFor(() -> ScreenText.of(me).contains("小明妈妈")));
		assertFalse(user.getString("userPhoto").isEmpty());
	}
}
