package com.belvitec.update;

import com.belvitec.tools.Constant;
import com.belvitec.tools.DESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;

/**
 * Replacement for the update server, listening on this machine at Constant.URL_ASK's port. A POST
 * to URL_ASK's path is decrypted with DESUtil; when its version is below the latest one given here
 * it answers the encrypted [versionCode, apkUrl, versionName, appName, notes], else nothing. A GET
 * of apkUrl's path answers the given APK file.
 */
public class UpdateServer {

	private final HttpServer server;

	public UpdateServer(final int versionCode, final String versionName, final File apk) throws IOException {
		URI ask = URI.create(Constant.URL_ASK);
		final String apkPath = "/" + apk.getName();
		final String apkUrl = ask.getScheme() + "://" + ask.getAuthority() + apkPath;
		server = HttpServer.create(new InetSocketAddress(ask.getHost(), ask.getPort()), 0);
		server.createContext(ask.getPath(), exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			try {
				String version = "";
				for (String pair : DESUtil.decryptDES(body).split("&")) {
					if (pair.startsWith("version=")) {
						version = pair.substring("version=".length());
					}
				}
				String reply = Integer.parseInt(version) >= versionCode ? ""
						: DESUtil.encryptDES(new JSONArray().put(versionCode).put(apkUrl).put(versionName)
								.put(apk.getName()).put("").toString());
				send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				send(exchange, 400, new byte[0]);
			}
		});
		server.createContext(apkPath, exchange -> send(exchange, 200, Files.readAllBytes(apk.toPath())));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static void send(HttpExchange exchange, int code, byte[] data) throws IOException {
		exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}
}
