/*
 * Drives the home screen: it binds the views, asks for storage and location permissions, starts a
 * location lookup, and on the first resume after creation loads the user's name and avatar and
 * sends two requests, one for recent posts and one for ad groups. Each network callback only
 * checks the status and the reply's code, then posts a Message to m_handler. The handler's switch
 * on what builds the lists and updates the views on the activity's thread. Ad groups fill the
 * banner, jinnang and task lists behind the two horizontal rows and the three cl_ image slots, and
 * taps on any of these route by catalog "2" to ScenicDetailActivity or "3" to WebActivity. The
 * location callback turns the device position into a rounded distance in kilometres from a fixed
 * point.
 */
package com.alnevex.strategy.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnevex.strategy.R;
import com.alnevex.strategy.adapter.DynamicAdapter;
import com.alnevex.strategy.adapter.ImageBannerAdapter;
import com.alnevex.strategy.adapter.MainStratagemAdapter;
import com.alnevex.strategy.base.BaseAct;
import com.alnevex.strategy.bean.AdsBean;
import com.alnevex.strategy.bean.DynamicBean;
import com.alnevex.strategy.bean.HomeBean;
import com.alnevex.strategy.bean.UserBean;
import com.alnevex.strategy.interfaces.LocationListener;
import com.alnevex.strategy.interfaces.RecyclerItemClickListener;
import com.alnevex.strategy.request.HttpClientUtil;
import com.alnevex.strategy.request.Request;
import com.alnevex.strategy.utils.GlideUtils;
import com.alnevex.strategy.utils.LocationUtil;
import com.alnevex.strategy.utils.LogUtils;
import com.alnevex.strategy.utils.MySharedPreferences;
import com.alnevex.strategy.widget.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own listener for ListView item taps, EasyPermissions results and LocationUtil fixes,
 * so each of those callbacks lands in a method of this class.
 */
