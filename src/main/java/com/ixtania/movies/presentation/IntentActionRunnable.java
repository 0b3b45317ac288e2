package com.ixtania.movies.presentation;

/**
 * Runnable that lets the host activity handle the action from its intent.
 */
final class IntentActionRunnable implements Runnable
{
	/** Reference to the host activity whose intent action is handled. */
	final IxtaniaBaseActivity hostActivity;

	/**
	 * Constructor, sets reference to current activity. 
	 * @param hostActivity	Reference to current running activity.
	 */
	IntentActionRunnable(IxtaniaBaseActivity hostActivity)
	{
		// A strong reference, so the activity stays reachable for as long as this runnable is
		// held.
		this.hostActivity = hostActivity;
	}

	/** Calls handleActionFromIntent method of current activity. */
	@Override
	public final void run()
	{
		hostActivity.handleActionFromIntent();
	}
}
