// Stand-in for com.github.lzyzsd.jsbridge (no registry serves it): takes page calls no named handler
// takes, and answers them with an empty string.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // Answers an empty string and calls a null function, where the library's class answers a
        // fixed text and skips a null function.
        function.onCallBack("");
    }
}
