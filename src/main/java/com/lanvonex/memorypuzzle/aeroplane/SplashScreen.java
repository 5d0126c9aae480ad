/*
 * A full-screen, portrait splash that shows one image for two seconds. It then starts the main
 * activity and finishes itself, so back from the menu does not return here. The delayed start is
 * posted to a handler held in a field, which lets onDestroy remove it.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class SplashScreen extends Activity
{
	private SharedPreferences preferences;
	public boolean firstadtrue=true;
	private final Handler handler=new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImageView im=new ImageView(this);
		setContentView(im);
		preferences=PreferenceManager.getDefaultSharedPreferences(this); 
		// Sets the fadtrue flag in the default preferences on every launch, before the delay
		// starts.
		preferences.edit().putBoolean("fadtrue",true).commit();
		im.setBackgroundResource(R.drawable.splash);
		
		handler.postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(SplashScreen.this,AeroplaneMainActivity.class));
				SplashScreen.this.finish();
			}
		},2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash before the two seconds cancels the main activity's start.
		handler.removeCallbacksAndMessages(null);
	}

}
