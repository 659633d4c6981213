/*
 * Shows a single web page whose address arrives in the launching intent, inside an
 * AdvancedWebView. The activity forwards its lifecycle, result and back events to that view. It
 * also listens to the view's page events and keeps the view invisible from the start of each page
 * load until that load finishes.
 */
package com.cylelin.android.gpstracker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import im.delight.android.webview.AdvancedWebView;

public class WebBrowserActivity extends AppCompatActivity implements AdvancedWebView.Listener {

	private AdvancedWebView webView;
	private String homeUrl = "https://www.example.org/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browser);


		Intent intent = getIntent();
		// The address comes from the intent's "data" extra and replaces the field's initial value
		// before anything is loaded.
		homeUrl = intent.getStringExtra("data");


		webView = (AdvancedWebView) findViewById(R.id.webview);

		// Registers this activity as the listener, so onPageStarted, onPageFinished and the other
		// listener methods below receive this view's events.
		webView.setListener(this,this);

		webView.setGeolocationEnabled(false);

		webView.setMixedContentAllowed(true);

		webView.setCookiesEnabled(false);

		webView.setThirdPartyCookiesEnabled(false);

		// These client overrides add no behaviour: onPageFinished is empty, and onReceivedTitle
		// only calls the default.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});

		webView.addHttpHeader("X-Requested-With", "");


		webView.loadUrl(homeUrl);

	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// The web view resumes after the activity, and on pause and destroy it is told before the
		// activity's own handling.
		webView.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		webView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Forwarded so the web view receives results of activities it starts.
		webView.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed() {
		// If the web view's onBackPressed returns false, the press stops here and the activity
		// stays open. Only true lets the activity's default back handling run.
		if (!webView.onBackPressed()) {
			return;
		} 
		super.onBackPressed();
	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {
		// Hiding the view until onPageFinished keeps a partly loaded page from being shown.
		webView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onPageFinished(String url) {
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {

	}

	@Override
	public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {



	}

	@Override
	public void onExternalPageRequest(String url) {
		
	}
}
