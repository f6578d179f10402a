package pdfserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The server's memory: users from the users file, sign-in tokens, each user's PDFs with their
 * earlier versions, and the sign/review links handed out. Nothing is written to disk.
 */
final class PdfStore {
    /** A user as the users file gives it; plan is the label the file says, nothing more. */
    static final class User {
        final String email;
        final String password;
        final String name;
        final String plan;
        /** This user's PDFs by id, in upload order. */
        final Map<Integer, Doc> docs = new LinkedHashMap<>();

        User(String email, String password, String name, String plan) {
            this.email = email;
            this.password = password;
            this.name = name;
            this.plan = plan;
        }
    }

    /** One stored state of a PDF: its bytes and, when encrypted, the passwords kept server-side. */
    static final class State {
        byte[] bytes;
        /** Owner password of the encryption this server applied, or null. */
        String ownerPassword;
        /** User (open) password of that encryption; "" when anyone may open it. */
        String userPassword;
        /** AccessPermission bits of that encryption. */
        int permissions;
        /** Set when the PDF came encrypted and the server does not know how to open it. */
        boolean locked;

        State copy() {
            State s = new State();
            s.bytes = bytes;
            s.ownerPassword = ownerPassword;
            s.userPassword = userPassword;
            s.permissions = permissions;
            s.locked = locked;
            return s;
        }
    }

    /** An earlier state, kept before an action changed the PDF. */
    static final class Version {
        final int number;
        final State state;
        final int pages;
        final String created;
        final String action;

        Version(int number, State state, int pages, String action) {
            this.number = number;
            this.state = state;
            this.pages = pages;
            this.action = action;
            this.created = Instant.now().toString();
        }
    }

    /** A user's PDF. */
    static final class Doc {
        final int id;
        String title;
        State state = new State();
        int pages;
        final String created = Instant.now().toString();
        final List<Version> versions = new ArrayList<>();

        Doc(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /** Keeps the current state as a version before it changes. */
        void saveVersion(String action) {
            versions.add(new Version(versions.size() + 1, state.copy(), pages, action));
        }
    }

    /** A sign or review link: which PDF, for whom, and which kind. */
    static final class Link {
        final String ownerEmail;
        final int docId;
        final String email;
        final String kind;
        final String url;
        final String created = Instant.now().toString();

        Link(String ownerEmail, int docId, String email, String kind, String url) {
            this.ownerEmail = ownerEmail;
            this.docId = docId;
            this.email = email;
            this.kind = kind;
            this.url = url;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Sign and review links by their random token, in the order handed out. */
    final Map<String, Link> links = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Reads users from a properties file: {@code email=password|Name|Plan label}. A missing name
     * falls back to the e-mail, a missing plan label to "".
     */
    PdfStore(Path usersFile) throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(usersFile, StandardCharsets.UTF_8)) {
            p.load(r);
        }
        for (String email : p.stringPropertyNames()) {
            String[] f = p.getProperty(email).split("\\|", -1);
            String name = f.length > 1 && !f[1].isBlank() ? f[1].trim() : email;
            String plan = f.length > 2 ? f[2].trim() : "";
            users.put(email.trim().toLowerCase(), new User(email.trim(), f[0], name, plan));
        }
    }

    /** The user whose password matches, or null. */
    User checkLogin(String email, String password) {
        if (email == null || password == null) return null;
        User u = users.get(email.trim().toLowerCase());
        if (u == null || !u.password.equals(password)) return null;
        return u;
    }

    String newToken(User u) {
        String t = randomString(24);
        tokens.put(t, u);
        return t;
    }

    User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User userByEmail(String email) {
        return users.get(email.toLowerCase());
    }

    String randomString(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Adds a PDF to a user's store; the caller fills its state. */
    Doc newDoc(User u, String title) {
        Doc d = new Doc(nextId.getAndIncrement(), title);
        synchronized (u) {
            u.docs.put(d.id, d);
        }
        return d;
    }
}
