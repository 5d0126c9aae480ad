/*
 * Hosts every menu fragment inside one frame, plays a looping melody that follows the sound
 * preference, and handles the return from a game. A finished game leaves its scores in the
 * GAME_UTILS preferences file. onResume copies them into a bundle, wipes the file and shows the
 * score screen on a cleared back stack. Back presses either pop the fragment stack, with an ad and
 * banners, or, at the root, show a rate dialog that finishes the activity.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;
import com.lanvonex.memorypuzzle.aeroplane.fragments.FragmentGameOverScene;
import com.lanvonex.memorypuzzle.aeroplane.fragments.FragmentMenuSceen;
import com.lanvonex.memorypuzzle.aeroplane.utils.IPreferences;
import com.lanvonex.memorypuzzle.aeroplane.utils.Utils;
import com.alnerio.AddManagerOffline;

public class AeroplaneMainActivity extends FragmentActivity implements IPreferences, SharedPreferences.OnSharedPreferenceChangeListener{

	private int back_count=0;
	private MediaPlayer mp ;
	private SharedPreferences preferences;
	private boolean isSoundEnable=false;
	private boolean isFirstTime=true;
	
	private AppBrainBanner banner_top,banner_bottom;
	
	SharedPreferences gamePreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The player is created even when sound is off; it only starts once the preference check
		// below allows it.
		mp = MediaPlayer.create(this, R.raw.piano_melody);
		mp .setLooping(true);
		
		// Must come before getFlowInstanse on the last line, or the organizer would be built
		// around a null activity.
		AeroplaneGame.initActivity(this);
		AddManagerOffline.getInstance(this);
		banner_top=(AppBrainBanner)findViewById(R.id.banner_top);
		banner_bottom=(AppBrainBanner)findViewById(R.id.banner_bottom);
		
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
		// The listener only fires on later changes, so it is called once by hand to apply the
		// stored setting at startup.
		onSharedPreferenceChanged(preferences, SOUND_MUSIC);
		isFirstTime=false;
		// Separate file from the default preferences; onResume reads the finished game's flag and
		// scores from it.
		gamePreferences=this.getSharedPreferences(Utils.GAME_UTILS, Context.MODE_WORLD_READABLE);
		// The menu is the first, root screen; back pressed while it is the only one leads to the
		// rate dialog.
		AeroplaneGame.getFlowInstanse().add(new FragmentMenuSceen());		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Called before onResume when a game started with startActivityForResult returns. The ad
		// is skipped when a completed game is waiting, because onResume then switches to the score
		// screen.
		if(!gamePreferences.getBoolean(Utils.IS_GAME_COMPLETED, false))
			AddManagerOffline.getInstance(this).showAdds();
	}

	/** The melody follows the sound setting that FragmentSound writes; on until first written. */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		isSoundEnable=sharedPreferences.getBoolean(SOUND_MUSIC, true);
		if(isSoundEnable)
			mp.start();
		else if(mp.isPlaying())
			mp.pause();
	}

	public void showBannerAdds()
	{
		banner_top.setVisibility(View.VISIBLE);
		banner_bottom.setVisibility(View.VISIBLE);
	}
	public void hideBannerAdds()
	{
		banner_top.setVisibility(View.GONE);
		banner_bottom.setVisibility(View.GONE);
	}
	@Override
	protected void onResume() {
		super.onResume();
		AddManagerOffline.getInstance(this).resume();
		Log.e("is comming here", "yes");
		// Example: a finished easy game with score 40 and bonus 10 leaves IS_GAME_COMPLETED true
		// here. Missing strings fall back to "" and missing numbers to 0.
		if(gamePreferences.getBoolean(Utils.IS_GAME_COMPLETED, false)){
			Log.e("yes from game", "yes");
			Bundle myBundle=new Bundle();
			myBundle.putString(Utils.SCORE_TIME, gamePreferences.getString(Utils.SCORE_TIME, ""));
			myBundle.putString(Utils.SCORE_MODE, gamePreferences.getString(Utils.SCORE_MODE, ""));
			myBundle.putInt(Utils.SCORE_SCORE, gamePreferences.getInt(Utils.SCORE_SCORE, 0));
			myBundle.putInt(Utils.SCORE_BONUS, gamePreferences.getInt(Utils.SCORE_BONUS, 0));
			myBundle.putInt(Utils.TOTAL_SCORE, gamePreferences.getInt(Utils.TOTAL_SCORE, 0));
			// Clearing the whole file also removes IS_GAME_COMPLETED, so the score screen is shown
			// once per finished game and not again on the next resume. commit writes it
			// synchronously.
			gamePreferences.edit().clear().commit();
			// Earlier screens are dropped so the score screen is added on an empty stack.
			if(!AeroplaneGame.getFlowInstanse().hasNoMoreBack())
				AeroplaneGame.getFlowInstanse().clearBackStack();
			AeroplaneGame.getFlowInstanse().add(new FragmentGameOverScene(),myBundle,true);
		}else if(!isFirstTime){
			Log.e("is false for game", "yes");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered before the player is released, so a late preference change cannot call
		// start or pause on a released player.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		// The player is stopped and released whether the sound setting is on or off.
		if(mp!=null){
			if (mp.isPlaying())
			 mp.stop();
			mp.reset();
			mp.release();
		}
		AddManagerOffline.getInstance(this).destroy();
		// Clears the static activity and organizer so nothing holds this destroyed activity.
		AeroplaneGame.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// At the root screen back does not leave directly; the rate dialog or finish below
		// decides.
		if(AeroplaneGame.getFlowInstanse().hasNoMoreBack()){
			showRateDialog(this);
		}
		else{
			// Otherwise an ad is shown, the top fragment is popped, and the banners are made
			// visible again in case the popped screen had hidden them.
			AddManagerOffline.getInstance(this).showAdds();
			super.onBackPressed();	
			AeroplaneGame.setBannerVisibility(true);
		}
	}
	
	public void showRateDialog(final Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once the player has chosen to rate, back at the root simply finishes with no dialog.
		if (prefs.getBoolean("dontshowagain", false)) {
			finish();
		} else {
			final SharedPreferences.Editor editor = prefs.edit();
			final String APP_TITLE = mContext.getResources().getString(R.string.app_name);
			final String APP_PNAME = mContext.getPackageName();
			final Dialog dialog = new Dialog(mContext,android.R.style.Theme_Dialog);
			dialog.setTitle("Rate " + APP_TITLE);
			LinearLayout ll = new LinearLayout(mContext);
			ll.setOrientation(LinearLayout.VERTICAL);
			TextView tv = new TextView(mContext);
			tv.setText("If you enjoy using " + APP_TITLE
					+ ", please take a moment to rate it. Thanks for your support!");
			tv.setWidth(240);
			tv.setTextColor(Color.WHITE);
			tv.setPadding(4, 0, 4, 10);
			ll.addView(tv);
			Button b1 = new Button(mContext);
			b1.setText("Rate Five Star");
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only this button stores the flag; "Remind me later" finishes without it, so
					// the dialog returns on the next exit.
					editor.putBoolean("dontshowagain", true);
					editor.commit();
					// The market scheme opens the store listing for this package name.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
					dialog.dismiss();
					finish();
				}
			});
			ll.addView(b1);
			Button b2 = new Button(mContext);
			b2.setText("Remind me later");
			b2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
			ll.addView(b2);
			dialog.setContentView(ll);
			dialog.show();
		}
	}	
}
