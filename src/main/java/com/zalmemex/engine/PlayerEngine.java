/*
 * Lazily created singleton that starts TVCore on a background thread and makes play requests wait
 * for that start. It shares its lock and started flag with CoreStarter through static accessors.
 */
package com.zalmemex.engine;

import android.content.Context;
import android.util.Log;

import com.cloudmedia.tv.plug.PlugUtils;

public class PlayerEngine {
	private Context context = null;
	private Object lock = new Object();
	private boolean started = false;
	private static volatile PlayerEngine instance = null;
	public static PlayerEngine getInstance() {
		if (instance == null) {
            synchronized (PlayerEngine.class) {
                if (instance == null)
                    instance = new PlayerEngine();
            }
        }
        return instance;
	}

	public static Object getLock(PlayerEngine engine) {
		return engine.lock;
	}

	public static boolean markStarted(PlayerEngine engine) {
		engine.started = true;
		return true;
	}

	public final void init(Context context) {
		this.context = context;
		Thread th = new Thread(new CoreStarter(this));
		th.setName("tvcore");
		th.start();
	}
	/**
	 * If init was never called, nothing will notify, so the wait runs its full 20 seconds before
	 * playback starts.
	 */
	public final void getPlayUrl(String userInfo, TVListener listener) {
		if (!started) {
			// 等待内核线程完成初始化，最多 20 秒
			synchronized (this.lock) {
				try {
					PlugUtils.getInstance().prepare();
					// Checking started again under the lock avoids a wait that begins after the
					// notify has already happened. wait returns on notifyAll or after 20000 ms,
					// and in both cases TVCore is started.
					if (!this.started)
						this.lock.wait(20000L);
				} catch (Exception e) {
				}
			}
		}
		TVCore.getInstance().setTVListener(listener);
		TVCore.getInstance().start(userInfo);
		Log.i("TvbusSpider", "getPlayUrl started=" + this.started);
	}
	public final void stopPlay() {
		// If the core thread has not marked started yet, stop is skipped.
		if (this.started) {
			TVCore.getInstance().stop();
		}
	}
}
