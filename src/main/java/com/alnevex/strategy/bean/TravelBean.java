/*
 * String-only data holder whose values pass through unchanged. Any field never set reads as null.
 */
package com.alnevex.strategy.bean;

public class TravelBean {
    /**
     * Same shape as TravelsVo, except id is a String here and an Integer there, so converting
     * between them needs parsing.
     */
    private String id;
    private String name;
    private String logo;
    private String member;
    private String summary;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getMember() { return member; }
    public void setMember(String member) { this.member = member; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
}
