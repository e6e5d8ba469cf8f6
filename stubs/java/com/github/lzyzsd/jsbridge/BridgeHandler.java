// Stand-in for com.github.lzyzsd.jsbridge (no registry serves it): a native handler the page can call by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
