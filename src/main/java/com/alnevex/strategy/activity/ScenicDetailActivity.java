/*
 * Shows the details of one scenic spot, read by the id in the launching intent, with a list of
 * comments below a header that holds the detail widgets. initView checks the id, builds the header
 * and list, then starts two separate requests: one for the details and one for the first page of
 * comments. The device location arrives through onLocation, and the details and the location can
 * come back in either order. setDistance is therefore called from both updataUI and onLocation,
 * and it returns early until the details are present. The like button and the navigation button
 * both depend on the loaded details held in simple.
 */
package com.alnevex.strategy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.strategy.R;
import com.alnevex.strategy.adapter.ScenicDetailsAdapter;
import com.alnevex.strategy.base.BaseAct;
import com.alnevex.strategy.base.BaseVo;
import com.alnevex.strategy.bean.page.CommentPage;
import com.alnevex.strategy.bean.simple.CommentSimple;
import com.alnevex.strategy.bean.simple.ScenicDetailSimple;
import com.alnevex.strategy.bean.vo.TravelsVo;
import com.alnevex.strategy.interfaces.LocationListener;
import com.alnevex.strategy.interfaces.VoCallback;
import com.alnevex.strategy.request.Request;
import com.alnevex.strategy.utils.CommonUtils;
import com.alnevex.strategy.utils.GlideUtils;
import com.alnevex.strategy.utils.LocationUtil;
import com.alnevex.strategy.utils.LogUtils;
import com.alnevex.strategy.widget.PullListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ScenicDetailActivity extends BaseAct implements LocationListener,View.OnClickListener {

    /**
     * Intent extra key for the spot id; SearchActivity puts the id under the same literal
     * "scenicId".
     */
    public static final String SCENICID = "scenicId";
    public static final String TAG = "ScenicDetailActivity";
    @BindView(R.id.activity_scenic_details)
    PullListView mListView;

    private ImageView mIvBg;
    private TextView mTvName;
    private TextView mTvDistance;
    private TextView mTvAddress;
    private TextView mTvScore;
    private TextView mTvPolicy;
    private TextView mTvOpenTime;
    private TextView mTvSuggest;
    private ConstraintLayout mLayoutGonglue;
    private ImageView mIvGongLuelogo;
    private TextView mTvGonglueTitle;
    private TextView mTvGonglueNote;

    /**
     * Comment page number; only page 1 is ever requested, because pull-to-load is disabled in
     * initView.
     */
    private int no = 1;

    /**
     * Loaded details; null until getScenic's callback runs, which is why setDistance and onClick
     * check it first.
     */
    private ScenicDetailSimple simple;
    private Integer scenicId;
    /**
     * Latest device location, written only by onLocation and read by setDistance.
     */
    private LatLng mLatLng;

    private ImageView mIvShare;
    private ImageView mIvLike;
    private ScenicDetailsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_details);
        ButterKnife.bind(this);
        initView();

        LocationUtil.getLocation(this);
    }

    public void initView() {
        // -1 is the value returned when the extra is absent, so it marks a launch without a spot
        // id.
        scenicId = getIntent().getIntExtra(SCENICID, -1);
        if (scenicId == -1) {
            showToast("景点信息出错啦！");
            LogUtils.i(TAG, "scenicId error");
            finish();
        }
        // Inflated without a parent and added as the list header, so the details scroll together
        // with the comments.
        View headerView = LayoutInflater.from(this).inflate(R.layout.scenic_detail_top, null);
        mIvBg = headerView.findViewById(R.id.scenic_details_bg);
        mTvName = headerView.findViewById(R.id.scenic_details_name);
        mTvDistance = headerView.findViewById(R.id.scenic_details_distance);
        mTvAddress = headerView.findViewById(R.id.scenic_details_address);
        mTvScore = headerView.findViewById(R.id.scenic_details_score);
        mTvPolicy = headerView.findViewById(R.id.scenic_details_policy);
        mTvOpenTime = headerView.findViewById(R.id.scenic_details_openTime);
        mTvSuggest = headerView.findViewById(R.id.scenic_details_suggest);
        mIvShare = headerView.findViewById(R.id.scenic_details_share);
        mIvLike = headerView.findViewById(R.id.scenic_details_like);
        mIvShare.setOnClickListener(this);
        mIvLike.setOnClickListener(this);
        headerView.findViewById(R.id.scenic_detail_navigation).setOnClickListener(this);
        headerView.findViewById(R.id.scenic_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mLayoutGonglue = headerView.findViewById(R.id.gonglue_layout);
        mIvGongLuelogo = headerView.findViewById(R.id.gonglue_image);
        mTvGonglueTitle = headerView.findViewById(R.id.gonglue_item_title);
        mTvGonglueNote = headerView.findViewById(R.id.gonglue_item_note);


        mListView.addHeaderView(headerView);

        mAdapter = new ScenicDetailsAdapter(this);
        mListView.setAdapter(mAdapter);
        // With both pull actions off, the list shows only the single comment page loaded below.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);

        mListView.setDivider(null);
        // These two requests run independently; neither callback waits for the other.
        getScenic(scenicId);
        findScenicComment(scenicId, no);
    }

    private void getScenic(int id) {
        Request.getInstance().findScenic(id, new VoCallback() {
            @Override
            public void backVo(BaseVo vo) {
                // Stored before updataUI runs, because setLikeButton writes the liked flag back
                // into this object and setDistance reads its coordinates.
                simple = (ScenicDetailSimple) vo;
                updataUI(simple);
            }

            @Override
            public void backError(int code, String message) {

            }
        });
    }

    private void updataUI(ScenicDetailSimple simple) {
        mTvName.setText(simple.getName());
        mTvAddress.setText(simple.getAddress());
        // The rebate value is shown as the score, followed by a unit suffix.
        mTvScore.setText(simple.getRebate() + "分");
        mTvPolicy.setText(simple.getPolicy());
        mTvOpenTime.setText(simple.getOpenTime());
        mTvSuggest.setText(simple.getSuggest());

        setLikeButton(simple.isLiked());

        ArrayList<TravelsVo> travels = simple.getTravels();
        // Only the first travel note is shown as a card; with a null or empty list the card is
        // hidden instead.
        if (travels != null && travels.size() > 0) {
            TravelsVo vo = travels.get(0);
            GlideUtils.getInstance().with(this, vo.getLogo(), mIvGongLuelogo);
            mTvGonglueTitle.setText(vo.getName());
            mTvGonglueNote.setText(vo.getSummary());
            mLayoutGonglue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(ScenicDetailActivity.this, WebActivity.class);
                    intent.putExtra("tag", "travel");
                    // The note id is sent as a String extra, together with the "travel" tag extra.
                    intent.putExtra("id", vo.getId() + "");
                    startActivity(intent);
                }
            });
        } else {
            mLayoutGonglue.setVisibility(View.GONE);
        }
        GlideUtils.getInstance().with(this, simple.getLogo(), mIvBg);
        // Covers the case where the location arrived before the details.
        setDistance();
    }

    private void findScenicComment(int id, int no) {
        // The request takes the page number first and the spot id second, the reverse of this
        // method's parameters.
        Request.getInstance().findScenicComment(no, id, new VoCallback() {
            @Override
            public void backVo(BaseVo vo) {
                CommentPage page = (CommentPage) vo;
                updataComment(page.getList());
            }

            @Override
            public void backError(int code, String message) {

            }
        });
    }

    private void updataComment(ArrayList<CommentSimple> list) {
        // A null or empty page returns early, so whatever the adapter already holds stays on
        // screen.
        if (list == null || list.size() == 0) {
            return;
        }
        mAdapter.setList(list);
    }

    @Override
    public void onLocation(LatLng latLng) {
        mLatLng = latLng;
        // Covers the case where the details arrived before the location.
        setDistance();

    }

    public void setDistance() {
        // the location may arrive before the scenic details are loaded
        if (simple == null) {
            return;
        }
        LatLng latLng = new LatLng(simple.getLat(), simple.getLng());
        // calculateLineDistance gives the straight-line distance in metres; dividing by 1000
        // converts it to kilometres.
        float distance = AMapUtils.calculateLineDistance(latLng, mLatLng) / 1000;
        BigDecimal bigDecimal = new BigDecimal(distance);
        // BigDecimal half-up rounding to two places, for example 12345.6 m becomes 12.3456 km and
        // then 12.35.
        float distance2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue(); ///四舍五入保留两位小数
        mTvDistance.setText("距离你" + distance2 + "公里");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scenic_detail_navigation:
                // Without loaded coordinates nothing is launched. Otherwise three map apps are
                // checked by package in a fixed order, and the first installed one gets a route
                // URI with the spot's latitude, longitude and name. If none is installed, a toast
                // is shown.
                if (simple == null || simple.getLat() == null || simple.getLng() == null) {
                    break;
                } else if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
                    //开启百度地图应用
                    Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + this.simple.getLat() + ","
                            + this.simple.getLng() + "|name:" + simple.getName() + "&mode=driving");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (CommonUtils.isAppInstalled("com.autonavi.minimap")) {//开启高德地图应用
                    Uri uri = Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" + this.simple.getLat() + "&dlon=" + this.simple.getLng() + "&dname=" + this.simple.getName() + "&dev=0&t=2");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } else if (CommonUtils.isAppInstalled("com.tencent.map")) {//调用腾讯地图应用
                    Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + this.simple.getName() + "&tocoord=" + this.simple.getLat() + "," + this.simple.getLng() + "&policy=0&referer=appName");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    showToast("手机未安装第三方地图应用", false);
                }
                break;
            // The current liked flag on simple decides whether a tap sends like or unLike. As the
            // last case, it needs no break.
            case R.id.scenic_details_like:
                if (simple == null) {
                    break;
                } else if (simple.isLiked()) {
                    unLike(scenicId);
                } else {
                    like(scenicId);
                }
        }
    }

    public void like(int id) {
        Request.getInstance().like(id, new VoCallback() {
            @Override
            public void backVo(BaseVo vo) {
                // Only a response code of 0 flips the icon and the flag; any other code changes
                // nothing and shows no message.
                if (vo.getCode() == 0) {
                    setLikeButton(true);
                    showToast("已收藏");
                }
            }

            @Override
            public void backError(int code, String message) {
                showToast("收藏失败了");
            }
        });
    }

    public void unLike(int id) {
        Request.getInstance().unLike(id, new VoCallback() {
            @Override
            public void backVo(BaseVo vo) {
                if (vo.getCode() == 0) {
                    setLikeButton(false);
                    showToast("已取消");
                }
            }

            @Override
            public void backError(int code, String message) {
                showToast("取消失败了");
            }
        });
    }

    /**
     * Keeps the icon and simple's liked flag in step, because onClick reads that flag to choose
     * the next request. It needs simple to be non-null.
     */
    public void setLikeButton(boolean like) {
        if (like) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.drawable.shoucang_icon));
            simple.setLiked(true);
        } else {
            mIvLike.setImageDrawable(getResources().getDrawable(R.drawable.yishoucang_icon));
            simple.setLiked(false);
        }
    }
}
