/*
 * Keeps the running main activity and a lazily built FlowOrganizer in static fields so fragments
 * can reach both without a context. initActivity must run before the first getFlowInstanse,
 * because the organizer is built around whichever activity is stored at that moment.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.lanvonex.memorypuzzle.aeroplane.fragmenttransmition.FlowOrganizer;

public class AeroplaneGame extends Application{

	private static AeroplaneMainActivity _activity;
	private static FlowOrganizer _flow;
	
	public static FragmentActivity getActivityIsntanse(){
		return _activity;
	}
	
	public static FlowOrganizer getFlowInstanse(){
		// Built once and then reused; onDestroy nulls it so the next activity gets a fresh one.
		if(_flow==null)
			_flow=new FlowOrganizer(_activity,R.id.frame_parrent);
		return _flow;
	}
	public static void initActivity(AeroplaneMainActivity fragmentactivity){
			_activity=fragmentactivity;
	}
	public static void onDestroy()
	{
		_activity=null;
		_flow=null;
	}
	public static void setBannerVisibility(boolean visibilty){
		if(visibilty){
			_activity.showBannerAdds();
			}
		else
			_activity.hideBannerAdds();
		}	
}
