/*
 * Shows a splash progress bar that a background thread advances by 2 every 100 ms, then opens
 * MainActivity and finishes.
 */
package com.talvonia.fingerprint.bp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class StartSplash extends Activity
{
	final int runtime=100;
	int passcount;
	ProgressBar progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		progress=(ProgressBar)findViewById(R.id.mpgbar);
		progress.setVisibility(ProgressBar.VISIBLE);
		Thread splashthread=new Thread(){
			public void run()
			{
				// i tracks the progress value, passcount counts loop passes
				int i=0;
				passcount=0;
				 
				while(i<=runtime)
				{
					 // After 50 passes, about 5 s, i equals 100; that pass launches MainActivity,
					 // then i becomes 102 and the loop exits.
					 if(i>=runtime)
				  {
				  Intent mainr=new Intent(StartSplash.this,MainActivity.class);
				  startActivity(mainr);
				  StartSplash.this.finish();
				  }
					try {
						sleep(100);
						i=i+2;
						progress.setProgress(i);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				// Without interruptions passcount ends at 51, because an interrupted sleep repeats
				// a pass without advancing i.
				passcount++;
			 }
		    }
	     };
	    splashthread.start();
	}

}
