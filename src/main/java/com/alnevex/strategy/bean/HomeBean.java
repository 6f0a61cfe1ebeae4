/*
 * Data holder with string fields only. Each value passes through its getter and setter unchanged
 * with no validation, so any unset field is null.
 */
package com.alnevex.strategy.bean;

public class HomeBean {
    private String id;
    /**
     * Spelled bussId, and its getter and setter follow that spelling, so any name-based mapping to
     * this class must use it.
     */
    private String bussId;
    private String catalog;
    private String note;
    private String path;
    private String title;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBussId() { return bussId; }
    public void setBussId(String bussId) { this.bussId = bussId; }
    public String getCatalog() { return catalog; }
    public void setCatalog(String catalog) { this.catalog = catalog; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
