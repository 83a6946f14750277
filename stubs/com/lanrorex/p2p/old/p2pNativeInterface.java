// Stand-in for the native P2P library: it answers the last stream's play path.
package com.lanrorex.p2p.old;

import android.content.Context;

public final class p2pNativeInterface {
	private static String url;
	private static int fileId;

	public static void start(Context context) {
	}

	public static void initSDK() {
	}

	public static void setAppInfo(String appId, String appKey, String appSecret, String uuid) {
	}

	public static void openNative(String url, int mode, int fileId) {
		p2pNativeInterface.url = url;
		p2pNativeInterface.fileId = fileId;
	}

	public static String getPlayPath() {
		return "http://127.0.0.1/" + fileId + "/" + url;
	}
}
