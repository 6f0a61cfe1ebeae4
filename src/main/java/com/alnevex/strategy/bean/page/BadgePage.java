/*
 * BaseVo subclass whose list holds Badge items. The list is null until setList is called.
 */
package com.alnevex.strategy.bean.page;

import com.alnevex.strategy.base.BaseVo;

import java.util.ArrayList;

public class BadgePage extends BaseVo {
    private ArrayList<Badge> list;

    public ArrayList<Badge> getList() { return list; }
    public void setList(ArrayList<Badge> list) { this.list = list; }

    /**
     * Static nested, so it can be created without a BadgePage. id is a boxed Integer and reads
     * null when unset.
     */
    public static class Badge {
        private Integer id;
        private String name;
        private String logo;

        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
    }
}
