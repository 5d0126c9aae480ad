/*
 * Stand-in for the AppBrain ad SDK's banner view, an ad service that no registry here serves.
 * It shows a plain label where the banner goes and loads no ads.
 */
package com.appbrain;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class AppBrainBanner extends TextView {

	public AppBrainBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad banner (stand-in)");
		Log.i("AppBrainBanner", "banner created");
	}
}
