/*
 * Part of the backend stand-in (see StubServer): its state, loaded from data.json, and the routes of accounts,
 * messages, courses, media, the app version and live lessons. The classroom routes are in Classroom.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Backend {
    static final Gson G = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String MEDIA = "api/media/api/v1/media/";
    static final String LIVE = "api/interaction/api/v1/live/liveRoom/";

    final StubServer server;
    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>(), newest = new HashMap<>(), codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Random random = new Random();
    int seq = 100;

    interface Route {
        Object run(Req r) throws Exception;
    }

    static class Req {
        String method, path, host, base, token;
        String[] tail;
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject(), user;
        List<Part> parts = new ArrayList<>();

        String s(String k) {
            String v = Backend.s(body, k);
            return v != null ? v : q.get(k);
        }

        int i(String k) {
            try {
                String v = s(k);
                return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static class Part {
        String name, file, type;
        byte[] data;
    }

    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Fail extends RuntimeException {
        final int http, code;

        Fail(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    Backend(StubServer server, File data) throws Exception {
        this.server = server;
        // "@N ..." in the seed stands for the day N days from today.
        Matcher m = Pattern.compile("\"@(-?\\d+)").matcher(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        StringBuffer text = new StringBuffer();
        while (m.find()) m.appendReplacement(text, "\"" + LocalDate.now().plusDays(Integer.parseInt(m.group(1))));
        db = JsonParser.parseString(m.appendTail(text).toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), s(f.getValue().getAsJsonObject(), "text").getBytes(StandardCharsets.UTF_8));
        }
        accounts();
        courses();
        media();
        live();
        new Classroom(this);
    }

    // ---- plumbing

    void on(String key, Route r) {
        routes.put(key, r);
    }

    void open(String key, Route r) {
        routes.put(key, r);
        open.add(key);
    }

    Object dispatch(Req r) throws Exception {
        // Exact paths first (havingClass before course/{classroomId}), then the longest "/*" prefix.
        String path = r.method + " " + r.path, key = path, rest = "";
        Route route = routes.get(key);
        while (route == null && path.lastIndexOf('/') > 0) {
            int i = path.lastIndexOf('/');
            rest = path.substring(i + 1) + (rest.isEmpty() ? "" : "/" + rest);
            path = path.substring(0, i);
            key = path + "/*";
            route = routes.get(key);
        }
        if (route == null) throw new Fail(404, 404, "接口不存在");
        r.tail = rest.split("/");
        if (!open.contains(key)) r.user = auth(r.token);
        synchronized (this) {
            Object data = route.run(r);
            return data instanceof Raw ? data : envelope(200, "success", data == null ? new JsonObject() : data);
        }
    }

    static JsonObject envelope(int code, String message, Object data) {
        return o("code", code, "message", message, "success", code == 200, "data", data);
    }

    synchronized String userOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id != null && token.equals(newest.get(id)) ? id : null;
    }

    synchronized JsonObject auth(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) throw new Fail(401, 401, "登录已过期,请重新登录");
        if (!token.equals(newest.get(id))) throw new Fail(401, 413, "账号已在别处登录");
        return find("users", "id", id);
    }

    static Fail fail(String message) {
        return new Fail(200, 500, message);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    static JsonObject without(JsonObject from, String... keys) {
        JsonObject o = from.deepCopy();
        for (String k : keys) o.remove(k);
        return o;
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDate date(String text) {
        String[] p = text.trim().split("[- ]");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1);
    }

    static LocalDateTime time(String text) {
        String[] p = text.trim().split(" ");
        return date(p[0]).atTime(p.length > 1 ? java.time.LocalTime.parse(p[1]) : java.time.LocalTime.MIDNIGHT);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> list(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = list(name);
        l.removeIf(p.negate());
        return l;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    static JsonObject need(JsonObject o, String message) {
        if (o == null) throw fail(message);
        return o;
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    /** ListPage of the page pageNum (from 1) of pageSize items. */
    static JsonObject page(List<? extends JsonElement> l, int num, int size) {
        num = Math.max(num, 1);
        size = size < 1 ? 10 : size;
        int from = Math.min(l.size(), (num - 1) * size), to = Math.min(l.size(), from + size);
        return o("pageNum", num, "pageSize", size, "total", l.size(), "pages", (l.size() + size - 1) / size,
                "startRow", from + 1, "endRow", to, "data", array(l.subList(from, to)));
    }

    // ---- accounts, messages, version

    void accounts() {
        open("POST api/auth/api/v1/app/user/login", r -> {
            JsonObject u = find("users", "userName", r.s("userName"));
            if (u == null || !s(u, "password").equalsIgnoreCase(String.valueOf(r.s("password")))) {
                throw fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(u, "id"));
            newest.put(s(u, "id"), token);
            JsonObject rp = pick(u, "id", "humanName", "unitId", "unitName", "departmentId", "departmentName", "roleTypeId", "liveFlag", "userMark");
            rp.addProperty("token", token);
            return rp;
        });
        on("GET api/auth/api/v1/app/user/getUserInfo", r -> pick(r.user, "humanName", "birthday", "telNum", "portraitId", "sex"));
        open("GET api/auth/api/v1/app/user/verifyCode", r -> sms(phone(r), false));
        open("GET api/auth/api/v1/train/login/sendVerifyCode", r -> sms(phone(r), true));
        open("GET api/v1/train/login/sendVerifyCodeNeedToken", r -> sms(phone(r), true));
        on("GET api/auth/api/v1/train/login/sendVerifyCodeNeedToken", r -> sms(phone(r) != null ? phone(r) : s(r.user, "telNum"), false));
        open("POST api/auth/api/v1/train/login/verifyCode", r -> check(r.s("telNum"), r.s("verifyCode")));
        open("POST api/auth/api/v1/train/login/forgetPassWord", r -> password(r.s("telNum"), r.s("verifyCode"), r.s("passWordNew")));
        open("GET api/auth/api/v1/train/login/editPassWord", r -> password(phone(r), r.s("verifyCode"),
                r.s("passWordNew") != null ? r.s("passWordNew") : r.s("password")));
        open("GET api/auth/api/v1/train/login/editPhoneNum", r -> {
            String id = userOf(r.token);
            JsonObject u = need(id != null ? find("users", "id", id) : find("users", "telNum", r.s("telNum")), "该手机号未注册");
            return bind(u, r.s("phoneNum"), r.s("verifyCode"));
        });
        on("POST api/auth/api/v1/app/user/", r -> empty(r.s("phoneNum"))
                ? check(s(r.user, "telNum"), r.s("verifyCode")) : bind(r.user, r.s("phoneNum"), r.s("verifyCode")));

        on("GET api/conf/api/v1/app/carousel", r -> db.get("banners"));
        on("GET api/course/api/v1/appVersion/getLastVersion", r -> {
            JsonObject v = db.getAsJsonObject("version").deepCopy();
            v.addProperty("updateUrl", "@base/apk/" + s(v, "versionName") + ".apk");
            return v;
        });
        // The package built here is a zip holding one text entry named AndroidManifest.xml, made
        // fresh on each request, so unlike a real app package it cannot be installed.
        open("GET apk/*", r -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("stand-in package, version " + db.getAsJsonObject("version")).getBytes(StandardCharsets.UTF_8));
            }
            return new Raw("application/vnd.android.package-archive", out.toByteArray());
        });
        open("GET stub/version", r -> {
            JsonObject v = db.getAsJsonObject("version");
            for (String k : new String[]{"versionCode", "versionName", "isLastForce", "updateInfo"}) {
                if (r.s(k) != null) v.add(k, G.toJsonTree(k.equals("versionName") || k.equals("updateInfo") ? r.s(k) : (Object) r.i(k)));
            }
            return v;
        });
        open("GET stub/sms", r -> o("phone", r.s("phone"), "code", codes.get(r.s("phone"))));

        on("GET api/course/api/v1/app/studentNotice/teacherMessageList", r -> {
            JsonArray a = new JsonArray();
            for (String type : new String[]{"0", "1"}) {
                List<JsonObject> l = messages(type, r.user);
                int unread = 0;
                for (JsonObject m : l) if ("0".equals(s(m, "readStatus"))) unread++;
                a.add(o("noticeType", type, "noticeTypeName", type.equals("0") ? "系统通知" : "课程公告", "coverImg", "img-notice" + type,
                        "num", unread, "content", l.isEmpty() ? "" : s(l.get(0), "title")));
            }
            return a;
        });
        on("POST api/course/api/v1/app/studentNotice/getTeacherMessage", r -> page(messages(r.s("noticeType"), r.user), r.i("pageNum"), r.i("pageSize")));
        on("POST api/course/api/v1/app/comNotice/getComNoticePageList", r -> page(messages(null, r.user), r.i("pageNum"), r.i("pageSize")));
        on("GET api/course/api/v1/app/studentNotice/editMessageStatus", r -> {
            read(need(find("messages", "id", r.s("id")), "消息不存在"), r.user);
            return null;
        });
        on("GET api/course/api/v1/app/studentNotice/readMessage", r -> {
            int n = 0;
            for (JsonObject m : messages(r.s("noticeType"))) if (read(m, r.user)) n++;
            return n;
        });
    }

    static String phone(Req r) {
        return r.s("phoneNum") != null ? r.s("phoneNum") : r.s("telNum");
    }

    Object sms(String phone, boolean registered) {
        if (empty(phone)) throw fail("请输入手机号");
        if (registered && find("users", "telNum", phone) == null) throw fail("该手机号未注册");
        // The six-digit code is only kept in codes, where GET stub/sms reads it back; no message
        // is sent to the phone, unlike a real verification-code service.
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    Object check(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw fail("验证码错误");
        return null;
    }

    Object password(String phone, String code, String password) {
        JsonObject u = need(find("users", "telNum", phone), "该手机号未注册");
        check(phone, code);
        if (empty(password)) throw fail("请输入新密码");
        u.addProperty("password", password.toLowerCase());
        codes.remove(phone);
        return null;
    }

    Object bind(JsonObject u, String phone, String code) {
        check(phone, code);
        JsonObject other = find("users", "telNum", phone);
        if (other != null && other != u) throw fail("该手机号已被绑定");
        u.addProperty("telNum", phone);
        codes.remove(phone);
        return null;
    }

    List<JsonObject> messages(String type) {
        return list("messages", m -> empty(type) || type.equals(s(m, "noticeType")));
    }

    /** The messages of a type, newest first, each with readStatus as user u has read it. */
    List<JsonObject> messages(String type, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : messages(type)) {
            JsonObject o = without(m, "readBy");
            o.addProperty("readStatus", has(m.getAsJsonArray("readBy"), s(u, "id")) ? "1" : "0");
            l.add(o);
        }
        l.sort((a, b) -> s(b, "releaseTime").compareTo(s(a, "releaseTime")));
        return l;
    }

    /** Marks message m read by user u; true when it was unread. */
    static boolean read(JsonObject m, JsonObject u) {
        if (has(m.getAsJsonArray("readBy"), s(u, "id"))) return false;
        m.getAsJsonArray("readBy").add(s(u, "id"));
        return true;
    }

    // ---- courses

    JsonObject course(String id) {
        return need(find("courses", "subjectId", id), "课程不存在");
    }

    static boolean joined(JsonObject c, JsonObject u) {
        return s(u, "id").equals(s(c, "teacherId")) || has(c.getAsJsonArray("members"), s(u, "id"));
    }

    static JsonObject courseInfo(JsonObject c, JsonObject u) {
        JsonObject o = without(c, "catalog", "members", "teacherId");
        o.addProperty("ifJoin", joined(c, u) ? 1 : 2);
        return o;
    }

    List<JsonObject> courseInfos(JsonObject u, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list("courses", p)) l.add(courseInfo(c, u));
        return l;
    }

    /** The sections (second level of a course's catalogue), with the course's id in "courseId". */
    List<JsonObject> sections() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list("courses")) {
            for (JsonElement ch : c.getAsJsonArray("catalog")) {
                for (JsonElement sec : ch.getAsJsonObject().getAsJsonArray("children")) l.add(sec.getAsJsonObject());
            }
        }
        return l;
    }

    JsonObject section(String id) {
        for (JsonObject s : sections()) if (s(s, "id").equals(id)) return s;
        throw fail("目录不存在");
    }

    JsonObject teacher(JsonObject course) {
        return find("users", "id", s(course, "teacherId"));
    }

    JsonObject classInfo(JsonObject room) {
        JsonObject o = pick(room, "classroomId", "fileId", "courseId", "catalogId", "courseName", "releaseStatus", "classStatus", "classTime");
        JsonObject t = teacher(course(s(room, "courseId")));
        o.addProperty("humanName", s(t, "humanName"));
        o.addProperty("portraitId", s(t, "portraitId"));
        return o;
    }

    interface Node {
        JsonObject make(int level, JsonObject item, JsonObject parent, JsonArray children);
    }

    /** A course's catalogue: chapters (level 0), sections (1) and the sections' classrooms (2), each made by node. */
    JsonArray tree(JsonObject c, Node node) {
        JsonArray chapters = new JsonArray();
        for (JsonElement chE : c.getAsJsonArray("catalog")) {
            JsonObject ch = chE.getAsJsonObject();
            JsonArray secs = new JsonArray();
            for (JsonElement secE : ch.getAsJsonArray("children")) {
                JsonObject sec = secE.getAsJsonObject();
                JsonArray rooms = new JsonArray();
                for (JsonObject room : list("classrooms", x -> s(sec, "id").equals(s(x, "catalogId")))) {
                    rooms.add(node.make(2, room, sec, new JsonArray()));
                }
                secs.add(node.make(1, sec, ch, rooms));
            }
            chapters.add(node.make(0, ch, c, secs));
        }
        return chapters;
    }

    void courses() {
        on("POST api/conf/api/v1/app/confSubject/getSubjectPageByLogin", r ->
                page(courseInfos(r.user, c -> joined(c, r.user)), r.i("pageNum"), r.i("pageSize")));
        on("POST api/conf/api/v1/app/confSubject/teacher/indexRecommend", r ->
                page(courseInfos(r.user, c -> true), r.i("pageNum"), r.i("pageSize")).get("data"));
        on("POST api/conf/api/v1/app/studentConfSubject/getDiscoverPage", r ->
                page(courseInfos(r.user, c -> empty(r.s("labelId")) || r.s("labelId").equals(s(c, "labelId"))), r.i("pageNum"), r.i("pageSize")));
        on("GET api/conf/api/v1/app/studentConfSubject/*", r -> courseInfo(course(r.tail[0]), r.user));
        on("GET api/course/api/v1/train/label/getLabelListByParentId", r -> db.get("labels"));
        on("POST api/conf/api/v1/train/category/getConfCategoryList", r -> db.get("labels"));
        on("POST api/course/api/v1/course/courseJoinStudent", r -> {
            JsonObject c = course(r.s("courseId"));
            JsonArray members = c.getAsJsonArray("members");
            int added = 0;
            for (JsonElement id : r.body.has("studentList") ? r.body.getAsJsonArray("studentList") : new JsonArray()) {
                if (!has(members, id.getAsString()) && !id.getAsString().equals(s(c, "teacherId"))) {
                    members.add(id.getAsString());
                    added++;
                }
            }
            if (added == 0) throw fail("已加入该课程");
            return null;
        });
        on("POST api/conf/api/v1/app/book/getBookCatalog", r -> {
            JsonObject c = course(r.s("subjectId"));
            return tree(c, (level, it, parent, children) -> {
                String id = s(it, level == 2 ? "classroomId" : "id");
                JsonObject o = o("id", id, "name", s(it, level == 2 ? "courseName" : "catalogName"), "hierarchy", level, "type", level == 2 ? 1 : 0,
                        "parentId", level == 0 ? null : s(parent, "id"), "catalogId", level == 2 ? s(parent, "id") : id,
                        "courseId", s(c, "subjectId"), "children", children);
                if (level == 2) {
                    o.addProperty("leaf", true);
                    o.add("releaseStatus", it.get("releaseStatus"));
                    o.add("classStatus", it.get("classStatus"));
                    o.addProperty("progress", n(it, "classStatus") == 3 ? 100 : 0);
                }
                return o;
            });
        });
        on("GET api/course/api/v1/app/studentCourse/getConfSubjectCatalog", r -> {
            JsonObject c = course(r.s("subjectId"));
            JsonArray root = new JsonArray();
            root.add(o("id", s(c, "subjectId"), "name", s(c, "subjectName"), "catalogName", s(c, "subjectName"), "courseId", s(c, "subjectId"),
                    "courseName", s(c, "subjectName"), "hierarchy", 0, "children", tree(c, (level, it, parent, children) -> {
                        if (level == 2) {
                            JsonObject vo = pick(it, "courseName", "catalogId", "classStatus", "releaseStatus", "courseId");
                            vo.addProperty("id", s(it, "classroomId"));
                            return vo;
                        }
                        JsonObject o = o("id", s(it, "id"), "catalogName", s(it, "catalogName"), "name", s(it, "catalogName"), "hierarchy", level + 1,
                                "parentId", s(parent, level == 0 ? "subjectId" : "id"), "children", level == 0 ? children : new JsonArray());
                        if (level == 1) {
                            // The app opens a section's resources only when ifEmpty is true.
                            o.addProperty("ifEmpty", it.has("resources") && it.getAsJsonArray("resources").size() > 0);
                            o.addProperty("leaf", true);
                            o.add("appClassroomByCatalogVos", children);
                        }
                        return o;
                    })));
            return root;
        });
        on("POST api/course/api/v1/app/courseResource/getResourceByCatalog", r -> {
            JsonObject sec = section(r.s("catalogId"));
            JsonArray res = new JsonArray();
            for (JsonElement e : sec.has("resources") ? sec.getAsJsonArray("resources") : new JsonArray()) {
                if (r.i("type") != 1 || n(e.getAsJsonObject(), "pushed") == 1) res.add(e);
            }
            return o("catalogId", s(sec, "id"), "catalogName", s(sec, "catalogName"), "appResourceDetailVos", res);
        });
        on("GET api/course/api/v1/app/course/havingClass", r -> {
            for (JsonObject room : list("classrooms", x -> n(x, "classStatus") == 2 && joined(course(s(x, "courseId")), r.user))) {
                JsonObject o = pick(room, "classroomId", "catalogId", "courseId", "courseName");
                o.addProperty("coverUrl", s(room, "fileId"));
                return o;
            }
            throw fail("暂无进行中的课堂");
        });
        on("POST api/course/api/v1/app/course/today", r -> {
            String today = LocalDate.now().toString();
            boolean ifToday = r.i("ifToday") == 1;
            List<JsonObject> rooms = list("classrooms", x -> s(r.user, "id").equals(s(course(s(x, "courseId")), "teacherId"))
                    && (ifToday ? s(x, "classTime").startsWith(today) : s(x, "classTime").compareTo(today) > 0 && !s(x, "classTime").startsWith(today)));
            rooms.sort((a, b) -> s(a, "classTime").compareTo(s(b, "classTime")));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject room : rooms) l.add(classInfo(room));
            return page(l, r.i("pageNum"), r.i("pageSize"));
        });
    }

    // ---- media

    void media() {
        on("POST " + MEDIA + "addMedia", r -> {
            if (r.parts.isEmpty()) throw fail("请选择文件");
            return store(r.parts.get(0), r.user);
        });
        on("POST " + MEDIA + "addMedias", r -> {
            JsonArray a = new JsonArray();
            for (Part p : r.parts) a.add(store(p, r.user));
            return a;
        });
        open("GET " + MEDIA + "getMedia/*", r -> file(r.tail[0]));
        open("GET " + MEDIA + "showThumbnail/*", r -> file(r.tail[0]));
    }

    JsonObject store(Part p, JsonObject user) {
        String id = id("f");
        files.put(id, p.data);
        String type = p.type != null ? p.type : java.net.URLConnection.guessContentTypeFromName(p.file);
        type = type == null ? "application/octet-stream" : type;
        db.getAsJsonObject("files").add(id, o("fileName", p.file, "type", type));
        return o("id", id, "fileName", p.file, "filePath", MEDIA + "getMedia/" + id, "fileSize", p.data.length,
                "mediaType", type.replaceFirst("/.*", ""), "createTime", now(), "updateTime", now(), "createUserId", s(user, "id"), "validFlag", 1);
    }

    /** A stored file; ids "img-..." of the seed are plain coloured squares, their hues a golden-ratio turn apart for ids a step apart. */
    Raw file(String id) throws Exception {
        JsonObject meta = db.getAsJsonObject("files").getAsJsonObject(id);
        if (meta != null) return new Raw(s(meta, "type"), files.get(id));
        if (!id.startsWith("img-")) throw new Fail(404, 404, "文件不存在");
        double hue = id.hashCode() * 0.618034;
        int c = 0;
        for (int k = 0; k < 3; k++) c = c << 8 | (int) (150 + 90 * Math.cos(2 * Math.PI * (hue - k / 3.0)));
        int rgb = c;
        return new Raw("image/png", png(64, 64, (x, y) -> rgb));
    }

    /** Splits a multipart body into its parts. */
    static void parts(byte[] body, String boundary, List<Part> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = new String(chunk.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Part p = new Part();
            Matcher m = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(h);
            p.name = m.find() ? m.group(1) : "file";
            m = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(h);
            p.file = m.find() ? m.group(1) : p.name;
            m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(h);
            p.type = m.find() ? m.group(1).trim() : null;
            if ("multipart/form-data".equals(p.type)) p.type = null;
            String data = chunk.substring(head + 4);
            p.data = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
            into.add(p);
        }
    }

    interface Pixels {
        int rgb(int x, int y);
    }

    static byte[] png(int w, int h, Pixels px) throws Exception {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = px.rgb(x, y);
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ---- live lessons

    JsonObject task(Req r) {
        String id = r.s("liveTaskId") != null ? r.s("liveTaskId") : r.s("id");
        JsonObject t = find("live", "id", id);
        return timed(need(t != null ? t : find("live", "roomId", r.s("roomId")), "直播任务不存在"));
    }

    /** A published lesson's status follows its times: 1 (未开始) before its start, 2 (开始直播 offered) until its end, then 5 (已过期). */
    static JsonObject timed(JsonObject t) {
        int status = n(t, "taskStatus");
        if (status == 1 || status == 2 || status == 5) {
            LocalDateTime now = LocalDateTime.now();
            t.addProperty("taskStatus", now.isBefore(time(s(t, "taskStartTime"))) ? 1 : now.isBefore(time(s(t, "taskEndTime"))) ? 2 : 5);
        }
        return t;
    }

    JsonObject liveInfo(JsonObject t, JsonObject u) {
        JsonObject o = t.deepCopy();
        JsonArray subjects = new JsonArray();
        for (String id : String.valueOf(s(t, "subjectIds")).split(",")) {
            JsonObject c = find("courses", "subjectId", id);
            if (c != null) subjects.add(courseInfo(c, u));
        }
        o.add("subjectList", subjects);
        return o;
    }

    List<JsonObject> tasks(String teacherId) {
        List<JsonObject> l = list("live", t -> teacherId.equals(s(t, "teacherId")));
        l.forEach(Backend::timed);
        l.sort((a, b) -> s(a, "taskStartTime").compareTo(s(b, "taskStartTime")));
        return l;
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    void live() {
        on("GET " + LIVE + "getSdkAppId", r -> o("sdkappid", n(db.getAsJsonObject("sdk"), "sdkappid"),
                "genSig", md5(s(db.getAsJsonObject("sdk"), "secret") + s(r.user, "id"))));
        on("GET " + LIVE + "getGroupId", r -> o("groupId", s(task(r), "groupId")));
        on("GET " + LIVE + "startCloseLive", r -> {
            JsonObject t = task(r);
            if (r.i("roomStatus") == 1) {
                t.addProperty("taskStatus", 4);
                t.addProperty("roomStatus", 1);
                t.addProperty("initiator", r.s("initiator") == null ? "APP" : r.s("initiator"));
                t.addProperty("liveStart", now());
            } else {
                t.addProperty("taskStatus", 6);
                t.addProperty("roomStatus", 0);
                if (r.i("playbackSupported") == 1) {
                    String start = s(t, "liveStart") != null ? s(t, "liveStart") : now();
                    long seconds = java.time.Duration.between(LocalDateTime.parse(start, TIME), LocalDateTime.now()).getSeconds();
                    // Each playback entry points at the fixed file id f-video, whatever was
                    // broadcast; its duration is the wall-clock seconds from liveStart, or from
                    // now when no start was recorded, to the close.
                    t.getAsJsonArray("liveVideoListVo").add(o("title", s(t, "taskName"), "videoUrl", "@base/" + MEDIA + "getMedia/f-video",
                            "duration", (int) seconds, "coverImg", s(t, "livePic"), "teacherName", s(t, "teacherName")));
                    t.addProperty("transcodingStatus", 1);
                }
            }
            return null;
        });
        on("GET " + LIVE + "updateInitiator", r -> {
            task(r).addProperty("initiator", r.s("initiator"));
            return null;
        });
        on("GET " + LIVE + "forcedLanding", r -> {
            task(r).addProperty("initiator", "APP");
            return null;
        });
        on("GET " + LIVE + "verificationLive", r -> {
            JsonObject t = task(r), o = pick(t, "isView", "taskStatus", "playbackSupported");
            o.addProperty("initiator", s(t, "initiator") == null ? "" : s(t, "initiator"));
            o.addProperty("teacherJoinRoom", n(t, "roomStatus") == 1 ? 1 : 0);
            return o;
        });
        on("GET api/interaction/api/v1/live/liveRoom/getIsHaveTask", r -> {
            LocalDate today = LocalDate.now();
            for (JsonObject t : tasks(s(r.user, "id"))) {
                LocalDate d = date(s(t, "taskStartTime"));
                if (n(t, "taskStatus") != 6 && !d.isBefore(today) && !d.isAfter(today.plusDays(3))) return true;
            }
            return false;
        });
        on("GET " + LIVE + "getAllDateList", r -> {
            LocalDate from = r.s("startTime") != null ? date(r.s("startTime")) : LocalDate.of(r.i("year"), r.i("month"), 1);
            LocalDate to = (r.s("endTime") != null ? date(r.s("endTime")) : from).plusMonths(1);
            TreeSet<LocalDate> days = new TreeSet<>();
            for (JsonObject t : tasks(r.s("userId") != null ? r.s("userId") : s(r.user, "id"))) {
                LocalDate d = date(s(t, "taskStartTime"));
                if (!d.isBefore(from) && d.isBefore(to)) days.add(d);
            }
            JsonArray a = new JsonArray();
            for (LocalDate d : days) a.add(d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth());
            return a;
        });
        on("POST " + LIVE + "getTeacherLiveRoomList", r -> {
            LocalDate day = empty(r.s("dateTime")) ? null : date(r.s("dateTime"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : tasks(r.s("teacherId") != null ? r.s("teacherId") : s(r.user, "id"))) {
                if ((day == null || day.equals(date(s(t, "taskStartTime"))))
                        && (r.i("liveStatus") == 7 || r.i("liveStatus") == n(t, "taskStatus"))
                        && (empty(r.s("taskName")) || s(t, "taskName").contains(r.s("taskName")))
                        && (empty(r.s("subjectId")) || ("," + s(t, "subjectIds") + ",").contains("," + r.s("subjectId") + ","))) {
                    l.add(liveInfo(t, r.user));
                }
            }
            return page(l, r.i("pageNum"), r.i("pageSize"));
        });
        on("POST " + LIVE + "getAllLiveTaskByteacher", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : tasks(r.s("teacherId") != null ? r.s("teacherId") : s(r.user, "id"))) {
                if (n(t, "taskStatus") == 6 || t.getAsJsonArray("liveVideoListVo").size() > 0) l.add(0, t.deepCopy());
            }
            return page(l, r.i("pageNum"), r.i("pageSize"));
        });
        on("POST " + LIVE + "addLiveTask", r -> {
            if (empty(r.s("taskName"))) throw fail("请输入直播名称");
            date(r.s("taskStartTime"));
            JsonObject t = r.body.deepCopy();
            String room = String.valueOf(100000 + (++seq));
            t.addProperty("id", id("t"));
            t.addProperty("roomId", room);
            t.addProperty("groupId", "g" + room);
            t.addProperty("roomStatus", 0);
            t.addProperty("isView", 1);
            t.addProperty("transcodingStatus", 0);
            t.add("liveVideoListVo", new JsonArray());
            if (empty(s(t, "teacherId"))) t.addProperty("teacherId", s(r.user, "id"));
            db.getAsJsonArray("live").add(t);
            return null;
        });
        on("POST " + LIVE + "updateLiveTask", r -> {
            JsonObject t = task(r);
            if (!r.body.has("taskStatus")) {
                t.addProperty("isView", r.i("isView"));
            } else if (r.i("idDelete") == 1) {
                db.getAsJsonArray("live").remove(t);
            } else if (!empty(r.s("taskName"))) {
                for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                    if (!e.getKey().matches("id|roomId|idDelete|isView") && e.getValue().isJsonPrimitive()) t.add(e.getKey(), e.getValue());
                }
            } else {
                t.addProperty("taskStatus", r.i("taskStatus"));
            }
            return null;
        });
    }
}
