/*
 * Builds the HTML fragments a question page is made of: option rows for choice items, numbered
 * per-blank answer rows, a free-text answer box, left/right pairing rows, correct-answer listings,
 * score lines and right/wrong status badges. Each builder reads a QuestionsBean or a JSON answer
 * string, which is parsed with Gson into answer beans. Most builders run an RxJava 1 chain that
 * has no scheduler, so the chain completes on the calling thread and appends into a local
 * StringBuilder before the method reads it. Almost every result then goes through resultExecute,
 * which turns empty text into a space and rewrites line breaks and single quotes. Localized labels
 * come from the Context's string resources, and the only shared state is the template fields and
 * that Context.
 */
package com.elrilor.exam.library.questions.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerLianxianBean;
import com.elrilor.exam.library.questions.bean.AnswerQuestionTiankongBean;
import com.elrilor.exam.library.questions.bean.AnswerUserTiankongBean;
import com.elrilor.exam.library.questions.bean.LianxianBean;
import com.elrilor.exam.library.questions.bean.QuestionAnswerReViewBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsItemsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Only the constructor assigns a field; the template strings are never reassigned, so one instance
 * can build fragments for several questions in turn.
 */
public class QuestionHtmlContentBuilder {
    /**
     * The image path fills src and the label follows the image; rightStatusTiankongSubject and
     * rightLianxian format with this field, while rightStatusDanxuan declares a local copy of the
     * same pattern.
     */
    String right_status_template = "<img src=\"%1$s\" />%2$s";
    private String dl_start = "<dl>";
    private String dl_end = "</dl>";
    /**
     * These image tags replace the item key inside the dt of the Selected Right and Selected Wrong
     * templates below.
     */
    private String items_right_tag = "<img src=\"images/btn_c_right.png\" width=\"26\" height=\"26\"/>";
    private String items_wrong_tag = "<img src=\"images/btn_c_wrong.png\" width=\"26\" height=\"26\"/>";
    /**
     * In the two-argument item templates, %1$s is the item key shown in the dt and %2$s is the
     * item value in the dd; only the dt class (and the dd class for tiankong) tells the variants
     * apart.
     */
    private String itemsDanxuanNormalTemplate = dl_start + "<dt class=\"d\">%1$s</dt><dd>%2$s</dd>" + dl_end;
    private String itemsDuoxuanNormalTemplate = dl_start + "<dt class=\"d_duoxuan\">%1$s</dt><dd>%2$s</dd>" + dl_end;
    /**
     * itemsTiankong fills this with a blank number and its content; itemsLianxian also fills it
     * with a row number and a second format string, which it formats again afterwards.
     */
    private String itemsTiankongNormalTemplate = dl_start + "<dt class=\"dtiankong\">%1$s</dt><dd class=\"tiankong\">%2$s</dd>" + dl_end;
    private String itemsQANormalTemplate = dl_start + "<dd>%1$s</dd>" + dl_end;
    private String itemsDanxuanSelectedTemplate = dl_start + "<dt class=\"s\">%1$s</dt><dd>%2$s</dd>" + dl_end;
    private String itemsDuoxuanSelectedTemplate = dl_start + "<dt class=\"s_duoxuan\">%1$s</dt><dd>%2$s</dd>" + dl_end;
    /**
     * This template and the next take only the item value, because the image tag occupies the dt
     * where the key letter would otherwise go.
     */
    private String itemsDanxuanSelectedRightTemplate = dl_start + "<dt>" + items_right_tag + "</dt><dd>%1$s</dd>" + dl_end;
    private String itemsDanxuanSelectedWrongTemplate = dl_start + "<dt>" + items_wrong_tag + "</dt><dd>%1$s</dd>" + dl_end;
    /**
     * Wraps one line of header text, such as an answer label, the score line or the teacher
     * remark.
     */
    private String tiankongQAInputSectionLine = "<div class=\"subjectsectionline\">%1$s</div>";
    private String itemsQABorder = dl_start + "<dd class=\"qa\">%1$s</dd>" + dl_end;
    /**
     * One row with the numbered left entry in the first span and the lettered right entry in the
     * second.
     */
    private String lianxianItemTemp = "<div class=\"box-lianxian\"><div class=\"box-lianxian-zy\"><span>%1$s</span></div><div class=\"box-lianxian-zy\"><span>%2$s</span></div></div>";
    /**
     * Used only to resolve string resources for labels.
     */
    private Context context;

    /**
     * The Context must be non-null before any builder that reads a label is called.
     */
    public QuestionHtmlContentBuilder(Context context) {
        this.context = context;
    }

