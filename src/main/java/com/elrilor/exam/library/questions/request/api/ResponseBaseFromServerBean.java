/*
 * Generic envelope holder, where T is the payload type, for example PaperBean in DataResponse.
 * Nothing here checks suc, so data is returned as parsed whatever suc says.
 */
package com.elrilor.exam.library.questions.request.api;

/**
 * The study server's envelope: {"suc":true|false,"msg":..,"data":..}.
 */
public class ResponseBaseFromServerBean<T> {
    private boolean suc;
    private String msg;
    private T data;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
