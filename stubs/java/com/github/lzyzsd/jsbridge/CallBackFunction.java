// Stand-in for com.github.lzyzsd.jsbridge (no registry serves it): carries a response across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
