// Stand-in for the project's string decoder: no decoder is written, the text comes back as it is.
package com.cloudmedia.tv.plug;

public final class StringCodec {
	public static String decode(String text) {
		return text;
	}
}
