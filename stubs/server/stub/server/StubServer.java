/*
 * Stand-in for the servers the app talks to (the company API, the GPS platform at a car's linkUrl,
 * the OBD service and AMap's web service). A JDK HttpServer answering from stubs/server/data.json;
 * every answer is computed from the request. Run alone: see README.
 */
package stub.server;

import app.vehicle.util.TimeUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public final Gson gson = new Gson();
    public final HttpServer server;
    /**
     * Each top-level key of data.json names a list of rows. Gson reads JSON numbers in those rows
     * as Double, so the equals tests below, which compare against request strings, only match
     * fields stored as JSON strings.
     */
    public final Map<String, List<Map<String, Object>>> data;
    /**
     * Every request path is added here in arrival order. The list is synchronized so another
     * thread can read it while the server thread adds to it.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Uploaded contents. A file's position in this list is the number used in its /files/ address.
     */
    public final List<byte[]> files = Collections.synchronizedList(new ArrayList<byte[]>());

    public StubServer(int port) throws IOException {
        // The path is relative to the working directory, so the server must be started from the
        // directory that holds stubs/.
        data = gson.fromJson(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        // It binds to the loopback address only. With port 0 the system picks a free port, and
        // url() reports the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context on "/" catches every path, and route() tells them apart.
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // With no argument the server listens on 8080.
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + stub.url());
    }

    void handle(HttpExchange exchange) throws IOException {
        // The path is recorded before anything can fail, so even rejected requests show up in
        // requests.
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        // A missing header becomes the text "null", which is neither multipart nor JSON, so the
        // body is read as form fields.
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            // A multipart body is never parsed as fields. Only its first part is kept, and its
            // index goes into the parameters under "upload" for the upload route to read.
            query.put("upload", upload(raw, contentType.substring(contentType.indexOf("boundary=") + 9)));
        }
        // The body counts as JSON only when its first character is "{". Anything else, leading
        // whitespace included, is read as form fields. Form fields are added after the query
        // string, so a body field overrides a query parameter of the same name.
        String text = contentType.startsWith("multipart/") ? "" : new String(raw, StandardCharsets.UTF_8);
        Map<String, Object> body = text.startsWith("{") ? gson.fromJson(text, Map.class) : new HashMap<String, Object>();
        if (!text.startsWith("{")) {
            query.putAll(params(text));
        }
        Object answer;
        // NumberFormatException is an IllegalArgumentException, so a badly formed number in a
        // parameter also comes back as this 400 envelope, with the parser's message in place of a
        // parameter name.
        try {
            answer = route(path, query, body, exchange.getRequestHeaders());
        } catch (IllegalArgumentException e) {
            answer = envelope(400, "缺少参数 " + e.getMessage(), null);
        }
        // Only an unknown path gets an HTTP error. A length of -1 sends the 404 with no body.
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        // The HTTP status is 200 even when the envelope carries 400, 401 or 404, so clients must
        // read the code field.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The result is an envelope map, a map in the shape of an outside service, the bytes of a
     * stored file, or null for an unknown path.
     */
    Object route(String path, Map<String, String> query, Map<String, Object> body, Headers headers) {
        switch (path) {
            case "/api/car/location": {
                // The range "" to "9999" takes every row: each time compares at or after the empty
                // string, and a time starting with a digit below 9 compares before "9999". The
                // last row is therefore the newest fix.
                List<Map<String, Object>> rows = rowsOf(required(query, "carplatenum"), required(query, "carplatetype"), "", "9999");
                return envelope(200, "OK", rows.isEmpty() ? rows : rows.subList(rows.size() - 1, rows.size()));
            }
            case "/api/car/monitorList": {
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Map<String, Object> car : data.get("cars")) {
                    // Each car is reduced to its plate, renamed from carNum to carPlateNum.
                    cars.add(Collections.<String, Object>singletonMap("carPlateNum", car.get("carNum")));
                }
                return envelope(200, "OK", cars);
            }
            case "/api/car/list": {
                // When the id names no company, each car's companyId is compared with null, which
                // never matches. The list is then empty, and company.get below is never reached
                // with a null company.
                Map<String, Object> company = find("companies", "companyId", required(body, "id"));
                required(body, "nodeType");
                // A missing or empty plate is contained in every plate, so it lists all of the
                // company's cars.
                String plate = body.get("carPlateNum") == null ? "" : body.get("carPlateNum").toString();
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Map<String, Object> car : data.get("cars")) {
                    if (car.get("companyId").equals(company == null ? null : company.get("companyId")) && car.get("carNum").toString().contains(plate)) {
                        Map<String, Object> row = new LinkedHashMap<>(car);
                        row.put("curTime", company.get("clock"));
                        row.put("linkUrl", car.get("linkUrl").toString().replace("{self}", url().substring(0, url().length() - 1)));
                        cars.add(row);
                    }
                }
                return envelope(200, "OK", cars);
            }
            case "/api/file/upload": {
                // Stores the uploaded file and answers its address; an empty file is refused.
                if (required(query, "upload").equals("-1")) {
                    return envelope(400, "空文件", null);
                }
                // The first stored file gets index 0 and the address url() + "files/0", which the
                // default branch serves.
                return envelope(200, "OK", Collections.singletonList(url() + "files/" + query.get("upload")));
            }
            case "/api/approval/list":
                return envelope(200, "OK", rowsWhere("approvals", "companyId", required(query, "companyId")));
            case "/api/approval/approvedCount": {
                Map<String, Object> answer = envelope(200, "OK", new ArrayList<>());
                // The count of approved rows goes next to code, msg and data, after an empty data
                // list.
                answer.put("count", rowsWhere("approved", "companyId", required(query, "companyId")).size());
                return answer;
            }
            case "/api/car/brands":
                return envelope(200, "OK", data.get("brands"));
            case "/api/platform/list":
                return envelope(200, "OK", data.get("platforms"));
            case "/api/platform/flowDesign": {
                Map<String, Object> platform = find("platforms", "id", required(query, "id"));
                return platform == null ? envelope(404, "平台不存在", null) : envelope(200, "OK", platform);
            }
            case "/api/car/dispatchList": {
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Map<String, Object> car : data.get("cars")) {
                    // The companyId is checked per car, so a missing companyId raises 400 only
                    // when at least one car exists.
                    if (car.get("companyId").equals(required(query, "companyId"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("carPlateNum", car.get("carNum"));
                        row.put("carPlateColor", car.get("carColor"));
                        cars.add(row);
                    }
                }
                return envelope(200, "OK", cars);
            }
            case "/gpsonline/GPSAPI": {
                // The GPS platform: the newest fix of the device with this id and key.
                Map<String, Object> answer = new LinkedHashMap<>();
                for (Map<String, Object> car : data.get("cars")) {
                    // A missing vKey compares each carVersionKey with null and matches nothing,
                    // giving success false. A matched car with no fixes still gives success true
                    // with an empty locs list.
                    if (required(query, "vid").equals(car.get("carDipId")) && car.get("carVersionKey").equals(query.get("vKey"))) {
                        List<Map<String, Object>> locs = new ArrayList<>();
                        List<Map<String, Object>> rows = rowsOf(car.get("carNum").toString(), car.get("carPlateType").toString(), "", "9999");
                        if (!rows.isEmpty()) {
                            Map<String, Object> last = rows.get(rows.size() - 1);
                            Map<String, Object> loc = new LinkedHashMap<>();
                            loc.put("recvtime", last.get("recvtime"));
                            loc.put("lat", last.get("lat"));
                            loc.put("lng", last.get("lng"));
                            locs.add(loc);
                        }
                        answer.put("success", true);
                        answer.put("locs", locs);
                        return answer;
                    }
                }
                answer.put("success", false);
                return answer;
            }
            case "/api/obdService/lastGpsPosition": {
                // The OBD service: the newest fix of a car, for a known company's token only.
                String token = String.valueOf(headers.getFirst("Authorization")).replace("Bearer ", "");
                if (find("companies", "token", token) == null) {
                    return envelope(401, "未授权", null);
                }
                List<Map<String, Object>> rows = rowsOf(required(query, "carplatenum"), required(query, "carplatetype"), "", "9999");
                if (rows.isEmpty()) {
                    return envelope(404, "无定位", null);
                }
                Map<String, Object> last = rows.get(rows.size() - 1);
                Map<String, Object> fix = new LinkedHashMap<>();
                fix.put("receivetime", last.get("time"));
                fix.put("lttd", last.get("lttd"));
                fix.put("lgtd", last.get("lgtd"));
                return envelope(200, "OK", fix);
            }
            case "/v3/direction/driving": {
                // AMap's driving route: the straight distance between the ends, driven at 40 km/h.
                String[] from = required(query, "origin").split(",");
                String[] to = required(query, "destination").split(",");
                double metres = distance(Double.parseDouble(from[1]), Double.parseDouble(from[0]), Double.parseDouble(to[1]), Double.parseDouble(to[0]));
                Map<String, Object> drive = new LinkedHashMap<>();
                drive.put("distance", String.valueOf(Math.round(metres)));
                // 40 km/h is 40 / 3.6 ≈ 11.11 m/s. For example, 10000 m gives a duration of "900"
                // seconds.
                drive.put("duration", String.valueOf(Math.round(metres / (40 / 3.6))));
                drive.put("steps", new ArrayList<>());
                Map<String, Object> route = new LinkedHashMap<>();
                route.put("origin", query.get("origin"));
                route.put("destination", query.get("destination"));
                route.put("paths", Collections.singletonList(drive));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("status", "1");
                answer.put("info", "OK");
                answer.put("infocode", "10000");
                answer.put("count", "1");
                answer.put("route", route);
                return answer;
            }
            case "/api/car/track":
                return envelope(200, "OK", rowsOf(required(query, "carplatenum"), required(query, "carplatetype"), required(query, "startTime"), required(query, "endTime")));
            case "/api/car/alarms": {
                List<Map<String, Object>> alarms = new ArrayList<>();
                for (Map<String, Object> alarm : data.get("alarms")) {
                    String time = alarm.get("wariningtime").toString();
                    if (alarm.get("carplatenum").equals(required(query, "carplatenum")) && alarm.get("carplatetype").equals(required(query, "carplatetype"))
                            && time.compareTo(required(query, "startTime")) >= 0 && time.compareTo(required(query, "endTime")) <= 0) {
                        alarms.add(alarm);
                    }
                }
                return envelope(200, "OK", alarms);
            }
            case "/api/trip/list":
                return envelope(200, "OK", tripsOf(required(query, "carplatenum"), required(query, "carplatetype"), required(query, "startTime"), required(query, "endTime")));
            case "/api/trip/report":
                for (Map<String, Object> trip : data.get("trips")) {
                    if (trip.get("deviceid").equals(body.get("DeviceID")) && trip.get("tripid").equals(body.get("TripID"))) {
                        return envelope(200, "OK", trip);
                    }
                }
                return envelope(404, "行程不存在", null);
            case "/api/trip/rating": {
                // Five stars less half a star for each harsh event of the trips in the range.
                double events = 0;
                // Each counter is parsed from its text, so the data may hold it as a number or as
                // a numeric string.
                for (Map<String, Object> trip : tripsOf(required(body, "carplatenum"), required(body, "carplatetype"), required(body, "starTime"), required(body, "endTime"))) {
                    for (String key : new String[]{"overspeed", "accelerationtimes", "adt", "sharpturncount", "rapidlanechange", "urgentrefueling"}) {
                        events += Double.parseDouble(trip.get(key).toString());
                    }
                }
                // For example, three events give 5 - 1.5, which is "3.5". Ten or more events are
                // floored at 1, which is "1.0", because the result is a double.
                return envelope(200, "OK", Collections.singletonMap("score", String.valueOf(Math.max(1, 5 - events / 2))));
            }
            case "/v3/geocode/regeo": {
                // AMap's reverse geocoding, reached through the JVM's proxy settings: the nearest place.
                String[] lngLat = required(query, "location").split(",");
                Map<String, Object> nearest = null;
                double best = Double.MAX_VALUE;
                for (Map<String, Object> place : data.get("places")) {
                    double dLat = (Double) place.get("lat") - Double.parseDouble(lngLat[1]);
                    double dLng = (Double) place.get("lng") - Double.parseDouble(lngLat[0]);
                    // Nearness is the squared difference in degrees, not metres, which is enough
                    // to pick the closest stored place. The lat and lng of a place must be JSON
                    // numbers for the Double casts above.
                    if (dLat * dLat + dLng * dLng < best) {
                        best = dLat * dLat + dLng * dLng;
                        nearest = place;
                    }
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("status", "1");
                answer.put("info", "OK");
                answer.put("infocode", "10000");
                answer.put("regeocode", Collections.singletonMap("formatted_address", nearest.get("name")));
                return answer;
            }
            default:
                if (path.startsWith("/files/")) {
                    // Seven characters skip "/files/". The rest must be the index that upload()
                    // returned.
                    return files.get(Integer.parseInt(path.substring(7)));
                }
                return null;
        }
    }

    /** A car's location rows between two times (text compare of yyyy-MM-dd HH:mm:ss), oldest first. */
    List<Map<String, Object>> rowsOf(String plate, String plateType, String from, String to) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Times are compared as text, which follows time order because the yyyy-MM-dd HH:mm:ss
        // format has fixed width. Both ends of the range are inclusive.
        for (Map<String, Object> row : data.get("locations")) {
            String time = row.get("time").toString();
            if (row.get("carplatenum").equals(plate) && row.get("carplatetype").equals(plateType)
                    && time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                // Each row is copied, so adding recvtime never changes the loaded data.
                Map<String, Object> copy = new LinkedHashMap<>(row);
                if (row.containsKey("lat")) {
                    // Only rows in the GPS shape, which have a "lat" key, get a recvtime.
                    copy.put("recvtime", TimeUtil.toTimestamp(time, ""));
                }
                rows.add(copy);
            }
        }
        // The sort makes the last row the newest, which the location and OBD routes rely on.
        rows.sort((a, b) -> a.get("time").toString().compareTo(b.get("time").toString()));
        return rows;
    }

    /** Keeps the first part of a multipart body; its index, or "-1" when the part is empty. */
    String upload(byte[] raw, String boundary) {
        // ISO-8859-1 maps each byte to one char and back unchanged, so binary content survives the
        // string search below.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        // The content starts after the first blank line, which ends the first part's headers.
        int start = body.indexOf("\r\n\r\n") + 4;
        // The content ends at the CRLF before the next boundary line. The search starts from the
        // content's start.
        byte[] content = body.substring(start, body.indexOf("\r\n--" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
        if (content.length == 0) {
            return "-1";
        }
        files.add(content);
        // The index is the file's position in files, as text.
        return String.valueOf(files.size() - 1);
    }

    /** The rows of a data list whose key has this value. */
    List<Map<String, Object>> rowsWhere(String list, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : data.get(list)) {
            // The row's value is the receiver of equals, so a row that lacks the key throws a
            // NullPointerException.
            if (row.get(key).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row of a data list whose key has this value, or null. */
    Map<String, Object> find(String list, String key, Object value) {
        List<Map<String, Object>> rows = rowsWhere(list, key, value);
        // This is the first row in data.json order.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Metres between two points on the earth. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // This is the haversine formula with an earth radius of 6371000 m. For example, a latitude
        // difference of 0.01° gives about 1112 m.
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A car's trips opened between two times, oldest first. */
    List<Map<String, Object>> tripsOf(String plate, String plateType, String from, String to) {
        List<Map<String, Object>> trips = new ArrayList<>();
        for (Map<String, Object> trip : data.get("trips")) {
            String open = trip.get("opendatettme").toString();
            if (trip.get("carplatenum").equals(plate) && trip.get("carplatetype").equals(plateType)
                    && open.compareTo(from) >= 0 && open.compareTo(to) <= 0) {
                // Trips are not copied, so callers get the loaded rows themselves.
                trips.add(trip);
            }
        }
        // Ordering by open time as text is chronological for the same fixed-width reason as in
        // rowsOf.
        trips.sort((a, b) -> a.get("opendatettme").toString().compareTo(b.get("opendatettme").toString()));
        return trips;
    }

    static String required(Map<String, ?> params, String name) {
        Object value = params.get(name);
        // An empty value counts as missing. The name is the exception message, which handle puts
        // into the 400 envelope.
        if (value == null || value.toString().isEmpty()) {
            throw new IllegalArgumentException(name);
        }
        return value.toString();
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        // A LinkedHashMap keeps the keys in the order code, msg, data in the JSON output.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without "=" or with an empty name are dropped. The input "" gives an empty
                // map.
                if (eq > 0) {
                    // Both name and value are URL-decoded, so "+" becomes a space. A repeated name
                    // keeps its last value.
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
