/*
 * Contract for resolving a region id to a CacheItem node.
 */
package com.solsato.education.bases.cache.manager;

import com.solsato.education.bases.cache.model.CacheItem;

public interface CacheLookup {
    CacheItem find(String id);
}
