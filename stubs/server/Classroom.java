/*
 * Part of the backend stand-in (see StubServer): class sessions, their activities, the casting to the big screen
 * and the socket pushes, plus the /stub/ routes through which students and the big screen act.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Backend.empty;
import static server.Backend.fail;
import static server.Backend.has;
import static server.Backend.n;
import static server.Backend.need;
import static server.Backend.now;
import static server.Backend.o;
import static server.Backend.s;

class Classroom {
    static final String[] STEPS = {"课前预习", "课堂教学", "课后复习"};
    static final String A = "api/course/api/v1/app/activity/";
    /** The students' command for each activity type (0 sign-in, 1 race, 2 random pick, 3 discussion, 4 vote, 5 groups). */
    static final String[] ANSWER = {"sign", "race", null, "discuss", "ticket", null};

    final Backend b;
    /** The big screen in each classroom, by the classroom (room) id. */
    final Map<String, JsonObject> screens = new HashMap<>();

    Classroom(Backend b) {
        this.b = b;
        session();
        activities();
        casting();
        students();
    }

    JsonObject room(String id) {
        return need(b.find("classrooms", "classroomId", id), "课堂不存在");
    }

    JsonObject act(String id) {
        return need(b.find("activities", "id", id), "活动不存在");
    }

    static JsonArray roster(JsonObject room) {
        return room.getAsJsonArray("students");
    }

    static int order(String stepId) {
        return stepId != null && stepId.matches(".*-s[012]") ? stepId.charAt(stepId.length() - 1) - '0' : 1;
    }

    static Set<String> participants(JsonObject a) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : a.getAsJsonArray("participants")) ids.add(s(e.getAsJsonObject(), "studentId"));
        return ids;
    }

    static JsonObject qIds(JsonObject room, JsonObject a) {
        return o("activityId", a == null ? "" : s(a, "id"), "stepId", a == null ? "" : s(a, "stepId"),
                "classroomId", s(room, "classroomId"), "catalogId", s(room, "catalogId"), "courseId", s(room, "courseId"));
    }

    /** Pushes {msg, qIds} to the sockets of the classroom's teacher. */
    void push(JsonObject room, String cmd, JsonObject msg, JsonObject a) {
        b.server.push(s(b.course(s(room, "courseId")), "teacherId"), cmd, o("msg", msg, "qIds", qIds(room, a)));
    }

    JsonObject student(String id) {
        return need(b.find("students", "studentId", id), "学生不存在");
    }

    /** The student's entry in a sign/race/discuss/ticket/nostatic push, with the activity's counts. */
    JsonObject stuIn(JsonObject a, JsonObject room, String id) {
        JsonObject st = student(id);
        int has = participants(a).size();
        return o("stuId", id, "stuName", s(st, "studentName"), "avatarUrl", s(st, "portraitId"), "hasNum", has, "noNum", roster(room).size() - has);
    }

    // ---- entering and ending a class

    void session() {
        b.on("GET api/course/api/v1/app/course/*", r -> {
            String id = s(room(r.tail[0]), "classroomId");
            JsonArray steps = new JsonArray();
            for (int i = 0; i < 3; i++) steps.add(id + "-s" + i);
            return steps;
        });
        b.on("POST api/course/api/v1/app/course/attend/*", r -> {
            JsonObject room = room(r.tail[0]);
            if (Integer.parseInt(r.tail[1]) < 2) {
                if (n(room, "classStatus") == 3) throw fail("该课程已下课");
                room.addProperty("classStatus", 2);
            } else {
                room.addProperty("classStatus", 3);
                unlink(s(room, "classroomId"));
            }
            return null;
        });
        b.on("POST api/course/api/v1/protocol/getUrl", r -> o("url", "https://" + r.host + ":" + b.server.socket.getPort() + "/ws"));
    }

    // ---- activities

    JsonObject view(JsonObject a) {
        return Backend.without(a, "participants", "scores", "groups", "picks");
    }

    void begin(JsonObject a, String cmd) {
        JsonObject room = room(s(a, "classroomId"));
        a.addProperty("activityStatus", 1);
        a.addProperty("beginTime", now());
        push(room, cmd, o("activityName", s(a, "activityName"), "displayOrder", String.valueOf(n(a, "displayOrder")),
                "activityType", n(a, "activityType"), "status", 1, "allNum", roster(room).size(), "beginTime", s(a, "beginTime"), "createTime", s(a, "createTime")), a);
    }

    JsonObject create(Backend.Req r, int type, String name) {
        JsonObject room = room(r.s("classroomId"));
        String step = empty(r.s("stepId")) ? s(room, "classroomId") + "-s1" : r.s("stepId");
        JsonObject a = o("id", b.id("a"), "classroomId", s(room, "classroomId"), "courseId", s(room, "courseId"),
                "catalogId", s(room, "catalogId"), "stepId", step, "displayOrder", order(step), "activityType", type,
                "activityName", empty(name) ? STEPS[order(step)] : name, "activityDesc", r.s("activityDesc"), "ruleType", r.i("ruleType"),
                "ruleContent", r.s("ruleContent"), "activityStatus", 0, "createTime", now(),
                "participants", new JsonArray(), "scores", new JsonObject(), "groups", new JsonArray(), "picks", new JsonArray());
        b.db.getAsJsonArray("activities").add(a);
        return a;
    }

    /** Random pick: ruleContent students (default 1), preferring those not picked yet; pushes choose for each. */
    void pick(JsonObject a) {
        JsonObject room = room(s(a, "classroomId"));
        int count = Math.max(1, n(a, "ruleContent"));
        List<String> pool = new ArrayList<>();
        for (JsonElement e : roster(room)) if (!participants(a).contains(e.getAsString())) pool.add(e.getAsString());
        if (pool.size() < count) {
            pool.clear();
            for (JsonElement e : roster(room)) pool.add(e.getAsString());
        }
        Collections.shuffle(pool, b.random);
        JsonArray picks = new JsonArray();
        for (String id : pool.subList(0, Math.min(count, pool.size()))) {
            picks.add(id);
            if (!participants(a).contains(id)) a.getAsJsonArray("participants").add(o("studentId", id, "time", now()));
            JsonObject msg = stuIn(a, room, id);
            String score = s(a.getAsJsonObject("scores"), id);
            msg.addProperty("hasNum", s(msg, "hasNum"));
            msg.addProperty("noNum", s(msg, "noNum"));
            msg.addProperty("ifScore", score == null ? 0 : 1);
            msg.addProperty("score", score);
            push(room, "choose", msg, a);
        }
        a.add("picks", picks);
    }

    JsonObject dataBean(JsonObject a) {
        JsonObject o = view(a);
        int total = roster(room(s(a, "classroomId"))).size(), part = a.getAsJsonArray("participants").size();
        int groups = a.getAsJsonArray("groups").size();
        o.addProperty("stepName", STEPS[n(a, "displayOrder")]);
        o.addProperty("participateNum", part);
        o.addProperty("notParticipateNum", total - part);
        o.addProperty("totalNumber", total);
        o.addProperty("responderCount", n(a, "ruleContent") > 0 ? n(a, "ruleContent") : total);
        o.addProperty("groupNum", groups);
        o.addProperty("avgNum", groups == 0 ? "0" : String.format("%.1f", total / (double) groups));
        o.addProperty("alreadyScoreNum", a.getAsJsonObject("scores").size());
        return o;
    }

    List<JsonObject> acts(String classroomId) {
        return b.list("activities", a -> s(a, "classroomId").equals(classroomId));
    }

    void activities() {
        Backend.Route enable = r -> {
            JsonObject a = empty(r.s("activityId")) ? create(r, r.i("activityType"), r.s("activityName")) : act(r.s("activityId"));
            if (n(a, "activityStatus") != 1) begin(a, "begin");
            if (n(a, "activityType") == 2) pick(a);
            return o("activityId", s(a, "id"), "num", roster(room(s(a, "classroomId"))).size(), "allNum", roster(room(s(a, "classroomId"))).size());
        };
        b.on("POST " + A + "enableActivity", enable);
        b.on("POST api/v1/app/activity/appActivity", enable);
        b.on("GET " + A + "activityBegin", r -> {
            begin(act(r.s("activityId")), "begin");
            return null;
        });
        b.on("POST " + A + "close", r -> {
            JsonObject a = act(r.s("activityId"));
            a.addProperty("activityStatus", 2);
            push(room(s(a, "classroomId")), "close", o("activityName", s(a, "activityName"), "displayOrder", n(a, "displayOrder")), a);
            return null;
        });
        b.on("POST " + A + "beginningActivity", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : acts(s(room(r.s("classroomId")), "classroomId"))) if (n(a, "activityStatus") == 1) l.add(0, dataBean(a));
            return Backend.page(l, r.i("pageNum"), r.i("pageSize"));
        });
        b.on("POST " + A + "stepAllByActivity", r -> steps(room(r.s("classroomId")), (room, i) -> {
            JsonArray l = new JsonArray();
            for (JsonObject a : acts(s(room, "classroomId"))) {
                if (n(a, "displayOrder") == i && n(a, "activityStatus") != 2) l.add(view(a));
            }
            return o("stepActivitys", l);
        }));
        b.on("POST " + A + "stepAllByResource", r -> steps(room(r.s("classroomId")), (room, i) -> {
            JsonArray l = new JsonArray();
            List<JsonElement> all = new ArrayList<>();
            JsonObject sec = b.section(s(room, "catalogId"));
            if (sec.has("resources")) sec.getAsJsonArray("resources").forEach(all::add);
            if (room.has("resources")) room.getAsJsonArray("resources").forEach(all::add);
            for (JsonElement e : all) {
                JsonObject res = e.getAsJsonObject().deepCopy();
                if (n(res, "step") != i) continue;
                res.addProperty("classroomId", s(room, "classroomId"));
                res.addProperty("stepId", s(room, "classroomId") + "-s" + i);
                l.add(res);
            }
            return o("resourceList", l);
        }));
        b.on("GET " + A + "activityCount", r -> {
            JsonObject a = act(r.s("activityId"));
            JsonArray l = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("participants")) {
                String id = s(e.getAsJsonObject(), "studentId"), score = s(a.getAsJsonObject("scores"), id);
                JsonObject st = student(id);
                l.add(o("studentId", id, "studentName", s(st, "studentName"), "portraitId", s(st, "portraitId"),
                        "ifScored", score == null ? 0 : 1, "score", score == null ? "" : score, "content", s(e.getAsJsonObject(), "content")));
            }
            int total = roster(room(s(a, "classroomId"))).size();
            return o("num", l.size(), "leaveNum", total - l.size(), "studentList", l);
        });
        b.on("GET " + A + "activityNotCount", r -> {
            JsonObject a = act(r.s("activityId"));
            Set<String> done = participants(a);
            JsonArray l = new JsonArray();
            for (JsonElement e : roster(room(s(a, "classroomId")))) {
                if (done.contains(e.getAsString())) continue;
                JsonObject st = student(e.getAsString());
                l.add(o("studentId", e.getAsString(), "studentName", s(st, "studentName"), "portraitId", s(st, "portraitId"), "isScored", "0", "score", 0));
            }
            return o("num", done.size(), "leaveNum", l.size(), "studentList", l);
        });
        b.on("POST " + A + "getRandomStudent", r -> {
            JsonObject a = act(r.s("activityId"));
            if (a.getAsJsonArray("picks").size() == 0) pick(a);
            JsonArray l = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("picks")) {
                JsonObject st = student(e.getAsString());
                String score = s(a.getAsJsonObject("scores"), e.getAsString());
                l.add(o("studentId", e.getAsString(), "studentName", s(st, "studentName"), "portraitId", s(st, "portraitId"),
                        "studentNumber", s(st, "studentNumber"), "ifScore", score == null ? 0 : 1, "score", score == null ? "" : score));
            }
            return l;
        });
        b.on("POST " + A + "markStudentScore", r -> {
            JsonObject a = act(r.s("activityId"));
            student(r.s("studentId"));
            a.getAsJsonObject("scores").addProperty(r.s("studentId"), r.s("score"));
            push(room(s(a, "classroomId")), "score", o("cid", r.s("studentId"), "score", r.s("score"), "type", 0), a);
            return null;
        });
        b.on("POST " + A + "markGroupScore", r -> {
            for (JsonObject a : b.list("activities")) {
                for (JsonElement g : a.getAsJsonArray("groups")) {
                    if (!s(g.getAsJsonObject(), "groupId").equals(r.s("groupId"))) continue;
                    g.getAsJsonObject().addProperty("score", String.valueOf(r.i("score")));
                    push(room(s(a, "classroomId")), "score", o("cid", r.s("groupId"), "score", String.valueOf(r.i("score")), "type", 1), a);
                    return null;
                }
            }
            throw fail("小组不存在");
        });
        b.on("POST " + A + "getStudentList", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : act(r.s("activityId")).getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                JsonArray members = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("students")) {
                    JsonObject st = student(id.getAsString());
                    members.add(Backend.pick(st, "studentId", "studentName", "portraitId"));
                }
                l.add(o("groupId", s(g, "groupId"), "groupName", s(g, "groupName"), "ifScore", empty(s(g, "score")) ? 0 : 1,
                        "score", s(g, "score"), "studentList", members));
            }
            return l;
        });
        b.on("POST " + A + "createGroup", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : roster(room(r.s("classroomId")))) ids.add(e.getAsString());
            int num = r.i("num");
            if (num < 1 || num > ids.size()) throw fail("分组数不能超过课堂学生人数(" + ids.size() + ")");
            JsonObject a = create(r, 5, "分组");
            Collections.shuffle(ids, b.random);
            JsonArray groups = a.getAsJsonArray("groups");
            for (int i = 0; i < num; i++) {
                groups.add(o("groupId", b.id("g"), "groupName", "第" + (i + 1) + "组", "score", "", "students", new JsonArray()));
            }
            for (int i = 0; i < ids.size(); i++) groups.get(i % num).getAsJsonObject().getAsJsonArray("students").add(ids.get(i));
            begin(a, "group");
            return o("activityId", s(a, "id"));
        });
    }

    interface Step {
        JsonObject fill(JsonObject room, int displayOrder);
    }

    /** A classroom's three steps (before, in and after class), each filled by the given step. */
    static JsonObject steps(JsonObject room, Step step) {
        JsonArray steps = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject o = step.fill(room, i);
            o.addProperty("id", s(room, "classroomId") + "-s" + i);
            o.addProperty("displayOrder", i);
            o.addProperty("stepName", STEPS[i]);
            o.addProperty("classroomId", s(room, "classroomId"));
            steps.add(o);
        }
        return o("classroomId", s(room, "classroomId"), "courseSteps", steps);
    }

    // ---- the big screen

    JsonObject screen(String roomId) {
        return screens.computeIfAbsent(roomId, k -> o("roomId", k, "linked", false));
    }

    /** The screen this class casts to, or null. */
    JsonObject cast(String classroomId) {
        for (JsonObject sc : screens.values()) {
            if (sc.get("linked").getAsBoolean() && s(sc, "classroomId").equals(classroomId)) return sc;
        }
        return null;
    }

    Object show(Backend.Req r, Object... kv) {
        JsonObject sc = cast(r.s("classroomId"));
        if (sc != null) {
            JsonObject o = o(kv);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) sc.add(e.getKey(), e.getValue());
        }
        return null;
    }

    void unlink(String classroomId) {
        JsonObject sc;
        while ((sc = cast(classroomId)) != null) sc.addProperty("linked", false);
    }

    void casting() {
        b.on("POST api/course/api/v1/course/login", r -> {
            String[] code = String.valueOf(r.s("ercode")).split("_#_");
            if (code.length != 2 || b.find("classrooms", "classroomId", code[0]) == null || !code[1].equals(s(r.user, "id"))) {
                throw fail("二维码无效");
            }
            JsonObject room = room(r.s("classroomId"));
            unlink(s(room, "classroomId"));
            JsonObject sc = o("roomId", code[0], "linked", true);
            screens.put(code[0], sc);
            sc.addProperty("classroomId", s(room, "classroomId"));
            sc.addProperty("teacherId", s(r.user, "id"));
            sc.addProperty("stepId", r.s("stepId"));
            String type = String.valueOf(r.s("type"));
            if (type.equals("0")) return show(r, "show", "class", "displayOrder", r.i("showId"));
            if (type.equals("1")) return show(r, "show", "activity", "activityId", r.s("showId"), "activityType", r.i("activityType"));
            return show(r, "show", "resource", "resourceId", r.s("showId"), "playing", false, "page", 1);
        });
        b.on("POST " + A + "switchStep", r -> show(r, "show", "class", "displayOrder", r.i("displayOrder")));
        b.on("POST " + A + "alsoEntry", r -> show(r, "show", "activity", "activityId", r.s("activityId"), "activityType", r.i("activityType")));
        b.on("POST " + A + "switchStatic", r -> show(r, "show", "statistics", "activityId", r.s("activityId"), "state", r.s("state")));
        b.on("POST " + A + "compare", r -> show(r, "show", "compare", "picList", r.body.get("picList")));
        b.on("POST " + A + "closeCompare", r -> show(r, "show", "class", "picList", null));
        b.on("POST " + A + "play", r -> {
            if ("1".equals(r.s("type"))) {
                JsonObject room = room(r.s("classroomId"));
                JsonObject file = b.db.getAsJsonObject("files").getAsJsonObject(r.s("fileId"));
                if (!room.has("resources")) room.add("resources", new JsonArray());
                room.getAsJsonArray("resources").add(o("id", b.id("res"), "fileId", r.s("fileId"), "mediaType", 5, "title", "课堂录像",
                        "resourceName", file == null ? r.s("fileId") : s(file, "fileName"), "step", order(r.s("stepId")), "createTime", now()));
            }
            return show(r, "show", "resource", "resourceId", r.s("fileId"), "resourceType", r.s("type"), "playing", true, "page", 1);
        });
        b.on("POST " + A + "ctrl", r -> {
            JsonObject sc = cast(r.s("classroomId"));
            if (sc == null) return null;
            if ("1".equals(r.s("playType")) || "0".equals(r.s("playType"))) sc.addProperty("playing", "1".equals(r.s("playType")));
            sc.addProperty("page", n(sc, "page") + r.i("position"));
            if (r.body.has("voice")) sc.add("voice", r.body.get("voice"));
            return null;
        });
        b.on("POST " + A + "closeResource", r -> show(r, "show", "class", "resourceId", null, "playing", false));
        b.on("POST " + A + "endScreen", r -> {
            String id = r.s("classroomId");
            for (JsonObject sc : screens.values()) {
                JsonObject room = b.find("classrooms", "classroomId", s(sc, "classroomId"));
                if (room != null && (s(room, "classroomId").equals(id)
                        || s(room, "courseId").equals(r.s("courseId")) && s(room, "catalogId").equals(r.s("catalogId")))) {
                    sc.addProperty("linked", false);
                }
            }
            return null;
        });
        b.on("POST api/v1/app/activity/screenState", r -> o("ifScreen", cast(r.s("classroomId")) == null ? "0" : "1"));
        b.on("POST " + A + "joinCourse", r -> {
            JsonObject c = b.course(r.s("courseId"));
            if (s(c, "joinCode") == null) c.addProperty("joinCode", String.format("%06d", b.random.nextInt(1000000)));
            return s(c, "joinCode");
        });
        stub("screen", r -> screen(room(r.s("classroom")).get("classroomId").getAsString()));
        stub("screen/qr", r -> {
            JsonObject room = room(r.s("classroom"));
            String text = o("ercode", s(room, "classroomId") + "_#_" + s(b.course(s(room, "courseId")), "teacherId")).toString();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
            return new Backend.Raw("image/png", Backend.png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? 0 : 0xFFFFFF));
        });
        stub("screen/drop", r -> {
            JsonObject sc = screen(s(room(r.s("classroom")), "classroomId"));
            if (!sc.get("linked").getAsBoolean()) throw fail("大屏未连接");
            sc.addProperty("linked", false);
            JsonObject room = room(s(sc, "classroomId"));
            push(room, "interrupt", new JsonObject(), b.find("activities", "id", s(sc, "activityId")));
            return sc;
        });
    }

    // ---- the students' side

    void stub(String name, Backend.Route route) {
        b.open("GET stub/" + name, route);
        b.open("POST stub/" + name, route);
    }

    void students() {
        stub("join", r -> {
            JsonObject room = room(r.s("classroom")), st;
            if (!empty(r.s("student"))) {
                st = student(r.s("student"));
            } else if (!empty(r.s("name"))) {
                String id = b.id("s");
                st = o("studentId", id, "studentName", r.s("name"), "portraitId", "img-" + id, "studentNumber", "2024" + id.substring(1));
                b.db.getAsJsonArray("students").add(st);
            } else {
                throw fail("请给出 student 或 name");
            }
            if (has(roster(room), s(st, "studentId"))) throw fail("该学生已在课堂中");
            roster(room).add(s(st, "studentId"));
            boolean pushed = false;
            for (JsonObject a : acts(s(room, "classroomId"))) {
                if (n(a, "activityStatus") != 1) continue;
                push(room, "nostatic", stuIn(a, room, s(st, "studentId")), a);
                pushed = true;
            }
            if (!pushed) push(room, "nostatic", o("stuId", s(st, "studentId"), "stuName", s(st, "studentName"), "avatarUrl", s(st, "portraitId"),
                    "hasNum", 0, "noNum", roster(room).size()), null);
            return st;
        });
        Backend.Route answer = r -> {
            JsonObject a = act(r.s("activity")), room = room(s(a, "classroomId"));
            String cmd = ANSWER[n(a, "activityType")], id = r.s("student");
            if (n(a, "activityStatus") != 1) throw fail("活动未开始或已结束");
            if (cmd == null) throw fail("该活动无需学生作答");
            if (id == null || !has(roster(room), id)) throw fail("学生不在课堂中");
            if (participants(a).contains(id)) throw fail("已参与该活动");
            if (n(a, "activityType") == 1 && n(a, "ruleContent") > 0 && participants(a).size() >= n(a, "ruleContent")) throw fail("抢答人数已满");
            a.getAsJsonArray("participants").add(o("studentId", id, "time", now(), "content", r.s("content")));
            JsonObject msg = stuIn(a, room, id);
            push(room, cmd, msg, a);
            return msg;
        };
        for (String name : new String[]{"sign", "answer", "race", "vote", "discuss"}) stub(name, answer);
        stub("delete", r -> {
            JsonObject a = act(r.s("activity"));
            b.db.getAsJsonArray("activities").remove(a);
            push(room(s(a, "classroomId")), "delActi", o("activityName", s(a, "activityName"), "displayOrder", n(a, "displayOrder")), a);
            return null;
        });
        stub("over", r -> {
            JsonObject room = room(r.s("classroom"));
            room.addProperty("classStatus", 3);
            unlink(s(room, "classroomId"));
            push(room, "over", new JsonObject(), null);
            return null;
        });
    }
}
