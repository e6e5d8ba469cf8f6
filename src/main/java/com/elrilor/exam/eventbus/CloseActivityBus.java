package com.elrilor.exam.eventbus;

/**
 * Activity关闭
 */

public class CloseActivityBus {

}
