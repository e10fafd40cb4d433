// Stand-in for the app's tracking backend (login, daily/monthly reports, location history, monthly PDF)
// and for the reverse-geocoding service, answering from stubs/backend/data.json on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the data file into memory once at start and answers every request on the loopback address
 * from it, without writing to it. handle routes by path: the reverse-geocoder path is served for
 * any method, every other path must be POST with a JSON object body, and all but login and device
 * also need a non-empty token header. Month fields are zero-based and get one added, and days are
 * cut at midnight in the system default zone. The daily, monthly and PDF answers all build on
 * fixes, a time-sorted list with from inclusive and to exclusive, and measure distance by
 * haversine on a 6371 km sphere. A Fail becomes its own status, and parse or date errors become
 * 400, each with a JSON error body.
 */
public class BackendServer {

    private static final Gson GSON = new Gson();
    private static final String[] DEVICE_KEYS = {"id", "vehicle_type", "driver_name", "driver_phone",
            "registration_number", "mileage", "congestion_consumption"};
    private static final String[] GEO_KEYS = {"lat", "lng", "acc", "speed", "charging", "fuel_line",
            "voltage_level", "number_of_satellite"};

    private final HttpServer server;
    private final JsonObject data;

    /** A request that ends with an error status. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One position fix of the data file with its parsed time. */
    private record Fix(Instant time, JsonObject json) {
        boolean on() {
            return "ON".equals(json.get("acc").getAsString());
        }

