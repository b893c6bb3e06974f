// Stands in for the app's remote server: the HTTPS transport of the stand-in API server, the files
// it serves and the small API that tests and the README command use.
package com.project.users.dhamultan.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in API server. Every call is {@code POST .../mobileApp/} with {@code {"name", "data"}};
 * every answer is HTTP 200 with {@code {"response": {"status", "message", "result"}}}. Files it names
 * are served at {@code https://<Host>/files/...}, the host being the one the request was sent to.
 */
public final class ApiServer {

    /** One message that the server "sent" by SMS or e-mail. */
    public static final class Delivery {
        public final String channel;
        public final String to;
        public final String code;
        public final String text;

        Delivery(String channel, String to, String code, String text) {
            this.channel = channel;
            this.to = to;
            this.code = code;
            this.text = text;
        }

        @Override
        public String toString() {
            return channel + " to " + to + ": " + text;
        }
    }

    static final String RESOURCES = "/com/project/users/dhamultan/apiserver/";
    private static final String STORE_PASSWORD = "changeit";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Backend backend;

    private ApiServer(HttpsServer server, ExecutorService executor, Backend backend) {
        this.server = server;
        this.executor = executor;
        this.backend = backend;
    }

    /**
     * Starts a server on localhost with fresh state from the seed data. Port 0 picks a free port.
     * The token lifetime starts at the "apiserver.tokenLifetimeSeconds" property (default 3600).
     */
    public static ApiServer start(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = ApiServer.class.getResourceAsStream(RESOURCES + "seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Backend backend = new Backend(seed);
        backend.tokenLifetimeMillis = 1000L * Long.getLong("apiserver.tokenLifetimeSeconds", 3600L);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        ApiServer apiServer = new ApiServer(server, executor, backend);
        server.createContext("/", apiServer::handle);
        server.setExecutor(executor);
        server.start();
        return apiServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Codes and messages delivered so far, oldest first. */
    public List<Delivery> outbox() {
        synchronized (backend) {
            return Collections.unmodifiableList(new ArrayList<>(backend.outbox));
        }
    }

    /** Lifetime of tokens issued from now on. */
    public void setTokenLifetimeMillis(long millis) {
        synchronized (backend) {
            backend.tokenLifetimeMillis = millis;
        }
    }

    /** README command: port from the first argument or "apiserver.port" (default 8443). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("apiserver.port", 8443);
        ApiServer apiServer = start(port);
        System.out.println("Stand-in API server on https://localhost:" + apiServer.port() + "/mobileApp/");
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(RESOURCES + "localhost.p12")) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load the TLS key store", e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "localhost:" + port();
            }
            if ("POST".equals(exchange.getRequestMethod()) && path.replaceAll("/+$", "").endsWith("/mobileApp")) {
                api(exchange, host);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                file(exchange, path.substring(1));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String host) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Backend.Reply reply;
        String name = "";
        try {
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            name = request.has("name") && !request.get("name").isJsonNull() ? request.get("name").getAsString() : "";
            JsonObject data = request.has("data") && request.get("data").isJsonObject()
                    ? request.getAsJsonObject("data") : new JsonObject();
            synchronized (backend) {
                reply = backend.call(name, data, exchange.getRequestHeaders().getFirst("Authorization"));
                reply = new Backend.Reply(reply.status, reply.message, absolute(reply.result, host));
            }
        } catch (RuntimeException e) {
            reply = new Backend.Reply(400, "Malformed request", null);
        }
        System.out.println("[api-server] " + name + " -> " + reply.status + " " + reply.message);
        JsonObject response = new JsonObject();
        response.addProperty("status", reply.status);
        response.addProperty("message", reply.message);
        response.add("result", reply.result);
        JsonObject envelope = new JsonObject();
        envelope.add("response", response);
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Turns every "files/..." path the server knows into a URL on the host the request named. */
    private JsonElement absolute(JsonElement element, String host) {
        if (element == null) {
            return null;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String s = element.getAsString();
            return s.startsWith("files/") && backend.hasFile(s) ? new JsonPrimitive("https://" + host + "/" + s) : element;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(absolute(e, host));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), absolute(e.getValue(), host));
            }
            return copy;
        }
        return element;
    }

    private void file(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        String type;
        boolean named;
        synchronized (backend) {
            named = backend.seedFiles.contains(path);
            bytes = backend.uploads.get(path);
            type = bytes == null ? null : Backend.imageType(bytes);
            if (bytes == null && path.startsWith("files/challans/") && path.endsWith(".html")) {
                String document = backend.challanDocument(path.substring("files/challans/".length(), path.length() - 5));
                bytes = document == null ? null : document.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        if (bytes == null && !path.contains("..")) {
            try (InputStream in = ApiServer.class.getResourceAsStream(RESOURCES + path)) {
                if (in != null) {
                    bytes = in.readAllBytes();
                    type = path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                }
            }
        }
        if (bytes == null && path.endsWith(".png") && named) {
            bytes = png(path.hashCode());
            type = "image/png";
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    /** A 64x48 picture in two shades of a colour taken from the seed, so each named image differs. */
    static byte[] png(int seed) {
        int w = 64, h = 48;
        int r = 64 + (seed & 0x7f), g = 64 + ((seed >> 8) & 0x7f), b = 64 + ((seed >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int shade = (x / 8 + y / 8) % 2 == 0 ? 0 : 48;
                raw[i++] = (byte) (r + shade);
                raw[i++] = (byte) (g + shade);
                raw[i++] = (byte) (b + shade);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(int32(data.length));
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
