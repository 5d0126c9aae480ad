/*
 * Stand-in for the offline ad manager, an ad service that no registry here serves.
 * It shows no ads: each call is only logged under the tag AddManagerOffline, so a run can see it.
 */
package com.alnerio;

import android.content.Context;
import android.util.Log;

public class AddManagerOffline {

	private static final String TAG = "AddManagerOffline";
	private static AddManagerOffline instance;

	public static AddManagerOffline getInstance(Context context) {
		if (instance == null) {
			instance = new AddManagerOffline();
			Log.i(TAG, "getInstance");
		}
		return instance;
	}

	public void showAdds() {
		Log.i(TAG, "showAdds");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}

	public void showMoreApps() {
		Log.i(TAG, "showMoreApps");
	}
}
