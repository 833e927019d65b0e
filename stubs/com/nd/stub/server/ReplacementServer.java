package com.nd.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * The replacement of the services that the program's placeholder hosts (*.example) stand for:
 * the JDK's HTTP server on 127.0.0.1 at a free port, with its data in memory (ServerData). Each
 * service registers its routes, "METHOD host/path/{param}"; a request arrives as
 * /<host>/<path> (see ServerClient). Start it with start(seed): it then points the setting
 * "appfactory.server" at itself.
 */
public class ReplacementServer {
    private final HttpServer mServer;
    private final ServerData mData = new ServerData();
    private final List<Route> mRoutes = new CopyOnWriteArrayList<>();

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /**
     * Starts a server with the records of the seed file (a path; null or empty for none).
     */
    public static ReplacementServer start(String seed) throws IOException {
        ReplacementServer server = new ReplacementServer();
        if (seed != null && !seed.isEmpty()) {
            server.mData.load(new File(seed));
        }
        System.setProperty(ServerClient.SERVER, server.getUrl());
        return server;
    }

    private ReplacementServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool());
        registerEndpoints();
        mServer.start();
    }

    private void registerEndpoints() {
        new UserEndpoints().register(this);
        new ContentEndpoints().register(this);
        // crush
        new CrushEndpoints().register(this);

        // playing reward and trade
        new TradeEndpoints().register(this);

        // vote
        new VoteEndpoints().register(this);

        // payment
        new PaymentEndpoints().register(this);

        // wallet
        new WalletEndpoints().register(this);

        // photo meet
        new PhotoMeetEndpoints().register(this);

        // store
        new StoreEndpoints().register(this);

        // exam player
        new ExamPlayerEndpoints().register(this);

        // e-exam, my study and search tag
        new EExamEndpoints().register(this);

        // weibo
        new WeiboEndpoints().register(this);

        // IM and collections
        new CollectionsEndpoints().register(this);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public ServerData getData() {
        return mData;
    }

    public void stop() {
        System.clearProperty(ServerClient.SERVER);
        mServer.stop(0);
    }

    /**
     * Serves the pattern, "host/path/{param}/...", for the method.
     */
    public void route(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString();
        String method = exchange.getRequestHeaders().getFirst(ServerClient.METHOD_HEADER);
        if (method == null) {
            method = exchange.getRequestMethod();
        }
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] path = rawPath.substring(1).split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = decode(path[i]);
        }
        exchange.getResponseHeaders().set(ServerClient.TRACE_HEADER, requestId);
        int status = 200;
        byte[] answer;
        try {
            Object result = dispatch(exchange, method, path);
            if (result == null) {
                answer = new byte[0];
            } else if (result instanceof byte[]) {
                answer = (byte[]) result;
            } else if (result instanceof String) {
                answer = ((String) result).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = ServerClient.MAPPER.writeValueAsBytes(result);
            }
        } catch (ServerError e) {
            status = e.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            error.put("request_id", requestId);
            error.put("host_id", path[0]);
            error.put("server_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()));
            answer = ServerClient.MAPPER.writeValueAsBytes(error);
        } catch (RuntimeException e) {
            status = 500;
            answer = ("{\"code\":\"INTERNAL_SERVER_ERROR\",\"message\":\"" + e + "\",\"request_id\":\"" + requestId + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Object dispatch(HttpExchange exchange, String method, String[] path) throws IOException, ServerError {
        for (Route route : mRoutes) {
            Map<String, String> params = route.match(method, path);
            if (params != null) {
                String user = exchange.getRequestHeaders().getFirst(ServerClient.USER_HEADER);
                String mac = exchange.getRequestHeaders().getFirst("Authorization");
                if (user == null && mac != null && mac.startsWith("MAC id=\"")) {
                    // A request that the app signs itself: MAC id="<uid>",nonce=...,mac=...
                    user = mac.substring(8, mac.indexOf('"', 8));
                }
                Request request = new Request(method, path[0], params, parseQuery(exchange.getRequestURI().getRawQuery()),
                        ServerClient.readAll(exchange.getRequestBody()), user == null ? 0 : Request.toLong(user, "user"));
                return route.handler.handle(request);
            }
        }
        throw new ServerError(404, "NOT_FOUND", method + " " + String.join("/", path) + " is not served");
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            } else if (!pair.isEmpty()) {
                params.put(decode(pair), "");
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
