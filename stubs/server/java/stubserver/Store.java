// Stand-in for the app's server (not the real backend): the seed data from data.json plus the
// in-memory state (sessions, carts, orders), and small JSON helpers shared by the handlers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    /** One logged-in device: the user and the order approvals given in this session. */
    static final class Session {
        final JsonObject user;
        boolean userOk, adminOk;
        Session(JsonObject user) { this.user = user; }
    }

    final JsonObject root;
    final Path dir;
    final Map<String, JsonObject> stones = new LinkedHashMap<>();
    final Map<String, JsonObject> pairs = new LinkedHashMap<>();
    final Map<String, String> pairOf = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    int nextOrder = 5001, nextLine = 9001;

    Store(Path dataFile) throws IOException {
        dir = dataFile.toAbsolutePath().getParent();
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        root = JsonParser.parseString(text).getAsJsonObject();
        expandLists(root.get("search_form"));
        JsonObject defaults = root.getAsJsonObject("stone_defaults");
        for (JsonElement e : root.getAsJsonArray("stones")) {
            JsonObject s = defaults.deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) s.add(f.getKey(), f.getValue());
            s.addProperty("total_price", round2(num(s, "carat") * num(s, "carat_price")));
            s.addProperty("ratio", round2(num(s, "length") / num(s, "width")));
            stones.put(str(s, "ownership_id"), s);
        }
        for (JsonElement e : root.getAsJsonArray("pairs")) {
            JsonObject p = e.getAsJsonObject();
            pairs.put(str(p, "pair_id"), p);
            for (JsonElement id : p.getAsJsonArray("stones")) pairOf.put(id.getAsString(), str(p, "pair_id"));
        }
        for (JsonElement e : root.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            orders.add(o);
            nextOrder = Math.max(nextOrder, Integer.parseInt(str(o, "order_id")) + 1);
            for (JsonElement l : o.getAsJsonArray("lines"))
                nextLine = Math.max(nextLine, Integer.parseInt(str(l.getAsJsonObject(), "oprod_id")) + 1);
        }
        makeFiles(text);
    }

    /** Finds data.json: the stubserver.data property, STUB_DATA, or the usual places from the cwd. */
    static Path locate() {
        String p = System.getProperty("stubserver.data", System.getenv("STUB_DATA"));
        if (p != null) return Paths.get(p);
        for (String c : new String[]{"stubs/server/data.json", "data.json", "../stubs/server/data.json", "../../stubs/server/data.json"})
            if (Files.isRegularFile(Paths.get(c))) return Paths.get(c);
        throw new IllegalStateException("data.json not found; set -Dstubserver.data=PATH");
    }

    /** A list of plain strings in the search form becomes a list of {id,key,value} items. */
    private static void expandLists(JsonElement e) {
        if (e == null || !e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonArray() && v.getAsJsonArray().size() > 0 && v.getAsJsonArray().get(0).isJsonPrimitive()) {
                JsonArray out = new JsonArray();
                int i = 1;
                for (JsonElement s : v.getAsJsonArray()) out.add(obj("id", String.valueOf(i++), "key", s.getAsString(), "value", s.getAsString()));
                f.setValue(out);
            } else expandLists(v);
        }
    }

    /** Placeholder images and documents that the data names, made once at start-up. */
    private void makeFiles(String text) {
        Matcher m = Pattern.compile("\\{base\\}/files/([\\w.\\-]+)").matcher(text);
        while (m.find()) files.put(m.group(1), m.group(1).endsWith(".html") ? Placeholders.html(m.group(1)) : Placeholders.png(m.group(1)));
        for (String lab : new String[]{"GIA", "IGI", "HRD"}) files.put("lab-" + lab + ".png", Placeholders.png("lab-" + lab));
        for (String n : new String[]{"parameters.png", "inclusions.png", "icon-pdf.png", "origin.png"}) files.put(n, Placeholders.png(n));
        for (String k : root.getAsJsonObject("vendor_certificates").keySet()) files.put("vc-" + k + ".png", Placeholders.png("vc-" + k));
        for (JsonObject s : stones.values()) {
            String id = str(s, "ownership_id");
            files.put("stone-" + id + ".png", Placeholders.png("stone-" + id));
            files.put("stone-" + id + "-side.png", Placeholders.png("side-" + id));
            files.put("cert-" + str(s, "cert_no") + ".pdf", Placeholders.pdf(str(s, "certificate") + " grading report " + str(s, "cert_no")
                    + " - " + str(s, "stone_id") + " " + str(s, "shape") + " " + str(s, "carat") + " ct"));
            if ("1".equals(str(s, "video"))) files.put("stone-" + id + ".mp4", Placeholders.mp4());
            int n = 1;
            for (JsonElement d : s.getAsJsonArray("docs"))
                files.put("doc-" + id + "-" + n++ + ".pdf", Placeholders.pdf(d.getAsString() + " - " + str(s, "stone_id")));
        }
    }

    // ---- sessions and users ----

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    JsonObject userByEmail(String email) {
        for (JsonElement u : root.getAsJsonArray("users"))
            if (str(u.getAsJsonObject(), "email").equalsIgnoreCase(email == null ? "" : email.trim())) return u.getAsJsonObject();
        return null;
    }

    JsonObject userById(int id) {
        for (JsonElement u : root.getAsJsonArray("users")) if (uid(u.getAsJsonObject()) == id) return u.getAsJsonObject();
        return null;
    }

    static int uid(JsonObject user) { return user.get("user_id").getAsInt(); }

    JsonObject company(JsonObject user) { return root.getAsJsonObject("companies").getAsJsonObject(str(user, "company")); }

    List<JsonObject> cart(JsonObject user) { return carts.computeIfAbsent(uid(user), k -> new ArrayList<>()); }

    // ---- stones ----

    /** The stones an item names: a pair id (type 2, or any id that is a pair) or one ownership id. */
    List<JsonObject> stonesOf(String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject pair = pairs.get(id);
        if (pair != null && ("2".equals(type) || !stones.containsKey(id))) {
            for (JsonElement s : pair.getAsJsonArray("stones")) out.add(stones.get(s.getAsString()));
        } else if (stones.containsKey(id)) out.add(stones.get(id));
        return out.isEmpty() ? null : out;
    }

    /** The memo line holding this stone (on memo or bought), with its order, or null. */
    JsonObject[] holder(JsonObject stone) {
        for (JsonObject o : orders)
            for (JsonElement l : o.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                String st = str(line, "status");
                if (str(line, "ownership_id").equals(str(stone, "ownership_id")) && (st.equals("1") || st.equals("4")))
                    return new JsonObject[]{line, o};
            }
        return null;
    }

    boolean available(JsonObject stone) { return "1".equals(str(stone, "on_sale")) && holder(stone) == null; }

    static boolean own(JsonObject stone, JsonObject user) {
        return stone.has("seller_user_id") && stone.get("seller_user_id").getAsInt() == uid(user);
    }

    /** Why this user cannot buy or hold the stone, or null when they can. */
    String refusal(JsonObject stone, JsonObject user) {
        if (own(stone, user)) return "Stone " + str(stone, "stone_id") + " is your own stone and cannot be ordered.";
        if (!available(stone)) return "Stone " + str(stone, "stone_id") + " is not available for sale.";
        return null;
    }

    // ---- orders ----

    List<JsonObject> ordersOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (o.get("user_id").getAsInt() == uid(user)) out.add(o);
        out.sort((a, b) -> Integer.compare(Integer.parseInt(str(b, "order_id")), Integer.parseInt(str(a, "order_id"))));
        return out;
    }

    /** The user's memo line with this oprod id, with its order, or null. */
    JsonObject[] line(JsonObject user, String oprodId) {
        for (JsonObject o : ordersOf(user))
            for (JsonElement l : o.getAsJsonArray("lines"))
                if (str(l.getAsJsonObject(), "oprod_id").equals(oprodId.trim())) return new JsonObject[]{l.getAsJsonObject(), o};
        return null;
    }

    static String today() { return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()); }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
        else o.addProperty(k, v.toString());
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : new JsonPrimitive(String.valueOf(i)));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k).replace(",", "")); } catch (NumberFormatException e) { return Double.NaN; }
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String fmt2(double v) { return String.format(Locale.US, "%.2f", v); }

    String money(double v) { return str(root, "currency_symbol") + String.format(Locale.US, "%,.2f", v); }

    static JsonObject status(String status, String msg) { return obj("status", status, "msg", msg); }

    static JsonObject ok(String msg) { return status("1", msg); }

    static JsonObject fail(String msg) { return status("0", msg); }

    /** The distinct values sent as name[0], name[1], ... in a form. */
    static Set<String> indexed(Map<String, String> form, String name) {
        Set<String> out = new TreeSet<>();
        for (Map.Entry<String, String> e : form.entrySet())
            if (e.getKey().matches(Pattern.quote(name) + "\\[\\d+\\]") && !e.getValue().isEmpty()) out.add(e.getValue());
        return out;
    }

    /** Items sent as a JSON array in "items", or as items[i][field] keys. */
    static List<JsonObject> items(Map<String, String> form) {
        List<JsonObject> out = new ArrayList<>();
        String raw = form.getOrDefault("items", "").trim();
        if (raw.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
            return out;
        }
        Map<String, JsonObject> byIndex = new LinkedHashMap<>();
        Matcher m = Pattern.compile("items\\[(\\d+)\\]\\[(\\w+)\\]").matcher("");
        for (Map.Entry<String, String> e : form.entrySet())
            if (m.reset(e.getKey()).matches()) byIndex.computeIfAbsent(m.group(1), k -> new JsonObject()).addProperty(m.group(2), e.getValue());
        out.addAll(byIndex.values());
        return out;
    }
}
