/*
 * String-only data holder for a user record, referenced by DynamicBean's user field.
 */
package com.alnevex.strategy.bean;

public class UserBean {
    private String id;
    private String avatar;
    /**
     * Kept as a String, so any arithmetic on loginSize needs parsing first.
     */
    private String loginSize;
    private String name;
    private String phone;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getLoginSize() { return loginSize; }
    public void setLoginSize(String loginSize) { this.loginSize = loginSize; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
