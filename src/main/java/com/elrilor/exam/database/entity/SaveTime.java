/*
 * Room entity holding one remaining-time value per paper code. Because paperCode is the primary
 * key and the DAO inserts it with REPLACE, saving again for the same paper overwrites the earlier
 * value.
 */
package com.elrilor.exam.database.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class SaveTime {
    @PrimaryKey
    private String paperCode;

    /**
     * The parameter names match the field names, so Room can use this constructor when it reads
     * rows.
     */
    public SaveTime(String paperCode, long remainTime) {
        this.paperCode = paperCode;
        this.remainTime = remainTime;
    }

    private long remainTime;

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
}
