/*
 * Tests DownloadUtils and PlugUtils against real local resources. A zip built in memory is served
 * by the JDK HttpServer, downloaded and then unzipped in a temporary folder, and each helper is
 * also checked on its failure path.
 */
package com.cloudmedia.tv.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlugPartsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void downloadsAndUnzipsOrFails() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("lib/core.so"));
			out.write("core".getBytes());
		}
		// Port 0 lets the OS choose a free port, which is read back on the next lines.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/so.zip", exchange -> {
			exchange.sendResponseHeaders(200, zip.size());
			exchange.getResponseBody().write(zip.toByteArray());
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		String dir = tmp.getRoot() + "/files";
		try {
			assertTrue(DownloadUtils.downFile(base + "/so.zip", dir, "so.zip"));
			// HttpServer answers 404 for a path with no context, so downFile gives false.
			assertFalse(DownloadUtils.downFile(base + "/none.zip", dir, "none.zip"));
		} finally {
			server.stop(0);
		}
		// With the server stopped the connection is refused, the IOException is caught, and
		// downFile gives false.
		assertFalse(DownloadUtils.downFile(base + "/so.zip", dir, "again.zip"));
		assertTrue(DownloadUtils.unzip(dir + "/so.zip", dir));
		File core = new File(dir, "lib/core.so");
		assertEquals("core", new String(Files.readAllBytes(core.toPath())));
		// core.so holds plain text, not a zip, so ZipFile throws and unzip gives false.
		assertFalse(DownloadUtils.unzip(core.getPath(), dir));
	}

	@Test
	public void checksumsFilesAndFindsPortsInUse() throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), "abc".getBytes());
		// This is the MD5 of "abc", a standard test value.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", PlugUtils.getInstance().getChecksum(file));
		assertNull(PlugUtils.getInstance().getChecksum(new File(tmp.getRoot(), "missing")));
		int port;
		try (ServerSocket bound = new ServerSocket(0)) {
			port = bound.getLocalPort();
			assertTrue(PlugUtils.getInstance().isPortInUse(port));
		}
		// Once the try block closes the bound socket, the port can be bound again and reads as
		// free.
		assertFalse(PlugUtils.getInstance().isPortInUse(port));
	}
}
