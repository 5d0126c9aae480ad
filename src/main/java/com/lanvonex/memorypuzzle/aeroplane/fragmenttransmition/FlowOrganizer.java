package com.lanvonex.memorypuzzle.aeroplane.fragmenttransmition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts the screens of the main activity into its container and keeps their back stack.
 */
public class FlowOrganizer {

	private FragmentActivity activity;
	private int containerId;

	public FlowOrganizer(FragmentActivity activity, int containerId) {
		this.activity = activity;
		this.containerId = containerId;
	}

	/** The root screen, kept off the back stack. */
	public void add(Fragment fragment) {
		add(fragment, null, false);
	}

	public void add(Fragment fragment, Bundle arguments, boolean toBackStack) {
		// Null arguments are allowed here, as the root screen passes them.
		fragment.setArguments(arguments);
		commit(getManager().beginTransaction().add(containerId, fragment), toBackStack);
	}

	public void replace(Fragment fragment, boolean toBackStack) {
		commit(getManager().beginTransaction().replace(containerId, fragment), toBackStack);
	}

	/** False when the screen now shown in the container is of the same class as the one asked. */
	public boolean isToAdd(Fragment fragment) {
		Fragment shown = getManager().findFragmentById(containerId);
		// Exact class match, so a subclass of the shown screen counts as different.
		return shown == null || shown.getClass() != fragment.getClass();
	}

	public boolean hasNoMoreBack() {
		return getManager().getBackStackEntryCount() == 0;
	}

	/** Pops the whole back stack at once. */
	public void clearBackStack() {
		// A null name with INCLUSIVE pops every entry; like commit, the pop runs later on the main
		// looper.
		getManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	private FragmentManager getManager() {
		return activity.getSupportFragmentManager();
	}

	private void commit(FragmentTransaction transaction, boolean toBackStack) {
		// Entries carry no name, so only popping by count or clearing all can reach them.
		if (toBackStack)
			transaction.addToBackStack(null);
		// Runs later on the main looper; tests idle it before looking at the container.
		transaction.commit();
	}
}
