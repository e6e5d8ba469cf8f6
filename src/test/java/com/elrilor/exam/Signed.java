package com.elrilor.exam;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.bean.UserInfoBean;
import com.google.gson.Gson;

/** Test state: student1 signed in with the stand-in's fixed token, and rows of the exam list as the server sends them. */
public final class Signed {

    private Signed() {
    }

    public static UserInfoBean in() {
        UserInfoBean u = new Gson().fromJson("{\"id\":1,\"accountName\":\"student1\",\"nickName\":\"张三\",\"idCard\":\"110101200001011234\","
                + "\"sex\":\"男\",\"token\":{\"access_token\":\"student1-demo-token\",\"expires_in\":7200}}", UserInfoBean.class);
        AccountExam.getInstance().setUserinfo(u);
        return u;
    }

    /** Arrangement 1001 (open now) or 1004 (taken, score 78). */
    public static KaoshiliebiaoBean row(int id) {
        return new Gson().fromJson("{\"id\":" + id + ",\"examPlanId\":\"" + (id == 1001 ? 11 : 12) + "\",\"examPlanName\":\"期末考试\","
                + "\"examSubjectId\":\"" + (id == 1001 ? 21 : 24) + "\",\"examSubjectName\":\"高等数学\",\"examCardNo\":\"KZ2024001001\","
                + "\"examBeginTime\":\"2024-03-05 09:00:00\",\"examEndTime\":\"2024-03-05 11:00:00\","
                + "\"alreadyExam\":" + (id == 1004 ? 1 : 0) + ",\"displayScore\":1,\"score\":\"78\"}", KaoshiliebiaoBean.class);
    }
}
