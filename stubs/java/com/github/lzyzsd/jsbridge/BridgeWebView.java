// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView (no registry serves it): a WebView with a
// two-way bridge between named native handlers and the page's JS handlers.
//
// JS side (BRIDGE_JS, injected in onPageFinished): window.WebViewJavascriptBridge with
// registerHandler(name, function(data, responseCallback)) and callHandler(name, data,
// function(responseData)); right after defining it, the DOM event WebViewJavascriptBridgeReady is
// dispatched on document. Native callHandler calls made before that are held and then sent in order.
// Native side: the object JsInterface is added as window.NativeBridge (JS_INTERFACE); the page calls
// NativeBridge.call(handlerName, data, callbackIdOrNull) and answers a native call with
// NativeBridge.response(callbackId, data). A test plays a page's call with
// ((BridgeWebView.JsInterface) shadowOf(wv).getJavascriptInterface(BridgeWebView.JS_INTERFACE))
//         .call("name", "data", null)
// and then runs the main looper; the handler runs there.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String JS_INTERFACE = "NativeBridge";

    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "function str(d){return d==null?'':typeof d=='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var id=null;"
            + "if(cb){id='j'+(++seq);callbacks[id]=cb;}"
            + JS_INTERFACE + ".call(name,str(data),id);},"
            + "_fromNative:function(name,data,id){var fn=handlers[name];"
            + "if(fn)fn(data,function(r){if(id)" + JS_INTERFACE + ".response(id,str(r));});},"
            + "_responseFromNative:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> held = new ArrayList<>();
    private BridgeHandler defaultHandler;
    private boolean ready;
    private int seq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ready = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
                ready = true;
                for (String js : held) {
                    evaluateJavascript(js, null);
                }
                held.clear();
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Sends data to the page's handler of this name; the callback gets the handler's response. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = null;
        if (callback != null) {
            id = "n" + (++seq);
            callbacks.put(id, callback);
        }
        String js = "WebViewJavascriptBridge._fromNative(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data) + "," + (id == null ? "null" : JSONObject.quote(id)) + ");";
        if (ready) {
            evaluateJavascript(js, null);
        } else {
            held.add(js);
        }
    }

    /** The object the page reaches as window.NativeBridge; its calls arrive off the main thread. */
    public class JsInterface {
        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                    // With no default handler set, unnamed calls are dropped here; the library's
                    // view starts with a DefaultHandler.
                    if (handler == null) return;
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(final String response) {
                            if (callbackId == null) return;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    evaluateJavascript("WebViewJavascriptBridge._responseFromNative("
                                            + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ");", null);
                                }
                            });
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = callbacks.remove(callbackId);
                    if (callback != null) callback.onCallBack(data);
                }
            });
        }
    }
}
