/*
 * Stand-in for LitePal (not served by any registry here): the Application base class the app
 * extends. It only keeps the application as the context the stand-in's DataSupport opens its
 * database with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context context;

	public LitePalApplication() {
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
