/*
 * Walks the nutrition guide from Discover through a class and its nutrients to one nutrient's
 * page, waiting for each list to load before tapping.
 */
package com.alravo.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alravo.client.R;
import com.alravo.client.activity.tools.NutritionClassfyActivity;
import com.alravo.client.activity.tools.NutritionDetailsActivity;
import com.alravo.client.activity.tools.NutritionListActivity;

import org.junit.Test;

/** T6: nutrition facts, from the Discover tab: classes, nutrients of a class, the nutrient's page. */
public class NutritionTest extends ToolsAppTest {
	@Test
	public void classThenNutrientThenItsPage() {
		final NutritionClassfyActivity classes = openFromDiscover(R.id.layout_nutrition);
		assertTrue(waitFor(() -> shows(classes, "矿物质")));
		tap(classes, "矿物质");
		final NutritionListActivity list = next(classes);
		assertTrue(waitFor(() -> shows(list, "钙")));
		// 叶酸 is missing here, so the list holds only the nutrients of the tapped class.
		assertFalse(shows(list, "叶酸"));
		tap(list, "钙");
		NutritionDetailsActivity page = next(list);
		assertEquals("钙", text(page, R.id.tv_title_name));
		// The page's WebView loads the nutrient's share page under the server's base URL.
		assertEquals(server.url() + "/wap/share/nutrition/1802", shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadedUrl());
	}
}
