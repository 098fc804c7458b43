/*
 * Replacement of the app's REST server, for running and testing the app here (the real server cannot be had).
 * It serves the endpoints the app calls on a loopback port, keeps its records in memory as
 * JSON objects keyed by the models' field names, seeded from seed.json beside this file, and computes every
 * filtered list, statistic and rank from those records. Images are served under /images/.
 * Start: java ... cn.telvefen.thirdapp.server.ReplacementServer [port, default 9005] [seed file]
 */
package cn.telvefen.thirdapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ReplacementServer {
    public static final String DEFAULT_SEED = "stubs/cn/telvefen/thirdapp/server/seed.json";
    private static final String APP_DATE = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** DetailInfo (a PROBLEMLIST row, PUT problemlist/) field -> ProductItem (the problem the server keeps) field. */
    private static final String[][] PROBLEM_FROM_ROW = {{"textA", "sku"}, {"textB", "brand"}, {"textE", "model"},
            {"textF", "color"}, {"textG", "material"}, {"textH", "origin"}, {"decimalI", "price"}, {"decimalJ", "weight"},
            {"textL", "barcode"}, {"timestampM", "manufactureDate"}, {"flagN", "onSale"}, {"textS", "spec"},
            {"textU", "unit"}, {"flagV", "recommended"}, {"textW", "description"}, {"timestampX", "expireDate"},
            {"textY", "image"}, {"textZ", "thumbnail"}};
    /** UserProfile (an INSPECTION row, as posted) field -> DetailRecord (as read back) field, column by column. */
    private static final String[][] INSPECTION_RECORD = {{"sessionId", "orderNo"}, {"userId", "serial"},
            {"nickname", "batch"}, {"avatar", "stage"}, {"phone", "route"}, {"verified", "cancelled"},
            {"province", "reason"}, {"city", "reviewer"}, {"district", "notes"}, {"birthday", "startDate"},
            {"registerTime", "endDate"}, {"vip", "paid"}, {"score", "discount"}, {"married", "shipped"},
            {"enabled", "delivered"}, {"locked", "canceled"}, {"lastLogin", "shipDate"}, {"token", "carrier"},
            {"refreshToken", "trackingNo"}, {"email", "receiver"}, {"idCard", "receiverPhone"},
            {"expireDate", "deliverDate"}, {"bio", "signature"}, {"remark1", "receiverProvince"},
            {"remark2", "receiverCity"}, {"remark3", "receiverDistrict"}, {"remark4", "receiverAddress"},
            {"remark5", "receiverZip"}};

    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9005;
        ReplacementServer server = new ReplacementServer(new File(args.length > 1 ? args[1] : DEFAULT_SEED));
        System.out.println("Replacement server on http://127.0.0.1:" + server.start(port) + "/");
    }

    /** Loads the seed: "keys" names each list's key field; every other member is a list of records. */
    public ReplacementServer(File seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("keys").entrySet())
                keys.put(e.getKey(), e.getValue().getAsString());
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getKey().equals("keys")) continue;
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement r : e.getValue().getAsJsonArray()) list.add(resolveDates(r.getAsJsonObject()));
                db.put(e.getKey(), list);
            }
        }
        for (JsonObject subTask : records("subtask")) storedSubTask(subTask);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The records of one list, as the server holds them now. */
    public synchronized List<JsonObject> records(String list) {
        return new ArrayList<>(db.getOrDefault(list, new ArrayList<>()));
    }

    /** Removes a whole list: from then on its path answers 404. */
    public synchronized void drop(String list) {
        db.remove(list);
    }

    public byte[] image(String name) {
        return images.get(name);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
            path = path.replaceAll("^/+|/+$", "");
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            if (path.startsWith("images/") && ex.getRequestMethod().equals("GET")) {
                byte[] bytes = imageBytes(path.substring("images/".length()));
                send(ex, bytes == null ? 404 : 200, "image/jpeg", bytes == null ? new byte[0] : bytes);
                return;
            }
            synchronized (this) {
                answer = route(ex.getRequestMethod(), path, params, body, type);
            }
            if (answer == null) code = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer = new JsonPrimitive(String.valueOf(e));
        }
        send(ex, code, "application/json; charset=utf-8",
                (answer == null ? "\"not found\"" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** Answers one request; null means 404. */
    private Object route(String method, String path, Map<String, String> q, byte[] body, String type) {
        String[] s = path.split("/");
        String head = s[0];
        boolean write = method.equals("POST") || method.equals("PUT");
        switch (path) {
            case "userinfo/login": return login(json(body).getAsJsonObject());
            case "version/latest": return first(db.get("version"));
            case "subtask/addlist": case "itemevaluation/addlist": case "itemevaluation/uplist":
            case "monitorobjectversion/addlist": case "monitorobjectversion/uplist":
                for (JsonElement e : json(body).getAsJsonArray()) upsert(head, e.getAsJsonObject());
                return "ok";
            case "mediafile/add": return upload(body, type);
            case "inspection/getInspectionInfoByScene": return sceneInspection(q.get("sceneId"), q.get("topTaskId"));
            case "problemlist/getProblemsByScene": return problemsByScene(q.get("sceneId"), date(q.get("date")));
            case "problemlist/getbyarea": return problemsByForm(json(body).getAsJsonObject(), true);
            case "problemlist/getStatisticalResult": return problemCounts(problemsByForm(json(body).getAsJsonObject(), false));
            case "problemlist/getStatisticalResultById": return problemCounts(problemsOfTopTask(q.get("id"), q.get("curSceneTypeId")));
            case "problemlist/getChargeResult": return changeCounts(problemsByForm(json(body).getAsJsonObject(), false));
            case "task/getRank": return rank(q.get("id"), q.get("curSceneTypeId"));
            case "task/getFrequency": return frequency(q.get("id"));
            case "task/lastTask": return lastTask(json(body).getAsJsonObject());
            case "problemlist":
                if (method.equals("PUT")) return upsert("problemlist", problemFromRow(json(body).getAsJsonObject()));
                break;
            case "subtask":
                if (method.equals("POST")) { upsert("subtask", json(body).getAsJsonObject()); return "ok"; }
                break;
        }
        if (s.length == 1 && db.containsKey(head)) {
            if (method.equals("GET")) return head.equals("problemlist") ? withPictures(db.get(head)) : db.get(head);
            if (write) return upsert(head, json(body).getAsJsonObject());
            return null;
        }
        if (method.equals("DELETE") && s.length == 2 && db.containsKey(head))
            return db.get(head).removeIf(r -> s[1].equals(str(r, keys.get(head)))) ? "ok" : null;
        if (!method.equals("GET")) return null;
        if (path.matches("subtask/[^/]+/[^/]+/[^/]+(/[^/]+)?"))
            return taskGroups(s[1], s[2], s[3], s.length > 4 ? s[4] : null);
        if (path.matches("site/findbyscense/[^/]+")) return first(where("site", r -> s[2].equals(str(r, "textC"))));
        if (path.matches("inspection/find/[^/]+")) return inspectionRecord(first(where("inspection", r -> s[2].equals(str(r, "userId")))));
        if (path.matches("mediafile/[^/]+/[^/]+"))
            return where("mediafile", r -> s[1].equals(str(r, "title")) && s[2].equals(str(r, "status")));
        if (path.matches("inspection/[^/]+/[^/]+/lastproblemlist")) return lastProblems(s[1], date(s[2]));
        if (path.matches("inspection/[^/]+/problemlist")) return withPictures(where("problemlist", r -> s[1].equals(str(r, "brand"))));
        if (path.matches("inspection/[^/]+/gitlist")) return gits(s[1]);
        if (path.matches("task/alltask/[^/]+")) return allTasks(s[2]);
        if (path.matches("monitorobjectversion/task/[^/]+")) return where("monitorobjectversion", r -> s[2].equals(str(r, "textB")));
        if (path.matches("monitorobjectversion/canuser/[^/]+"))
            return where("monitorobjectversion", r -> s[2].equals(str(r, "textB")) && num(r, "numberG") > num(r, "textO"));
        if (path.matches("itemevaluation/subtask/[^/]+")) return where("itemevaluation", r -> s[2].equals(str(r, "stGuid")));
        return null;
    }

    // ---- records ----

    private JsonObject upsert(String list, JsonObject record) {
        List<JsonObject> records = db.computeIfAbsent(list, k -> new ArrayList<>());
        String key = keys.get(list);
        if (list.equals("problemlist")) record.remove("pictures");
        JsonObject old = key == null ? null : first(where(list, r -> str(r, key) != null && str(r, key).equals(str(record, key))));
        // a monitored object is one per top task and scene, whatever id an upload gives it
        if (old == null && list.equals("monitorobjectversion"))
            old = first(where(list, r -> same(str(r, "textB"), str(record, "textB")) && same(str(r, "textC"), str(record, "textC"))));
        if (old == null) {
            records.add(record);
            if (list.equals("subtask")) storedSubTask(record);
            return record;
        }
        for (Map.Entry<String, JsonElement> e : record.entrySet())
            if (!e.getValue().isJsonNull() && !e.getKey().equals(key)) old.add(e.getKey(), e.getValue());
        return old;
    }

    /**
     * A sub-task newly stored: one that names no day task joins its top task's day task on its date, and it gets the
     * inspection record the app reads and posts back on start and end (filled as the app's debug branch fills one).
     */
    private void storedSubTask(JsonObject subTask) {
        Date day = date(subTask, "timestampT");
        if (str(subTask, "textC") == null && day != null) {
            JsonObject dayTask = first(where("task", r -> same(str(subTask, "textB"), str(r, "title")) && samePeriod("yyyy-MM-dd", date(r, "createTime"), day)));
            if (dayTask != null) subTask.add("textC", dayTask.get("id"));
        }
        if (!where("inspection", r -> same(str(subTask, "textA"), str(r, "userId"))).isEmpty()) return;
        JsonObject inspection = new JsonObject();
        inspection.addProperty("sessionId", UUID.randomUUID().toString().replace("-", ""));
        inspection.add("userId", subTask.get("textA"));
        inspection.add("nickname", subTask.get("textQ"));
        inspection.add("avatar", subTask.get("textP"));
        inspection.add("phone", subTask.get("textR"));
        inspection.addProperty("age", 0);
        inspection.addProperty("points", 0);
        db.computeIfAbsent("inspection", k -> new ArrayList<>()).add(inspection);
    }

    private List<JsonObject> where(String list, Predicate<JsonObject> test) {
        return db.getOrDefault(list, new ArrayList<>()).stream().filter(test).collect(Collectors.toList());
    }

    private JsonObject byKey(String list, String key) {
        return key == null ? null : first(where(list, r -> key.equals(str(r, keys.get(list)))));
    }

    private static JsonObject first(List<JsonObject> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static JsonElement json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
    }

    static String str(JsonObject r, String field) {
        JsonElement e = r == null || field == null ? null : r.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    private static boolean flag(JsonObject r, String field) {
        return "true".equals(str(r, field));
    }

    private static double num(JsonObject r, String field) {
        try {
            return Double.parseDouble(str(r, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- dates ----

    /** Reads the app's format and the plain ones its paths and forms carry; null when there is no date. */
    static Date date(String text) {
        if (text == null) return null;
        for (String f : new String[]{APP_DATE, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.M.d.", "yyyy-MM"}) {
            try {
                return new SimpleDateFormat(f).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static Date date(JsonObject r, String field) {
        return date(str(r, field));
    }

    /**
     * Seed dates are relative to now: "@D-2 09:30" is two days ago at 09:30, "@M-1" the first of last month, "@E0" the
     * last second of this month; a "|pattern" suffix gives the text in that pattern instead of the app's.
     */
    private static JsonObject resolveDates(JsonObject record) {
        Pattern relative = Pattern.compile("@([DME])(-?\\d+)(?: (\\d+):(\\d+))?(?:\\|(.+))?");
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            JsonElement v = e.getValue();
            Matcher m = relative.matcher(v.isJsonPrimitive() ? v.getAsString() : "");
            if (!m.matches()) continue;
            Calendar c = Calendar.getInstance();
            int n = Integer.parseInt(m.group(2));
            c.set(Calendar.HOUR_OF_DAY, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
            c.set(Calendar.MINUTE, m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
            c.set(Calendar.SECOND, 0);
            if (m.group(1).equals("D")) c.add(Calendar.DAY_OF_MONTH, n);
            else {
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, m.group(1).equals("E") ? n + 1 : n);
                if (m.group(1).equals("E")) c.add(Calendar.SECOND, -1);
            }
            e.setValue(new JsonPrimitive(new SimpleDateFormat(m.group(5) == null ? APP_DATE : m.group(5)).format(c.getTime())));
        }
        return record;
    }

    /** Whether both dates fall in the same month ("yyyy-MM") or day ("yyyy-MM-dd"). */
    private static boolean samePeriod(String pattern, Date a, Date b) {
        return a != null && b != null && new SimpleDateFormat(pattern).format(a).equals(new SimpleDateFormat(pattern).format(b));
    }

    // ---- users ----

    private JsonObject login(JsonObject user) {
        String account = str(user, "accountName"), password = str(user, "password");
        return first(where("userinfo", r -> account != null && account.equals(str(r, "accountName"))
                && password != null && password.equals(str(r, "password"))));
    }

    // ---- media ----

    /** One multipart request: the "Photos" file and "mediafileVoList", the JSON list of its MediaFile records. */
    private Object upload(byte[] body, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] photo = null;
        JsonArray files = new JsonArray();
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"Photos\"")) photo = bytes;
            else if (headers.contains("name=\"mediafileVoList\""))
                files = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        if (photo == null || files.size() == 0) throw new IllegalArgumentException("photo and record needed");
        for (JsonElement e : files) {
            JsonObject file = upsert("mediafile", e.getAsJsonObject());
            images.put(str(file, "ownerName") + str(file, "uuid") + ".jpg", photo);
        }
        return "ok";
    }

    /** An uploaded image, or a plain grey picture for a media record the seed holds, or null. */
    private byte[] imageBytes(String name) throws IOException {
        byte[] bytes = images.get(name);
        if (bytes != null) return bytes;
        synchronized (this) {
            if (where("mediafile", r -> name.equals(str(r, "ownerName") + str(r, "uuid") + ".jpg")).isEmpty()) return null;
        }
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x9E9E9E));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // ---- problems ----

    private JsonObject problemFromRow(JsonObject row) {
        JsonObject problem = new JsonObject();
        for (String[] p : PROBLEM_FROM_ROW) if (row.has(p[0])) problem.add(p[1], row.get(p[0]));
        JsonObject type = byKey("problemtype", str(row, "textG"));
        if (type != null) {
            problem.add("status", type.get("typeId"));
            problem.add("remark", type.get("typeName"));
        }
        return problem;
    }

    private List<JsonObject> withPictures(List<JsonObject> problems) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : problems) {
            JsonObject copy = p.deepCopy();
            JsonArray pictures = new JsonArray();
            for (JsonObject m : where("mediafile", r -> same(str(p, "sku"), str(r, "description")))) pictures.add(m);
            copy.add("pictures", pictures);
            out.add(copy);
        }
        return out;
    }

    /** The inspection a problem was found in, and through it the sub-task and the scene. */
    private JsonObject inspectionOf(JsonObject problem) {
        return byKey("inspection", str(problem, "brand"));
    }

    private JsonObject sceneOf(JsonObject problem) {
        return byKey("scense", str(inspectionOf(problem), "nickname"));
    }

    private List<JsonObject> problemsByScene(String sceneId, Date date) {
        return withPictures(where("problemlist", p -> sceneId != null && same(sceneId, str(inspectionOf(p), "nickname"))
                && (date == null || !date(p, "manufactureDate").after(date))));
    }

    /** A form's filter: area codes (the area query only), a time range (start/end, or city/detail as the home screen sends them) and a scene type. */
    private List<JsonObject> problemsByForm(JsonObject form, boolean byArea) {
        Date start = date(or(str(form, "startTime"), str(form, "city")));
        String endText = or(str(form, "endTime"), str(form, "detail"));
        Date end = date(endText);
        if (end != null && !endText.contains(":")) end = new Date(end.getTime() + 86_399_999L); // a date alone: its whole day
        Date last = end;
        String sceneType = or(str(form, "sceneType"), str(form, "remark"));
        // the analysis screen's area codes, in FormData's fields (its statistics callers put the user in mobile and fax)
        String[][] area = byArea ? new String[][]{{"firstName", "textJ"}, {"company", "textL"}, {"mobile", "textN"}, {"zipCode", "textP"}} : new String[0][];
        return withPictures(where("problemlist", p -> {
            Date time = date(p, "manufactureDate");
            JsonObject scene = sceneOf(p);
            if (start != null && (time == null || time.before(start))) return false;
            if (last != null && (time == null || time.after(last))) return false;
            if (sceneType != null && !sceneType.isEmpty() && !sceneType.equals(str(scene, "byteValC"))) return false;
            for (String[] a : area) {
                String code = str(form, a[0]);
                if (code != null && !code.isEmpty() && !code.equals(str(scene, a[1]))) return false;
            }
            return true;
        }));
    }

    private List<JsonObject> problemsOfTopTask(String topTaskId, String sceneType) {
        return where("problemlist", p -> {
            JsonObject subTask = byKey("subtask", str(inspectionOf(p), "userId"));
            return subTask != null && str(subTask, "textB").equals(topTaskId)
                    && (sceneType == null || sceneType.equals(str(sceneOf(p), "byteValC")));
        });
    }

    /** Per problem category (the problem's remark): how many were found and how many of them are changed. */
    private JsonArray problemCounts(List<JsonObject> problems) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject p : problems) {
            int[] c = counts.computeIfAbsent(or(str(p, "remark"), "其他"), k -> new int[2]);
            c[0]++;
            if (flag(p, "recommended")) c[1]++;
        }
        JsonArray out = new JsonArray();
        counts.forEach((name, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("problemCount", c[0]);
            o.addProperty("changeCount", c[1]);
            out.add(o);
        });
        return out;
    }

    /** Four counters: changed on site, changed as promised, changed without a promise, not changed. */
    private JsonObject changeCounts(List<JsonObject> problems) {
        int[] c = new int[4];
        for (JsonObject p : problems) {
            String way = str(p, "description");
            c[!flag(p, "recommended") ? 3 : "现场整改".equals(way) ? 0 : "承诺整改".equals(way) ? 1 : 2]++;
        }
        JsonObject out = new JsonObject();
        JsonArray entries = new JsonArray();
        for (int n : c) {
            JsonObject counter = new JsonObject();
            counter.addProperty("count", n);
            entries.add(counter);
        }
        out.add("items", new JsonArray());
        out.add("entries", entries);
        return out;
    }

    // ---- inspections ----

    private JsonObject inspectionRecord(JsonObject inspection) {
        if (inspection == null) return null;
        JsonObject out = new JsonObject();
        for (String[] p : INSPECTION_RECORD) if (inspection.has(p[0])) out.add(p[1], inspection.get(p[0]));
        List<JsonObject> problems = where("problemlist", p -> same(str(inspection, "sessionId"), str(p, "brand")));
        out.addProperty("quantity", problems.size());
        out.addProperty("total", problems.stream().filter(p -> flag(p, "recommended")).count());
        out.addProperty("tax", problems.stream().filter(p -> str(p, "detailUrl") != null).count());
        out.add("items", gits(str(inspection, "sessionId")));
        return out;
    }

    /** The technical measures ("git") recorded in one inspection, each with its photos. */
    private JsonArray gits(String inspectionId) {
        JsonArray out = new JsonArray();
        for (JsonObject g : where("gitlist", r -> same(inspectionId, str(r, "iguid")))) {
            JsonObject git = new JsonObject();
            git.add("guid", g.get("guid"));
            git.add("name", g.get("name"));
            git.add("desc", g.get("desc"));
            git.add("time", g.get("createdate"));
            JsonArray media = new JsonArray();
            for (JsonObject m : where("mediafile", r -> same(str(git, "guid"), str(r, "description")))) media.add(m);
            git.add("mediaFiles", media);
            out.add(git);
        }
        return out;
    }

    /** The last sub-task at a scene that started before the date and whose inspection was started, with its problems. */
    private JsonObject lastProblems(String sceneId, Date before) {
        JsonObject last = null;
        for (JsonObject st : where("subtask", r -> same(sceneId, str(r, "textQ")))) {
            Date start = date(st, "timestampT");
            JsonObject inspection = first(where("inspection", r -> same(str(st, "textA"), str(r, "userId")) && str(r, "birthday") != null));
            if (inspection != null && start != null && (before == null || start.before(before))
                    && (last == null || start.after(date(last, "timestampT")))) last = st;
        }
        JsonObject out = new JsonObject();
        out.add("pageInfo", last == null ? JsonNull.INSTANCE : last);
        JsonObject subTask = last;
        out.add("items", GSON.toJsonTree(subTask == null ? new ArrayList<>() : withPictures(where("problemlist",
                p -> same(str(subTask, "textA"), str(inspectionOf(p), "userId"))))));
        return out;
    }

    /** What a scene sees of one top task: whether and when it was inspected, its problems and the promise. */
    private JsonObject sceneInspection(String sceneId, String topTaskId) {
        List<JsonObject> inspections = new ArrayList<>();
        for (JsonObject st : where("subtask", r -> str(r, "textQ") != null && str(r, "textQ").equals(sceneId)
                && (topTaskId == null || same(topTaskId, str(r, "textB")))))
            inspections.addAll(where("inspection", r -> same(str(st, "textA"), str(r, "userId")) && str(r, "birthday") != null));
        inspections.sort(Comparator.comparing(r -> str(r, "birthday")));
        List<JsonObject> problems = where("problemlist", p -> inspections.contains(inspectionOf(p)));
        JsonObject out = new JsonObject();
        JsonObject last = inspections.isEmpty() ? null : inspections.get(inspections.size() - 1);
        Date time = date(last, "birthday");
        out.addProperty("inspected", last != null);
        out.addProperty("inspectionTime", time == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(time));
        long changed = problems.stream().filter(p -> flag(p, "recommended")).count();
        out.addProperty("changeCount", problems.size() - changed);
        out.addProperty("changedCount", changed);
        String deadline = problems.stream().map(p -> str(p, "detailUrl")).filter(d -> d != null).findFirst().orElse(null);
        out.addProperty("promised", deadline != null || inspections.stream().anyMatch(r -> flag(r, "locked")));
        out.addProperty("changed", !problems.isEmpty() && changed == problems.size());
        out.addProperty("changeDeadline", String.valueOf(deadline));
        return out;
    }

    // ---- tasks ----

    private static String or(String a, String b) {
        return a != null ? a : b;
    }

    private static boolean hasExecutor(String executors, String user) {
        return executors != null && List.of(executors.split("#")).contains(user);
    }

    /**
     * A task as the app's Attachment: the TASK record, a top task's day tasks, a day task's sub-tasks (those the filter
     * keeps), and the finished and total sub-task counts of everyone and of the filter's executor.
     */
    private JsonObject taskView(JsonObject task, Predicate<JsonObject> mine) {
        boolean top = str(task, "title") == null;
        JsonArray days = new JsonArray();
        JsonArray subTasks = new JsonArray();
        int[] counts = new int[4];
        for (JsonObject day : where("task", r -> same(str(task, "id"), str(r, "title")))) days.add(taskView(day, mine));
        for (JsonObject st : where("subtask", r -> same(str(task, "id"), str(r, top ? "textB" : "textC")))) {
            boolean finished = "已结束".equals(str(st, "textCapE"));
            counts[0] += finished ? 1 : 0;
            counts[1]++;
            if (!mine.test(st)) continue;
            counts[2] += finished ? 1 : 0;
            counts[3]++;
            if (!top) subTasks.add(st);
        }
        JsonObject vo = new JsonObject();
        vo.add("taskInfo", task);
        vo.add("dayTasks", days);
        vo.add("subTasks", subTasks);
        vo.addProperty("totalFinishedCount", counts[0]);
        vo.addProperty("totalTaskCount", counts[1]);
        vo.addProperty("myFinishedCount", counts[2]);
        vo.addProperty("myTaskCount", counts[3]);
        return vo;
    }

    /** Top tasks grouped by month ("yyyy-MM"); "Middle" gives the month before and after too. Executor "0" is everyone. */
    private JsonArray taskGroups(String month, String executor, String period, String userType) {
        Date middle = date(month);
        boolean everyone = executor.equals("0") || "2".equals(userType) || "0".equals(userType);
        Predicate<JsonObject> mine = st -> everyone || hasExecutor(str(st, "textCapB"), executor);
        JsonArray groups = new JsonArray();
        for (int offset = period.equals("Middle") ? -1 : 0; offset <= (period.equals("Middle") ? 1 : 0); offset++) {
            Calendar c = Calendar.getInstance();
            c.setTime(middle);
            c.add(Calendar.MONTH, offset);
            JsonArray tasks = new JsonArray();
            for (JsonObject top : where("task", r -> str(r, "title") == null && samePeriod("yyyy-MM", date(r, "createTime"), c.getTime()))) {
                JsonObject vo = taskView(top, mine);
                if (everyone || hasExecutor(str(top, "source"), executor) || vo.get("myTaskCount").getAsInt() > 0)
                    tasks.add(vo);
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", new SimpleDateFormat("yyyy-MM").format(c.getTime()));
            group.add("attachments", tasks);
            groups.add(group);
        }
        return groups;
    }

    /** Every top task, newest first; type 1 keeps only those not yet ended. */
    private JsonArray allTasks(String type) {
        Date today = date(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        JsonArray out = new JsonArray();
        where("task", r -> str(r, "title") == null && (!type.equals("1") || date(r, "updateTime") == null || !date(r, "updateTime").before(today)))
                .stream().sorted(Comparator.comparing((JsonObject r) -> date(r, "createTime")).reversed())
                .forEach(r -> out.add(taskView(r, st -> true)));
        return out;
    }

    /** The top task before the given one in the same district and of the same type, or an empty one. */
    private JsonObject lastTask(JsonObject task) {
        Date start = date(task, "createTime");
        return where("task", r -> str(r, "title") == null && str(r, "id") != null && !same(str(r, "id"), str(task, "id"))
                && String.valueOf(str(r, "phone")).equals(str(task, "phone")) && String.valueOf(str(r, "priority")).equals(str(task, "priority"))
                && (start == null || date(r, "createTime").before(start)))
                .stream().max(Comparator.comparing(r -> date(r, "createTime"))).orElse(new JsonObject());
    }

    /** A scene's score in a top task: its last evaluation's score after changes, else before; -1 when not graded. */
    private int score(String sceneId, String topTaskId) {
        int score = -1;
        for (JsonObject st : where("subtask", r -> same(sceneId, str(r, "textQ")) && same(topTaskId, str(r, "textB"))))
            for (JsonObject e : where("evaluation", r -> same(str(st, "textA"), str(r, "content")))) {
                String value = or(str(e, "exifModel"), str(e, "city"));
                if (value != null) score = (int) Double.parseDouble(value);
            }
        return score;
    }

    /** Scenes of a top task (its monitored objects and its sub-tasks' scenes) of one scene type, by score; towns by mean score. */
    private JsonObject rank(String topTaskId, String sceneType) {
        JsonObject task = byKey("task", topTaskId);
        if (task == null) return null;
        List<String> scenes = new ArrayList<>();
        for (JsonObject m : where("monitorobjectversion", r -> same(topTaskId, str(r, "textB")))) scenes.add(str(m, "textC"));
        for (JsonObject st : where("subtask", r -> same(topTaskId, str(r, "textB")))) scenes.add(str(st, "textQ"));
        JsonArray entries = new JsonArray();
        Map<String, List<Integer>> towns = new LinkedHashMap<>();
        scenes.stream().distinct().map(id -> byKey("scense", id))
                .filter(sc -> sc != null && (sceneType == null || sceneType.equals(str(sc, "byteValC"))))
                .sorted(Comparator.comparing((JsonObject sc) -> -score(str(sc, "textA"), topTaskId)))
                .forEach(sc -> {
                    int score = score(str(sc, "textA"), topTaskId);
                    JsonObject entry = new JsonObject();
                    entry.add("label", sc.get("textB"));
                    entry.add("value", sc.get("textA"));
                    entry.addProperty("sortOrder", score);
                    entries.add(entry);
                    if (score > -1) towns.computeIfAbsent(str(sc, "textQ"), k -> new ArrayList<>()).add(score);
                });
        JsonArray tags = new JsonArray();
        towns.entrySet().stream().sorted(Comparator.comparing(e -> -mean(e.getValue()))).forEach(e -> {
            JsonObject tag = new JsonObject();
            tag.addProperty("key", e.getKey());
            tag.addProperty("count", mean(e.getValue()));
            tags.add(tag);
        });
        JsonObject out = new JsonObject();
        out.add("name", task.get("author"));
        out.add("tags", tags);
        out.add("entries", entries);
        return out;
    }

    private static int mean(List<Integer> values) {
        return (int) Math.round(values.stream().mapToInt(Integer::intValue).average().orElse(0));
    }

    /** Per scene of a top task: how often it must be inspected (its monitored number, else its sub-tasks) and how often it was. */
    private JsonObject frequency(String topTaskId) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject m : where("monitorobjectversion", r -> same(topTaskId, str(r, "textB"))))
            counts.computeIfAbsent(str(m, "textC"), k -> new int[3])[0] += (int) num(m, "numberG");
        for (JsonObject st : where("subtask", r -> same(topTaskId, str(r, "textB")))) {
            int[] c = counts.computeIfAbsent(str(st, "textQ"), k -> new int[3]);
            c[1]++;
            if ("已结束".equals(str(st, "textCapE"))) c[2]++;
        }
        JsonArray items = new JsonArray();
        counts.forEach((sceneId, c) -> {
            JsonObject scene = byKey("scense", sceneId);
            JsonObject item = new JsonObject();
            item.addProperty("title", str(scene, "byteValC"));
            item.addProperty("link", str(scene, "textB"));
            item.addProperty("width", c[0] > 0 ? c[0] : c[1]);
            item.addProperty("height", c[2]);
            items.add(item);
        });
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }
}
