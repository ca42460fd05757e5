package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend, which cannot be reached here: a TCP server that speaks the
 * app's "OCEC" frames (Apache MINA client in connection/ConnectManager) and answers every command
 * from in-memory state, plus the plain HTTP side for pictures, the update file and the service
 * terms page. It listens on 127.0.0.1 only.
 * <p>
 * State is seeded from stubs/standin/backend-data.json (or the file named by the system property
 * {@code standin.data}). Seed accounts:
 * <ul>
 * <li>installer "installer", password "123456" (MD5 e10adc3949ba59abbe56e057f20f883e);</li>
 * <li>visitor "demo_visitor", password "VISITOR_PASSWORD" (the text LoginClickListener2 fills in);</li>
 * <li>installer "newcomer", password "123456", who has no group yet.</li>
 * </ul>
 * HTTP: GET /publicresource/image/things_picture/&lt;f&gt; and human_picture/&lt;f&gt; serve pictures,
 * POST .../upload.php stores the multipart part "file", GET /intelligent/spcpage/service.html serves
 * the terms page, and any other GET serves a file from stubs/standin/www/ when present.
 * <p>
 * Start: {@code java -cp <classes>:gson.jar standin.BackendServer [tcpPort [httpPort]]}
 * (defaults 36997 and 8080), or {@link #start(int, int)} from a test.
 */
public class BackendServer {

    private static final String PICTURES = "/publicresource/image/";
    private static final String SERVICE_PAGE = "/intelligent/spcpage/service.html";

    private final Backend backend;
    private final ServerSocket tcp;
    private final HttpServer http;
    private final Path www;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Thread acceptor;
    private volatile boolean running = true;

    private BackendServer(int tcpPort, int httpPort, JsonObject seed, Path www) throws IOException {
        this.backend = new Backend(seed);
        this.www = www;
        InetAddress local = InetAddress.getLoopbackAddress();
        this.tcp = new ServerSocket(tcpPort, 50, local);
        this.http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        this.http.createContext("/", this::serveHttp);
        this.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        this.http.start();
        this.acceptor = new Thread(this::acceptLoop, "standin-tcp");
        this.acceptor.setDaemon(true);
        this.acceptor.start();
    }

    /** Starts on the given ports (0 picks a free one) with the seed data file. */
    public static BackendServer start(int tcpPort, int httpPort) {
        try {
            return new BackendServer(tcpPort, httpPort, loadSeed(), locate("stubs/standin/www"));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend cannot listen: " + e, e);
        }
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /**
     * Sends a server frame (1009 user picture changed, 1027 station picture changed, 1037 record /
     * configuration / warning) to every connected client. The body is written as given; see
     * {@link #pushBody}.
     */
    public void push(int cmd, byte[] body) {
        byte[] frame = Wire.frame(cmd, 0, 0, body);
        for (Socket s : clients) write(s, frame);
    }

    /** The body PushMessageHelper reads: I message type, S id (user or station), S note id, then for 1037 I type, S station, S kind. */
    public static byte[] pushBody(int msgType, String id, String noteId, Integer megType, String stationId, String kind) {
        Wire.Out o = new Wire.Out().i(msgType).s(id).s(noteId);
        if (megType != null) o.i(megType).s(stationId).s(kind);
        return o.bytes();
    }

    /** Replies to the 1028 and 7003 families under cmd + sub + 5000 (for a client that does not add the 5000 itself). */
    public BackendServer offsetReplies(boolean on) {
        backend.offsetReplies = on;
        return this;
    }

    /** Files a record that a gateway reports (see {@link Backend#addNote}). */
    public void addNote(JsonObject note) {
        backend.addNote(note);
    }

    /** Sets a number of a module record (see {@link Backend#setModule}). */
    public void setModule(String devId, int addr, String key, int value) {
        backend.setModule(devId, addr, key, value);
    }

    /** Sets a text field of a cabinet record (see {@link Backend#setCabinet}). */
    public void setCabinet(String name, String key, String value) {
        backend.setCabinet(name, key, value);
    }

    /** The SMS code last sent to the phone (1010), as its owner reads it; null when none was sent. */
    public String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    /** The backend's state now (users, projects, stations, ...). */
    public JsonObject state() {
        return backend.snapshot();
    }

    /**
     * Offers an app update: the 2133 reply names version (0xMNPP for M.N.P), directory and path,
     * and the HTTP side serves the file at /directory/path.
     */
    public void offerUpdate(int version, String directory, String path, byte[] file) {
        files.put("/" + directory + "/" + path, file);
        backend.setVersion(version, directory, path, "update " + path);
    }

    /** Stores a picture as an upload would (another device changing a picture). */
    public void putPicture(String folder, String name, byte[] data) {
        pictures.put(folder + "/" + name, data);
    }

    /** A picture stored by an upload (or null). */
    public byte[] picture(String folder, String name) {
        return pictures.get(folder + "/" + name);
    }

    public void stop() {
        running = false;
        try {
            tcp.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        clients.clear();
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int tcpPort = args.length > 0 ? Integer.parseInt(args[0]) : 36997;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        BackendServer server = start(tcpPort, httpPort);
        for (String a : args) if (a.equals("--offset-replies")) server.offsetReplies(true);
        System.out.println("stand-in backend: tcp 127.0.0.1:" + server.tcpPort() + ", http 127.0.0.1:" + server.httpPort());
        server.acceptor.join();
    }

    // ---------------------------------------------------------------------------------------------
    // TCP
    // ---------------------------------------------------------------------------------------------

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = tcp.accept();
                s.setTcpNoDelay(true);
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "standin-client-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void serve(Socket s) {
        Backend.Session session = new Backend.Session();
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            Wire.Frame f;
            while ((f = Wire.read(in)) != null) {
                if (Boolean.getBoolean("standin.verbose")) {
                    System.out.println("standin <- " + f.command + " from '" + f.name + "' " + (f.contentType == 1 ? f.text() : f.body.length + " bytes"));
                }
                Backend.Reply reply = backend.handle(f, session);
                if (reply != null) write(socket, reply.frame());
            }
        } catch (IOException e) {
            // connection dropped by the client
        } finally {
            clients.remove(s);
        }
    }

    /** Whole frames only, one write each; pushes and replies on one socket do not interleave. */
    private static void write(Socket s, byte[] frame) {
        try {
            OutputStream out = s.getOutputStream();
            synchronized (s) {
                out.write(frame);
                out.flush();
            }
        } catch (IOException e) {
            // the client went away; its reader thread cleans up
        }
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------------

    private void serveHttp(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String method = x.getRequestMethod();
            if (path.startsWith(PICTURES)) {
                String rest = path.substring(PICTURES.length());
                int slash = rest.indexOf('/');
                String folder = slash < 0 ? rest : rest.substring(0, slash);
                String name = slash < 0 ? "" : rest.substring(slash + 1);
                if (method.equals("POST") && name.endsWith("upload.php")) {
                    upload(x, folder);
                    return;
                }
                byte[] stored = pictures.get(folder + "/" + name);
                if (stored != null) {
                    send(x, 200, contentType(name), stored);
                    return;
                }
            }
            if (method.equals("GET") || method.equals("HEAD")) {
                byte[] offered = files.get(path);
                if (offered != null) {
                    send(x, 200, "application/vnd.android.package-archive", offered);
                    return;
                }
                Path file = www == null || path.contains("..") ? null : www.resolve(path.substring(1));
                if (file != null && Files.isRegularFile(file)) {
                    send(x, 200, contentType(path), Files.readAllBytes(file));
                    return;
                }
                if (path.equals(SERVICE_PAGE)) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>Service terms</title></head>"
                            + "<body><h1>Service terms</h1><p>Terms of service of the installer app.</p></body></html>";
                    send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(x, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    /** Stores the multipart part named "file" under its file name. */
    private void upload(HttpExchange x, String folder) throws IOException {
        String type = x.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(x.getRequestBody());
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            send(x, 400, "text/plain", "no multipart boundary".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attr(head, "name");
            if ("file".equals(name)) {
                String fileName = attr(head, "filename");
                if (fileName == null || fileName.isEmpty()) fileName = x.getRequestHeaders().getFirst("name");
                if (fileName == null || fileName.isEmpty()) fileName = "upload-" + System.currentTimeMillis();
                fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
                int end = next - 2;
                byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                pictures.put(folder + "/" + fileName, data);
                send(x, 200, "text/plain", ("ok " + fileName).getBytes(StandardCharsets.UTF_8));
                return;
            }
            pos = next;
        }
        send(x, 400, "text/plain", "no part named file".getBytes(StandardCharsets.UTF_8));
    }

    private static String attr(String head, String key) {
        String k = " " + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) {
            k = ";" + key + "=\"";
            i = head.indexOf(k);
        }
        if (i < 0) return null;
        int end = head.indexOf('"', i + k.length());
        return end < 0 ? null : head.substring(i + k.length(), end);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = x.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------------------------------------
    // Seed data
    // ---------------------------------------------------------------------------------------------

    /** Reads the seed: -Dstandin.data, else stubs/standin/backend-data.json from the working directory up, else the class path. */
    static JsonObject loadSeed() throws IOException {
        String prop = System.getProperty("standin.data");
        Path file = prop != null ? Paths.get(prop) : locate("stubs/standin/backend-data.json");
        if (file != null && Files.isRegularFile(file)) {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        throw new IOException("backend-data.json not found (set -Dstandin.data=<file>)");
    }

    /** The path under the working directory or one of its parents, or null. */
    private static Path locate(String relative) {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve(relative);
            if (Files.exists(p)) return p;
            Path sub = dir.resolve("main").resolve(relative);
            if (Files.exists(sub)) return sub;
        }
        return null;
    }
}
