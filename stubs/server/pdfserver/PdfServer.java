/*
 * Stands in for the app's PDF server, which can't be had: a small working replacement on the JDK's
 * com.sun.net.httpserver, with Apache PDFBox doing the PDF work. Users come from
 * stubs/server/users.properties (email=password|Name|Plan label; the plan label is only what that
 * file says); sign-in tokens, each user's PDFs, their versions and the sign/review links live in
 * memory only. No canned answers: every reply comes from the stored PDFs or the server's state.
 * Tools that need more than PDFBox (OCR, deskew, PDF/A and PDF/X conversion, certificate signing,
 * linearization, office conversion) are plain stand-ins; their methods' comments say so.
 *
 * Start:  java -cp <pdfbox, pdfbox-io, fontbox, commons-logging jars>:<classes> pdfserver.PdfServer [port (8080)] [users file]
 * Tests:  PdfServer s = PdfServer.start(0); ... "http://127.0.0.1:" + s.port() ... s.stop();
 */
package pdfserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in PDF server: HTTP routing, sign-in and the JSON API over {@link PdfStore}. */
public final class PdfServer {
    /** Version this server reports as the latest app version. */
    static final String LATEST_VERSION = "1.0";
    private static final Pattern EMAIL = Pattern.compile("[^\\s\",;\\[\\]{}:]+@[^\\s\",;\\[\\]{}:]+");

    private final HttpServer http;
    private final ExecutorService pool;
    private final PdfStore store;
    private final PdfActions actions;

