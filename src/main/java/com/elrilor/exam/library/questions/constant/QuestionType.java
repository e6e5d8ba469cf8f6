/*
 * Gives integer codes for question kinds, feedback modes, review status, paper assembly and
 * fill-in grading. questionTypeName maps a question-kind code to its localized display name
 * through the given Context.
 */
package com.elrilor.exam.library.questions.constant;

import android.content.Context;

import com.elrilor.exam.library.R;

public class QuestionType {
    public static final int danxuan = 1;//单选
    public static final int duoxuan = 2;//多选
    public static final int panduan = 3;//判断
    public static final int tiankong = 4;//填空
    public static final int wenda = 5;//问答
    public static final int zuhe = 6;//组合
    public static final int lianxian = 7;//连线

    public static final int feedback_bufankui = 1;//不再反馈
    public static final int feedback_lijifankui = 2;//立即反馈
    public static final int feedback_dadaocishu = 3;//达到次数(后)反馈

    public static final int checkStatus_daipiyue = 0;//待批阅
    public static final int checkStatus_yipiyue = 1;//已批阅
    /**
     * Review codes are 0, 1 and 3; no constant here uses 2.
     */
    public static final int checkStatus_bohui = 3;//驳回

    /**
     * Same numbers as PaperConstant.auto and PaperConstant.hand.
     */
    public static final int isauto_zidongzujuan = 1;//自动组卷
    public static final int isauto_shougongzujuan = 0;//手工组卷

    public static final int tiankong_keguanti = 0;//客观题
    public static final int tiankong_zhuguanti = 1;//主观题

    /**
     * Reads the name from string resources, so the result follows the device locale; e.g. typeID 6
     * gives R.string.zuhe, and any code outside 1 to 7, including 0, falls to R.string.weizhi.
     */
    public static String questionTypeName(Context context, int typeID) {
        String typeName;
        switch (typeID) {
            case QuestionType.danxuan:
                typeName = context.getString(R.string.danxuan);
                break;
            case QuestionType.duoxuan:
                typeName = context.getString(R.string.duoxuan);
                break;
            case QuestionType.panduan:
                typeName = context.getString(R.string.panduan);
                break;
            case QuestionType.tiankong:
                // The fill-in case reads the resource named tiaokong.
                typeName = context.getString(R.string.tiaokong);
                break;
            case QuestionType.wenda:
                typeName = context.getString(R.string.wenda);
                break;
            case QuestionType.zuhe:
                typeName = context.getString(R.string.zuhe);
                break;
            case QuestionType.lianxian:
                typeName = context.getString(R.string.lianxian);
                break;
            default:
                typeName = context.getString(R.string.weizhi);
        }
        return typeName;
    }
}
