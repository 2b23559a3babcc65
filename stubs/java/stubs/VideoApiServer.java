// Stand-in for the video API (api.dailymotion.com) and the download-links service
// (www.saveitoffline.com), which can't be reached here: one HTTPS server on 127.0.0.1:443 that
// computes its answers from a catalogue file (stubs/catalogue.json unless a path is given). The
// JVM's hosts file and trust store (pom.xml) point both host names at it.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VideoApiServer implements HttpHandler {

    private final JsonArray videos;

    private VideoApiServer(JsonArray videos) {
        this.videos = videos;
    }

    /** Serves the catalogue at path on 127.0.0.1:443 with the key in target/stub.p12. */
    public static HttpsServer start(String catalogue) throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        try (FileReader reader = new FileReader(catalogue)) {
            server.createContext("/", new VideoApiServer(new JsonParser().parse(reader).getAsJsonArray()));
        }
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/catalogue.json");
        System.out.println("Serving the video API and links stand-in on https://127.0.0.1:443");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonElement body = null;
        if (path.length == 2 && path[1].equals("videos")) {
            body = feed(query, query.get("search"), null);
        } else if (path.length >= 3 && path[1].equals("video")) {
            JsonObject video = find(path[2]);
            if (video != null && path.length == 3) body = fields(video, query.get("fields"));
            if (video != null && path.length == 4 && path[3].equals("related")) body = feed(query, video.get("title").getAsString(), video);
        } else if (path.length == 2 && path[1].equals("process") && query.containsKey("url")) {
            JsonObject video = find(query.get("url").substring(query.get("url").lastIndexOf('/') + 1));
            body = video == null ? null : fields(video, "title,urls");
        }
        byte[] out = (body == null ? "{\"error\":\"not found\"}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The videos whose titles hold every word of search (all without one), up to limit, each with
     * the asked fields. With related set, the others that share any word of its title instead.
     */
    private JsonObject feed(Map<String, String> query, String search, JsonObject related) {
        String[] words = search == null ? new String[0] : search.toLowerCase(Locale.ROOT).split("\\s+");
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
        JsonArray list = new JsonArray();
        for (JsonElement element : videos) {
            JsonObject video = element.getAsJsonObject();
            String title = video.get("title").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true, any = false;
            for (String word : words) {
                all &= title.contains(word);
                any |= title.contains(word);
            }
            if (list.size() < limit && (related == null ? all : any && video != related)) {
                list.add(fields(video, query.get("fields")));
            }
        }
        // The answer carries only list, whereas the real Dailymotion API list answer also carries
        // paging fields such as page, limit and has_more.
        JsonObject feed = new JsonObject();
        feed.add("list", list);
        return feed;
    }

    private JsonObject find(String id) {
        for (JsonElement video : videos) {
            if (video.getAsJsonObject().get("id").getAsString().equals(id)) return video.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject fields(JsonObject video, String fields) {
        JsonObject out = new JsonObject();
        // Without fields, only id and title come back, while the real API's default also includes
        // channel and owner.
        for (String field : (fields == null ? "id,title" : fields).split(",")) {
            if (video.has(field)) out.add(field, video.get(field));
        }
        return out;
    }
}