public class MainActivity extends BaseAct implements AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks, LocationListener {
    private final static String TAG = "MainActivity";
    /**
     * Backs DynamicAdapter; message 0 fills it with addAll, onItemClick indexes it by position,
     * and message 1 indexes it by arg1.
     */
    private List<DynamicBean> list = new ArrayList<>();
    /**
     * Holds every ad group parsed from the last ad reply, cleared before each refill in message 5.
     */
    private List<AdsBean> adlist = new ArrayList<>();
    /**
     * banner, jinnang and task are replaced wholesale in message 5 by the items of the ad groups
     * with id "3", "5" and "2"; the click code reads these fields at tap time, so it follows the
     * replacement, while adapters built on an earlier list do not.
     */
    private List<HomeBean> banner = new ArrayList<>();
    private List<HomeBean> jinnang = new ArrayList<>();
    private List<HomeBean> task = new ArrayList<>();
    private DynamicAdapter adapter;
    private Context context;
    private MainStratagemAdapter mStratagemAdapter;
    private ImageBannerAdapter mBannerAdapter;
    private MySharedPreferences sp;
    /**
     * Public and static, so it can be set from elsewhere to make the next onResume reload;
     * onResume clears it after starting the loads.
     */
    public static boolean needload = false;

    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_distanc)
    TextView tv_distanc;
    @BindView(R.id.rv_dynamic)
    ListView list_dynamic;
    @BindView(R.id.tv_dynamic_title)
    TextView tv_dynamic_title;
    @BindView(R.id.tab_1)
    TextView tab_1;
    @BindView(R.id.tab_2)
    TextView tab_2;
    @BindView(R.id.tab_3)
    TextView tab_3;
    @BindView(R.id.tab_4)
    TextView tab_4;
    @BindView(R.id.tab_5)
    TextView tab_5;
    @BindView(R.id.cl_1)
    ImageView cl_1;
    @BindView(R.id.cl_2)
    ImageView cl_2;
    @BindView(R.id.cl_3)
    ImageView cl_3;
    @BindView(R.id.main_stratagem)
    RecyclerView mRvStratagem;
    @BindView(R.id.main_banner)
    RecyclerView mRvBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.context = this;
        // Binding must happen before initView, which configures the bound RecyclerViews and
        // ListView.
        ButterKnife.bind(this);
        sp = MySharedPreferences.getInstance();
        // The permission prompt is asynchronous: the location lookup below starts without waiting
        // for the answer, and a denial later finishes the activity.
        checkPermission();
        initView();
        LocationUtil.getLocation(this);
        // Set so that the onResume that follows creation performs the first load.
        needload = true;
    }

    public void initView() {
        // Banner row: a horizontal layout plus a LinearSnapHelper, so a fling settles with one
        // item snapped into place; the adapter starts on the empty banner list and is swapped once
        // ads arrive.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBanner.setLayoutManager(linearLayoutManager1);
        mBannerAdapter = new ImageBannerAdapter(context, banner);
        mRvBanner.setAdapter(mBannerAdapter);
        LinearSnapHelper snapHelper1 = new LinearSnapHelper();
        snapHelper1.attachToRecyclerView(mRvBanner);
        mRvBanner.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The item is looked up in the banner field, not the adapter, so after
                        // message 5 replaces the field the position indexes the new list. catalog
                        // must be non-null because equals is called on it, catalog "2" needs a
                        // bussId that parseInt accepts, and any catalog other than "2" or "3" does
                        // nothing.
                        if (banner.get(position).getCatalog().equals("2")) {
                            Intent intent = new Intent();
                            intent.putExtra("scenicId", Integer.parseInt(banner.get(position).getBussId()));
                            intent.setClass(context, ScenicDetailActivity.class);
                            startActivity(intent);
                        } else if (banner.get(position).getCatalog().equals("3")) {
                            Intent intent = new Intent();
                            intent.setClass(context, WebActivity.class);
                            intent.putExtra("tag", "travel");
                            intent.putExtra("id", banner.get(position).getBussId());
                            startActivity(intent);
                        }
                    }
                })
        );
        // Same setup and the same catalog routing for the jinnang row.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStratagem.setLayoutManager(linearLayoutManager2);
        mStratagemAdapter = new MainStratagemAdapter(context, jinnang);
        mRvStratagem.setAdapter(mStratagemAdapter);
        LinearSnapHelper snapHelper2 = new LinearSnapHelper();
        snapHelper2.attachToRecyclerView(mRvStratagem);
        mRvStratagem.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (jinnang.get(position).getCatalog().equals("2")) {
                            Intent intent = new Intent();
                            intent.putExtra("scenicId", Integer.parseInt(jinnang.get(position).getBussId()));
                            intent.setClass(context, ScenicDetailActivity.class);
                            startActivity(intent);
                        } else if (jinnang.get(position).getCatalog().equals("3")) {
                            Intent intent = new Intent();
                            intent.setClass(context, WebActivity.class);
                            intent.putExtra("tag", "travel");
                            intent.putExtra("id", jinnang.get(position).getBussId());
                            startActivity(intent);
                        }
                    }
                })
        );
        list_dynamic.setOnItemClickListener(this);
        // The adapter receives m_handler, giving it a way to post messages such as 1 (like the
        // post at position arg1) back into this activity.
        adapter = new DynamicAdapter(this, list, m_handler);
        list_dynamic.setAdapter(adapter);
        setAndroidNativeLightStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needload) {
            // Name and avatar are read from preferences on each load, so changes saved elsewhere
            // show up the next time needload is true.
            tv_name.setText(sp.getString("name"));
            // Placeholder and error both use R.drawable.login, so a missing or failing avatar
            // shows that image.
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.drawable.login))
                    .error(getResources().getDrawable(R.drawable.login));
            Glide.with(this).applyDefaultRequestOptions(options).load(sp.getString("avatar")).into(iv_header);
            getlist();
            // Cleared right after the post request starts, so later resumes skip loading until
            // needload is set true again; both replies arrive later through m_handler.
            needload = false;
            getad();
        }

    }

    /**
     * Shows the loading dialog, then requests the ad groups with arguments 1 and 10. A success
     * status with code 0 forwards the raw body as message 5, a success status with any other code
     * forwards the server msg as message 4, and any other status is sent as an empty message whose
     * what is that status.
     */
    private void getad() {
        showLoadingDialog("加载中。。。");
        final Request request = Request.getInstance();
        request.adlist(1, 10, new HttpClientUtil.NetClientCallback() {
            @Override
            public void execute(int status, String response, List<Cookie> cookies) {
                if (status == HttpClientUtil.NET_SUCCESS) {
                    LogUtils.d("adlist:", response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    // code arrives as a string; parseInt throws NumberFormatException if it is
                    // missing or not numeric.
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    String msg = jsonObject.getString("msg");
                    Message message = new Message();
                    if (code == 0) {
                        message.what = 5;
                        Bundle bundle = new Bundle();
                        bundle.putString("res", response);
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
                    m_handler.sendEmptyMessage(status);
                }
            }
        });
    }

    /**
     * Runs only on API 21 and up, where setStatusBarColor exists; the translucent flag is cleared
     * and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added because the window paints the status bar colour
     * only when it draws the system bar backgrounds itself.
     */
    private void setAndroidNativeLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Android 5.0 以上设置状态栏颜色
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.c_ee0808));//设置状态栏颜色
        }
    }

    /**
     * One ButterKnife handler for fourteen views, dispatched on view id. Several ids share a
     * destination: tab_3 and main_silk_tv open SilkBagActivity, tab_4 and main_badge_tv open
     * BadgeActivity, and tab_5 falls through to the tv_dynamic_title case.
     */
    @OnClick({R.id.iv_header, R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5, R.id.iv_message, R.id.main_silk_tv, R.id.tv_dynamic_title,
            R.id.iv_search, R.id.cl_1, R.id.cl_2, R.id.cl_3, R.id.main_badge_tv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                Intent intent1 = new Intent();
                intent1.setClass(this, UserInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_message:
                startActivity(MessageActivity.class, null);
                break;
            case R.id.iv_search:
                startActivity(SearchActivity.class, null);
                break;
            case R.id.tab_1:
                Intent intent = new Intent();
                intent.setClass(this, TaskActivity.class);
                startActivity(intent);
                break;
            case R.id.tab_2:
                Intent intent2 = new Intent();
                intent2.setClass(this, MapActivity.class);
                startActivity(intent2);
                break;
            case R.id.tab_3:
                Intent intent3 = new Intent();
                intent3.setClass(this, SilkBagActivity.class);
                startActivity(intent3);
                break;
            case R.id.tab_4:
                startActivity(BadgeActivity.class, null);
                break;
            case R.id.main_badge_tv:
                Intent intent4 = new Intent();
                intent4.setClass(this, BadgeActivity.class);
                startActivity(intent4);
                break;
            case R.id.main_silk_tv:
                Intent intent5 = new Intent();
                intent5.setClass(this, SilkBagActivity.class);
                startActivity(intent5);
                break;
            case R.id.tab_5:
            case R.id.tv_dynamic_title:
                showActivity(DynamicActivity.class);
                break;
            // cl_1, cl_2 and cl_3 map to task indices 0, 1 and 2; the size guard turns a tap on a
            // slot without an item into a no-op, e.g. with two task items cl_3 is ignored because
            // 2 <= 2. Routing by catalog matches the banner rows.
            case R.id.cl_1:
                if (task.size() <= 0) {
                    break;
                } else if (task.get(0).getCatalog().equals("2")) {
                    Intent intent0 = new Intent();
                    intent0.putExtra("scenicId", Integer.parseInt(task.get(0).getBussId()));
                    intent0.setClass(context, ScenicDetailActivity.class);
                    startActivity(intent0);
                } else if (task.get(0).getCatalog().equals("3")) {
                    Intent intent0 = new Intent();
                    intent0.setClass(context, WebActivity.class);
                    intent0.putExtra("tag", "travel");
                    intent0.putExtra("id", task.get(0).getBussId());
                    startActivity(intent0);
                }
                break;
            case R.id.cl_2:
                if (task.size() <= 1) {
                    break;
                } else if (task.get(1).getCatalog().equals("2")) {
                    Intent intent0 = new Intent();
                    intent0.putExtra("scenicId", Integer.parseInt(task.get(1).getBussId()));
                    intent0.setClass(context, ScenicDetailActivity.class);
                    startActivity(intent0);
                } else if (task.get(1).getCatalog().equals("3")) {
                    Intent intent0 = new Intent();
                    intent0.setClass(context, WebActivity.class);
                    intent0.putExtra("tag", "travel");
                    intent0.putExtra("id", task.get(1).getBussId());
                    startActivity(intent0);
                }
                break;
            case R.id.cl_3:
                if (task.size() <= 2) {
                    break;
                } else if (task.get(2).getCatalog().equals("2")) {
                    Intent intent0 = new Intent();
                    intent0.putExtra("scenicId", Integer.parseInt(task.get(2).getBussId()));
                    intent0.setClass(context, ScenicDetailActivity.class);
                    startActivity(intent0);
                } else if (task.get(2).getCatalog().equals("3")) {
                    Intent intent0 = new Intent();
                    intent0.setClass(context, WebActivity.class);
                    intent0.putExtra("tag", "travel");
                    intent0.putExtra("id", task.get(2).getBussId());
                    startActivity(intent0);
                }
                break;
        }
    }

    /**
     * Requests recent posts with arguments 1 and 5 and forwards a code 0 reply as message 0, with
     * the same code, msg and status split as getad. No dialog is shown here, but the handler still
     * calls dismissDialog for its reply.
     */
    private void getlist() {
        final Request request = Request.getInstance();
        request.newpub(1, 5, new HttpClientUtil.NetClientCallback() {
            @Override
            public void execute(int status, String response, List<Cookie> cookies) {
                if (status == HttpClientUtil.NET_SUCCESS) {
                    LogUtils.d("newpub:", response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    String msg = jsonObject.getString("msg");
                    Message message = new Message();
                    if (code == 0) {
                        message.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("res", response);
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
                    m_handler.sendEmptyMessage(status);
                }
            }
        });
    }

    /**
     * Sends a like for the given post id; code 0 becomes message 3, a success toast, and any other
     * code becomes message 4 carrying the server msg.
     */
    private void like(String id) {
        showLoadingDialog("加载中。。。");
        final Request request = Request.getInstance();
        request.like(id, new HttpClientUtil.NetClientCallback() {
            @Override
            public void execute(int status, String response, List<Cookie> cookies) {
                if (status == HttpClientUtil.NET_SUCCESS) {
                    LogUtils.d("like:", response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    String msg = jsonObject.getString("msg");
                    Message message = new Message();
                    if (code == 0) {
                        message.what = 3;
                        Bundle bundle = new Bundle();
                        bundle.putString("res", response);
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
                    m_handler.sendEmptyMessage(status);
                }
            }
        });
    }

    /**
     * Built in a field initializer with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that constructs the activity, the main thread; request callbacks reach
     * the views only by posting here. Every message, whatever its what, first dismisses the
     * loading dialog.
     */
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 0:
                    JSONObject jsonObject = JSON.parseObject(msg.getData().getString("res"));
                    // The reply must hold a list array, since size() is called on it without a
                    // check.
                    JSONArray array = jsonObject.getJSONArray("list");
                    List<DynamicBean> templist = new ArrayList<>();
                    templist.clear();
                    if (array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            DynamicBean dynamicBean = parseDynamic(array.getJSONObject(i));
                            templist.add(dynamicBean);
                        }
                    }
                    // Appended rather than replacing, so the posts from each load are added after
                    // those already in the list.
                    list.addAll(templist);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // arg1 must be a valid position in list; like() then shows the dialog and its
                    // reply comes back here as 3 or 4.
                    like(list.get(msg.arg1).getId());
                    break;
                case 2:
                    // Message 2 sends the user to LoginActivity and closes this screen.
                    showToast("请重新登录", false);
                    showActivity(LoginActivity.class);
                    MainActivity.this.finish();
                    break;
                case 5:
                    JSONObject jsonObject2 = JSON.parseObject(msg.getData().getString("res"));
                    JSONArray array2 = jsonObject2.getJSONArray("list");
                    adlist.clear();
                    // Each group keeps its place in adlist, and groups with id "3", "5" or "2"
                    // also replace banner, jinnang or task. An id that does not appear leaves the
                    // earlier list in place, and a repeated id lets the last group win.
                    for (int i = 0; i < array2.size(); i++) {
                        AdsBean adsBean = parseAds(array2.getJSONObject(i));
                        adlist.add(adsBean);
                        if (adsBean.getId().equals("3")) {
                            banner = adsBean.getAds();
                        }
                        if (adsBean.getId().equals("5")) {
                            jinnang = adsBean.getAds();
                        }
                        if (adsBean.getId().equals("2")) {
                            task = adsBean.getAds();
                        }
                    }
                    // Each image slot is loaded only when task has an item for it; cl_3 is loaded
                    // through withSquare instead of with.
                    if (task.size() > 0) {
                        GlideUtils.getInstance().with(context, task.get(0).getPath(), cl_1);
                    }
                    if (task.size() > 1) {
                        GlideUtils.getInstance().with(context, task.get(1).getPath(), cl_2);
                    }
                    if (task.size() > 2) {
                        GlideUtils.getInstance().withSquare(task.get(2).getPath(), cl_3);
                    }
                    // New adapters are needed because the old ones still wrap the lists that
                    // banner and jinnang pointed to before this message.
                    mBannerAdapter = new ImageBannerAdapter(context, banner);
                    mRvBanner.setAdapter(mBannerAdapter);
                    mStratagemAdapter = new MainStratagemAdapter(context, jinnang);
                    mRvStratagem.setAdapter(mStratagemAdapter);
                    break;
                case 3:
                    showToast("点赞成功", true);
                    break;
                case 4:
                    // Message 4 carries the server's msg text in the bundle under "res", shown as
                    // a toast.
                    String str = msg.getData().getString("res");
                    showToast(str, false);
                    break;
                // Failure statuses arrive as empty messages whose what is the raw status from the
                // request layer, and each maps to a string resource.
                case HttpClientUtil.NET_FAILED:
                    showToast(getResources().getString(R.string.net_failed), false);
                    break;
                case HttpClientUtil.NET_TIMEOUT:
                    showToast(getResources().getString(R.string.net_timeout), false);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, so this relies on the ListView having no header rows;
        // the post id goes out as the "id" extra.
        Intent intent = new Intent(this, DynamicDetailsActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    /**
     * All four permissions must already be held to skip the prompt; otherwise EasyPermissions asks
     * with request code 0 and answers through onPermissionsGranted or onPermissionsDenied.
     */
    public void checkPermission() {
        // 1. Check whether the storage and location permissions are granted.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtils.i(TAG, "已拥有读写权限");
        } else {
            // 2.If not, ask the permisson to user.
            EasyPermissions.requestPermissions(this, "应用需要获取存储权限及定位权限", 0, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the raw result to EasyPermissions is what makes it call the two callbacks
        // below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 3.Call the proxy.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denied permission closes the home screen.
        finish();
    }

    @Override
    public void onLocation(LatLng latLng) {
        // calculateLineDistance returns metres, so dividing by 1000 gives kilometres, and
        // BigDecimal is used only to round to two places half-up: 12345.678 m becomes 12.345678
        // km, then 12.35. The reference point is the same for every fix.
        LatLng casLa = new LatLng(34.158926, 108.907173);
        float distance = AMapUtils.calculateLineDistance(casLa, latLng) / 1000;
        BigDecimal bg = new BigDecimal(distance);
        float f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        tv_distanc.setText("今天的你距离长安还有" + f1 + "公里");
    }

    /**
     * Copies one post's scalar fields, its channels and images arrays and its nested user object
     * into beans. The channels, images and user entries must all be present, since size() and the
     * getters are called on them without a check.
     */
    private DynamicBean parseDynamic(JSONObject jsonObject) {
        DynamicBean dynamicBean = new DynamicBean();
        dynamicBean.setAddDate(jsonObject.getLong("addDate"));
        dynamicBean.setId(jsonObject.getString("id"));
        dynamicBean.setNote(jsonObject.getString("note"));
        dynamicBean.setLikes(jsonObject.getString("likes"));
        dynamicBean.setComments(jsonObject.getString("comments"));
        JSONArray jsonArray = jsonObject.getJSONArray("channels");
        JSONArray tempImage = jsonObject.getJSONArray("images");
        List<String> channels = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            channels.add(jsonArray.getString(i));
        }
        for (int j = 0; j < tempImage.size(); j++) {
            // Each image entry has quotes and square brackets stripped, so an entry holding
            // ["a.jpg"] becomes a.jpg; replaceAll takes a regex, hence the escaped \\[ while ]
            // needs no escape.
            String str = tempImage.getString(j).replaceAll("\"", "")
                    .replaceAll("\\[", "").replaceAll("]", "");
            images.add(str);
        }
        dynamicBean.setChannels(channels);
        dynamicBean.setImages(images);
        JSONObject userObject = jsonObject.getJSONObject("user");
        UserBean userBean = new UserBean();
        userBean.setId(userObject.getString("id"));
        userBean.setAvatar(userObject.getString("avatar"));
        userBean.setLoginSize(userObject.getString("loginSize"));
        userBean.setName(userObject.getString("name"));
        userBean.setPhone(userObject.getString("phone"));
        dynamicBean.setUser(userBean);

        return dynamicBean;
    }

    /**
     * Builds one ad group: its id, which message 5 matches against "2", "3" and "5", its name, and
     * its ads array turned into HomeBeans in the same order.
     */
    private AdsBean parseAds(JSONObject jsonObject) {
        AdsBean adsBean = new AdsBean();
        adsBean.setId(jsonObject.getString("id"));
        adsBean.setName(jsonObject.getString("name"));

        JSONArray jsonArray = jsonObject.getJSONArray("ads");
        List<HomeBean> homeBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            HomeBean homeBean = parseHome(jsonArray.getJSONObject(i));
            homeBeans.add(homeBean);
        }
        adsBean.setAds(homeBeans);

        return adsBean;
    }

    /**
     * Copies one ad item: bussId and catalog drive the tap routing, and path is what GlideUtils
     * loads into the cl_ slots.
     */
    private HomeBean parseHome(JSONObject jsonObject) {
        HomeBean homeBean = new HomeBean();
        homeBean.setBussId(jsonObject.getString("bussId"));
        homeBean.setCatalog(jsonObject.getString("catalog"));
        homeBean.setId(jsonObject.getString("id"));
        homeBean.setNote(jsonObject.getString("note"));
        homeBean.setPath(jsonObject.getString("path"));
        homeBean.setTitle(jsonObject.getString("title"));
        homeBean.setUrl(jsonObject.getString("url"));

        return homeBean;
    }
}