        double speed() {
            return json.get("speed").getAsDouble();
        }
    }

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(http, data);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.getInteger("backend.port", 8080),
                Path.of(System.getProperty("backend.data", "stubs/backend/data.json")));
        System.out.println("Backend listening on http://127.0.0.1:" + backend.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/v1/reverse.php")) {
                send(ex, 200, "application/json", json(reverse(ex.getRequestURI().getRawQuery())));
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                throw new Fail(404, "no such endpoint");
            }
            boolean open = path.equals("/api/login") || path.equals("/api/device");
            String token = ex.getRequestHeaders().getFirst("token");
            if (!open && (token == null || token.isEmpty())) {
                throw new Fail(401, "missing token");
            }
            JsonObject body = readBody(ex);
            JsonElement answer;
            switch (path) {
                case "/api/login", "/api/device" -> answer = login(body);
                case "/api/report/daily" -> answer = daily(device(str(body, "id")), date(body));
                case "/api/locations/daily" -> {
                    LocalDate date = date(body);
                    answer = locations(fixes(device(str(body, "id")), dayStart(date), dayStart(date.plusDays(1))));
                }
                case "/api/locations/hourly" -> {
                    int hour = num(body, "hour");
                    if (hour < 0 || hour > 23) {
                        throw new Fail(400, "bad hour");
                    }
                    Instant from = date(body).atStartOfDay(ZoneId.systemDefault()).plusHours(hour).toInstant();
                    answer = locations(fixes(device(str(body, "id")), from, from.plusSeconds(3600)));
                }
                case "/api/locations/trip" -> {
                    Instant from = OffsetDateTime.parse(str(body, "start")).toInstant();
                    Instant to = OffsetDateTime.parse(str(body, "end")).toInstant();
                    answer = locations(fixes(device(str(body, "device_id")), from, to.plusMillis(1)));
                }
                case "/api/report/monthly" -> answer = monthly(device(str(body, "id")), month(body));
                case "/api/report/monthly/pdf" -> {
                    if (!body.has("device") || !body.get("device").isJsonObject()) {
                        throw new Fail(400, "missing device");
                    }
                    JsonObject device = device(str(body.getAsJsonObject("device"), "id"));
                    send(ex, 200, "application/pdf", pdf(device, month(body)));
                    return;
                }
                default -> throw new Fail(404, "no such endpoint");
            }
            send(ex, 200, "application/json", json(answer));
        } catch (Fail e) {
            fail(ex, e.status, e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException
                 | DateTimeException e) {
            fail(ex, 400, "malformed request: " + e.getMessage());
        }
    }

    private static void fail(HttpExchange ex, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        send(ex, status, "application/json", json(error));
    }

    private static byte[] json(JsonElement element) {
        return GSON.toJson(element).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.equals("application/json") ? type + "; charset=utf-8" : type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!body.isJsonObject()) {
            throw new Fail(400, "body is not a JSON object");
        }
        return body.getAsJsonObject();
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            throw new Fail(400, "missing " + key);
        }
        return value.getAsString();
    }

    private static int num(JsonObject body, String key) {
        return Integer.parseInt(str(body, key));
    }

    private static LocalDate date(JsonObject body) {
        return LocalDate.of(num(body, "year"), num(body, "month") + 1, num(body, "day"));
    }

    private static YearMonth month(JsonObject body) {
        return YearMonth.of(num(body, "year"), num(body, "month") + 1);
    }

    private static Instant dayStart(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant();
    }

    private JsonObject device(String id) {
        for (JsonElement device : data.getAsJsonArray("devices")) {
            if (device.getAsJsonObject().get("id").getAsString().equals(id)) {
                return device.getAsJsonObject();
            }
        }
        throw new Fail(404, "unknown device " + id);
    }

    /** The device's fixes with from <= time < to, in time order. */
    private static List<Fix> fixes(JsonObject device, Instant from, Instant to) {
        List<Fix> fixes = new ArrayList<>();
        for (JsonElement element : device.getAsJsonArray("fixes")) {
            Instant time = Instant.parse(element.getAsJsonObject().get("time").getAsString());
            if (!time.isBefore(from) && time.isBefore(to)) {
                fixes.add(new Fix(time, element.getAsJsonObject()));
            }
        }
        fixes.sort(Comparator.comparing(Fix::time));
        return fixes;
    }

    private static JsonObject geo(Fix fix) {
        JsonObject geo = new JsonObject();
        for (String key : GEO_KEYS) {
            geo.add(key, fix.json().get(key));
        }
        geo.add("update_time", fix.json().get("time"));
        return geo;
    }

    private JsonElement login(JsonObject body) {
        String code = str(body, "code");
        String password = str(body, "password");
        for (JsonElement element : data.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (device.get("code").getAsString().equals(code) && device.get("password").getAsString().equals(password)) {
                JsonObject answer = new JsonObject();
                for (String key : DEVICE_KEYS) {
                    answer.add(key, device.get(key));
                }
                List<Fix> all = fixes(device, Instant.MIN, Instant.MAX);
                answer.add("geo", all.isEmpty() ? JsonNull.INSTANCE : geo(all.get(all.size() - 1)));
                return answer;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static JsonArray locations(List<Fix> fixes) {
        JsonArray list = new JsonArray();
        for (Fix fix : fixes) {
            JsonObject location = new JsonObject();
            location.add("geo", geo(fix));
            list.add(location);
        }
        return list;
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** Kilometres along consecutive fixes. */
    private static double km(List<Fix> fixes) {
        double sum = 0;
        for (int i = 1; i < fixes.size(); i++) {
            JsonObject a = fixes.get(i - 1).json();
            JsonObject b = fixes.get(i).json();
            sum += haversine(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(),
                    b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
        }
        return sum;
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String hhmm(Fix fix) {
        return DateTimeFormatter.ofPattern("HH:mm").format(fix.time().atZone(ZoneId.systemDefault()));
    }

    /** Seconds {running, congestion}: the gap to the next fix counts for the earlier fix's state. */
    private static long[] times(List<Fix> fixes) {
        long[] times = new long[2];
        for (int i = 0; i + 1 < fixes.size(); i++) {
            Fix fix = fixes.get(i);
            if (fix.on()) {
                times[fix.speed() > 0 ? 0 : 1] += fixes.get(i + 1).time().getEpochSecond() - fix.time().getEpochSecond();
            }
        }
        return times;
    }

    private static JsonObject daily(JsonObject device, LocalDate date) {
        List<Fix> fixes = fixes(device, dayStart(date), dayStart(date.plusDays(1)));
        Map<Integer, List<Fix>> byHour = new TreeMap<>();
        for (Fix fix : fixes) {
            byHour.computeIfAbsent(fix.time().atZone(ZoneId.systemDefault()).getHour(), h -> new ArrayList<>()).add(fix);
        }
        JsonArray hourly = new JsonArray();
        byHour.forEach((hour, list) -> {
            JsonObject row = new JsonObject();
            row.addProperty("_id", hour);
            row.addProperty("start", hhmm(list.get(0)));
            row.addProperty("end", hhmm(list.get(list.size() - 1)));
            row.addProperty("distance", round2(km(list)));
            hourly.add(row);
        });
        JsonArray trips = new JsonArray();
        List<Fix> run = new ArrayList<>();
        for (int i = 0; i <= fixes.size(); i++) {
            if (i < fixes.size() && fixes.get(i).on()) {
                run.add(fixes.get(i));
            } else if (!run.isEmpty()) {
                Fix first = run.get(0);
                Fix last = run.get(run.size() - 1);
                trips.add(trip(hhmm(first), hhmm(last), last.time().getEpochSecond() - first.time().getEpochSecond(),
                        round2(km(run)), "Running"));
                run = new ArrayList<>();
            }
        }
        if (trips.isEmpty()) {
            trips.add(trip("-", "-", 0, 0, "No trip"));
        }
        long[] times = times(fixes);
        JsonObject report = new JsonObject();
        report.add("hourly_report", hourly);
        report.add("trip_report", trips);
        report.addProperty("running_time", times[0]);
        report.addProperty("congestion_time", times[1]);
        report.addProperty("total_distance", round2(km(fixes)));
        return report;
    }

    private static JsonObject trip(String start, String end, long duration, double distance, String status) {
        JsonObject trip = new JsonObject();
        trip.addProperty("start", start);
        trip.addProperty("end", end);
        trip.addProperty("duration", duration);
        trip.addProperty("distance", distance);
        trip.addProperty("status", status);
        return trip;
    }

    private static JsonArray monthly(JsonObject device, YearMonth month) {
        JsonArray rows = new JsonArray();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            List<Fix> fixes = fixes(device, dayStart(day), dayStart(day.plusDays(1)));
            if (fixes.isEmpty()) {
                continue;
            }
            long[] times = times(fixes);
            JsonObject row = new JsonObject();
            row.addProperty("date", day.toString());
            row.addProperty("distance", Math.round(km(fixes) * 1000));
            row.addProperty("running_time", times[0]);
            row.addProperty("congestion_time", times[1]);
            rows.add(row);
        }
        return rows;
    }

    private static String clock(long seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static byte[] pdf(JsonObject device, YearMonth month) throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.newLineAtOffset(50, 740);
                text.setLeading(16);
                text.setFont(PDType1Font.HELVETICA, 14);
                text.showText("Monthly report " + device.get("registration_number").getAsString() + " "
                        + month.format(DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH)));
                text.newLine();
                text.newLine();
                text.setFont(PDType1Font.HELVETICA, 11);
                text.showText("Date        Distance    Running time    Congestion time");
                for (JsonElement element : monthly(device, month)) {
                    JsonObject row = element.getAsJsonObject();
                    text.newLine();
                    text.showText(String.format(Locale.ROOT, "%s    %.2f km    %s    %s", row.get("date").getAsString(),
                            row.get("distance").getAsLong() / 1000.0, clock(row.get("running_time").getAsLong()),
                            clock(row.get("congestion_time").getAsLong())));
                }
                text.endText();
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    private JsonObject reverse(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!params.containsKey("lat") || !params.containsKey("lon")) {
            throw new Fail(400, "missing lat or lon");
        }
        double lat = Double.parseDouble(params.get("lat"));
        double lon = Double.parseDouble(params.get("lon"));
        String nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double distance = haversine(lat, lon, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (distance < best) {
                best = distance;
                nearest = place.get("name").getAsString();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("display_name", String.format(Locale.ROOT, "%.2f km from %s", best, nearest));
        return answer;
    }
}
