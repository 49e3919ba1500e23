/*
 * Sends the ad config request to the config server. syncAdConfig starts a thread that POSTs the
 * already encrypted body to the host from HostEnv. A 2xx answer is decrypted through DataParse,
 * and the outcome goes to the EncryptCB, with end called after successful or unsuccessful. The
 * connection is disconnected in every path once it was opened.
 */
package com.transsion.gamecore.httprequest;

import android.util.Log;

import com.transsion.gamecore.bean.EncryptCB;
import com.transsion.gamecore.proguard.LogConfig;
import com.transsion.gamecore.util.DataParse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The game core's requests to the config server.
 */
public final class RequestApi {

    /**
     * The ad config path, appended to HostEnv.getHost().
     */
    public static final String AD_CONFIG_PATH = "/gamecore/v1/adconfig";

    /**
     * Used for both the connect and the read timeout, in milliseconds. A timeout is an
     * IOException, so it reports unsuccessful with whatever code was reached. For example, a read
     * timeout after a 200 status gives unsuccessful(200, ...).
     */
    private static final int TIMEOUT_MS = 15000;

    private RequestApi() {
    }

    /**
     * POSTs the encrypted body (DataParse's wire format) on a new background thread and hands the
     * decrypted answer to the callback in the order EncryptCB describes.
     */
    public static void syncAdConfig(String body, EncryptCB callback) {
        new Thread(() -> post(HostEnv.getHost() + AD_CONFIG_PATH, body, callback), "gamecore-request").start();
    }

    private static void post(String url, String body, EncryptCB callback) {
        HttpURLConnection connection = null;
        // -1 stays when the failure comes before a status is read. For example, a refused
        // connection gives unsuccessful(-1, message, null), then end(-1, false).
        int code = -1;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                // A 2xx answer that fails to decrypt still goes to successful, with a null body,
                // and end then gets dataValid false.
                String answer = DataParse.decrypt(read(connection.getInputStream()));
                if (answer == null && LogConfig.enabled) {
                    Log.println(Log.WARN, "GCore_Http", "Can not decrypt the answer of " + url);
                }
                callback.successful(true, code, answer);
                callback.end(code, answer != null);
            } else {
                // getErrorStream may return null, and read turns that into a null body.
                callback.unsuccessful(code, connection.getResponseMessage(), read(connection.getErrorStream()));
                callback.end(code, false);
            }
        } catch (IOException e) {
            callback.unsuccessful(code, e.toString(), null);
            callback.end(code, false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the whole stream as UTF-8 and closes it; a null stream gives null.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            return buffer.toString("UTF-8");
        }
    }
}
