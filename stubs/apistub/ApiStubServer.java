// Stand-in for the operator's HTTP API server, which can't be had here; not the real server.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the operator's HTTP API, which can't be had here. It serves the ten calls of the
 * app's ApiService on this machine's loopback and works on data read from a JSON file
 * (stubs/api-data.json by default); its changes last for the life of the process.
 * Run: mvn -q compile exec:java -Dexec.mainClass=apistub.ApiStubServer [-Dexec.args="PORT DATA_FILE"]
 */
public class ApiStubServer {
    private static final String DATE_TIME_FORM = "yyyy-MM-dd HH:mm:ss";
    private static final long RELAY_LIFETIME_MILLIS = 24L * 60 * 60 * 1000;

    private final JsonObject data;
    private final HttpServer server;
    private int relaySequence;

    public ApiStubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject answer;
                synchronized (ApiStubServer.this) {
                    answer = answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()));
                }
                byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
    }

    public static JsonObject readData(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        String file = args.length > 1 ? args[1] : "stubs/api-data.json";
        new ApiStubServer(port, readData(file)).start();
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/ with " + file);
    }

    private JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/app/version": {
                JsonElement code = data.getAsJsonObject("app_versions").get(form.get("app_type"));
                if (code == null) {
                    return result("4", null);
                }
                JsonObject item = new JsonObject();
                item.add("app_version_code", code);
                return result("1", item);
            }
            case "/member/login": {
                JsonObject admin = find(data.getAsJsonArray("admins"), "mb_id", form.get("mb_id"));
                if (admin == null || !text(admin, "mb_password").equals(form.get("mb_password"))) {
                    return result("4", null);
                }
                JsonObject item = admin.deepCopy();
                item.remove("mb_password");
                return result("1", item);
            }
            case "/member/password": {
                JsonObject admin = find(data.getAsJsonArray("admins"), "mb_idx", form.get("mb_idx"));
                if (admin == null || !text(admin, "mb_password").equals(form.get("origin_password"))) {
                    return result("4", null);
                }
                admin.addProperty("mb_password", form.get("new_password"));
                return result("1", null);
            }
            case "/apartment/menu":
                return apartmentPart(form, "menus");
            case "/parking/info":
                return apartmentPart(form, "parking_info");
            case "/parking/search":
                return listed(form, "cars", carNumberHolding(form.get("car_no")));
            case "/parking/phone":
                return relayNumber(form.get("mb_phone"));
            case "/visit/search":
                return listed(form, "visits", carNumberHolding(form.get("car_no")));
            case "/visit/period": {
                final String start = form.get("start_date");
                final String end = form.get("end_date");
                return listed(form, "visits", new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject visit) {
                        String date = text(visit, "visit_date");
                        return start != null && end != null && date.compareTo(start) >= 0 && date.compareTo(end) <= 0;
                    }
                });
            }
            case "/visit/checkin": {
                JsonObject admin = find(data.getAsJsonArray("admins"), "mb_idx", form.get("mb_idx"));
                JsonObject visit = null;
                for (Map.Entry<String, JsonElement> apartment : data.getAsJsonObject("apartments").entrySet()) {
                    JsonObject candidate = find(apartment.getValue().getAsJsonObject().getAsJsonArray("visits"),
                            "visit_reserve_idx", form.get("visit_reserve_idx"));
                    visit = candidate != null ? candidate : visit;
                }
                if (admin == null || visit == null) {
                    return result("4", null);
                }
                visit.addProperty("check_in_mb_idx", form.get("mb_idx"));
                return result("1", null);
            }
            default:
                return null;
        }
    }

    private JsonObject apartmentPart(Map<String, String> form, String part) {
        JsonObject apartment = data.getAsJsonObject("apartments").getAsJsonObject(form.get("kapt_code"));
        return apartment == null ? result("4", null) : result("1", apartment.get(part));
    }

    /** That apartment's entries that the filter keeps: "1" with them, "4" when there are none. */
    private JsonObject listed(Map<String, String> form, String list, Predicate<JsonObject> keep) {
        JsonObject apartment = data.getAsJsonObject("apartments").getAsJsonObject(form.get("kapt_code"));
        JsonArray found = new JsonArray();
        if (apartment != null) {
            for (JsonElement entry : apartment.getAsJsonArray(list)) {
                if (keep.test(entry.getAsJsonObject())) {
                    found.add(entry);
                }
            }
        }
        return found.size() == 0 ? result("4", null) : result("1", found);
    }

    private static Predicate<JsonObject> carNumberHolding(final String query) {
        return new Predicate<JsonObject>() {
            @Override
            public boolean test(JsonObject entry) {
                return query != null && text(entry, "car_no").contains(query);
            }
        };
    }

    /** The unexpired relay number of the member with that phone, else a new one with a new expiry. */
    private JsonObject relayNumber(String phone) {
        List<JsonObject> owners = new ArrayList<>();
        for (Map.Entry<String, JsonElement> apartment : data.getAsJsonObject("apartments").entrySet()) {
            for (JsonElement car : apartment.getValue().getAsJsonObject().getAsJsonArray("cars")) {
                if (phone != null && !phone.isEmpty() && phone.equals(text(car.getAsJsonObject(), "mb_phone"))) {
                    owners.add(car.getAsJsonObject());
                }
            }
        }
        if (owners.isEmpty()) {
            return result("4", null);
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORM);
        String number = text(owners.get(0), "mb_phone_vn");
        String expiry = text(owners.get(0), "mb_vn_expire_datetime");
        if (number.isEmpty() || !isLater(format, expiry)) {
            number = String.format("0504%08d", ++relaySequence);
            expiry = format.format(new Date(System.currentTimeMillis() + RELAY_LIFETIME_MILLIS));
            for (JsonObject owner : owners) {
                owner.addProperty("mb_phone_vn", number);
                owner.addProperty("mb_vn_expire_datetime", expiry);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("vn_phone_number", number);
        item.addProperty("expire_date", expiry);
        return result("1", item);
    }

    private static boolean isLater(SimpleDateFormat format, String dateTime) {
        try {
            return format.parse(dateTime).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    private static JsonObject result(String code, JsonElement item) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", code);
        if (item != null) {
            answer.add("item", item);
        }
        return answer;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }
}
