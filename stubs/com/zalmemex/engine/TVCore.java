// Stand-in for the native live-stream core: it tells the listener the play URL.
package com.zalmemex.engine;

import android.content.Context;

/**
 * Start hands the listener a loopback URL built from the play port and the stream URL's last path
 * segment.
 */
public class TVCore {
	private static final TVCore instance = new TVCore();
	private int playPort;
	private TVListener listener;

	public static TVCore getInstance() {
		return instance;
	}

	public void setPlayPort(int port) {
		this.playPort = port;
	}

	public void setServPort(int port) {
	}

	public int init(Context context) {
		return 0;
	}

	public void run() {
	}

	public void setTVListener(TVListener listener) {
		this.listener = listener;
	}

	public void start(String url) {
		this.listener.onPrepared("http://127.0.0.1:" + this.playPort + "/" + url.substring(url.lastIndexOf('/') + 1));
	}

	public void stop() {
		this.listener.onStop();
	}
}
