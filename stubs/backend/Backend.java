// Replacement for the app's backend and for the radar feed (neither can be reached from here): a small
// HTTP server on this machine that keeps customers, airports, planes, flights, tickets, reservations,
// charters, news, reviews and check-ins in memory, seeded from seed.json beside this file, and answers
// every call the app makes in the shapes the app reads. Charging a card is billing: it is always
// declined, unless a test switches billingPaid on.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Each request goes through handle, which merges query and body fields into one map (the body wins
 * on a shared name) and keeps multipart file parts apart. It then calls route while locked on the
 * instance, so the in-memory collections change one request at a time. route picks a handler by
 * the first path segment; customer calls pass the api token as a path segment, and users is keyed
 * by that token. load rebuilds everything, uploads and the access log included, from the seed
 * parsed once at construction, which is what reset relies on. Any exception while routing becomes
 * a 500 JSON error.
 */
public class Backend {
    public static final int PAGE_SIZE = 20;

    /** Billing's answer. Only a test may set it. */
    public static volatile boolean billingPaid = false;

    private static Backend running;

    private final HttpServer server;
    private final String base;
    private final JSONObject seed;
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> airports = new LinkedHashMap<>();
    private final Map<String, JSONObject> businesses = new LinkedHashMap<>();
    private final Map<String, JSONObject> planes = new LinkedHashMap<>();
    private final Map<String, JSONObject> flights = new LinkedHashMap<>();
    private final Map<String, JSONObject> tickets = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JSONObject> charters = new ArrayList<>();
    private final List<JSONObject> news = new ArrayList<>();
    private final List<JSONObject> newsComments = new ArrayList<>();
    public final List<JSONObject> reservations = new ArrayList<>();
    public final List<JSONObject> checkIns = new ArrayList<>();
    public final List<JSONObject> mileages = new ArrayList<>();
    public final List<JSONObject> trackings = new ArrayList<>();
    public final List<JSONObject> charges = new ArrayList<>();
    /** The access log: each request's method and address, as a web server logs them. */
    public final List<String> accessLog = new ArrayList<>();
    private int nextId = 1000;

    private Backend(int port, File seedFile) throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        load();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server for the "floatshuttle.server" setting once per process and returns it. */
    public static synchronized Backend start() throws IOException, JSONException {
        if (running == null) {
            URI uri = URI.create(System.getProperty("floatshuttle.server", "http://127.0.0.1:8089/"));
            File seedFile = new File(System.getProperty("floatshuttle.seed", "stubs/backend/seed.json"));
            running = new Backend(uri.getPort(), seedFile);
        }
        return running;
    }

    /** Puts the seed data back, as on a fresh server. */
    public synchronized void reset() throws JSONException {
        load();
        billingPaid = false;
    }

    private void load() throws JSONException {
        uploads.clear();
        users.clear(); airports.clear(); businesses.clear(); planes.clear(); flights.clear(); tickets.clear();
        charters.clear(); news.clear(); newsComments.clear(); reservations.clear(); checkIns.clear(); mileages.clear(); trackings.clear(); charges.clear(); accessLog.clear();
        JSONArray a = seed.getJSONArray("airports");
        for (int i = 0; i < a.length(); i++) {
            JSONObject airport = new JSONObject(a.getJSONObject(i).toString());
            airport.put("activity_log", new JSONArray());
            absolutize(airport.getJSONArray("files"));
            JSONArray b = airport.getJSONArray("businesses");
            for (int j = 0; j < b.length(); j++) {
                b.getJSONObject(j).put("activity_log", new JSONArray());
                absolutize(b.getJSONObject(j).getJSONArray("files"));
                businesses.put(b.getJSONObject(j).getString("id"), b.getJSONObject(j));
            }
            airports.put(airport.getString("id"), airport);
        }
        JSONArray p = seed.getJSONArray("planes");
        for (int i = 0; i < p.length(); i++) planes.put(p.getJSONObject(i).getString("id"), p.getJSONObject(i));
        JSONArray f = seed.getJSONArray("flights");
        for (int i = 0; i < f.length(); i++) flights.put(f.getJSONObject(i).getString("id"), f.getJSONObject(i));
        JSONArray c = seed.getJSONArray("charters");
        for (int i = 0; i < c.length(); i++) {
            JSONObject charter = new JSONObject(c.getJSONObject(i).toString());
            charter.put("photo", seedPicture(charter.getString("photo"), 0xF9A825));
            charter.put("description", charter.getString("description").replace("href=\"", "href=\"" + base));
            charter.put("files", new JSONArray());
            charters.add(charter);
        }
        JSONArray u = seed.getJSONArray("users");
        for (int i = 0; i < u.length(); i++) {
            JSONObject seedUser = u.getJSONObject(i);
            JSONObject user = newUser(seedUser.getString("email"), seedUser.getString("password"));
            for (String key : new String[]{"first_name", "last_name", "mobile_number", "pilot"}) user.put(key, seedUser.get(key));
            user.put("name", user.getString("first_name") + " " + user.getString("last_name"));
        }
        for (int i = 1; i <= seed.getInt("news_count"); i++) {
            JSONObject item = new JSONObject();
            item.put("id", String.valueOf(i));
            item.put("name", "Shuttle news #" + i);
            item.put("body", "Update number " + i + " from the FLOAT Shuttle team.");
            item.put("published_at", stamp(System.currentTimeMillis() - i * 3600_000L));
            item.put("enabled", true);
            if (i % 5 == 0) item.put("youtube", "https://www.youtube.com/watch?v=mSZ44JACL6g");
            news.add(item);
        }
    }

