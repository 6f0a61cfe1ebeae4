/*
 * Data holder for one map address with name, address, logo and coordinates.
 */
package com.alnevex.strategy.bean.simple;

public class MapAddressSimple {
    private Integer id;
    /**
     * catalog is a primitive int and reads 0 when unset. id, lat and lng are boxed and read null,
     * so check lat and lng before unboxing them into coordinates.
     */
    private int catalog;
    private String name;
    private String address;
    private String logo;
    private Double lat;
    private Double lng;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public int getCatalog() { return catalog; }
    public void setCatalog(int catalog) { this.catalog = catalog; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
}
