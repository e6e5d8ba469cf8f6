/*
 * Flattens a PaperBean's parts, sections, questions and child questions into a linear index of
 * answerable questions plus a drawer list with headings, then walks that index with a cursor to
 * resolve the current question and notify listeners. The paper, the cursor, both lists and the
 * practice count are static, so every instance shares them until clear() resets them. The expected
 * order is: initData stores the paper, checkData builds the lists, next/previous/jump move the
 * cursor, initQuestion resolves the beans at the cursor, and currentQuestion returns one and fires
 * the callbacks when the cursor has moved.
 */
package com.elrilor.exam.library.questions.control;

import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.PaperPartsBean;
import com.elrilor.exam.library.questions.bean.PaperReview;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.bean.SectionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class QuestionsSource
{

    @Inject
    public QuestionsSource()
    {
    }

    public static PaperBean paper;
    /**
     * Each entry holds the part, section and question coordinates of one answerable question in
     * paper order; its position in this list is the value the cursor index refers to.
     */
    public static List<QuestionsIndexBean> indexQuestions = new ArrayList<QuestionsIndexBean>();
    /**
     * Drawer rows: heading rows for parts (level 0) and sections (level 1), interleaved with one
     * row per answerable question.
     */
    public static List<QuestionIndexForGridBean> indexLeftDrawerQuestions = new ArrayList<QuestionIndexForGridBean>();


    /**
     * Resets only the static shared state; instance fields such as lastIndex,
     * lastQuestionTypeByParent and the numbering counters keep their values.
     */
    public static void clear()
    {
        paper = null;
        index = 0;
        indexQuestions = new ArrayList<QuestionsIndexBean>();
        indexLeftDrawerQuestions = new ArrayList<QuestionIndexForGridBean>();
        doneSeatNo = 0;

    }


    private QuestionsBean question;
    private QuestionsBean questionChild;
    /**
     * Running coordinates used while checkData walks the paper. numSectionInList counts sections
     * across all parts and is reset only at the start of checkData. The other counters restart
     * each time their enclosing level advances.
     */
    private int numPaperPart = -1, numSection = -1, numQuestion = -1, numQuestionChild = -1, numSectionInList = -1;
    private SectionsBean section;
    private PaperPartsBean paperParts;
    /**
     * Static cursor into indexQuestions, shared with every instance.
     */
    public static int index = 0;
    private QuestionsIndexBean indexQ;

    private QuestionsSource.OnQuestionChangeListener questionChangeListener;

    public void setQuestionChangeListener(QuestionsSource.OnQuestionChangeListener questionChangeListener)
    {
        this.questionChangeListener = questionChangeListener;
    }

    public interface OnQuestionChangeListener
    {
        void change(QuestionsBean question);
    }

    public interface OnQuestionTypeChangeListener
    {
        void changeType(int typeId);
    }

    /**
     * Cursor value at the last listener notification; the initial -1 makes the first
     * currentQuestion call notify.
     */
    private int lastIndex = -1;
    private OnQuestionTypeChangeListener onQuestionTypeChangeListener;

    public void setOnQuestionTypeChangeListener(OnQuestionTypeChangeListener onQuestionTypeChangeListener)
    {
        this.onQuestionTypeChangeListener = onQuestionTypeChangeListener;
    }

    /**
     * Type id last sent to the type listener; it starts at 0, so a first question whose type id is
     * 0 triggers no changeType call.
     */
    private int lastQuestionTypeByParent = 0;
    public static int doneSeatNo;//考生练习次数


    public void initData(PaperBean paper)
    {
        QuestionsSource.paper = paper;
    }

    public List<QuestionIndexForGridBean> getIndexLeftDrawerQuestions()
    {
        return indexLeftDrawerQuestions;
    }

    /**
     * Rebuilds both lists from the stored paper in one Rx chain with no scheduler, so it runs on
     * the calling thread. It then calls action with true if at least one answerable question was
     * indexed. A null paper, or one with no parts, completes empty and reports false. If any step
     * throws, the error handler does nothing and action is never called.
     */
    public void checkData(final Action1<Boolean> action)
    {
        indexQuestions.clear();
        indexLeftDrawerQuestions.clear();
        numPaperPart = -1;
        numSection = -1;
        numQuestion = -1;
        numQuestionChild = -1;
        numSectionInList = -1;
        indexLeftDrawerQuestions = new ArrayList<QuestionIndexForGridBean>();

        Observable.just(paper)
                .filter(new Func1<PaperBean, Boolean>()
                {
                    @Override
                    public Boolean call(PaperBean paperBean)
                    {
                        return paperBean != null && paperBean.getPaperParts() != null && paperBean.getPaperParts().size() > 0;
                    }
                })
                .flatMap(new Func1<PaperBean, Observable<PaperPartsBean>>()
                {
                    @Override
                    public Observable<PaperPartsBean> call(PaperBean paperBean)
                    {
                        return Observable.from(paperBean.getPaperParts());
                    }
                })
                .filter(new Func1<PaperPartsBean, Boolean>()
                {
                    @Override
                    public Boolean call(PaperPartsBean paperPartsBean)
                    {
                        // This filter is used for its side effects: each part bumps the part
                        // counter, resets the lower counters and adds a heading row even when it
                        // has no sections; a part with no sections is then dropped.
                        numPaperPart++;
                        numSection = -1;
                        numQuestion = -1;
                        numQuestionChild = -1;
                        QuestionIndexForGridBean questionIndexForGridBean = new QuestionIndexForGridBean(true, paperPartsBean.getPartName());
                        questionIndexForGridBean.setHeadLevel(0);
                        indexLeftDrawerQuestions.add(questionIndexForGridBean);

                        return paperPartsBean.getSections() != null && paperPartsBean.getSections().size() > 0;
                    }
                })
                .flatMap(new Func1<PaperPartsBean, Observable<SectionsBean>>()
                {
                    @Override
                    public Observable<SectionsBean> call(PaperPartsBean paperPartsBean)
                    {
                        return Observable.from(paperPartsBean.getSections());
                    }
                })
                .filter(new Func1<SectionsBean, Boolean>()
                {
                    @Override
                    public Boolean call(SectionsBean sectionsBean)
                    {
                        // Each section, including one with no questions, adds a level-1 heading
                        // before it is filtered.
                        numSection++;
                        numSectionInList++;
                        numQuestion = -1;
                        numQuestionChild = -1;

                        QuestionIndexForGridBean questionIndexForGridBean = new QuestionIndexForGridBean(true, sectionsBean.getSectionName());
                        questionIndexForGridBean.setHeadLevel(1);

                        indexLeftDrawerQuestions.add(questionIndexForGridBean);

                        return sectionsBean.getQuestions() != null && sectionsBean.getQuestions().size() > 0;
                    }
                })
                .flatMap(new Func1<SectionsBean, Observable<QuestionsBean>>()
                {//外层 question
                    @Override
                    public Observable<QuestionsBean> call(SectionsBean sectionsBean)
                    {
                        return Observable.from(sectionsBean.getQuestions());
                    }
                })
                .filter(new Func1<QuestionsBean, Boolean>()
                {
                    @Override
                    public Boolean call(QuestionsBean questionsBean)
                    {
                        numQuestion++;
                        numQuestionChild = -1;
                        boolean hasChild = questionsBean.getChildQuestions() != null && questionsBean.getChildQuestions().size() > 0;
                        if (!hasChild)
                        {//无子题的题目直接存入index

                            // A question without children is indexed with child number -1, and
                            // indexQuestions.size() before the add is its position. For example, a
                            // section with Q0 (no children) and Q1 (two children) yields positions
                            // 0 (Q0, child -1), 1 (Q1, child 0) and 2 (Q1, child 1); Q1 itself
                            // gets no entry.
                            QuestionsIndexBean questionsIndexBean = new QuestionsIndexBean(numPaperPart, numSection, numSectionInList, numQuestion, numQuestionChild, indexQuestions.size(), questionsBean);
                            indexQuestions.add(questionsIndexBean);
                            QuestionIndexForGridBean questionIndexForGridBean = new QuestionIndexForGridBean(questionsIndexBean);

                            indexLeftDrawerQuestions.add(questionIndexForGridBean);
                        }

                        // Only parents pass on, to be expanded into their children below.
                        return hasChild;
                    }
                })
                .flatMap(new Func1<QuestionsBean, Observable<QuestionsBean>>()
                {//内层child question
                    @Override
                    public Observable<QuestionsBean> call(QuestionsBean questionsBean)
                    {
                        return Observable.from(questionsBean.getChildQuestions());
                    }
                })
                .map(new Func1<QuestionsBean, QuestionsBean>()
                {
                    @Override
                    public QuestionsBean call(QuestionsBean questionsBean)
                    {
                        // The filter above resets numQuestionChild to -1 for each parent, so
                        // children are numbered 0, 1, 2 within their parent.
                        numQuestionChild++;

                        QuestionsIndexBean questionsIndexBean = new QuestionsIndexBean(numPaperPart, numSection, numSectionInList, numQuestion, numQuestionChild, indexQuestions.size(), questionsBean);
                        indexQuestions.add(questionsIndexBean);
                        QuestionIndexForGridBean questionIndexForGridBean = new QuestionIndexForGridBean(questionsIndexBean);
                        indexLeftDrawerQuestions.add(questionIndexForGridBean);

                        return questionsBean;
                    }
                })
                .subscribe(new Action1<QuestionsBean>()
                {
                    @Override
                    public void call(QuestionsBean questionsBean)
                    {

                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                    }
                }, new Action0()
                {
                    @Override
                    public void call()
                    {
                        action.call(indexQuestions.size() > 0);
                    }
                });
    }

    public QuestionsBean getQuestion()
    {
        return question;
    }

    public void initQuestion()
    {

        // Resolves the beans by walking the paper with the stored coordinates, using numSection
        // (position within the part) rather than numSectionInList. This needs checkData to have
        // produced an entry at the current index.
        indexQ = indexQuestions.get(index);
        paperParts = paper.getPaperParts().get(indexQ.getNumPaperPart());
        section = paperParts.getSections().get(indexQ.getNumSection());
        question = section.getQuestions().get(indexQ.getNumQuestion());
        int childIndex = indexQ.getNumQuestionChild();
        if (childIndex >= 0)
        {
            questionChild = question.getChildQuestions().get(childIndex);
        } else
        {
            questionChild = null;
        }
    }

    /**
     * 获取当前question
     * 如果子question不存在，则返回父问题
     */
    public QuestionsBean currentQuestion()
    {
        // Returns the child when there is one, but listeners are notified with the parent
        // question.
        QuestionsBean cur = questionChild == null ? question : questionChild;
        questionChange(question);
        return cur;
    }

    /**
     * 获取当前子问题
     * 如果子问题不存在，则返回父问题
     */
    public QuestionsBean currentChildQuestion()
    {
        QuestionsBean cur = questionChild == null ? question : questionChild;
        return cur;
    }

    /**
     * 当前题目是否有父题目
     */
    public boolean currentQuestionHasParent()
    {
        return questionChild != null;
    }

    public QuestionsBean currentParentQuestion()
    {
        // Returns null for a standalone question, which has no parent.
        return questionChild == null ? null : question;
    }


    public SectionsBean getSection()
    {
        return section;
    }

    public void setSection(SectionsBean section)
    {
        this.section = section;
    }

    public boolean next()
    {
        // Moves only when another entry follows; with 3 entries and index 2 it returns false and
        // index stays 2.
        boolean is = indexQuestions.size() > (index + 1);
        if (is)
            index++;
        return is;
    }

    public boolean previous()
    {
        boolean is = index > 0;
        if (is)
            index--;
        return is;
    }

    public boolean jump(int index)
    {
        // Accepts a target only when target + 1 <= size, i.e. target < size. The parameter shadows
        // the static field, hence the class-qualified assignment.
        boolean is = indexQuestions.size() >= (index + 1);
        if (is)
            QuestionsSource.index = index;
        return is;
    }

    private void questionChange(QuestionsBean questionsBean)
    {
        // Notifies at most once per cursor position; repeated calls at the same index are silent.
        if (lastIndex != index)
        {
            questionChangeTypeByParent(questionsBean);
            if (questionChangeListener != null)
                questionChangeListener.change(questionsBean);
            lastIndex = index;
        }
    }

    private void questionChangeTypeByParent(QuestionsBean questionsBean)
    {
        int typeId = questionsBean.getInternalTypeId();
        if (typeId != lastQuestionTypeByParent)
        {
            // The type listener must be set before the first question whose type id differs from
            // the last one reported.
            onQuestionTypeChangeListener.changeType(typeId);
            lastQuestionTypeByParent = typeId;
        }
    }

    public boolean isEnd()
    {
        // With an empty index and cursor 0 this returns false.
        return indexQuestions.size() == (index + 1);
    }

    public boolean isFirst()
    {
        return index == 0;
    }

    /**
     * Decides from the paper's review feedback mode. No review means show. The three known modes
     * map to never, always, or once doneSeatNo reaches the homework's allowed times; any other
     * mode yields false. For example, with allowTimes 3, doneSeatNo 2 gives false and 3 gives
     * true. The paper must already be set.
     */
    public static boolean showAnswerAndAnalysis()
    {
        boolean is = false;

        PaperReview paperReview = paper.getPaperReview();
        if (paperReview == null)
        {
            is = true;
        } else if (paperReview.getFeedback() == QuestionType.feedback_bufankui)
        {//AllowExamNotViewAnswer
            is = false;
        } else if (paperReview.getFeedback() == QuestionType.feedback_lijifankui)
        {//AllowExamViewAnswer
            is = true;
        } else if (paperReview.getFeedback() == QuestionType.feedback_dadaocishu)
        {//AllowExamViewAnswerExceedTimes
            if (doneSeatNo >= paper.getHomeworkInfo().getAllowTimes())
            {
                is = true;
            }
        }
        return is;
    }

    public QuestionsIndexBean getIndexQ()
    {
        return indexQ;
    }
}
