/*
 * The two handlers registered by start share only the read-only PAGES map. The pageUrl that
 * policyInfo returns resolves to a path that the page handler checks against the map's values. The
 * HTTP status of policyInfo's reply is always 200, and the lookup result travels in the JSON code
 * field. Each page defines setCompany and textModify functions, which fill the app and company
 * spans with text.
 */
package policyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the policy server (not to be had here), on this machine only. Under /m/ it answers
 * POST api/getPolicyInfo from its form fields umengid and channelId: code 200 and the pageUrl of
 * the page for a umengid it knows, code 404 for any other; and it serves those pages under
 * page/. Run: java -cp target/classes policyserver.PolicyServer [port], then point the app at
 * http://127.0.0.1:port/m/ with -Dapi.baseUrl.
 */
public final class PolicyServer {
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("unparalleled.reading.book", "privacy");
        PAGES.put("unparalleled.reading.book.UserRule", "agreement");
    }

    private PolicyServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Policy server at http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/getPolicyInfo", PolicyServer::policyInfo);
        server.createContext("/m/page/", PolicyServer::page);
        server.start();
        return server;
    }

    private static void policyInfo(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String page = PAGES.get(form.get("umengid"));
        String json = page == null
                ? "{\"code\":404,\"msg\":\"unknown umengid\",\"obj\":null}"
                : "{\"code\":200,\"msg\":\"ok\",\"obj\":{\"pageUrl\":\"page/" + page + "?channelId="
                + form.get("channelId") + "\"}}";
        send(exchange, 200, "application/json", json);
    }

    private static void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/m/page/".length());
        if (!PAGES.containsValue(name)) {
            send(exchange, 404, "text/plain", "no such page");
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String channel = parseForm(query == null ? "" : query).get("channelId");
        String title = name.equals("privacy") ? "隐私政策" : "用户协议";
        send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title><script>function setCompany(n){document.getElementById('company').textContent=n;}"
                + "function textModify(n){document.getElementById('app').textContent=n;}</script></head>"
                + "<body><h1>" + title + "</h1><p>渠道 " + channel + "</p><p><span id=\"app\"></span>由"
                + "<span id=\"company\"></span>提供。</p></body></html>");
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
