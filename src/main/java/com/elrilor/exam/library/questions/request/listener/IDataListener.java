/*
 * Callback for a data request: result, failure message, or empty outcome.
 */
package com.elrilor.exam.library.questions.request.listener;

public interface IDataListener<T> {

    void success(T data);

    void failure(String message);

    void empty();
}
