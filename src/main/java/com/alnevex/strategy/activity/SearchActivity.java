/*
 * Search screen that keeps a history list for each of two search types, persisted under
 * "search_address" and "search_other". Typing a term or tapping a history tag runs an address
 * search, and each result page goes to the adapter. Tapping a result of catalog 2 opens
 * ScenicDetailActivity with its id. Switching type saves the current history before loading the
 * other, and onDestroy saves the current one again. The device location is handed to the adapter
 * as it arrives.
 */
package com.alnevex.strategy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.alnevex.strategy.R;
import com.alnevex.strategy.adapter.SearchAdapter;
import com.alnevex.strategy.base.BaseAct;
import com.alnevex.strategy.base.BaseVo;
import com.alnevex.strategy.bean.page.MapAddressPage;
import com.alnevex.strategy.bean.simple.MapAddressSimple;
import com.alnevex.strategy.interfaces.LocationListener;
import com.alnevex.strategy.interfaces.VoCallback;
import com.alnevex.strategy.request.Request;
import com.alnevex.strategy.utils.LocationUtil;
import com.alnevex.strategy.utils.PublicMethod;
import com.alnevex.strategy.view.XySearchView;
import com.alnevex.strategy.view.tagView.TagBaseAdapter;
import com.alnevex.strategy.view.tagView.TagCloudLayout;
import com.alnevex.strategy.widget.PullListView;

import java.util.ArrayList;

public class SearchActivity extends BaseAct implements XySearchView.SearchListener, AdapterView.OnItemClickListener, PullListView.IListViewListener, LocationListener {

    @BindView(R.id.search_gv_history)
    TagCloudLayout mTagViewHis;
    @BindView(R.id.xysearchview)
    XySearchView xSearchView;
    @BindView(R.id.search_listview)
    PullListView mListView;
    @BindView(R.id.search_history_layout)
    LinearLayout layout;

    private SearchAdapter mAdapter;
    private String search;
    /**
     * Page number: reset to 1 for a new search or a refresh and incremented by onLoadMore,
     * although both pull actions are disabled in initSearchView.
     */
    private int no = 1;
    /**
     * History of the current searchType only; it is replaced on every type switch.
     */
    public ArrayList<String> mListHis;
    private ArrayList<MapAddressSimple> simples;

    /**
     * Selects the history key: 0 uses "search_address", any other value uses "search_other".
     */
    public int searchType = 0; /// 0代表搜索地址  1代表搜索其他内容

    private TagBaseAdapter mTextAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        LocationUtil.getLocation(SearchActivity.this);

        initView();

    }

    public void initView() {
        mTextAdapter = new TagBaseAdapter<String>(this);
        mTagViewHis.setAdapter(mTextAdapter);
        mListHis = PublicMethod.getInstance().getSearchRecord("search_address");
        mTextAdapter.updata(mListHis);
        mTagViewHis.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int pos) {
                // Reruns the tapped history term, trimmed, from the first page.
                no = 1;
                searchAddress(mListHis.get(pos).trim(), no, 1);

            }
        });
        initSearchView();
    }


    public void initSearchView() {
        mAdapter = new SearchAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setEnabled(true);
        mListView.setOnItemClickListener(this);

        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setListViewListener(this);

        xSearchView.setOnSearchListener(this);
    }

    public void searchAddress(String address, int no, int type) {
        Request.getInstance().searchAddress(address, no, new VoCallback() {
            @Override
            public void backVo(BaseVo vo) {
                // Called before the null check so the refresh indicator stops even when no page
                // comes back.
                mListView.stopRefresh();
                if (vo == null) {
                    return;
                }
                MapAddressPage page = (MapAddressPage) vo;
                simples = page.getList();

                // Results hide the history panel and show the list; an empty page leaves both as
                // they were.
                if (simples.size() > 0) {
                    layout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(simples, no);
            }

            @Override
            public void backError(int code, String message) {

            }
        });
    }

    @Override
    public void onSearchListener(int type, String keyWord) {

        search = keyWord;
        // addHistory reads search, so search must be assigned on the line before.
        addHistory();
        no = 1;
        searchAddress(keyWord, no, 0);
        hideSoftKeyboard();
    }

    @Override
    public void onSearchBack() {
        finish();
    }

    //监听搜索类型切换，保存当前类型的搜索记录并加载新类型的搜索记录
    @Override
    public void onSwitchType(int style) {
        // Choosing the type already active saves and reloads nothing.
        if (style == searchType) {
            return;
        }
        if (searchType == 0) {
            PublicMethod.getInstance().saveSearchRecord(mListHis, "search_address");
        } else {
            PublicMethod.getInstance().saveSearchRecord(mListHis, "search_other");
        }

        if (style == 0) {
            mListHis = PublicMethod.getInstance().getSearchRecord("search_address");
        } else {
            mListHis = PublicMethod.getInstance().getSearchRecord("search_other");
        }
        mTextAdapter.updata(mListHis);
        // Updated last, because the save branch above must still see the old type to pick the old
        // key.
        searchType = style;
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position is shifted down by one before the lookup, so position 1 maps to
        // adapter item 0.
        MapAddressSimple mapAddressSimple = mAdapter.getItem(i - 1);
        if (mapAddressSimple == null) {
            return;
        }
        Integer id = mapAddressSimple.getId();
        if (id == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("scenicId", id);
        // Only catalog 2 opens the detail screen; any other catalog ignores the click.
        if (mapAddressSimple.getCatalog() == 2) {
            intent.setClass(this, ScenicDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        no = 1;
        searchAddress(search, no, 0);
    }

    @Override
    public void onLoadMore() {
        no = no + 1;
        searchAddress(search, no, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Uses the same key choice as onSwitchType, so the active type's history is the one
        // written.
        if (searchType == 0) {
            PublicMethod.getInstance().saveSearchRecord(mListHis, "search_address");
        } else {
            PublicMethod.getInstance().saveSearchRecord(mListHis, "search_other");
        }
    }

    public void addHistory() {
        // Duplicates are detected on trimmed text; a new term is stored trimmed at the front, so
        // the newest term is shown first.
        for (String history : mListHis) {
            if (history.trim().equals(search.trim())) {
                return;
            }
        }
        mListHis.add(0, search.trim());
        mTextAdapter.updata(mListHis);
    }

    @Override
    public void onLocation(LatLng latLng) {
        mAdapter.setLatLng(latLng);
    }

}
