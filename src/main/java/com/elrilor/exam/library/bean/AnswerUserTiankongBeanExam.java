package com.elrilor.exam.library.bean;

import com.elrilor.exam.library.questions.bean.AnswerUserTiankongBean;

/**
 * One blank as the exam page sends it: {"num":1,"answer":"text"}.
 */
public class AnswerUserTiankongBeanExam extends AnswerUserTiankongBean {
}
