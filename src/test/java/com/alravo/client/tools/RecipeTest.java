/*
 * Walks the recipe guide from Discover through a main class and its sub-class to a recipe list.
 */
package com.alravo.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alravo.client.R;
import com.alravo.client.activity.tools.RecipeClassfyActivity;
import com.alravo.client.activity.tools.RecipeListActivity;

import org.junit.Test;

/** T7: recipes, from the Discover tab: main classes, their sub-classes, the recipes of one. */
public class RecipeTest extends ToolsAppTest {
	@Test
	public void mainClassThenSubClassThenRecipes() {
		final RecipeClassfyActivity top = openFromDiscover(R.id.layout_recipe);
		assertTrue(waitFor(() -> shows(top, "月子餐")));
		assertTrue(shows(top, "孕早期"));
		// The sub-class name is absent at the top level, so sub-classes appear only after a main
		// class is tapped.
		assertFalse(shows(top, "月子汤粥"));
		tap(top, "月子餐");
		// A main class opens another RecipeClassfyActivity, which lists that class's sub-classes
		// under its name.
		final RecipeClassfyActivity sub = next(top);
		assertTrue(waitFor(() -> shows(sub, "月子汤粥")));
		assertEquals("月子餐", text(sub, R.id.tv_title_name));
		tap(sub, "月子汤粥");
		final RecipeListActivity recipes = next(sub);
		assertTrue(waitFor(() -> shows(recipes, "小米红枣粥")));
		assertEquals("月子汤粥", text(recipes, R.id.tv_title_name));
		assertFalse(shows(recipes, "番茄鸡蛋面"));
	}
}
