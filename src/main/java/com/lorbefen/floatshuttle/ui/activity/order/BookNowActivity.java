/*
 * Shows the booking page from the app's own server in a WebView inside the drawer, with scripts
 * enabled and links kept in the view.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.utils.Info;

import butterknife.BindView;

/** The booking web page, in the drawer. */
public class BookNowActivity extends BaseNavigationActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, BookNowActivity.class));
    }

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client set, a followed link would open in an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The address is the API base URL with "book" appended directly, with no separator added.
        webView.loadUrl(Info.API_BASE_URL + "book");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_book_now;
    }

    @Override
    protected String getViewTitle() {
        return "Book Flights";
    }
}
