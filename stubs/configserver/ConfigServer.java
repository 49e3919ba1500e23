/*
 * Stand-in for the ad config server behind com.transsion.gamecore.httprequest.RequestApi (own
 * code, written from the SDK's request and its callback): a small local HTTP server on 127.0.0.1
 * that holds one ad config per app key, read from a JSON file given at start
 * ({"<app key>": {config}, ...}). It decrypts each config request with the SDK's own scheme
 * (DataParse), answers the config of the requesting app key encrypted the same way, and gives an
 * unknown app key an error answer (404).
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.transsion.gamecore.httprequest.RequestApi;
import com.transsion.gamecore.util.DataParse;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ConfigServer {
    private final HttpServer server;
    private final JSONObject configs;

    /** Starts the server on the port (0: a free one) with the configs of the file. */
    public ConfigServer(int port, Path configFile) throws IOException {
        try {
            configs = new JSONObject(Files.readString(configFile));
        } catch (org.json.JSONException e) {
            throw new IOException("Bad config file " + configFile, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(RequestApi.AD_CONFIG_PATH, this::answer);
        server.start();
    }

    /** The base URL that HostEnv is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String request = DataParse.decrypt(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject config = null;
        String appKey = null;
        try {
            appKey = new JSONObject(request).optString("app_key");
            config = configs.optJSONObject(appKey);
        } catch (Exception e) {
            // an undecryptable or malformed request is answered as an unknown app key
        }
        System.out.println("ConfigServer: request " + request);
        if (config == null) {
            send(exchange, 404, "{\"code\":404,\"message\":\"Unknown app key " + appKey + "\"}");
        } else {
            send(exchange, 200, DataParse.encrypt(config.toString()).requestFormat);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java configserver.ConfigServer PORT CONFIG_FILE */
    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("ConfigServer: listening on " + server.url());
    }
}
