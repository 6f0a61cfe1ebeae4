/*
 * Data holder for a named group of HomeBean entries. Its ads list is null until set.
 */
package com.alnevex.strategy.bean;

import java.util.List;

public class AdsBean {
    private String id;
    private String name;
    private List<HomeBean> ads;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<HomeBean> getAds() { return ads; }
    public void setAds(List<HomeBean> ads) { this.ads = ads; }
}
