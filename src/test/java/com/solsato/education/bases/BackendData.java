/*
 * Reads the backend replacement's JSON store from disk and filters one table's objects by a key,
 * so tests can check what the backend kept.
 */
package com.solsato.education.bases;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the backend replacement holds, read from its data folder (stubs/services.sh: target/services/backend). */
public final class BackendData {

    /**
     * The base folder is the backend.run system property, or target/services when it is unset;
     * crash reports and store.json are read under it.
     */
    public static final File DIR = new File(System.getProperty("backend.run", "target/services"), "backend");

    private BackendData() {
    }

    /** The objects of a table of the backend's store whose key has this value (compared as text). */
    public static List<JsonObject> rows(String table, String key, Object value) throws Exception {
        // store.json is read afresh on every call, so the result holds what the backend had
        // written up to that moment.
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "store.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        if (root.has(table)) {
            for (JsonElement e : root.getAsJsonArray(table)) {
                JsonObject o = e.getAsJsonObject();
                // Comparing as text lets the number 10002 match "10002". A missing table gives an
                // empty list.
                if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                    rows.add(o);
                }
            }
        }
        return rows;
    }
}
