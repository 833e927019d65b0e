package com.nd.hy.android.commons.util.language;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Stand-in for the vendor's serializable sparse array: values by int key, keys in ascending order.
 */
public class SerialSparseArray<T> implements Serializable {
    private final TreeMap<Integer, T> mValues = new TreeMap<>();

    public synchronized int size() {
        return mValues.size();
    }

    public synchronized int keyAt(int index) {
        return new ArrayList<>(mValues.keySet()).get(index);
    }

    public synchronized T get(int key) {
        return mValues.get(key);
    }

    public synchronized void put(int key, T value) {
        mValues.put(key, value);
    }
}
