// Stand-in for the app's server (not the real backend): carts, memo orders with user / admin
// approval, open memos and memo history, returns, buying memo stones and order details.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Store.*;

final class Orders {
    private static final Map<String, String> STATUS = Map.of("1", "On memo", "3", "Returned", "4", "Purchased");
    private final Store st;
    private final Catalog cat;

    Orders(Store st, Catalog cat) {
        this.st = st;
        this.cat = cat;
    }

    // ---- cart ----

    private List<JsonObject> entryStones(JsonObject e) { return st.stonesOf(str(e, "item_type"), str(e, "item_id")); }

    private boolean inCart(JsonObject user, JsonObject stone) {
        for (JsonObject e : st.cart(user)) if (entryStones(e).contains(stone)) return true;
        return false;
    }

    JsonObject count(JsonObject user) {
        String n = String.valueOf(st.cart(user).size());
        JsonObject r = ok("");
        put(r, "cartItemCount", n);
        r.add("data", obj("count", n));
        return r;
    }

    JsonObject add(Map<String, String> form, JsonObject user) {
        List<JsonObject> its = items(form), add = new ArrayList<>();
        if (its.isEmpty()) return fail("Select at least one stone to add to the cart.");
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject it : its) {
            List<JsonObject> ss = st.stonesOf(str(it, "item_type"), str(it, "item_id"));
            if (ss == null) return fail("Stone " + str(it, "item_id") + " was not found.");
            for (JsonObject s : ss) {
                if (inCart(user, s) || seen.contains(s)) return fail("Stone " + str(s, "stone_id") + " is already in your cart.");
                String why = st.refusal(s, user);
                if (why != null) return fail(why);
                seen.add(s);
            }
            boolean pair = ss.size() > 1;
            add.add(obj("item_type", pair ? "2" : "1", "category_id", str(ss.get(0), "tscat_id"),
                    "item_id", pair ? st.pairOf.get(str(ss.get(0), "ownership_id")) : str(ss.get(0), "ownership_id")));
        }
        st.cart(user).addAll(add);
        JsonObject r = count(user);
        r.addProperty("msg", add.size() == 1 ? (seen.size() > 1 ? "Pair added to your cart." : "Stone added to your cart.")
                : add.size() + " items added to your cart.");
        return r;
    }

    private JsonObject cartItem(JsonObject s, String pairId) {
        return obj("image", Catalog.image(s), "thumbTag", Catalog.image(s), "ownership_id", str(s, "ownership_id"), "pair_id", pairId,
                "tscat_id", str(s, "tscat_id"), "stone_id", str(s, "stone_id"), "shape", str(s, "shape"), "carat", fmt2(num(s, "carat")),
                "color", Catalog.colors(s), "clarity", str(s, "clarity"), "cut", str(s, "cut"), "polish", str(s, "polish"),
                "symmetry", str(s, "symmetry"), "fluorescence", str(s, "fluorescence"), "lab_logo", Catalog.labLogo(s),
                "total_price", st.money(num(s, "total_price")), "carat_price", st.money(num(s, "carat_price")), "rapnet_percentage", Catalog.rap(s),
                "dfl_rank", "", "location", str(s, "location"), "delivery_estimation", str(s, "delivery_estimation"));
    }

    JsonObject listing(JsonObject user) {
        JsonArray groups = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject e : st.cart(user)) {
            JsonArray g = new JsonArray();
            List<JsonObject> ss = entryStones(e);
            for (JsonObject s : ss) g.add(cartItem(s, ss.size() > 1 ? str(e, "item_id") : ""));
            all.addAll(ss);
            groups.add(g);
        }
        JsonObject r = ok(all.isEmpty() ? "Your cart is empty." : "");
        totals(r, all);
        put(r, "cartItemCount", String.valueOf(st.cart(user).size()));
        r.add("data", groups);
        return r;
    }

    private void totals(JsonObject r, List<JsonObject> stones) {
        double price = 0, carat = 0, rap = 0;
        for (JsonObject s : stones) {
            price += num(s, "total_price");
            carat += num(s, "carat");
            rap += num(s, "rap_price");
        }
        put(r, "totalStonePrice", st.money(price));
        put(r, "totalCarat", fmt2(carat));
        put(r, "totalRapnet", fmt2(stones.isEmpty() ? 0 : rap / stones.size()) + "%");
        put(r, "totalCaratPrice", st.money(carat == 0 ? 0 : price / carat));
    }

    JsonObject remove(String ids, JsonObject user) {
        int before = st.cart(user).size();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            String x = id.trim();
            st.cart(user).removeIf(e -> str(e, "item_id").equals(x) || entryStones(e).contains(st.stones.get(x)));
        }
        if (st.cart(user).size() == before) return fail("That stone is not in your cart.");
        JsonObject r = count(user);
        r.addProperty("msg", "Removed from your cart.");
        return r;
    }

    JsonObject clear(JsonObject user) {
        st.cart(user).clear();
        JsonObject r = count(user);
        r.addProperty("msg", "Your cart has been cleared.");
        return r;
    }

    // ---- memo orders ----

    /** summary 1: prices of the chosen items; summary 0: places the memo order (after approval). */
    JsonObject placeOrder(String summary, Map<String, String> form, Session session) {
        JsonObject user = session.user;
        List<List<JsonObject>> groups = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject it : items(form)) {
            List<JsonObject> ss = st.stonesOf(str(it, "item_type"), str(it, "item_id"));
            if (ss == null) return fail("Stone " + str(it, "item_id") + " was not found.");
            for (JsonObject s : ss) {
                String why = all.contains(s) ? "Stone " + str(s, "stone_id") + " was chosen twice." : st.refusal(s, user);
                if (why != null) return fail(why);
                all.add(s);
            }
            groups.add(ss);
        }
        if (all.isEmpty()) return fail("Select at least one stone to order.");
        if (summary.equals("1")) {
            JsonArray sum = new JsonArray();
            for (List<JsonObject> g : groups) {
                JsonArray rows = new JsonArray();
                for (JsonObject s : g) rows.add(obj("tagline", str(s, "stone_id") + " - " + Catalog.describe(s), "product_price", st.money(num(s, "total_price"))));
                sum.add(rows);
            }
            JsonObject t = new JsonObject();
            totals(t, all);
            JsonObject r = ok("");
            r.add("data", obj("summary", sum, "totalStonePrice", str(t, "totalStonePrice")));
            return r;
        }
        String approval = str(user, "order_approval");
        boolean needUser = approval.contains("user") && !session.userOk, needAdmin = approval.contains("admin") && !session.adminOk;
        if (needUser || needAdmin) {
            JsonObject r = ok(needUser ? "Please confirm this order with your password." : "A manager must approve this order.");
            r.add("data", obj("ask_user_password", needUser ? 1 : 0, "ask_admin_password", needUser ? 0 : 1, "user_id", uid(user)));
            return r;
        }
        session.userOk = session.adminOk = false;
        String today = today();
        JsonObject order = obj("order_id", String.valueOf(st.nextOrder), "order_display_id", "MO-" + st.nextOrder++, "user_id", uid(user),
                "added_on", today, "note", form.getOrDefault("omemo_memo_note", ""));
        JsonArray lines = new JsonArray();
        for (List<JsonObject> g : groups)
            for (JsonObject s : g)
                lines.add(obj("oprod_id", String.valueOf(st.nextLine++), "ownership_id", str(s, "ownership_id"),
                        "pair_id", g.size() > 1 ? st.pairOf.get(str(s, "ownership_id")) : "", "status", "1", "updated_on", today));
        order.add("lines", lines);
        st.orders.add(order);
        st.cart(user).removeIf(e -> {
            for (JsonObject s : entryStones(e)) if (all.contains(s)) return true;
            return false;
        });
        JsonObject t = new JsonObject();
        totals(t, all);
        JsonObject r = ok("Your memo order " + str(order, "order_display_id") + " has been placed.");
        put(r, "cartItemCount", String.valueOf(st.cart(user).size()));
        r.add("data", obj("sub_title", all.size() + (all.size() == 1 ? " stone is" : " stones are") + " now on memo for "
                + str(st.root.getAsJsonObject("memo_texts"), "memo_days") + " days. Total " + str(t, "totalStonePrice") + ".",
                "user_id", uid(user), "count", String.valueOf(st.cart(user).size())));
        return r;
    }

    JsonObject validateUser(Map<String, String> form, Session session) {
        JsonObject u = session.user;
        if (!str(u, "email").equalsIgnoreCase(form.getOrDefault("email", "").trim()) || !str(u, "password").equals(form.get("password")))
            return fail("The email or password is not correct.");
        session.userOk = true;
        boolean admin = str(u, "order_approval").contains("admin") && !session.adminOk;
        JsonObject r = ok("Password verified.");
        r.add("data", obj("user_id", uid(u), "ask_admin_password", admin ? 1 : 0, "ask_user_password", 0));
        return r;
    }

    JsonObject validateAdmin(Map<String, String> form, Session session) {
        JsonObject u = session.user;
        try {
            JsonObject other = st.userById(Integer.parseInt(form.getOrDefault("user_id", "").trim()));
            if (other != null && str(other, "company").equals(str(u, "company"))) u = other;
        } catch (NumberFormatException ignored) {
            // no user_id: the session's own company decides
        }
        if (!str(st.company(u), "admin_password").equals(form.get("password"))) return fail("The manager password is not correct.");
        session.adminOk = true;
        JsonObject r = ok("Manager password verified.");
        r.add("data", obj("user_id", uid(u), "ask_admin_password", 0, "ask_user_password", 0));
        return r;
    }

    // ---- memos ----

    private boolean inTab(JsonObject line, String tab) {
        String s = str(line, "status");
        return tab.equals("2") ? s.equals("3") || s.equals("4") : s.equals("1");
    }

    /** The user's memo lines of one tab, grouped as shown: a pair is one group of two. */
    private List<List<JsonObject[]>> memoGroups(JsonObject user, String tab, Map<String, String> f) {
        List<List<JsonObject[]>> out = new ArrayList<>();
        String orderQ = f.getOrDefault("order_display_id", "").trim().toLowerCase(Locale.ROOT);
        String statusQ = f.getOrDefault("open_memo_status", "").trim();
        for (JsonObject o : st.ordersOf(user)) {
            if (!str(o, "order_display_id").toLowerCase(Locale.ROOT).contains(orderQ)) continue;
            Map<String, List<JsonObject[]>> byGroup = new LinkedHashMap<>();
            for (JsonElement l : o.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                if (!inTab(line, tab) || !statusQ.isEmpty() && !statusQ.equals(str(line, "status"))) continue;
                String key = str(line, "pair_id").isEmpty() ? "#" + str(line, "oprod_id") : str(line, "pair_id");
                byGroup.computeIfAbsent(key, k -> new ArrayList<>()).add(new JsonObject[]{line, o});
            }
            for (List<JsonObject[]> g : byGroup.values()) {
                boolean any = false;
                for (JsonObject[] lo : g) any |= cat.matches(st.stones.get(str(lo[0], "ownership_id")), f);
                if (any) out.add(g);
            }
        }
        return out;
    }

    private double orderTotal(JsonObject o) {
        double t = 0;
        for (JsonElement l : o.getAsJsonArray("lines")) t += num(st.stones.get(str(l.getAsJsonObject(), "ownership_id")), "total_price");
        return t;
    }

    private JsonObject memoItem(JsonObject line, JsonObject o, int groupSize) {
        JsonObject s = st.stones.get(str(line, "ownership_id"));
        boolean open = str(line, "status").equals("1");
        String total = st.money(orderTotal(o));
        return obj("order_display_id", str(o, "order_display_id"), "order_id", str(o, "order_id"), "oprod_order_id", str(o, "order_id"),
                "product_count", String.valueOf(o.getAsJsonArray("lines").size()), "order_amount", total, "net_amount", total,
                "order_sale_type", "Memo", "type", "2", "offer_id", "", "offer_group", "", "order_payment_type", "",
                "pair_id", str(line, "pair_id").isEmpty() ? "0" : str(line, "pair_id"), "pair_type", groupSize > 1 ? "2" : "1",
                "product_id", str(s, "product_id"), "tscat_id", str(s, "tscat_id"), "ownership_id", str(s, "ownership_id"),
                "shape", str(s, "shape"), "carat", fmt2(num(s, "carat")), "colors", Catalog.colors(s), "clarity", str(s, "clarity"),
                "cut", str(s, "cut"), "polish", str(s, "polish"), "symmetry", str(s, "symmetry"),
                "labattr_fluorescence_intensity", str(s, "fluorescence"), "stone_id", str(s, "stone_id"), "certificate_number", str(s, "cert_no"),
                "price", st.money(num(s, "total_price")), "stone_image", Catalog.image(s), "oprod_id", str(line, "oprod_id"),
                "can_convert_to_buy", open ? "1" : "0", "can_place_return_request", open ? "1" : "0",
                "status", STATUS.getOrDefault(str(line, "status"), str(line, "status")), "moderation_status", "Approved",
                "updated_on", str(line, "updated_on"));
    }

    private static boolean memoAccess(JsonObject user) {
        return "1".equals(str(user, "can_access_open_memo")) || "1".equals(str(user, "can_access_memo_history"));
    }

    JsonObject memoSearchForm(JsonObject user) {
        JsonObject texts = st.root.getAsJsonObject("memo_texts"), statuses = st.root.getAsJsonObject("memo_statuses");
        Map<String, String> none = Map.of();
        JsonObject d = obj("form", st.root.getAsJsonObject("search_form").deepCopy(), "open_memo_text", str(texts, "open_memo_text"),
                "memo_history_text", str(texts, "memo_history_text"), "order_display_id", "", "certification_no_or_stone_id", "",
                "can_access_open_memo", str(user, "can_access_open_memo"), "can_access_memo_history", str(user, "can_access_memo_history"),
                "openmemo_count", String.valueOf(memoAccess(user) ? memoGroups(user, "1", none).size() : 0),
                "history_count", String.valueOf(memoAccess(user) ? memoGroups(user, "2", none).size() : 0),
                "open_memo_status", statuses.get("open"), "history_status", statuses.get("history"),
                "buyer_company", arr(obj("key", str(user, "company"), "value", str(st.company(user).getAsJsonObject("customer_info"), "company_name"))));
        JsonObject r = ok("");
        r.add("data", d);
        return r;
    }

    JsonObject memos(Map<String, String> f, JsonObject user) {
        if (!memoAccess(user)) return fail("Your account has no access to memos.");
        String tab = "2".equals(f.getOrDefault("tab_type", "1").trim()) ? "2" : "1";
        List<List<JsonObject[]>> groups = memoGroups(user, tab, f);
        int size = 10, page = 1;
        try { page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1").trim())); } catch (NumberFormatException ignored) { /* page 1 */ }
        JsonArray orders = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(groups.size(), page * size); i++) {
            JsonArray g = new JsonArray();
            for (JsonObject[] lo : groups.get(i)) g.add(memoItem(lo[0], lo[1], groups.get(i).size()));
            orders.add(g);
        }
        String n = String.valueOf(groups.size());
        JsonObject d = obj("orders", orders, "page", String.valueOf(page), "pageSize", String.valueOf(size),
                "pageCount", String.valueOf((groups.size() + size - 1) / size), "recordCount", n,
                "openmemoCount", tab.equals("1") ? n : String.valueOf(memoGroups(user, "1", f).size()),
                "historyCount", tab.equals("2") ? n : String.valueOf(memoGroups(user, "2", f).size()));
        JsonObject r = ok(groups.isEmpty() ? "No memos found." : "");
        put(r, "page", String.valueOf(page));
        put(r, "recordCount", n);
        r.add("data", d);
        return r;
    }

    /** The user's open memo lines named in a form, or an error message. */
    private Object openLines(List<String> ids, JsonObject user, String verb) {
        List<JsonObject[]> out = new ArrayList<>();
        if (ids.isEmpty()) return "Select at least one stone to " + verb + ".";
        for (String id : ids) {
            JsonObject[] lo = st.line(user, id);
            if (lo == null) return "Memo item " + id + " was not found.";
            if (!str(lo[0], "status").equals("1"))
                return "Stone " + str(st.stones.get(str(lo[0], "ownership_id")), "stone_id") + " is no longer on memo and cannot be " + (verb.equals("buy") ? "bought." : "returned.");
            out.add(lo);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    JsonObject returnRequest(Map<String, String> form, JsonObject user) {
        List<String> ids = new ArrayList<>(indexed(form, "sub_order_id"));
        Object r = openLines(ids, user, "return");
        if (r instanceof String) return fail((String) r);
        for (JsonObject[] lo : (List<JsonObject[]>) r) {
            lo[0].addProperty("status", "3");
            lo[0].addProperty("updated_on", today());
        }
        return ok(ids.size() == 1 ? "The stone has been returned." : ids.size() + " stones have been returned.");
    }

    private static List<String> oprodIds(String raw) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : items(Map.of("items", raw == null ? "" : raw))) ids.add(str(o, "oprod_id"));
        if (ids.isEmpty() && raw != null) for (String x : raw.split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        return ids;
    }

    @SuppressWarnings("unchecked")
    JsonObject buyForm(Map<String, String> form, JsonObject user) {
        List<String> ids = oprodIds(form.containsKey("items") ? form.get("items") : form.get("oprod_id"));
        Object r = openLines(ids, user, "buy");
        if (r instanceof String) return fail((String) r);
        List<JsonObject> stones = new ArrayList<>();
        List<String> orderIds = new ArrayList<>(), display = new ArrayList<>();
        for (JsonObject[] lo : (List<JsonObject[]>) r) {
            stones.add(st.stones.get(str(lo[0], "ownership_id")));
            if (!orderIds.contains(str(lo[1], "order_id"))) {
                orderIds.add(str(lo[1], "order_id"));
                display.add(str(lo[1], "order_display_id"));
            }
        }
        JsonObject t = new JsonObject(), texts = st.root.getAsJsonObject("memo_texts");
        totals(t, stones);
        JsonObject d = obj("stoneCount", String.valueOf(stones.size()), "totalPrice", str(t, "totalStonePrice"), "caratPrice", str(t, "totalCaratPrice"),
                "rapPercent", str(t, "totalRapnet"), "additional", st.money(0), "discount", st.money(0), "netAmount", str(t, "totalStonePrice"),
                "payment_type", str(texts, "payment_type"), "payment_type_detail", str(texts, "payment_type_detail"), "term_text", str(texts, "term_text"),
                "additional_cost_info_text", str(texts, "additional_cost_info_text"), "oprod_id", String.join(",", ids),
                "oprod_order_id", String.join(",", orderIds), "displayOrderId", String.join(", ", display), "items", String.join(",", ids));
        JsonObject res = ok("");
        res.add("data", d);
        return res;
    }

    @SuppressWarnings("unchecked")
    JsonObject placeBuy(Map<String, String> form, JsonObject user) {
        List<String> ids = oprodIds(form.get("items"));
        Object r = openLines(ids, user, "buy");
        if (r instanceof String) return fail((String) r);
        List<JsonObject> stones = new ArrayList<>();
        for (JsonObject[] lo : (List<JsonObject[]>) r) {
            lo[0].addProperty("status", "4");
            lo[0].addProperty("updated_on", today());
            stones.add(st.stones.get(str(lo[0], "ownership_id")));
        }
        JsonObject t = new JsonObject();
        totals(t, stones);
        JsonObject res = ok("Mazal! Your purchase has been placed.");
        res.add("data", obj("sub_title", stones.size() + (stones.size() == 1 ? " stone" : " stones") + " bought for " + str(t, "totalStonePrice") + ".",
                "description", "Our team will send the invoice. " + str(st.root.getAsJsonObject("memo_texts"), "payment_type_detail"),
                "bidAllowedAfter", "", "bidAllowedAfterSec", "0", "remaningBids", "0"));
        return res;
    }

    JsonObject orderDetail(String orderId, JsonObject user) {
        JsonObject order = null;
        for (JsonObject o : st.ordersOf(user)) if (str(o, "order_id").equals(orderId) || str(o, "order_display_id").equals(orderId)) order = o;
        if (order == null) return status("3", "Order " + orderId + " was not found.");
        JsonArray stones = new JsonArray(), returnable = new JsonArray();
        JsonArray lines = order.getAsJsonArray("lines");
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject(), s = st.stones.get(str(line, "ownership_id"));
            boolean open = str(line, "status").equals("1");
            if (open) returnable.add(str(line, "oprod_id"));
            JsonObject it = memoItem(line, order, str(line, "pair_id").isEmpty() ? 1 : 2);
            for (Map.Entry<String, JsonElement> e : obj("certificate_number", str(s, "cert_no"), "oprod_product_carat_price", st.money(num(s, "carat_price")),
                    "oprod_product_total_price", st.money(num(s, "total_price")), "oprod_product_additional_charged", st.money(0),
                    "oprod_product_net_amount", st.money(num(s, "total_price")), "oprod_product_rapnet_percentage", Catalog.rap(s),
                    "oprod_status", STATUS.get(str(line, "status")), "stone_detail", Catalog.describe(s), "stone_data", Catalog.describe(s),
                    "eligible_for_return", open ? "1" : "0", "eligible_for_buy", open ? "1" : "0", "oprod_ownership_id", str(s, "ownership_id"),
                    "oprod_tscat_id", str(s, "tscat_id")).entrySet()) it.add(e.getKey(), e.getValue());
            stones.add(it);
        }
        JsonObject texts = st.root.getAsJsonObject("memo_texts");
        JsonObject d = obj("stones", stones, "order_detail", obj("order_id", str(order, "order_id"), "order_display_id", str(order, "order_display_id"),
                "order_added_on", str(order, "added_on"), "order_memo_days", str(texts, "memo_days"), "location_name", str(texts, "location_name"),
                "oinspect_date", "", "oinspect_time", "", "order_net_amount", st.money(orderTotal(order)), "discount", "",
                "omemo_note", str(order, "note"), "order_sale_type", "Memo", "return_stones_order_ids", returnable));
        JsonObject r = ok("");
        r.add("data", d);
        return r;
    }
}
