/*
 * Stand-in for the app's own server, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app's request classes call (app.promotion.api, app.account.api,
 * app.withdraw.api, app.promotion.api2, relation.task, the login SDK's app.net.config), with the shapes of the app's beans
 * (api.response.ApiResponse around TaskInfoEntity, AccountInfo, SignRelationTaskBean, WithdrawEntity,
 * WithdrawDetailEntity, phrases and RoboUserBean, the charging stations' ChargingBean list). Every answer is computed from the state it keeps
 * per user (ServerState); what the rules refuse is answered with HTTP 409 and an ApiResponse whose
 * code is not 1. Own code, JDK HTTP server and Gson only.
 */
package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class AppServer {

    /** Code of an accepted request in ApiResponse (the app's callers test for 1). */
    public static final int OK = 1;

    private final HttpServer http;
    public final ServerState state = new ServerState();
    private final Gson gson = new Gson();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/files/", this::serveFile);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server on 127.0.0.1:port. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Start command: java app.server.AppServer PORT (runs until stopped). */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("App server stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> answer;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestURI().getPath(), parse(text));
            request.form = form(text);
            request.session = exchange.getRequestHeaders().getFirst("Session-Token");
            answer = ok(route(request));
        } catch (Refused refused) {
            status = 409;
            answer = response(refused.code, refused.getMessage(), null);
        } catch (NotFound notFound) {
            status = 404;
            answer = response(404, "no such endpoint: " + notFound.getMessage(), null);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file put on the server, from the byte a Range header asks for (206) or whole (200). */
    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] file = state.file(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        from = Math.min(from, file.length);
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, file.length - from == 0 ? -1 : file.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file, from, file.length - from);
        }
    }

    private Object route(Request request) {
        ServerState.User user = state.user(request.userKey());
        long now = System.currentTimeMillis();
        switch (request.path) {
            case "/promotion/home":
                return state.home(user, now);
            case "/promotion/basic":
                return state.account(user);
            case "/promotion/relation_task":
                return state.relationTask(user, request.content(), now);
            case "/promotion/task/relation_status":
                return state.withdrawStatus(user, now);
            case "/promotion/withdraw/infos":
                return state.withdrawals(user);
            case "/promotion/content":
                return state.phrases(user, request.number(10));
            case "/promotion/random/nickname":
                return state.nicknames(user, request.number(50));
            case "/account/login":
                return state.login(user, request.form, request.session);
            case "/crash/report":
                return state.addCrashReport(request.body);
            case "/":
                return state.events(request.body);
            case "/station/list":
                return state.stations(request.text("keyword"));
            default:
                throw new NotFound(request.path);
        }
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A form body (the login SDK's requests): its fields by name. */
    private static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static Map<String, Object> ok(Object data) {
        return response(OK, "ok", data);
    }

    private static Map<String, Object> response(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    /**
     * A request body: the app's parameter map. Its keys are the app's (hidden) names, so values are
     * found by what they hold: the task content is the value that is a JSON object with a codeId
     * (SignTaskParamsContentBean), a count the first number.
     */
    static final class Request {
        final String path;
        final JsonObject body;
        Map<String, String> form;
        String session;

        Request(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        JsonObject content() {
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    JsonObject inner = parse(value.getAsString());
                    if (inner.has("codeId")) {
                        return inner;
                    }
                }
            }
            return new JsonObject();
        }

        /** The user: the content's clientId when the request carries one, else the one default user. */
        String userKey() {
            JsonObject content = content();
            return content.has("clientId") ? content.get("clientId").getAsString() : "";
        }

        String text(String key) {
            JsonElement value = body.get(key);
            return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
        }

        int number(int fallback) {
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    return value.getAsInt();
                }
            }
            return fallback;
        }
    }

    /** A request the rules refuse. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class NotFound extends RuntimeException {
        NotFound(String path) {
            super(path);
        }
    }
}
