/*
 * Callbacks for network changes: Wi-Fi, mobile, disconnected and connected.
 */
package com.elrilor.exam.library.questions.request.listener;

public interface INetListener {

    void wifi();

    void mobile();

    void disConnected();

    void connected();
}
