/*
 * Loads a native P2P library into the process once and offers static calls that open a source URL
 * through it and return a local playback path. getInstance stores the credentials, a new random
 * uuid and the context in static fields before running the private constructor, which reads them.
 * Only the first call does this, so arguments passed on later calls are ignored. The constructor
 * either unzips a local archive or downloads one, then starts and configures the native interface.
 */
package com.lanrorex.p2p.old;

import android.content.Context;

import com.cloudmedia.tv.plug.DownloadUtils;
import com.cloudmedia.tv.plug.PlugUtils;

import java.io.File;
import java.util.UUID;

public final class P2pLoader {
	private static P2pLoader instance = null;
	private static String appId;
	private static String appKey;
	private static String appSecret;
	private static String uuid;
	private static String sourceUrl = null;
	private static String playPath = null;
	private static int openMode = 1;
	private static Context mContext;

	private P2pLoader() {
		File file = new File("/data/data/" + mContext.getPackageName() + "");
		// When the local file exists and its checksum equals the expected value ignoring case, the
		// archive is unzipped and the library loaded. The native start, initSDK and setAppInfo
		// calls run even if unzip or load fail, and then the constructor returns early.
		if (file.exists()
				&& "".equalsIgnoreCase(PlugUtils.getInstance().getChecksum(file))) {
			// 本地文件可用，直接解压加载
			if (DownloadUtils.unzip(
					"/data/data/" + mContext.getPackageName() + "",
					"/data/data/" + mContext.getPackageName() + "/files")
					&& new File("/data/data/" + mContext.getPackageName() + "").exists()) {
				System.load("/data/data/" + mContext.getPackageName() + "");
			}
			p2pNativeInterface.start(mContext);
			p2pNativeInterface.initSDK();
			p2pNativeInterface.setAppInfo(appId, appKey, appSecret, uuid);
			return;
		}
		// 本地文件缺失或校验不符时远程下载，下载完成后要解压
		if (DownloadUtils.downFile(
				"http://downloads.example/work/app/so/" + "", "/data/data/" + mContext.getPackageName() + "/files/",
				"")
				&& "".equalsIgnoreCase(PlugUtils.getInstance().getChecksum(
						new File("/data/data/" + mContext.getPackageName() + "")))
				&& DownloadUtils.unzip("/data/data/" + mContext.getPackageName() + "",
						"/data/data/" + mContext.getPackageName()
								+ "/files/")
				&& new File("/data/data/" + mContext.getPackageName() + "").exists()) {
			System.load("/data/data/" + mContext.getPackageName() + "");
		}
		p2pNativeInterface.start(mContext);
		p2pNativeInterface.initSDK();
		p2pNativeInterface.setAppInfo(appId, appKey, appSecret, uuid);
	}

	/**
	 * The fields are assigned before construction because the constructor needs mContext and the
	 * credentials, and uuid is regenerated only when the instance is first created.
	 */
	public static P2pLoader getInstance(String appId, String appKey,
			String appSecret, Context mContext) {
		if (instance == null) {
			P2pLoader.appId = appId;
			P2pLoader.appKey = appKey;
			P2pLoader.appSecret = appSecret;
			P2pLoader.uuid = UUID.randomUUID().toString();
			P2pLoader.mContext = mContext;
			instance = new P2pLoader();
		}
		return instance;
	}

	/**
	 * 以默认文件编号 0 打开源地址
	 * 
	 * @param sourceUrl
	 * @return 本地播放路径
	 */
	public static String openStream(String sourceUrl) {
		return openNative(sourceUrl, 0);
	}

	/**
	 * Saves sourceUrl, resets openMode to 1 and returns whatever path the native side reports
	 * after opening; openStream reaches here with playFileId 0.
	 */
	public static String openNative(String sourceUrl, int playFileId) {
		P2pLoader.sourceUrl = sourceUrl;
		openMode = 1;
		p2pNativeInterface
				.openNative(P2pLoader.sourceUrl, openMode, playFileId);
		return p2pNativeInterface.getPlayPath();
	}
}
