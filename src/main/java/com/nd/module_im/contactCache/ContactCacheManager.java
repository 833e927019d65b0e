/*
 * Keeps one lazily created ContactCache per ContactCacheType. Each cache loads a missing contact
 * through its type when the stream is subscribed, then serves it from memory. clear drops the
 * caches themselves, so later getCache calls start empty, while a cache obtained before clear
 * keeps its values.
 */
package com.nd.module_im.contactCache;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * The caches of contacts by kind; a contact is loaded once and then served from memory until the
 * caches are cleared.
 */
public final class ContactCacheManager {
    private static final ContactCacheManager sInstance = new ContactCacheManager();
    private final Map<ContactCacheType<?>, ContactCache<?>> mCaches = new HashMap<>();

    public static ContactCacheManager getInstance() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> ContactCache<T> getCache(ContactCacheType<T> type) {
        // Each cache is stored only under the type it was built with, so the unchecked cast
        // matches.
        ContactCache<T> cache = (ContactCache<T>) mCaches.get(type);
        if (cache == null) {
            cache = new ContactCache<>(type);
            mCaches.put(type, cache);
        }
        return cache;
    }

    public synchronized void clear() {
        mCaches.clear();
    }

    public static class ContactCache<T> {
        private final ContactCacheType<T> mType;
        private final Map<String, T> mValues = new ConcurrentHashMap<>();

        ContactCache(ContactCacheType<T> type) {
            mType = type;
        }

        /**
         * The contact of the key; an error when there is none.
         */
        public Observable<CacheValue<T>> get(final String key) {
            // fromCallable defers the lookup until subscription and runs it on the subscriber's
            // thread, so a load blocks that thread.
            return Observable.fromCallable(new Callable<CacheValue<T>>() {
                @Override
                public CacheValue<T> call() {
                    T value = mValues.get(key);
                    if (value == null) {
                        value = mType.load(key);
                        // A missing contact is never stored, so the next get tries to load it
                        // again.
                        if (value == null) {
                            throw new NoSuchElementException("no contact " + key);
                        }
                        mValues.put(key, value);
                    }
                    return new CacheValue<>(key, value);
                }
            });
        }
    }
}
