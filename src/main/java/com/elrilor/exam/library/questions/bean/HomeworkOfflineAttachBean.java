package com.elrilor.exam.library.questions.bean;

/**
 * A teacher's attachment of an offline homework; the same fields as an uploaded attachment.
 */
public class HomeworkOfflineAttachBean extends UploadHomeworkOfflineAttachBean {
}
