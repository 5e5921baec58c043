package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own server, which can't be had here: one small program that keeps
 * everything in memory and computes each reply from what was sent to it before.
 * - socket service (default 5411): AUTH line, PING answered with PONG, a 02 push while data waits
 *   for the member, ACK;
 * - HTTP (default 80 and 8080): POST /cgi/app/msgRequestJSON.ashx with {"protocols":[...]} (each
 *   reply carries pID+1 and a status), msgListenerJSON.ashx long-poll, picture and file uploads,
 *   getSharedBinary / profilepicGet / profile_image downloads, procheck.ashx and static map images.
 * The HTTPS hosts (service.messenger.example, www.auth.example) are not served: there are no
 * certificates for them; the web sign-in page's part is played on HTTP by webViewSignIn.aspx, whose
 * redirect carries a token for one sign-in (1221 with cmnToken). The app reaches this server
 * through the .example names in stubs/hosts, given to the JVM as -Djdk.net.hosts.file=stubs/hosts.
 * Start: java -cp target/classes server.StandInServer [socketPort [httpPort ...]]
 */
public final class StandInServer {
    final Map<Integer, Map<String, Object>> members = new HashMap<>();
    final Map<String, Integer> emails = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>(), imeis = new HashMap<>(), webTokens = new HashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<Integer, byte[]> binaries = new HashMap<>();
    private final Map<String, Integer> latestAttachment = new HashMap<>();
    private final Map<Integer, List<Object>> pending = new HashMap<>();
    private final Map<Integer, List<OutputStream>> online = new HashMap<>();
    /** Mails the server would send (it has no mail service): "to\ntext". */
    public final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private final List<HttpServer> https = new ArrayList<>();
    private ServerSocket socketService;
    private int nextId = 1000;
    final Contacts contacts = new Contacts(this);
    final Feeds feeds = new Feeds(this);
    final Chats chats = new Chats(this);
    final Groups groups = new Groups(this);
    final Profiles profiles = new Profiles(this);
    final CheckIns checkIns = new CheckIns(this);
    /** The operations of the app's other parts, each in its own class beside this one. */
    private final List<Part> parts = List.of(contacts, feeds, chats, groups, profiles, checkIns);

    /** A part of the server: its reply to a protocol object, or null when the pID isn't its own. Called under the server's lock. */
    interface Part {
        Map<String, Object> reply(int pID, Map<?, ?> p, Integer me, Map<String, Object> r);
    }

    public static void main(String[] args) throws IOException {
        int socketPort = args.length > 0 ? Integer.parseInt(args[0]) : 5411;
        int[] httpPorts = args.length > 1 ? Arrays.stream(args, 1, args.length).mapToInt(Integer::parseInt).toArray() : new int[] {80, 8080};
        new StandInServer().start(System.getProperty("standin.host", "127.0.0.1"), socketPort, httpPorts);
        System.out.println("stand-in server: socket " + socketPort + ", http " + Arrays.toString(httpPorts));
    }

