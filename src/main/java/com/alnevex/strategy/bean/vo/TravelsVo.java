/*
 * Data holder with a boxed Integer id and three strings. id reads null until set, and all values
 * pass through unchanged.
 */
package com.alnevex.strategy.bean.vo;

public class TravelsVo {
    private Integer id;
    private String name;
    private String logo;
    private String summary;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
}
