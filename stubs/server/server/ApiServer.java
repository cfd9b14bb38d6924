// Stand-in for the app's back end and payment gateway (neither can be had): a JDK HTTP server on 127.0.0.1:8089.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves {@code /api/...} (the JSON API, {@link Api}), {@code /pay/...} (the gateway's checkout and cancel pages) and
 * {@code /static/...} (placeholder images) from in-memory state ({@link Store}). The public methods besides
 * {@link #start()} and {@link #stop()} are the tests' controls; the app cannot reach them.
 */
public final class ApiServer {

    static final String BASE = "http://127.0.0.1:8089";
    /**
     * Robolectric loads this class once per sandbox, so a static field alone does not make the server one per JVM: the
     * running one also leaves its stop action in the system properties, where a copy from another class loader finds it.
     */
    private static final String JVM_KEY = "server.ApiServer.stop";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();   // "rating": null
    private static ApiServer running;

    private final HttpServer http;
    private final ExecutorService threads;
    private final Runnable stopAction = this::stop;
    private final Map<String, byte[]> images = new HashMap<>();
    private Store store = new Store();
    private Api api = new Api(store);

    private ApiServer() throws IOException {
        images.put("ad1.png", png(0x2E7D32));
        images.put("ad2.png", png(0x1565C0));
        threads = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "api-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        http.createContext("/", this::serve);
        http.setExecutor(threads);
        http.start();
    }

    /** Starts the server once per JVM, seeded; later calls return the running one. */
    public static synchronized ApiServer start() {
        if (running == null || System.getProperties().get(JVM_KEY) != running.stopAction) {
            Object other = System.getProperties().get(JVM_KEY);
            if (other instanceof Runnable) {
                ((Runnable) other).run();   // a server started by another class loader holds the port
            }
            try {
                running = new ApiServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.getProperties().put(JVM_KEY, running.stopAction);
        }
        return running;
    }

    public void stop() {
        synchronized (ApiServer.class) {
            http.stop(0);
            threads.shutdown();
            System.getProperties().remove(JVM_KEY, stopAction);
            if (running == this) {
                running = null;
            }
        }
    }

    /** How long the checkout page waits for the gateway's answer before it reports it. */
    public static final int GATEWAY_ANSWER_MS = 3000;

    // ---- test controls ----

    /** Back to the seed: no deals but the seed's, no payments, no tokens, seed settings. */
    public synchronized void reset() {
        store = new Store();
        api = new Api(store);
    }

    /** The gateway reports this payment paid; its deal is made (once). */
    public synchronized void markPaid(String paymentId) {
        store.markPaid(paymentId);
    }

    /** Sets one flat master-data setting, e.g. {@code priceToCollect} "0" for free contact. */
    public synchronized void setSetting(String key, String value) {
        store.settings.addProperty(key, value);
    }

    /** Sets an instructor's {@code memebrshipEnd} ({@code yyyy/MM/dd}). */
    public synchronized void setMembershipEnd(String instructorId, String date) {
        Store.Instructor i = store.instructors.get(instructorId);
        if (i == null) {
            throw new IllegalArgumentException("no instructor " + instructorId);
        }
        i.fields.addProperty("memebrshipEnd", date);
    }

    /** Sets when the deals of this trainee phone were made ({@code created_at}, {@code yyyy/MM/dd HH:mm:ss}). */
    public synchronized void setDealCreated(String traineePhone, String createdAt) {
        for (Store.Deal d : store.deals.values()) {
            if (traineePhone.equals(Store.str(d.fields, "traineePhone"))) {
                d.fields.addProperty("created_at", createdAt);
            }
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                serveApi(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/pay/")) {
                servePayment(ex, path.substring("/pay/".length()));
            } else if (path.startsWith("/static/") && images.containsKey(path.substring("/static/".length()))) {
                send(ex, HttpURLConnection.HTTP_OK, "image/png", images.get(path.substring("/static/".length())));
            } else {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length());
        }
        int status = HttpURLConnection.HTTP_OK;
        JsonObject answer;
        try {
            Api.Call call = new Api.Call(path, ex.getRequestURI().getRawQuery(), body(ex), token);
            synchronized (this) {
                answer = api.handle(ex.getRequestMethod(), call);
            }
        } catch (Api.ApiError e) {
            status = e.status;
            answer = Api.error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = Api.error(new Api.ApiError(HttpURLConnection.HTTP_INTERNAL_ERROR, "Server error", "خطأ في الخادم"));
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The request's JSON object; {} when there is no body. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement json = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            // answered below
        }
        throw new Api.ApiError(HttpURLConnection.HTTP_BAD_REQUEST, "Invalid request", "طلب غير صالح");
    }

    /**
     * {@code /pay/<id>}: the checkout page, "unpaid" unless a test marked the payment paid; {@code /pay/<id>/cancel}:
     * "canceled" (or "paid"). Each sends its state through the app's JavaScript bridge: the checkout when the gateway
     * answers, {@value #GATEWAY_ANSWER_MS} ms after it loads (or on the Pay button), the cancel page on load. The call is
     * also stated in a plain form, for a device without JavaScript (launcher.Device).
     */
    private void servePayment(HttpExchange ex, String rest) throws IOException {
        boolean cancel = rest.endsWith("/cancel");
        String id = cancel ? rest.substring(0, rest.length() - "/cancel".length()) : rest;
        String status;
        String amount;
        synchronized (this) {
            Store.Payment p = store.payments.get(id);
            if (p == null) {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/html; charset=utf-8", "<p>Unknown payment</p>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            status = p.paid ? "paid" : cancel ? "canceled" : "unpaid";
            amount = cancel && !p.paid ? "0" : p.amount;
        }
        int delay = cancel ? 0 : GATEWAY_ANSWER_MS;
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                + "<title>" + (cancel ? "Payment canceled" : "Checkout") + "</title>\n"
                + "<script type=\"application/json\" id=\"report\" data-bridge=\"Android.onData\" data-delay-ms=\"" + delay
                + "\">{\"data\": {\"status\": \"" + status + "\", \"amount\": \"" + amount + "\"}}</script>\n<script>\n"
                + "function report() {\n"
                + "  if (window.Android) Android.onData(document.getElementById(\"report\").textContent);\n}\n"
                + "</script></head>\n<body onload=\"setTimeout(report, " + delay + ")\">\n"
                + (cancel ? "<h1>Payment canceled</h1>\n"
                        : "<h1>Checkout</h1>\n<p>Amount: " + amount + " OMR</p>\n<button onclick=\"report()\">Pay</button>\n")
                + "</body></html>\n";
        send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A small one-colour PNG (the ads' placeholder images). */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
