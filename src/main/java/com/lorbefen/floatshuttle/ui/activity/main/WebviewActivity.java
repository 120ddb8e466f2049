/*
 * Opens one page in a WebView under the drawer, taking both the URL and the screen title from the
 * launching intent's "url" and "title" extras.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;

import butterknife.BindView;

/** A drawer screen that shows one web page. */
public class WebviewActivity extends BaseNavigationActivity {

    public static void open(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page's scripts are allowed to run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of passing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getViewTitle() {
        // Null when the intent carries no title.
        return getIntent().getStringExtra("title");
    }
}