    /** Seed pictures are plain squares of one colour, made here and served under uploads/. */
    private String seedPicture(String path, int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        uploads.put(path.substring("uploads/".length()), out.toByteArray());
        return base + path;
    }

    private void absolutize(JSONArray files) throws JSONException {
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            file.put("url", seedPicture(file.getString("url"), 0x1565C0));
        }
    }

    private JSONObject newUser(String email, String password) throws JSONException {
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(nextId++));
        user.put("email", email);
        user.put("password", password);
        user.put("apiToken", UUID.randomUUID().toString().replace("-", ""));
        user.put("pilot", false);
        user.put("photo", "");
        users.put(user.getString("apiToken"), user);
        return user;
    }

    private JSONObject userByEmail(String email) throws JSONException {
        for (JSONObject user : users.values()) if (user.getString("email").equalsIgnoreCase(email)) return user;
        return null;
    }

    /** The user as the app reads it: no password, token or card number. */
    private static JSONObject publicUser(JSONObject user) throws JSONException {
        JSONObject out = new JSONObject(user.toString());
        out.remove("password");
        out.remove("apiToken");
        out.remove("pushToken");
        return out;
    }

    private static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    static Reply json(Object body) {
        return new Reply(200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int code, String message) {
        try {
            JSONObject body = new JSONObject().put("ok", false).put("error", new JSONObject().put("message", message));
            return new Reply(code, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new HashMap<>();
            readBody(exchange, params, files);
            String path = exchange.getRequestURI().getPath().substring(1);
            synchronized (this) {
                accessLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                reply = route(exchange.getRequestMethod(), path.split("/"), params, files);
            }
        } catch (Exception e) {
            reply = error(500, "Server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toByteArray();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (head.contains("filename=")) files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                else params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private Reply route(String method, String[] p, Map<String, String> q, Map<String, byte[]> files) throws JSONException {
        String first = p[0];
        switch (first) {
            case "customer":
                return customer(method, p, q, files);
            case "airport":
            case "business":
                return place(p, q);
            case "news":
                return news(p, q);
            case "plane":
                return json(planeList());
            case "tracker":
                return json(trackerData(q.get("spiderId"), q.get("datetime")));
            case "flight":
                return json(flightPairs(q.get("type"), q.get("fromAirportId"), q.get("toAirportId")));
            case "ticket":
                return ticket(method, p, q);
            case "pilot":
                return pilotTicket(p);
            case "reservation":
                return reservation(p, q);
            case "charter":
                return json(new JSONArray(charters));
            case "uploads":
                byte[] data = uploads.get(p[1]);
                return data == null ? error(404, "Not found") : new Reply(200, "image/png", data);
            case "zones":
                return json(radar(q.get("bounds")));
            case "book":
                return p.length > 1 ? charterPage(p[1]) : new Reply(200, "text/html", bookingPage().getBytes(StandardCharsets.UTF_8));
            default:
                return error(404, "Unknown call " + String.join("/", p));
        }
    }

    // customer/login, customer/register, customer/forgot-password, customer/{token}/...
    private Reply customer(String method, String[] p, Map<String, String> q, Map<String, byte[]> files) throws JSONException {
        switch (p[1]) {
            case "login": {
                JSONObject user = userByEmail(q.getOrDefault("username", ""));
                if (user == null || !user.getString("password").equals(q.get("password")))
                    return error(401, "The email or password is incorrect.");
                return json(new JSONObject().put("ok", true).put("apiToken", user.getString("apiToken")));
            }
            case "forgot-password":
                return json(new JSONObject().put("ok", userByEmail(q.getOrDefault("username", "")) != null));
            case "register":
                return register(q);
            default:
        }
        JSONObject user = users.get(p[1]);
        if (user == null || p.length < 3) return error(401, "Please log in again.");
        switch (p[2]) {
            case "profile":
                return json(publicUser(user));
            case "push-token":
                user.put("pushToken", q.getOrDefault("oneSignalId", ""));
                return json(new JSONObject().put("status", 1).put("data", 1));
            case "photo": {
                byte[] photo = files.get("file");
                if (photo == null) return error(400, "No photo was sent.");
                String url = store(photo);
                user.put("photo", url);
                return json(new JSONObject().put("ok", true).put("filename", url));
            }
            case "field":
                return updateField(user, p[3], q.get("value"));
            case "card":
                return method.equals("PUT") ? updateCard(user, q) : charge(user, q);
            case "mileages":
                mileages.add(new JSONObject().put("user", user.getString("id")).put("value", q.get("value")));
                return json(new JSONObject().put("ok", true));
            case "tracking":
                trackings.add(new JSONObject().put("user", user.getString("id"))
                        .put("latitude", q.get("latitude")).put("longitude", q.get("longitude")));
                return json(new JSONObject().put("ok", true));
            default:
                return error(404, "Unknown call");
        }
    }

    private Reply register(Map<String, String> q) throws JSONException {
        boolean formSignUp = q.containsKey("first_name");
        String email = q.getOrDefault("email", "").trim();
        if (email.isEmpty()) return error(400, "The email is required.");
        if (userByEmail(email) != null) return error(400, "A customer with this email already exists.");
        JSONObject user = newUser(email, q.getOrDefault("password", ""));
        user.put("first_name", q.getOrDefault(formSignUp ? "first_name" : "firstName", ""));
        user.put("middle_name", q.getOrDefault("middleName", ""));
        user.put("last_name", q.getOrDefault(formSignUp ? "last_name" : "lastName", ""));
        user.put("mobile_number", q.getOrDefault(formSignUp ? "mobile_number" : "mobileNumber", ""));
        user.put("name", (user.getString("first_name") + " " + user.getString("last_name")).trim());
        for (String key : new String[]{"referral", "company", "departure_airport", "arrival_airport", "departure_time", "arrival_time", "commute_day"}) {
            if (q.containsKey(key)) user.put(key, q.get(key));
        }
        if (formSignUp) return json(publicUser(user));
        return json(new JSONObject().put("ok", true).put("apiToken", user.getString("apiToken")));
    }

    private Reply updateField(JSONObject user, String key, String value) throws JSONException {
        if (value == null) return error(400, "No value was sent.");
        switch (key) {
            case "home_airport":
                JSONObject airport = airports.get(value);
                if (airport == null) return error(400, "Unknown airport.");
                user.put(key, airportSummary(airport));
                break;
            case "email":
                JSONObject other = userByEmail(value);
                if (other != null && other != user) return error(400, "A customer with this email already exists.");
                user.put(key, value);
                break;
            case "first_name": case "last_name": case "mobile_number": case "street": case "city": case "state": case "zip": case "password":
                user.put(key, value);
                break;
            default:
                return error(400, "Unknown field " + key);
        }
        user.put("name", (user.optString("first_name") + " " + user.optString("last_name")).trim());
        return json(new JSONObject().put("ok", true));
    }

    private Reply updateCard(JSONObject user, Map<String, String> q) throws JSONException {
        String number = q.getOrDefault("number", "").replace(" ", "");
        if (number.length() < 12 || !number.matches("[0-9]+")) return error(400, "The card number is invalid.");
        user.put("stripe_card_last4", number.substring(number.length() - 4));
        user.put("stripe_card_exp_month", q.getOrDefault("expirationMonth", ""));
        user.put("stripe_card_exp_year", q.getOrDefault("expirationYear", ""));
        user.put("stripe_card_country", q.getOrDefault("country", ""));
        user.put("stripe_card_zip", q.getOrDefault("zip", ""));
        user.put("stripe_card_brand", number.startsWith("4") ? "Visa" : "Card");
        return json(new JSONObject().put("ok", true));
    }

    private Reply charge(JSONObject user, Map<String, String> q) throws JSONException {
        if (!user.has("stripe_card_last4")) return error(400, "Missing payment method");
        charges.add(new JSONObject(q).put("customer", user.getString("id")).put("paid", billingPaid));
        if (!billingPaid) return error(200, "Your card was declined."); // an answer: the charge did not go through
        return json(new JSONObject().put("ok", true).put("token", "pay_" + UUID.randomUUID().toString().substring(0, 8)));
    }

    private String store(byte[] data) {
        String name = UUID.randomUUID().toString().replace("-", "") + ".png";
        uploads.put(name, data);
        return base + "uploads/" + name;
    }

    // airport/cget, airport/info/{id}, {airport|business}/add-comment/{id}/by/{token}, .../check-in/...
    private Reply place(String[] p, Map<String, String> q) throws JSONException {
        if (p[1].equals("cget")) return json(new JSONArray(airports.values()));
        JSONObject place = p[0].equals("airport") ? airports.get(p[2]) : businesses.get(p[2]);
        if (place == null) return error(404, "Not found.");
        if (p[1].equals("info")) return json(place);
        JSONObject user = p.length > 4 ? users.get(p[4]) : null;
        if (user == null) return error(401, "Please log in again.");
        if (p[1].equals("check-in")) {
            checkIns.add(new JSONObject().put("place", p[0] + "/" + p[2]).put("user", user.getString("id"))
                    .put("json", new JSONObject("{" + q.getOrDefault("json", "") + "}")));
            return json(new JSONObject().put("ok", true));
        }
        int rating;
        try {
            rating = Integer.parseInt(q.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
            return error(400, "The rating is required.");
        }
        if (rating < 1 || rating > 5) return error(400, "The rating must be from 1 to 5.");
        JSONObject comment = new JSONObject();
        comment.put("ok", true);
        comment.put("id", String.valueOf(nextId++));
        comment.put("note", q.getOrDefault("body", ""));
        comment.put("rating", String.valueOf(rating));
        comment.put("type", p[0]);
        comment.put("created_at", stamp(System.currentTimeMillis()));
        comment.put("creator", publicUser(user));
        JSONArray images = new JSONArray();
        for (String encoded : q.getOrDefault("files", "").split(",")) {
            if (!encoded.isEmpty()) images.put(new JSONObject().put("url", store(Base64.getDecoder().decode(encoded))));
        }
        comment.put("files", images);
        JSONArray log = place.getJSONArray("activity_log");
        log.put(comment);
        double sum = 0;
        for (int i = 0; i < log.length(); i++) sum += Double.parseDouble(log.getJSONObject(i).getString("rating"));
        place.put("rating", String.valueOf(sum / log.length()));
        return json(comment);
    }

    private static JSONObject airportSummary(JSONObject airport) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"id", "name", "street", "city", "state", "zip", "latitude", "longitude", "enabled"}) out.put(key, airport.get(key));
        return out;
    }

    // news/cget?offset=page, news/comments?news_id, news/add-comment
    private Reply news(String[] p, Map<String, String> q) throws JSONException {
        switch (p[1]) {
            case "cget": {
                int page = Math.max(1, Integer.parseInt(q.getOrDefault("offset", "1")));
                JSONArray out = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(news.size(), page * PAGE_SIZE); i++) out.put(news.get(i));
                return json(out);
            }
            case "comments": {
                JSONArray out = new JSONArray();
                for (JSONObject c : newsComments) if (c.getString("news_id").equals(q.get("news_id"))) out.put(c);
                return json(new JSONObject().put("status", 1).put("data", out));
            }
            case "add-comment": {
                String text = q.getOrDefault("comment", "").trim();
                if (text.isEmpty()) return json(new JSONObject().put("status", 0).put("message", "The comment is empty."));
                JSONObject user = userById(q.get("user_id"));
                if (user == null) return json(new JSONObject().put("status", 0).put("message", "Please log in again."));
                JSONObject comment = new JSONObject();
                comment.put("id", String.valueOf(nextId++));
                comment.put("news_id", q.get("news_id"));
                comment.put("user_id", user.getString("id"));
                comment.put("comment", text);
                comment.put("created_at", System.currentTimeMillis() / 1000);
                comment.put("updated_at", System.currentTimeMillis() / 1000);
                comment.put("user", publicUser(user));
                newsComments.add(comment);
                return json(new JSONObject().put("status", 1).put("data", comment));
            }
            default:
                return error(404, "Unknown call");
        }
    }

    /** A customer by id, or by the token that a fresh sign-up keeps in its place. */
    private JSONObject userById(String id) throws JSONException {
        if (id == null) return null;
        if (users.containsKey(id)) return users.get(id);
        for (JSONObject user : users.values()) if (user.getString("id").equals(id)) return user;
        return null;
    }

    private JSONArray planeList() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject plane : planes.values()) out.put(planeSummary(plane));
        return out;
    }

    private static JSONObject planeSummary(JSONObject plane) throws JSONException {
        return new JSONObject().put("id", plane.getString("id")).put("name", plane.getString("name"))
                .put("spider_id", plane.getString("spider_id")).put("seats", plane.getString("seats"));
    }

    /** The plane's track, one point every ten minutes up to now, since the given local time. */
    private JSONArray trackerData(String spiderId, String since) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject plane : planes.values()) {
            if (!plane.getString("spider_id").equals(spiderId)) continue;
            JSONArray track = plane.getJSONArray("track");
            long now = System.currentTimeMillis();
            for (int i = 0; i < track.length(); i++) {
                String time = stamp(now - (track.length() - 1 - i) * 600_000L);
                if (since != null && time.compareTo(since) < 0) continue;
                JSONArray pt = track.getJSONArray(i);
                JSONArray from = track.getJSONArray(i == 0 ? 0 : i - 1);
                JSONArray to = track.getJSONArray(i == 0 ? Math.min(1, track.length() - 1) : i);
                double heading = Math.toDegrees(Math.atan2(to.getDouble(1) - from.getDouble(1), to.getDouble(0) - from.getDouble(0)));
                out.put(new JSONObject().put("latitude", String.valueOf(pt.getDouble(0))).put("longitude", String.valueOf(pt.getDouble(1)))
                        .put("altitude", "1200").put("heading", String.valueOf(Math.round((heading + 360) % 360)))
                        .put("speed", "150").put("datetime", time).put("imei", spiderId));
            }
        }
        return out;
    }

    private JSONObject flightJson(JSONObject flight, String day) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("id", flight.getString("id"));
        out.put("token", "F" + flight.getString("id"));
        out.put("amount", flight.getInt("amount"));
        out.put("departure_at", day + " " + flight.getString("departure_at"));
        out.put("arrival_at", day + " " + flight.getString("arrival_at"));
        out.put("from_airport", airportSummary(airports.get(flight.getString("from"))));
        out.put("to_airport", airportSummary(airports.get(flight.getString("to"))));
        out.put("plane", planeSummary(planes.get(flight.getString("plane"))));
        return out;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private JSONArray flightPairs(String type, String from, String to) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject depart : flights.values()) {
            if (!depart.getString("from").equals(from) || !depart.getString("to").equals(to)) continue;
            if (!"roundtrip".equals(type)) {
                out.put(new JSONObject().put("depart", flightJson(depart, today())));
                continue;
            }
            for (JSONObject back : flights.values()) {
                if (back.getString("from").equals(to) && back.getString("to").equals(from)
                        && back.getString("departure_at").compareTo(depart.getString("arrival_at")) > 0) {
                    out.put(new JSONObject().put("depart", flightJson(depart, today())).put("return", flightJson(back, today())));
                }
            }
        }
        return out;
    }

    // ticket/{token}/create, ticket/{token}/{ticketToken}
    private Reply ticket(String method, String[] p, Map<String, String> q) throws JSONException {
        JSONObject user = users.get(p[1]);
        if (user == null) return error(401, "Please log in again.");
        if (p[2].equals("create") && method.equals("POST")) {
            JSONObject flight = flights.get(q.getOrDefault("flightId", ""));
            if (flight == null) return error(400, "Unknown flight.");
            String scheduledAt = q.getOrDefault("scheduledAt", "");
            if (!scheduledAt.matches("\\d{4}-\\d{2}-\\d{2}")) return error(400, "Choose the date of the flight.");
            if (!user.has("stripe_card_last4")) return error(400, "Missing payment method");
            JSONObject ticket = new JSONObject();
            ticket.put("token", "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase(Locale.US));
            ticket.put("flight", flightJson(flight, scheduledAt));
            JSONObject back = flights.get(q.getOrDefault("returnFlightId", ""));
            if (back != null) {
                JSONObject returnFlight = flightJson(back, scheduledAt);
                returnFlight.put("token", ticket.getString("token"));
                ticket.put("return_flight", returnFlight);
            }
            ticket.put("type", back != null ? "roundtrip" : "one_way");
            ticket.put("scheduled_at", scheduledAt);
            ticket.put("amount", flight.getInt("amount") + (back != null ? back.getInt("amount") : 0));
            ticket.put("used", false);
            ticket.put("enabled", true);
            ticket.put("owner", user.getString("id"));
            tickets.put(ticket.getString("token"), ticket);
            return json(withCustomer(ticket));
        }
        JSONObject ticket = tickets.get(p[2]);
        if (ticket == null || !ticket.getString("owner").equals(user.getString("id"))) return error(404, "Invalid ticket");
        return json(withCustomer(ticket));
    }

    private JSONObject withCustomer(JSONObject ticket) throws JSONException {
        JSONObject out = new JSONObject(ticket.toString());
        out.remove("owner");
        out.put("customer", publicUser(userById(ticket.getString("owner"))));
        return out;
    }

    // pilot/{token}/ticket/{ticketToken}
    private Reply pilotTicket(String[] p) throws JSONException {
        JSONObject pilot = users.get(p[1]);
        if (pilot == null || !pilot.getBoolean("pilot")) return error(403, "Only pilots can check tickets.");
        JSONObject ticket = p.length > 3 ? tickets.get(p[3]) : null;
        if (ticket == null) return error(200, "Invalid ticket"); // an answer without a flight
        return json(withCustomer(ticket));
    }

    // reservation/{token}/create, reservation/{token}/create/charter
    private Reply reservation(String[] p, Map<String, String> q) throws JSONException {
        JSONObject user = users.get(p[1]);
        if (user == null) return error(401, "Please log in again.");
        JSONObject reservation = new JSONObject(q);
        reservation.put("id", String.valueOf(nextId++));
        reservation.put("customer", user.getString("id"));
        boolean charter = p.length > 3 && p[3].equals("charter");
        reservation.put("kind", charter ? "charter" : "subscription");
        if (!airports.containsKey(q.getOrDefault("fromAirportId", "")) || !airports.containsKey(q.getOrDefault("toAirportId", "")))
            return error(400, "Choose both airports.");
        reservations.add(reservation);
        return json(new JSONObject().put("ok", true).put("id", reservation.getString("id")));
    }

    /** The radar feed: its own planes inside bounds "north,south,west,east", by position. */
    private JSONObject radar(String bounds) throws JSONException {
        String[] b = bounds == null ? new String[0] : bounds.split(",");
        JSONObject out = new JSONObject().put("version", 4);
        int count = 0;
        JSONArray planesInFeed = seed.getJSONArray("radar");
        for (int i = 0; i < planesInFeed.length(); i++) {
            JSONArray r = planesInFeed.getJSONArray(i);
            double lat = r.getDouble(1), lng = r.getDouble(2);
            if (b.length == 4) {
                try {
                    if (lat > Double.parseDouble(b[0]) || lat < Double.parseDouble(b[1])
                            || lng < Double.parseDouble(b[2]) || lng > Double.parseDouble(b[3])) continue;
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            JSONArray row = new JSONArray();
            row.put(r.getString(0)).put(lat).put(lng).put(r.getInt(3)).put(r.getInt(4)).put(r.getInt(5))
                    .put("").put("F-radar").put(r.getString(6)).put(r.getString(7)).put(0L)
                    .put(r.getString(8)).put(r.getString(9)).put("").put(0).put(0).put(r.getString(10));
            out.put(r.getString(0), row);
            count++;
        }
        return out.put("full_count", count);
    }

    /** The booking page of the charter that ends the address, as book/tour-702 names charter 702. */
    private Reply charterPage(String name) throws JSONException {
        for (JSONObject charter : charters) {
            if (name.equals(charter.getString("id")) || name.endsWith("-" + charter.getString("id"))) {
                String html = "<html><body><h1>" + charter.getString("name") + "</h1>" + charter.getString("description")
                        + "<p>Call 555-0100 to book.</p></body></html>";
                return new Reply(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return error(404, "Unknown charter " + name);
    }

    private String bookingPage() throws JSONException {
        StringBuilder html = new StringBuilder("<html><body><h1>Book a flight</h1><ul>");
        for (JSONObject flight : flights.values()) {
            html.append("<li>").append(airports.get(flight.getString("from")).getString("name")).append(" to ")
                    .append(airports.get(flight.getString("to")).getString("name")).append(", departs ")
                    .append(flight.getString("departure_at")).append("</li>");
        }
        return html.append("</ul><p>Call 555-0100 to book.</p></body></html>").toString();
    }
}
