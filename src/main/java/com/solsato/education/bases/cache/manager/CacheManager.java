/*
 * Process-wide entry point for region lookups, created lazily on the first getInstance call. By
 * default it wraps a SourceCacheLookup that reads from a RegionRepository. Province data is pushed
 * into that repository through setProvinces so that later findItem calls can resolve ids.
 * setProvinces depends on that default wiring, and its casts would throw ClassCastException with
 * any other lookup or source.
 */
package com.solsato.education.bases.cache.manager;

import com.solsato.education.bases.cache.model.CacheItem;
import com.solsato.education.bases.cache.manager.impl.SourceCacheLookup;
import com.solsato.education.bases.region.data.RegionRepository;
import com.solsato.education.models.home.network.respmodel.Province;

import java.util.List;

/**
 * 地区管理类
 */
public class CacheManager {
    private static CacheManager instance;
    private CacheLookup lookup;

    private CacheManager() {
        this(new SourceCacheLookup(new RegionRepository()));
    }

    private CacheManager(CacheLookup lookup) {
        this.lookup = lookup;
    }

    /**
     * 获取本类实例对象
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public CacheItem findItem(String id) {
        CacheItem item = this.lookup.find(id);
        // Callers never get null: a miss yields an item whose four strings are null and whose
        // children are unset.
        return item == null ? new CacheItem(null, null, null, null) : item;
    }

    //加载省份数据
    public void setProvinces(List<Province> provinces) {
        ((RegionRepository) ((SourceCacheLookup) lookup).getSource()).loadProvinces(provinces);
    }
}
