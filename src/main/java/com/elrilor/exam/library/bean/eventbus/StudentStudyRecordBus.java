/*
 * Study-progress event with public, mutable fields set by its one constructor: a resource type
 * code, a percentage, and a section size kept as text.
 */
package com.elrilor.exam.library.bean.eventbus;

public class StudentStudyRecordBus {

    /**
     * resourceType 3:作业
     */
    public int resourceType;
    /**
     * percentage 百分比
     */
    public int percentage;
    public String currentSectionSize;

    public StudentStudyRecordBus(int resourceType, int percentage, String currentSectionSize) {
        this.resourceType = resourceType;
        this.percentage = percentage;
        this.currentSectionSize = currentSectionSize;
    }
}
