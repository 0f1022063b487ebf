// Stand-in for the ad server (it can't be had here), on this machine's loopback: it answers the
// install notices aer_install.php and announce_install.php with 1, keeping each notice's query,
// and serves the files it is given under files/NAME. Point AdServer.baseUrl at baseUrl().
package com.common.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubAdServer {
	private final HttpServer server;
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** Each notice received, as its page name and query: "aer_install.php?userid=...". */
	public final List<String> notices = new CopyOnWriteArrayList<String>();

	public StubAdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String baseUrl() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
	}

	public void serve(String name, byte[] content) {
		files.put(name, content);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] body = null;
		if (path.equals("aer_install.php") || path.equals("announce_install.php")) {
			notices.add(path + "?" + exchange.getRequestURI().getQuery());
			body = "1".getBytes("UTF-8");
		} else if (path.startsWith("files/")) {
			body = files.get(path.substring("files/".length()));
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
