/*
 * Loads a bundled demo paper from the app assets and runs it through the same parser used for
 * online responses, returning the parsed result. dataFromAsset reads the whole asset as text
 * before parsing begins.
 */
package com.elrilor.exam.library.demo;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.DataResponse;
import com.elrilor.exam.library.questions.utils.ParserQuestionsData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ParserDemoData {
    private final Context context;
   private ParserQuestionsData parserQuestionsData;

    public ParserDemoData(Context context) {
        this.context = context;
        parserQuestionsData = new ParserQuestionsData();
    }


    public DataResponse getAssetDemoData() {
        String demoData = dataFromAsset();
        DataResponse dataResponse = parserQuestionsData.parseOnlineResponse(demoData);
        return dataResponse;
    }


    /**
     * Lines are joined without separators, so line breaks in the asset are dropped. On an
     * IOException the stack trace is printed and the empty initial value is returned to the
     * parser, because data is assigned only after the whole read succeeds.
     */
    private String dataFromAsset() {
        String data = "";
        try (InputStream in = context.getAssets().open("paper_data_demo");
             BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            StringBuilder sb = new StringBuilder();

            while ((line = bufferReader.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
}
