/*
 * Fills a loaded exam paper with the user's saved answers and review records, decides whether
 * questions count as answered, grades objective questions, turns answers into JSON upload lists,
 * and flattens offline homework results into display items. paperAddAnswer walks the paper's
 * parts, sections, questions and child questions, and gives every leaf question a non-null
 * AnswerBean. The answered checks, the grading and the upload builders then read those answers.
 * Fill-in and matching answers are JSON lists parsed with Gson, each entry keyed by a 1-based num.
 * No RxJava chain here sets a scheduler, so each runs on the calling thread and its callback fires
 * before the method returns.
 */
package com.elrilor.exam.library.questions.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.library.bean.ZhengjuantijiaoAnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerLianxianBean;
import com.elrilor.exam.library.questions.bean.AnswerQuestionTiankongBean;
import com.elrilor.exam.library.questions.bean.AnswerUserTiankongBean;
import com.elrilor.exam.library.questions.bean.HomeWorkOfflineResultBean;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.bean.HomeworkofflineMultipleItem;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.PaperPartsBean;
import com.elrilor.exam.library.questions.bean.QuestionAnswerReViewBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.bean.SectionsBean;
import com.elrilor.exam.library.questions.bean.StudentHomeWorksOfflineAttachsBean;
import com.elrilor.exam.library.questions.bean.UserAnswerRecordToUploadBean;
import com.elrilor.exam.library.questions.constant.QuestionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Only prepareHomeworkOfflineMultiItems uses the instance fields, passing state between its
 * pipeline stages, so calls of that method on one instance must not overlap.
 */
public class PaperUtil {

    /**
     * Number of attachments of the homework result being expanded; reset to 0 for each result and
     * set once that result's attachments are streamed.
     */
    private int eachItemAttachSize = 0;
    /**
     * Zero-based index of the attachment last turned into a content item; it starts at -1 so the
     * first increment gives 0.
     */
    private int eachItemAttachIndex = -1;
    /**
     * Evaluation item built for the current result, held until that result's last attachment has
     * passed so it can be appended after the content items.
     */
    private HomeworkofflineMultipleItem itemEvaluation;

    /**
     * Attaches answers and review records to every leaf question, calls answerExec with each
     * leaf's AnswerBean in paper order, then calls done. A question with child questions is
     * expanded one level, and only its children get answers; the parent itself gets none here. If
     * the paper is null or has no parts, nothing is visited but done still runs with the given
     * paper. Errors go to the empty error handler, and in that case done is not called.
     */
    public void paperAddAnswer(final PaperBean paper, final List<AnswerBean> answers, final List<QuestionAnswerReViewBean> answersReview, final Action1<AnswerBean> answerExec, final Action1<PaperBean> done) {

        Observable.just(paper)
                //paper and its parts must not be null or empty
                .filter(new Func1<PaperBean, Boolean>() {
                    @Override
                    public Boolean call(PaperBean paperBean) {
                        return paperBean != null && paperBean.getPaperParts() != null && paperBean.getPaperParts().size() > 0;
                    }
                })
                .flatMap(new Func1<PaperBean, Observable<PaperPartsBean>>() {
                    @Override
                    public Observable<PaperPartsBean> call(PaperBean paperBean) {
                        return Observable.from(paperBean.getPaperParts());
                    }
                })
                .filter(new Func1<PaperPartsBean, Boolean>() {
                    @Override
                    public Boolean call(PaperPartsBean paperPartsBean) {
                        // Parts without sections, sections without questions and questions without
                        // children are dropped by these filters, so Observable.from is never
                        // handed a null or empty list.
                        return paperPartsBean.getSections() != null && paperPartsBean.getSections().size() > 0;
                    }
                })
                .flatMap(new Func1<PaperPartsBean, Observable<SectionsBean>>() {
                    @Override
                    public Observable<SectionsBean> call(PaperPartsBean paperPartsBean) {
                        return Observable.from(paperPartsBean.getSections());
                    }
                })
                .filter(new Func1<SectionsBean, Boolean>() {
                    @Override
                    public Boolean call(SectionsBean sectionsBean) {
                        return sectionsBean.getQuestions() != null && sectionsBean.getQuestions().size() > 0;
                    }
                })
                .flatMap(new Func1<SectionsBean, Observable<QuestionsBean>>() {
                    @Override
                    public Observable<QuestionsBean> call(SectionsBean sectionsBean) {

                        return Observable.from(sectionsBean.getQuestions());
                    }
                })

                .filter(new Func1<QuestionsBean, Boolean>() {
                    @Override
                    public Boolean call(QuestionsBean questionsBean) {
                        // Leaf questions are handled here as a side effect and then dropped by
                        // returning false, so only questions with children reach the next flatMap.
                        // insertAnswerToQuestion must run first, because it guarantees the
                        // non-null answer that setPaperCode is then called on.
                        boolean hasChild = (questionsBean.getChildQuestions() != null && questionsBean.getChildQuestions().size() > 0);
                        if (!hasChild) {
                            insertAnswerToQuestion(questionsBean, answers);
                            questionsBean.getUserAnswer().setPaperCode(paper.getPaperCode());
                            insertAnswerReviewToSubjectQuestion(questionsBean, answersReview);
                            answerExec.call(questionsBean.getUserAnswer());
                        }
                        return hasChild;
                    }
                })
                .flatMap(new Func1<QuestionsBean, Observable<QuestionsBean>>() {
                    @Override
                    public Observable<QuestionsBean> call(QuestionsBean questionsBean) {

                        // Only direct children are expanded; a child's own childQuestions are
                        // never visited.
                        return Observable.from(questionsBean.getChildQuestions());
                    }
                })
                .map(new Func1<QuestionsBean, QuestionsBean>() {
                    @Override
                    public QuestionsBean call(QuestionsBean questionsBean) {

                        // Each child gets the same treatment a leaf gets in the filter above; the
                        // null this map returns is ignored, since the subscriber's onNext does
                        // nothing.
                        insertAnswerToQuestion(questionsBean, answers);
                        questionsBean.getUserAnswer().setPaperCode(paper.getPaperCode());
                        insertAnswerReviewToSubjectQuestion(questionsBean, answersReview);
                        answerExec.call(questionsBean.getUserAnswer());
                        return null;
                    }
                })
                .subscribe(new Action1<QuestionsBean>() {
                               @Override
                               public void call(QuestionsBean q) {
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                               }
                           }, //do nothing
                        new Action0() {
                            @Override
                            public void call() {

                                // Runs after every part, section and question has been visited,
                                // which in this synchronous chain is before paperAddAnswer
                                // returns.
                                done.call(paper);
                            }
                        });

    }

