package com.tencent.eyem.server;

import com.qq.taf.jce.JceInputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.eyem.EPP.ScreenStatReport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app talks to, which cannot be had: the app's own back end (update check, Baike
 * articles, WeChat sign-in, the nightly screen-stat and red-packet reports) and Bugly's feedback upload.
 * Listens on ports 80 and 443 (TLS) of this machine; stubs/hosts maps the placeholder host names here. The update
 * check, the sign-in and the upload are answered over TLS only, with the self-signed key the build makes in
 * target/stand-in.p12 (tests trust it through javax.net.ssl.trustStore). Serves the files in stubs/server and keeps
 * what it receives so tests can look.
 */
public class StandInServer {
	public final List<Map<String, byte[]>> uploads = Collections.synchronizedList(new ArrayList<Map<String, byte[]>>());
	public final List<ScreenStatReport> screenReports = Collections.synchronizedList(new ArrayList<ScreenStatReport>());
	public final List<Map<String, String>> hongbaoReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final File data = new File("stubs/server");
	private HttpServer http;
	private HttpsServer https;

	public static void main(String[] args) throws IOException {
		new StandInServer().start();
	}

	public StandInServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		http.createContext("/", this::handle);
		http.start();
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/", this::handle);
		https.start();
		return this;
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	private static SSLContext tls() throws IOException {
		try (FileInputStream in = new FileInputStream("target/stand-in.p12")) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, "stand-in".toCharArray());
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, "stand-in".toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String path = ex.getRequestURI().getPath();
		boolean secure = ex instanceof HttpsExchange;
		String host = (secure ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host");
		Map<String, String> params = form(ex.getRequestURI().getRawQuery());
		if (!path.equals("/tesly/bug/sdk/upload") && !path.endsWith("ScreenStatReport"))
			params.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] answer;
		try {
			if (!secure && (path.equals("/service/updatecheck.jsp") || path.equals("/EyePlanServer/WxInfoService") || path.equals("/tesly/bug/sdk/upload"))) {
				status = 403;
				answer = (path + " is served over https only").getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/service/updatecheck.jsp")) {
				Properties newest = new Properties();
				try (Reader reader = Files.newBufferedReader(new File(data, "version.properties").toPath())) {
					newest.load(reader);
				}
				boolean needUpdate = Integer.parseInt(params.get("Version_Code")) < Integer.parseInt(newest.getProperty("versionCode"));
				answer = ("{\"needUpdate\":\"" + needUpdate + "\",\"downlink\":" + quote(host + "/files/" + newest.getProperty("apk"))
						+ ",\"desc\":" + quote(newest.getProperty("versionName") + " " + newest.getProperty("desc")) + "}").getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/EyePlanServer/IOSServer")) {
				StringBuilder list = new StringBuilder();
				for (String line : Files.readAllLines(new File(data, "articles.txt").toPath())) {
					if (line.startsWith("#"))
						continue;
					String[] f = line.split("\t");
					list.append(list.length() == 0 ? "[" : ",").append("{\"title\":").append(quote(f[0])).append(",\"summary\":").append(quote(f[1]))
							.append(",\"category\":").append(quote(f[2])).append(",\"picurl\":").append(quote(host + "/files/" + f[3]))
							.append(",\"url\":").append(quote(f[4])).append("}");
				}
				answer = list.append("]").toString().getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/EyePlanServer/WxInfoService")) {
				String code = params.get("code");
				if (code == null || code.isEmpty())
					throw new IllegalArgumentException("no code");
				answer = ("{\"nickname\":" + quote("wx_" + code) + ",\"openid\":" + quote("openid_" + code) + ",\"unionid\":" + quote("unionid_" + code)
						+ ",\"headimgurl\":" + quote(host + "/files/picture.png") + "}").getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/EyePlanServer/ScreenStatReport")) {
				ScreenStatReport report = new ScreenStatReport();
				report.readFrom(new JceInputStream(body));
				screenReports.add(report);
				answer = "{\"ret\":0}".getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/EyePlanServer/HongbaoReport")) {
				Integer.parseInt(params.get("delta"));
				if (params.get("user") == null)
					throw new IllegalArgumentException("no user");
				hongbaoReports.add(params);
				answer = "{\"ret\":0}".getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/tesly/bug/sdk/upload")) {
				Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
				uploads.add(parts);
				type = "text/plain; charset=UTF-8";
				answer = "ok".getBytes(StandardCharsets.UTF_8);
				if (!holdsBugProperties(parts.get("Filedata"))) {
					status = 400;
					answer = "Filedata holds no bug.properties".getBytes(StandardCharsets.UTF_8);
				}
			} else if (path.startsWith("/files/") && new File(data, path).isFile()) {
				type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
				answer = Files.readAllBytes(new File(data, path).toPath());
			} else {
				status = 404;
				answer = ("no " + path).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			status = 400;
			answer = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, answer.length);
		OutputStream os = ex.getResponseBody();
		os.write(answer);
		os.close();
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text != null && !text.isEmpty())
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return map;
	}

	private static Map<String, byte[]> multipart(String contentType, byte[] body) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		for (String part : text.split(Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
			if (end > 0 && name.find() && name.start() < end)
				parts.put(name.group(1), part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}

	private static boolean holdsBugProperties(byte[] zip) throws IOException {
		if (zip == null)
			return false;
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
			if (entry.getName().equals("bug.properties"))
				return true;
		return false;
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
