/*
 * Holds one shared Android Context for other code to read, null until setContext is called.
 */
package com.cloudmedia.tv.plug;

import android.content.Context;

public final class ParserURLUtils {
	private static Context context;

	public static void setContext(Context context) {
		ParserURLUtils.context = context;
	}

	public static Context getContext() {
		return context;
	}
}
