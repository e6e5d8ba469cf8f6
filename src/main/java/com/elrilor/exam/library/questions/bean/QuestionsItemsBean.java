/*
 * One option of a question as a key/value String pair; QuestionsBean keeps a list of these as
 * items.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;

public class QuestionsItemsBean implements Serializable {
    private String itemKey;
    private String itemValue;

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
