package com.elrilor.exam.library.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.elrilor.exam.Await;
import com.elrilor.exam.library.demo.ParserDemoData;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.utils.PaperUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    /** The demo paper as HomeworkOnlineFragment hands it over: homework attached, empty answers seeded. */
    static PaperBean paper() {
        PaperBean paper = new ParserDemoData(RuntimeEnvironment.getApplication()).getAssetDemoData().getData();
        HomeworkInfoBean info = new HomeworkInfoBean();
        info.setId(301);
        info.setBatchCoursesId(353);
        info.setAllowTimes(3);
        paper.setHomeworkInfo(info);
        new PaperUtil().paperAddAnswer(paper, null, null, a -> { }, p -> { });
        return paper;
    }

    private static String answer(int index) {
        QuestionsBean q = QuestionsSource.indexQuestions.get(index).getQuestion();
        return q.getUserAnswer().getAnswer();
    }

    @Test
    public void tapsOnTheChildPageStoreTheAnswers() throws Exception {
        QuestionsSource.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class).putExtra("paper", paper());
        QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        Await.until(() -> QuestionsSource.indexQuestions.size() == 9);
        Await.idle(100);
        WebView wv = (WebView) a.questionsFragment.getWv();
        BridgeWebView.JsInterface page = (BridgeWebView.JsInterface) shadowOf(wv).getJavascriptInterface(BridgeWebView.JS_INTERFACE);

        page.call("java_action_single_click", "{\"select\":\"B\"}", null);
        // a single choice moves on by itself
        Await.until(() -> QuestionsSource.index == 1);
        assertEquals("B", answer(0));

        page.call("java_action_multiple_click", "{\"add\":\"D\"}", null);
        page.call("java_action_multiple_click", "{\"add\":\"A\"}", null);
        page.call("java_action_multiple_click", "{\"add\":\"B\"}", null);
        page.call("java_action_multiple_click", "{\"del\":\"D\"}", null);
        Await.until(() -> "AB".equals(answer(1)));
    }
}
