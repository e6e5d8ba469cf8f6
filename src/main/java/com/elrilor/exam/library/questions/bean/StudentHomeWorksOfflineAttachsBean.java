package com.elrilor.exam.library.questions.bean;

/**
 * One picture of a student's offline hand-in; the same fields as an uploaded attachment.
 */
public class StudentHomeWorksOfflineAttachsBean extends UploadHomeworkOfflineAttachBean {
}
