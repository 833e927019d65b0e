package com.nd.stub.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's data, in memory: named tables of records. A seed file, a JSON object
 * of table names and their records, fills them at start. Lock the ServerData while reading or
 * changing a table.
 */
public class ServerData {
    private final Map<String, List<Map<String, Object>>> mTables = new LinkedHashMap<>();
    private long mNextId = 1000;

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> table = mTables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            mTables.put(name, table);
        }
        return table;
    }

    /**
     * The first record of the table whose field has the value (compared as text), or null.
     */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> record : table(table)) {
            if (String.valueOf(record.get(field)).equals(String.valueOf(value))) {
                return record;
            }
        }
        return null;
    }

    /**
     * A new id, unique in this server.
     */
    public synchronized long nextId() {
        return ++mNextId;
    }

    public synchronized void load(File seed) throws IOException {
        Map<String, List<Map<String, Object>>> tables = ServerClient.MAPPER.readValue(seed,
                new TypeReference<Map<String, List<Map<String, Object>>>>() {
                });
        for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
            table(table.getKey()).addAll(table.getValue());
        }
    }
}
