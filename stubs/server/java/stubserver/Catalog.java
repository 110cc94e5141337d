// Stand-in for the app's server (not the real backend): the stone catalogue - search form, listing
// with filters, sorting and paging, stone and pair details, compare, and share links.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.*;

final class Catalog {
    private static final Pattern INDEXED = Pattern.compile("([a-z_]+)\\[\\d+\\]");
    private final Store st;

    Catalog(Store st) { this.st = st; }

    // ---- search form and sorting ----

    JsonObject searchForm(String cat, Map<String, String> form) {
        if (!knownCategory(cat)) return status("3", "Unknown stone category " + cat + ".");
        JsonObject f = st.root.getAsJsonObject("search_form");
        if (str(f, "last_updated_on").equals(form.getOrDefault("last_updated_on", "").trim()))
            return status("5", "The search form has not changed since " + str(f, "last_updated_on") + ".");
        JsonObject r = ok("");
        r.add("data", f.deepCopy());
        return r;
    }

    /** The sort options; is_default marks the asking user's own default sort. */
    JsonObject sortingOptions(JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.root.getAsJsonArray("sorting")) {
            JsonObject o = e.getAsJsonObject();
            a.add(obj("id", str(o, "id"), "value", str(o, "value"), "is_default", str(o, "id").equals(str(user, "default_sort_by")) ? "1" : "0"));
        }
        JsonObject r = ok("");
        r.add("data", a);
        return r;
    }

    private boolean knownCategory(String cat) {
        for (JsonObject s : st.stones.values()) if (str(s, "tscat_id").equals(cat)) return true;
        return false;
    }

    private static boolean catOk(JsonObject s, String cat) {
        return cat == null || cat.isEmpty() || cat.equals("0") || cat.equals(str(s, "tscat_id"));
    }

    // ---- listing ----

    JsonObject listing(String cat, Map<String, String> form, JsonObject user, int cartCount) {
        String type = form.getOrDefault("stone_search_type", "1");
        List<List<JsonObject>> groups = new ArrayList<>();
        if (type.equals("4")) {
            String q = form.getOrDefault("certification_no_or_stone_id", "").trim();
            if (q.isEmpty()) return fail("Enter a certificate number or a stone ID to search.");
            for (JsonObject s : st.stones.values()) {
                JsonObject[] h = st.holder(s);
                boolean visible = h == null || h[1].get("user_id").getAsInt() == uid(user);
                if (visible && catOk(s, cat) && tokenMatch(s, q)) groups.add(List.of(s));
            }
        } else if (type.equals("2")) {
            double tol = "1".equals(form.get("pair_tolerance_toggle")) ? parse(form.get("pair_tolerance")) : Double.NaN;
            for (JsonObject p : st.pairs.values()) {
                List<JsonObject> two = st.stonesOf("2", str(p, "pair_id"));
                boolean ok = catOk(two.get(0), cat);
                for (JsonObject s : two) ok &= st.available(s) && matches(s, form);
                if (ok && !Double.isNaN(tol)) ok = Math.abs(num(two.get(0), "carat") - num(two.get(1), "carat")) <= tol + 1e-9;
                if (ok) groups.add(two);
            }
        } else {
            for (JsonObject s : st.stones.values())
                if (catOk(s, cat) && !st.pairOf.containsKey(str(s, "ownership_id")) && st.available(s) && matches(s, form)) groups.add(List.of(s));
        }
        sort(groups, form.get("sortBy"));
        int total = groups.size();
        JsonObject r = ok(total == 0 ? (type.equals("4") ? "No stone matches \"" + form.get("certification_no_or_stone_id") + "\"."
                : "No stones match your search. Try widening the filters.") : "");
        put(r, "recordCount", String.valueOf(total));
        put(r, "cartItemCount", String.valueOf(cartCount));
        put(r, "canUserBuy", "1");
        put(r, "canUserMemo", "1");
        put(r, "canUserBid", "0");
        if ("1".equals(form.get("count_only"))) {
            r.add("data", new JsonArray());
            return r;
        }
        int size = Math.max(1, (int) orDefault(parse(form.get("pageSize")), 12));
        int page = Math.max(1, (int) orDefault(parse(form.get("page")), 1));
        put(r, "page", String.valueOf(page));
        put(r, "pageSize", String.valueOf(size));
        put(r, "pageCount", String.valueOf((total + size - 1) / size));
        if (total == 0) return r; // no "data": the listing screens then show their empty view
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
            List<JsonObject> g = groups.get(i);
            String pairId = g.size() > 1 ? st.pairOf.get(str(g.get(0), "ownership_id")) : null;
            double pairTotal = 0;
            for (JsonObject s : g) pairTotal += num(s, "total_price");
            JsonArray row = new JsonArray();
            for (JsonObject s : g) row.add(item(s, user, pairId, pairTotal));
            data.add(row);
        }
        r.add("data", data);
        return r;
    }

    private static double parse(String v) {
        try { return v == null || v.trim().isEmpty() ? Double.NaN : Double.parseDouble(v.replace(",", "").replace("%", "").trim()); }
        catch (NumberFormatException e) { return Double.NaN; }
    }

    private static double orDefault(double v, double d) { return Double.isNaN(v) ? d : v; }

    private static boolean tokenMatch(JsonObject s, String q) {
        for (String t : q.toLowerCase(Locale.ROOT).split("[,;\\s]+"))
            if (!t.isEmpty() && (str(s, "stone_id").toLowerCase(Locale.ROOT).contains(t) || str(s, "cert_no").toLowerCase(Locale.ROOT).contains(t)
                    || str(s, "ownership_id").equals(t))) return true;
        return false;
    }

    /**
     * Whether a stone passes every filter in the form. name[i] lists compare with the stone's
     * attribute of that name, name_from / name_to with its number of that name (carat, carat_price,
     * total_price, rap_price, depth, table, length, width, ratio, crown_height, ...).
     */
    boolean matches(JsonObject s, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            String k = e.getKey();
            Matcher m = INDEXED.matcher(k);
            if (m.matches()) {
                String name = m.group(1);
                if (name.equals("carat_range") && f.containsKey("all_carat") || name.equals("color_white") && f.containsKey("all_color")
                        || name.equals("clarity") && f.containsKey("all_clarity")) continue;
                Set<String> wanted = indexed(f, name);
                if (wanted.isEmpty()) continue;
                if (name.equals("carat_range") ? !inCaratRange(s, wanted) : !hasAny(s, name, wanted)) return false;
            } else if (k.endsWith("_from") || k.endsWith("_to")) {
                double v = parse(e.getValue());
                if (Double.isNaN(v)) continue;
                double have = num(s, k.substring(0, k.lastIndexOf('_')));
                if (Double.isNaN(have) || (k.endsWith("_from") ? have < v - 1e-9 : have > v + 1e-9)) return false;
            }
        }
        String ha = f.getOrDefault("heart_arrow", "");
        if (!ha.isEmpty() && !ha.equals(str(s, "heart_arrow"))) return false;
        if ("1".equals(f.get("no_bgm")) && "1".equals(str(s, "bgm"))) return false;
        if ("2".equals(f.get("color_tabs")) && !s.has("color_fancy")) return false;
        if ("1".equals(f.get("finishing_triple_ex")) && !(str(s, "cut") + str(s, "polish") + str(s, "symmetry")).equals("EXEXEX")) return false;
        if ("1".equals(f.get("finishing_two_ex")) && !(str(s, "polish") + str(s, "symmetry")).equals("EXEX")) return false;
        String cert = f.getOrDefault("certification_number", "").trim();
        if (!cert.isEmpty() && !str(s, "cert_no").toLowerCase(Locale.ROOT).contains(cert.toLowerCase(Locale.ROOT))) return false;
        String q = f.getOrDefault("certification_no_or_stone_id", "").trim();
        return q.isEmpty() || tokenMatch(s, q);
    }

    private static boolean hasAny(JsonObject s, String name, Set<String> wanted) {
        JsonElement v = s.get(name);
        if (v == null) return false;
        if (v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) if (wanted.contains(x.getAsString())) return true;
            return false;
        }
        return wanted.contains(v.getAsString());
    }

    private boolean inCaratRange(JsonObject s, Set<String> keys) {
        double c = num(s, "carat");
        JsonArray ranges = st.root.getAsJsonObject("search_form").getAsJsonObject("basic").getAsJsonObject("carat").getAsJsonArray("carat_range");
        for (JsonElement e : ranges) {
            JsonObject r = e.getAsJsonObject();
            if (keys.contains(str(r, "key")) && c >= num(r, "start") - 1e-9 && c <= num(r, "end") + 1e-9) return true;
        }
        return false;
    }

    private void sort(List<List<JsonObject>> groups, String sortBy) {
        JsonObject opt = null;
        for (JsonElement e : st.root.getAsJsonArray("sorting")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(sortBy) || opt == null && "1".equals(str(o, "is_default"))) opt = o;
        }
        if (opt == null) return;
        String field = str(opt, "field");
        boolean average = field.equals("rap_price") || field.equals("carat_price");
        Comparator<List<JsonObject>> c = Comparator.comparingDouble(g -> {
            double v = 0;
            for (JsonObject s : g) v += num(s, field);
            return average ? v / g.size() : v;
        });
        groups.sort(opt.get("desc").getAsBoolean() ? c.reversed() : c);
    }

    // ---- stone JSON ----

    static String colors(JsonObject s) {
        if (!s.has("color_fancy")) return str(s, "color_white");
        String ot = str(s, "color_fancy_overtone");
        return ("Fancy " + str(s, "color_fancy_intensity") + " " + (ot.isEmpty() || ot.equals("None") ? "" : ot + " ") + str(s, "color_fancy")).trim();
    }

    static String describe(JsonObject s) {
        return str(s, "shape") + " " + fmt2(num(s, "carat")) + "ct " + colors(s) + " " + str(s, "clarity") + " " + str(s, "cut") + "/" + str(s, "polish") + "/" + str(s, "symmetry");
    }

    static String dec(JsonObject s, String k) {
        double v = num(s, k);
        return Double.isNaN(v) ? "" : new BigDecimal(fmt2(v)).stripTrailingZeros().toPlainString();
    }

    static String image(JsonObject s) { return "{base}/files/stone-" + str(s, "ownership_id") + ".png"; }

    static String pdf(JsonObject s) { return "{base}/files/cert-" + str(s, "cert_no") + ".pdf"; }

    static String labLogo(JsonObject s) { return "{base}/files/lab-" + str(s, "certificate") + ".png"; }

    static String rap(JsonObject s) { return fmt2(num(s, "rap_price")) + "%"; }

    private boolean canBuy(JsonObject s, JsonObject user) { return st.refusal(s, user) == null; }

    private JsonObject originData(JsonObject s) {
        return obj("nodata", "0", "lab_origin_instruction", "Origin " + str(s, "labattr_origin_id") + " confirmed by the lab report.",
                "lab_origin_logo", "{base}/files/origin.png");
    }

    private JsonArray vendorCerts(JsonObject s) {
        JsonArray out = new JsonArray();
        JsonObject all = st.root.getAsJsonObject("vendor_certificates");
        for (JsonElement k : s.getAsJsonArray("compcerti_certificate_id")) {
            JsonObject v = all.getAsJsonObject(k.getAsString()).deepCopy();
            v.addProperty("image", "{base}/files/vc-" + k.getAsString() + ".png");
            v.addProperty("icon", "{base}/files/vc-" + k.getAsString() + ".png");
            out.add(v);
        }
        return out;
    }

    /** One stone as a listing row item (SearchListItem). */
    JsonObject item(JsonObject s, JsonObject user, String pairId, double pairTotal) {
        JsonObject company = st.root.getAsJsonObject("company");
        JsonObject o = obj("stone_rapnet_available", "1", "ownership_id", str(s, "ownership_id"), "stone_id", str(s, "stone_id"),
                "product_id", str(s, "product_id"), "tscat_id", str(s, "tscat_id"), "pair_id", pairId == null ? "" : pairId,
                "shape", str(s, "shape"), "carat", fmt2(num(s, "carat")), "colors", colors(s), "clarity", str(s, "clarity"),
                "cut", str(s, "cut"), "polish", str(s, "polish"), "labattr_polish", str(s, "polish"), "symmetry", str(s, "symmetry"),
                "labattr_fluorescence_intensity", str(s, "fluorescence"), "labattr_ratio", dec(s, "ratio"), "table", dec(s, "table"),
                "depth", dec(s, "depth"), "length", dec(s, "length"), "width", dec(s, "width"), "height", dec(s, "depth_height"),
                "prodprice_ask_total_price", st.money(num(s, "total_price")), "prodprice_ask_carat_price", st.money(num(s, "carat_price")),
                "rapnet_percentage", rap(s), "media_url", image(s), "media_type", "1", "certificate", str(s, "cert_no"),
                "lab_logo", labLogo(s), "pdf_url", pdf(s), "can_buy", canBuy(s, user) ? "1" : "0", "own_stone", own(s, user) ? "1" : "0",
                "location", str(s, "location"), "delivery_estimation", str(s, "delivery_estimation"), "catalog_number", str(s, "product_id"),
                "is_stone_sell_permission", "1", "is_stone_bid_permission", "0", "favorite_item_id", "", "offer_stamp", "",
                "product_locked_offer_id", "", "company_theme_color", str(company, "company_theme_color"),
                "origin", str(s, "labattr_origin_id"), "vendor_certificates", vendorCerts(s));
        o.add("media_gallery", arr(obj("url", image(s)), obj("url", "{base}/files/stone-" + str(s, "ownership_id") + "-side.png")));
        if (!str(s, "labattr_origin_id").isEmpty()) o.add("origin_data", originData(s));
        if (pairId != null) o.addProperty("pair_total_price", st.money(pairTotal));
        ribbon(o, s);
        return o;
    }

    private static void ribbon(JsonObject o, JsonObject s) {
        if (str(s, "ribbon").isEmpty()) return;
        put(o, "tscat_ribbon_text", str(s, "ribbon"));
        put(o, "tscat_ribbon_color", "#C9A227");
        put(o, "tscat_ribbon_text_color", "#FFFFFF");
    }

    private static JsonObject cv(String caption, String value) { return obj("caption", caption, "value", value); }

    /** The full detail of one stone (StoneDetailData). */
    JsonObject detail(JsonObject s, JsonObject user) {
        String oid = str(s, "ownership_id");
        JsonObject d = obj("stone_rapnet_available", "1", "ownership_id", oid, "stone_id", str(s, "stone_id"), "product_id", str(s, "product_id"),
                "tscat_id", str(s, "tscat_id"), "can_user_memo", "1", "can_user_buy", "1", "can_user_bid", "0", "favorite_item_id", "",
                "can_buy", canBuy(s, user) ? "1" : "0", "own_stone", own(s, user) ? "1" : "0", "is_stone_sell_permission", "1",
                "is_stone_bid_permission", "0", "bidAllowedAfter", "", "bidAllowedAfterSec", "0",
                "product_lab_certificate_number", str(s, "cert_no"), "lab_pdf", pdf(s), "lab_logo", labLogo(s),
                "prodprice_ask_total_price", st.money(num(s, "total_price")), "share_url", shareUrl(obj("t", "1", "c", str(s, "tscat_id"), "i", oid)),
                "parameter_image", "{base}/files/parameters.png", "inclusion_image", "{base}/files/inclusions.png",
                "vendor_certificates", vendorCerts(s));
        ribbon(d, s);
        for (Map.Entry<String, JsonElement> e : st.root.getAsJsonObject("company").entrySet()) d.add(e.getKey(), e.getValue());
        d.add("media_image", arr(obj("url", image(s)), obj("url", "{base}/files/stone-" + oid + "-side.png")));
        d.add("media_video", "1".equals(str(s, "video")) ? arr(obj("url", "{base}/files/stone-" + oid + ".mp4")) : new JsonArray());
        d.add("media_vision", s.has("vision") ? arr(obj("url", str(s, "vision"))) : new JsonArray());
        d.add("basic_info", arr(cv("Stone ID", str(s, "stone_id")), cv("Shape", str(s, "shape")), cv("Carat", fmt2(num(s, "carat"))),
                cv("Color", colors(s)), cv("Clarity", str(s, "clarity")), cv("Cut", str(s, "cut")), cv("Polish", str(s, "polish")),
                cv("Symmetry", str(s, "symmetry")), cv("Fluorescence", str(s, "fluorescence")), cv("Lab", str(s, "certificate")),
                cv("Rap %", rap(s)), cv("Price / ct", st.money(num(s, "carat_price"))), cv("Location", str(s, "location")),
                cv("Delivery", str(s, "delivery_estimation"))));
        JsonArray info = new JsonArray();
        for (String[] f : new String[][]{{"Shape", "shape"}, {"Color", null}, {"Clarity", "clarity"}, {"Cut", "cut"}, {"Polish", "polish"},
                {"Symmetry", "symmetry"}, {"Fluorescence", "fluorescence"}}) {
            String v = f[1] == null ? colors(s) : str(s, f[1]);
            info.add(obj("caption", f[0], "lab_value", v, "dfl_value", v));
        }
        if (!str(s, "labattr_origin_id").isEmpty())
            info.add(obj("caption", "Origin", "lab_value", str(s, "labattr_origin_id"), "dfl_value", str(s, "labattr_origin_id"),
                    "origin", str(s, "labattr_origin_id"), "origin_data", originData(s)));
        d.add("detail_info", info);
        d.add("parameters", arr(cv("Measurements", dec(s, "length") + " x " + dec(s, "width") + " x " + dec(s, "depth_height") + " mm"),
                cv("Depth %", dec(s, "depth")), cv("Table %", dec(s, "table")), cv("Ratio", dec(s, "ratio")), cv("Crown height %", dec(s, "crown_height")),
                cv("Crown angle", dec(s, "crown_angle") + "°"), cv("Pavilion depth %", dec(s, "pavillion_depth")),
                cv("Pavilion angle", dec(s, "pavillion_angle") + "°"), cv("Girdle %", dec(s, "girdle")), cv("Culet size", str(s, "culet_size")),
                cv("Culet condition", str(s, "culet_condition"))));
        d.add("inclusion", arr(obj("caption", "Table (white / black)", "value1", str(s, "inclusion_table_white"), "value2", str(s, "inclusion_table_black")),
                obj("caption", "Side (white / black)", "value1", str(s, "inclusion_side_white"), "value2", str(s, "inclusion_side_black")),
                obj("caption", "Open (table / crown)", "value1", str(s, "inclusion_open_table"), "value2", str(s, "inclusion_open_crown")),
                obj("caption", "Open (pavilion / girdle)", "value1", str(s, "inclusion_open_pavillion"), "value2", str(s, "inclusion_open_girdle")),
                obj("caption", "Eye clean", "value1", str(s, "inclusion_eye_clean"), "value2", "")));
        d.add("advanced", arr(obj("caption", "Shades", "value1", str(s, "shades")),
                obj("caption", "Extra facets (table / crown / pavilion)", "value1", str(s, "extra_facet_table"), "value2", str(s, "extra_facet_crown"),
                        "value3", str(s, "extra_facet_pavillion")),
                obj("caption", "Luster", "value1", str(s, "luster")), obj("caption", "Heart & arrow", "value1", str(s, "heart_arrow"))));
        d.add("comments", arr(cv("Comments", str(s, "comments"))));
        JsonArray docs = new JsonArray();
        int n = 1;
        for (JsonElement name : s.getAsJsonArray("docs")) {
            String file = "doc-" + oid + "-" + n++ + ".pdf";
            docs.add(obj("downlod_link", "{base}/files/" + file, "file_display_name", name.getAsString(), "file_icon", "{base}/files/icon-pdf.png", "file_name", file));
        }
        d.add("additional_docs", docs);
        return d;
    }

    /** Memo prices of a stone the user holds on memo (MemoData). */
    JsonObject memoData(JsonObject s) {
        return obj("memo_ownership_id", str(s, "ownership_id"), "tscat_id", str(s, "tscat_id"), "stone_id", str(s, "stone_id"),
                "stone_detail", describe(s), "memo_carat_weight", fmt2(num(s, "carat")), "memo_total_price", st.money(num(s, "total_price")),
                "memo_carat_price", st.money(num(s, "carat_price")), "memo_rapnet_percentage", rap(s),
                "memo_base_price", st.money(num(s, "carat_price") / (1 + num(s, "rap_price") / 100)), "display_total_price", "Total price",
                "display_carat_price", "Price / ct", "display_base_price", "Rap price / ct", "display_rap_percentage", "Rap %",
                "media_image", image(s), "lab_pdf", pdf(s), "lab_logo", labLogo(s), "product_lab_certificate_number", str(s, "cert_no"), "remaningBids", "0");
    }

    // ---- detail answers ----

    private boolean heldByOther(JsonObject s, JsonObject user) {
        JsonObject[] h = st.holder(s);
        return h != null && h[1].get("user_id").getAsInt() != uid(user);
    }

    private boolean onMemoOf(JsonObject s, JsonObject user) {
        JsonObject[] h = st.holder(s);
        return h != null && h[1].get("user_id").getAsInt() == uid(user);
    }

    JsonObject stoneDetail(String cat, String oid, JsonObject user, boolean memo, int cartCount) {
        JsonObject s = st.stones.get(oid);
        if (s == null || !catOk(s, cat)) return status("3", "Stone " + oid + " was not found.");
        if (memo ? !onMemoOf(s, user) : heldByOther(s, user)) return status("3", memo ? "Stone " + str(s, "stone_id") + " is not on your memo."
                : "Stone " + str(s, "stone_id") + " is no longer available.");
        JsonObject d = detail(s, user);
        if (memo) d.add("memo_data", memoData(s));
        JsonObject r = ok("");
        put(r, "cartItemCount", String.valueOf(cartCount));
        r.add("data", d);
        return r;
    }

    JsonObject pairDetail(String cat, String pairId, JsonObject user, boolean memo) {
        List<JsonObject> two = st.pairs.containsKey(pairId) ? st.stonesOf("2", pairId) : null;
        if (two == null || !catOk(two.get(0), cat)) return status("3", "Pair " + pairId + " was not found.");
        for (JsonObject s : two)
            if (memo ? !onMemoOf(s, user) : heldByOther(s, user))
                return status("3", memo ? "Pair " + pairId + " is not on your memo." : "Pair " + pairId + " is no longer available.");
        JsonObject r = ok("");
        r.add("data", pairData(two, user, pairId));
        return r;
    }

    JsonObject compare(Map<String, String> form, JsonObject user) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject it : items(form)) {
            List<JsonObject> ss = st.stonesOf(str(it, "item_type"), str(it, "item_id"));
            if (ss == null) return status("3", "Stone " + str(it, "item_id") + " was not found.");
            for (JsonObject s : ss) if (!picked.contains(s)) picked.add(s);
        }
        if (picked.size() != 2) return fail("Select exactly two stones to compare (got " + picked.size() + ").");
        JsonObject r = ok("");
        r.add("data", pairData(picked, user, ""));
        return r;
    }

    /** Two stone details side by side (PairDetailData): every value becomes a list of two. */
    private JsonObject pairData(List<JsonObject> two, JsonObject user, String pairId) {
        List<JsonObject> d = new ArrayList<>();
        for (JsonObject s : two) d.add(detail(s, user));
        JsonObject out = obj("pair_id", pairId);
        for (String k : new String[]{"tscat_id", "stone_id", "ownership_id", "own_stone", "product_lab_certificate_number", "lab_pdf",
                "lab_logo", "company_theme_color", "parameter_image", "inclusion_image"}) {
            JsonArray a = new JsonArray();
            for (JsonObject x : d) a.add(str(x, k));
            out.add(k, a);
        }
        for (String k : new String[]{"media_image", "media_vision", "media_video", "additional_docs", "vendor_certificates"}) {
            JsonArray a = new JsonArray();
            for (JsonObject x : d) {
                if (!k.startsWith("media")) { a.add(x.get(k)); continue; }
                JsonArray urls = new JsonArray();
                for (JsonElement m : x.getAsJsonArray(k)) urls.add(str(m.getAsJsonObject(), "url"));
                a.add(urls);
            }
            out.add(k, a);
        }
        for (JsonObject x : d) x.getAsJsonArray("basic_info").add(cv("Total price", str(x, "prodprice_ask_total_price")));
        for (String k : new String[]{"basic_info", "parameters", "comments", "inclusion"}) {
            JsonArray rows = new JsonArray();
            for (int i = 0; i < d.get(0).getAsJsonArray(k).size(); i++) {
                JsonArray values = new JsonArray();
                for (JsonObject x : d) {
                    JsonObject row = x.getAsJsonArray(k).get(i).getAsJsonObject();
                    values.add(row.has("value") ? str(row, "value") : str(row, "value1") + (str(row, "value2").isEmpty() ? "" : " / " + str(row, "value2")));
                }
                rows.add(obj("caption", str(d.get(0).getAsJsonArray(k).get(i).getAsJsonObject(), "caption"), "is_heading", "0", "value", values));
            }
            out.add(k, rows);
        }
        JsonArray info = new JsonArray();
        int rowCount = Math.max(d.get(0).getAsJsonArray("detail_info").size(), d.get(1).getAsJsonArray("detail_info").size());
        for (int i = 0; i < rowCount; i++) {
            JsonArray lab = new JsonArray(), dfl = new JsonArray(), origins = new JsonArray();
            String caption = "", origin = "";
            for (JsonObject x : d) {
                JsonArray rows = x.getAsJsonArray("detail_info");
                JsonObject row = i < rows.size() ? rows.get(i).getAsJsonObject() : new JsonObject();
                lab.add(str(row, "lab_value"));
                dfl.add(str(row, "dfl_value"));
                if (row.has("origin_data")) origins.add(row.get("origin_data"));
                if (caption.isEmpty()) caption = str(row, "caption");
                if (origin.isEmpty()) origin = str(row, "origin");
            }
            info.add(obj("caption", caption, "lab_value", lab, "dfl_value", dfl, "origin", origin, "origin_data", origins));
        }
        out.add("detail_info", info);
        return out;
    }

    // ---- share links ----

    private static String shareUrl(JsonObject payload) {
        return "{base}/share/" + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject decode(String url) {
        int i = url == null ? -1 : url.indexOf("/share/");
        if (i < 0) return null;
        try {
            String enc = url.substring(i + 7).replaceAll("[/?#].*", "");
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(enc), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    JsonObject share(Map<String, String> form, JsonObject user) {
        List<JsonObject> its = items(form);
        if (its.isEmpty()) return fail("Select at least one stone to share.");
        StringBuilder urls = new StringBuilder();
        for (JsonObject it : its) {
            String id = str(it, "item_id");
            List<JsonObject> ss = st.stonesOf(str(it, "item_type"), id);
            if (ss == null) return status("3", "Stone " + id + " was not found.");
            boolean pair = ss.size() > 1;
            JsonObject p = obj("t", pair ? "2" : "1", "c", str(ss.get(0), "tscat_id"), "i", pair ? st.pairOf.get(str(ss.get(0), "ownership_id")) : id);
            if ("1".equals(str(user, "is_broker")) && !Double.isNaN(parse(form.get("proshalog_increase_value")))) {
                put(p, "mt", form.getOrDefault("proshalog_increase_type", "1"));
                put(p, "mv", form.get("proshalog_increase_value"));
                put(p, "n", form.get("proshalog_increase_note"));
            }
            urls.append(urls.length() == 0 ? "" : "\n").append(shareUrl(p));
        }
        JsonObject r = ok(its.size() == 1 ? "Share link created." : its.size() + " share links created.");
        r.add("data", obj("urls", urls.toString(), "subject", str(st.root, "share_subject")));
        return r;
    }

    JsonObject decrypt(String url) {
        JsonObject p = decode(url);
        if (p == null) return fail("This link is not a valid BenBridge share link.");
        List<JsonObject> ss = st.stonesOf(str(p, "t"), str(p, "i"));
        if (ss == null) return status("3", "The shared stone is no longer available.");
        boolean pair = "2".equals(str(p, "t"));
        JsonObject r = ok("");
        r.add("data", obj("type", pair ? "2" : "1", "tscat_id", str(p, "c"), "pair_id", pair ? str(p, "i") : "",
                "ownership_id", str(ss.get(0), "ownership_id")));
        return r;
    }

    /** A small web page for someone who opens a share link outside the app; broker markups apply. */
    String sharePage(String url) {
        JsonObject p = decode(url);
        List<JsonObject> ss = p == null ? null : st.stonesOf(str(p, "t"), str(p, "i"));
        if (ss == null) return null;
        double mv = parse(str(p, "mv"));
        StringBuilder html = new StringBuilder("<!doctype html><meta charset=utf-8><title>BenBridge</title>");
        for (JsonObject s : ss) {
            double price = num(s, "total_price");
            if (!Double.isNaN(mv)) price += "2".equals(str(p, "mt")) ? mv * num(s, "carat") : price * mv / 100;
            html.append("<h2>").append(str(s, "stone_id")).append("</h2><img src='").append(image(s)).append("'><p>")
                    .append(describe(s)).append("<br>").append(str(s, "certificate")).append(" ").append(str(s, "cert_no"))
                    .append("<br><b>").append(st.money(price)).append("</b></p>");
        }
        if (!str(p, "n").isEmpty()) html.append("<p>").append(str(p, "n").replace("<", "&lt;")).append("</p>");
        return html.toString();
    }
}
