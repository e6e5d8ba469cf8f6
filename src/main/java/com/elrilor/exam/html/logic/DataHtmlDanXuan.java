package com.elrilor.exam.html.logic;

import android.text.TextUtils;

import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsItemsBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DataHtmlDanXuan {
    protected QuestionsBean question;
    protected String tmpTitle = "<div class=\"questions\">%1$s</div>";
    protected String tmpItemNonSelect = "<li><span>%1$s</span>%2$s</li>";
    protected String tmpItemSelect = "<li><span class=\"current\">%1$s</span>%2$s</li>";

    public DataHtmlDanXuan(QuestionsBean question) {
        this.question = question;
    }

    public void build(final Subscriber<String> subscriber) {
        Observable<String> title = buildTitle();
        Observable<String> content = buildContent();
        Observable.combineLatest(title, content, new Func2<String, String, String>() {
            @Override
            public String call(String s, String s2) {
                return resultExecute(s + s2);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                subscriber.onError(throwable);
            }

            @Override
            public void onNext(String s) {
                subscriber.onNext(s);
            }
        });
    }

    protected Observable<String> buildTitle() {
        Observable<String> title = Observable.just(question).map(new Func1<QuestionsBean, String>() {
            @Override
            public String call(QuestionsBean questionsBean) {
                String t = String.format(tmpTitle, questionsBean.getQuestionContent());
                return t;
            }
        });
        return title;
    }

    protected String getUserAnswer() {
        String answer = "";
        AnswerBean userAnswer = question.getUserAnswer();
        if (userAnswer != null) {
            answer = userAnswer.getAnswer();
        }
        if (answer == null) {
            answer = "";
        }
        return answer;
    }

    protected Observable<String> buildContent() {
        Observable<String> content = Observable.just(question).filter(new Func1<QuestionsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsBean questionsBean) {
                return questionsBean.getItems() != null && questionsBean.getItems().size() > 0;
            }
        }).flatMap(new Func1<QuestionsBean, Observable<QuestionsItemsBean>>() {
            @Override
            public Observable<QuestionsItemsBean> call(QuestionsBean questionsBean) {
                return Observable.from(questionsBean.getItems());
            }
        }).flatMap(new Func1<QuestionsItemsBean, Observable<String>>() {
            @Override
            public Observable<String> call(QuestionsItemsBean questionsItemsBean) {
                return Observable.combineLatest(Observable.just(questionsItemsBean)
                        , matchSelect(getUserAnswer(), questionsItemsBean.getItemKey())
                        , new Func2<QuestionsItemsBean, Boolean, String>() {
                            @Override
                            public String call(QuestionsItemsBean questionsItemsBean, Boolean aBoolean) {
                                String result;
                                if (aBoolean) {
                                    result = String.format(tmpItemSelect
                                            , questionsItemsBean.getItemKey(), questionsItemsBean.getItemValue());
                                } else {
                                    result = String.format(tmpItemNonSelect
                                            , questionsItemsBean.getItemKey(), questionsItemsBean.getItemValue());
                                }
                                return result;
                            }
                        });
            }
        }).reduce(new Func2<String, String, String>() {
            @Override
            public String call(String s, String s2) {
                return s + s2;
            }
        }).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                return getUl() + s + "</ul>";
            }
        }).onErrorReturn(new Func1<Throwable, String>() {
            @Override
            public String call(Throwable throwable) {
                return "";
            }
        });
        return content;
    }

    protected String getUl() {
        return "<ul>";
    }

    public Observable<Boolean> matchSelect(String userAnswer, final String itemKey) {
        return Observable.just(userAnswer).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return s != null && s.length() > 0;
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                return Observable.from(s.split(""));
            }
        }).contains(itemKey);
    }

    public String resultExecute(String result) {
        if (TextUtils.isEmpty(result)) {
            result = " ";
        }
        if (result.contains("\n")) {
            result = result.replaceAll("\n", "<br>");
        }
        if (result.contains("\r")) {
            result = result.replaceAll("\r", "<br>");
        }
        if (result.contains("'")) {
            result = result.replaceAll("'", "\"");
        }
        if (result.contains("\u000B")) {
            result = result.replaceAll("\u000B", "");
        }
        if (result.contains("\u000B")) {
            result = result.replaceAll("\u000B", "");
        }
        return result;
    }
}
