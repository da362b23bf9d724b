/*
 * Sets the "news_title" extra as the title and loads the "pdf_url" extra in a WebView behind the
 * viewer prefix from NewsAdapter.googleDocsUrl.
 */
package com.allelia.chrdirectory.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.NewsAdapter;
import com.allelia.chrdirectory.util.BaseActivity;

/**
 * Shows the "news_title" extra as title and opens the "pdf_url" document through the docs viewer.
 */
public class NewsDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar(getIntent().getStringExtra("news_title"));
        WebView webView = findViewById(R.id.news_webview);
        // The viewer page needs JavaScript to render the document.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects inside this WebView rather than opening
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // The extra is appended as given, with no URL encoding.
        webView.loadUrl(NewsAdapter.googleDocsUrl + getIntent().getStringExtra("pdf_url"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_news_detail;
    }
}
