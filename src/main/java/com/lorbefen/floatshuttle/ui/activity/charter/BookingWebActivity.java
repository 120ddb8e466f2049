/*
 * Shows a titled web page inside the app: the URL and title arrive as intent extras, JavaScript is
 * enabled, and every link the page follows loads in the same WebView. A loading indicator is shown
 * for each load and dismissed when the page finishes.
 */
package com.lorbefen.floatshuttle.ui.activity.charter;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;

public class BookingWebActivity extends AppBaseActivity {

	/**
	 * Replaced in onCreate by the url extra.
	 */
	public String mUrl = "";
	@BindView(R.id.textTitle)
	TextView textTitle;

	@BindView(R.id.webView)
	WebView webView;

	public static void open(Context context, String url, String title) {
		Intent intent = new Intent(context, BookingWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = getIntent().getStringExtra("title");
		textTitle.setText(title);
		mUrl = getIntent().getStringExtra("url");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webview, String url) {
				showLoading();
				webview.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissLoading();
			}
		});
		showLoading();
		webView.loadUrl(mUrl);
	}

	@OnClick(R.id.btnBack)
	void actionBack() {
		finish();
	}

	@Override
	protected int getRootLayoutResID() {
		return R.layout.activity_booking_web;
	}
}