    /**
     * Gives q the first AnswerBean whose questionId equals q's id, and keeps q's existing answer
     * when none matches or the list is null or empty. Blank templates are then applied to fill-in
     * and matching questions that have no answer text. Any remaining null is replaced by a fresh
     * AnswerBean, so q always ends with a non-null answer that carries q's id.
     */
    private void insertAnswerToQuestion(QuestionsBean q, List<AnswerBean> answers) {

        if (answers != null && answers.size() > 0) {
            for (AnswerBean a : answers) {

                if (q.getId() == a.getQuestionId()) {
                    q.setUserAnswer(a);
                    break;
                }
            }
        }

        AnswerBean userAnswer = q.getUserAnswer();
        insertAnswerToTiankong(q, userAnswer);
        insertAnswerToLianxian(q, userAnswer);
        //刷新一下
        userAnswer = q.getUserAnswer();
        if (userAnswer == null) {
            userAnswer = new AnswerBean();
            q.setUserAnswer(userAnswer);
        }
        // A fresh answer from either the template methods or the null branch gets its question id
        // only here.
        userAnswer.setQuestionId(q.getId());
    }


    /**
     * Only fill-in and essay questions take a review record, the first whose questionId equals q's
     * id; other types and unmatched questions keep whatever review they already had.
     */
    private void insertAnswerReviewToSubjectQuestion(QuestionsBean q, List<QuestionAnswerReViewBean> answersReview) {

        if (q.getInternalTypeId() == QuestionType.tiankong || q.getInternalTypeId() == QuestionType.wenda) {

            if (answersReview != null && answersReview.size() > 0) {
                for (QuestionAnswerReViewBean a : answersReview) {

                    if (q.getId() == a.getQuestionId()) {
                        q.setUserAnswerReview(a);
                        break;
                    }
                }
            }
        }
    }

