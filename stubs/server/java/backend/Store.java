// Part of stubs/server, the stand-in for the app's backend (see Server.java): its in-memory store.
// Seeded from stubs/server/data/seed.json and the other *.json there: each top-level key is a table (a JSON array of rows);
// "{files}" in the seed stands for this server's /files address. Writes change the rows in memory
// only; every run starts from the seed again. Also holds the login tokens, the SMS codes sent, and
// uploaded files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final File dataDir;
    private JsonObject db;
    private final File filesDir;
    private final String filesUrl;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The last SMS code sent to each telephone number. */
    public final Map<String, String> codes = new HashMap<>();

    /** dataDir holds seed.json and files/; filesUrl is this server's "http://127.0.0.1:PORT/files". */
    public Store(File dataDir, String filesUrl) throws IOException {
        this.dataDir = dataDir;
        this.filesDir = new File(dataDir, "files");
        this.filesUrl = filesUrl;
        reset();
    }

    /** Back to the seed: seed.json, then each area's own *.json beside it (a table named in several files gets all their rows). */
    public synchronized void reset() throws IOException {
        db = new JsonObject();
        tokens.clear();
        uploads.clear();
        codes.clear();
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(seeds, (a, b) -> a.getName().equals("seed.json") ? -1 : b.getName().equals("seed.json") ? 1 : a.compareTo(b));
        for (File f : seeds) {
            String seed = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(seed.replace("{files}", filesUrl)).getAsJsonObject().entrySet()) {
                if (db.has(e.getKey()) && e.getValue().isJsonArray()) {
                    db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    db.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** The rows of a table (created empty when the seed has none). */
    public List<JsonObject> table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** A single object kept under a top-level key (e.g. the welcome banner). */
    public JsonObject object(String name) {
        return db.getAsJsonObject(name);
    }

    /** The rows whose key has the given value (compared as text). */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(text(row, key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it the next numeric id under idKey, and returns it. */
    public JsonObject add(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonObject r : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(text(r, idKey)));
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        row.addProperty(idKey, String.valueOf(max + 1));
        table(table);
        db.getAsJsonArray(table).add(row);
        return row;
    }

    /** Appends a row as it is (its ids already set). */
    public void insert(String table, JsonObject row) {
        table(table);
        db.getAsJsonArray(table).add(row);
    }

    /** Removes the rows of a table that match the test; returns how many went. */
    public int remove(String table, java.util.function.Predicate<JsonObject> test) {
        int n = 0;
        java.util.Iterator<JsonElement> it = db.has(table) ? db.getAsJsonArray(table).iterator() : java.util.Collections.emptyIterator();
        while (it.hasNext()) {
            if (test.test(it.next().getAsJsonObject())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A member as text, or null when absent. */
    public static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A copy of the row with only the given keys that it has. */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (row.has(k) && !row.get(k).isJsonNull()) {
                o.add(k, row.get(k).deepCopy());
            }
        }
        return o;
    }

    /** One page of rows, in the PageHelper PageInfo shape the app's *PageBean classes read. */
    public static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int pages = (rows.size() + pageSize - 1) / pageSize;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("size", list.size());
        p.addProperty("total", rows.size());
        p.addProperty("pages", pages);
        p.addProperty("isFirstPage", pageNum == 1);
        p.addProperty("isLastPage", pageNum >= pages);
        p.add("list", list);
        return p;
    }

    /** Hands out a new token for the user. */
    public String login(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    /** Drops every token of the user. */
    public void logout(String uid) {
        tokens.values().removeIf(v -> v.equals(uid));
    }

    public JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : find("users", "uid", uid);
    }

    /** Keeps an uploaded file and returns the URL this server serves it under. */
    public String putFile(String fileName, byte[] bytes) {
        String name = "u" + (uploads.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, bytes);
        return filesUrl + "/" + name;
    }

    /** An uploaded file or one of the seed's files; null when there is none. */
    public byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        File f = new File(filesDir, name);
        return name.contains("/") || name.contains("..") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }
}
