/*
 * BaseVo subclass carrying descriptive strings, a liked flag, coordinates and a list of TravelsVo
 * entries. Every value passes through its getter and setter unchanged.
 */
package com.alnevex.strategy.bean.simple;

import com.alnevex.strategy.base.BaseVo;
import com.alnevex.strategy.bean.vo.TravelsVo;

import java.util.ArrayList;

public class ScenicDetailSimple extends BaseVo {
    private Integer id;
    private String name;
    private String address;
    private String logo;
    private String policy;
    private String openTime;
    private String suggest;
    private String rebate;
    /**
     * A primitive, so an unset liked reads false. Its getter uses the boolean name isLiked.
     */
    private boolean liked;
    /**
     * Boxed Double, so lat and lng can be null, and unboxing either one without a check throws
     * NullPointerException.
     */
    private Double lat;
    private Double lng;
    /**
     * Null until setTravels is called. The getter returns the stored list itself, so changes made
     * through it affect this object.
     */
    private ArrayList<TravelsVo> travels;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getPolicy() { return policy; }
    public void setPolicy(String policy) { this.policy = policy; }
    public String getOpenTime() { return openTime; }
    public void setOpenTime(String openTime) { this.openTime = openTime; }
    public String getSuggest() { return suggest; }
    public void setSuggest(String suggest) { this.suggest = suggest; }
    public String getRebate() { return rebate; }
    public void setRebate(String rebate) { this.rebate = rebate; }
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
    public ArrayList<TravelsVo> getTravels() { return travels; }
    public void setTravels(ArrayList<TravelsVo> travels) { this.travels = travels; }
}
