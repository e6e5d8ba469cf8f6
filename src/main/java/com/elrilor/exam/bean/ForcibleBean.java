/*
 * Plain holder for a single int field, submitted, read and written through its getter and setter.
 */
package com.elrilor.exam.bean;

public class ForcibleBean {
    private int submitted;

    public int getSubmitted() {
        return submitted;
    }

    public void setSubmitted(int submitted) {
        this.submitted = submitted;
    }
}