    public void start(String host, int socketPort, int... httpPorts) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        for (int port : httpPorts) {
            HttpServer http = HttpServer.create(new InetSocketAddress(address, port), 50);
            http.createContext("/", this::serve);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            https.add(http);
        }
        socketService = new ServerSocket(socketPort, 50, address);
        Thread acceptor = new Thread(() -> {
            while (!socketService.isClosed()) {
                try {
                    Socket s = socketService.accept();
                    new Thread(() -> connection(s)).start();
                } catch (IOException e) { /* closed by stop() */ }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        for (HttpServer http : https) http.stop(0);
        https.clear();
        if (socketService != null) socketService.close();
        synchronized (this) {
            for (List<OutputStream> outs : online.values()) for (OutputStream o : outs) try { o.close(); } catch (IOException e) { }
            online.clear();
            notifyAll();
        }
    }

    // ---- socket service: frames are a type byte, a payload and 0x0A

    private void connection(Socket socket) {
        Integer member = null;
        OutputStream out = null;
        try (socket) {
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                if (b != 0x0A) { frame.write(b); continue; }
                byte[] f = frame.toByteArray();
                frame.reset();
                if (f.length == 0) continue;
                if (f[0] == 0 && member == null) {
                    // AUTH: 8 base-90 clock characters, then the session
                    String session = f.length > 9 ? new String(f, 9, f.length - 9, StandardCharsets.US_ASCII) : "";
                    synchronized (this) { member = sessions.get(session); }
                    send(out, 1, member == null ? "1" : "0");
                    if (member == null) return;
                    synchronized (this) {
                        online.computeIfAbsent(member, k -> new ArrayList<>()).add(out);
                        if (!pending.getOrDefault(member, List.of()).isEmpty()) send(out, 2, "");
                    }
                } else if (f[0] == 4) send(out, 5, "");
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            synchronized (this) { if (member != null) online.getOrDefault(member, new ArrayList<>()).remove(out); }
        }
    }

    private static void send(OutputStream out, int type, String payload) throws IOException {
        byte[] p = payload.getBytes(StandardCharsets.UTF_8), f = new byte[p.length + 2];
        f[0] = (byte) type;
        System.arraycopy(p, 0, f, 1, p.length);
        f[f.length - 1] = 0x0A;
        synchronized (out) { out.write(f); out.flush(); }
    }

    /** Leaves a protocol object for the member, to be fetched by its long-poll; a 02 tells its sockets. */
    synchronized void queue(int memID, Map<String, Object> protocol) {
        pending.computeIfAbsent(memID, k -> new ArrayList<>()).add(protocol);
        notifyAll();
        for (OutputStream out : online.getOrDefault(memID, List.of())) try { send(out, 2, ""); } catch (IOException e) { }
    }

    private synchronized List<Object> take(Integer memID, long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        while (memID != null && pending.getOrDefault(memID, List.of()).isEmpty() && System.currentTimeMillis() < end && socketService != null && !socketService.isClosed())
            wait(Math.max(1, end - System.currentTimeMillis()));
        List<Object> waiting = memID == null ? null : pending.remove(memID);
        if (waiting != null) chats.delivered(memID, waiting);
        return waiting == null ? new ArrayList<>() : waiting;
    }

    // ---- HTTP

    /**
     * A reply takes this long, as over a network at the least: the app keeps a request's id only once sending it
     * returned, and acts on no reply with another id.
     */
    private static final long LATENCY = 20;

    private void serve(HttpExchange x) throws IOException {
        try (x) {
            String path = x.getRequestURI().getPath(), session = x.getRequestHeaders().getFirst("Spriiing-SessID");
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes(), out;
            if ("gzip".equals(x.getRequestHeaders().getFirst("Content-Encoding"))) body = new GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
            String type = "application/json";
            if (path.endsWith("/msgRequestJSON.ashx")) {
                List<Object> replies = new ArrayList<>();
                Object request = Json.parse(new String(body, StandardCharsets.UTF_8));
                Object protocols = request instanceof Map ? ((Map<?, ?>) request).get("protocols") : null;
                for (Object p : protocols instanceof List ? (List<?>) protocols : List.of(request))
                    if (p instanceof Map) replies.add(reply((Map<?, ?>) p, session));
                out = envelope(replies);
                Thread.sleep(LATENCY);
            } else if (path.endsWith("/msgListenerJSON.ashx")) {
                Integer member;
                synchronized (this) { member = sessions.get(session); }
                out = envelope(take(member, 25000));
            } else if (path.endsWith("/profilepicUpdate.ashx") || path.endsWith("/shareBinary.ashx")) {
                Integer attachment = store(path, q, session, body);
                Thread.sleep(LATENCY);
                if (attachment == null) { x.sendResponseHeaders(403, -1); return; }
                Map<String, Object> done = map("status", 0, "attachmentID", attachment, "contentID", q.get("contentID"));
                if (q.containsKey("feedID")) put(done, "pID", 4112, "feedID", num(q.get("feedID")), "serverTimestamp", System.currentTimeMillis());
                else if (q.containsKey("desID")) put(done, "pID", 5001, "msgID", q.get("msgID"), "srcID", num(q.get("srcID")), "desID", num(q.get("desID"))); // as for a message (5000)
                out = envelope(List.of(done));
            } else if (path.endsWith("/profilepicGet.ashx") || path.endsWith("/profile_image.ashx") || path.endsWith("/getSharedBinary.ashx")) {
                out = fetch(path, q);
                if (out == null) { x.sendResponseHeaders(404, -1); return; }
                type = out.length > 3 && out[1] == 'P' ? "image/png" : "image/jpeg";
            } else if (path.endsWith("/procheck.ashx")) {
                boolean valid;
                synchronized (this) { valid = sessions.containsKey(q.get("clientid")); }
                if (!valid) { x.sendResponseHeaders(403, -1); return; }
                out = "OK".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (path.endsWith("/webViewSignIn.aspx")) {
                // the web sign-in page: a member's email and password, posted as a form, give a redirect with a token
                String token = webToken(query(new String(body, StandardCharsets.UTF_8)));
                if (token == null) { x.sendResponseHeaders(403, -1); return; }
                x.getResponseHeaders().set("Location", "https://www.auth.example" + path + "?action=1&token=" + token);
                x.sendResponseHeaders(302, -1);
                return;
            } else if (path.toLowerCase().contains("staticmap")) {
                out = mapImage(q);
                type = "image/png";
            } else { x.sendResponseHeaders(404, -1); return; }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            try { x.sendResponseHeaders(500, -1); } catch (IOException ignored) { }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (q.containsKey("contentId")) q.putIfAbsent("contentID", q.get("contentId"));
        return q;
    }

    private static byte[] envelope(List<Object> protocols) {
        return Json.emit(map("protocols", protocols)).getBytes(StandardCharsets.UTF_8);
    }

    /** Stores an upload: a member's (or group's) picture, or an attachment of a content; null when the session is unknown. */
    private synchronized Integer store(String path, Map<String, String> q, String session, byte[] body) {
        Integer me = sessions.get(session);
        if (me == null || body.length == 0) return null;
        int attachment = num(q.get("attachmentID")) > 0 ? num(q.get("attachmentID")) : nextId++;
        binaries.put(attachment, body);
        if (path.endsWith("/profilepicUpdate.ashx")) {
            int group = num(q.get("groupID"));
            pictures.put((group > 0 ? "g" + group : "m" + me) + ("true".equals(q.get("iscover")) ? "c" : ""), body);
        } else if (num(q.get("groupID")) > 0 && !q.containsKey("contentID")) { // a picture or video shared to a group: a new group content
            Integer feed = groups.share(me, q, attachment);
            if (feed == null) return null;
            q.put("feedID", "" + feed);
            latestAttachment.put("" + feed, attachment);
        } else latestAttachment.put(q.getOrDefault("contentID", q.getOrDefault("msgID", "")), attachment);
        if (q.containsKey("desID")) { // a file sent in a chat (its content the message's): its receiver gets it as a message, its sender the server's mark
            chats.send(me, q.get("msgID"), List.of(num(q.get("desID"))), map("content1", q.get("fileName"), "content2", q.get("msgID"), "msgType", num(q.get("contentType"))));
            queue(me, map("pID", 9000, "status", 0, "msgID", q.get("msgID"), "srcID", me, "action", 1));
            q.put("srcID", "" + me);
        }
        return attachment;
    }

    /** The picture of a member who has none of their own, made once. */
    private byte[] plainPicture;

    private synchronized byte[] fetch(String path, Map<String, String> q) throws IOException {
        if (path.endsWith("/getSharedBinary.ashx")) {
            Integer attachment = num(q.get("attachmentID")) > 0 ? (Integer) num(q.get("attachmentID")) : latestAttachment.get(q.getOrDefault("contentID", ""));
            return attachment == null ? null : binaries.get(attachment);
        }
        // profile_image gives a member's picture; profilepicGet a group's, or a member's cover (else picture); a member with none has a plain one
        boolean image = path.endsWith("/profile_image.ashx");
        int member = num(q.get(image ? "MEM_ID" : "memID")), group = num(q.get("groupID"));
        if (!image && group > 0) return pictures.get("g" + group);
        byte[] own = image ? pictures.get("m" + member) : pictures.getOrDefault("m" + member + "c", pictures.get("m" + member));
        if (own != null || !members.containsKey(member)) return own;
        if (plainPicture == null) plainPicture = png(64, 64, new Color(200, 205, 215), new Color(110, 120, 145), 20);
        return plainPicture;
    }

    /** A plain PNG of the asked size=WxH (a green ground, a red dot at the centre). */
    private static byte[] mapImage(Map<String, String> q) throws IOException {
        String[] size = q.getOrDefault("size", "256x256").split("x");
        int w = Math.max(1, Math.min(2048, num(size[0]))), h = Math.max(1, Math.min(2048, num(size.length > 1 ? size[1] : size[0])));
        return png(w, h, new Color(225, 235, 215), new Color(200, 40, 40), 4);
    }

    /** A plain PNG: a ground, and a dot of the radius at its centre. */
    private static byte[] png(int w, int h, Color ground, Color dot, int radius) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(ground);
        g.fillRect(0, 0, w, h);
        g.setColor(dot);
        g.fillOval(w / 2 - radius, h / 2 - radius, 2 * radius, 2 * radius);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---- protocols

    private synchronized Map<String, Object> reply(Map<?, ?> p, String session) {
        int pID = num(p.get("pID"));
        Map<String, Object> r = map("pID", pID + 1, "status", 0);
        Integer me = sessions.get(session);
        Map<String, Object> member = me == null ? null : members.get(me);
        switch (pID) {
            case 1211: { // register
                String email = str(p.get("email")).trim().toLowerCase(), md5 = str(p.get("aes"));
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[a-z]+")) return status(r, 7, "Please enter a valid email address.");
                if (emails.containsKey(email)) return status(r, 7, "This email address is already registered.");
                if (md5.isEmpty()) return status(r, 7, "Please enter a password.");
                int id = nextId++;
                member = map("memID", id, "email", email, "memName", email.substring(0, email.indexOf('@')), "phoneNo", "", "_md5", md5,
                        "_devices", new HashSet<>(Set.of(device(p))));
                members.put(id, member);
                emails.put(email, id);
                return put(r, "memID", id, "memName", member.get("memName"), "sKey", newSession(id), "email", email, "springCode", Contacts.key(id));
            }
            case 1221: { // sign in, with email and password or with a token of the web sign-in page
                boolean web = p.containsKey("cmnToken");
                Integer id = web ? webTokens.remove(str(p.get("cmnToken"))) : emails.get(str(p.get("username")).trim().toLowerCase());
                member = id == null ? null : members.get(id);
                if (member == null || !web && !member.get("_md5").equals(str(p.get("md5"))))
                    return status(r, 6, web ? "The web sign-in has expired. Please try again." : "The email address or password is incorrect.");
                // a device seen before gets 0; a new one 101 with the member id and a sync (action 1)
                @SuppressWarnings("unchecked") boolean known = !((Set<String>) member.get("_devices")).add(device(p));
                return put(r, "status", known ? 0 : 101, "memID", id, "sKey", newSession(id), "memName", member.get("memName"),
                        "phoneNo", member.get("phoneNo"), "profilePic", pictures.containsKey("m" + id), "action", known ? 0 : 1,
                        "email", member.get("email"), "springCode", Contacts.key(id));
            }
            case 1223: { // forgotten password: a new password is mailed
                String email = str(p.get("email")).trim().toLowerCase();
                Integer id = emails.get(email);
                if (id == null) return status(r, 1, "No account uses this email address.");
                String password = token(4);
                members.get(id).put("_md5", md5hex(email + password));
                outbox.add(email + "\nYour new password is " + password);
                System.out.println("mail to " + email + ": new password " + password);
                return status(r, 0, "Your information has been sent to you at " + email);
            }
            case 1253: { // device verify: 0 when the device is already known to a member
                String imei = str(p.get("imei")) + "/" + str(p.get("imsi"));
                boolean known = imeis.containsKey(imei);
                if (me != null) imeis.put(imei, me);
                return status(r, known ? 0 : 1, null);
            }
            case 3121: { // profile (welcome wizard, name, status, phones, location)
                if (member == null) return expired(r);
                if (num(p.get("memID")) != me) return status(r, 255, "Not your profile.");
                for (String k : new String[] {"memName", "phoneNo", "personalMsg", "phoneNos", "latitude", "longitude", "locationName"})
                    if (p.containsKey(k)) member.put(k, p.get(k));
                return r;
            }
            default:
                for (Part part : parts) {
                    Map<String, Object> answer = part.reply(pID, p, me, r);
                    if (answer != null) return answer;
                }
                return status(r, 255, "Protocol " + pID + " is not supported.");
        }
    }

    /** Checks a member's email and password as the web sign-in page would; null when they don't match. */
    private synchronized String webToken(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim().toLowerCase();
        Integer id = emails.get(email);
        if (id == null || !members.get(id).get("_md5").equals(md5hex(email + form.get("password")))) return null;
        String token = token(16);
        webTokens.put(token, id);
        return token;
    }

    /** Whether the member has an authenticated socket connection. */
    public synchronized boolean online(int memID) {
        return !online.getOrDefault(memID, List.of()).isEmpty();
    }

    synchronized int newId() {
        return nextId++;
    }

    private String newSession(int memID) {
        String session = token(16);
        sessions.put(session, memID);
        return session;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String device(Map<?, ?> p) {
        return str(p.get("deviceName")) + "/" + str(p.get("mcc")) + "/" + str(p.get("mnc"));
    }

    static String md5hex(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> status(Map<String, Object> r, int status, String desc) {
        return put(r, "status", status, "desc", desc);
    }

    static Map<String, Object> put(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        return put(new LinkedHashMap<>(), kv);
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try { return o == null ? 0 : (int) Double.parseDouble(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static double dbl(Object o) {
        try { return o == null ? 0 : Double.parseDouble(o.toString()); } catch (NumberFormatException e) { return 0; }
    }

    /** The great-circle distance between two points, in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** The reply to a caller whose session the server doesn't know. */
    static Map<String, Object> expired(Map<String, Object> r) {
        return status(r, 250, "Your session has expired. Please sign in again.");
    }

    /** Just enough JSON: objects become LinkedHashMaps, arrays ArrayLists, numbers Long or Double. */
    static final class Json {
        static Object parse(String s) {
            return value(s, new int[] {0});
        }

        private static Object value(String s, int[] at) {
            while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
            char c = s.charAt(at[0]);
            if (c == '{' || c == '[') {
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                at[0]++;
                while (true) {
                    while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
                    char d = s.charAt(at[0]);
                    if (d == '}' || d == ']') { at[0]++; return c == '{' ? m : l; }
                    if (d == ',') { at[0]++; continue; }
                    if (c == '[') { l.add(value(s, at)); continue; }
                    String key = (String) value(s, at);
                    while (s.charAt(at[0]) != ':') at[0]++;
                    at[0]++;
                    m.put(key, value(s, at));
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (at[0]++; (c = s.charAt(at[0]++)) != '"'; b.append(c)) {
                    if (c != '\\') continue;
                    c = s.charAt(at[0]++);
                    if (c == 'u') { c = (char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16); at[0] += 4; }
                    else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
                return b.toString();
            }
            int start = at[0];
            while (at[0] < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(at[0])) < 0) at[0]++;
            String t = s.substring(start, at[0]);
            if (t.equals("null")) return null;
            if (t.equals("true") || t.equals("false")) return Boolean.valueOf(t);
            return t.matches("-?\\d+") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
        }

        static String emit(Object o) {
            if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
            StringJoiner j;
            if (o instanceof Map) {
                j = new StringJoiner(",", "{", "}");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                    if (!e.getKey().toString().startsWith("_")) j.add(emit(e.getKey()) + ":" + emit(e.getValue()));
                return j.toString();
            }
            if (o instanceof Collection) {
                j = new StringJoiner(",", "[", "]");
                for (Object e : (Collection<?>) o) j.add(emit(e));
                return j.toString();
            }
            StringBuilder b = new StringBuilder("\"");
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            return b.append('"').toString();
        }
    }
}
