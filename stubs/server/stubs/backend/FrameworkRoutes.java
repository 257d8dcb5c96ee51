/*
 * Stand-in for the app's backend server (it can't be had): the framework's endpoints.
 * - Url_Fake_Login: records the user's last login time (lastLoadingTime); answers "{}".
 * - Url_Upload_CrashReport: stores the uploaded report under <run>/backend/crash-reports; answers "{}".
 * - Url_ApkUpdate (GET): the update manifest, made from the stored "versions" (for each channel
 *   the version with the highest versionCode), pointing at /packages/<file>.
 * - /packages/<file> (GET): a package file from <run>/backend/packages, or else from the packages the backend
 *   starts with (stubs/backend-packages), with Range support.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

public final class FrameworkRoutes {

	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	private final Backend backend;
	private final File packages;
	private final File publishedPackages;

	public FrameworkRoutes(Backend backend) {
		this.backend = backend;
		packages = new File(backend.dataDir, "packages");
		publishedPackages = new File(backend.root, "stubs/backend-packages");
		backend.routes.post("Url_Fake_Login", this::fakeLogin);
		backend.routes.post("Url_Upload_CrashReport", this::crashReport);
		backend.routes.get("Url_ApkUpdate", this::updateManifest);
		backend.routes.get("/packages/", this::packageFile);
	}

	private Object fakeLogin(Request request) throws Fail {
		JsonObject user = backend.user(request.number("userInfoId", -1));
		if (user == null) {
			throw new Fail("用户不存在");
		}
		user.addProperty("lastLoadingTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return null;
	}

	private Object crashReport(Request request) throws IOException, Fail {
		if (request.uploads("uploadFile").isEmpty()) {
			throw new Fail("没有上传文件");
		}
		for (Request.Upload upload : request.uploads("uploadFile")) {
			Backend.log("crash report stored: " + upload.saveTo(new File(backend.dataDir, "crash-reports")));
		}
		return null;
	}

	private void updateManifest(HttpExchange exchange, String path) throws IOException {
		Map<String, JsonObject> latest = new LinkedHashMap<String, JsonObject>();
		synchronized (backend.store) {
			for (JsonObject v : backend.store.objects("versions")) {
				String channel = v.has("channel") ? v.get("channel").getAsString() : backend.routes.string("channel_id");
				JsonObject best = latest.get(channel);
				if (best == null || v.get("versionCode").getAsInt() > best.get("versionCode").getAsInt()) {
					latest.put(channel, v);
				}
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<channels>\n");
		for (Map.Entry<String, JsonObject> e : latest.entrySet()) {
			JsonObject v = e.getValue();
			xml.append(" <channel name=\"").append(escape(e.getKey())).append("\">\n");
			tag(xml, "versioncode", v.get("versionCode").getAsString());
			tag(xml, "SupportVersionCode", v.get("supportVersionCode").getAsString());
			tag(xml, "name", v.get("name").getAsString());
			tag(xml, "url", backend.routes.string("Url_Server") + "/packages/" + v.get("file").getAsString());
			tag(xml, "updateName", v.get("updateName").getAsString());
			xml.append("  <updateViews>");
			for (JsonElement line : v.getAsJsonArray("updateViews")) {
				xml.append("<updateView>").append(escape(line.getAsString())).append("</updateView>");
			}
			xml.append("</updateViews>\n </channel>\n");
		}
		Routes.send(exchange, 200, "text/xml; charset=UTF-8", xml.append("</channels>\n").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void tag(StringBuilder xml, String name, String text) {
		xml.append("  <").append(name).append('>').append(escape(text)).append("</").append(name).append(">\n");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** 200 with the whole file, or 206 with the part a "Range: bytes=N-[M]" header asks for. */
	private void packageFile(HttpExchange exchange, String path) throws IOException {
		File file = new File(packages, new File(path).getName());
		if (!file.isFile()) {
			file = new File(publishedPackages, new File(path).getName());
		}
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		long length = file.length();
		long from = 0;
		long to = length - 1;
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : RANGE.matcher(range);
		boolean partial = m != null && m.find();
		if (partial) {
			from = Long.parseLong(m.group(1));
			to = m.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(m.group(2)), length - 1);
			if (from >= length) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
				exchange.sendResponseHeaders(416, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		exchange.sendResponseHeaders(partial ? 206 : 200, length == 0 ? -1 : to - from + 1);
		try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
			in.seek(from);
			byte[] buffer = new byte[8192];
			for (long left = to - from + 1; left > 0;) {
				int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
				if (n < 0) {
					break;
				}
				out.write(buffer, 0, n);
				left -= n;
			}
		} catch (IOException e) {
			// the app's first request only reads the length and closes the connection
		}
	}
}
