/*
 * Robolectric tests of the search screen: keyword searches against server.data's venues, the saved
 * keyword tags, the type switch and paging. search types into the EditText and fires the IME
 * search action. settle then waits until the HTTP client has no running calls and runs the main
 * looper, so replies are shown before the asserts. Views are reached by their child positions in
 * xSearchView: 0 back, 1 type, 2 the text field.
 */
package com.alnevex.strategy.activity;

import static com.alnevex.strategy.StandIn.await;
import static com.alnevex.strategy.StandIn.server;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnevex.strategy.R;
import com.alnevex.strategy.StandIn;
import com.alnevex.strategy.bean.simple.MapAddressSimple;
import com.alnevex.strategy.request.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * This returns the controller so a test can take the screen through pause, stop and destroy.
     */
    private ActivityController<SearchActivity> open() {
        StandIn.grantPermissions();
        return Robolectric.buildActivity(SearchActivity.class).setup();
    }

    /** Searches by the IME action and waits for the reply. */
    private void search(SearchActivity a, String keyword) {
        EditText edit = (EditText) a.xSearchView.getChildAt(2);
        edit.setText(keyword);
        shadowOf(a).setCurrentFocus(edit); // Robolectric shadows getCurrentFocus()
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private void settle() {
        // The order matters: the looper runs only after the calls have ended, so work they handed
        // to the main thread is done too.
        await(() -> HttpClientUtil.client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> ids(SearchActivity a) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 1; i < a.mListView.getCount() - 1; i++) { // header, rows, footer
            ids.add(((MapAddressSimple) a.mListView.getItemAtPosition(i)).getId());
        }
        return ids;
    }

    private List<String> tags(SearchActivity a) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < a.mTagViewHis.getChildCount(); i++) {
            tags.add(((TextView) a.mTagViewHis.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    @Test
    public void aSearchListsTheMatchesWithTheirDistance() {
        StandIn.lastKnownLocation(34.2513, 108.9472);
        SearchActivity a = open().get();
        search(a, "无此地");
        // With no match, a.layout is visible; after a hit it must be gone.
        assertEquals(View.VISIBLE, a.layout.getVisibility());
        search(a, "大雁塔");
        assertEquals(View.GONE, a.layout.getVisibility());
        assertEquals(View.VISIBLE, a.mListView.getVisibility());
        // Venues 1 and 5 match 大雁塔, in their order in server.data.
        assertEquals(asList(1, 5), ids(a));
        // Position 1 of the full adapter is the first result after the header. Its distance uses
        // the location set above.
        View row = a.mListView.getAdapter().getView(1, null, a.mListView);
        assertEquals("3.86公里", ((TextView) row.findViewById(R.id.item_search_distance)).getText().toString());
        search(a, "无此地");
        // A search with no match replaces the old results instead of keeping them.
        assertEquals(asList(), ids(a));
    }

    @Test
    public void keywordsAreKeptOnceSavedAndSearchableByTag() {
        ActivityController<SearchActivity> controller = open();
        SearchActivity a = controller.get();
        search(a, "大雁塔");
        search(a, "雁塔区");
        search(a, "大雁塔");
        // Repeating 大雁塔 keeps one tag and moves it to the end, after 雁塔区.
        assertEquals(asList("雁塔区", "大雁塔"), tags(a));
        // The tags must outlive the destroyed screen and show in a new one.
        controller.pause().stop().destroy();
        SearchActivity again = open().get();
        assertEquals(asList("雁塔区", "大雁塔"), tags(again));
        click(again.mTagViewHis.getChildAt(1));
        // click only runs the looper, so settle is needed for the tag search's network reply.
        settle();
        assertEquals(asList(1, 5), ids(again));
    }

    @Test
    public void aScenicResultOpensItsDetailsAndAHotelNothing() {
        SearchActivity a = open().get();
        search(a, "大雁塔");
        a.mListView.performItemClick(null, 1, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ScenicDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("scenicId", -1));
        // Position 2 is venue 5, and clicking it must start nothing.
        a.mListView.performItemClick(null, 2, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eachTypeKeepsItsOwnHistory() {
        SearchActivity a = open().get();
        search(a, "大雁塔");
        View type = a.xSearchView.getChildAt(1);
        // Each click switches the type. Here two types alternate, and each shows only the keywords
        // searched under it.
        click(type);
        assertEquals(asList(), tags(a));
        search(a, "雁塔区");
        click(type);
        assertEquals(asList("大雁塔"), tags(a));
        click(type);
        assertEquals(asList("雁塔区"), tags(a));
    }

    @Test
    public void backFinishesTheScreen() {
        SearchActivity a = open().get();
        click(a.xSearchView.getChildAt(0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreAppendsTheNextPageAndANewSearchStartsOver() {
        List<Object> venues = server.data.getJSONArray("venues");
        List<Object> extra = new ArrayList<>();
        // Ten more venues named 大雁塔101 to 大雁塔110 give twelve hits, enough for a second page. They
        // are added under the lock and removed in the finally block.
        for (int id = 101; id <= 110; id++) {
            extra.add(JSON.parseObject("{id:" + id + ",catalog:2,name:'大雁塔" + id + "',address:'西安'}"));
        }
        synchronized (server.data) {
            venues.addAll(extra);
        }
        try {
            SearchActivity a = open().get();
            search(a, "大雁塔");
            List<Integer> all = asList(1, 5, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110);
            // The first reply holds ten ids, and onLoadMore appends the last two.
            assertEquals(all.subList(0, 10), ids(a));
            a.onLoadMore();
            settle();
            assertEquals(all, ids(a));
            search(a, "雁塔区");
            // A new keyword starts over, so the list holds only 1, 3 and 5.
            assertEquals(asList(1, 3, 5), ids(a));
        } finally {
            synchronized (server.data) {
                venues.removeAll(extra);
            }
        }
    }
}
