/*
 * Robolectric shadows that let the framework's TabHost and TabActivity code run and make
 * LocalActivityManager start each tab's activity through an ActivityController. startActivity
 * keeps one controller per tab id in insertion order and remembers the current id; it pauses the
 * tab being left and resumes the one returned to, and the getters read the same map. The manager's
 * lifecycle dispatch calls do nothing, so a tab activity changes state only when tabs are
 * switched.
 */
package com.alravo.client;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Robolectric's own TabActivity and TabHost shadows keep tabs in a list and never start a tab's
 * activity, and its ActivityThread cannot embed one. These let the real TabHost run, and start
 * each tab's activity in the tab, with the tab host as its parent, as a phone's
 * LocalActivityManager would.
 */
public final class RealTabs {
	private RealTabs() {
	}

	/**
	 * An empty subclass of the group shadow, so the framework's own TabActivity methods run.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/**
	 * An empty view-group shadow, so the framework's TabHost code runs as it would on a phone.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * Declares no methods, so every TabSpec method runs its framework code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		@RealObject
		private LocalActivityManager manager;
		/**
		 * Controllers by tab id: a tab's activity is built once and reused on each later switch to
		 * that id.
		 */
		private final Map<String, ActivityController<? extends Activity>> tabs = new LinkedHashMap<String, ActivityController<? extends Activity>>();
		private String currentId;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> current = currentId == null ? null : tabs.get(currentId);
			// Switching to another id pauses the current tab; selecting the current id again
			// pauses nothing.
			if (current != null && !id.equals(currentId)) {
				current.pause();
			}
			ActivityController<? extends Activity> tab = tabs.get(id);
			if (tab == null) {
				try {
					Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					tab = Robolectric.buildActivity(type, intent);
					// The parent is read from the manager's mParent field, so the tab's getParent
					// returns the tab host.
					Shadows.shadowOf(tab.get()).setParent((Activity) ReflectionHelpers.getField(manager, "mParent"));
					tab.create().start().postCreate(null).resume();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				tabs.put(id, tab);
			} else if (!id.equals(currentId)) {
				tab.resume();
			}
			currentId = id;
			// The tab's window is handed back for the tab host to show inside its content.
			return tab.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// currentId is only ever set to an id already in the map, so once it is set this
			// lookup finds a controller.
			return currentId == null ? null : tabs.get(currentId).get();
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> tab = tabs.get(id);
			return tab == null ? null : tab.get();
		}

		@Implementation
		protected void dispatchCreate(Bundle state) {
		}

		@Implementation
		protected void dispatchResume() {
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
		}

		@Implementation
		protected void dispatchStop() {
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
		}
	}
}
