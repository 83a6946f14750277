package com.lanrorex.p2p.old;

import static org.junit.Assert.assertEquals;

import com.cloudmedia.tv.plug.ParserURLUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class P2pUrlResolverTest {
	@Test
	public void resolvesP2pAddressToPlayPath() {
		// The Robolectric application is stored as the shared Context before resolving.
		ParserURLUtils.setContext(RuntimeEnvironment.getApplication());
		assertEquals("http://127.0.0.1/0/peer/live-7", P2pUrlResolver.resolve("p2p://peer/live-7", 0));
		assertEquals("http://127.0.0.1/3/peer/live-7", P2pUrlResolver.resolve("p2p://peer/live-7", 3));
		assertEquals("", P2pUrlResolver.resolve(null, 0));
	}
}
