// Stand-in for the study server (paths /studyapi/api/...), which cannot be had here; part of StubServer.
// Envelope {"suc":true|false,"msg":..,"data":..}; takes the tokens the exam part issues.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.num;
import static server.StubServer.str;

class StudyApi {
    private final StubServer s;
    private final List<JsonObject> attempts = new ArrayList<>(); // online: PaperAnswerRecord fields + answers
    private final List<JsonObject> offline = new ArrayList<>();  // offline: HomeWorkOfflineResultBean fields
    private final List<JsonObject> studyRecords = new ArrayList<>();
    private int nextId = 9001;

    StudyApi(StubServer s) {
        this.s = s;
    }

    void load() {
        for (JsonObject o : StubServer.list(s.seed.getAsJsonArray("offlineResults"))) {
            JsonObject r = o.deepCopy();
            r.addProperty("id", nextId++);
            r.addProperty("piyueTime", String.valueOf(s.at(r, "piyueMin")));
            r.addProperty("createTime", s.at(r, "piyueMin") - 86400000L);
            r.remove("piyueMin");
            offline.add(r);
        }
    }

    private static JsonObject env(boolean suc, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("suc", suc);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return env(true, "成功", data);
    }

    /** Returns null for an unknown path. */
    JsonObject handle(String op, StubServer.Req r) {
        try {
            Integer uid = s.tokens.get(r.p.get("access_token"));
            if (uid == null) return env(false, "登录已失效，请重新登录", null);
            switch (op) {
                case "homeWorks/getStudentHomeWorks":
                    student(r, "studentId", uid);
                    return ok(info(homework(r.i("id")), uid, r));
                case "testPapers/getStrategyTestPapers": {
                    JsonObject h = homework(r.i("homeWorkId"));
                    if (num(h, "isauto") != 1 || !h.has("paperId")) throw new StubServer.Bad("该作业不是策略组卷");
                    if (r.i("batchCoursesId", num(h, "batchCoursesId")) != num(h, "batchCoursesId")) throw new StubServer.Bad("课程不符");
                    return ok(h.get("paperId"));
                }
                case "testPapers/getTestPapersById": return ok(s.paper(r.i("id")));
                case "testPapers/getTestPapersByHomeWorkId": return ok(s.paper(paperId(homework(r.i("homeWorkId")))));
                case "testPapers/getTestPapersByCode": {
                    JsonObject p = s.find("papers", "paperCode", r.s("paperCode"));
                    if (p == null) throw new StubServer.Bad("试卷不存在");
                    return ok(p);
                }
                case "homeWorks/getHomeWorkResultStudentList": {
                    student(r, "studentId", uid);
                    JsonArray out = new JsonArray();
                    for (JsonObject a : mine(attempts, uid, r.i("homeWorkId"))) out.add(record(a));
                    return ok(out);
                }
                case "answerRecord/getSeatNo":
                    return ok(new JsonPrimitive(mine(attempts, uid, num(homework(r.i("homeWorkId")), "id")).size() + 1));
                case "answerRecord/addAnswerRecordListApp": return ok(new JsonPrimitive(addAnswers(r.json("answerRecordJson"), uid)));
                case "homeWorks/getReviewHomeWorks": return ok(review(attempt(r.i("homeWorkResultId"), uid), uid));
                case "answerRecord/getAnswerRecord": {
                    student(r, "createUser", uid);
                    JsonObject a = attempt(uid, r);
                    return ok(a == null ? new JsonArray() : a.getAsJsonArray("answers"));
                }
                case "markingPaperProcess/getStudentMarKing": {
                    student(r, "studentUserId", uid);
                    JsonObject a = attempt(uid, r);
                    JsonArray out = new JsonArray();
                    if (a != null) for (JsonObject ans : StubServer.list(a.getAsJsonArray("answers"))) {
                        JsonObject m = new JsonObject();
                        m.addProperty("questionId", num(ans, "questionId"));
                        m.addProperty("score", num(ans, "score"));
                        m.addProperty("remark", "");
                        out.add(m);
                    }
                    return ok(out);
                }
                case "answerRecord/addHomeWorksAttach": return ok(new JsonPrimitive(addAttach(r, uid)));
                case "userresstudyrecord/recUserResStudyRecord": {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"BatchCourses_ID", "ResourceID", "Resource_Type", "Percentage", "CurrentSectionSize", "CreateUser"})
                        if (r.p.containsKey(k)) row.addProperty(k, r.p.get(k));
                    row.addProperty("tokenUser", uid);
                    row.addProperty("time", System.currentTimeMillis());
                    studyRecords.add(row);
                    return env(true, "成功", null);
                }
                default: return null;
            }
        } catch (StubServer.Bad e) {
            return env(false, e.getMessage(), null);
        }
    }

    private static void student(StubServer.Req r, String key, int uid) {
        if (r.i(key, uid) != uid) throw new StubServer.Bad("学生与登录用户不符");
    }

    private JsonObject homework(int id) {
        JsonObject h = s.find("homeworks", "id", id);
        if (h == null) throw new StubServer.Bad("作业不存在");
        return h;
    }

    private static int paperId(JsonObject h) {
        if (!h.has("paperId")) throw new StubServer.Bad("该作业没有试卷");
        return num(h, "paperId");
    }

    private static List<JsonObject> mine(List<JsonObject> rows, int uid, int hid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows) if (num(o, "homeWorkId") == hid && num(o, o.has("createUser") ? "createUser" : "studentId") == uid) l.add(o);
        return l;
    }

    private JsonObject attempt(int id, int uid) {
        for (JsonObject a : attempts) if (num(a, "id") == id && num(a, "createUser") == uid) return a;
        throw new StubServer.Bad("作答记录不存在");
    }

    /** The attempt named by homeWorkId + seatNo (+ paperCode), or null. */
    private JsonObject attempt(int uid, StubServer.Req r) {
        for (JsonObject a : mine(attempts, uid, r.i("homeWorkId")))
            if (num(a, "seatNo") == r.i("seatNo") && (!r.p.containsKey("paperCode") || r.p.get("paperCode").equals(str(a, "paperCode")))) return a;
        return null;
    }

    private static JsonObject record(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("answers");
        return o;
    }

    /** HomeworkInfoBean with this student's attempts folded in. */
    private JsonObject info(JsonObject h, int uid, StubServer.Req r) {
        JsonObject o = h.deepCopy();
        for (String k : new String[]{"paperId", "feedback", "startMin", "endMin", "createMin"}) o.remove(k);
        o.addProperty("createTime", s.at(h, "createMin"));
        o.addProperty("startTime", s.at(h, "startMin"));
        o.addProperty("endTime", s.at(h, "endMin"));
        if (h.has("paperId")) o.addProperty("totalScore", StubServer.total(s.paper(num(h, "paperId"))));
        boolean online = num(h, "homeWorkType") == 0;
        List<JsonObject> done = mine(online ? attempts : offline, uid, num(h, "id"));
        int best = 0;
        JsonArray results = new JsonArray();
        for (JsonObject d : done) {
            String sc = str(d, "score");
            if (sc != null && sc.matches("\\d+")) best = Math.max(best, Integer.parseInt(sc));
            if (!online) {
                JsonObject c = d.deepCopy();
                for (JsonObject at : StubServer.list(c.getAsJsonArray("studentHomeWorksAttachs")))
                    at.addProperty("attachUrl", r.abs(str(at, "attachUrl")));
                results.add(c);
            }
        }
        for (JsonObject at : StubServer.list(o.getAsJsonArray("homeWorksAttachs"))) at.addProperty("attachUrl", r.abs(str(at, "attachUrl")));
        o.addProperty("seatNo", done.size());
        o.addProperty("score", best);
        String status = "";
        if (!done.isEmpty()) {
            JsonObject last = done.get(done.size() - 1);
            String cs = str(last, "checkStatus");
            status = online ? ("0".equals(cs) ? "已提交" : "已批阅") : "0".equals(cs) ? "待批阅" : "3".equals(cs) ? "已驳回" : "已批阅";
            o.addProperty("homeWorkResultCreateTime", last.get(online ? "submintTime" : "createTime").getAsLong());
        }
        o.addProperty("homeWorkResultStatus", status);
        o.add("studentHomeWorkResult", results);
        return o;
    }

    /** Stores one online attempt, scores its objective answers, returns the new result id. */
    private int addAnswers(JsonArray rows, int uid) {
        if (rows.size() == 0) throw new StubServer.Bad("没有可提交的答案");
        JsonObject first = rows.get(0).getAsJsonObject(), h = homework(num(first, "homeWorkId"));
        JsonObject paper = s.paper(paperId(h));
        if (!str(paper, "paperCode").equals(str(first, "paperCode"))) throw new StubServer.Bad("试卷编号不符");
        int hid = num(h, "id"), seat = mine(attempts, uid, hid).size() + 1;
        if (seat > num(h, "allowTimes")) throw new StubServer.Bad("作答次数已用完");
        Map<Integer, JsonObject> qs = StubServer.leaves(paper);
        JsonArray answers = new JsonArray();
        int objective = 0, subjCount = StubServer.subjectiveCount(paper);
        for (JsonObject u : StubServer.list(rows)) {
            JsonObject q = qs.get(num(u, "questionId"));
            if (q == null) throw new StubServer.Bad("试题不存在: " + num(u, "questionId"));
            boolean subj = StubServer.subjective(q);
            int pts = StubServer.points(q, str(u, "answer"));
            objective += pts;
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId++);
            for (String k : new String[]{"paperCode", "questionId", "answer", "answerRemark", "answerSeconds", "createTime"})
                if (u.has(k)) a.add(k, u.get(k));
            a.addProperty("batchCoursesId", num(h, "batchCoursesId"));
            a.addProperty("homeWorkId", hid);
            a.addProperty("seatNo", seat);
            a.addProperty("createUser", uid);
            a.addProperty("questionType", num(q, "internalTypeId"));
            a.addProperty("isSubjective", subj ? 1 : 0);
            a.addProperty("checkStatus", subj ? 0 : 2);
            a.addProperty("isRight", !subj && pts == num(q, "score") ? 1 : 0);
            a.addProperty("score", pts);
            answers.add(a);
        }
        JsonObject at = new JsonObject();
        at.addProperty("id", nextId++);
        at.addProperty("createUser", uid);
        at.addProperty("homeWorkId", hid);
        at.addProperty("batchCoursesId", num(h, "batchCoursesId"));
        at.addProperty("paperCode", str(paper, "paperCode"));
        at.addProperty("paperId", num(paper, "id"));
        at.addProperty("seatNo", seat);
        at.addProperty("submintTime", System.currentTimeMillis());
        at.addProperty("score", objective);
        at.addProperty("objectiveScore", objective);
        if (subjCount == 0) at.addProperty("subjectiveScore", 0);
        at.addProperty("checkStatus", subjCount > 0 ? "0" : "1");
        at.add("answers", answers);
        attempts.add(at);
        return num(at, "id");
    }

    private JsonObject review(JsonObject a, int uid) {
        JsonObject h = homework(num(a, "homeWorkId")), paper = s.paper(num(a, "paperId")), o = new JsonObject();
        o.addProperty("id", num(a, "id"));
        o.addProperty("homeWorkName", str(h, "homeWorkName"));
        o.addProperty("createTime", s.at(h, "createMin"));
        o.addProperty("totalScore", StubServer.total(paper));
        o.addProperty("homeWorkType", num(h, "homeWorkType"));
        o.addProperty("description", "");
        o.addProperty("studentUser", uid);
        o.addProperty("studentName", str(s.user(uid), "nickName"));
        o.addProperty("submitTime", a.get("submintTime").getAsLong());
        for (String k : new String[]{"seatNo", "score", "objectiveScore", "subjectiveScore", "batchCoursesId"}) o.addProperty(k, num(a, k));
        o.addProperty("subjectiveCount", StubServer.subjectiveCount(paper));
        o.addProperty("paperCode", str(a, "paperCode"));
        o.addProperty("allowTimes", num(h, "allowTimes"));
        o.addProperty("feedback", num(h, "feedback"));
        o.addProperty("maxSeatNo", mine(attempts, uid, num(h, "id")).size());
        return o;
    }

    /** Offline hand-in: becomes a studentHomeWorkResult row awaiting review. */
    private int addAttach(StubServer.Req r, int uid) {
        JsonObject h = homework(r.i("homeWorksId"));
        if (num(h, "homeWorkType") != 1) throw new StubServer.Bad("该作业不是离线作业");
        int seat = mine(offline, uid, num(h, "id")).size() + 1;
        if (seat > num(h, "allowTimes")) throw new StubServer.Bad("提交次数已用完");
        JsonArray in = r.json("homeWorksAttachJson"), atts = new JsonArray();
        if (in.size() == 0) throw new StubServer.Bad("没有附件");
        for (JsonObject x : StubServer.list(in)) {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"attachName", "attachUrl", "attachsSize"}) if (x.has(k)) a.add(k, x.get(k));
            atts.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("studentId", uid);
        o.addProperty("homeWorkId", num(h, "id"));
        o.addProperty("batchCoursesId", num(h, "batchCoursesId"));
        o.addProperty("seatNo", seat);
        o.addProperty("checkStatus", "0");
        o.addProperty("piyueTime", "");
        o.addProperty("remark", "");
        o.addProperty("answerContent", r.p.containsKey("answerContent") ? r.p.get("answerContent") : "");
        o.addProperty("createTime", System.currentTimeMillis());
        o.add("studentHomeWorksAttachs", atts);
        offline.add(o);
        return num(o, "id");
    }
}
