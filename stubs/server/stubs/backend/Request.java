/*
 * Stand-in for the app's backend server (it can't be had): one request as a handler sees it: the
 * decoded JSON of the "data" part (the app's request model) and the uploaded file parts.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Request {

	/** A file part of the multipart body. */
	public static final class Upload {
		public final String name;
		public final String fileName;
		public final byte[] bytes;

		Upload(String name, String fileName, byte[] bytes) {
			this.name = name;
			this.fileName = fileName;
			this.bytes = bytes;
		}

		/** Writes the file into the folder under its own name (its last path segment) and returns it. */
		public File saveTo(File folder) throws IOException {
			folder.mkdirs();
			File target = new File(folder, new File(fileName).getName());
			Files.write(target.toPath(), bytes);
			return target;
		}
	}

	public final String path;
	/** The request model's JSON text and its parsed form. */
	public final String raw;
	public final JsonObject json;
	public final List<Upload> uploads = new ArrayList<Upload>();

	Request(String path, String raw, JsonObject json) {
		this.path = path;
		this.raw = raw;
		this.json = json;
	}

	/** The request as an instance of a class (e.g. the app's own request model). */
	public <T> T as(Class<T> type) {
		return new Gson().fromJson(raw, type);
	}

	/** A field as text, or null if absent. */
	public String string(String key) {
		JsonElement e = json.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** A numeric field, or the fallback if absent or not a number. */
	public long number(String key, long fallback) {
		try {
			String s = string(key);
			return s == null ? fallback : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The uploads of a part name (e.g. "uploadFile"). */
	public List<Upload> uploads(String name) {
		List<Upload> list = new ArrayList<Upload>();
		for (Upload u : uploads) {
			if (u.name.equals(name)) {
				list.add(u);
			}
		}
		return list;
	}
}
