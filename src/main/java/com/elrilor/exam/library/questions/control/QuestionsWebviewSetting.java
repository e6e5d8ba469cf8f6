/*
 * Prepares an injected WebView for the exam pages. It enables JavaScript and DOM storage, installs
 * the JS bridge default handler, consumes long presses and loads one of two bundled HTML pages.
 * init() and initParent() run the same setup and differ only in the page loaded; each protected
 * step can be overridden.
 */
package com.elrilor.exam.library.questions.control;

import android.support.annotation.MainThread;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import javax.inject.Inject;

public class QuestionsWebviewSetting {
    protected final WebView wv;
    /**
     * Captured once in the constructor from the same WebView, so initSetting changes the settings
     * of wv.
     */
    protected final WebSettings settings;


    @Inject
    public QuestionsWebviewSetting(WebView wv) {
        this.wv = wv;
        this.settings = wv.getSettings();
    }

    @MainThread
    public void init() {
        initSetting();
        initWV();
        loadFile();
    }

    public void initParent() {
        initSetting();
        initWV();
        loadParentFile();

    }


    protected void loadFile() {
        wv.loadUrl("file:///android_asset/exam/index.html");
    }

    protected void loadParentFile() {
        wv.loadUrl("file:///android_asset/exam/index_parent.html");
    }

    protected void initWV() {
        ((BridgeWebView) wv).setDefaultHandler(new DefaultHandler());
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
        });
    }

    protected void initSetting() {
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        // No application cache is kept for the loaded pages.
        settings.setAppCacheEnabled(false);

        settings.setDomStorageEnabled(true);
    }
}
