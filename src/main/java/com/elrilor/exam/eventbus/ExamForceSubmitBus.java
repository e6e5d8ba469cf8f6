package com.elrilor.exam.eventbus;

/**
 * 强制交卷
 */

public class ExamForceSubmitBus {


}
