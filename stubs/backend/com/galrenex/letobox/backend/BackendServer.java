// Stand-in for the app's backend, which is not available: a small HTTP server (the JDK's
// com.sun.net.httpserver plus Gson) answering the endpoints that SdkApi names, from the data files
// in stubs/backend/data. Tests start it in-process (TestBackend); alone it runs with main().
package com.galrenex.letobox.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints (under the base address; every answer is {"code":200,"msg":...,"data":...}, another
 * code is a failure):
 * <ul>
 * <li>GET statistic/game, statistic/apkgame, statistic/gamecenter, statistic/pay: a report. Without
 * channel_id or action: code 400. Else recorded (query and headers) and printed as one line.</li>
 * <li>POST user/realname {"truename","idcard","mobile"}: code 401 without a name, 402 for a bad ID
 * number; else birthday (yyyyMMdd) and is_adult from the number, realname_status 1.</li>
 * <li>POST user/vipinfo {"mem_id"}: is_vip, vip_expire_day, vip_expire_time from data/members.json
 * (keyed by mem_id; unknown users are not VIP).</li>
 * <li>POST vip/cards: data/cards.json, with buy_agreement pointing at this server.</li>
 * <li>GET vip/agreement.html: the purchase agreement page.</li>
 * </ul>
 * POST requests must carry the "authkey" header (code 403 without).
 */
public class BackendServer {
    public static final String DEFAULT_SETTINGS = "src/main/res/values/strings.xml";
    public static final String DEFAULT_DATA = "stubs/backend/data";

    /** One recorded statistics report. Header names are lower case. */
    public static class Report {
        public final String kind;
        public final Map<String, String> query;
        public final Map<String, String> headers;

        Report(String kind, Map<String, String> query, Map<String, String> headers) {
            this.kind = kind;
            this.query = query;
            this.headers = headers;
        }
    }

    private static final Pattern ID_18 = Pattern.compile("\\d{6}(\\d{8})\\d{3}[0-9Xx]");
    private static final Pattern ID_15 = Pattern.compile("\\d{6}(\\d{6})\\d{3}");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("uuuuMMdd")
            .withResolverStyle(ResolverStyle.STRICT);

    private final HttpServer server;
    private final File dataDir;
    private final List<Report> reports = Collections.synchronizedList(new ArrayList<Report>());

