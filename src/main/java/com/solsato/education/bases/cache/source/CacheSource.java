/*
 * Supplies top-level region nodes in a map searched by key.
 */
package com.solsato.education.bases.cache.source;

import com.solsato.education.bases.cache.model.CacheItem;

import java.util.Map;

public interface CacheSource {
    Map<String, CacheItem> getAll();
}
