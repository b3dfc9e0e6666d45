/*
 * Writes info-level log lines tagged with the calling source file and line, found from the current
 * stack trace.
 */
package com.example.chi.commenlib.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    public static final String  TAG = "pig--";

    public static void outLog( String tag, Object logObj){

        // Any exception while building or writing the line is swallowed, so logging does not throw
        // to the caller.
        try {
            // Frame 0 is this method. The first frame after it outside LogUtil is the app code
            // that logged.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            int i = 1;
            // Stops one short of the last frame so that stack[i] stays in range even if every
            // frame belongs to LogUtil.
            while (i < stack.length - 1 && LogUtil.class.getName().equals(stack[i].getClassName())) {
                i++;
            }
            StackTraceElement ste = stack[i];
            // A null or empty tag falls back to TAG, which is how the one-argument overload gets
            // its tag.
            String  tagTemp =  !TextUtils.isEmpty(tag) ?  tag : TAG;
            Log.i(tagTemp, ste.getFileName() + ": Line:" + ste.getLineNumber()
                    + "-log->" + logObj);
        }catch (Exception e){
        }

    }

    public static void outLog(Object logObj){

        outLog("",logObj);
    }
}
