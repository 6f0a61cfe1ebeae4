/*
 * Robolectric tests of the scenic-detail screen, launched with an int scenicId extra and checked
 * against the matching venue in server.data. open waits until the name field is filled, so
 * assertions run after the details reply is shown. venue reads the same record for the expected
 * values. Clicks that start another activity go through started, which runs the main looper before
 * reading the started intent.
 */
package com.alnevex.strategy.activity;

import static com.alnevex.strategy.StandIn.await;
import static com.alnevex.strategy.StandIn.awaitToast;
import static com.alnevex.strategy.StandIn.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alnevex.strategy.R;
import com.alnevex.strategy.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScenicDetailActivityTest {

    private ScenicDetailActivity open(int scenicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("scenicId", scenicId);
        ScenicDetailActivity activity = StandIn.launch(ScenicDetailActivity.class, intent);
        // An id without details, such as 99, keeps the name empty, so such tests launch directly
        // instead of using this helper.
        await(() -> text(activity, R.id.scenic_details_name).length() > 0);
        return activity;
    }

    private static String text(ScenicDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This is a linear scan by integer id that gives null for an unknown id, and callers then
     * throw on their first get.
     */
    private JSONObject venue(int id) {
        for (Object venue : server.data.getJSONArray("venues")) {
            if (((JSONObject) venue).getIntValue("id") == id) {
                return (JSONObject) venue;
            }
        }
        return null;
    }

    private Intent started(ScenicDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper lets work that the click posted there finish before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailsTravelCardAndDistanceComeFromTheVenueAndTheFix() {
        // The expected distance text comes from this location and venue 1's coordinates in
        // server.data.
        StandIn.lastKnownLocation(34.2195, 109.9641);
        ScenicDetailActivity activity = open(1);
        JSONObject venue = venue(1);
        assertEquals(venue.getString("name"), text(activity, R.id.scenic_details_name));
        assertEquals(venue.getString("address"), text(activity, R.id.scenic_details_address));
        // The score shows the venue's rebate with 分 appended.
        assertEquals(venue.getString("rebate") + "分", text(activity, R.id.scenic_details_score));
        assertEquals(venue.getString("policy"), text(activity, R.id.scenic_details_policy));
        assertEquals(venue.getString("openTime"), text(activity, R.id.scenic_details_openTime));
        assertEquals(venue.getString("suggest"), text(activity, R.id.scenic_details_suggest));
        assertEquals("大雁塔一日游", text(activity, R.id.gonglue_item_title));
        await(() -> text(activity, R.id.scenic_details_distance).equals("距离你91.95公里"));
        Intent web = started(activity, R.id.gonglue_layout);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The travel card passes the travel id as the string extra "id".
        assertEquals("1", web.getStringExtra("id"));
    }

    @Test
    public void aVenueWithoutTravelsHidesTheCard() {
        ScenicDetailActivity activity = open(4);
        // Venue 4 lists no travels, so the card must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.gonglue_layout).getVisibility());
    }

    @Test
    public void theFavouriteIsKeptByTheServer() {
        ScenicDetailActivity activity = open(2);
        activity.findViewById(R.id.scenic_details_like).performClick();
        awaitToast("已收藏");
        assertTrue(venue(2).getBooleanValue("liked"));
        // A fresh screen for the same venue is opened, so its like button starts from the state
        // the server now holds.
        ScenicDetailActivity again = open(2);
        again.findViewById(R.id.scenic_details_like).performClick();
        awaitToast("已取消");
        assertEquals(false, venue(2).getBooleanValue("liked"));
    }

    @Test
    public void theRouteOpensTheInstalledMapAppOrToasts() {
        ScenicDetailActivity activity = open(3);
        activity.findViewById(R.id.scenic_detail_navigation).performClick();
        // No map app is installed yet, so the route button can only toast.
        awaitToast("手机未安装第三方地图应用");
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        // The app must treat the map app as installed once the package is known to Robolectric's
        // package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Intent route = started(activity, R.id.scenic_detail_navigation);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        JSONObject venue = venue(3);
        assertTrue(route.getDataString().startsWith("androidamap://route?"));
        // The destination appears as &dlat=…&dlon=… with lat and lng in Double.toString form, so
        // it cannot be the first query parameter.
        assertTrue(route.getDataString().contains("&dlat=" + venue.getDouble("lat") + "&dlon=" + venue.getDouble("lng")));
    }

    @Test
    public void theVenuesCommentsFillTheList() {
        ScenicDetailActivity activity = open(1);
        ListView list = activity.findViewById(R.id.activity_scenic_details);
        // The wrapped adapter is counted so header rows are left out. Venue 1 has three comments
        // in server.data.
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3);
        JSONObject first = venue(1).getJSONArray("commentList").getJSONObject(0);
        View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        assertEquals(first.getString("note"), ((TextView) row.findViewById(R.id.item_comment_note)).getText().toString());
    }

    @Test
    public void aLikeWithoutTheDetailsDoesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("scenicId", 99);
        ScenicDetailActivity activity = StandIn.launch(ScenicDetailActivity.class, intent);
        activity.findViewById(R.id.scenic_details_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no details for id 99, the like click must change nothing, and the name stays empty.
        assertEquals("", text(activity, R.id.scenic_details_name));
    }

    @Test
    public void aMissingScenicIdToastsAndFinishes() {
        // A null intent carries no scenicId extra at all.
        ScenicDetailActivity activity = StandIn.launch(ScenicDetailActivity.class, null);
        awaitToast("景点信息出错啦！");
        assertTrue(activity.isFinishing());
    }
}
