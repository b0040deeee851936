// Replacement for the cell location server that AndroidLib.RF_CellLocationGoogleSource posts to,
// which can't be had here. It reads the request that AndroidLib.WriteData writes, finds the cell id
// and area code in cells.txt beside this file, and answers as the code reads: code 0 and the
// coordinates in microdegrees, code 1 for a cell that it doesn't know. It listens on loopback; a
// run reaches it through the JVM's http proxy settings (http.proxyHost, http.proxyPort), so the
// address in the code stays as it is.
package com.google.glm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class MmapServer {

	private final Map<String, int[]> cells = new HashMap<String, int[]>();
	private final HttpServer server;

	/** Reads the table (lines of cid,lac,latitudeE6,longitudeE6) and listens on the port, 0 for any. */
	public MmapServer(File table, int port) throws IOException {
		for (String line : Files.readAllLines(table.toPath())) {
			String[] fields = line.split(",");
			if (fields.length == 4 && !line.startsWith("#")) {
				cells.put(fields[0].trim() + "/" + fields[1].trim(),
						new int[] { Integer.parseInt(fields[2].trim()), Integer.parseInt(fields[3].trim()) });
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/glm/mmap", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		DataInputStream in = new DataInputStream(exchange.getRequestBody());
		short version = in.readShort();
		in.readLong();
		for (int k = 0; k < 4; k++) {
			in.readUTF();
		}
		byte request = in.readByte();
		in.readInt();
		in.readInt();
		in.readInt();
		in.readUTF();
		int cid = in.readInt();
		int lac = in.readInt();
		int[] position = cells.get(cid + "/" + lac);

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.writeShort(version);
		out.writeByte(request);
		if (position == null) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
			out.writeInt(position[0]);
			out.writeInt(position[1]);
		}
		exchange.sendResponseHeaders(200, body.size());
		exchange.getResponseBody().write(body.toByteArray());
		exchange.close();
	}
}
