/*
 * Stand-in for the app's backend database (it can't be had): one JSON document kept in memory and
 * written to <run>/backend/store.json after each change. It starts as a copy of the seed file
 * (stubs/backend-data.json) with each area's seed file (stubs/backend-data/*.json) added to it. Top-level arrays are tables of objects (e.g. "users"); "counters"
 * holds the last id handed out per name. Callers that read and then write hold the lock
 * (synchronized (store)); the HTTP routes run every handler under it.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Store {

	private static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

	private final File file;
	private final JsonObject root;

	Store(File file, File seed) throws IOException {
		this.file = file;
		File source = file.exists() ? file : seed;
		root = source.exists() ? read(source) : new JsonObject();
		File[] areas = new File(seed.getParentFile(), "backend-data").listFiles();
		if (source == seed && areas != null) {
			Arrays.sort(areas);
			for (File area : areas) {
				for (Map.Entry<String, JsonElement> e : read(area).entrySet()) {
					root.add(e.getKey(), e.getValue());
				}
			}
		}
		Backend.log("store: " + source);
		save();
	}

	private static JsonObject read(File f) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** The table with this name, made empty if it doesn't exist. */
	public synchronized JsonArray table(String name) {
		if (!root.has(name)) {
			root.add(name, new JsonArray());
		}
		return root.getAsJsonArray(name);
	}

	/** The objects of a table (a copy of the list; the objects themselves are live). */
	public synchronized List<JsonObject> objects(String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : table(table)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	/** The first object of a table whose key has this value (compared as text), or null. */
	public synchronized JsonObject find(String table, String key, Object value) {
		for (JsonObject o : objects(table)) {
			if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
				return o;
			}
		}
		return null;
	}

	/** Hands out the next id for this name (1 after the last one given, or after the seed's value). */
	public synchronized long nextId(String name) {
		if (!root.has("counters")) {
			root.add("counters", new JsonObject());
		}
		JsonObject counters = root.getAsJsonObject("counters");
		long id = (counters.has(name) ? counters.get(name).getAsLong() : 0) + 1;
		counters.addProperty(name, id);
		return id;
	}

	/** A top-level value that isn't a table (e.g. a settings object), or null. */
	public synchronized JsonElement get(String name) {
		return root.get(name);
	}

	public synchronized void save() {
		try {
			File tmp = new File(file.getPath() + ".tmp");
			Files.write(tmp.toPath(), PRETTY.toJson(root).getBytes(StandardCharsets.UTF_8));
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			Backend.log("store: cannot save " + file, e);
		}
	}
}
