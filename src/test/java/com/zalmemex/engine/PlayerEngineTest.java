/*
 * Drives PlayerEngine through the TVCore stub, whose start reports a play URL made of the play
 * port and the last path segment. It checks that init picks a port above 8703 while 8703 is held,
 * that stopPlay reaches onStop, and that getPlayUrl on an engine not yet started waits on its lock
 * until markStarted runs.
 */
package com.zalmemex.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cloudmedia.tv.plug.ParserURLUtils;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerEngineTest {
	@Test
	public void startsCoreHandsOutPlayUrlAndStops() throws Exception {
		String[] heard = new String[2];
		TVListener listener = new TVListener() {
			public void onPrepared(String playUrl) {
				heard[0] = playUrl;
			}

			public void onStop() {
				heard[1] = "stopped";
			}
		};
		ParserURLUtils.setContext(RuntimeEnvironment.getApplication());
		PlayerEngine engine = PlayerEngine.getInstance();
		// Holding 8703 during init forces the engine onto another port, which the assertion below
		// requires to be higher.
		try (ServerSocket busy = new ServerSocket(8703)) {
			engine.init(RuntimeEnvironment.getApplication());
			engine.getPlayUrl("tv://news-1", listener);
		}
		URI url = URI.create(heard[0]);
		assertTrue(heard[0], url.getHost().equals("127.0.0.1") && url.getPort() > 8703 && url.getPath().equals("/news-1"));
		engine.stopPlay();
		assertEquals("stopped", heard[1]);
		PlayerEngine late = new PlayerEngine();
		Thread caller = new Thread(() -> late.getPlayUrl("tv://news-2", listener));
		synchronized (PlayerEngine.getLock(late)) {
			caller.start();
			// Waiting for BLOCKED makes sure the call is already stuck on the lock before the
			// engine is marked started.
			while (caller.getState() != Thread.State.BLOCKED)
				Thread.sleep(10);
			PlayerEngine.markStarted(late);
		}
		caller.join(5000);
		assertTrue(heard[0], heard[0].endsWith("/news-2"));
	}
}
