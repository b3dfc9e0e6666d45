/*
 * Shows one of three full-screen, title-less guide images chosen by the "guide" intent extra, and
 * on a tap marks that guide as seen in preferences and closes.
 */
package com.alravo.client.activity.main;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.MyPreferences;

public class GuideActivity extends BaseActivity {
	LinearLayout lin1;
	int type = 0;

	@Override
	protected void setContentView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
	}

	@Override
	protected void initView() {
		lin1 = (LinearLayout) findViewById(R.id.lin1);
	}

	@Override
	protected void initdata() {
		// A missing extra gives 0; only values 1 to 3 set a background, others leave the layout's
		// own.
		type = getIntent().getIntExtra("guide", 0);
		switch (type) {
		case 1:
			lin1.setBackgroundResource(R.drawable.newerguide1);
			break;
		case 2:
			lin1.setBackgroundResource(R.drawable.newerguide2);
			break;
		case 3:
			lin1.setBackgroundResource(R.drawable.newerguide3);
			break;

		default:
			break;
		}
	}

	@Override
	protected void setOnClickListener() {
		lin1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The preference key matches the type chosen in initdata, e.g. type 2 stores
				// newerguide2 as true; other types record nothing but still close.
				switch (type) {
				case 1:
					MyPreferences.setNewerGuide(context, "newerguide1", true);
					break;
				case 2:
					MyPreferences.setNewerGuide(context, "newerguide2", true);
					break;
				case 3:
					MyPreferences.setNewerGuide(context, "newerguide3", true);
					break;

				default:
					break;
				}
				GuideActivity.this.finish();
			}
		});
	}

}
