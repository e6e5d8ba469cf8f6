// Stand-in for the exam server (paths /examapi/...), which cannot be had here; part of StubServer.
// Envelope {"code":"1"|"-1"|"0","msg":..,"data":..}; "-1" = missing or unknown token.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.num;
import static server.StubServer.str;

class ExamApi {
    private final StubServer s;
    private final List<JsonObject> logs = new ArrayList<>();

    ExamApi(StubServer s) {
        this.s = s;
    }

    private static JsonObject env(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return env("1", "成功", data);
    }

    /** Returns null for an unknown path. */
    JsonObject handle(String op, StubServer.Req r) {
        try {
            if (op.equals("oauth2/token")) return token(r);
            if (op.equals("exam/getNode")) {
                JsonObject plan = s.seed.getAsJsonObject("plans").getAsJsonObject(r.s("examPlanId"));
                if (plan == null) throw new StubServer.Bad("考试计划不存在");
                return ok(plan.get("notice"));
            }
            Integer uid = s.tokens.get(r.p.get("token"));
            if (uid == null) return env("-1", "登录已失效，请重新登录", null);
            switch (op) {
                case "user/info": {
                    JsonObject u = s.user(uid);
                    u.addProperty("lastLoginTime", StubServer.fmt(System.currentTimeMillis()));
                    JsonObject o = u.deepCopy();
                    o.remove("password");
                    return ok(o);
                }
                case "exam/getExamList": return list(r, uid);
                case "exam/login": {
                    JsonObject a = arrangement(r, uid);
                    if (a.has("taken")) throw new StubServer.Bad("该科目已交卷");
                    if (!str(a, "roomPwd").equals(r.p.get("roomPwd"))) return env("0", "考场密码错误", null);
                    return env("1", "成功", null);
                }
                case "paper/describe": return ok(describe(arrangement(r, uid)));
                case "paper/info": {
                    JsonObject a = arrangement(r, uid);
                    JsonObject p = s.paper(num(a, "paperId")).deepCopy();
                    p.addProperty("paperCode", code(a));
                    return ok(p);
                }
                case "answer/save": return save(r, arrangement(r, uid));
                case "monitor/forcible": {
                    if (r.i("examineeId", uid) != uid) throw new StubServer.Bad("考生与登录用户不符");
                    JsonObject a = null;
                    for (JsonObject x : mine(uid))
                        if (r.s("examPlanId").equals(str(x, "examPlanId")) && r.s("examSubjectId").equals(str(x, "examSubjectId"))) a = x;
                    if (a == null) throw new StubServer.Bad("考试安排不存在");
                    JsonObject d = new JsonObject();
                    d.addProperty("submitted", !a.has("taken") && System.currentTimeMillis() > s.at(a, "endMin") ? 1 : 0);
                    return ok(d);
                }
                case "exam/updateUseTime": {
                    JsonObject a = arrangement(r, uid);
                    a.addProperty("useTime", num(a, "useTime") + r.i("useTime"));
                    return env("1", "成功", null);
                }
                case "log/save": {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"userId", "questionId", "actionContent", "actionName", "arrangeId", "paperCode", "createTime"})
                        if (r.p.containsKey(k)) row.addProperty(k, r.p.get(k));
                    row.addProperty("tokenUser", uid);
                    logs.add(row);
                    return env("1", "成功", null);
                }
                default: return null;
            }
        } catch (StubServer.Bad e) {
            return env("0", e.getMessage(), null);
        }
    }

    private JsonObject token(StubServer.Req r) {
        String name = r.s("username"), pw = r.s("password");
        for (JsonObject u : StubServer.list(s.seed.getAsJsonArray("users")))
            if ((name.equals(str(u, "accountName")) || name.equals(str(u, "mobiPhone"))) && pw.equals(str(u, "password"))) {
                String t = StubServer.newToken();
                s.tokens.put(t, num(u, "id"));
                JsonObject d = new JsonObject();
                d.addProperty("access_token", t);
                d.addProperty("expires_in", 7200);
                return ok(d);
            }
        return env("0", "用户名或密码错误", null);
    }

    private List<JsonObject> mine(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : StubServer.list(s.seed.getAsJsonArray("arrangements"))) if (num(a, "userId") == uid) l.add(a);
        return l;
    }

    private JsonObject arrangement(StubServer.Req r, int uid) {
        int id = r.i("arrangeId");
        for (JsonObject a : mine(uid)) if (num(a, "id") == id) return a;
        throw new StubServer.Bad("考试安排不存在");
    }

    private static String code(JsonObject a) {
        return "P" + num(a, "paperId") + "-A" + num(a, "id");
    }

    private JsonObject list(StubServer.Req r, int uid) {
        boolean taken = r.i("alreadyExam") == 1;
        int page = Math.max(1, r.i("page", 1)), max = Math.max(1, r.i("max", 10));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : mine(uid)) if (a.has("taken") == taken) l.add(a);
        l.sort(Comparator.comparingInt(a -> (taken ? -1 : 1) * num(a, "beginMin")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * max; i < Math.min(l.size(), page * max); i++) {
            JsonObject a = l.get(i), o = new JsonObject();
            o.addProperty("id", num(a, "id"));
            o.addProperty("examPlanId", str(a, "examPlanId"));
            o.addProperty("examPlanName", str(s.seed.getAsJsonObject("plans").getAsJsonObject(str(a, "examPlanId")), "examPlanName"));
            for (String k : new String[]{"examSubjectId", "examSubjectName", "examCardNo"}) o.addProperty(k, str(a, k));
            o.addProperty("examBeginTime", StubServer.fmt(s.at(a, "beginMin")));
            o.addProperty("examEndTime", StubServer.fmt(s.at(a, "endMin")));
            o.addProperty("paperCode", code(a));
            o.addProperty("alreadyExam", taken ? 1 : 0);
            o.addProperty("displayScore", taken ? 1 : 0);
            if (taken) o.addProperty("score", num(a, "score"));
            out.add(o);
        }
        return ok(out);
    }

    private JsonObject describe(JsonObject a) {
        JsonObject p = s.paper(num(a, "paperId")), d = new JsonObject();
        long wait = s.at(a, "beginMin") - System.currentTimeMillis();
        d.addProperty("futureTime", wait > 0 ? (int) ((wait + 999) / 1000) : 0);
        d.addProperty("totalTime", num(p, "totalTime"));
        d.addProperty("totalScore", StubServer.total(p));
        d.addProperty("passScore", num(a, "passScore"));
        d.addProperty("useTime", num(a, "useTime"));
        JsonArray parts = new JsonArray();
        for (JsonObject part : StubServer.list(p.getAsJsonArray("paperParts"))) {
            JsonObject po = new JsonObject();
            po.addProperty("partName", str(part, "partName"));
            po.addProperty("description", str(part, "description"));
            JsonArray secs = new JsonArray();
            for (JsonObject sec : StubServer.list(part.getAsJsonArray("sections"))) {
                JsonObject so = new JsonObject();
                so.addProperty("sectionName", str(sec, "sectionName"));
                so.addProperty("description", str(sec, "description"));
                secs.add(so);
            }
            po.add("sections", secs);
            parts.add(po);
        }
        d.add("paperStructure", parts);
        return d;
    }

    /** Hand-in: stores answerJson, scores it, marks the arrangement taken. */
    private JsonObject save(StubServer.Req r, JsonObject a) {
        if (a.has("taken")) throw new StubServer.Bad("已交卷，不能重复提交");
        if (r.p.containsKey("paperCode") && !code(a).equals(r.p.get("paperCode"))) throw new StubServer.Bad("试卷编号不符");
        JsonArray answers = r.json("answerJson");
        java.util.Map<Integer, JsonObject> qs = StubServer.leaves(s.paper(num(a, "paperId")));
        int score = 0;
        for (JsonObject ans : StubServer.list(answers)) {
            JsonObject q = qs.get(num(ans, "questionId"));
            if (q != null) score += StubServer.points(q, str(ans, "answer"));
        }
        a.add("answers", answers);
        a.addProperty("score", score);
        a.addProperty("handInTime", StubServer.fmt(System.currentTimeMillis()));
        a.addProperty("taken", true);
        return env("1", "交卷成功", null);
    }
}
