/*
 * Stands in for the app's PDF server, which can't be had: a small working replacement on the JDK's
 * com.sun.net.httpserver, with Apache PDFBox doing the PDF work (PdfActions). It serves only what
 * the app calls. Sign-in is a plain stand-in: users come from stubs/server/users.properties
 * (email=password|Name|Plan label); tokens, each user's PDFs with their versions, and the sign and
 * review links live in memory only.
 * Plain stand-ins, for work that needs more than PDFBox: the actions in PdfActions.STAND_INS (ocr,
 * pdfa, pdfx, linearize, deskew, alt-text, flatten-transparency, convert-color, reading-order,
 * auto-tag, compress, redact-search) only keep a version and re-save the PDF; the preflight view
 * answers {id,title,pages}; the docx, xlsx, pptx and
 * epub exports are the PDF's text; sign-cert stamps the signer's name (no certificate); an upload
 * that is neither PDF nor image becomes a page naming the file.
 *
 * Start:  java -cp <pdfbox, pdfbox-io, fontbox, commons-logging jars>:<classes> pdfserver.PdfServer [port (8080)]
 * Tests:  PdfServer s = PdfServer.start(0); ... "http://127.0.0.1:" + s.port() ... s.stop();
 */
package pdfserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

/** The stand-in PDF server: HTTP routing, sign-in, users' PDFs, JSON and lenient body reading. */
public final class PdfServer {
    static final Path USERS = Path.of("stubs", "server", "users.properties");

    /** An error answered as {"error": message} with the given status. */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One state of a PDF: its bytes, the protection this server applied (or null), pages, what made it and when. */
    record State(byte[] bytes, StandardProtectionPolicy pol, int pages, String action, String at) {
    }

    /** A user's PDF: its current state and the earlier ones (version n is versions[n - 1]). */
    static final class Doc {
        final int id;
        final String title;
        State s;
        final List<State> versions = new ArrayList<>();

        Doc(int id, String title, State s) {
            this.id = id;
            this.title = title;
            this.s = s;
        }

        Map<String, Object> summary() {
            return map("id", id, "title", title, "pages", s.pages());
        }
    }

    private final HttpServer http;
    private final Properties users = new Properties();
    private final Map<String, String> tokens = new HashMap<>();
    /** Each user's PDFs by id, keyed by e-mail. */
    private final Map<String, Map<Integer, Doc>> docs = new HashMap<>();
    /** Sign and review links by token: kind, email, owner, id, title. */
    final Map<String, Map<String, Object>> links = new LinkedHashMap<>();
    private int lastId;

