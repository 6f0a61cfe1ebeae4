/*
 * Robolectric tests of the home screen, run against the shared trip server from StandIn. open
 * grants permissions, stores a user name, launches MainActivity, and waits until the post list
 * holds five entries and the banner has items, so each test starts from a loaded screen. Tests
 * that edit server.data lock that object and restore it in a finally block, because one server
 * serves every test in the JVM. started runs the main looper before taking the next started
 * intent. tap sends a down and an up event just inside the first child, so
 * RecyclerItemClickListener sees a tap.
 */
package com.alnevex.strategy.activity;

import static com.alnevex.strategy.StandIn.await;
import static com.alnevex.strategy.StandIn.awaitToast;
import static com.alnevex.strategy.StandIn.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnevex.strategy.R;
import com.alnevex.strategy.StandIn;
import com.alnevex.strategy.bean.DynamicBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open() {
        StandIn.grantPermissions();
        // The name shown at the top of the screen is read from this preference, as
        // openingFillsTheScreenFromTheServer checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("strategy", Context.MODE_PRIVATE)
                .edit().putString("name", "长安游客").commit();
        MainActivity activity = StandIn.launch(MainActivity.class, null);
        // Replies arrive on other threads, so await keeps running the main looper until both lists
        // fill or ten seconds pass.
        await(() -> activity.list_dynamic.getCount() == 5 && activity.mRvBanner.getAdapter().getItemCount() > 0);
        return activity;
    }

    private JSONObject weibo(String id) {
        // Reads the server's live data, so like counts reflect what the server recorded; returns
        // null when no post has that id.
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
        // Position 0 holds id 8 and position 4 holds id 4, so the five posts appear in falling id
        // order.
        DynamicBean newest = (DynamicBean) activity.list_dynamic.getItemAtPosition(0);
        assertEquals("8", newest.getId());
        assertEquals("4", ((DynamicBean) activity.list_dynamic.getItemAtPosition(4)).getId());
    }

    @Test
    public void aDynamicLikedTwiceCountsTwice() {
        MainActivity activity = open();
        // The count is read before any click, so the final check compares against the server's own
        // starting value.
        int likes = weibo("8").getIntValue("likes");
        // getView with a null convertView builds a fresh row, whose like button posts position 0
        // to the activity's handler.
        View row = activity.list_dynamic.getAdapter().getView(0, null, activity.list_dynamic);
        row.findViewById(R.id.item_dynamic_like).performClick();
        // Waiting for the first toast means the second click goes out after the first like
        // finished, and the server must then hold the start value plus 2.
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
            // Post 7 is removed from the server before the click, and the test expects the toast
            // to show the server's refusal text unchanged.
            weibos.remove(gone);
        }
        try {
            // Position 1 is post 7 in the loaded list, which the server no longer holds.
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
        // The GPS fix is set before launch so the screen can read it at start; from this point,
        // the expected distance rounds to 92.01 km.
        StandIn.lastKnownLocation(34.158926, 109.907173);
        MainActivity activity = open();
        await(() -> activity.tv_distanc.getText().toString().equals("今天的你距离长安还有92.01公里"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity activity = open();
        // ids[i] pairs with screens[i], and each click must start the screen at the same index;
        // for example, tab_3 opens SilkBagActivity.
        int[] ids = {R.id.iv_header, R.id.iv_message, R.id.iv_search, R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4,
                R.id.tab_5, R.id.main_silk_tv, R.id.main_badge_tv, R.id.tv_dynamic_title};
        Class<?>[] screens = {UserInfoActivity.class, MessageActivity.class, SearchActivity.class, TaskActivity.class,
                MapActivity.class, SilkBagActivity.class, BadgeActivity.class, DynamicActivity.class, SilkBagActivity.class,
                BadgeActivity.class, DynamicActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // started consumes the intent, so each iteration sees only the launch caused by its
            // own click.
            assertEquals(screens[i].getName(), started(activity).getComponent().getClassName());
        }
        // The first banner item carries scenic id 2 in the server's data.
        tap(activity.mRvBanner);
        assertEquals(2, started(activity).getIntExtra("scenicId", -1));
        tap(activity.mRvStratagem);
        Intent web = started(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("travel", web.getStringExtra("tag"));
        assertEquals("14", web.getStringExtra("id"));
        // cl_1 opens scenic 1, and cl_3 opens an entry with id 13.
        activity.cl_1.performClick();
        assertEquals(1, started(activity).getIntExtra("scenicId", -1));
        activity.cl_3.performClick();
        assertEquals("13", started(activity).getStringExtra("id"));
        // A click on position 0 opens the details of the first post, id 8.
        activity.list_dynamic.performItemClick(null, 0, 0);
        Intent details = started(activity);
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("8", details.getStringExtra("id"));
    }

    @Test
    public void fewerTasksThanImagesLeaveTheRestIdle() {
        // Takes the entries at indices 1 and 2 out of the first ads group's list, then puts them
        // back in finally.
        JSONArray tasks = server.data.getJSONArray("ads").getJSONObject(0).getJSONArray("ads");
        List<Object> removed = new ArrayList<>(tasks.subList(1, 3));
        synchronized (server.data) {
            tasks.removeAll(removed);
        }
        try {
            MainActivity activity = open();
            activity.cl_3.performClick();
            // cl_3 no longer has a task behind it, so its click starts nothing and the next
            // started intent is null.
            assertNull(started(activity));
            activity.cl_1.performClick();
            // cl_1 still maps to the remaining first task, scenic id 1.
            assertEquals(1, started(activity).getIntExtra("scenicId", -1));
        } finally {
            synchronized (server.data) {
                tasks.addAll(removed);
            }
        }
    }

    private Intent started(MainActivity activity) {
        // Running the looper first lets any posted click handling finish before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void tap(RecyclerView recyclerView) {
        View item = recyclerView.getChildAt(0);
        // One pixel inside the child's top-left corner, so findChildViewUnder lands on that child.
        float x = item.getLeft() + 1;
        float y = item.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down at the same point, which GestureDetector reports
        // as a single tap-up.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void withoutPermissionsTheyAreAskedAndADenialClosesTheScreen() {
        // Launching without grantPermissions makes the screen request permissions, and the shadow
        // records that request so the test can answer it.
        MainActivity activity = StandIn.launch(MainActivity.class, null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission is answered as denied, matching the request's length and
        // order.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheServerDownTheScreenToastsNetFailed() {
        // Permissions are granted inside the job, so the screen goes straight to loading and
        // reaches the stopped server.
        StandIn.whileServerDown(() -> {
            StandIn.grantPermissions();
            MainActivity activity = StandIn.launch(MainActivity.class, null);
            // The expected text comes from the app's own net_failed resource instead of a
            // hardcoded string.
            awaitToast(activity.getString(R.string.net_failed));
        });
    }
}
