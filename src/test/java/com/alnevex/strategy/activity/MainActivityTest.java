package com.alnevex.strategy.activity;

import static com.alnevex.strategy.StandIn.await;
import static com.alnevex.strategy.StandIn.awaitToast;
import static com.alnevex.strategy.StandIn.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnevex.strategy.R;
import com.alnevex.strategy.StandIn;
import com.alnevex.strategy.bean.DynamicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open() {
        StandIn.grantPermissions();
        RuntimeEnvironment.getApplication().getSharedPreferences("strategy", Context.MODE_PRIVATE)
                .edit().putString("name", "长安游客").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.list_dynamic.getCount() == 5 && activity.mRvBanner.getAdapter().getItemCount() > 0);
        return activity;
    }

    private JSONObject weibo(String id) {
        for (Object weibo : server.data.getJSONArray("weibos")) {
            if (((JSONObject) weibo).getString("id").equals(id)) {
                return (JSONObject) weibo;
            }
        }
        return null;
    }

    @Test
    public void openingFillsTheScreenFromTheServer() {
        MainActivity activity = open();
        assertEquals("长安游客", activity.tv_name.getText().toString());
        assertEquals(3, activity.mRvBanner.getAdapter().getItemCount());
        assertEquals(3, activity.mRvStratagem.getAdapter().getItemCount());
        DynamicBean newest = (DynamicBean) activity.list_dynamic.getItemAtPosition(0);
        assertEquals("8", newest.getId());
        assertEquals("4", ((DynamicBean) activity.list_dynamic.getItemAtPosition(4)).getId());
    }

    @Test
    public void aDynamicLikedTwiceCountsTwice() {
        MainActivity activity = open();
        int likes = weibo("8").getIntValue("likes");
        View row = activity.list_dynamic.getAdapter().getView(0, null, activity.list_dynamic);
        row.findViewById(R.id.item_dynamic_like).performClick();
        awaitToast("点赞成功");
        row.findViewById(R.id.item_dynamic_like).performClick();
        await(() -> weibo("8").getIntValue("likes") == likes + 2);
    }

    @Test
    public void aRefusedLikeToastsTheServersMessage() {
        MainActivity activity = open();
        JSONArray weibos = server.data.getJSONArray("weibos");
        JSONObject gone = weibo("7");
        synchronized (server.data) {
            weibos.remove(gone);
        }
        try {
            View row = activity.list_dynamic.getAdapter().getView(1, null, activity.list_dynamic);
            row.findViewById(R.id.item_dynamic_like).performClick();
            awaitToast("动态不存在");
        } finally {
            synchronized (server.data) {
                weibos.add(gone);
            }
        }
    }

    @Test
    public void aLocationFixShowsTheDistanceToChangan() {
        StandIn.lastKnownLocation(34.158926, 109.907173);
        MainActivity activity = open();
        await(() -> activity.tv_distanc.getText().toString().equals("今天的你距离长安还有92.01公里"));
    }
}
