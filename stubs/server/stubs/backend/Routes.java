/*
 * Stand-in for the app's backend server (it can't be had): the HTTP side and its route table.
 * Paths come from the app's own strings (src/main/res/values/strings.xml), so server and app
 * never disagree: a route is registered by string name (e.g. "Url_Fake_Login") and served at that
 * string's path (a full URL such as Url_ApkUpdate counts by its path).
 *
 * Wire format of the app's requests (POST): multipart/form-data whose part "data" is the Base64
 * of the request model's JSON (plain JSON is taken too); file parts are handed to the handler.
 * Answer: Base64 (one line) of {"statusCode":1,"content":"<JSON of the response model>"}, or of
 * {"statusCode":0,"content":"<message>"} for a failure (a Fail thrown by the handler, or a request
 * whose isEmulateNetError is -1). Status 10 is never sent. GET routes write their own answer.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class Routes {

	/** Answers a POST of the app: returns the response model (any object, a JsonElement, or JSON text); null is "{}". */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	/** Answers a POST with its own body, not the envelope (e.g. the voice upload). */
	public interface RawHandler {
		byte[] handle(Request request) throws Exception;
	}

	/** Answers a GET itself (status, headers, body); path is the request's path. */
	public interface GetHandler {
		void handle(HttpExchange exchange, String path) throws IOException;
	}

	private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

	private final Backend backend;
	private final Map<String, String> strings = new HashMap<String, String>();
	private final Map<String, Handler> posts = new ConcurrentHashMap<String, Handler>();
	private final Map<String, GetHandler> gets = new ConcurrentHashMap<String, GetHandler>();
	private final Map<String, RawHandler> raws = new ConcurrentHashMap<String, RawHandler>();
	private final Gson gson = new Gson();

	Routes(Backend backend, File stringsXml) throws Exception {
		this.backend = backend;
		NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stringsXml)
				.getElementsByTagName("string");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			strings.put(e.getAttribute("name"), e.getTextContent().trim().replace("\\'", "'").replace("\\\"", "\""));
		}
		Backend.log("routes: " + strings.size() + " strings from " + stringsXml);
	}

	/** The app's string of this name, or null. */
	public String string(String name) {
		return strings.get(name);
	}

	/** The path the app calls for a path string (e.g. "Url_Fake_Login"), or null if the app has no such string. */
	public String path(String name) {
		String value = strings.get(name);
		if (value == null) {
			return null;
		}
		String path = value.startsWith("http") ? URI.create(value).getPath() : value;
		return path.startsWith("/") ? path : "/" + path;
	}

	/** Serves the app's POSTs to the path named by the string. */
	public void post(String name, Handler handler) {
		String path = path(name);
		if (path == null) {
			Backend.log("routes: no string " + name + " in the app; its endpoint is not served");
			return;
		}
		posts.put(path, handler);
	}

	/** Serves the app's POSTs to the path named by the string with the handler's own answer. */
	public void postRaw(String name, RawHandler handler) {
		String path = path(name);
		if (path == null) {
			Backend.log("routes: no string " + name + " in the app; its endpoint is not served");
			return;
		}
		raws.put(path, handler);
	}

	/** Serves GETs at the path named by a string, or at a literal path ("/..."; one ending in "/" serves all below it). */
	public void get(String nameOrPath, GetHandler handler) {
		String path = nameOrPath.startsWith("/") ? nameOrPath : path(nameOrPath);
		if (path == null) {
			Backend.log("routes: no string " + nameOrPath + " in the app; its endpoint is not served");
			return;
		}
		gets.put(path, handler);
	}

	void start(int port, String bind) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(bind, port), 50);
		server.createContext("/", this::dispatch);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		Backend.log("http: listening on " + bind + ":" + port + ", " + posts.size() + " POST and " + gets.size() + " GET routes");
	}

	private void dispatch(HttpExchange exchange) {
		String path = exchange.getRequestURI().getPath();
		try {
			if ("POST".equals(exchange.getRequestMethod()) && raws.containsKey(path)) {
				Request request = parse(exchange, path);
				byte[] body;
				synchronized (backend.store) {
					body = raws.get(path).handle(request);
					backend.store.save();
				}
				Backend.log("POST " + path + " " + request.raw + " -> " + body.length + " bytes");
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else if ("POST".equals(exchange.getRequestMethod()) && posts.containsKey(path)) {
				Request request = parse(exchange, path);
				byte[] body = Base64.getEncoder().encode(answer(posts.get(path), request).getBytes(StandardCharsets.UTF_8));
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else if ("GET".equals(exchange.getRequestMethod()) && getHandler(path) != null) {
				Backend.log("GET " + path);
				getHandler(path).handle(exchange, path);
			} else {
				Backend.log(exchange.getRequestMethod() + " " + path + " -> 404");
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			Backend.log(exchange.getRequestMethod() + " " + path + " failed", e);
		} finally {
			exchange.close();
		}
	}

	private GetHandler getHandler(String path) {
		if (gets.containsKey(path)) {
			return gets.get(path);
		}
		for (Map.Entry<String, GetHandler> e : gets.entrySet()) {
			if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
				return e.getValue();
			}
		}
		return null;
	}

	/** The envelope for a request, as JSON text. */
	private String answer(Handler handler, Request request) {
		int status;
		String content;
		if (request.number("isEmulateNetError", 0) == -1) {
			status = 0;
			content = "模拟网络异常";
		} else {
			try {
				Object result;
				synchronized (backend.store) {
					result = handler.handle(request);
					backend.store.save();
				}
				status = 1;
				content = result == null ? "{}" : result instanceof String ? (String) result : gson.toJson(result);
			} catch (Fail f) {
				status = f.code;
				content = f.getMessage();
			} catch (Exception e) {
				Backend.log("POST " + request.path + " handler failed", e);
				status = 0;
				content = "服务器内部错误";
			}
		}
		Backend.log("POST " + request.path + " " + request.raw + " -> " + status + " " + content);
		JsonObject envelope = new JsonObject();
		envelope.addProperty("statusCode", status);
		envelope.addProperty("content", content);
		return envelope.toString();
	}

	// ---------------------------------------------------------------------------------------
	// Request body

	private Request parse(HttpExchange exchange, String path) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		String data = null;
		List<Request.Upload> uploads = new ArrayList<Request.Upload>();
		if (type.startsWith("multipart/") && boundary.find()) {
			byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delimiter, 0);
			while (pos >= 0) {
				int start = pos + delimiter.length;
				if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
					break;
				}
				start += 2;
				int next = indexOf(body, delimiter, start);
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (next < 0 || headerEnd < 0 || headerEnd > next) {
					break;
				}
				String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
				Matcher name = NAME.matcher(headers);
				Matcher fileName = FILE_NAME.matcher(headers);
				String partName = name.find() ? name.group(1) : "";
				if (fileName.find()) {
					uploads.add(new Request.Upload(partName, fileName.group(1), content));
				} else if (partName.equals("data")) {
					data = new String(content, StandardCharsets.UTF_8);
				}
				pos = next;
			}
		} else {
			data = new String(body, StandardCharsets.UTF_8);
		}
		String raw = decode(data == null ? "" : data.trim());
		JsonObject json = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
		Request request = new Request(path, raw, json);
		request.uploads.addAll(uploads);
		return request;
	}

	/** Base64 text decoded as UTF-8; text that isn't Base64 (plain JSON) unchanged. */
	private static String decode(String data) {
		try {
			return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return data;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Sends a whole body with a status and content type (for GET handlers). */
	public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
