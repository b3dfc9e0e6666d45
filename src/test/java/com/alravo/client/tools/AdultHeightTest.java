/*
 * Opens the adult-height tool from Discover and checks predicted heights for a boy, then a girl
 * after tapping 女, plus the rejection toasts.
 */
package com.alravo.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alravo.client.R;
import com.alravo.client.activity.tools.ExpectedAdultHeightActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** T4: the adult height prediction, from the Discover tab's tile. */
public class AdultHeightTest extends ToolsAppTest {
	/**
	 * Returns the result field's text, so rejected input is checked through the toast instead.
	 */
	private static String predict(ExpectedAdultHeightActivity screen, String father, String mother) {
		type(screen, R.id.et_father_height, father);
		type(screen, R.id.et_mother_height, mother);
		tap(screen, "计算");
		return text(screen, R.id.tv_baby_height);
	}

	@Test
	public void predictsTheChildsHeightFromBothParents() {
		ExpectedAdultHeightActivity screen = openFromDiscover(R.id.layout_height);
		// Boy: 56.699 + 0.419×175 + 0.265×160 = 172.424, shown as 172. Girl: 40.089 + 0.306×175 +
		// 0.431×160 = 162.599, shown as 163.
		assertEquals("172", predict(screen, "175", "160"));
		assertTrue(shows(screen, "175cm") && shows(screen, "160cm") && shows(screen, "172cm"));
		tap(screen, "女");
		assertEquals("163", predict(screen, "175", "160"));
	}

	@Test
	public void formulasByParentsHeightsAndTheAllowedRange() {
		ExpectedAdultHeightActivity screen = openFromDiscover(R.id.layout_height);
		// boy: 56.699 + 0.419 F + 0.265 M; girl: 40.089 + 0.306 F + 0.431 M, rounded
		assertEquals("159", predict(screen, "150", "150"));
		assertEquals("221", predict(screen, "240", "240"));
		tap(screen, "女");
		assertEquals("151", predict(screen, "150", "150"));
		assertEquals("174", predict(screen, "100", "240"));
		// Heights of 100 and 240 are accepted and 99 and 241 rejected, so both heights must lie in
		// 100..240. A decimal such as 170.5 is rejected too, and an empty father's height gets its
		// own message.
		ShadowToast.reset();
		predict(screen, "99", "160");
		assertEquals("请输入正确的父母身高哦", ShadowToast.getTextOfLatestToast());
		predict(screen, "175", "241");
		assertEquals("请输入正确的父母身高哦", ShadowToast.getTextOfLatestToast());
		predict(screen, "", "160");
		assertEquals("请输入父亲身高", ShadowToast.getTextOfLatestToast());
		predict(screen, "170.5", "160");
		assertEquals("请输入正确的父母身高哦", ShadowToast.getTextOfLatestToast());
	}
}
