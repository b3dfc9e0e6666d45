// Stand-in for MuPDF's viewer screen: no PDF renderer is there; it names the file it was asked to show.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class MuPDFActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		text.setText(uri == null ? "" : (uri.getPath() != null ? uri.getPath() : uri.toString()));
		setContentView(text);
	}
}
