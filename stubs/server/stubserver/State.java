// Stand-in for the app's own backend (see StubServer): the server's state in memory, tables of rows seeded from
// seed.json (beside the sources), plus sessions. Every part keeps its data in tables of its own names.
package stubserver;

import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class State {
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** token → user row. */
    public final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private long nextId = 100000;

    static State seed() throws IOException {
        State s = new State();
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> seed = StubServer.GSON.fromJson(in,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            s.tables.putAll(seed);
        }
        return s;
    }

    /** The rows of a table (created empty on first use). */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    /** Every row whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) out.add(row);
        }
        return out;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    /** A new row from name, value pairs. */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Adds a row to a table and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }
}
