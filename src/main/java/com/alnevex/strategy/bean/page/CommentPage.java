/*
 * BaseVo subclass holding a list of CommentSimple entries. The list is null until setList is
 * called.
 */
package com.alnevex.strategy.bean.page;

import com.alnevex.strategy.base.BaseVo;
import com.alnevex.strategy.bean.simple.CommentSimple;

import java.util.ArrayList;

public class CommentPage extends BaseVo {
    private ArrayList<CommentSimple> list;

    public ArrayList<CommentSimple> getList() { return list; }
    public void setList(ArrayList<CommentSimple> list) { this.list = list; }
}
