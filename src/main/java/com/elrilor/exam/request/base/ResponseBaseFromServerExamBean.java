package com.elrilor.exam.request.base;

/**
 * Exam server envelope: code "1" success, "-1" session expired, anything else an error with msg.
 */
public class ResponseBaseFromServerExamBean<T> {
    /**
     * code is a string, so compare it with equals; with no setters, only reflection-based parsing
     * such as Gson fills these fields.
     */
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
