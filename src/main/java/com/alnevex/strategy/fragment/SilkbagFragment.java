/*
 * Shows a paged, pull-to-refresh list of entries, loading either the "travel" or the "strategy"
 * listing depending on position. gettravel requests the current page, and the network callback
 * posts a Message to m_handler. handleMessage parses the JSON "list" array into TravelBean objects
 * and either replaces travellist (page 1) or appends to it. Refresh resets page to 1, load-more
 * increments it, and loadFailed steps it back after a network error, so page tracks the page most
 * recently asked for or loaded. Tapping a row opens WebActivity with that entry's id.
 */
package com.alnevex.strategy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnevex.strategy.R;
import com.alnevex.strategy.activity.WebActivity;
import com.alnevex.strategy.adapter.SilkListAdapter;
import com.alnevex.strategy.bean.TravelBean;
import com.alnevex.strategy.request.HttpClientUtil;
import com.alnevex.strategy.request.Request;
import com.alnevex.strategy.utils.CommonUtils;
import com.alnevex.strategy.utils.LogUtils;
import com.alnevex.strategy.widget.CustomerToast;
import com.alnevex.strategy.widget.PullListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

@SuppressLint("ValidFragment")
public class SilkbagFragment extends Fragment implements AdapterView.OnItemClickListener, PullListView.IListViewListener {
    @BindView(R.id.listview)
    PullListView listView;

    private SilkListAdapter adapter;
    private Context context;

    //0是游记，1是攻略
    private int position = 0;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same object.
     */
    private List<TravelBean> travellist = new ArrayList<>();

    /**
     * 1-based page number, sent with each request for 10 items.
     */
    private int page = 1;


    public SilkbagFragment() {
    }

    /**
     * Also stores position in the fragment arguments, so onAttach can restore it when the system
     * re-creates the fragment through the no-arg constructor.
     */
    public SilkbagFragment(Context context, int position) {
        this.context = context;
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Requires arguments holding a "position" entry, as set by the two-argument constructor;
        // getArguments() is null otherwise.
        this.position = getArguments().getInt("position");
    }

    /**
     * Copies five string fields from one list element; fastjson returns null for a missing key, so
     * absent fields stay null in the bean.
     */
    private TravelBean parse(JSONObject json) {
        TravelBean bean = new TravelBean();

        bean.setId(json.getString("id"));
        bean.setName(json.getString("name"));
        bean.setLogo(json.getString("logo"));
        bean.setMember(json.getString("member"));
        bean.setSummary(json.getString("summary"));
        return bean;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setEnabled(true);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setListViewListener(this);
        // The adapter wraps travellist directly, so later addAll calls followed by
        // notifyDataSetChanged refresh the rows.
        adapter = new SilkListAdapter(context, travellist);
        listView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, whether the fragment is shown or hidden, restarting
        // from page 1 so the response replaces the list.
        page = 1;
        if (position == 0) {
            gettravel("travel");
        } else {
            gettravel("strategy");
        }

    }


    /**
     * 请求当前页的列表数据
     */
    private void gettravel(String order) {
        // Results are not applied here; they are handed to m_handler, and all list and view
        // changes happen in handleMessage.
        Request.getInstance().travel(page, 10, order, new HttpClientUtil.NetClientCallback() {

            @Override
            public void execute(int responseCode, String value, List<Cookie> cookies) {
                if (responseCode == HttpClientUtil.NET_SUCCESS) {
                    LogUtils.d("travel:", value);
                    JSONObject json = JSON.parseObject(value);
                    // A server code of 0 forwards the whole raw body with what 0 for parsing; any
                    // other code forwards only the msg text with what 4.
                    int code = Integer.parseInt(json.getString("code"));
                    String msg = json.getString("msg");
                    Message message = new Message();
                    if (code == 0) {
                        message.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("res", value);
                        message.setData(bundle);
                        m_handler.sendMessage(message);
                    } else {
                        message.what = 4;
                        Bundle bundle = new Bundle();
                        bundle.putString("res", msg);
                        message.setData(bundle);
                        m_handler.sendMessage(message);
                    }

                } else {
                    // Non-success transport results go out as an empty message whose what is the
                    // response code itself, e.g. NET_TIMEOUT (-3), matched by the handler's cases.
                    m_handler.sendEmptyMessage(responseCode);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the stored context rather than the supplied inflater; ButterKnife.bind
        // then fills listView, which must happen before onViewCreated uses it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.silkbag_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebActivity.class);
        intent.putExtra("tag", "travel");
        // The row position is reduced by one before indexing travellist, so row 1 opens the first
        // entry.
        intent.putExtra("id", travellist.get(position - 1).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (position == 0) {
            gettravel("travel");
        } else {
            gettravel("strategy");
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; if that request fails, loadFailed moves page back so the same
        // page is requested again.
        page = page + 1;
        if (position == 0) {
            gettravel("travel");
        } else {
            gettravel("strategy");
        }
    }


    /**
     * Dispatches on what: 0 for a successful body to parse, and the negative HttpClientUtil codes
     * for network errors.
     */
    private Handler m_handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    String res = msg.getData().getString("res");//json类型的字符串
                    JSONObject json = JSON.parseObject(res);
                    JSONArray array = json.getJSONArray("list");
                    List<TravelBean> list = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        list.add(parse(array.getJSONObject(i)));
                    }
                    // Page 1 replaces the contents and sets a fresh adapter, while later pages
                    // append; an empty later page, e.g. page 3 returning 0 items, passes true to
                    // stopLoadMore.
                    if (page == 1) {
                        travellist.clear();
                        travellist.addAll(list);
                        adapter = new SilkListAdapter(context, travellist);
                        listView.setAdapter(adapter);
                        listView.stopRefresh();
                        listView.hitfootview(true);
                    } else {
                        travellist.addAll(list);
                        adapter.notifyDataSetChanged();
                        listView.stopLoadMore(list.size() == 0);
                        listView.hitfootview(false);
                    }
                    break;
                case HttpClientUtil.NET_FAILED:
                    new CustomerToast(getResources().getString(R.string.net_failed),
                            Toast.LENGTH_SHORT, CommonUtils.dip2px(getContext(), 75), false);
                    loadFailed();
                    break;
                case HttpClientUtil.NET_TIMEOUT:
                    new CustomerToast(getResources().getString(R.string.net_timeout),
                            Toast.LENGTH_SHORT, CommonUtils.dip2px(getContext(), 75), false);
                    loadFailed();
                    break;
            }

        }
    };

    /**
     * 加载失败：收起刷新/加载状态，页码退回到已加载的一页
     */
    private void loadFailed() {
        listView.stopRefresh();
        listView.stopLoadMore(false);
        // Example: a failed load of page 3 leaves page at 2, so the next load-more asks for page 3
        // again; page 1 stays at 1.
        if (page > 1) {
            page = page - 1;
        }
    }
}
