/*
 * Walks the food guide opened from Discover: the categories, the foods of one category, a food's
 * page, and the search box on the category and list screens. Lists fill after their screens open,
 * so each first look waits for a known name.
 */
package com.alravo.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.alravo.client.R;
import com.alravo.client.activity.tools.EatClassfyActivity;
import com.alravo.client.activity.tools.EatDetailsActivity;
import com.alravo.client.activity.tools.EatListActivity;

import org.junit.Test;

/** T5: "can I eat it", from the Discover tab: categories, foods with their states, the food's page. */
public class EatGuideTest extends ToolsAppTest {
	@Test
	public void categoryThenFoodThenItsPage() {
		final EatClassfyActivity classes = openFromDiscover(R.id.layout_eat);
		assertTrue(waitFor(() -> shows(classes, "海鲜")));
		assertTrue(shows(classes, "水果"));
		tap(classes, "海鲜");
		final EatListActivity foods = next(classes);
		assertTrue(waitFor(() -> shows(foods, "螃蟹")));
		assertEquals("海鲜", text(foods, R.id.tv_title_name));
		assertTrue(shows(foods, "河蟹"));
		// 西瓜, which the search below finds, must not appear under 海鲜, so the list holds only the
		// tapped category.
		assertFalse(shows(foods, "西瓜"));
		tap(foods, "螃蟹");
		EatDetailsActivity page = next(foods);
		assertEquals("螃蟹", text(page, R.id.tv_title_name));
		// The food page is a WebView that loads that food's share page under the server's base
		// URL.
		assertEquals(server.url() + "/wap/share/food/1601", shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadedUrl());
	}

	@Test
	public void searchFindsFoodsByNameOrAliasAndSaysWhenNoneMatch() {
		final EatClassfyActivity classes = openFromDiscover(R.id.layout_eat);
		assertTrue(waitFor(() -> shows(classes, "海鲜")));
		EditText box = (EditText) classes.findViewById(R.id.et_content);
		box.setText("寒瓜");
		// Firing the done action runs the search and opens a list screen of matches. no_llyout
		// stays gone while there are results.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		final EatListActivity found = next(classes);
		assertTrue(waitFor(() -> shows(found, "西瓜")));
		assertFalse(shows(found, "螃蟹"));
		assertEquals(View.GONE, found.findViewById(R.id.no_llyout).getVisibility());

		EditText again = (EditText) found.findViewById(R.id.et_content);
		// A second search on the list screen stays on that same activity, which then shows the
		// empty text.
		again.setText("榴莲");
		again.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(waitFor(() -> shows(found, "暂无数据")));
	}
}
