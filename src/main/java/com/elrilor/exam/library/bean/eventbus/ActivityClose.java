/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.elrilor.exam.library.bean.eventbus;

public class ActivityClose {
}
