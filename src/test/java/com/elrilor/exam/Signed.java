package com.elrilor.exam;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.bean.UserInfoBean;
import com.google.gson.Gson;

import java.io.IOException;

/** Test state: student1 signed in, and rows of the exam list as the server sends them. */
public final class Signed {

    private Signed() {
    }

    /** student1 signed in at the stand-in server. */
    public static UserInfoBean in() throws IOException {
        return as(StandIn.token("student1", "123456"));
    }

    /** student1 holding the given token. */
    public static UserInfoBean as(String token) {
        // The user carries whatever token is passed, with expires_in 7200; AccountExam holds this
        // user until another one is set.
        UserInfoBean u = new Gson().fromJson("{\"id\":1,\"accountName\":\"student1\",\"nickName\":\"张三\",\"idCard\":\"110101200001011234\","
                + "\"sex\":\"男\",\"token\":{\"access_token\":\"" + token + "\",\"expires_in\":7200}}", UserInfoBean.class);
        AccountExam.getInstance().setUserinfo(u);
        return u;
    }

    /** Arrangement 1001 (open now) or 1004 (taken, score 78). */
    public static KaoshiliebiaoBean row(int id) {
        // Id 1001 gives plan 11, subject 21 and alreadyExam 0; any other id gives plan 12 and
        // subject 24, with alreadyExam 1 only for 1004.
        return new Gson().fromJson("{\"id\":" + id + ",\"examPlanId\":\"" + (id == 1001 ? 11 : 12) + "\",\"examPlanName\":\"期末考试\","
                + "\"examSubjectId\":\"" + (id == 1001 ? 21 : 24) + "\",\"examSubjectName\":\"高等数学\",\"examCardNo\":\"KZ2024001001\","
                + "\"examBeginTime\":\"2024-03-05 09:00:00\",\"examEndTime\":\"2024-03-05 11:00:00\","
                + "\"alreadyExam\":" + (id == 1004 ? 1 : 0) + ",\"displayScore\":1,\"score\":\"78\"}", KaoshiliebiaoBean.class);
    }
}
