/*
 * Runs on the tvcore thread: it picks a free play port, initializes TVCore and wakes the threads
 * waiting in PlayerEngine.getPlayUrl, then runs the core only when init returned 0.
 */
package com.zalmemex.engine;

import android.util.Log;

import com.cloudmedia.tv.plug.ParserURLUtils;
import com.cloudmedia.tv.plug.PlugUtils;

final class CoreStarter implements Runnable {
	TVCore core = null;
	PlayerEngine engine = null;
	CoreStarter(PlayerEngine engine) {
		this.core = TVCore.getInstance();
		this.engine = engine;
	}
	@Override
	public final void run() {
		int playPort = 8703;
		try {

			Log.i("", "Runnable run");
			// 从 8703 起查找未被占用的端口，最多尝试 20 次
			for (int i = 0; i < 20; i++) {
				// If all 20 probes find the port busy, the loop ends at 8723, and that port is
				// used anyway.
				if (!PlugUtils.getInstance().isPortInUse(playPort)) break;
				playPort++;
			}
			this.core.setPlayPort(playPort);
			this.core.setServPort(4010);

			int init = this.core.init(ParserURLUtils.getContext());
			// started is set and waiters are notified even when init fails, so getPlayUrl stops
			// waiting in either case.
			synchronized (PlayerEngine.getLock(this.engine)) {
				PlayerEngine.markStarted(this.engine);
				PlayerEngine.getLock(this.engine).notifyAll();
			}
			if (init == 0)
				this.core.run();
		} catch (Exception e) {
		}
	}
}