    private PdfServer(int port, Path usersFile) throws IOException {
        store = new PdfStore(usersFile);
        actions = new PdfActions(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path users = args.length > 1 ? Paths.get(args[1]) : defaultUsersFile();
        PdfServer s = new PdfServer(port, users);
        System.out.println("PDF server listening on http://127.0.0.1:" + s.port() + " (users from " + users + ")");
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. Users come from the default file. */
    public static PdfServer start(int port) throws IOException {
        return new PdfServer(port, defaultUsersFile());
    }

    public static PdfServer start(int port, Path usersFile) throws IOException {
        return new PdfServer(port, usersFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * stubs/server/users.properties, looked up from the working directory and then upward from
     * where these classes were loaded (target/test-classes in a Maven build).
     */
    static Path defaultUsersFile() {
        Path rel = Paths.get("stubs", "server", "users.properties");
        if (Files.exists(rel)) return rel;
        try {
            Path dir = Paths.get(PdfServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = dir; d != null; d = d.getParent()) {
                if (Files.exists(d.resolve(rel))) return d.resolve(rel);
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // no class location to search from
        }
        return rel;
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (PdfActions.ApiError e) {
            sendJson(ex, e.status, Json.obj("error", e.getMessage()));
        } catch (Exception e) {
            String m = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
            sendJson(ex, 500, Json.obj("error", m));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);

        if (path.startsWith("/s/") || path.startsWith("/r/")) {
            PdfStore.Link link = store.links.get(path.substring(3));
            if (link == null) throw new PdfActions.ApiError(404, "Link not found");
            PdfStore.User owner = store.userByEmail(link.ownerEmail);
            PdfStore.Doc d = owner == null ? null : owner.docs.get(link.docId);
            if (d == null) throw new PdfActions.ApiError(404, "PDF not found");
            sendJson(ex, 200, Json.obj("kind", link.kind, "email", link.email, "from", owner.name,
                    "id", d.id, "title", d.title, "pages", d.pages, "created", link.created));
            return;
        }
        if (path.equals("/api/auth/native-login")) {
            need(method, "POST");
            PdfActions.Args a = new PdfActions.Args(body(ex));
            PdfStore.User u = store.checkLogin(a.str(null, "email", "username"), a.str(null, "password"));
            if (u == null) throw new PdfActions.ApiError(401, "Invalid email or password");
            sendJson(ex, 200, Json.obj("token", store.newToken(u), "user", Json.obj("name", u.name, "email", u.email),
                    "plan_label", u.plan));
            return;
        }
        if (!path.startsWith("/api/")) throw new PdfActions.ApiError(404, "Not found: " + path);

        PdfStore.User u = authenticate(ex);
        synchronized (u) {
            routeUser(ex, u, method, path, query);
        }
    }

    private PdfStore.User authenticate(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw new PdfActions.ApiError(401, "Sign in required");
        }
        PdfStore.User u = store.userForToken(h.substring(7).trim());
        if (u == null) throw new PdfActions.ApiError(401, "Invalid or expired token");
        return u;
    }

    private void routeUser(HttpExchange ex, PdfStore.User u, String method, String path, Map<String, String> query) throws IOException {
        switch (path) {
            case "/api/me":
                need(method, "GET");
                sendJson(ex, 200, Json.obj("name", u.name, "email", u.email, "plan_label", u.plan, "pdf_count", u.docs.size()));
                return;
            case "/api/updates":
                need(method, "GET");
                sendJson(ex, 200, Json.obj("client", query.getOrDefault("client", ""), "app", query.getOrDefault("app", ""),
                        "latest_version", LATEST_VERSION, "update_available", false, "pdf_count", u.docs.size()));
                return;
            case "/api/pdf/list": {
                need(method, "GET");
                List<Object> pdfs = new ArrayList<>();
                for (PdfStore.Doc d : u.docs.values()) pdfs.add(PdfActions.summary(d));
                sendJson(ex, 200, Json.obj("pdfs", pdfs));
                return;
            }
            case "/api/pdf/upload": {
                need(method, "POST");
                Upload up = upload(ex, query);
                sendJson(ex, 200, PdfActions.summary(actions.upload(u, up.data, up.filename, up.title)));
                return;
            }
            case "/api/pdf/merge": {
                need(method, "POST");
                PdfActions.Args a = new PdfActions.Args(body(ex));
                List<Integer> ids = a.ints("ids", "pdfs");
                if (ids == null || ids.isEmpty()) throw new PdfActions.ApiError(400, "ids are required");
                List<PdfStore.Doc> docs = new ArrayList<>();
                for (int id : ids) docs.add(doc(u, String.valueOf(id)));
                sendJson(ex, 200, PdfActions.summary(actions.merge(u, docs, a.str(null, "title", "name"))));
                return;
            }
            case "/api/pdf/search":
                need(method, "GET");
                sendJson(ex, 200, Json.obj("hits", PdfActions.search(new ArrayList<>(u.docs.values()), query.get("q"))));
                return;
            default:
                break;
        }
        String[] seg = path.split("/");
        // "", "api", "pdf", id [, name]
        if (seg.length < 4 || !seg[2].equals("pdf")) throw new PdfActions.ApiError(404, "Not found: " + path);
        PdfStore.Doc d = doc(u, seg[3]);
        if (seg.length == 4) {
            need(method, "GET");
            sendJson(ex, 200, PdfActions.summary(d));
            return;
        }
        if (seg.length == 6 && seg[4].equals("export")) {
            // POST with {"name":...} as the app sends it; GET works too
            sendExport(ex, PdfExports.export(d, "export/" + seg[5], new PdfActions.Args(body(ex))));
            return;
        }
        if (seg.length != 5) throw new PdfActions.ApiError(404, "Not found: " + path);
        String name = seg[4];
        if (method.equals("GET")) {
            switch (name) {
                case "text":
                    sendJson(ex, 200, Json.obj("id", d.id, "title", d.title, "text", PdfActions.text(d)));
                    return;
                case "file": {
                    ex.getResponseHeaders().set("Content-Type", "application/pdf");
                    ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + d.title.replace("\"", "") + "\"");
                    send(ex, 200, d.state.bytes);
                    return;
                }
                case "search":
                    sendJson(ex, 200, Json.obj("hits", PdfActions.search(new ArrayList<>(u.docs.values()), query.get("q"))));
                    return;
                case "review-requests":
                case "sign-requests": {
                    String kind = name.startsWith("review") ? "review" : "sign";
                    List<Object> out = new ArrayList<>();
                    for (PdfStore.Link l : links(u, d)) {
                        if (l.kind.equals(kind)) out.add(Json.obj("email", l.email, "link", l.url, "created", l.created));
                    }
                    sendJson(ex, 200, Json.obj("id", d.id, "title", d.title, "requests", out));
                    return;
                }
                case "editors": {
                    List<Object> out = new ArrayList<>();
                    out.add(Json.obj("email", u.email, "name", u.name, "role", "owner"));
                    for (PdfStore.Link l : links(u, d)) {
                        out.add(Json.obj("email", l.email, "role", l.kind.equals("sign") ? "signer" : "reviewer", "since", l.created));
                    }
                    sendJson(ex, 200, Json.obj("id", d.id, "title", d.title, "editors", out));
                    return;
                }
                default:
                    sendJson(ex, 200, PdfActions.content(d, name));
                    return;
            }
        }
        need(method, "POST");
        switch (name) {
            case "separations":
            case "soft-proof":
                sendExport(ex, PdfExports.export(d, name, new PdfActions.Args(body(ex))));
                return;
            case "append": {
                Upload up = upload(ex, query);
                sendJson(ex, 200, actions.append(d, up.data, up.filename));
                return;
            }
            case "sign-request":
            case "review-request": {
                boolean sign = name.equals("sign-request");
                PdfActions.Args a = new PdfActions.Args(body(ex));
                List<String> emails = emails(a, sign ? new String[]{"signers", "emails", "signer"} : new String[]{"reviewers", "emails", "reviewer"});
                if (emails.isEmpty()) throw new PdfActions.ApiError(400, sign ? "No signers given" : "No reviewers given");
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null && !host.isBlank() ? host : "127.0.0.1:" + port());
                List<Object> links = new ArrayList<>();
                for (String e : emails) {
                    String token = store.randomString(16);
                    String url = base + (sign ? "/s/" : "/r/") + token;
                    store.links.put(token, new PdfStore.Link(u.email, d.id, e, sign ? "sign" : "review", url));
                    links.add(url);
                }
                sendJson(ex, 200, Json.obj("id", d.id, "title", d.title, "pages", d.pages, "links", links));
                return;
            }
            default:
                sendJson(ex, 200, actions.run(u, d, name, body(ex)));
        }
    }

    /** The sign and review links handed out for one of the user's PDFs. */
    private List<PdfStore.Link> links(PdfStore.User u, PdfStore.Doc d) {
        List<PdfStore.Link> out = new ArrayList<>();
        synchronized (store.links) {
            for (PdfStore.Link l : store.links.values()) {
                if (l.docId == d.id && l.ownerEmail.equals(u.email)) out.add(l);
            }
        }
        return out;
    }

    private static void sendExport(HttpExchange ex, PdfExports.Export e) throws IOException {
        ex.getResponseHeaders().set("Content-Type", e.type);
        send(ex, 200, e.data);
    }

    /** Addresses under the given keys (a list, or a comma-separated string), else any in the body. */
    private static List<String> emails(PdfActions.Args a, String[] keys) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        List<Object> list = a.list(keys);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof Map) o = ((Map<?, ?>) o).get("email");
                if (o instanceof String) addEmails((String) o, out);
            }
        } else {
            String s = a.str(null, keys);
            if (s != null) addEmails(s, out);
        }
        if (out.isEmpty()) addEmails(a.raw, out);
        return new ArrayList<>(out);
    }

    private static void addEmails(String s, LinkedHashSet<String> out) {
        Matcher m = EMAIL.matcher(s);
        while (m.find()) out.add(m.group());
    }

    private static PdfStore.Doc doc(PdfStore.User u, String id) {
        PdfStore.Doc d = null;
        try {
            d = u.docs.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
            // not an id of ours
        }
        if (d == null) throw new PdfActions.ApiError(404, "PDF not found: " + id);
        return d;
    }

    private static void need(String method, String expected) {
        if (!method.equals(expected)) throw new PdfActions.ApiError(405, "Use " + expected);
    }

    /** An uploaded file: the multipart `file` part (or the whole body), its name and title. */
    private static final class Upload {
        byte[] data;
        String filename;
        String title;
    }

    private static Upload upload(HttpExchange ex, Map<String, String> query) throws IOException {
        Upload up = new Upload();
        byte[] body = readAll(ex.getRequestBody());
        String boundary = Multipart.boundary(ex.getRequestHeaders().getFirst("Content-Type"));
        if (boundary != null) {
            Multipart.Part file = null;
            for (Multipart.Part p : Multipart.parse(body, boundary)) {
                if ("title".equals(p.name) && p.filename == null) up.title = p.text().trim();
                else if ("file".equals(p.name) || (file == null && p.filename != null)) file = p;
            }
            if (file == null) throw new PdfActions.ApiError(400, "The form has no file part");
            up.data = file.data;
            up.filename = file.filename;
        } else {
            up.data = body;
            String h = ex.getRequestHeaders().getFirst("X-Filename");
            up.filename = query.getOrDefault("filename", h);
        }
        if (up.title == null || up.title.isEmpty()) up.title = query.get("title");
        return up;
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