    /**
     * Emits one normal-template row per non-null item in list order. A null or empty item list
     * makes the first filter drop the list, so nothing is appended and resultExecute returns a
     * single space.
     */
    public String itemsDanxuan(final QuestionsBean q) {
        List<QuestionsItemsBean> data = q.getItems();
        final StringBuilder result = new StringBuilder();
        Observable.just(data).filter(new Func1<List<QuestionsItemsBean>, Boolean>() {
            @Override
            public Boolean call(List<QuestionsItemsBean> items) {
                return null != items && items.size() > 0;
            }
        }).flatMap(new Func1<List<QuestionsItemsBean>, Observable<QuestionsItemsBean>>() {
            @Override
            public Observable<QuestionsItemsBean> call(List<QuestionsItemsBean> items) {
                return Observable.from(items);
            }
        }).filter(new Func1<QuestionsItemsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsItemsBean itemBean) {
                return null != itemBean;
            }
        }).subscribe(new Subscriber<QuestionsItemsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(QuestionsItemsBean itemBean) {
                String itemKey = itemBean.getItemKey();
                String itemValue = itemBean.getItemValue();
                // Key and value go into the template as is, without escaping, so markup inside an
                // item value is rendered.
                result.append(String.format(itemsDanxuanNormalTemplate, itemKey, itemValue));
            }
        });
        return resultExecute(result.toString());
    }

    /**
     * Follows the same path as itemsDanxuan, but every row uses the d_duoxuan class.
     */
    public String itemsDuoxuan(final QuestionsBean q) {
        List<QuestionsItemsBean> data = q.getItems();
        final StringBuilder result = new StringBuilder();
        Observable.just(data).filter(new Func1<List<QuestionsItemsBean>, Boolean>() {
            @Override
            public Boolean call(List<QuestionsItemsBean> items) {
                return null != items && items.size() > 0;
            }
        }).flatMap(new Func1<List<QuestionsItemsBean>, Observable<QuestionsItemsBean>>() {
            @Override
            public Observable<QuestionsItemsBean> call(List<QuestionsItemsBean> items) {
                return Observable.from(items);
            }
        }).filter(new Func1<QuestionsItemsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsItemsBean itemBean) {
                return null != itemBean;
            }
        }).subscribe(new Subscriber<QuestionsItemsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(QuestionsItemsBean itemBean) {
                String itemKey = itemBean.getItemKey();
                String itemValue = itemBean.getItemValue();
                result.append(String.format(itemsDuoxuanNormalTemplate, itemKey, itemValue));
            }
        });
        return resultExecute(result.toString());
    }

    /**
     * Marks the items the user picked while every other item keeps the normal template. The
     * question must carry a non-null user answer bean; a null answer string inside it is treated
     * as empty, so no item is marked.
     */
    public String itemsDanxuanContinue(final QuestionsBean q) {
        List<QuestionsItemsBean> data = q.getItems();
        final AnswerBean userAnswer = q.getUserAnswer();
        final StringBuilder result = new StringBuilder();
        final String userAnswerText = (null == userAnswer.getAnswer()) ? "" : userAnswer.getAnswer();
        Observable.just(data).filter(new Func1<List<QuestionsItemsBean>, Boolean>() {
            @Override
            public Boolean call(List<QuestionsItemsBean> items) {
                return null != items && items.size() > 0;
            }
        }).flatMap(new Func1<List<QuestionsItemsBean>, Observable<QuestionsItemsBean>>() {
            @Override
            public Observable<QuestionsItemsBean> call(List<QuestionsItemsBean> items) {
                return Observable.from(items);
            }
        }).filter(new Func1<QuestionsItemsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsItemsBean itemBean) {
                return null != itemBean;
            }
        }).subscribe(new Subscriber<QuestionsItemsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(QuestionsItemsBean itemBean) {
                String itemKey = itemBean.getItemKey();
                String itemValue = itemBean.getItemValue();
                // A substring test on the raw answer text: with the user answer "AC", items A and
                // C get the selected template and item B gets the normal one.
                if (userAnswerText.contains(itemKey)) {
                    result.append(String.format(itemsDanxuanSelectedTemplate, itemKey, itemValue));

                } else {
                    result.append(String.format(itemsDanxuanNormalTemplate, itemKey, itemValue));
                }
            }
        });
        return resultExecute(result.toString());
    }


    /**
     * Same marking as itemsDanxuanContinue, using the duoxuan normal and selected templates.
     */
    public String itemsDuoxuanContinue(final QuestionsBean q) {
        List<QuestionsItemsBean> data = q.getItems();
        final AnswerBean userAnswer = q.getUserAnswer();
        final StringBuilder result = new StringBuilder();
        final String userAnswerText = (null == userAnswer.getAnswer()) ? "" : userAnswer.getAnswer();
        Observable.just(data).filter(new Func1<List<QuestionsItemsBean>, Boolean>() {
            @Override
            public Boolean call(List<QuestionsItemsBean> items) {
                return null != items && items.size() > 0;
            }
        }).flatMap(new Func1<List<QuestionsItemsBean>, Observable<QuestionsItemsBean>>() {
            @Override
            public Observable<QuestionsItemsBean> call(List<QuestionsItemsBean> items) {
                return Observable.from(items);
            }
        }).filter(new Func1<QuestionsItemsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsItemsBean itemBean) {
                return null != itemBean;
            }
        }).subscribe(new Subscriber<QuestionsItemsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(QuestionsItemsBean itemBean) {
                String itemKey = itemBean.getItemKey();
                String itemValue = itemBean.getItemValue();
                if (userAnswerText.contains(itemKey)) {
                    result.append(String.format(itemsDuoxuanSelectedTemplate, itemKey, itemValue));

                } else {
                    result.append(String.format(itemsDuoxuanNormalTemplate, itemKey, itemValue));
                }
            }
        });
        return resultExecute(result.toString());
    }

    /**
     * Shows the graded state. Each picked item gets the right or wrong image depending on whether
     * the question answer contains its key, and unpicked items stay normal. Needs a non-null user
     * answer bean and a non-null question answer.
     */
    public String itemsDanxuanDone(final QuestionsBean q) {
        List<QuestionsItemsBean> data = q.getItems();
        final AnswerBean userAnswer = q.getUserAnswer();
        final StringBuilder result = new StringBuilder();
        final String userAnswerText = (null == userAnswer.getAnswer()) ? "" : userAnswer.getAnswer();
        final String questionAnswer = q.getQuestionAnswer();
        Observable.just(data).filter(new Func1<List<QuestionsItemsBean>, Boolean>() {
            @Override
            public Boolean call(List<QuestionsItemsBean> items) {
                return null != items && items.size() > 0;
            }
        }).flatMap(new Func1<List<QuestionsItemsBean>, Observable<QuestionsItemsBean>>() {
            @Override
            public Observable<QuestionsItemsBean> call(List<QuestionsItemsBean> items) {
                return Observable.from(items);
            }
        }).filter(new Func1<QuestionsItemsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsItemsBean itemBean) {
                return null != itemBean;
            }
        }).subscribe(new Subscriber<QuestionsItemsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(QuestionsItemsBean itemBean) {
                String itemKey = itemBean.getItemKey();
                String itemValue = itemBean.getItemValue();
                // Example: question answer "B", user answer "AB". Item A is picked but not
                // correct, so it gets the wrong image. Item B gets the right image. Items C and D
                // get the normal row with their keys.
                if (userAnswerText.contains(itemKey)) {
                    if (questionAnswer.contains(itemKey)) {
                        result.append(String.format(itemsDanxuanSelectedRightTemplate, itemValue));
                    } else {
                        result.append(String.format(itemsDanxuanSelectedWrongTemplate, itemValue));
                    }

                } else {
                    // An unpicked correct item gets no mark here, so the correct answer is not
                    // revealed in this list.
                    result.append(String.format(itemsDanxuanNormalTemplate, itemKey, itemValue));
                }
            }
        });
        return resultExecute(result.toString());
    }


    /**
     * Grades like itemsDanxuanDone and shares its single-argument right and wrong templates for
     * picked items, but unpicked items use the duoxuan normal template.
     */
    public String itemsDuoxuanDone(final QuestionsBean q) {
        List<QuestionsItemsBean> data = q.getItems();
        final AnswerBean userAnswer = q.getUserAnswer();
        final StringBuilder result = new StringBuilder();
        final String userAnswerText = (null == userAnswer.getAnswer()) ? "" : userAnswer.getAnswer();
        final String questionAnswer = q.getQuestionAnswer();
        Observable.just(data).filter(new Func1<List<QuestionsItemsBean>, Boolean>() {
            @Override
            public Boolean call(List<QuestionsItemsBean> items) {
                return null != items && items.size() > 0;
            }
        }).flatMap(new Func1<List<QuestionsItemsBean>, Observable<QuestionsItemsBean>>() {
            @Override
            public Observable<QuestionsItemsBean> call(List<QuestionsItemsBean> items) {
                return Observable.from(items);
            }
        }).filter(new Func1<QuestionsItemsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsItemsBean itemBean) {
                return null != itemBean;
            }
        }).subscribe(new Subscriber<QuestionsItemsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(QuestionsItemsBean itemBean) {
                String itemKey = itemBean.getItemKey();
                String itemValue = itemBean.getItemValue();
                if (userAnswerText.contains(itemKey)) {
                    if (questionAnswer.contains(itemKey)) {
                        result.append(String.format(itemsDanxuanSelectedRightTemplate, itemValue));
                    } else {
                        result.append(String.format(itemsDanxuanSelectedWrongTemplate, itemValue));
                    }

                } else {
                    result.append(String.format(itemsDuoxuanNormalTemplate, itemKey, itemValue));
                }
            }
        });
        return resultExecute(result.toString());
    }


    /**
     * Builds one row per blank. The number of blanks comes from the question answer JSON array,
     * and each row shows the user's text for that blank or a placeholder. A header label goes
     * before the rows, and once the answer is submitted the score line goes before that label.
     */
    public String itemsTiankong(final QuestionsBean q) {
        final String questionAnswer = q.getQuestionAnswer();
        final StringBuilder result = new StringBuilder();
        final AnswerBean userAnswer = q.getUserAnswer();
        Observable.just(questionAnswer).map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                // The count comes from the length of the JSON array in the question answer.
                // Malformed JSON is printed and counts as zero blanks.
                int count = 0;
                try {
                    JSONArray jsonArray = new JSONArray(questionAnswer);
                    count = jsonArray.length();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return count;
            }
        }).filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer count) {
                // With zero blanks nothing is emitted, so the method returns only the header
                // section.
                return count > 0;
            }
        }).flatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Integer integer) {
                // Observable.range(1, n) emits 1 to n, so blanks are numbered from 1. An array of
                // 3 entries gives blanks 1, 2 and 3.
                Observable<Integer> range = Observable.range(1, integer);
                return range;
            }
        }).map(new Func1<Integer, String>() {
            @Override
            public String call(Integer blankNum) {
                String item = "";
                String itemContent = "";
                // The placeholder depends on the state: an empty string without an answer bean, a
                // line break before local submission, and the ninweizuoda resource after it.
                if (null != userAnswer) {
                    if (!userAnswer.isSubmitToLocal()) {
                        itemContent = "<br>";
                    } else {
                        itemContent = context.getString(R.string.ninweizuoda);
                    }
                }
                if ((null != userAnswer) && (!TextUtils.isEmpty(userAnswer.getAnswer()))) {
                    // The user answer JSON is parsed again for every blank. A parse failure would
                    // end the chain through the default error path, because this subscribe passes
                    // no error handler.
                    List<AnswerUserTiankongBean> userAnswerList = new Gson().fromJson(userAnswer.getAnswer(), new TypeToken<List<AnswerUserTiankongBean>>() {
                    }.getType());
                    if (null != userAnswerList && userAnswerList.size() > 0) {
                        for (AnswerUserTiankongBean u : userAnswerList) {
                            int num = u.getNum();
                            // The first entry whose num matches this blank wins, and later
                            // duplicates are ignored. An entry with an empty answer still stops
                            // the search and keeps the placeholder.
                            if (num == blankNum) {
                                if (!TextUtils.isEmpty(u.getAnswer())) {
                                    // User text is HTML-encoded before insertion, so "x<y" for
                                    // blank 2 shows as "x&lt;y" instead of being parsed as a tag.
                                    itemContent = escapeText(u.getAnswer());
                                }
                                break;
                            }
                        }

                    }
                }

                // Blank 2 with the answer "abc" yields the tiankong template with "2" in the dt
                // and "abc" in the dd.
                item = String.format(itemsTiankongNormalTemplate, blankNum, itemContent);

                return item;
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String item) {
                result.append(item);
            }
        });

        // The subscription above has already finished, because the chain is synchronous, so the
        // builder holds every row at this point.
        String userText = result.toString();
        if (null != userAnswer && userAnswer.isSubmitToLocal()) {
            userText= String.format(tiankongQAInputSectionLine, "" + context.getString(R.string.nindedaan)) + userText;
            // Because this is prepended after the label, the final order is score section, then
            // the nindedaan label, then the blank rows.
            userText = bentifenzhi(q) + userText;
        } else {
            // A missing answer bean also takes this branch, showing the qingshurunindedaan label
            // with no score line.
            userText = String.format(tiankongQAInputSectionLine, "" + context.getString(R.string.qingshurunindedaan)) + userText;
        }
        return resultExecute(userText);
    }

    /**
     * Builds the score section: one line with the question's total score and the user's score,
     * followed by a teacher remark line when a review exists and the answer is submitted. Both
     * branches below read the user answer bean, so it must be non-null.
     */
    private String bentifenzhi(QuestionsBean q) {
        double score = q.getScore();
        int internalTypeId = q.getInternalTypeId();
        String userScore;
        // Review-based scoring applies to type ids at or above tiankong, except lianxian, and
        // except a tiankong question whose getIsSubject equals tiankong_keguanti. Every other
        // question uses the score stored on the user answer.
        if (internalTypeId >= QuestionType.tiankong && internalTypeId != QuestionType.lianxian && (internalTypeId != QuestionType.tiankong || q.getIsSubject() != QuestionType.tiankong_keguanti)) {
            // The reviewer's score appears only when checkStatus is 1 and a review object exists;
            // otherwise the user score shows as "--".
            if (q.getUserAnswer().getCheckStatus() == 1 && null != q.getUserAnswerReview()) {
                userScore = q.getUserAnswerReview().getScore() + "";
            } else {
                userScore = "--";
            }
        } else {
            userScore = q.getUserAnswer().getScore() + "";
        }
        // The bentifenzhidefen resource is formatted with the total score first and the user score
        // second, each as the text of a double or a "--".
        String fenzhiText = String.format(context.getString(R.string.bentifenzhidefen), score + "", userScore);
        String result = String.format(tiankongQAInputSectionLine,fenzhiText);
        if (null != q.getUserAnswerReview()&& q.getUserAnswer().isSubmitToLocal()){
            // The teacherRemark result goes into a section line of its own after the score line.
            result +=String.format(tiankongQAInputSectionLine, teacherRemark(q));
        }
        return resultExecute(result);
    }

    /**
     * Returns the laoshipinyu label followed by the encoded review remark, only for tiankong and
     * wenda questions that have a review; in every other case it returns null.
     */
    private String teacherRemark(QuestionsBean q) {
        String s = null;
        if (q.getInternalTypeId() == QuestionType.tiankong || q.getInternalTypeId() == QuestionType.wenda) {
            QuestionAnswerReViewBean userAnswerReview = q.getUserAnswerReview();
            if ( null != userAnswerReview ) {
                s  = context.getString(R.string.laoshipinyu) + escapeText(userAnswerReview.getRemark());
            }
        }
        return s;
    }

    /**
     * Null passes through unchanged. Otherwise TextUtils.htmlEncode encodes markup characters such
     * as angle brackets and ampersands, so user text cannot add tags to the page.
     */
    private String escapeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * The question content is treated as ready HTML and only normalized; it is not escaped.
     */
    public String content(String questionContent) {
        return resultExecute(questionContent);
    }

    /**
     * The type name is wrapped in full-width brackets, for example "Single" becomes "【Single】".
     */
    public String type(String typeName) {
        return resultExecute("【" + typeName + "】");
    }

    /**
     * The correct answer is appended to the zhengquedaan label; answerQA below builds exactly the
     * same string.
     */
    public String answerDanxuan(String questionAnswer) {
        return resultExecute(context.getString(R.string.zhengquedaan) + questionAnswer);
    }

    public String answerQA(String questionAnswer) {
        return resultExecute(context.getString(R.string.zhengquedaan) + questionAnswer);
    }

    /**
     * The analysis text is passed through only after line-break and quote normalization.
     */
    public String analysisDanxuan(String questionAnalysis) {
        return resultExecute(questionAnalysis);
    }

    /**
     * Produces the right or wrong badge by comparing the whole answer strings. A missing user
     * answer bean counts as wrong.
     */
    public String rightStatusDanxuan(QuestionsBean question) {
        String right_status_template = "<img src=\"%1$s\" />%2$s";
        String questionAnswer = question.getQuestionAnswer();
        AnswerBean userAnswer = question.getUserAnswer();
        String right_img;
        String right_text;
        if (null == userAnswer) {
            right_img = "images/dt_r_bq02.png";
            right_text = context.getString(R.string.huidacuowu);
        } else {
            String userAnswerText = userAnswer.getAnswer();
            // The comparison is exact, so the order of letters matters: a question answer "AB"
            // against a user answer "BA" gives the wrong badge. The question answer must be
            // non-null.
            if (questionAnswer.equals(userAnswerText)) {
                right_img = "images/dt_r_bq.png";
                right_text = context.getString(R.string.huidazhengque);
            } else {
                right_img = "images/dt_r_bq02.png";
                right_text = context.getString(R.string.huidacuowu);
            }
        }
        String result = String.format(right_status_template, right_img, right_text);
        return resultExecute(result);
    }

    /**
     * Returns the score section alone; because bentifenzhi reads the user answer bean, the
     * question must have one.
     */
    public String bentidefenDiv(QuestionsBean q) {
        return resultExecute(bentifenzhi(q));
    }

    /**
     * Decides right or wrong for a question with several blanks and hands the badge HTML to
     * action1 instead of returning it. The callback runs before this method returns, since the
     * chain is synchronous.
     */
    public void rightStatusTiankongSubject(QuestionsBean question, final Action1<String> action1) {
        context.getString(R.string.huidacuowu);
        final String answer = question.getQuestionAnswer();
        // A one-element array lets the anonymous subscriber increment the match count from inside
        // the chain.
        final int[] count = {0};
        // The correct answers are parsed before the chain starts, so a Gson exception here is
        // thrown from this method and does not reach onError.
        final List<AnswerQuestionTiankongBean> rightList = new Gson().fromJson(answer, new TypeToken<List<AnswerQuestionTiankongBean>>() {
        }.getType());
        Observable.just(question.getUserAnswer()).filter(new Func1<AnswerBean, Boolean>() {
            @Override
            public Boolean call(AnswerBean answerBean) {
                // The user answer bean must be non-null. If there is no correct list or no user
                // text, the chain completes with a count of zero.
                return null != rightList && !TextUtils.isEmpty(answerBean.getAnswer());
            }
        }).flatMap(new Func1<AnswerBean, Observable<AnswerUserTiankongBean>>() {
            @Override
            public Observable<AnswerUserTiankongBean> call(AnswerBean answerBean) {
                // Each user entry is one blank with its num and the single text typed into it.
                List<AnswerUserTiankongBean> userAnswerList = new Gson().fromJson(answerBean.getAnswer(), new TypeToken<List<AnswerUserTiankongBean>>() {
                }.getType());
                return Observable.from(userAnswerList);
            }
        }).flatMap(new Func1<AnswerUserTiankongBean, Observable<String>>() {
            @Override
            public Observable<String> call(final AnswerUserTiankongBean userItem) {
                // For each user blank, the correct entries with the same num are expanded into
                // their accepted strings. Only the strings equal to the user's text are emitted,
                // and each emission is counted as one correct blank.
                Observable<String> filter = Observable.from(rightList).filter(new Func1<AnswerQuestionTiankongBean, Boolean>() {
                    @Override
                    public Boolean call(AnswerQuestionTiankongBean questionAnswerTiankongBean) {
                        return questionAnswerTiankongBean.getNum() == userItem.getNum();
                    }
                }).flatMap(new Func1<AnswerQuestionTiankongBean, Observable<String>>() {
                    @Override
                    public Observable<String> call(AnswerQuestionTiankongBean questionAnswerTiankongBean) {
                        return Observable.from(questionAnswerTiankongBean.getAnswer());
                    }
                }).filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String answer) {
                        // Matching is exact and case-sensitive; "Paris" does not match "paris".
                        boolean apply = answer.equals(userItem.getAnswer());
                        return apply;
                    }
                });
                return filter;
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // All blanks count as correct only when the matches equal the number of correct
                // entries. With correct blanks 1:[a, b] and 2:[c] and user answers 1:"b" and
                // 2:"c", two matches against a size of two gives the right badge.
                if (null != rightList && rightList.size() == count[0]) {
                    String right_img = "images/dt_r_bq.png";
                    String right_text = context.getString(R.string.huidazhengque);
                    action1.call(resultExecute(String.format(right_status_template, right_img, right_text)));
                } else {
                    String right_img = "images/dt_r_bq02.png";
                    String right_text = context.getString(R.string.huidacuowu);
                    action1.call(resultExecute(String.format(right_status_template, right_img, right_text)));
                }
            }

            // Any failure inside the chain, such as user JSON that cannot be parsed, reports the
            // wrong badge.
            @Override
            public void onError(Throwable throwable) {
                String right_img = "images/dt_r_bq02.png";
                String right_text = context.getString(R.string.huidacuowu);
                action1.call(resultExecute(String.format(right_status_template, right_img, right_text)));
            }

            @Override
            public void onNext(String s) {
                count[0]++;
            }
        });


    }

    /**
     * Lists the correct answers per blank, sorted by blank number, as "num: answers" lines.
     * Multiple accepted strings for one blank are joined with " / ".
     */
    public String answerTiankong(final String questionAnswer) {
        // Filled by the synchronous chain below and read after subscribe returns. A null or empty
        // answer string is filtered out and leaves the builder empty.
        final StringBuilder result = new StringBuilder();
        Observable.just(questionAnswer).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return !TextUtils.isEmpty(s);
            }
        }).flatMap(new Func1<String, Observable<AnswerQuestionTiankongBean>>() {
            @Override
            public Observable<AnswerQuestionTiankongBean> call(String s) {
                List<AnswerQuestionTiankongBean> result = new Gson().fromJson(s, new TypeToken<List<AnswerQuestionTiankongBean>>() {
                }.getType());
                // Sorts in place by blank number in ascending order, so listing order does not
                // depend on the order in the JSON.
                Collections.sort(result, new Comparator<AnswerQuestionTiankongBean>() {
                    @Override
                    public int compare(AnswerQuestionTiankongBean o1, AnswerQuestionTiankongBean o2) {
                        int compare = Integer.valueOf(o1.getNum()).compareTo(Integer.valueOf(o2.getNum()));
                        return compare;
                    }
                });
                return Observable.from(result);
            }
        }).map(new Func1<AnswerQuestionTiankongBean, Object>() {
            @Override
            public Object call(AnswerQuestionTiankongBean questionAnswerTiankongBean) {
                int item = questionAnswerTiankongBean.getNum();
                List<String> answers = questionAnswerTiankongBean.getAnswer();
                String answer = "";
                if (null != answers) {
                    // A blank with no accepted list shows an empty answer after its number.
                    answer = TextUtils.join(" / ", answers);
                }
                // Example: entries {num 2: ["c"]} and {num 1: ["a", "b"]} give "1: a / b<br/>2:
                // c<br/>" before trimming.
                result.append(item + ": " + answer + "<br/>");
                return questionAnswerTiankongBean;
            }
        }).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
        String s = result.toString();
        // Removes the last separator so the listing does not end with an empty line.
        if (s.endsWith("<br/>")) {
            s = s.substring(0, s.length() - "<br/>".length());
        }
        return resultExecute(s);
    }

    /**
     * Normalizes a fragment for the page: empty or null text becomes one space, each \n and \r
     * becomes <br>, and each single quote becomes a double quote. For example "a\nb's" becomes
     * "a<br>b\"s", and "\r\n" becomes two <br> tags. Applying it a second time changes nothing
     * more.
     */
    public String resultExecute(String result) {
        if (TextUtils.isEmpty(result)) {
            // Because of this replacement a caller never gets an empty string back from here.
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
        return result;
    }

    /**
     * Encodes a visibility flag as "1" or "0" for the page.
     */
    public String booleanText(boolean visible) {
        return visible ? "1" : "0";
    }

    /**
     * Builds the free-text answer box. It shows the escaped user answer, or a placeholder chosen
     * by the submission state, with the same label and score ordering as itemsTiankong.
     */
    public String itemsQA(QuestionsBean question) {
        final AnswerBean userAnswer = question.getUserAnswer();
        String itemContent = "";
        if (null != userAnswer) {
            if (!userAnswer.isSubmitToLocal()) {
                // Before submission the box shows the qingzaicishurudaan prompt; after submission
                // an empty answer shows ninweizuoda.
                itemContent = context.getString(R.string.qingzaicishurudaan);
            } else {
                itemContent = context.getString(R.string.ninweizuoda);
            }
        }
        if ((null != userAnswer) && (!TextUtils.isEmpty(userAnswer.getAnswer()))) {
            itemContent = escapeText(userAnswer.getAnswer());
        }
        // The content is placed inside the qa-styled dd of itemsQABorder.
        String item = String.format(itemsQABorder, itemContent);
        if (null != userAnswer && userAnswer.isSubmitToLocal()) {
            item = String.format(tiankongQAInputSectionLine, "" + context.getString(R.string.nindedaan)) + item;
            item = bentifenzhi(question) + item;
        }else {
            item = String.format(tiankongQAInputSectionLine, "" + context.getString(R.string.qingshurunindedaan)) + item;
        }
        return resultExecute(item);
    }

    /**
     * Lists each correct pairing as "num-->picks", in JSON order and unsorted; for example [{num
     * 1: ["A", "C"]}, {num 2: ["B"]}] gives "1-->A,C<br/>2-->B".
     */
    public String answerLianxian(String questionAnswer) {
        final StringBuilder sb = new StringBuilder();
        Observable.just(questionAnswer).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return !TextUtils.isEmpty(s);
            }
        }).flatMap(new Func1<String, Observable<AnswerLianxianBean>>() {
            @Override
            public Observable<AnswerLianxianBean> call(String s) {
                List<AnswerLianxianBean> answer = new Gson().fromJson(s, new TypeToken<List<AnswerLianxianBean>>() {
                }.getType());
                return Observable.from(answer);
            }
        }).subscribe(new Subscriber<AnswerLianxianBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(AnswerLianxianBean answerLianxianBean) {
                int num = answerLianxianBean.getNum();
                List<String> rightList = answerLianxianBean.getAnswer();
                String right = "";
                if ((null != rightList) && (rightList.size() > 0)) {
                    StringBuilder asb = new StringBuilder();
                    for (String a : rightList) {
                        asb.append(a + ",");
                    }
                    right = asb.toString();
                    // Drops the trailing comma that the loop left after the last pick.
                    right = right.substring(0, right.length() - 1);
                }
                sb.append(num + "-->" + right + "<br/>");
            }
        });
        String result = sb.toString();
        if (!TextUtils.isEmpty(result)) {
            // Every appended line ends with <br/>, so a non-empty result always ends with one that
            // can be cut off.
            result = result.substring(0, result.length() - "<br/>".length());

        }
        return resultExecute(result);
    }

    /**
     * Builds the pairing table and then, for each left entry, a row showing which right entries
     * the user linked to it. The question content must be JSON for a LianxianBean with non-null
     * left and right lists.
     */
    public String itemsLianxian(QuestionsBean question) {
        String questionContent = question.getQuestionContent();
        LianxianBean lianxian = new Gson().fromJson(questionContent, LianxianBean.class);
        List<String> lineLeft = lianxian.getLineLeft();
        List<String> lineRight = lianxian.getLineRight();

        final String[] result = {""};
        final int[] rowNum = {1};
        // zip pairs the left and right lists by position and stops at the shorter one, so surplus
        // entries on the longer side get no table row.
        Observable.zip(Observable.from(lineLeft), Observable.from(lineRight), new Func2<String, String, String>() {
            @Override
            public String call(String s, String s2) {
                int i = rowNum[0];
                // left side is numbered 1, 2, ...; right side is lettered A, B, ...
                String format = String.format(lianxianItemTemp, i + " : " + s, (char) (i + 64) + " : " + s2);
                rowNum[0] = i + 1;
                return format;
            }
        }).reduce(new Func2<String, String, String>() {
            @Override
            public String call(String s, String s2) {
                return s + s2;
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                result[0] = s;
            }
        });
        // Requires a user answer bean. A null or empty answer gives a null list, read as no links.
        final List<AnswerLianxianBean> rightAnswer = new Gson().fromJson(question.getUserAnswer().getAnswer(), new TypeToken<List<AnswerLianxianBean>>() {
        }.getType());
        final int[] index = {0};
        // The second pass walks lineLeft again; index[0] counts from 1, matching the row numbers
        // of the table.
        Observable.from(lineLeft).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                index[0]++;
                // The first format produces a new format string with %1$s and %2$s still open
                // inside it; the second format below fills them with the left number and the
                // user's picks.
                String itemTemp = String.format(itemsTiankongNormalTemplate, index[0], "左<font  color=\"red\"><b>%1$s</b></font>连接右<font  color=\"red\"><b>%2$s</b></font>");
                String useranswerIndex = "";
                for (AnswerLianxianBean a : rightAnswer == null ? Collections.<AnswerLianxianBean>emptyList() : rightAnswer) {
                    int num = a.getNum();
                    if (index[0] == num) {
                        // The first entry with this num supplies its picks, joined with commas and
                        // encoded. A later entry with the same num is ignored.
                        useranswerIndex = escapeText(TextUtils.join(",", a.getAnswer()));
                        break;
                    }
                }
                String item;
                if (TextUtils.isEmpty(useranswerIndex)) {
                    // An unanswered left entry shows "?" in place of the right-side picks.
                    item = String.format(itemTemp, index[0], "?");
                } else {
                    item = String.format(itemTemp, index[0], useranswerIndex);
                }
                return item;
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                result[0] += s;
            }
        });
        // The table and answer rows are returned as built, without going through resultExecute.
        return result[0];
    }

    /**
     * The content string must be LianxianBean JSON; only its stem is returned, after
     * normalization.
     */
    public String contentLianxian(String s) {
        LianxianBean lianxian = new Gson().fromJson(s, LianxianBean.class);
        return resultExecute(lianxian.getQuestionStem());

    }

    /**
     * Reads the analysis from the same LianxianBean JSON as contentLianxian.
     */
    public String analysisLianxian(String s) {
        LianxianBean lianxian = new Gson().fromJson(s, LianxianBean.class);
        return resultExecute(lianxian.getQuestionAnalysis());
    }

    /**
     * Grades a pairing answer and returns the right or wrong badge HTML. The question must carry a
     * user answer bean and a correct answer that parses as JSON.
     */
    public String rightLianxian(final QuestionsBean question) {
        final Gson gson = new Gson();
        question.getQuestionAnswer();
        final int[] count = {0};
        final List<AnswerLianxianBean> userList = gson.fromJson(question.getUserAnswer().getAnswer(), new TypeToken<List<AnswerLianxianBean>>() {
        }.getType());
        final String rightAnswer = question.getQuestionAnswer();
        final List<AnswerLianxianBean> rightList = gson.fromJson(rightAnswer, new TypeToken<List<AnswerLianxianBean>>() {
        }.getType());
        final StringBuilder sb = new StringBuilder();
        // A null user list is replaced by an empty list, so the chain completes with no matches.
        Observable.from(userList == null ? Collections.<AnswerLianxianBean>emptyList() : userList).map(new Func1<AnswerLianxianBean, String>() {
            @Override
            public String call(AnswerLianxianBean answerLianxianBean) {
                int num = answerLianxianBean.getNum();
                List<String> userPicks = answerLianxianBean.getAnswer();
                for (AnswerLianxianBean a : rightList) {
                    int rightNum = a.getNum();
                    if (num == rightNum) {
                        List<String> rightPicks = a.getAnswer();
                        // Both pick lists are sorted in place before joining, so the order of
                        // picks does not matter: user [B, A] and correct [A, B] both join to "AB"
                        // and match. The lists come from this call's own parse.
                        Collections.sort(userPicks);
                        Collections.sort(rightPicks);
                        String userJoined = TextUtils.join("", userPicks);
                        String rightJoined = TextUtils.join("", rightPicks);
                        if (userJoined.equals(rightJoined)) {
                            count[0]++;
                            break;
                        }
                    }
                }
                // The joined user picks are emitted but onNext ignores them; only count[0] affects
                // the result.
                return TextUtils.join("", answerLianxianBean.getAnswer());
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // Correct only when every correct pair was matched. With 4 left items and 3
                // matching user pairs the result is wrong. A null user answer is iterated as an
                // empty list and shown as wrong.
                if (null != userList && rightList.size() == count[0]) {
                    String right_img = "images/dt_r_bq.png";
                    String right_text = context.getString(R.string.huidazhengque);
                    sb.append(resultExecute(String.format(right_status_template, right_img, right_text)));
                } else {
                    String right_img = "images/dt_r_bq02.png";
                    String right_text = context.getString(R.string.huidacuowu);
                    sb.append(resultExecute(String.format(right_status_template, right_img, right_text)));
                }

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String s) {

            }
        });
        // onCompleted has already appended the badge. If the chain fails, the empty onError
        // appends nothing and this returns an empty string.
        return sb.toString();
    }

}
