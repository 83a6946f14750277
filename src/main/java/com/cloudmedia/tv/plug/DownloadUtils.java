/*
 * Downloads a URL into a directory and extracts a zip archive into a directory, and each reports
 * any I/O failure as false rather than throwing. Both paths end in save, which copies a stream to
 * a file in 8192-byte chunks and closes both.
 */
package com.cloudmedia.tv.plug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DownloadUtils {
	public static boolean downFile(String url, String dir, String fileName) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 returns false before the directory is made, so a 404
			// leaves nothing on disk.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			new File(dir).mkdirs();
			save(conn.getInputStream(), new File(dir, fileName));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean unzip(String zipPath, String destDir) {
		try (ZipFile zip = new ZipFile(zipPath)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Entry names are joined to destDir as written, so "lib/core.so" lands in
				// destDir/lib/core.so. A file entry gets its parent folders made first, since an
				// archive need not list its directories.
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					file.getParentFile().mkdirs();
					save(zip.getInputStream(entry), file);
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void save(InputStream in, File file) throws IOException {
		try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// read gives -1 at end of stream, and only the n bytes actually read are written.
			for (int n; (n = input.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		}
	}
}
