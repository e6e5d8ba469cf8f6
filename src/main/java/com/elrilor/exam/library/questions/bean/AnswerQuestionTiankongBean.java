package com.elrilor.exam.library.questions.bean;

/**
 * The correct answer of one blank: {"num":1,"answer":["x","y"]}, the accepted alternatives.
 * Same shape as a matching row.
 */
public class AnswerQuestionTiankongBean extends AnswerLianxianBean {
}
