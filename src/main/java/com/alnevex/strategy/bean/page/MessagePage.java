/*
 * BaseVo subclass holding a list of Message entries. The list is null until setList is called.
 */
package com.alnevex.strategy.bean.page;

import com.alnevex.strategy.base.BaseVo;

import java.util.ArrayList;

public class MessagePage extends BaseVo {
    private ArrayList<Message> list;

    public ArrayList<Message> getList() { return list; }
    public void setList(ArrayList<Message> list) { this.list = list; }

    /**
     * Static nested message entry. id and addDate are boxed, so both read null when unset and need
     * a null check before unboxing.
     */
    public static class Message {
        private Integer id;
        private String title;
        private String note;
        private Long addDate;

        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public Long getAddDate() { return addDate; }
        public void setAddDate(Long addDate) { this.addDate = addDate; }
    }
}
