package com.solsato.education.models.home.ui.view;

class RefreshRunnable implements Runnable
{
	final RefreshableLinearLayout layout;

	RefreshRunnable(RefreshableLinearLayout layout)
	{
		this.layout = layout;
	}

	/**
	 * Refreshes the loading view sizes once while the layout is flagged as
	 * initialized, then requests a new layout.
	 */
	@Override
	public void run()
	{
		// The flag is cleared first, so the sizes are refreshed once each time it is set. Layout
		// is requested either way.
		if (layout.initialized)
		{
			layout.initialized = false;
			// Refresh the size of the loading views.
			layout.refreshLoadingViewsSize();
		}
		layout.requestLayout();
	}
}
