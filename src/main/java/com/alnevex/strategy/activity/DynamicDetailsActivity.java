/*
 * Shows one post with its like count, comment count and comment list. onCreate binds four views,
 * then asks Request for the record whose id came in the starting intent. The network callback
 * never touches views. It packs the outcome into a Message for m_handler: code 0 carries the raw
 * JSON, code 4 carries the server's msg text, and any other transport status is sent as the
 * message code itself. The handler then fills the views or shows a toast.
 */
package com.alnevex.strategy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnevex.strategy.R;
import com.alnevex.strategy.base.BaseAct;
import com.alnevex.strategy.request.HttpClientUtil;
import com.alnevex.strategy.request.Request;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class DynamicDetailsActivity extends BaseAct {
    private TextView tv_note;
    private TextView tv_author;
    private TextView tv_likes;
    private ListView lv_comments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        tv_note = findViewById(R.id.dynamic_details_note);
        tv_author = findViewById(R.id.dynamic_details_author);
        tv_likes = findViewById(R.id.dynamic_details_likes);
        lv_comments = findViewById(R.id.dynamic_details_comments);
        // When the intent has no id extra, getStringExtra returns null, and that null is passed to
        // findbyid as is.
        getdetails(getIntent().getStringExtra("id"));
    }

    private void getdetails(String id) {
        Request.getInstance().findbyid(id, new HttpClientUtil.NetClientCallback() {
            @Override
            public void execute(int status, String response, List<Cookie> cookies) {
                // Only a transport-level success is parsed. The server's own code field then picks
                // the data path (what 0) or the error path (what 4).
                if (status == HttpClientUtil.NET_SUCCESS) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    if (jsonObject.getIntValue("code") == 0) {
                        message.what = 0;
                        // The whole response string travels in the bundle, so the handler parses
                        // it a second time.
                        bundle.putString("res", response);
                    } else {
                        message.what = 4;
                        bundle.putString("res", jsonObject.getString("msg"));
                    }
                    message.setData(bundle);
                    m_handler.sendMessage(message);
                } else {
                    // The status becomes the message code directly. The handler matches it against
                    // its case labels, and a status equal to none of them does nothing.
                    m_handler.sendEmptyMessage(status);
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, and
     * every view update in this class happens here.
     */
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    JSONObject jsonObject = JSON.parseObject(msg.getData().getString("res"));
                    // Expects a weibo object holding note, user.name, likes and comments, plus a
                    // list array. A missing weibo or user object makes the chained get calls
                    // throw.
                    JSONObject weibo = jsonObject.getJSONObject("weibo");
                    tv_note.setText(weibo.getString("note"));
                    tv_author.setText(weibo.getJSONObject("user").getString("name"));
                    // With likes 3 and comments 2, the text reads "赞 3  评论 2".
                    tv_likes.setText("赞 " + weibo.getString("likes") + "  评论 " + weibo.getString("comments"));
                    JSONArray array = jsonObject.getJSONArray("list");
                    List<String> comments = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject comment = array.getJSONObject(i);
                        // Each row is the commenter's name, a full-width colon, then the text, as
                        // in "name：text".
                        comments.add(comment.getJSONObject("user").getString("name") + "：" + comment.getString("note"));
                    }
                    // Every successful reply sets a new adapter, replacing the rows shown before.
                    lv_comments.setAdapter(new ArrayAdapter<>(DynamicDetailsActivity.this, android.R.layout.simple_list_item_1, comments));
                    break;
                case 4:
                    // Code 4 shows the server's own msg text instead of a resource string.
                    showToast(msg.getData().getString("res"), false);
                    break;
                case HttpClientUtil.NET_FAILED:
                    showToast(getResources().getString(R.string.net_failed), false);
                    break;
                case HttpClientUtil.NET_TIMEOUT:
                    showToast(getResources().getString(R.string.net_timeout), false);
                    break;
            }
        }
    };
}