    private BackendServer(String host, int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on host:port (port 0: any free port) with the data files of dataDir. */
    public static BackendServer start(String host, int port, File dataDir) throws IOException {
        BackendServer backend = new BackendServer(host, port, dataDir);
        backend.server.start();
        return backend;
    }

    /** The base address, e.g. "http://127.0.0.1:18080/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports recorded so far, oldest first. */
    public List<Report> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/statistic/") && "GET".equals(method)) {
                report(exchange, path.substring("/statistic/".length()));
            } else if ("/vip/agreement.html".equals(path) && "GET".equals(method)) {
                send(exchange, 200, "text/html; charset=utf-8", readData("agreement.html"));
            } else if ("POST".equals(method) && isPostEndpoint(path)) {
                String authkey = exchange.getRequestHeaders().getFirst("authkey");
                if (authkey == null || authkey.isEmpty()) {
                    answer(exchange, 403, "missing authkey", null);
                    return;
                }
                JsonObject body = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
                if ("/user/realname".equals(path)) {
                    realName(exchange, body);
                } else if ("/user/vipinfo".equals(path)) {
                    vipInfo(exchange, body);
                } else {
                    vipCards(exchange);
                }
            } else {
                answer(exchange, 404, "no such endpoint: " + method + " " + path, null);
            }
        } catch (RuntimeException e) {
            answer(exchange, 500, "bad request: " + e, null);
        } finally {
            exchange.close();
        }
    }

    private static boolean isPostEndpoint(String path) {
        return "/user/realname".equals(path) || "/user/vipinfo".equals(path) || "/vip/cards".equals(path);
    }

    private void report(HttpExchange exchange, String kind) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI());
        if (isEmpty(query.get("channel_id")) || isEmpty(query.get("action"))) {
            answer(exchange, 400, "channel_id and action are required", null);
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
        reports.add(new Report(kind, query, headers));
        System.out.println("[backend] report " + kind + " " + query + " user=" + headers.get("userid"));
        answer(exchange, 200, "ok", null);
    }

    private void realName(HttpExchange exchange, JsonObject body) throws IOException {
        String idcard = string(body, "idcard");
        if (isEmpty(string(body, "truename"))) {
            answer(exchange, 401, "name is required", null);
            return;
        }
        LocalDate birthday = birthdayOf(idcard);
        if (birthday == null) {
            answer(exchange, 402, "invalid id card", null);
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("birthday", birthday.format(YMD));
        data.addProperty("is_adult", birthday.plusYears(18).isAfter(LocalDate.now()) ? 0 : 1);
        data.addProperty("realname_status", 1);
        answer(exchange, 200, "ok", data);
    }

    /** The birth date of a valid 15- or 18-digit ID number (18: check digit too), else null. */
    static LocalDate birthdayOf(String idcard) {
        if (idcard == null) {
            return null;
        }
        String date;
        Matcher m18 = ID_18.matcher(idcard);
        Matcher m15 = ID_15.matcher(idcard);
        if (m18.matches()) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idcard.charAt(i) - '0') * weights[i];
            }
            if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idcard.charAt(17))) {
                return null;
            }
            date = m18.group(1);
        } else if (m15.matches()) {
            date = "19" + m15.group(1);
        } else {
            return null;
        }
        try {
            LocalDate birthday = LocalDate.parse(date, YMD);
            return birthday.isAfter(LocalDate.now()) ? null : birthday;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private void vipInfo(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject members = JsonParser.parseString(readData("members.json")).getAsJsonObject();
        String memId = string(body, "mem_id");
        JsonObject data = new JsonObject();
        int days = 0;
        String expiry = null;
        if (!isEmpty(memId) && members.has(memId)) {
            expiry = string(members.getAsJsonObject(memId), "vip_expire_time");
            days = (int) Math.max(-1, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expiry)));
        }
        data.addProperty("is_vip", expiry != null && days >= 0 ? 1 : 0);
        data.addProperty("vip_expire_day", Math.max(0, days));
        data.addProperty("vip_expire_time", expiry);
        answer(exchange, 200, "ok", data);
    }

    private void vipCards(HttpExchange exchange) throws IOException {
        JsonObject cards = JsonParser.parseString(readData("cards.json")).getAsJsonObject();
        String agreement = string(cards, "buy_agreement");
        if (agreement != null && agreement.startsWith("/")) {
            cards.addProperty("buy_agreement", "http://" + exchange.getRequestHeaders().getFirst("Host") + agreement);
        }
        answer(exchange, 200, "ok", cards);
    }

    private static void answer(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        send(exchange, code == 404 ? 404 : 200, "application/json; charset=utf-8", new GsonBuilder().serializeNulls().create().toJson(envelope));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        return body.isEmpty() ? "{}" : body;
    }

    private static Map<String, String> parseQuery(URI uri) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Runs the stand-in alone: args [address [dataDir]]. The address defaults to the app's setting,
     * the string lebox_server_url in src/main/res/values/strings.xml (run from the project folder).
     */
    public static void main(String[] args) throws IOException {
        String address = args.length > 0 ? args[0] : settingsAddress(new File(DEFAULT_SETTINGS));
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        URI uri = URI.create(address);
        BackendServer backend = start(uri.getHost(), uri.getPort(), dataDir);
        System.out.println("[backend] listening on " + backend.baseUrl() + " with data from " + dataDir.getPath());
    }

    private static String settingsAddress(File strings) throws IOException {
        String xml = new String(Files.readAllBytes(strings.toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"lebox_server_url\">([^<]+)</string>").matcher(xml);
        if (!m.find()) {
            throw new IOException("no lebox_server_url in " + strings);
        }
        return m.group(1).trim();
    }
}
