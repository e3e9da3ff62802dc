// Stand-in for the radio station's web service, used by the tests and the start command.
// It serves, on 127.0.0.1 only, the paths the app calls, in the JSON shapes the app parses,
// from the data file station-data.json beside this class (read from the class path).
package station;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in HTTP server for the station's web service.
 *
 * <p>Typical use in a test:
 * <pre>
 *   StationServer server = new StationServer();
 *   server.start();
 *   appDelegate.setServerUrl(server.serverUrl());
 *   appDelegate.setServerUrlImage(server.imageUrl());
 *   appDelegate.setDefautUrl2(server.appUrl());
 *   appDelegate.setDefaultDestaqueImageUrl(server.destaqueImageUrl());
 *   ...
 *   server.stop();
 * </pre>
 *
 * <p>What it received is kept for the tests: {@link #received(String)} for "comentario",
 * "mensagem", "log", "token" and "imagem", {@link #requests()} and
 * {@link #views(int)}.
 */
public final class StationServer {

    /** Items per page for the "from=N" lists. */
    public static final int PAGE_SIZE = 20;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Pattern DESTAQUE_IMAGE = Pattern.compile("/destaque/(\\d+)_480h\\.jpg");
    private static final int MAX_SIDE = 4000;

    private final List<JSONObject> noticias = new ArrayList<>();
    private final Map<String, List<String>> fotos = new LinkedHashMap<>();
    private final List<JSONObject> edicoes = new ArrayList<>();
    private final List<JSONObject> galerias = new ArrayList<>();
    private final List<JSONObject> destaques = new ArrayList<>();
    private final Set<String> images = new HashSet<>();
    private final String streamPath;

    private final Map<Integer, AtomicInteger> viewCounts = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Reply> overrides = new ConcurrentHashMap<>();

    private HttpServer server;
    private ExecutorService pool;
    private volatile String baseUrl;

    /** Loads station-data.json from the class path (beside this class). */
    public StationServer() {
        JSONObject data;
        try (InputStream in = StationServer.class.getResourceAsStream("station-data.json")) {
            if (in == null) {
                throw new IllegalStateException("station/station-data.json is not on the class path");
            }
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException("station-data.json is not valid JSON", e);
        }
        try {
            JSONArray n = data.getJSONArray("noticias");
            for (int i = 0; i < n.length(); i++) {
                JSONObject item = n.getJSONObject(i);
                noticias.add(item);
                viewCounts.put(item.getInt("id"), new AtomicInteger(item.getInt("views")));
                images.add(item.getString("imagem"));
            }
            JSONObject f = data.getJSONObject("fotos");
            for (java.util.Iterator<String> it = f.keys(); it.hasNext(); ) {
                String categoria = it.next();
                JSONArray names = f.getJSONArray(categoria);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < names.length(); i++) {
                    list.add(names.getString(i));
                }
                fotos.put(categoria, list);
                images.addAll(list);
            }
            addAll(data.getJSONArray("edicoes"), edicoes);
            addAll(data.getJSONArray("galerias"), galerias);
            addAll(data.getJSONArray("destaque"), destaques);
            for (JSONObject o : edicoes) images.add(o.getString("imagem"));
            for (JSONObject o : galerias) images.add(o.getString("imagem"));
            streamPath = data.getString("stream_path");
        } catch (JSONException e) {
            throw new IllegalStateException("station-data.json lacks a key", e);
        }
        images.remove("");
    }

    private static void addAll(JSONArray from, List<JSONObject> to) throws JSONException {
        for (int i = 0; i < from.length(); i++) {
            to.add(from.getJSONObject(i));
        }
    }

    // ---------------------------------------------------------------- life cycle

    /** Binds 127.0.0.1 on a free port, starts serving and returns the base URL. */
    public synchronized String start() {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "station-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    /** Stops serving at once. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            pool = null;
        }
    }

    // ---------------------------------------------------------------- the four roots

    /** {@code http://127.0.0.1:PORT}, once started. */
    public String baseUrl() {
        if (baseUrl == null) throw new IllegalStateException("not started");
        return baseUrl;
    }

    /** For AppDelegate.setServerUrl. */
    public String serverUrl() {
        return baseUrl() + "/ws";
    }

    /** For AppDelegate.setServerUrlImage. */
    public String imageUrl() {
        return baseUrl() + "/util/cropImage.php?img=";
    }

    /** For AppDelegate.setDefautUrl2. */
    public String appUrl() {
        return baseUrl() + "/app";
    }

    /** For AppDelegate.setDefaultDestaqueImageUrl. */
    public String destaqueImageUrl() {
        return baseUrl() + "/destaque";
    }

    /** The stream_android URL getAtivo answers. */
    public String streamUrl() {
        return baseUrl() + streamPath;
    }

    // ---------------------------------------------------------------- for the tests

    /**
     * What was kept, oldest first: decoded query parameters of each accepted request of a kind:
     * "comentario" (setComentario), "mensagem" (setComentarioMural), "log" (setLog),
     * "token" (addToken), "imagem" (cropImage). A snapshot; never null.
     */
    public List<Map<String, String>> received(String what) {
        List<Map<String, String>> list = received.get(what);
        if (list == null) return List.of();
        synchronized (list) {
            return List.copyOf(list);
        }
    }

    /** Every request seen, as path plus "?" and the query as sent (e.g. "/ws/getNoticias3.php?from=0"). */
    public List<String> requests() {
        synchronized (requests) {
            return List.copyOf(requests);
        }
    }

    /** Current view count of a news item (its starting "views" plus the views recorded); -1 if unknown. */
    public int views(int noticiaId) {
        AtomicInteger count = viewCounts.get(noticiaId);
        return count == null ? -1 : count.get();
    }

    /**
     * From now on, answer requests to {@code path} (e.g. "/ws/getNoticias3.php", any query) with
     * this status and body (sent as JSON text) instead; a null body removes the override.
     */
    public void override(String path, int status, String body) {
        if (body == null) {
            overrides.remove(path);
        } else {
            overrides.put(path, new Reply(status, "application/json; charset=utf-8",
                    body.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** Removes every override. */
    public void clearOverrides() {
        overrides.clear();
    }

    /** The RGB colour (0xRRGGBB) that images named {@code name} are painted with. */
    public static int colorOf(String name) {
        int h = name.hashCode();
        h ^= h >>> 16;
        h *= 0x45d9f3b;
        h ^= h >>> 16;
        return h & 0xFFFFFF;
    }

    /** The news date that "days_ago" gives today: today minus days, as dd/MM/yyyy. */
    public static String dateDaysAgo(int days) {
        return LocalDate.now().minusDays(days).format(DATE);
    }

    // ---------------------------------------------------------------- serving

    private record Reply(int status, String type, byte[] body) { }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            requests.add(rawQuery == null ? path : path + "?" + latin1BytesAsUtf8(rawQuery));
            Reply reply;
            try {
                Reply override = overrides.get(path);
                reply = override != null ? override
                        : route(path, parseQuery(rawQuery));
            } catch (BadRequest e) {
                reply = text(400, "bad request: " + e.getMessage());
            } catch (RuntimeException | JSONException e) {
                reply = text(500, "error: " + e);
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            if (reply.body().length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body());
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(String path, Map<String, String> q) throws JSONException {
        switch (path) {
            case "/ws/getNoticias3.php":
                return json("Noticias", newsArray(page(noticias, q)));
            case "/ws/getNoticiasDestaque.php": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject n : noticias) {
                    if (n.optBoolean("destaque")) list.add(n);
                }
                return json("NoticiasDestaque", newsArray(list));
            }
            case "/ws/getNoticia.php": {
                JSONObject n = findNoticia(intParam(q, "noticia_id"));
                return json("Noticia", newsArray(n == null ? List.of() : List.of(n)));
            }
            case "/ws/getNoticiasVisualizacoes.php": {
                AtomicInteger count = viewCounts.get(intParam(q, "noticia"));
                JSONArray a = new JSONArray();
                if (count != null) {
                    a.put(new JSONObject().put("views", count.getAndIncrement()));
                }
                return json("Visualizacoes", a);
            }
            case "/ws/getFotosNoticias.php": {
                JSONArray a = new JSONArray();
                for (String name : fotos.getOrDefault(String.valueOf(intParam(q, "categoria")), List.of())) {
                    a.put(new JSONObject().put("imagem", name));
                }
                return json("FotosNoticias", a);
            }
            case "/ws/getEdicoes.php":
                return json("Edicoes", copies(page(edicoes, q), "id", "data", "titulo", "imagem"));
            case "/ws/getGaleria.php":
                return json("Galeria", copies(page(galerias, q),
                        "id", "categoria", "descricao", "imagem", "noticia_id"));
            case "/ws/setComentario.php":
                require(q, "noticia", "de", "descricao");
                if (findNoticia(intParam(q, "noticia")) == null) {
                    throw new BadRequest("unknown noticia " + q.get("noticia"));
                }
                keep("comentario", q);
                return success();
            case "/ws/setComentarioMural.php":
                require(q, "de", "para", "descricao");
                keep("mensagem", q);
                return success();
            case "/app/api/getAtivo.php": {
                JSONObject data = new JSONObject()
                        .put("active", true)
                        .put("stream_android", streamUrl());
                return new Reply(200, "application/json; charset=utf-8",
                        new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8));
            }
            case "/app/api/getDestaque.php":
                return json("Destaque", copies(destaques, "destaque_id", "titulo", "descricao", "email",
                        "telefone", "website", "endereco", "texto_compartilhar"));
            case "/app/api/setLog.php":
                keep("log", q);
                return success();
            case "/app/push/addToken.php":
                require(q, "token");
                keep("token", q);
                return success();
            case "/util/cropImage.php":
                return cropImage(q);
            default:
                Matcher m = DESTAQUE_IMAGE.matcher(path);
                if (m.matches() && findDestaque(m.group(1)) != null) {
                    return image(720, 480, colorOf(m.group(1) + "_480h.jpg"), "jpg", "image/jpeg");
                }
                return text(404, "not found: " + path);
        }
    }

    private Reply cropImage(Map<String, String> q) {
        String img = q.get("img");
        if (img == null || img.isEmpty()) throw new BadRequest("img missing");
        int w = intParam(q, "w");
        int h = intParam(q, "h");
        if (w < 1 || h < 1 || w > MAX_SIDE || h > MAX_SIDE) {
            throw new BadRequest("w and h must be 1.." + MAX_SIDE);
        }
        if (!images.contains(img)) {
            return text(404, "no such image: " + img);
        }
        keep("imagem", q);
        return image(w, h, colorOf(img), "png", "image/png");
    }

    private static Reply image(int w, int h, int rgb, String format, String type) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, type, out.toByteArray());
    }

    // ---------------------------------------------------------------- data helpers

    private JSONObject findNoticia(int id) {
        for (JSONObject n : noticias) {
            if (n.optInt("id") == id) return n;
        }
        return null;
    }

    private JSONObject findDestaque(String id) {
        for (JSONObject d : destaques) {
            if (String.valueOf(d.optInt("destaque_id")).equals(id)) return d;
        }
        return null;
    }

    /** The news objects as the app reads them, with "data" computed from "days_ago". */
    private JSONArray newsArray(List<JSONObject> list) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject n : list) {
            JSONObject o = new JSONObject();
            o.put("id", n.getInt("id"));
            o.put("data", dateDaysAgo(n.getInt("days_ago")));
            o.put("hora", n.getString("hora"));
            for (String key : new String[] {"titulo", "descricao", "autor", "fonte", "grupo", "imagem"}) {
                o.put(key, n.getString(key));
            }
            o.put("capa", n.getInt("capa"));
            o.put("views", views(n.getInt("id")));
            for (String key : new String[] {"leiamais", "audio", "categoria", "video_url"}) {
                o.put(key, n.getString(key));
            }
            a.put(o);
        }
        return a;
    }

    private static JSONArray copies(List<JSONObject> list, String... keys) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject item : list) {
            JSONObject o = new JSONObject();
            for (String key : keys) {
                o.put(key, item.get(key));
            }
            a.put(o);
        }
        return a;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> q) {
        int from = q.containsKey("from") ? intParam(q, "from") : 0;
        if (from < 0) throw new BadRequest("from must not be negative");
        if (from >= list.size()) return List.of();
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private void keep(String what, Map<String, String> q) {
        received.computeIfAbsent(what, k -> Collections.synchronizedList(new ArrayList<>()))
                .add(Collections.unmodifiableMap(q));
    }

    private static void require(Map<String, String> q, String... names) {
        for (String name : names) {
            String v = q.get(name);
            if (v == null || v.trim().isEmpty()) throw new BadRequest(name + " missing");
        }
    }

    private static int intParam(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) throw new BadRequest(name + " missing");
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + v);
        }
    }

    private static Reply json(String key, JSONArray array) throws JSONException {
        return new Reply(200, "application/json; charset=utf-8",
                new JSONObject().put(key, array).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply success() throws JSONException {
        return new Reply(200, "application/json; charset=utf-8",
                new JSONObject().put("success", true).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- query decoding

    /**
     * Decodes the raw query like URLDecoder with UTF-8 ('+' is a space, %XX a byte), but also
     * takes raw non-ASCII bytes (the app sends 'ç', 'ã' unencoded; the JDK server hands each
     * byte over as one char) and leaves a '%' that starts no escape as it is.
     */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return q;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            q.put(name, value);
        }
        return q;
    }

    private static String decode(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                bytes.write(' ');
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                bytes.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c < 0x100) {
                bytes.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                bytes.write(b, 0, b.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private static String latin1BytesAsUtf8(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 0xFF) return s;
        }
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
