/*
 * Presents one exam question in a WebView and keeps the user's answer on the source's current
 * child question. display asks the factory singleton for a builder that fits the current question
 * and builds it. The navigation calls only redraw, so the source must already point at the target
 * question. The select methods store an answer on the current child question and then call record,
 * which posts it on the default EventBus. questionDone creates an empty answer where none exists
 * and marks the answer as submitted locally.
 */
package com.elrilor.exam.library.questions.control;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.library.bean.AnswerUserTiankongBeanExam;
import com.elrilor.exam.library.bean.eventbus.RecordUserAnswerBus;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerUserTiankongBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.htmlbuild.QuestionHtmlBase;
import com.elrilor.exam.library.questions.htmlbuild.QuestionHtmlFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class QuestionsPresentChild {

    protected WebView wv;
    protected Context context;
    /**
     * Read at call time by every answer method and by record, with no null check, so it must be
     * set before any of them run.
     */
    protected QuestionsSource source;
    protected QuestionsFragment fragment;

    public void setFragment(QuestionsFragment fragment) {
        this.fragment = fragment;
    }
    public QuestionsFragment getFragment(){return fragment;}

    /**
     * questionSingleSelect calls this without a null check, so it must be set before any
     * single-choice answer is stored, including the empty one that questionDone creates.
     */
    protected OnSingleSelectListener onSingleSelectListener;

    public void setOnSingleSelectListener(OnSingleSelectListener onSingleSelectListener) {
        this.onSingleSelectListener = onSingleSelectListener;
    }

    public interface OnSingleSelectListener {
        void select(String answer);
    }

    @Inject
    public QuestionsPresentChild(WebView wv, Context context) {
        this.wv = wv;
        this.context = context;
    }

    public QuestionsSource getSource() {
        return source;
    }

    public void setSource(QuestionsSource source) {
        this.source = source;
    }

    public Context getContext() {
        return context;
    }

    public void show() {
        display();
    }

    public void display() {

        // The page is built from currentQuestion, while every answer method here works on
        // currentChildQuestion.
        QuestionsBean questionsBean = source.currentQuestion();
        QuestionHtmlFactory factory = QuestionHtmlFactory.getInstance();

        QuestionHtmlBase action = factory.type(wv, questionsBean, this);
        action.build();
    }


    /**
     * Like previousQuestion and jump, this only redraws; jump ignores its index.
     */
    public void nextQuestion() {
        display();
    }

    public void previousQuestion() {
        display();
    }

    public void jump(int index) {
        display();
    }

    public void questionDone() {

        // When no answer exists yet, every branch except the lianxian one and the default goes
        // through a select method, so it also posts a record; those two only store the answer and
        // mark it.
        int internaltypeid = source.currentChildQuestion().getInternalTypeId();

        switch (internaltypeid) {
            case QuestionType.danxuan:
            case QuestionType.panduan:
                questionSingleDone();
                break;
            case QuestionType.tiankong:
                //fill blank
                questionTiankongDone();
                break;
            case QuestionType.duoxuan:
                questionMultipleDone();
                break;
            case QuestionType.lianxian:
                //connection
                questionLianxianDone();
                break;
            case QuestionType.wenda:
                questionQADone();
                break;
            default:
                unknownQuestionDone();
        }
    }

    /**
     * Unknown types get the lianxian handling: an empty answer is created if needed and marked,
     * without a record.
     */
    protected void unknownQuestionDone() {

        questionLianxianDone();

    }

    protected void questionLianxianDone() {
        QuestionsBean questionsBean = source.currentChildQuestion();

        AnswerBean answerBean = questionsBean.getUserAnswer();
        if (answerBean == null) {
            answerBean = new AnswerBean("");
        }
        answerBean.setSubmitToLocal(true);
        questionsBean.setUserAnswer(answerBean);
    }


    protected void questionTiankongDone() {
        QuestionsBean questionsBean =  source.currentChildQuestion();

        AnswerBean answerBean = questionsBean.getUserAnswer();
        // A missing answer is stored as an empty one first, so it can be marked.
        if (answerBean == null) {
            answerBean = questionTiankongSelect(new AnswerBean(""));
        }
        // Null here means questionTiankongSelect caught an exception, for example from record, so
        // nothing is marked.
        if (answerBean != null) {
            answerBean.setSubmitToLocal(true);
        }
    }


    protected void questionQADone() {
        AnswerBean answerBean = source.currentChildQuestion().getUserAnswer();
        if (answerBean == null) {
            answerBean = questionQASelect(new AnswerBean(""));
        }
        if (answerBean != null) {
            answerBean.setSubmitToLocal(true);
        }
    }

    /**
     * The bean is stored before recording because record reads the answer back from the question.
     * Any exception is printed and the method returns null, but a bean that was already stored
     * stays stored.
     */
    public AnswerBean questionTiankongSelect(AnswerBean answerBean) {
        try {
            QuestionsBean questionsBean = source.currentChildQuestion();
            questionsBean.setUserAnswer(answerBean);

            record();
        } catch (Exception ex) {
            ex.printStackTrace();
            answerBean = null;
        }
        return answerBean;
    }

    /**
     * Merges one blank's new answer into the stored list of blanks. answerBean's answer must be a
     * JSON array of AnswerUserTiankongBean and tempAnswer one AnswerUserTiankongBeanExam object.
     * Stored blanks num 1 "a" and num 2 "b", with temp num 2 "c", become num 1 "a" and num 2 "c",
     * and that list is written back as JSON and recorded.
     */
    public void questionTiankongSelectExam(AnswerBean answerBean, String tempAnswer) {

        final String json = answerBean.getAnswer();

        Gson gson = new Gson();
        Observable<AnswerUserTiankongBean> answerUserTiankong = Observable.just(json)
                .map(new Func1<String, List<AnswerUserTiankongBean>>() {
                    @Override
                    public List<AnswerUserTiankongBean> call(String s) {
                        List<AnswerUserTiankongBean> answerUserTiankongBeen = gson.fromJson(s, new TypeToken<List<AnswerUserTiankongBean>>() {
                        }.getType());
                        return answerUserTiankongBeen;
                    }
                }).flatMap(new Func1<List<AnswerUserTiankongBean>, Observable<AnswerUserTiankongBean>>() {
                    @Override
                    public Observable<AnswerUserTiankongBean> call(List<AnswerUserTiankongBean> answerUserTiankongBeen) {
                        return Observable.from(answerUserTiankongBeen);
                    }
                }).map(new Func1<AnswerUserTiankongBean, AnswerUserTiankongBean>() {
                    @Override
                    public AnswerUserTiankongBean call(AnswerUserTiankongBean answerUserTiankongBean) {
                        return answerUserTiankongBean;
                    }
                });

        Observable<AnswerUserTiankongBeanExam> answerUserTiankongExam = Observable.just(tempAnswer)
                .map(new Func1<String, AnswerUserTiankongBeanExam>() {
                    @Override
                    public AnswerUserTiankongBeanExam call(String s) {
                        AnswerUserTiankongBeanExam answerUserTiankongBeanExam = gson.fromJson(s, AnswerUserTiankongBeanExam.class);

                        return answerUserTiankongBeanExam;
                    }
                });


        final List<AnswerUserTiankongBean> save = new ArrayList<>();
        // Both sources are synchronous and the temp source is subscribed first, so its single
        // value is already the latest when each stored blank arrives; each blank is combined once
        // with that same temp answer.
        Observable.combineLatest(answerUserTiankongExam, answerUserTiankong, new Func2<AnswerUserTiankongBeanExam, AnswerUserTiankongBean, AnswerUserTiankongBean>() {
            @Override
            public AnswerUserTiankongBean call(AnswerUserTiankongBeanExam tempAnswerUserTiankongBean, AnswerUserTiankongBean answerUserTiankongBean) {

                // Both nums are turned into strings before the compare, so it works whatever type
                // getNum returns, and two null nums count as equal.
                if (("" + tempAnswerUserTiankongBean.getNum()).equals("" + answerUserTiankongBean.getNum())) {
                    answerUserTiankongBean.setAnswer(tempAnswerUserTiankongBean.getAnswer());
                }
                // Every blank is collected, matched or not, so save holds the full list in its
                // original order.
                save.add(answerUserTiankongBean);
                return answerUserTiankongBean;

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AnswerUserTiankongBean>() {
            @Override
            public void onCompleted() {

                // Uses the child question that is current when the merge finishes and writes into
                // the caller's answerBean object.
                QuestionsBean questionsBean = source.currentChildQuestion();
                answerBean.setAnswer(gson.toJson(save));
                questionsBean.setUserAnswer(answerBean);

                record();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AnswerUserTiankongBean answerUserTiankongBean) {

            }
        });


    }

    /**
     * A null bean is not stored, but record still runs and posts the answer the question already
     * holds. If the question has no answer, record throws and null is returned.
     */
    public AnswerBean questionLianxianSelect(AnswerBean answerBean) {
        try {
            if (answerBean != null) {
                QuestionsBean questionsBean = source.currentChildQuestion();
                questionsBean.setUserAnswer(answerBean);
            }

            record();

        } catch (Exception ex) {
            ex.printStackTrace();
            answerBean = null;
        }
        return answerBean;
    }

    protected void questionMultipleDone() {
        AnswerBean answerBean = source.currentChildQuestion().getUserAnswer();

        if (answerBean == null) {
            // An add of nothing makes multipleSelectLogic return "", so an empty answer is stored
            // and recorded before it is marked.
            String json = "{\"add\":\"\"}";
            answerBean = questionMultipleSelect(json);
        }
        if (answerBean != null) {
            answerBean.setSubmitToLocal(true);
        }
    }

    public void questionSingleDone() {
        AnswerBean answerBean = source.currentChildQuestion().getUserAnswer();
        if (answerBean == null) {
            String json = "{\"select\":\"\"}";
            answerBean = questionSingleSelect(json);
        }
        if (answerBean != null) {
            answerBean.setSubmitToLocal(true);
        }
    }

    /**
     * json must have a select key, or getString throws and null is returned with nothing changed.
     * An existing bean is updated in place. Only JSONException is caught, so an error from the
     * listener or from record reaches the caller.
     */
    public AnswerBean questionSingleSelect(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String select = jsonObject.getString("select");

            QuestionsBean questionsBean = source.currentChildQuestion();
            AnswerBean answerBean = questionsBean.getUserAnswer();
            if (answerBean == null) {
                answerBean = new AnswerBean(select);
                questionsBean.setUserAnswer(answerBean);
            } else {
                answerBean.setAnswer(select);
            }

            onSingleSelectListener.select(select);
            record();

            return answerBean;
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * An existing bean supplies the selection the change is applied to. A null result from
     * multipleSelectLogic is stored as the answer.
     */
    public AnswerBean questionMultipleSelect(String json) {
        QuestionsBean questionsBean = source.currentChildQuestion();
        AnswerBean answerBean = questionsBean.getUserAnswer();
        String selected;
        if (answerBean == null) {
            selected = multipleSelectLogic(json, null);
            answerBean = new AnswerBean(selected);
            questionsBean.setUserAnswer(answerBean);
        } else {
            selected = multipleSelectLogic(json, answerBean.getAnswer());
            answerBean.setAnswer(selected);
        }

        record();

        return answerBean;
    }

    /**
     * The current child question must already hold an answer and source.paper must have homework
     * info, or this throws; the select methods therefore store the answer first. The seat number
     * is sent plus one.
     */
    protected void record() {

        RecordUserAnswerBus recordUserAnswerBus = new RecordUserAnswerBus(
                16,
                source.paper.getPaperCode(),
                source.paper.getHomeworkInfo().getSeatNo() + 1,
                source.paper.getHomeworkInfo().getId(),
                source.currentChildQuestion().getId(),
                source.currentChildQuestion().getUserAnswer().getAnswer()

        );
        EventBus.getDefault().post(recordUserAnswerBus);
    }

    /**
     * Applies one add or del step to the current selection and returns it with its characters
     * sorted. For "AC", {"add":"B"} gives "ACB", which sorts to "ABC"; on "ABC", {"del":"B"}
     * removes every "B" and gives "AC". A null or empty select gives the added text alone, or ""
     * for del. json with neither key, or that cannot be parsed, returns null.
     */
    protected String multipleSelectLogic(String json, String select) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String newSelect = null;
            if (jsonObject.has("add")) {
                newSelect = jsonObject.getString("add");
                if (!TextUtils.isEmpty(select)) {
                    newSelect = select + newSelect;
                }

            } else {
                String deleteSelect = jsonObject.getString("del");
                if (TextUtils.isEmpty(select)) {
                    newSelect = "";
                } else {
                    newSelect = select.replace(deleteSelect, "");
                }
            }


            // split("") yields single characters that are sorted as strings. The chain has no
            // scheduler, so b is complete before it is read below. Duplicates are kept: adding "A"
            // to "A" gives "AA".
            if (!TextUtils.isEmpty(newSelect)) {
                final StringBuilder b = new StringBuilder();
                Observable.just(newSelect)
                        .map(new Func1<String, String[]>() {
                            @Override
                            public String[] call(String s) {
                                String[] arr = s.split("");
                                Arrays.sort(arr);
                                return arr;
                            }
                        }).flatMap(new Func1<String[], Observable<String>>() {
                    @Override
                    public Observable<String> call(String[] strings) {
                        return Observable.from(strings);
                    }
                }).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        b.append(s);
                    }
                });

                newSelect = b.toString();
            }
            return newSelect;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public AnswerBean questionQASelect(AnswerBean answerBean) {

        try {
            QuestionsBean questionsBean = source.currentChildQuestion();
            questionsBean.setUserAnswer(answerBean);

            record();

        } catch (Exception ex) {
            ex.printStackTrace();
            answerBean = null;
        }
        return answerBean;

    }

    /**
     * Always returns null. The answer is updated later, on the main thread. A select field that
     * is missing or unparsable stores "".
     */
    public AnswerBean questionQASelectExam(final AnswerBean answerBean, String tempAnswer) {
        Observable.just(tempAnswer).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                String temp = "";
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    temp = jsonObject.getString("select");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return temp;
            }
        }).map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                // The child question is looked up when this step runs, not when
                // questionQASelectExam was called.
                QuestionsBean questionsBean = source.currentChildQuestion();
                answerBean.setAnswer(s);
                questionsBean.setUserAnswer(answerBean);
                return null;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                record();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
        return null;
    }

}
