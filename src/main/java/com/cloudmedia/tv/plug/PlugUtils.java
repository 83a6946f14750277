/*
 * A single shared instance offers a port probe, Looper setup for the calling thread, and an MD5
 * file checksum that turns any failure into null.
 */
package com.cloudmedia.tv.plug;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;

public final class PlugUtils {
	private static final PlugUtils instance = new PlugUtils();

	public static PlugUtils getInstance() {
		return instance;
	}

	public boolean isPortInUse(int port) {
		// Binding works only on a free port, and the socket closes at once, so the port is left
		// free again.
		try (ServerSocket socket = new ServerSocket(port)) {
			return false;
		} catch (IOException e) {
			return true;
		}
	}

	public void prepare() {
		if (Looper.myLooper() == null) {
			// Looper.prepare throws if the thread already has a Looper, hence the check.
			Looper.prepare();
		}
	}

	public String getChecksum(File file) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
			// The sign argument 1 reads the digest as positive, and %032x pads with leading zeros
			// so the result is always 32 hex characters.
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			return null;
		}
	}
}
