// Stand-in for the app's server (not the real backend): a small HTTP server on 127.0.0.1 that
// answers the app's API under /api/, serves placeholder files under /files/ and share pages under
// /share/ and a sign-up page at /signup. All state lives in memory; see data.json for the seed data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubserver.Store.*;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Catalog catalog;
    private final Orders orders;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        this.catalog = new Catalog(store);
        this.orders = new Orders(store, catalog);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with fresh state from data.json (found by Store.locate). Port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, new Store(Store.locate()));
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The seed data as kept in memory (tests change it to set up a case). */
    public com.google.gson.JsonObject data() { return store.root; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            if (path.startsWith("/api/")) {
                Map<String, String> form = form(ex);
                JsonObject answer;
                synchronized (store) {
                    answer = api(ex, path.substring(5), form);
                }
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(answer == null ? status("0", "Unknown path: " + path) : answer).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else if (path.startsWith("/share/")) {
                String page;
                synchronized (store) {
                    page = catalog.sharePage(path);
                }
                if (page == null) notFound(ex, path);
                else send(ex, 200, "text/html; charset=utf-8", page.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/signup")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Sign up</h1><p>Ask your BenBridge contact for an account: "
                        + "this test server creates none.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else notFound(ex, path);
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(fail("The request could not be read: " + e.getMessage())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void notFound(HttpExchange ex, String path) throws IOException {
        send(ex, 404, "application/json; charset=utf-8", GSON.toJson(status("0", "Unknown path: " + path)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query string and url-encoded body as one map; keys such as items[0][item_id] stay literal. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&").concat(body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            out.put(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A real file in files/ wins; otherwise the placeholder made at start-up. */
    private void file(HttpExchange ex, String name) throws IOException {
        if (!name.matches("[\\w.\\-]+")) {
            notFound(ex, "/files/" + name);
            return;
        }
        Path p = store.dir.resolve("files").resolve(name);
        byte[] body = Files.isRegularFile(p) ? Files.readAllBytes(p) : store.files.get(name);
        if (body == null) notFound(ex, "/files/" + name);
        else send(ex, 200, Placeholders.type(name), body);
    }

    // ---- API ----

    private JsonObject api(HttpExchange ex, String path, Map<String, String> f) {
        List<String> seg = new ArrayList<>(Arrays.asList(path.split("/")));
        for (int i = 0; i < seg.size(); i++) seg.set(i, URLDecoder.decode(seg.get(i), StandardCharsets.UTF_8));
        String route = seg.size() > 1 ? seg.get(0) + "/" + seg.get(1) : path;
        String a = seg.size() > 2 ? seg.get(2) : "", b = seg.size() > 3 ? seg.get(3) : "";
        if (route.equals("guest-user/login")) return login(f);
        if (route.equals("guest-user/appversion")) {
            if (!store.root.has("app_version")) return fail("No version information is available.");
            JsonObject r = ok("");
            r.add("data", store.root.getAsJsonObject("app_version").deepCopy());
            return r;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        Session session = token == null ? null : store.sessions.get(token.trim());
        if (!known(route)) return null;
        if (session == null) return status("2", "Your session has expired. Please log in again.");
        JsonObject user = session.user;
        int cartCount = store.cart(user).size();
        switch (route) {
            case "guest-user/logout":
                store.sessions.remove(token.trim());
                return ok("You have been logged out.");
            case "account/theme-settings": {
                JsonObject r = ok("");
                r.add("data", store.root.getAsJsonObject("theme").deepCopy());
                return r;
            }
            case "account/updateFcmCode": {
                String code = f.getOrDefault("fcm_code", "").trim();
                if (code.isEmpty()) return fail("fcm_code is missing.");
                user.addProperty("fcm_code", code);
                return ok("Notification code saved.");
            }
            case "account/profile": return profile(user, cartCount);
            case "stones/logged-user-configuration": {
                JsonObject d = obj("user_data", userData(user, token.trim()));
                if ("1".equals(str(user, "is_broker"))) d.add("broker_data", store.root.getAsJsonObject("broker_data").deepCopy());
                JsonObject r = ok("");
                r.add("data", d);
                return r;
            }
            case "stones/search": return catalog.searchForm(a, f);
            case "stones/listing": return catalog.listing(a, f, user, cartCount);
            case "stones/getSortingOptions": return catalog.sortingOptions(user);
            case "stones/detail": return catalog.stoneDetail(a, b, user, false, cartCount);
            case "stones/buydetail": return catalog.stoneDetail(a, b, user, true, cartCount);
            case "pairs/detail": return catalog.pairDetail(a, b, user, false);
            case "pairs/buydetail": return catalog.pairDetail(a, b, user, true);
            case "compare/add": return catalog.compare(f, user);
            case "stone-share/copy-url": return catalog.share(f, user);
            case "stone-share/decryptStoneSharingUrl": return catalog.decrypt(f.get("url"));
            case "cart/count": return orders.count(user);
            case "cart/add": return orders.add(f, user);
            case "cart/listing": return orders.listing(user);
            case "cart/remove": return orders.remove(f.get("ownershipIds"), user);
            case "cart/clear": return orders.clear(user);
            case "cart/placeRetailerMemoOrder": return orders.placeOrder(a, f, session);
            case "RetailerSettings/validateUserPassword": return orders.validateUser(f, session);
            case "RetailerSettings/validateAdminPassword": return orders.validateAdmin(f, session);
            case "retailer-orders/open-memo-search-form": return orders.memoSearchForm(user);
            case "retailer-orders/open-memos": return orders.memos(f, user);
            case "retailer-orders/buy-order-form": return orders.buyForm(f, user);
            case "retailer-orders/place-buy-order": return orders.placeBuy(f, user);
            case "retailer-orders/orderDetail": return orders.orderDetail(a, user);
            case "return-request/request": return orders.returnRequest(f, user);
            default: return null;
        }
    }

    private static boolean known(String route) {
        return List.of("guest-user/logout", "account/theme-settings", "account/updateFcmCode", "account/profile", "stones/logged-user-configuration",
                "stones/search", "stones/listing", "stones/getSortingOptions", "stones/detail", "stones/buydetail", "pairs/detail", "pairs/buydetail",
                "compare/add", "stone-share/copy-url", "stone-share/decryptStoneSharingUrl", "cart/count", "cart/add", "cart/listing", "cart/remove",
                "cart/clear", "cart/placeRetailerMemoOrder", "RetailerSettings/validateUserPassword", "RetailerSettings/validateAdminPassword",
                "retailer-orders/open-memo-search-form", "retailer-orders/open-memos", "retailer-orders/buy-order-form",
                "retailer-orders/place-buy-order", "retailer-orders/orderDetail", "return-request/request").contains(route);
    }

    private JsonObject login(Map<String, String> f) {
        String email = f.getOrDefault("email", "").trim(), password = f.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) return fail("Please enter your email and password.");
        JsonObject user = store.userByEmail(email);
        if (user == null || !str(user, "password").equals(password)) return fail("The email or password you entered is not correct.");
        String token = store.newToken();
        store.sessions.put(token, new Session(user));
        JsonObject r = ok("Welcome, " + str(user, "name") + ".");
        r.add("data", userData(user, token));
        return r;
    }

    private static JsonObject userData(JsonObject user, String token) {
        return obj("user_token", token, "user_is_broker", str(user, "is_broker"), "user_email", str(user, "email"),
                "user_default_sort_by", str(user, "default_sort_by"));
    }

    private JsonObject profile(JsonObject user, int cartCount) {
        JsonObject company = store.company(user);
        JsonObject d = obj("profile_info", obj("user_email", str(user, "email"), "user_name", str(user, "name"), "user_image", str(user, "image"),
                "image_available", str(user, "image").isEmpty() ? "0" : "1"), "customer_info", company.get("customer_info"),
                "office_info", company.get("office_info"), "can_access_open_memo", str(user, "can_access_open_memo"));
        JsonObject r = ok("");
        put(r, "cartItemCount", String.valueOf(cartCount));
        r.add("data", d);
        return r;
    }
}
