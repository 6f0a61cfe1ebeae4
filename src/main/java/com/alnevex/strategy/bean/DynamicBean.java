/*
 * Data holder for one dynamic entry: a note, likes and comments values kept as strings, channel
 * and image lists, and a UserBean.
 */
package com.alnevex.strategy.bean;

import java.util.List;

public class DynamicBean {
    /**
     * A primitive long, so an unset addDate reads 0 rather than null. No unit is defined here.
     */
    private long addDate;
    private String id;
    private String note;
    private String likes;
    private String comments;
    /**
     * The lists and user stay null until set, so callers must check them before iterating or
     * dereferencing.
     */
    private List<String> channels;
    private List<String> images;
    private UserBean user;

    public long getAddDate() { return addDate; }
    public void setAddDate(long addDate) { this.addDate = addDate; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getLikes() { return likes; }
    public void setLikes(String likes) { this.likes = likes; }
    public String getComments() { return comments; }
    public void setComments(String comments) { this.comments = comments; }
    public List<String> getChannels() { return channels; }
    public void setChannels(List<String> channels) { this.channels = channels; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public UserBean getUser() { return user; }
    public void setUser(UserBean user) { this.user = user; }
}
