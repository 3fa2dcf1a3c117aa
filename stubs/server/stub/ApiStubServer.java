/*
 * ApiStubServer: the stand-in for the app's backend API. It is NOT the real backend.
 *
 * It loads one JSON data file ({"teams", "events", "polls", "prizes"}; by default
 * stubs/server/stub/default-data.json) and serves, on 127.0.0.1, one route for each call of
 * com.jalmevia.master.transport.SFApiService:
 *   GET  /teams?apiParams=k=v&...            the teams feed, narrowed by the module's query string
 *   GET  /teams/{teamId}                     team details: teams, tabs, page
 *   GET  /teams/{teamId}/players/{playerId}  player details: player, tabs, page
 *   GET  /events/{eid}                       event details, with its check-in and RSVP state
 *   POST /events/{eid}/checkin               checks in to an open event (once)
 *   POST /events/{eid}/rsvp                  keeps the RSVP response
 *   POST /heart                              flips the hearted state of type:id
 *   POST /polls/vote                         counts a vote and answers the poll's results
 *   POST /prizes/{id}/pickup                 marks a prize picked up (once)
 * Every answer is built from the loaded data and what the app changed since (kept in memory
 * only; each start loads the file afresh). Errors answer a top-level {"message": ...}.
 *
 * Run from the repo root: mvn exec:java (see the README); the port is that of the app's
 * api_base_url setting (src/main/res/values/settings.xml). Tests call start(port, path)/stop().
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStubServer {
    public static final String DEFAULT_DATA = "stubs/server/stub/default-data.json";
    private static final String SETTINGS = "src/main/res/values/settings.xml";
    /** Keys of a data record that are not part of its summary in an answer. */
    private static final Set<String> TEAM_INNER = Set.of("players", "tabs", "page");
    private static final Set<String> EVENT_INNER = Set.of("teamIds", "tabs", "page", "links", "social",
            "checkIn", "checkins", "checkedIn", "checkedInTxFormatted", "rsvpResponse");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Set<String> hearted = new HashSet<>();
    private final HttpServer server;

    /** An error answer: HTTP status and message. */
    private static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private ApiStubServer(int port, String dataPath) throws IOException {
        Path path = Path.of(dataPath != null ? dataPath : DEFAULT_DATA);
        data = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ApiStubServer start(int port, String dataPath) throws IOException {
        ApiStubServer stub = new ApiStubServer(port, dataPath);
        stub.server.start();
        return stub;
    }

    public void stop() { server.stop(0); }

    public int getPort() { return server.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        String xml = Files.readString(Path.of(SETTINGS), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"api_base_url\">([^<]+)</string>").matcher(xml);
        if (!m.find()) throw new IllegalStateException("api_base_url not found in " + SETTINGS);
        int port = URI.create(m.group(1).trim()).getPort();
        String dataPath = args.length > 0 ? args[0] : null;
        ApiStubServer stub = start(port, dataPath);
        System.out.println("ApiStubServer (backend stand-in) listening on http://127.0.0.1:" + stub.getPort()
                + "/ with data " + (dataPath != null ? dataPath : DEFAULT_DATA));
    }

    // ---- dispatch ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            answer = route(ex.getRequestMethod(), segments(ex.getRequestURI().getRawPath()),
                    parseForm(ex.getRequestURI().getRawQuery()),
                    parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (ApiError e) {
            status = e.status;
            answer = new JsonObject();
            answer.addProperty("message", e.getMessage());
        } catch (IllegalArgumentException e) {  // e.g. a malformed %-escape
            status = 400;
            answer = new JsonObject();
            answer.addProperty("message", "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = new JsonObject();
            answer.addProperty("message", "Stub error: " + e);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private JsonObject route(String method, String[] p, Map<String, String> query, Map<String, String> form)
            throws ApiError {
        boolean get = method.equals("GET"), post = method.equals("POST");
        int n = p.length;
        if (get && n == 1 && p[0].equals("teams")) return teamsFeed(query.getOrDefault("apiParams", ""));
        if (get && n == 2 && p[0].equals("teams")) return teamDetails(p[1]);
        if (get && n == 4 && p[0].equals("teams") && p[2].equals("players")) return playerDetails(p[1], p[3]);
        if (get && n == 2 && p[0].equals("events")) return eventDetails(p[1]);
        if (post && n == 3 && p[0].equals("events") && p[2].equals("checkin")) return checkIn(p[1]);
        if (post && n == 3 && p[0].equals("events") && p[2].equals("rsvp")) return rsvp(p[1], form.get("response"));
        if (post && n == 1 && p[0].equals("heart")) return heart(form.get("type"), form.get("id"));
        if (post && n == 2 && p[0].equals("polls") && p[1].equals("vote")) return vote(form.get("hvalue"), form.get("vote"));
        if (post && n == 3 && p[0].equals("prizes") && p[2].equals("pickup")) return pickup(p[1]);
        throw new ApiError(404, "No route for " + method + " /" + String.join("/", p));
    }

    // ---- routes ----

    private JsonObject teamsFeed(String apiParams) {
        Map<String, String> wanted = parseForm(apiParams);
        JsonArray teams = new JsonArray();
        for (JsonElement t : list("teams")) {
            JsonObject team = t.getAsJsonObject();
            boolean keep = wanted.entrySet().stream().allMatch(w -> w.getValue().equals(str(team, w.getKey())));
            if (keep) teams.add(summary(team, TEAM_INNER));
        }
        return wrap(teams);
    }

    private JsonObject teamDetails(String teamId) throws ApiError {
        JsonObject team = find("teams", "teamId", teamId, "team");
        JsonObject item = new JsonObject();
        JsonArray teams = new JsonArray();
        teams.add(summary(team, TEAM_INNER));
        item.add("teams", teams);
        item.add("tabs", arr(team, "tabs"));
        item.add("page", arr(team, "page"));
        return wrapOne(item);
    }

    private JsonObject playerDetails(String teamId, String playerId) throws ApiError {
        JsonObject team = find("teams", "teamId", teamId, "team");
        JsonObject player = findIn(arr(team, "players"), "playerId", playerId);
        if (player == null) throw new ApiError(404, "No player with id " + playerId + " on team " + teamId + ".");
        JsonObject item = new JsonObject();
        item.add("player", summary(player, TEAM_INNER));
        item.add("tabs", arr(player, "tabs"));
        item.add("page", arr(player, "page"));
        return wrapOne(item);
    }

    private JsonObject eventDetails(String eid) throws ApiError {
        JsonObject ev = find("events", "eid", eid, "event");
        int count = ev.has("checkins") ? ev.get("checkins").getAsInt() : 0;
        String countText = count + (count == 1 ? " check-in" : " check-ins");
        boolean checkedIn = bool(ev, "checkedIn");

        JsonObject event = summary(ev, EVENT_INNER);
        event.addProperty("numberOfCheckinsText", countText);

        JsonArray teams = new JsonArray();
        for (JsonElement id : arr(ev, "teamIds")) {
            JsonObject team = findIn(list("teams"), "teamId", id.getAsString());
            if (team != null) teams.add(summary(team, TEAM_INNER));
        }

        JsonObject checkInData = ev.has("checkIn") ? ev.getAsJsonObject("checkIn") : new JsonObject();
        JsonObject checkIn = new JsonObject();
        String points = str(checkInData, "points");
        checkIn.addProperty("points", points != null ? points : "0");
        checkIn.addProperty("numberOfCheckinsText", countText);
        checkIn.addProperty("numberOfCheckinsInt", count);
        checkIn.add("checkInButton", checkInData.has("checkInButton")
                ? checkInData.get("checkInButton").deepCopy() : new JsonObject());
        JsonObject status = new JsonObject();
        status.addProperty("checkedIn", checkedIn);
        status.addProperty("checkInPoints", checkedIn && points != null ? points : "0");
        String when = str(ev, "checkedInTxFormatted");
        status.addProperty("checkedInTxFormatted", when != null ? when : "");
        checkIn.add("checkInStatus", status);

        JsonObject checkedInObj = new JsonObject();
        checkedInObj.addProperty("checkedIn", checkedIn);
        String rsvp = str(ev, "rsvpResponse");

        JsonObject item = new JsonObject();
        item.add("event", event);
        item.add("tabs", arr(ev, "tabs"));
        item.add("page", arr(ev, "page"));
        item.add("teams", teams);
        item.add("links", arr(ev, "links"));
        item.add("social", ev.has("social") ? ev.get("social").deepCopy() : new JsonObject());
        item.add("checkIn", checkIn);
        item.addProperty("rsvpResponse", rsvp != null && !rsvp.isEmpty() ? rsvp : "No answer");
        item.add("checkedIn", checkedInObj);
        return wrapOne(item);
    }

    private JsonObject checkIn(String eid) throws ApiError {
        JsonObject ev = find("events", "eid", eid, "event");
        String name = str(ev, "eventname") != null ? str(ev, "eventname") : str(ev, "title");
        if (!bool(ev, "isitnow")) throw new ApiError(403, "This event is not open for check-in.");
        if (bool(ev, "checkedIn")) throw new ApiError(409, "You are already checked in to " + name + ".");
        ev.addProperty("checkedIn", true);
        ev.addProperty("checkins", (ev.has("checkins") ? ev.get("checkins").getAsInt() : 0) + 1);
        ev.addProperty("checkedInTxFormatted", now());
        JsonObject result = new JsonObject();
        result.addProperty("message", "You are checked in to " + name + ".");
        return wrap(result);
    }

    private JsonObject rsvp(String eid, String response) throws ApiError {
        JsonObject ev = find("events", "eid", eid, "event");
        if (response == null || response.isEmpty()) throw new ApiError(400, "The field response is required.");
        ev.addProperty("rsvpResponse", response);
        JsonObject result = new JsonObject();
        result.addProperty("rsvpResponse", response);
        return wrap(result);
    }

    private JsonObject heart(String type, String id) throws ApiError {
        if (type == null || type.isEmpty() || id == null || id.isEmpty())
            throw new ApiError(400, "The fields type and id are required.");
        String key = type + ":" + id;
        boolean now = !hearted.remove(key);
        if (now) hearted.add(key);
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.addProperty("id", id);
        result.addProperty("hearted", now);
        return wrap(result);
    }

    private JsonObject vote(String hvalue, String vote) throws ApiError {
        JsonObject poll = findIn(list("polls"), "hvalue", hvalue);
        if (poll == null) throw new ApiError(404, "No poll with hvalue " + hvalue + ".");
        JsonArray answers = arr(poll, "answers");
        if (findIn(answers, "answer", vote) == null)
            throw new ApiError(400, "\"" + vote + "\" is not an answer of this poll.");
        if (!poll.has("results")) poll.add("results", new JsonObject());
        JsonObject results = poll.getAsJsonObject("results");
        if (!results.has("answers")) results.add("answers", new JsonObject());
        JsonObject counts = results.getAsJsonObject("answers");
        JsonObject answerCounts = new JsonObject();
        for (JsonElement a : answers) {
            String answer = str(a.getAsJsonObject(), "answer");
            int c = (counts.has(answer) ? counts.get(answer).getAsInt() : 0) + (answer.equals(vote) ? 1 : 0);
            counts.addProperty(answer, c);
            answerCounts.addProperty(answer, c);
        }
        int responses = (results.has("responses") ? results.get("responses").getAsInt() : 0) + 1;
        results.addProperty("responses", responses);
        JsonObject result = new JsonObject();
        result.addProperty("responses", responses);
        result.add("answers", answerCounts);
        return wrap(result);
    }

    private JsonObject pickup(String id) throws ApiError {
        JsonObject prize = find("prizes", "id", id, "prize");
        if ("1".equals(str(prize, "used")))
            throw new ApiError(409, "This prize was already picked up on " + str(prize, "usedTxFormatted") + ".");
        prize.addProperty("used", "1");
        prize.addProperty("usedTxFormatted", now());
        return wrap(prize.deepCopy());
    }

    // ---- helpers ----

    private static String[] segments(String rawPath) {
        return java.util.Arrays.stream(rawPath.split("/")).filter(s -> !s.isEmpty())
                .map(ApiStubServer::decode).toArray(String[]::new);
    }

    /** Parses "a=1&b=2" (a query or a form body), URL-decoding each name and value once. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String now() {
        return new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(new Date());
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject find(String listName, String key, String value, String what) throws ApiError {
        JsonObject found = findIn(list(listName), key, value);
        if (found == null) throw new ApiError(404, "No " + what + " with id " + value + ".");
        return found;
    }

    private static JsonObject findIn(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A copy of the record without its inner keys. */
    private static JsonObject summary(JsonObject record, Set<String> inner) {
        JsonObject copy = new JsonObject();
        record.entrySet().stream().filter(e -> !inner.contains(e.getKey()))
                .forEach(e -> copy.add(e.getKey(), e.getValue().deepCopy()));
        return copy;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static boolean bool(JsonObject o, String key) { return "true".equalsIgnoreCase(str(o, key)); }

    private static JsonObject wrap(JsonElement payload) {
        JsonObject root = new JsonObject();
        root.add("data", payload);
        return root;
    }

    private static JsonObject wrapOne(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return wrap(array);
    }
}
