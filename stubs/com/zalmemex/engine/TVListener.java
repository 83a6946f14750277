// Stand-in for the native core's callback interface, which the host app implements.
package com.zalmemex.engine;

public interface TVListener {
	void onPrepared(String playUrl);

	void onStop();
}
