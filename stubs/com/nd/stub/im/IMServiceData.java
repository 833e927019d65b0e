package com.nd.stub.im;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.stub.server.ServerClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for what the vendor's IM servers hold (the IM SDK stand-in reads it when it syncs a
 * user): tables of records in memory. At first use it takes the tables whose names begin with
 * "im_" from the -Dseed file; a test adds records with add. Tables and records:
 * im_conversations {conversation_id, uid (owner), entity (a MessageEntity name), chatter_uri,
 * unread, end_time (ms, temporary conversations)}, im_messages {conversation_id, sender, text,
 * time (s)}, im_friends {uid, friend_uid}, im_groups {gid, name, members [uid], folded,
 * join_policy}, im_official_accounts {conv_id, name, type ("TYPE_SUB" ...), subscribers [uid]},
 * im_agents {uri, name, url, notify_account}.
 */
public final class IMServiceData {
    private static final Map<String, List<Map<String, Object>>> sTables = new HashMap<>();
    private static boolean sLoaded;

    private IMServiceData() {
    }

    private static List<Map<String, Object>> table(String name) {
        if (!sLoaded) {
            sLoaded = true;
            String seed = System.getProperty("seed");
            if (seed != null && !seed.isEmpty()) {
                try {
                    Map<String, List<Map<String, Object>>> tables = ServerClient.MAPPER.readValue(new File(seed),
                            new TypeReference<Map<String, List<Map<String, Object>>>>() {
                            });
                    for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
                        if (table.getKey().startsWith("im_")) {
                            sTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("the seed file " + seed + " cannot be read", e);
                }
            }
        }
        List<Map<String, Object>> table = sTables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            sTables.put(name, table);
        }
        return table;
    }

    public static synchronized void add(String table, Map<String, Object> record) {
        table(table).add(record);
    }

    /**
     * Empties every table; the seed file is not read again.
     */
    public static synchronized void clear() {
        sTables.clear();
        sLoaded = true;
    }

    /**
     * The records whose field has the value (compared as text), or, when the field holds a list,
     * contains it.
     */
    public static synchronized List<Map<String, Object>> select(String table, String field, Object value) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> record : table(table)) {
            Object held = record.get(field);
            if (held instanceof Collection) {
                for (Object item : (Collection<?>) held) {
                    if (String.valueOf(item).equals(String.valueOf(value))) {
                        records.add(record);
                        break;
                    }
                }
            } else if (String.valueOf(held).equals(String.valueOf(value))) {
                records.add(record);
            }
        }
        return records;
    }

    public static String text(Map<String, Object> record, String field) {
        Object value = record.get(field);
        return value == null ? null : String.valueOf(value);
    }

    public static long number(Map<String, Object> record, String field) {
        Object value = record.get(field);
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(String.valueOf(value));
    }

    public static boolean flag(Map<String, Object> record, String field) {
        return Boolean.parseBoolean(String.valueOf(record.get(field)));
    }
}
