/*
 * Posts a runnable to a view after a fixed delay of 16 ms, since 1000 / 60 in integer division
 * drops the fraction; this is about one frame at sixty frames per second.
 */
package com.alravo.client.view;

import android.view.View;

public class Compat {
  private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

  public static void postOnAnimation(View view, Runnable runnable) {
    view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
  }
}
