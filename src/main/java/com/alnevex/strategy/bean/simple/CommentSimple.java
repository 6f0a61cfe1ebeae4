/*
 * Data holder for one comment with name, avatar, note and addDate. id and addDate are boxed, so
 * each reads null until set.
 */
package com.alnevex.strategy.bean.simple;

public class CommentSimple {
    private Integer id;
    private String name;
    private String avatar;
    private String note;
    private Long addDate;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public Long getAddDate() { return addDate; }
    public void setAddDate(Long addDate) { this.addDate = addDate; }
}
