/*
 * Stand-in for the app's servers, which cannot be had here: the app's own back end (UrlConst
 * CUSTOM host with the /rest context), the prepaid back end (/rest/prepaid/), the recharge back
 * end, NGT push registration and the ads/push SDK server. One HTTP server on 127.0.0.1 answers
 * them all on one port, routing on the full path. The same routes are answered over TLS on a
 * second port (a certificate made by the JDK's keytool for 127.0.0.1, which this JVM's clients
 * are set to trust), for the https:// targets that the app opens as they come: ${server.tls} is
 * that host and port.
 *
 * What it answers comes from plain data files: <data>/routes.json lists
 * {"method","path","status","file"|"json","headers","if"} entries, first match wins ("if" maps
 * placeholders to regexes the request must match, e.g. {"${header.X-A}":"SMS .*"}). Paths take
 * {name} segments; a path starting with "*" matches any leading segments; "/*" at the end matches
 * the rest. "vars" in routes.json are named settings (overridable by -Dstubs.var.NAME or set()).
 * A route's "sets" ({"var":"value"}) changes vars when it answers, so later answers follow it (a
 * prepaid swap moves balance); a filled value like "2000 - 200" is worked out left to right.
 * Answer files, file names and headers may hold ${var.x}, ${path.x}, ${query.x}, ${body.a.b}
 * (JSON body or form field), ${header.X}, each with an optional default: ${body.msisdn|21999990000}.
 * The data folder is -Dstubs.data, else stubs/data found from the working directory upwards.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** One received request. headers keys are lower case. */
    public record Request(String method, String path, String query, String body, Map<String, String> headers) {
        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private record Answer(int status, String json) {
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)\\.([^}|]+)(?:\\|([^}]*))?}");
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private HttpsServer tls;
    private final Path dataDir;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Answer> overrides = new ConcurrentHashMap<>();
    private final Map<String, String> vars = new ConcurrentHashMap<>();

    private StandInServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer s = new StandInServer(http, findDataDir());
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            s.tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.tls.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
            s.tls.createContext("/", s::handle);
            s.tls.setExecutor(http.getExecutor());
            s.tls.start();
            return s;
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("stand-in server could not listen on " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The TLS port's base, as ${server.tls} gives it to https:// targets. */
    public String tlsBaseUrl() {
        return "https://127.0.0.1:" + tls.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
    }

    /**
     * A key and certificate for 127.0.0.1, made once per JVM by keytool; the JVM's default trust
     * store becomes that one, so the app's HTTP clients trust the stand-in as they trust the real hosts.
     */
    private static SSLContext selfSigned() throws IOException, GeneralSecurityException, InterruptedException {
        String store = System.getProperty("stubs.tls.store");
        if (store == null) {
            Path file = Files.createTempDirectory("stand-in-tls").resolve("stand-in.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", file.toString(), "-storepass", "stand-in", "-keypass", "stand-in")
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) throw new IOException("keytool could not make the stand-in's certificate");
            store = file.toString();
            System.setProperty("stubs.tls.store", store);
            System.setProperty("javax.net.ssl.trustStore", store);
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(store))) {
            keys.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "stand-in".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public Path dataDir() {
        return dataDir;
    }

    public List<Request> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** The latest request whose path contains pathPart, or null. */
    public Request last(String pathPart) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path().contains(pathPart)) return requests.get(i);
        }
        return null;
    }

    /** Answers method + path (a route pattern) with this status and JSON, ahead of the data files. */
    public StandInServer answer(String method, String path, int status, String json) {
        overrides.put(method.toUpperCase() + " " + normalize(path), new Answer(status, json));
        return this;
    }

    /** Sets a routes.json var (e.g. "version" = "blocked") for this server only. */
    public StandInServer set(String var, String value) {
        vars.put(var, value);
        return this;
    }

    public void reset() {
        overrides.clear();
        vars.clear();
        requests.clear();
    }

    private static Path findDataDir() {
        String prop = System.getProperty("stubs.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop).toAbsolutePath();
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs/data");
            if (Files.isRegularFile(candidate.resolve("routes.json"))) return candidate;
        }
        return Paths.get("stubs/data").toAbsolutePath();
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase();
            String path = normalize(ex.getRequestURI().getRawPath());
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            Request req = new Request(method, path, query, body, headers);
            requests.add(req);

            int status = 404;
            String json = "{\"code\":\"404\",\"title\":\"Stand-in\",\"description\":\"No route for "
                    + method + " " + path + "\"}";
            Map<String, String> outHeaders = new LinkedHashMap<>();
            Map<String, String> values = new LinkedHashMap<>();
            Answer override = null;
            for (Map.Entry<String, Answer> e : overrides.entrySet()) {
                String[] mp = e.getKey().split(" ", 2);
                if (methodMatches(mp[0], method) && match(mp[1], path, values)) {
                    override = e.getValue();
                    break;
                }
            }
            JsonObject data = readJson("routes.json").getAsJsonObject();
            if (override != null) {
                status = override.status();
                json = fill(override.json(), req, values, data);
            } else {
                for (JsonElement el : data.getAsJsonArray("routes")) {
                    JsonObject r = el.getAsJsonObject();
                    values.clear();
                    if (!methodMatches(str(r, "method", "*"), method) || !match(str(r, "path", ""), path, values)) continue;
                    if (r.has("if") && !holds(r.getAsJsonObject("if"), req, values, data)) continue;
                    status = r.has("status") ? r.get("status").getAsInt() : 200;
                    if (r.has("file")) {
                        String file = fill(r.get("file").getAsString(), req, values, data);
                        json = fill(Files.readString(dataDir.resolve(file)), req, values, data);
                    } else {
                        json = r.has("json") ? fill(r.get("json").toString(), req, values, data) : "{}";
                    }
                    if (r.has("sets")) {
                        for (Map.Entry<String, JsonElement> v : r.getAsJsonObject("sets").entrySet()) {
                            vars.put(v.getKey(), calc(fill(v.getValue().getAsString(), req, values, data)));
                        }
                    }
                    if (r.has("headers")) {
                        for (Map.Entry<String, JsonElement> h : r.getAsJsonObject("headers").entrySet()) {
                            outHeaders.put(h.getKey(), fill(h.getValue().getAsString(), req, values, data));
                        }
                    }
                    break;
                }
            }
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            outHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            boolean noBody = status == 204 || status == 304 || method.equals("HEAD");
            ex.sendResponseHeaders(status, noBody ? -1 : out.length);
            if (!noBody) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (Exception e) {
            byte[] out = ("{\"code\":\"500\",\"description\":" + GSON.toJson(String.valueOf(e)) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            try {
                ex.sendResponseHeaders(500, out.length);
                ex.getResponseBody().write(out);
            } catch (IOException ignored) {
                // headers already sent
            }
        }
    }

    /** A route's "if": each key is filled (${header.X}, ...) and must match its regex value. */
    private boolean holds(JsonObject conditions, Request req, Map<String, String> values, JsonObject data) {
        for (Map.Entry<String, JsonElement> c : conditions.entrySet()) {
            if (!fill(c.getKey(), req, values, data).matches(c.getValue().getAsString())) return false;
        }
        return true;
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name)));
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) ? o.get(key).getAsString() : def;
    }

    private static boolean methodMatches(String pattern, String method) {
        return pattern.equals("*") || pattern.equalsIgnoreCase(method);
    }

    /** Matches a route pattern against a normalized path and collects its {name} values. */
    private static boolean match(String pattern, String path, Map<String, String> values) {
        String[] ps = normalize(pattern).substring(1).split("/", -1);
        String[] xs = path.substring(1).split("/", -1);
        if (ps[0].equals("*") && ps.length > 1) {
            for (int from = 0; from <= xs.length; from++) {
                values.clear();
                if (segments(ps, 1, xs, from, values)) return true;
            }
            return false;
        }
        return segments(ps, 0, xs, 0, values);
    }

    private static boolean segments(String[] ps, int pi, String[] xs, int xi, Map<String, String> values) {
        for (; pi < ps.length; pi++, xi++) {
            if (pi == ps.length - 1 && ps[pi].equals("*")) return true;
            if (xi >= xs.length) return false;
            String p = ps[pi];
            String x = URLDecoder.decode(xs[xi], StandardCharsets.UTF_8);
            if (p.startsWith("{") && p.endsWith("}")) {
                values.put(p.substring(1, p.length() - 1), x);
            } else if (!p.equals(xs[xi]) && !p.equals(x)) {
                return false;
            }
        }
        return xi == xs.length;
    }

    /** Fills ${source.name|default} placeholders; values are JSON-escaped, so they fit in strings. */
    private String fill(String text, Request req, Map<String, String> pathValues, JsonObject data) {
        if (text.indexOf("${") < 0) return text;
        JsonElement jsonBody = null;
        try {
            jsonBody = req.body().isEmpty() ? null : JsonParser.parseString(req.body());
        } catch (RuntimeException ignored) {
            // not JSON: form fields are read below
        }
        Map<String, String> query = form(req.query());
        Map<String, String> form = jsonBody == null ? form(req.body()) : Map.of();
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group(2);
            String value = switch (m.group(1)) {
                case "path" -> pathValues.get(name);
                case "query" -> query.get(name);
                case "header" -> req.header(name);
                case "body", "form" -> jsonBody != null ? walk(jsonBody, name) : form.get(name);
                case "var" -> var(name, data);
                case "server" -> "tls".equals(name) ? "127.0.0.1:" + tls.getAddress().getPort() : null;
                default -> null;
            };
            if (value == null) value = m.group(3) != null ? m.group(3) : "";
            String escaped = GSON.toJson(value);
            m.appendReplacement(sb, Matcher.quoteReplacement(escaped.substring(1, escaped.length() - 1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String var(String name, JsonObject data) {
        String v = vars.get(name);
        if (v == null) v = System.getProperty("stubs.var." + name);
        if (v == null && data.has("vars") && data.getAsJsonObject("vars").has(name)) {
            v = data.getAsJsonObject("vars").get(name).getAsString();
        }
        return v;
    }

    /** "a + b * c" worked out left to right ("2000 - 200.0" gives "1800"); other text as it is. */
    private static String calc(String text) {
        String[] t = text.trim().split("\\s+");
        if (t.length < 3 || t.length % 2 == 0) return text;
        try {
            BigDecimal acc = new BigDecimal(t[0]);
            for (int i = 1; i < t.length; i += 2) {
                BigDecimal x = new BigDecimal(t[i + 1]);
                acc = switch (t[i]) {
                    case "+" -> acc.add(x);
                    case "-" -> acc.subtract(x);
                    case "*" -> acc.multiply(x);
                    case "/" -> acc.divide(x, 10, RoundingMode.HALF_UP);
                    default -> throw new NumberFormatException(t[i]);
                };
            }
            return acc.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }

    private static String walk(JsonElement el, String dotted) {
        for (String part : dotted.split("\\.")) {
            if (el == null || el.isJsonNull()) return null;
            if (el.isJsonArray()) {
                JsonArray a = el.getAsJsonArray();
                int i = Integer.parseInt(part);
                el = i < a.size() ? a.get(i) : null;
            } else if (el.isJsonObject()) {
                el = el.getAsJsonObject().get(part);
            } else {
                return null;
            }
        }
        if (el == null || el.isJsonNull()) return null;
        return el.isJsonPrimitive() ? el.getAsString() : el.toString();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at " + s.baseUrl() + " with data from " + s.dataDir());
        try {
            new java.util.concurrent.CountDownLatch(1).await();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