    //插入默认答案
    public void insertAnswerToTiankong(QuestionsBean q, AnswerBean answer) {

        // For a fill-in question with no answer text, builds a blank answer with one entry per
        // blank of the correct answer, numbered from 1. Example: a correct answer listing three
        // blanks gives entries num 1, 2 and 3, each with answer "". If the correct answer is null
        // or empty, Gson returns null, count stays 0 and the stored text is the JSON of an empty
        // list. An answer that already has text is left untouched.
        if (q.getInternalTypeId() == QuestionType.tiankong) {
            if (answer == null || TextUtils.isEmpty(answer.getAnswer())) {

                if (answer == null) {
                    // A null argument is replaced by a new bean and installed on q at the end, so
                    // callers must read q.getUserAnswer() again rather than keep their own
                    // reference.
                    answer = new AnswerBean();
                }
                String questionAnswer = q.getQuestionAnswer();
                Gson gson = new Gson();
                List<AnswerQuestionTiankongBean> rightAnswer = gson.fromJson(questionAnswer, new TypeToken<List<AnswerQuestionTiankongBean>>() {
                }.getType());

                int count = 0;
                if (rightAnswer != null) {
                    count = rightAnswer.size();
                }
                List<AnswerUserTiankongBean> userAnswer = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    AnswerUserTiankongBean a = new AnswerUserTiankongBean();
                    a.setAnswer("");
                    a.setNum(i);
                    userAnswer.add(a);
                }

                String s = gson.toJson(userAnswer);
                answer.setAnswer(s);
                q.setUserAnswer(answer);
            }
        }
    }

    public void insertAnswerToLianxian(QuestionsBean q, AnswerBean answer) {

        // Same template scheme as for fill-in, but each row of a matching question starts with an
        // empty list of picks instead of an empty string; the correct answer is read only to count
        // its rows.
        if (q.getInternalTypeId() == QuestionType.lianxian) {
            if (answer == null || TextUtils.isEmpty(answer.getAnswer())) {

                if (answer == null) {
                    answer = new AnswerBean();
                }
                String questionAnswer = q.getQuestionAnswer();
                Gson gson = new Gson();
                List<AnswerLianxianBean> rightAnswer = gson.fromJson(questionAnswer, new TypeToken<List<AnswerLianxianBean>>() {
                }.getType());

                int count = 0;
                if (rightAnswer != null) {
                    count = rightAnswer.size();
                }
                List<AnswerLianxianBean> userAnswer = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    AnswerLianxianBean a = new AnswerLianxianBean();
                    a.setAnswer(new ArrayList<String>());
                    a.setNum(i);
                    userAnswer.add(a);
                }

                String s = gson.toJson(userAnswer);
                answer.setAnswer(s);
                q.setUserAnswer(answer);
            }
        }
    }


    //判断题目是否已答
    public boolean questionHasAnswer(QuestionsBean q) {
        // Reports whether the user has fully answered q. No answer gives false, and an answer
        // already submitted locally counts as answered whatever it holds. Otherwise choice,
        // true/false and essay questions need non-empty text, fill-in needs every blank filled,
        // matching needs every row picked, and any other type counts as unanswered.
        boolean result = true;
        AnswerBean userAnswer = q.getUserAnswer();
        if (userAnswer == null) {
            result = false;
        } else {
            if (userAnswer.isSubmitToLocal()) {
                //已提交到本地的答案，视为已答
            } else {

                int internalTypeId = q.getInternalTypeId();
                switch (internalTypeId) {
                    //选择题
                    case QuestionType.danxuan:
                    case QuestionType.duoxuan:
                    case QuestionType.panduan:
                        result = !TextUtils.isEmpty(userAnswer.getAnswer());
                        break;
                    //填空题
                    case QuestionType.tiankong:
                        result = tiankongToAnswer(userAnswer);
                        break;
                    //主观题-答案转rv
                    case QuestionType.wenda:
                        //暂定，用answer是否为空来表示是否作答
                        result = !TextUtils.isEmpty(userAnswer.getAnswer());
                        break;
                    //连线题
                    case QuestionType.lianxian:
                        result = lianxianToAnswer(userAnswer);
                        break;
                    default:
                        result = false;
                        break;
                }
            }
        }
        return result;
    }

    //判断题目是否用于提交到服务器
    public boolean questionHasAnswerForUpload(QuestionsBean q) {
        // Same shape as questionHasAnswer but looser: fill-in and matching questions qualify for
        // upload when at least one blank or row is filled, so partly done work is still sent.
        // Example: two blanks with only the first filled are unanswered for questionHasAnswer but
        // uploadable here.
        boolean result = true;
        AnswerBean userAnswer = q.getUserAnswer();
        if (userAnswer == null) {
            result = false;
        } else {
            if (userAnswer.isSubmitToLocal()) {
                //已提交到本地的答案，视为需提交
            } else {
                int internalTypeId = q.getInternalTypeId();
                switch (internalTypeId) {
                    //选择题
                    case QuestionType.danxuan:
                    case QuestionType.duoxuan:
                    case QuestionType.panduan:
                        result = !TextUtils.isEmpty(userAnswer.getAnswer());
                        break;
                    //填空题
                    case QuestionType.tiankong:
                        result = tiankongToAnswerForUpload(userAnswer);
                        break;
                    //主观题-答案转rv
                    case QuestionType.wenda:
                        result = !TextUtils.isEmpty(userAnswer.getAnswer());
                        break;
                    //连线题
                    case QuestionType.lianxian:
                        result = lianxianToAnswerForUpload(userAnswer);
                        break;
                    default:
                        result = false;
                        break;
                }
            }
        }
        return result;
    }

    /**
     * True only when the answer text parses to a list in which every row has at least one pick. A
     * parsed empty list passes because the loop never runs, while empty text or a null parse
     * result gives false.
     */
    public Boolean lianxianToAnswer(AnswerBean a) {

        Boolean result = false;

        if (a != null && !TextUtils.isEmpty(a.getAnswer())) {

            Gson gson = new Gson();
            List<AnswerLianxianBean> userAnswer = gson.fromJson(a.getAnswer(), new TypeToken<List<AnswerLianxianBean>>() {
            }.getType());

            if (userAnswer != null) {

                result = true;//初始化

                for (AnswerLianxianBean u : userAnswer) {

                    List<String> as = u.getAnswer();
                    if (as.size() == 0) {

                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * True as soon as one row has a pick, so a parsed empty list or the untouched template from
     * insertAnswerToLianxian gives false.
     */
    public Boolean lianxianToAnswerForUpload(AnswerBean a) {

        Boolean result = false;

        if (a != null && !TextUtils.isEmpty(a.getAnswer())) {

            Gson gson = new Gson();
            List<AnswerLianxianBean> userAnswer = gson.fromJson(a.getAnswer(), new TypeToken<List<AnswerLianxianBean>>() {
            }.getType());

            if (userAnswer != null) {

                result = false;//初始化

                for (AnswerLianxianBean u : userAnswer) {

                    List<String> as = u.getAnswer();
                    if (as.size() != 0) {

                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * True only when every blank holds non-empty text; a blank whose answer is null counts as
     * empty. A parsed empty list gives true, and a template from insertAnswerToTiankong gives
     * false until every blank is filled.
     */
    public Boolean tiankongToAnswer(AnswerBean a) {

        Boolean result = false;

        if (a != null && !TextUtils.isEmpty(a.getAnswer())) {

            Gson gson = new Gson();
            List<AnswerUserTiankongBean> userAnswer = gson.fromJson(a.getAnswer(), new TypeToken<List<AnswerUserTiankongBean>>() {
            }.getType());

            if (userAnswer != null) {

                result = true;//初始化

                for (AnswerUserTiankongBean u : userAnswer) {

                    String as = u.getAnswer();
                    if (TextUtils.isEmpty(as)) {

                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * True as soon as any one blank holds text; a template with every blank "" or an empty list
     * gives false.
     */
    public Boolean tiankongToAnswerForUpload(AnswerBean a) {

        Boolean result = false;

        if (a != null && !TextUtils.isEmpty(a.getAnswer())) {

            Gson gson = new Gson();
            List<AnswerUserTiankongBean> userAnswer = gson.fromJson(a.getAnswer(), new TypeToken<List<AnswerUserTiankongBean>>() {
            }.getType());

            if (userAnswer != null) {

                result = false;//初始化

                for (AnswerUserTiankongBean u : userAnswer) {

                    String as = u.getAnswer();
                    if (!TextUtils.isEmpty(as)) {

                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reports through result whether every indexed question is answered. allDone starts true, and
     * each onNext stores the latest check. Once a check has failed, the filter lets no further
     * question through, so the flag keeps that false. An empty list reports true. An exception
     * sets the flag false, but RxJava sends no onCompleted after onError, so result is then not
     * called.
     */
    public void hasAllAnswer(List<QuestionsIndexBean> qIndexs, final Action1<Boolean> result) {

        // A one-element array, because the anonymous classes can only capture effectively final
        // locals but must update the flag.
        final boolean[] allDone = {true};
        Observable.from(qIndexs)
                .filter(new Func1<QuestionsIndexBean, Boolean>() {
                    @Override
                    public Boolean call(QuestionsIndexBean questionsIndexBean) {
                        return allDone[0];
                    }
                })
                .map(new Func1<QuestionsIndexBean, Boolean>() {
                    @Override
                    public Boolean call(QuestionsIndexBean questionsIndexBean) {
                        return questionHasAnswer(questionsIndexBean.getQuestion());
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        result.call(allDone[0]);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        allDone[0] = false;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        allDone[0] = aBoolean;
                    }
                });
    }

    /**
     * all emits true only if every question is answered and emits false at the first unanswered
     * one. result receives the negation, so it gets true when at least one question is unanswered
     * and false when all are, and also false for an empty list.
     */
    public void hasAllDoneExam(List<QuestionsIndexBean> qIndexs, final Action1<Boolean> result) {
        Observable.from(qIndexs)
                .all(new Func1<QuestionsIndexBean, Boolean>() {
                    @Override
                    public Boolean call(QuestionsIndexBean questionsIndexBean) {

                        return questionHasAnswer(questionsIndexBean.getQuestion());
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        // Example: three questions with one unanswered make all emit false, so
                        // result gets true.
                        result.call(true != aBoolean);
                    }
                });
    }

    /**
     * Same negated all pattern over the mark flag: result gets true when at least one answer has
     * isBiaoji set and false when none has. Every indexed question must already hold a non-null
     * user answer, since it is dereferenced without a check.
     */
    public void hasMarkExam(List<QuestionsIndexBean> qIndexs, final Action1<Boolean> result) {
        Observable.from(qIndexs)
                .all(new Func1<QuestionsIndexBean, Boolean>() {
                    @Override
                    public Boolean call(QuestionsIndexBean questionsIndexBean) {

                        return questionsIndexBean.getQuestion().getUserAnswer().isBiaoji() != true;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        result.call(true != aBoolean);
                    }
                });
    }

    /**
     * Builds the homework upload JSON and hands it to callBack. Each question whose answer passes
     * questionHasAnswerForUpload gives one record, carrying the paper and homework identifiers
     * plus that answer's text, remark, timing and creation time. With no qualifying question, the
     * callback receives the JSON of an empty list.
     */
    public void answerToUploadJson(final PaperBean p, List<QuestionsIndexBean> indexQuestions, final Action1<String> callBack) {

        // These values are read once, before the stream, and copied into every record, so p and
        // its homework info must be non-null.
        final String paperCode = p.getPaperCode();
        // The seat number sent is one more than the value stored in the homework info.
        final int seatNo = p.getHomeworkInfo().getSeatNo() + 1;
        final int batchCourseID = p.getHomeworkInfo().getBatchCoursesId();
        final int homeworkID = p.getHomeworkInfo().getId();
        final int paperType = p.getPaperType();
        final List<UserAnswerRecordToUploadBean> upload = new ArrayList<>();

        Observable.from(indexQuestions)
                .map(new Func1<QuestionsIndexBean, QuestionsBean>() {
                    @Override
                    public QuestionsBean call(QuestionsIndexBean questionsIndexBean) {
                        return questionsIndexBean.getQuestion();
                    }
                })
                .filter(new Func1<QuestionsBean, Boolean>() {
                    @Override
                    public Boolean call(QuestionsBean questionsBean) {
                        return questionsBean.getUserAnswer() != null && questionHasAnswerForUpload(questionsBean);
                    }
                })
                .map(new Func1<QuestionsBean, AnswerBean>() {
                    @Override
                    public AnswerBean call(QuestionsBean questionsBean) {

                        AnswerBean answerBean = questionsBean.getUserAnswer();
                        final UserAnswerRecordToUploadBean a = new UserAnswerRecordToUploadBean();
                        a.setPaperCode(paperCode);
                        a.setPaperType(paperType);
                        a.setSeatNo(seatNo);
                        a.setBatchCoursesId(batchCourseID);
                        a.setHomeWorkId(homeworkID);
                        a.setQuestionId(answerBean.getQuestionId());
                        a.setAnswer(answerBean.getAnswer());
                        a.setAnswerRemark(answerBean.getAnswerRemark());
                        a.setAnswerSeconds(answerBean.getAnswerSeconds());
                        a.setCreateTime(answerBean.getCreateTime());

                        // Records are gathered in the captured list as a side effect; the answer
                        // returned by map goes unused, because onNext is empty.
                        upload.add(a);
                        return questionsBean.getUserAnswer();
                    }
                })
                .subscribe(new Subscriber<AnswerBean>() {
                    @Override
                    public void onCompleted() {
                        // Serialization waits for onCompleted so the list holds every record; if
                        // any stage throws, onError swallows it and callBack is never called.
                        String result = new Gson().toJson(upload);
                        callBack.call(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AnswerBean answerBean) {

                    }
                });
    }


    /**
     * Builds the whole-paper submission JSON from each question that passes
     * questionHasAnswerForUpload. Each entry holds the question id and answer text, a use time
     * fixed at 0, and an answer status of 1 when the question is marked or 0 otherwise. An error
     * in any stage is swallowed, and callBack is then not called.
     */
    public void answerToUploadJsonExam(final PaperBean p, List<QuestionsIndexBean> indexQuestions, final Action1<String> callBack) {

        final List<ZhengjuantijiaoAnswerBean> upload = new ArrayList<>();

        // Carries the current question's mark from the first map to the record-building map. This
        // works because the synchronous chain passes each question through every stage before the
        // next one enters the first map.
        final boolean[] mark = new boolean[1];
        Observable.from(indexQuestions)
                .map(new Func1<QuestionsIndexBean, QuestionsBean>() {
                    @Override
                    public QuestionsBean call(QuestionsIndexBean questionsIndexBean) {
                        // This reads the answer before the filter's null check below, so every
                        // indexed question must already hold a non-null user answer.
                        mark[0] = questionsIndexBean.getQuestion().getUserAnswer().isBiaoji();
                        return questionsIndexBean.getQuestion();
                    }
                })
                .filter(new Func1<QuestionsBean, Boolean>() {
                    @Override
                    public Boolean call(QuestionsBean questionsBean) {
                        return questionsBean.getUserAnswer() != null && questionHasAnswerForUpload(questionsBean);
                    }
                })
                .map(new Func1<QuestionsBean, AnswerBean>() {
                    @Override
                    public AnswerBean call(QuestionsBean questionsBean) {

                        AnswerBean answerBean = questionsBean.getUserAnswer();
                        final ZhengjuantijiaoAnswerBean a = new ZhengjuantijiaoAnswerBean();
                        a.setAnswerStatus(mark[0] ? 1 : 0);
                        a.setUseTime(0);
                        a.setQuestionId(answerBean.getQuestionId());
                        a.setAnswer(answerBean.getAnswer());

                        upload.add(a);
                        return questionsBean.getUserAnswer();
                    }
                })
                .subscribe(new Subscriber<AnswerBean>() {
                    @Override
                    public void onCompleted() {
                        String result = new Gson().toJson(upload);
                        callBack.call(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AnswerBean answerBean) {

                    }
                });
    }

    //校对获取分数
    public boolean questionIsRight(QuestionsBean q) {
        // Grades q against its stored correct answer by type. Single choice and true/false need an
        // exact match, multiple choice needs the same letters, fill-in needs every blank within
        // its accepted alternatives, and matching needs the same picks in each row. isRight starts
        // true, so essay questions and any unlisted type are reported right.
        boolean isRight = true;
        int internalTypeId = q.getInternalTypeId();
        switch (internalTypeId) {

            case QuestionType.danxuan:
            case QuestionType.panduan:

                isRight = danxuanIsRight(q);
                break;
            case QuestionType.duoxuan:

                isRight = duoxuanIsRight(q);
                break;
            case QuestionType.tiankong:

                isRight = tiankongIsRightSubject(q);
                break;
            case QuestionType.lianxian:

                isRight = lianxianIsRight(q);
                break;
        }
        return isRight;
    }

    //填空题,单题判断
    private boolean tiankongIsRightSubject(QuestionsBean q) {

        // result stays false for a missing user answer, empty answer text or an empty correct
        // answer; the empty branch below only skips grading.
        boolean result = false;

        AnswerBean userAnswer = q.getUserAnswer();
        String questionAnswer = q.getQuestionAnswer();
        if (userAnswer == null || TextUtils.isEmpty(userAnswer.getAnswer()) || TextUtils.isEmpty(questionAnswer)) {

        } else {

            Gson gson = new Gson();
            List<AnswerQuestionTiankongBean> qList = gson.fromJson(questionAnswer, new TypeToken<List<AnswerQuestionTiankongBean>>() {
            }.getType());
            List<AnswerUserTiankongBean> uList = gson.fromJson(userAnswer.getAnswer(), new TypeToken<List<AnswerUserTiankongBean>>() {
            }.getType());
            // Both lists must hold the same number of entries, or the question is wrong without
            // any blank being checked. Two empty lists match in size and grade as right.
            if (qList.size() == uList.size()) {

                // Both lists are sorted by num so that position i in each refers to the same
                // blank, whatever order the JSON stored them in. The comparator compares nums
                // rather than subtracting them, so it cannot overflow.
                Collections.sort(qList, new Comparator<AnswerQuestionTiankongBean>() {
                    @Override
                    public int compare(AnswerQuestionTiankongBean o1, AnswerQuestionTiankongBean o2) {

                        int one = o1.getNum();
                        int two = o2.getNum();
                        return one == two ? 0 : one > two ? 1 : -1;
                    }
                });

                Collections.sort(uList, new Comparator<AnswerUserTiankongBean>() {
                    @Override
                    public int compare(AnswerUserTiankongBean o1, AnswerUserTiankongBean o2) {

                        int one = o1.getNum();
                        int two = o2.getNum();
                        return one == two ? 0 : one > two ? 1 : -1;
                    }
                });

                // Example: correct entries num 2 ["x"] and num 1 ["a","b"], user entries num 1 "b"
                // and num 2 "x". After sorting, position 0 pairs num 1 with "b", which is among a
                // and b, and position 1 pairs "x" with ["x"], so the question is right. Matching
                // uses String.equals, so case and spacing count.
                result = true;
                for (int i = 0; i < uList.size(); i++) {

                    AnswerUserTiankongBean ua = uList.get(i);

                    String uAnswer = ua.getAnswer();
                    if (uAnswer == null) {

                        result = false;
                        break;
                    }

                    AnswerQuestionTiankongBean ra = qList.get(i);
                    int uNum = ua.getNum();
                    int rNum = ra.getNum();
                    // After sorting, differing nums mean the two lists number their blanks
                    // differently, for example 1,2 against 1,3, and the question is wrong.
                    if (uNum != rNum) {
                        result = false;
                        break;
                    }

                    List<String> rAs = ra.getAnswer();
                    if (rAs == null) {

                        result = false;
                        break;
                    }

                    // Any one of the accepted alternatives is right.
                    if (!rAs.contains(uAnswer)) {
                        result = false;
                        break;
                    }
                }
            }
        }

        return result;
    }

    //连线题
    private boolean lianxianIsRight(QuestionsBean q) {

        // Same gate, size check and sorting as fill-in grading, but the correct and user answers
        // both parse as entries that hold a list of picks per numbered row.
        boolean result = false;

        AnswerBean userAnswer = q.getUserAnswer();
        String questionAnswer = q.getQuestionAnswer();
        if (userAnswer == null || TextUtils.isEmpty(userAnswer.getAnswer()) || TextUtils.isEmpty(questionAnswer)) {

        } else {

            Gson gson = new Gson();
            List<AnswerQuestionTiankongBean> qList = gson.fromJson(questionAnswer, new TypeToken<List<AnswerQuestionTiankongBean>>() {
            }.getType());
            List<AnswerQuestionTiankongBean> uList = gson.fromJson(userAnswer.getAnswer(), new TypeToken<List<AnswerQuestionTiankongBean>>() {
            }.getType());
            if (qList.size() == uList.size()) {

                Collections.sort(qList, new Comparator<AnswerQuestionTiankongBean>() {
                    @Override
                    public int compare(AnswerQuestionTiankongBean o1, AnswerQuestionTiankongBean o2) {

                        int one = o1.getNum();
                        int two = o2.getNum();
                        return one == two ? 0 : one > two ? 1 : -1;
                    }
                });

                Collections.sort(uList, new Comparator<AnswerQuestionTiankongBean>() {
                    @Override
                    public int compare(AnswerQuestionTiankongBean o1, AnswerQuestionTiankongBean o2) {

                        int one = o1.getNum();
                        int two = o2.getNum();
                        return one == two ? 0 : one > two ? 1 : -1;
                    }
                });

                // Example: correct row 1 is ["A","B"] and the user picked ["B","A"]; as sets they
                // are equal, so pick order and repeats are ignored, while picking ["A"] alone
                // fails the row.
                result = true;
                for (int i = 0; i < uList.size(); i++) {

                    AnswerQuestionTiankongBean ua = uList.get(i);

                    List<String> uAnswer = ua.getAnswer();
                    // A row with no picks is wrong outright, even before its num is checked.
                    if (uAnswer == null || uAnswer.size() == 0) {

                        result = false;
                        break;
                    }

                    AnswerQuestionTiankongBean ra = qList.get(i);
                    int uNum = ua.getNum();
                    int rNum = ra.getNum();
                    if (uNum != rNum) {
                        result = false;
                        break;
                    }

                    List<String> rAs = ra.getAnswer();
                    if (rAs == null) {

                        result = false;
                        break;
                    }

                    // The row is right when the user's picks are exactly the correct picks.
                    if (!new HashSet<>(uAnswer).equals(new HashSet<>(rAs))) {
                        result = false;
                        break;
                    }
                }
            }
        }

        return result;
    }


    /**
     * Multiple choice is right when the user's answer has the same length as the correct answer
     * and each of its characters occurs in the correct answer, so letter order is ignored.
     * Example: correct "ACD" and user "DCA" both have length 3 and every letter is found, so the
     * answer is right; user "AC" fails the length check.
     */
    private boolean duoxuanIsRight(QuestionsBean q) {
        boolean isRight = false;

        AnswerBean userAnswer = q.getUserAnswer();
        String questionAnswer = q.getQuestionAnswer();
        if (userAnswer == null || TextUtils.isEmpty(userAnswer.getAnswer()) || TextUtils.isEmpty(questionAnswer)) {

        } else {
            String u_answer = userAnswer.getAnswer();
            if (u_answer.length() == questionAnswer.length()) {
                // Splitting on the empty pattern yields the answer one character at a time; count
                // tallies the pieces found in the correct answer, and all of them must be found.
                String[] split = u_answer.split("");
                int count = 0;
                for (String s : split) {

                    if (questionAnswer.contains(s)) {

                        count++;
                    }
                }
                if (split.length == count) {

                    isRight = true;
                }
            }
        }

        return isRight;
    }

    /**
     * Exact, case-sensitive string equality, used for single choice and true/false; empty text on
     * either side is never right.
     */
    public boolean danxuanIsRight(QuestionsBean q) {

        boolean isRight = false;

        AnswerBean userAnswer = q.getUserAnswer();
        String questionAnswer = q.getQuestionAnswer();
        if (userAnswer == null || TextUtils.isEmpty(userAnswer.getAnswer()) || TextUtils.isEmpty(questionAnswer)) {

        } else {

            String answer = userAnswer.getAnswer();
            if (answer.equals(questionAnswer)) {

                isRight = true;
            }
        }
        return isRight;
    }

    /**
     * Flattens info's offline homework results into display items for callback. Each result adds a
     * title item. A result with attachments then adds one content item per attachment, followed by
     * its evaluation item and a separator line; a result without attachments contributes only its
     * title. If info has no results, the filter drops it and callback receives an empty list. The
     * order relies on the synchronous chain finishing each result, and each attachment's map and
     * onNext, before the next starts, since the counters and itemEvaluation are shared fields.
     */
    public void prepareHomeworkOfflineMultiItems(final HomeworkInfoBean info, final Action1<List<HomeworkofflineMultipleItem>> callback) {

        final List<HomeworkofflineMultipleItem> data = new ArrayList<>();

        Observable.just(info)
                .filter(new Func1<HomeworkInfoBean, Boolean>() {
                    @Override
                    public Boolean call(HomeworkInfoBean homeworkInfoBean) {
                        // Reads info directly; it is the same object that just emits.
                        return info.getStudentHomeWorkResult() != null && info.getStudentHomeWorkResult().size() > 0;
                    }
                })
                .flatMap(new Func1<HomeworkInfoBean, Observable<HomeWorkOfflineResultBean>>() {
                    @Override
                    public Observable<HomeWorkOfflineResultBean> call(HomeworkInfoBean homeworkInfoBean) {
                        eachItemAttachSize = 0;
                        eachItemAttachIndex = -1;
                        return Observable.from(homeworkInfoBean.getStudentHomeWorkResult());
                    }
                })
                .map(new Func1<HomeWorkOfflineResultBean, HomeWorkOfflineResultBean>() {
                    @Override
                    public HomeWorkOfflineResultBean call(HomeWorkOfflineResultBean homeWorkOfflineResultBean) {


                        HomeworkofflineMultipleItem itemTitle = new HomeworkofflineMultipleItem(HomeworkofflineMultipleItem.item_title, 4);
                        itemTitle.setTitle_seatNo(homeWorkOfflineResultBean.getSeatNo() + "");
                        // The title time comes from the homework info's creation time, so every
                        // title shows the same time.
                        itemTitle.setTitle_time(JodaTimeUtil.getNormalTimeByLongYMD(info.getCreateTime()));
                        itemTitle.setTitle_status(homeWorkOfflineResultBean.getCheckStatus());
                        data.add(itemTitle);

                        // Kept in a field rather than added now, because it must follow this
                        // result's content items, which later stages produce.
                        itemEvaluation = new HomeworkofflineMultipleItem(HomeworkofflineMultipleItem.item_evaluation, 4);
                        itemEvaluation.setEvaluation_score(homeWorkOfflineResultBean.getScore());
                        if (!TextUtils.isEmpty(homeWorkOfflineResultBean.getPiyueTime())) {
                            // The review time string is parsed with Long.parseLong; non-numeric
                            // text throws, ends the stream in the empty onError, and callback is
                            // never called.
                            itemEvaluation.setEvaluation_time(JodaTimeUtil.getNormalTimeByLongYMD(Long.parseLong(homeWorkOfflineResultBean.getPiyueTime())));
                        } else {
                            itemEvaluation.setEvaluation_time("");
                        }
                        itemEvaluation.setEvaluation_by_teacher(homeWorkOfflineResultBean.getRemark());

                        return homeWorkOfflineResultBean;
                    }
                })
                .filter(new Func1<HomeWorkOfflineResultBean, Boolean>() {
                    @Override
                    public Boolean call(HomeWorkOfflineResultBean homeWorkOfflineResultBean) {

                        boolean hasAttachs = (homeWorkOfflineResultBean.getStudentHomeWorksAttachs() != null && homeWorkOfflineResultBean.getStudentHomeWorksAttachs().size() > 0);
                        // Counters are reset for each result so the last-attachment check in
                        // onNext starts fresh for every one.
                        eachItemAttachSize = 0;
                        eachItemAttachIndex = -1;
                        return hasAttachs;
                    }
                })
                .flatMap(new Func1<HomeWorkOfflineResultBean, Observable<StudentHomeWorksOfflineAttachsBean>>() {
                    @Override
                    public Observable<StudentHomeWorksOfflineAttachsBean> call(HomeWorkOfflineResultBean homeWorkOfflineResultBean) {

                        // The size is set here, before any of this result's attachments reach map,
                        // so onNext can tell when the last one has passed.
                        eachItemAttachSize = homeWorkOfflineResultBean.getStudentHomeWorksAttachs().size();
                        return Observable.from(homeWorkOfflineResultBean.getStudentHomeWorksAttachs());
                    }
                })
                .map(new Func1<StudentHomeWorksOfflineAttachsBean, StudentHomeWorksOfflineAttachsBean>() {
                    @Override
                    public StudentHomeWorksOfflineAttachsBean call(StudentHomeWorksOfflineAttachsBean studentHomeWorksOfflineAttachsBean) {

                        // Example: with three attachments the index becomes 0, 1 and 2; after the
                        // third, onNext sees 2 + 1 == 3 and appends the evaluation and line.
                        eachItemAttachIndex++;
                        HomeworkofflineMultipleItem itemContent = new HomeworkofflineMultipleItem(HomeworkofflineMultipleItem.item_content, 1);
                        itemContent.setContent(studentHomeWorksOfflineAttachsBean);
                        data.add(itemContent);

                        return studentHomeWorksOfflineAttachsBean;
                    }
                })
                .subscribe(new Subscriber<StudentHomeWorksOfflineAttachsBean>() {


                    @Override
                    public void onCompleted() {
                        // Called once every result has been expanded, with the same list that was
                        // filled during the stream.
                        callback.call(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(StudentHomeWorksOfflineAttachsBean studentHomeWorksOfflineAttachsBean) {

                        //最后一个附件之后追加评价和分隔线
                        if (eachItemAttachIndex + 1 == eachItemAttachSize) {

                            data.add(itemEvaluation);
                            HomeworkofflineMultipleItem itemLine = new HomeworkofflineMultipleItem(HomeworkofflineMultipleItem.item_line, 4);
                            data.add(itemLine);
                        }
                    }
                });
    }

}
