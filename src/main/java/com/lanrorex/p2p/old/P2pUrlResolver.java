/*
 * Turns a prefixed URL into a local play URL through P2pLoader, creating the loader on first use.
 * It returns an empty string for null input, an unmatched prefix, a failed loader creation or a
 * null play path.
 */
package com.lanrorex.p2p.old;

import com.cloudmedia.tv.plug.ParserURLUtils;
import com.cloudmedia.tv.plug.StringCodec;

public final class P2pUrlResolver {
	public static final P2pUrlResolver INSTANCE = new P2pUrlResolver();
	private static P2pLoader loader;

	private P2pUrlResolver() {
	}

	public static String resolve(String url, int playFileId) {
		String playUrl = "";
		if (url == null) {
			return "";
		}
		if (url.startsWith(StringCodec.decode(""))) {
			// The first 6 characters are taken as the prefix and cut off.
			String sourceUrl = url.substring(6);
			if (loader == null) {
				try {
					loader = P2pLoader.getInstance(
							StringCodec.decode(""),
							StringCodec.decode(""),
							StringCodec.decode("")
									+ StringCodec.decode("")
									+ StringCodec.decode(""),
							
							ParserURLUtils.getContext());
				} catch (UnsatisfiedLinkError e) {

				}
			}
			
			// If loader creation threw UnsatisfiedLinkError, loader is still null, so this call
			// returns an empty string and the next call tries again.
			if (loader != null) {
				// A positive playFileId opens that file, while zero or a negative value falls back
				// to openStream, which opens file 0.
				playUrl = playFileId > 0 ? P2pLoader.openNative(sourceUrl,
						playFileId) : P2pLoader.openStream(sourceUrl);
				if (playUrl == null) {
					playUrl = "";
				}
			}
		}
		return playUrl;
	}

}
