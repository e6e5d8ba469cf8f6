/*
 * Turns a JSON response string into a DataResponse, reusing one Gson instance across calls.
 */
package com.elrilor.exam.library.questions.utils;

import com.google.gson.Gson;
import com.elrilor.exam.library.questions.bean.DataResponse;

public class ParserQuestionsData {
    private Gson gson;

    public ParserQuestionsData() {
        this.gson = new Gson();
    }

    public DataResponse parseOnlineResponse(String result) {
        return gson.fromJson(result, DataResponse.class);
    }
}
