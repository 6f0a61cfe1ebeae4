/*
 * Shows a full-screen WebView whose page address is built from the intent's tag and id extras.
 */
package com.alnevex.strategy.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevex.strategy.base.BaseAct;
import com.alnevex.strategy.request.Request;

public class WebActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String tag = getIntent().getStringExtra("tag");
        String id = getIntent().getStringExtra("id");
        // Every rest/ in Request.DOMAIN is removed before tag and id are appended. For example,
        // DOMAIN X/rest/ with tag t and id 5 gives X/t/view.htm?id=5.
        webView.loadUrl(Request.DOMAIN.replace("rest/", "") + tag + "/view.htm?id=" + id);
    }
}
