/*
 * Checks the shared helpers the screens lean on: the public parameters each request carries,
 * reading status and message from a reply's query object, time formatting, the version code the
 * launcher keeps on storage, and the refreshing list's load-more rule. Most tests call the helpers
 * directly; the version test builds the launcher.
 */
package com.alravo.client;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;

import com.alravo.client.activity.main.MainLoadingActivity;
import com.alravo.client.http.ParamsUtil;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import org.apache.commons.httpclient.NameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The shared rules that every job rests on: request parameters, reply status, times, files, lists. */
public class SharedRulesTest extends AppTest {
	/**
	 * Flattens the name-value pairs into a map; a name given twice keeps its last value.
	 */
	private static Map<String, String> publicParams(Application app) {
		Map<String, String> params = new HashMap<String, String>();
		for (NameValuePair pair : Util.getPublicParams(app)) {
			params.put(pair.getName(), pair.getValue());
		}
		return params;
	}

	@Test
	public void everyRequestCarriesTheSessionKeyAndTheAppsIdentity() {
		Application app = RuntimeEnvironment.getApplication();
		// Before any sign-in the session key is still sent, as an empty string.
		assertEquals("", publicParams(app).get("user_key"));
		String key = signIn("13900000001").getUser_key();
		Map<String, String> params = publicParams(app);
		assertEquals(key, params.get("user_key"));
		// Both parameter builders must agree on the key once signIn has stored the user.
		assertEquals(key, ParamsUtil.getPublicParams(app).get("user_key"));
		assertEquals("user", params.get("app"));
		assertEquals("android", params.get("phonetype"));
		assertEquals("4.4.6", params.get("cv"));
	}

	@Test
	public void theReplyStatusAndMessageComeFromItsQuery() {
		assertEquals("11", JavaHttpJsonUtile.getrun_Number("{\"query\":{\"run_number\":11,\"run_mess\":\"登录过期\"}}"));
		// The message parsed by the previous call is read back through Util afterwards.
		assertEquals("登录过期", Util.getRun_mess());
		// Text that is not JSON yields null rather than an exception.
		assertEquals(null, JavaHttpJsonUtile.getrun_Number("not json"));
	}

	@Test
	public void serverTimesAreShownToTheMinute() {
		// A 14-digit server time is shown to the minute; its seconds are dropped.
		assertEquals("2016-12-05 14:30", TimeUtil.getStringtoDatehh("20161205143000"));
		// Under an hour gives minutes and seconds, 65 s being 01:05; 3601 s adds the hours field,
		// giving 01:00:01.
		assertEquals("01:05", TimeUtil.secToTime(65));
		assertEquals("01:00:01", TimeUtil.secToTime(3601));
	}

	@Test
	public void theLauncherKeepsTheHighestVersionCodeOnStorage() {
		mountStorage();
		String path = IOUtils.getExternalDirForRecord() + "/versionCode.txt";
		// A stored 100 becomes 105 after a launch, while a stored 200 stays 200, so a launch does
		// not lower the stored code.
		FileUtils.redTexttoSd(path, "100");
		Robolectric.buildActivity(MainLoadingActivity.class).setup();
		assertEquals("105", FileUtils.readSDFile(path));
		FileUtils.redTexttoSd(path, "200");
		Robolectric.buildActivity(MainLoadingActivity.class).setup();
		assertEquals("200", FileUtils.readSDFile(path));
	}

	@Test
	public void aListLoadsMoreOnceAtATimeAndOnlyWhenThereIsMore() {
		RefreshListView list = new RefreshListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new String[] {"a"}));
		// The list is measured and laid out at 480 by 800 before the scroll callbacks are driven.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		final int[] loads = {0};
		list.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loads[0]++;
			}
		});
		// Before setCanLoadMore(true), an idle scroll asks for nothing.
		list.onScrollStateChanged(list, RefreshListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, loads[0]);
		list.setCanLoadMore(true);
		list.onScrollStateChanged(list, RefreshListView.OnScrollListener.SCROLL_STATE_IDLE);
		// A second idle scroll while loading does not fire again, so the count stays 1 until
		// onLoadMoreComplete.
		list.onScrollStateChanged(list, RefreshListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads[0]);
		list.onLoadMoreComplete();
		list.onScrollStateChanged(list, RefreshListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Once loading has completed, the next idle scroll loads again, bringing the count to 2.
		assertEquals(2, loads[0]);
	}
}
