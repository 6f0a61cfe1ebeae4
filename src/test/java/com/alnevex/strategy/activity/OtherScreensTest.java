/*
 * Robolectric tests that launch the silk-bag, task, web, dynamic-details and remaining screens and
 * check what they show or start against server.data. The static helpers turn a fragment into its
 * ListView, read the TravelBean ids between its header and footer rows, and fetch the footer's
 * text so paging can be driven and checked. Tests that change server.data do so holding its lock
 * and restore the old value in a finally block, so later tests see the original data.
 */
package com.alnevex.strategy.activity;

import static com.alnevex.strategy.StandIn.await;
import static com.alnevex.strategy.StandIn.awaitToast;
import static com.alnevex.strategy.StandIn.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alnevex.strategy.R;
import com.alnevex.strategy.StandIn;
import com.alnevex.strategy.adapter.TaskListAdapter;
import com.alnevex.strategy.bean.TravelBean;
import com.alnevex.strategy.fragment.SilkbagFragment;
import com.alnevex.strategy.request.HttpClientUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Extras come as alternating key, value pairs: open(WebActivity.class, "tag", "travel", "id",
     * "3") puts tag=travel and id=3. An odd count makes extras[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        StandIn.grantPermissions();
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return StandIn.launch(cls, intent);
    }

    private static ListView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.listview);
    }

    /**
     * Position 0 is the header and the last position the footer, so only positions 1 to count-2
     * are read. Twelve rows give a count of 14 and ids from positions 1 to 12. A list with only a
     * header and a footer gives an empty string.
     */
    private static String ids(ListView lv) {
        List<String> ids = new ArrayList<>();
        for (int i = 1; i < lv.getCount() - 1; i++) ids.add(((TravelBean) lv.getItemAtPosition(i)).getId());
        return String.join(",", ids);
    }

    /**
     * The footer row is asked from the adapter with no view to reuse. Its first child must be the
     * TextView that shows the paging state.
     */
    private static TextView footer(ListView lv) {
        return (TextView) ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0);
    }

    /**
     * get() throws NoSuchElementException when no travel has that string id.
     */
    private static JSONObject travel(String id) {
        return server.data.getJSONArray("travels").stream().map(t -> (JSONObject) t)
                .filter(t -> id.equals(t.getString("id"))).findFirst().get();
    }

    @Test
    public void silkBagListsRefreshesPagesAndOpensTravels() {
        SilkBagActivity activity = open(SilkBagActivity.class);
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // The casts assume the notes tab is first in the fragment manager and the strategies tab
        // second.
        SilkbagFragment notes = (SilkbagFragment) tabs.get(0), strategies = (SilkbagFragment) tabs.get(1);
        ListView lv = list(notes);
        String page1 = "1,2,3,4,5,6,7,8,9,10", all = page1 + ",11,12";
        await(() -> ids(lv).startsWith(page1) && ids(list(strategies)).equals("13,14,15"));
        notes.onLoadMore(); // may already have run by itself: the last row shows
        await(() -> ids(lv).equals(all));
        notes.onLoadMore();
        // A load after the last page must only change the footer text; the next assert checks that
        // no rows were added.
        await(() -> "没有更多了".equals(footer(lv).getText().toString()));
        assertEquals(all, ids(lv));

        JSONObject first = travel("1");
        String name = first.getString("name");
        // The rename is undone in the finally block, so a failed wait still leaves the data as
        // other tests expect.
        synchronized (server.data) { first.put("name", "刷新后的游记"); }
        try {
            notes.onRefresh();
            await(() -> "刷新后的游记".equals(((TravelBean) lv.getItemAtPosition(1)).getName()));
        } finally {
            synchronized (server.data) { first.put("name", name); }
        }

        // Position 1 is the first row after the header, travel 1. In the strategies list, position
        // 3 is its third row, travel 15.
        lv.performItemClick(null, 1, 0);
        assertStarted(activity, "1");
        list(strategies).performItemClick(null, 3, 0);
        assertStarted(activity, "15");
    }

    private static void assertStarted(Activity activity, String id) {
        // getNextStartedActivity gives null when nothing was started. Joining the three values
        // lets a failure show class, tag and id together.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName() + " travel " + id,
                web.getComponent().getClassName() + " " + web.getStringExtra("tag") + " " + web.getStringExtra("id"));
    }

    @Test
    public void silkBagWithTheServerDownToastsNetFailedAndAFailedPageLoadsLater() {
        // A one-element array lets the lambda hand the list view out to the code that runs after
        // the server is back.
        ListView[] lv = new ListView[1];
        StandIn.whileServerDown(() -> {
            SilkBagActivity activity = open(SilkBagActivity.class);
            awaitToast(activity.getString(R.string.net_failed));
            lv[0] = list(activity.getSupportFragmentManager().getFragments().get(0));
            // Clearing the recorded toasts means the next awaitToast needs a new toast from the
            // footer click.
            ShadowToast.reset();
            footer(lv[0]).performClick();
            awaitToast(activity.getString(R.string.net_failed));
            // Ends the down period only when the HTTP client has no calls still running.
            await(() -> HttpClientUtil.client.dispatcher().runningCallsCount() == 0);
        });
        footer(lv[0]).performClick();
        await(() -> ids(lv[0]).equals("11,12"));
    }

    @Test
    public void recreatedScreensKeepTheirTabs() {
        StandIn.grantPermissions();
        Robolectric.buildActivity(TaskActivity.class).setup().recreate();
        SilkBagActivity activity = Robolectric.buildActivity(SilkBagActivity.class).setup().recreate().get();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so this gets the strategies tab restored after the recreate.
        ListView strategies = list(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.silk_bag_pager + ":1"));
        await(() -> ids(strategies).equals("13,14,15"));
    }

    @Test
    public void taskScreenShowsItsFragmentsEmptyList() {
        ListView lv = list(open(TaskActivity.class).getSupportFragmentManager().findFragmentById(R.id.task_content));
        // The TaskListAdapter is unwrapped from the HeaderViewListAdapter so header and footer
        // rows are not counted.
        assertEquals(0, ((TaskListAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).getCount());
    }

    @Test
    public void webPageLoadsTheTravelWhichTheServerServes() throws Exception {
        WebActivity activity = open(WebActivity.class, "tag", "travel", "id", "3");
        ViewGroup content = activity.findViewById(android.R.id.content);
        String url = server.getDomain().replace("rest/", "") + "travel/view.htm?id=3";
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) { // a 404 would throw
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains(travel("3").getString("name")) && page.contains(travel("3").getString("summary")));
        }
    }

    @Test
    public void dynamicDetailsShowTheNoteOrTheServersMessage() {
        DynamicDetailsActivity activity = open(DynamicDetailsActivity.class, "id", "5");
        ListView comments = activity.findViewById(R.id.dynamic_details_comments);
        await(() -> comments.getAdapter() != null);
        int[] ids = {R.id.dynamic_details_note, R.id.dynamic_details_author, R.id.dynamic_details_likes};
        String[] texts = {"陕历博的唐代壁画展，排队两小时也值得。", "小雁", "赞 6  评论 3"};
        for (int i = 0; i < 3; i++) assertEquals(texts[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        assertEquals(3, comments.getCount());
        assertEquals("吃货老陕：建议提前三天预约。", comments.getItemAtPosition(0));
        open(DynamicDetailsActivity.class, "id", "99");
        awaitToast("动态不存在");
    }

    @Test
    public void theOtherScreensOpen() {
        for (Class<? extends Activity> cls : List.of(UserInfoActivity.class, MessageActivity.class, MapActivity.class,
                BadgeActivity.class, DynamicActivity.class, LoginActivity.class)) {
            // Each screen passes if launching it throws nothing; nothing on it is checked.
            open(cls);
        }
    }
}
