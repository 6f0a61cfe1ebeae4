/*
 * BaseVo subclass holding a list of MapAddressSimple entries. The list is null until setList is
 * called.
 */
package com.alnevex.strategy.bean.page;

import com.alnevex.strategy.base.BaseVo;
import com.alnevex.strategy.bean.simple.MapAddressSimple;

import java.util.ArrayList;

public class MapAddressPage extends BaseVo {
    private ArrayList<MapAddressSimple> list;

    public ArrayList<MapAddressSimple> getList() { return list; }
    public void setList(ArrayList<MapAddressSimple> list) { this.list = list; }
}
