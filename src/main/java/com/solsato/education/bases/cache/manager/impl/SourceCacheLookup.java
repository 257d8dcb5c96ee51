/*
 * Resolves a region id by searching the province map from a CacheSource, first by map key and then
 * depth-first through each province's child tree. find drives the search, and collectMatch copies
 * a matching node's fields into a result object. A key hit returns the stored province itself,
 * while a hit deeper in the tree returns that copy.
 */
package com.solsato.education.bases.cache.manager.impl;

import com.solsato.education.bases.cache.model.CacheItem;
import com.solsato.education.bases.cache.source.CacheSource;
import com.solsato.education.bases.cache.manager.CacheLookup;

import java.util.List;
import java.util.Map;

/**
 * 带缓存地区查询类
 */
public class SourceCacheLookup implements CacheLookup {
    private CacheSource source;//缓存接口

    public SourceCacheLookup(CacheSource source) {
        this.source = source;
    }

    //根据id查找地址，并根据result赋值
    private void collectMatch(String id, CacheItem parent, CacheItem result) {
        if (parent == null)
            return;
        // The search does not stop at a match, so later nodes with the same id overwrite result
        // and the last one in depth-first order wins.
        if (id.equals(parent.getId())) {
            result.setName(parent.getName());
            result.setId(parent.getId());
            result.setFullName(parent.getFullName());
            result.setShortName(parent.getShortName());
            result.setChildren(parent.getChildren());
        } else {
            List<CacheItem> children = parent.getChildren();
            if (children != null) {
                for (CacheItem child : children) {
                    collectMatch(id, child, result);
                }
            }
        }
    }

    //获取缓存的数据
    public CacheSource getSource() {
        return source;
    }

    //缓存取值，未找到时返回null
    @Override
    public CacheItem find(String id) {
        Map<String, CacheItem> provinces = this.source.getAll();//获取缓存数据——省列表
        CacheItem result = new CacheItem(null, null, null, null);
        for (Map.Entry<String, CacheItem> entry : provinces.entrySet()) {
            if (id.equals(entry.getKey())) {
                result = entry.getValue();
                return result;
            }
            collectMatch(id, entry.getValue(), result);
            // A non-null id on result is the only sign that collectMatch found something, since
            // result starts with every field null.
            if (result.getId() != null)
                return result;
        }
        // CacheManager.findItem turns this null into an empty item.
        return null;
    }
}
