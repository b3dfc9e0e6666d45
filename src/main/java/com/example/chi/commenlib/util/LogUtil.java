package com.example.chi.commenlib.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    public static final String  TAG = "pig--";

    public static void outLog( String tag, Object logObj){

        try {
            // Frame 0 is this method. When entered through outLog(Object), frame 2 is the app code
            // that logged.
            StackTraceElement ste = new Throwable().getStackTrace()[2];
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