    private PdfServer(int port) throws IOException {
        try (Reader r = Files.newBufferedReader(USERS)) {
            users.load(r);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        PdfServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("PDF server listening on http://127.0.0.1:" + s.port());
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free one) with the users of stubs/server/users.properties. */
    public static PdfServer start(int port) throws IOException {
        return new PdfServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a PDF to a user's store. */
    Doc add(String email, String title, byte[] bytes, int pages, String action) {
        Doc d = new Doc(++lastId, title, new State(bytes, null, pages, action, Instant.now().toString()));
        docs.get(email).put(d.id, d);
        return d;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            out = route(ex, ex.getRequestURI().getPath(), ex.getRequestBody().readAllBytes());
        } catch (Err e) {
            code = e.code;
            out = map("error", e.getMessage());
        } catch (Exception e) {
            code = 400;
            out = map("error", e.getMessage() == null ? e.toString() : e.getMessage());
        }
        byte[] b = out instanceof byte[] ? (byte[]) out : json(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Object route(HttpExchange ex, String path, byte[] raw) throws Exception {
        String body = new String(raw, StandardCharsets.UTF_8);
        String[] p = path.split("/");
        if (path.equals("/api/auth/native-login")) {
            String email = str(body, "email");
            String[] u = user(email);
            if (u == null || !u[0].equals(str(body, "password"))) throw new Err(401, "Invalid email or password");
            String token = UUID.randomUUID().toString();
            tokens.put(token, email);
            return map("token", token, "user", map("name", u[1], "email", email), "plan_label", u[2]);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String email = auth == null ? null : tokens.get(auth.replaceFirst("(?i)^Bearer\\s+", ""));
        if (email == null) throw new Err(401, "Sign in required");
        String[] u = user(email);
        Map<Integer, Doc> mine = docs.computeIfAbsent(email, k -> new LinkedHashMap<>());
        switch (path) {
            case "/api/me":
                return map("name", u[1], "email", email, "plan_label", u[2]);
            case "/api/updates":
                return map("update_available", false);
            case "/api/pdf/list":
                return map("pdfs", mine.values().stream().map(Doc::summary).collect(Collectors.toList()));
            case "/api/pdf/upload":
                return PdfActions.upload(this, email, raw).summary();
            case "/api/pdf/search":
                String q = ex.getRequestURI().getRawQuery();
                return map("hits", PdfActions.search(mine.values(), q == null ? "" : java.net.URLDecoder.decode(q.replaceFirst("^q=", ""), StandardCharsets.UTF_8)));
            default:
        }
        Doc d = p.length > 4 && p[2].equals("pdf") && p[3].matches("\\d+") ? mine.get(Integer.valueOf(p[3])) : null;
        if (d == null) throw new Err(404, "Not found: " + path);
        String act = p.length > 5 ? p[4] + "/" + p[5] : p[4];
        if (ex.getRequestMethod().equals("GET")) return PdfActions.view(this, email, d, act);
        if (act.equals("sign-request") || act.equals("review-request")) {
            List<Object> urls = new ArrayList<>();
            for (String e : all("[^\\s\",\\[\\]{}:]+@[^\\s\",\\[\\]{}:]+", body)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                links.put(token, map("kind", act.substring(0, act.indexOf('-')), "email", e, "owner", email, "id", d.id));
                urls.add("http://" + ex.getRequestHeaders().getFirst("Host") + "/s/" + token);
            }
            if (urls.isEmpty()) throw new Err(400, "No e-mail addresses given");
            Map<String, Object> r = d.summary();
            r.put("links", urls);
            return r;
        }
        return PdfActions.post(this, email, d, act, body, raw);
    }

    /** [password, name, plan label] of a user, or null. */
    private String[] user(String email) {
        String v = email == null ? null : users.getProperty(email);
        return v == null ? null : v.split("\\|");
    }

    // Lenient body reading: values are found in the text as sent, valid JSON or not.

    /** The string after "key":, unescaped, or null. */
    static String str(String body, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]++|\\\\.)*+)\"").matcher(body);
        return m.find() ? Pattern.compile("\\\\(.)").matcher(m.group(1)).replaceAll(r -> {
            String e = r.group(1);
            return Matcher.quoteReplacement(e.equals("n") ? "\n" : e.equals("t") ? "\t" : e.equals("r") ? "\r" : e);
        }) : null;
    }

    /** The integer after "key": (quoted or not); with key null the first integer in the body; else def. */
    static int num(String body, String key, int def) {
        Matcher m = Pattern.compile(key == null ? "(-?\\d+)" : "\"" + key + "\"\\s*:\\s*\"?(-?\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : def;
    }

    static boolean bool(String body, String key) {
        return Pattern.compile("\"" + key + "\"\\s*:\\s*true").matcher(body).find();
    }

    /** The text between the brackets after "key":, or "". */
    static String array(String body, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    /** Every match of regex in s (its first group when it has one). */
    static List<String> all(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        List<String> out = new ArrayList<>();
        while (m.find()) out.add(m.groupCount() > 0 ? m.group(1) : m.group());
        return out;
    }

    /** The first file part of a multipart body as [file name, bytes]. */
    static Object[] filePart(byte[] raw) {
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int h = s.indexOf("filename=\"");
        String name = new String(s.substring(h + 10, s.indexOf('"', h + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        int start = s.indexOf("\r\n\r\n", h) + 4;
        return new Object[] {name, Arrays.copyOfRange(raw, start, s.indexOf("\r\n" + s.substring(0, s.indexOf("\r\n")), start))};
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Writes maps, collections, strings, numbers, booleans and null as JSON. */
    static String json(Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) return String.valueOf(v);
        if (v instanceof Map<?, ?> m) {
            return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        }
        if (v instanceof Collection<?> c) return c.stream().map(PdfServer::json).collect(Collectors.joining(",", "[", "]"));
        StringBuilder b = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }
}
