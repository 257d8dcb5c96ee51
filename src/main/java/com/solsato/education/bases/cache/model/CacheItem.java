/*
 * Serializable tree node for one region, holding its name, id, short name, full name and an
 * optional list of child nodes. The constructor sets only the four strings, so children stays null
 * until setChildren is called, and the lookup code treats null children as a leaf.
 */
package com.solsato.education.bases.cache.model;

import java.io.Serializable;
import java.util.List;

public class CacheItem implements Serializable {
    private static final long serialVersionUID = 6600217588603534776L;
    private String name;//地区名称
    private String id;//地区id
    private String shortName;//地区简称
    private String fullName;//地区全称
    /**
     * Shared by reference: SourceCacheLookup assigns this same list to its result items, so edits
     * made through one item show in the other.
     */
    private List<CacheItem> children;//地区子树

    public CacheItem(String name, String id, String shortName, String fullName) {
        this.name = name;
        this.id = id;
        this.shortName = shortName;
        this.fullName = fullName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<CacheItem> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CacheItem> getChildren() {
        return children;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }
}
