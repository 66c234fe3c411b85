package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nordetor.dmxgnyyqsb.util.Transformfunc;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1,
 * started in-process by the tests and the start command. It reads the JsonData form field, checks
 * the signature with the app's own rule, and answers [0, "", funcid, nonce, payload] from
 * stubs/data/api.json, or [code, message]. It also serves the pictures in stubs/pictures.
 */
public final class ApiStub {
    private static String root;
    private static HttpServer server;
    private static JSONObject data;
    private static final Map<String, Integer> users = new HashMap<>();

    /**
     * Starts the server once (port from the system property stub.port, else a free one) and points
     * the app at it through the system property api.root.
     */
    public static synchronized HttpServer start() throws IOException {
        if (server == null) {
            data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/data/api.json")), StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 0)), 0);
            server.createContext("/v2/", ApiStub::api);
            server.createContext("/pic", ApiStub::picture);
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("api.root", base + "v2/");
            root = base;
        }
        return server;
    }

    private static void api(HttpExchange exchange) throws IOException {
        JSONArray reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring("/v2/".length()), form(exchange));
        } catch (RuntimeException e) {
            reply = arr(2, "bad request: " + e.getMessage());
        }
        send(exchange, "application/json", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.startsWith("JsonData=")) {
                return JSON.parseObject(URLDecoder.decode(pair.substring("JsonData=".length()), "UTF-8"));
            }
        }
        throw new IllegalArgumentException("no JsonData");
    }

    private static JSONArray answer(String path, JSONObject request) {
        Map<String, String> fields = new HashMap<>();
        for (String key : request.keySet()) {
            if (!key.equals("signal")) fields.put(key, request.getString(key));
        }
        String signal;
        try {
            signal = Transformfunc.Signal(fields, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!signal.equals(request.getString("signal"))) return arr(1, "签名错误");
        int funcid = request.getIntValue("funcid");
        if (funcid > 100 && !users.containsValue(request.getIntValue("userid"))) return arr(3, "用户不存在");
        Object payload;
        switch (path) {
            case "Serve/userlogin2":
                payload = arr(users.computeIfAbsent(request.getString("deviceid"), d -> 1001 + users.size()));
                break;
            case "bookdata/getbooktype":
                payload = data.getJSONArray("labels");
                break;
            case "bookdata/getbooklist":
                JSONArray list = new JSONArray();
                for (JSONObject book : data.getJSONArray("books").toJavaList(JSONObject.class)) {
                    if (book.getString("bookname").equals(request.getString("bookname"))) {
                        list.add(arr(Integer.parseInt(book.getString("id")), book.get("publisher"), book.get("grade"),
                                book.get("photo"), root + "pic?kind=cover", book.get("listname")));
                    }
                }
                payload = list;
                break;
            case "Transform/book_status":
                JSONObject status = book(request);
                if (status == null) return arr(4, "书本不存在");
                payload = arr(status.get("id"), status.get("listname"), status.get("status"));
                break;
            case "bookdata/bookinfo2":
                JSONObject info = book(request);
                if (info == null) return arr(4, "书本不存在");
                info = (JSONObject) info.clone();
                info.put("name", info.get("publisher") + " " + info.get("grade"));
                info.put("photourl", root + "pic?kind=cover");
                payload = arr(info);
                break;
            case "Serve/appinfo":
                JSONArray ads = new JSONArray();
                for (Object ad : data.getJSONArray("ads")) {
                    JSONArray row = (JSONArray) ((JSONArray) ad).clone();
                    row.add(root + "pic?kind=ad");
                    ads.add(row);
                }
                payload = ads;
                break;
            case "bookdata/dddatas":
                if (book(request) == null) return arr(4, "书本不存在");
                JSONArray groups = JSON.parseArray(data.getJSONObject("catalogue").getJSONArray(request.getString("bookid")).toJSONString());
                for (Object group : groups) {
                    for (Object page : ((JSONArray) group).getJSONArray(3)) {
                        ((JSONArray) page).add(4, root + "pic?kind=page");
                        for (Object track : ((JSONArray) page).getJSONArray(5)) {
                            ((JSONArray) track).set(13, root + "audio/" + ((JSONArray) track).getString(13));
                        }
                    }
                }
                payload = groups;
                break;
            case "WXpay/qrcode":
                JSONArray apps = JSON.parseArray(data.getJSONArray("apps").toJSONString());
                for (Object app : apps) {
                    JSONArray row = (JSONArray) app;
                    row.set(7, (root + "pic?kind=icon&filename=" + row.getString(7)).replace("##", "##" + root + "pic?kind=icon&filename="));
                    row.set(8, root + row.getString(8));
                }
                payload = apps;
                break;
            default:
                return arr(5, "未知的接口: " + path);
        }
        return arr(0, "", funcid, request.getString("nonce"), payload);
    }

    private static JSONArray arr(Object... values) {
        return new JSONArray(new java.util.ArrayList<>(java.util.Arrays.asList(values)));
    }

    /** The book named by the request's bookid, or null. */
    private static JSONObject book(JSONObject request) {
        for (JSONObject book : data.getJSONArray("books").toJavaList(JSONObject.class)) {
            if (book.getString("id").equals(request.getString("bookid"))) return book;
        }
        return null;
    }

    private static void picture(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String name = query == null ? "" : query.replaceAll(".*filename=", "");
        Path file = Paths.get("stubs/pictures").resolve(Paths.get(name).getFileName().toString());
        if (name.isEmpty() || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
