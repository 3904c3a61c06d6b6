/*
 * Fills the reading view with the two extras as "left/right"; a missing extra reads as 0, so an
 * intent without extras shows "0/0".
 */
package com.talvonia.fingerprint.bp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shows the blood-pressure reading that MainActivity.FunctRandom passes in the extras "Left" and "Right".
 */
public class BpAct extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_bp);
		TextView reading=(TextView)findViewById(R.id.reading);
		reading.setText(getIntent().getIntExtra("Left",0)+"/"+getIntent().getIntExtra("Right",0));
	}
}
