/*
 * Runs a full-screen touch-driven scanning screen with a banner ad and an interstitial. Pressing
 * the thumb image starts a sweep animation, a blink animation, a scanning sound and a repeating
 * timer task whose ticks are posted through the handler to the UI thread. Lifting the finger asks
 * whether the sweep has ended: if so, two random numbers go to BpAct and this activity finishes;
 * otherwise the timer is cancelled and the user is asked to press again. The flags fingerlifted,
 * timesup and endinganim link the touch handler, the timer tick and the animation state. Back
 * opens a dialog instead of leaving.
 */
package com.talvonia.fingerprint.bp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements AnimationListener {


	private InterstitialAd mInterstitial;
	private AdView mAdView;
	ImageView scanner,scannerthumb,blinkerthumb;
	Animation sequentialanim,blinkinganim;
	/**
	 * fingerlifted marks a lift handled before the timer's third tick; endinganim caches the last
	 * hasEnded result, which the lift branch reads.
	 */
	boolean fingerlifted=false,endinganim=false;
	/**
	 * counter counts launches of BpAct; fingercount counts presses and is wrapped by CallCount.
	 */
	int counter=0,fingercount=0;
	TextView heading;
    TimerTask timertask;
	Handler handler=new Handler();
	 /**
	  * One Timer serves every press: each press schedules a fresh TimerTask on it, and cancelling
	  * a task leaves the Timer usable.
	  */
	 Timer mtime=new Timer();
	 boolean timesup=false;
	 /**
	  * newcount counts ticks of the current task and is reset to 0 at each press and after the
	  * third tick.
	  */
	 int newcount;
	 SoundPool soundPool;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Create the interstitial.
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.intersitial));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Begin loading your interstitial.
		mInterstitial.loadAd(adRequest);
		setContentView(R.layout.activity_main);
		// Add the AdListener
		mInterstitial.setAdListener(new AdListener() {
		    public void onAdLoaded() {
		        showInterstitial();
		    }
		});
		
	   mAdView=new AdView(this);
	   mAdView.setAdUnitId(getResources().getString(R.string.banner));
	   mAdView.setAdSize(AdSize.SMART_BANNER);
	   RelativeLayout mainlayout=(RelativeLayout)findViewById(R.id.relativemain);
	   RelativeLayout.LayoutParams adviewparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	   adviewparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	   // Together with the full-width params, this places the banner along the bottom edge of the
	   // layout.
	   adviewparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	   mainlayout.addView(mAdView,adviewparams);
	   AdRequest Rq=new AdRequest.Builder().build();
	   mAdView.loadAd(Rq);
	  // Does nothing unless the interstitial is already loaded; otherwise the onAdLoaded listener
	  // shows it later.
	  showInterstitial();
	   
	   Typeface fonttyf=Typeface.createFromAsset(getAssets(),"fonts/digital.TTF");
	   scannerthumb=(ImageView)findViewById(R.id.box);

	   scanner=(ImageView)findViewById(R.id.imline);

	   blinkerthumb=(ImageView)findViewById(R.id.thumb);
	   // The blinking thumb stays hidden until a press starts a scan.
	   blinkerthumb.setVisibility(ImageView.GONE);
	   heading=(TextView)findViewById(R.id.textView1);
	   heading.setTypeface(fonttyf);
	   sequentialanim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sequential);
	   // Both animations report to this activity's listener methods, so onAnimationEnd runs for
	   // either of them.
	   sequentialanim.setAnimationListener(this);
	   blinkinganim=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
	   blinkinganim.setAnimationListener(this);
	   scannerthumb.setOnTouchListener(new OnTouchListener() {
		
		@Override
		public boolean onTouch(View mview, MotionEvent mevent) {
			// Any playing sound is stopped first because playAudio replaces MySoundAct's single
			// player reference without releasing the old one.
			if(mevent.getAction()==MotionEvent.ACTION_DOWN)
			{
			  CheckAudio();
			  fingercount++;
			  scanner.startAnimation(sequentialanim);
			  scanner.setImageResource(R.drawable.mline);
			  blinkerthumb.setVisibility(ImageView.VISIBLE);
			  blinkerthumb.startAnimation(blinkinganim);
			  scanner.setVisibility(ImageView.VISIBLE);
			  startTimerTask();
			  MySoundAct.playAudio(MainActivity.this, R.raw.scanning);
			  heading.setText("Scanning in Progress");
			  heading.setTextColor(Color.GREEN);
			  CallCount(fingercount);
			}
			if(mevent.getAction()==MotionEvent.ACTION_UP)
			{
				blinkerthumb.clearAnimation();
				blinkerthumb.setVisibility(ImageView.GONE);
				scanner.setVisibility(ImageView.GONE);
				// Marks the lift so a later timer tick will not announce completion; hasEnded then
				// starts BpAct if the sweep already finished.
				if(timesup==false)
				{
                 fingerlifted=true;
                 hasEnded();
                   CheckAudio();
				   MySoundAct.playAudio(MainActivity.this, R.raw.okay);
				}
				// A finished sweep only clears the flags; an unfinished one cancels the timer,
				// plays the retry sound and stops the sweep.
				if(endinganim==true)
				{
				 fingerlifted=false;
				 timesup=false;
				}else
				{
                 fingerlifted=false;
                 timesup=false;
                 BreakTask();
                 CheckAudio();
				 MySoundAct.playAudio(MainActivity.this, R.raw.again);
                 heading.setText("Place Finger Again");
                 heading.setTextColor(Color.RED);
                 sequentialanim.cancel();
				}
			}
			// Consuming the press is what makes this view receive the matching ACTION_UP.
			return true;
		}
	});
	}
	
	public void CheckAudio()
	{
		// isplayingAudio turns false only in stopAudio, not when a sound finishes, so this may
		// stop a player that has already completed.
		if(MySoundAct.IsAudioPlaying()==true)
		{
	    
		MySoundAct.stopAudio();
		}
	}
	
	
	
	public void FunctRandom(int x,int y)
	{
		// x and y reach BpAct as the "Left" and "Right" extras; finish keeps this screen off the
		// back stack.
		Intent myintent=new Intent(MainActivity.this, BpAct.class);
		myintent.putExtra("Left", x);
		myintent.putExtra("Right",y);
		startActivity(myintent);
		finish();
	}
	
	public void startTimerTask()
	{
	 newcount=0;
	 // run executes on the Timer's background thread, so the work is posted to the handler,
	 // created with this activity on the UI thread, before views are touched.
	 timertask=new TimerTask() {
			
			@Override
			public void run() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						newcount++;
						   // With a 500 ms delay and 1300 ms period, the third tick lands about
						   // 500 + 2 × 1300 = 3100 ms after the press.
						   if(newcount==3)
						   {
							newcount=0;
							timertask.cancel();
						    // The scanning sound stops at the tick; stopAudio releases the player and
						    // clears isplayingAudio, so CheckAudio below has nothing left to stop.
						    MySoundAct.stopAudio();
							// Only a finger still down at the third tick gets the completion
							// message and sound.
							if(fingerlifted==false)
							{
							timesup=true;
							CheckAudio();
							MySoundAct.playAudio(MainActivity.this, R.raw.okay);
							heading.setText("Scanning Completed");
							heading.setTextColor(Color.BLUE);
							}
							fingerlifted=false;
							timesup=false;
						   }
					}
				});
			}
		};
		mtime.schedule(timertask, 500,1300);
}
	
	public boolean hasEnded()
	{
		// Reports whether the sweep started at the press has run to its end; a lift before then
		// gives false.
		endinganim=sequentialanim.hasEnded();
		if(endinganim==true)
		{
		    counter++;
			// Left is nextInt(70)+100, so 100 to 169; Right is nextInt(35)+75, so 75 to 109; draws
			// of 20 and 10 send 120 and 85.
			FunctRandom((new Random().nextInt(70)+100),(new Random().nextInt(35)+75));
		}
		return endinganim;
	}
	@Override
	public void onAnimationEnd(Animation manim) {
		if(manim!=null)
		{
        sequentialanim.reset();
        blinkinganim.reset();
	    }
		scanner.setImageResource(R.drawable.mline);
	}
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	@Override
	public void onAnimationStart(Animation arg0) {
	}
	
	protected void CallCount(int num)
	{
		// Presses 1 to 3 keep their count; the fourth sets it back to 0.
		if(num==4)
		{
		  fingercount=0;
		}
	}
	
	protected void BreakTask()
	{
		// timertask is null until the first press schedules one.
		if(timertask!=null)
		{
		timertask.cancel();
		}
	}
	 
	/**
	 * Back never closes the activity directly; only the dialog's Quit button does.
	 */
	public void onBackPressed()
   {
    ADilog();
   }
	
    @SuppressLint("NewApi")
	public void ADilog()
    {
    	AlertDialog alertDialog=new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
    	alertDialog.setTitle("Do you want to ?");
    	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Rate", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String packagename=getPackageName();
				try{

				// The store app URI is tried first; if no activity can open it,
				// ActivityNotFoundException sends the same package to the web store page.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
				}catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
				}

			}
		});
       alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "More", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					// Same fallback as Rate, applied to the publisher search.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Studio")));
				}catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Studio")));
				}
			}
		});
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Quit", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				   MainActivity.this.finish();
			}
		});    	
        alertDialog.show();
    }
    
    public void showInterstitial() {
	    if (mInterstitial.isLoaded()) {
	      mInterstitial.show();
	    }
	  }
}
