package com.talneRo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.runner.notification.RunListener;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs stubs/server/server.js (its packages installed by `npm ci --prefix stubs/server`) once per JVM on a free
 * port of 127.0.0.1, points the app at it through the system properties its server addresses are read from, and
 * stops it at JVM exit. Also the helpers tests need to read the push outbox and to act as "the other user".
 * <p>
 * Constants reads those properties once, when Robolectric first loads it, so they must be set before any app
 * class loads: surefire creates this class as a JUnit listener (see the pom) before the first test class runs,
 * and its static initializer starts the server. Robolectric loads a second copy of this class for the tests;
 * that copy finds the properties set and starts nothing (nor does any copy when MY_API_BASE_URL is already set).
 */
public class StubServer extends RunListener {

    public static final String PASSWORD = "password1";

    static {
        start();
    }

    private static void start() {
        if (System.getProperty("MY_API_BASE_URL") != null) {
            return;
        }
        try {
            File script = new File(System.getProperty("user.dir"), "stubs/server/server.js");
            Process process = new ProcessBuilder("node", script.getPath(), "0").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder seen = new StringBuilder();
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("stub server ready on port ")) {
                seen.append(line).append('\n');
            }
            if (line == null) {
                throw new IllegalStateException("stub server did not start (run npm ci --prefix stubs/server):\n" + seen);
            }
            String port = line.substring(line.lastIndexOf(' ') + 1);
            Thread echo = new Thread(() -> out.lines().forEach(l -> System.out.println("[stub server] " + l)));
            echo.setDaemon(true);
            echo.start();
            String base = "http://127.0.0.1:" + port + "/";
            System.setProperty("MY_API_BASE_URL", base);
            System.setProperty("SOCKET_URL", base);
            System.setProperty("SIGNALLING_URL", base);
            System.setProperty("AVATAR_URL", base + "avatar/400/");
            System.setProperty("BITCOIN_API_BASE_URL", base + "v1/btc/");
            System.setProperty("ETHERSCAN_API_BASE_URL", base + "etherscan/");
            System.setProperty("CRYPTO_API_BASE_URL", base + "coincap/v2/");
            System.setProperty("WEB3J_ETHER_URL", base + "eth");
            System.setProperty("SOCKET_COINCUP_URL", "ws://127.0.0.1:" + port + "/prices?assets=bitcoin,ethereum,eos");
        } catch (IOException e) {
            throw new IllegalStateException("cannot start node stubs/server/server.js", e);
        }
    }

    /**
     * One request to the stub server (path without leading slash); returns its answer, {"data":…} or {"errors":[…]}.
     */
    public static JsonObject request(String method, String path, String authToken, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("MY_API_BASE_URL") + path).openConnection();
        connection.setRequestMethod(method);
        if (authToken != null) {
            connection.setRequestProperty("Authorization", "Bearer " + authToken);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Registers another account with {@link #PASSWORD}; returns its LoginData JSON (userId, key, auth_token, …).
     */
    public static JsonObject register() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("password", PASSWORD);
        body.addProperty("token", "other-device");
        body.addProperty("device", "android");
        return request("POST", "user/register", null, body).getAsJsonObject("data");
    }

    /**
     * Gives the account a profile photo (a plain 40x40 picture), as its own phone uploads one.
     */
    public static void avatar(JsonObject account) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("avatar", "avatar.png", RequestBody.create(png.toByteArray(), MediaType.get("image/png"))).build();
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("MY_API_BASE_URL") + "avatar/set")
                .header("Authorization", "Bearer " + account.get("auth_token").getAsString()).put(body).build()).execute().close();
    }

    /**
     * The pushes kept for the user since the last call, each the data map of an FCM message.
     */
    public static List<Map<String, String>> pushes(String userId) throws IOException {
        return new Gson().fromJson(request("GET", "debug/pushes/" + userId, null, null).get("data"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
    }

    /**
     * A socket.io connection to the stub server, as the other user's app opens one, once connected; emit on it
     * with `from` set.
     */
    public static Socket connect() throws URISyntaxException, InterruptedException {
        Socket socket = IO.socket(System.getProperty("SIGNALLING_URL"));
        CountDownLatch connected = new CountDownLatch(1);
        socket.once(Socket.EVENT_CONNECT, args -> connected.countDown());
        socket.connect();
        if (!connected.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("no socket.io connection to the stub server");
        }
        return socket;
    }

    /**
     * Collects the payloads of one event on the socket (listen before the emit that causes it).
     */
    public static BlockingQueue<JSONObject> events(Socket socket, String event) {
        BlockingQueue<JSONObject> queue = new LinkedBlockingQueue<>();
        socket.on(event, args -> queue.add((JSONObject) args[0]));
        return queue;
    }
}
