/*
 * Starts activities. The shorter overloads default to no extras and no clear-top, and all pass
 * into the four-argument goToActivity, which builds and sends the Intent.
 */
package com.example.chi.commenlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtil {


	public static void goToActivity(Context context, Class destClass){

		goToActivity(context, destClass, null, false);
	}

	public static void goToActivity(Context context, Class destClass,
						  Bundle bundle){
		goToActivity(context, destClass, bundle, false);
	}

	public static void goToActivityWithClearTop(Context context, Class destClass){

		goToActivity(context, destClass, null, true);
	}


	public static void goToActivity(Context context,
									Class<Activity> destClass, Bundle bundle, boolean isClearTop) {
		Intent intent = new Intent(context, destClass);
		// A context that is not an Activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
		// or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		if(isClearTop){
			// Removes the activities above an existing instance of destClass in its task.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		if (bundle != null) {
			intent.putExtras(bundle);
		}

		context.startActivity(intent);
	}
	
}
