/*
 * Answers the app's backend routes from one in-memory JSON state. The constructor registers a
 * handler per route; serve() binds the session user, applies maintenance mode, finds the route and
 * checks its login need, then runs the handler. Handlers read and change shared collections such
 * as user, stores, products, cart, previews, orders, bills and comments. A purchase therefore has
 * to go verify → preview → protocol confirm → place → pay, each step reading records the previous
 * one wrote. Generated ids combine a fixed base with a per-kind counter, and the stub/ routes let
 * tests read codes, sign QR codes, push chat replies, reset or edit the state.
 */
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in server for the app's backend: every ServiceAPI route (plus page-load statistics, file
 * download and a few stand-in-only /stub/ routes), each working from the in-memory state.
 */
class Api extends Core {
    /**
     * Route path prefixes for the mall, base and workbench chat areas; for example M +
     * "order/list" matches the path "mall/xhr/order/list".
     */
    static final String M = "mall/xhr/", B = "base/xhr/", W = "workbench/xhr/chat/";
    /**
     * Set from outside this class and used only by stub/chat/reply; while it is null a supporter
     * reply is stored but not pushed.
     */
    ChatServer chat;

    /**
     * Registration only stores handlers and none runs until serve() dispatches to it, so the state
     * may be loaded after construction.
     */
    Api() {
        account(); home(); goods(); stores(); cart(); orders(); money(); invitations(); changes(); settlements(); appeals(); comments(); messages(); files(); stub();
    }

    @Override
    void load() {
        // Orders seeded with a monthly quantity are expanded into the shape place() produces: one
        // electricity row per month of the delivery period, plus quantities, amounts and the
        // deposit actually paid.
        super.load();
        for (JsonObject o : where("orders", x -> x.has("monthly"))) {
            JsonObject p = product(s(o, "productId"));
            JsonArray l = new JsonArray();
            // Row ids are the order id times 100 plus the row index, so order 12 over three months
            // gets rows 1200, 1201 and 1202. Every month carries the same quantity and the
            // product's lowest price.
            for (String m : months(s(o, "productStartDate"), s(o, "productEndDate")))
                l.add(o("id", i(o, "id") * 100 + l.size(), "orderSn", s(o, "sn"), "deliveryDate", m, "quantity", d(o, "monthly"), "originQuantity", d(o, "monthly"),
                        "newQuantity", d(o, "monthly"), "price", d(p, "priceMin"), "status", 1, "txUnitNum", s(user(), "txUnitNum")));
            // The order total is the monthly quantity times the number of months; for example 500
            // kWh over 3 months gives 1500, and amounts() derives deposit, contract fee and total
            // from it.
            double qty = d(o, "monthly") * l.size();
            merge(o, amounts(p, qty));
            // An order awaiting payment (status 2) or cancelled (6) has paid no deposit, so
            // depositPayment is 0. Any other status counts the full deposit as paid, and end()
            // later refunds it.
            merge(o, o("orderElectricityList", l, "electricityQuantity", qty, "productStartDateD", s(o, "productStartDate"), "productEndDateD", s(o, "productEndDate"),
                    "depositPayment", i(o, "orderStatus") == 2 || i(o, "orderStatus") == 6 ? 0 : d(o, "depositAmount")));
            // Dropping monthly leaves only the expanded fields on the order.
            o.remove("monthly");
        }
        // Seeded pending orders get the same 30-minute window that place() gives (1,800,000 ms
        // from now), so remaining() and pay() work on them; orders that already have a deadline
        // keep it.
        for (JsonObject o : where("orders", x -> i(x, "orderStatus") == 2 && !x.has("payDeadline")))
            o.addProperty("payDeadline", System.currentTimeMillis() + 30 * 60 * 1000L);
    }

    Object serve(Req r) throws Exception {
        // A token found in sessions binds the single stored user to the request. An unknown or
        // missing token leaves the user unset, which only routes with the auth flag refuse.
        r.token = r.h("x-auth-token");
        if (r.token != null && obj("sessions").has(r.token)) r.user = user();
        // Maintenance is checked before the route lookup, so during maintenance even an unknown
        // path answers 403. Stub routes, the maintenance check itself and file downloads stay
        // reachable.
        if (bool(obj("app"), "maintenance") && !r.path.startsWith("stub/") && !r.path.equals(M + "app/dictionary/check") && !r.path.startsWith(B + "file/download"))
            throw new Fail(403, "系统维护中", null, 403);
        Route rt = match(r.path, r);
        // A path with no matching route gives 404, with the path in the message.
        if (rt == null) throw new Fail(404, "接口不存在：" + r.path, null, 404);
        // Login is required only for routes whose auth flag is set.
        if (rt.auth && r.user == null) throw fail(401, "未登录或登录已过期");
        return rt.h.h(r);
    }

    JsonObject user() { return obj("user"); }
    JsonObject store(Object id) { return find("stores", "id", id); }
    JsonObject product(Object id) { return find("products", "id", id); }
    static JsonObject attr(JsonObject p) { return ob(p, "productAttrVO"); }
    /**
     * A product is on sale only with productState 3 and failureStatus 1. A missing product (null)
     * counts as not on sale, which checkProduct and the cart clean-up rely on.
     */
    static boolean onSale(JsonObject p) { return p != null && i(p, "productState") == 3 && i(p, "failureStatus") == 1; }
    static String pic(JsonObject p) { return s(ob(p, "picUrl"), "url"); }

    // ================================================================ account and login
    void account() {
        // Captcha codes are four digits taken from the captcha counter n as (n * 7919 + 2357) mod
        // 10000, zero-padded; n = 1 gives 10276 mod 10000 = 276, shown as "0276". The code is
        // stored under key "cap-n", where login and stub/captcha read it.
        pub(B + "captcha/get", r -> {
            int n = next("captcha");
            String code = String.format("%04d", (n * 7919 + 2357) % 10000), key = "cap-" + n;
            obj("captchas").addProperty(key, code);
            return o("img", Base64.getEncoder().encodeToString(StubServer.png(code, 120, 44)), "key", key);
        });
        // Returns the masked phone of the given account name or phone number, and fails for any
        // other value.
        pub(B + "getPhone", r -> { JsonObject u = loginUser(s(r.b(), "username")); return mask(s(u, "phone")); });
        // Records a login SMS and returns only its key; the code itself can be read only through
        // stub/sms-code.
        pub(B + "getVC", r -> {
            JsonObject u = loginUser(s(r.b(), "username"));
            JsonObject sms = sms(s(u, "phone"), "login", null);
            return o("vckey", s(sms, "key"));
        });
        // Login type 1 needs a captcha and a password, type 2 an SMS code; both then open a
        // session.
        pub(B + "login", r -> {
            JsonObject b = r.b(), u = loginUser(s(b, "account"));
            if (i(b, "type") == 1) {
                String key = s(b, "uuid"), want = s(obj("captchas"), key);
                // The captcha is removed before it is compared, so each one works once even when
                // the guess is wrong; a null key removes the empty key instead. The comparison
                // ignores case.
                obj("captchas").remove(key == null ? "" : key);
                if (want == null || !want.equalsIgnoreCase(s(b, "captcha", ""))) throw fail(500, "图形验证码错误或已过期");
                if (empty(s(b, "password"))) throw fail(500, "密码错误"); // RSA-encrypted; without the private key only its presence is checked
            } else if (i(b, "type") == 2) {
                JsonObject sms = find("sms", "key", s(b, "VCKey"));
                // The SMS record must exist, be unused and hold exactly the code sent. Marking it
                // used makes each code single-use.
                if (sms == null || bool(sms, "used") || !s(sms, "code").equals(s(b, "code"))) throw fail(500, "短信验证码错误或已过期");
                sms.addProperty("used", true);
            } else throw fail(500, "不支持的登录方式");
            // Tokens are "tk-" plus the token counter. The session maps the token to the account,
            // and the token goes back in the x-auth-token response header, not in the body.
            String token = "tk-" + next("token");
            obj("sessions").addProperty(token, s(u, "account"));
            r.out.put("x-auth-token", token);
            return null;
        });
        // Removing the session makes later requests with this token anonymous.
        on(B + "logout", r -> { obj("sessions").remove(r.token); return null; });
        on(B + "login/user", r -> { JsonObject u = user(); return o("account", s(u, "account"), "userId", i(u, "userId"), "extension", o("uniqueSign", s(u, "txUnitNum"), "creditRating", i(u, "creditRating"))); });
        // Until the service protocol is accepted this answers code 402 carrying the protocol type.
        // protocol/service/check sets protocolAccepted, which place() also requires.
        on(M + "user/check", r -> {
            if (!bool(user(), "protocolAccepted")) throw new Fail(402, "请阅读并同意用户服务协议", i(user(), "protocolType"), 200);
            return 1;
        });
        on(M + "protocol/service/detail", r -> ob(obj("texts"), "userProtocol"));
        on(M + "protocol/service/check", r -> { user().addProperty("protocolAccepted", true); return null; });
        on(M + "auth/findAuth", r -> { JsonArray l = new JsonArray(); for (String n : strs(user().get("auths"))) l.add(o("authorityName", n, "authorityUrl", "")); return l; });
        // A copy of the stored detail is merged with the account fields, so the stored record
        // keeps only its own keys.
        on(M + "user/detail", r -> { JsonObject d = ob(user(), "detail").deepCopy(); merge(d, o("account", s(user(), "account"), "phone", s(user(), "phone"), "txUnitNum", s(user(), "txUnitNum"))); return d; });
        on(M + "user/findBlack", r -> i(user(), "black"));
        on(M + "user/sign/status", r -> o("signStatus", i(user(), "signStatus"), "taskUrl", s(user(), "taskUrl")));
        on(M + "user/sign/detail", r -> { JsonObject d = ob(user(), "signDetail").deepCopy(); d.addProperty("signStatus", i(user(), "signStatus")); return d; });
        on(M + "order/cert/switch", r -> bool(user(), "verifySwitch"));
        // Qualified means hasQualification is set and, for a product whose buyerScope is 2,
        // creditRating is at least 9; a rating of 8 therefore fails only for buyerScope 2.
        on(M + "order/precheck", r -> {
            JsonObject p = need("products", "id", s(r.b(), "productId"), "套餐");
            return o("hasQualification", bool(user(), "hasQualification") && (i(attr(p), "buyerScope") != 2 || i(user(), "creditRating") >= 9));
        });
        // True while maintenance is off; serve() lets this path through during maintenance.
        pub(M + "app/dictionary/check", r -> !bool(obj("app"), "maintenance"));
        pub(M + "app/dictionary/detail", r -> ob(obj("app"), "update"));
        // Stores a copy of the posted body with the current time added.
        pub(M + "statistics/page-load", r -> {
            JsonObject v = r.b().deepCopy();
            v.addProperty("time", now());
            col("pageLoads").add(v);
            return null;
        });
    }

    /**
     * The account may be given as the account name or the phone number; an empty or any other
     * value fails.
     */
    JsonObject loginUser(String account) {
        JsonObject u = user();
        if (empty(account) || !(account.equals(s(u, "account")) || account.equals(s(u, "phone")))) throw fail(500, "账号不存在");
        return u;
    }

    /**
     * Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
     * 123****8901. Null, or a phone shorter than 11 characters, is returned as is.
     */
    static String mask(String phone) { return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7); }

    /** "Sends" an SMS: records a code for the phone; /stub/sms-code reads it back. */
    JsonObject sms(String phone, String purpose, String sn) {
        // SMS codes are six digits taken from the sms counter n as (n * 104729 + 13579) mod
        // 1000000; n = 1 gives 118308. The key "vc-n" identifies the record, and purpose and sn
        // tie it to login, payment or order verification.
        int n = next("sms");
        JsonObject m = o("key", "vc-" + n, "phone", phone, "code", String.format("%06d", (n * 104729 + 13579) % 1000000), "purpose", purpose, "sn", sn, "time", now());
        col("sms").add(m);
        return m;
    }

    // ================================================================ home
    void home() {
        // Banners in ascending seq order.
        pub(M + "slideshow/APPList", r -> { List<JsonObject> l = list("banners"); l.sort(Comparator.comparingInt(x -> i(x, "seq"))); return arr(l); });
        pub(M + "data/analysis/daily", r -> ob(obj("home"), "daily"));
        pub(M + "data/analysis/monthly", r -> a(obj("home"), "monthly"));
        pub(M + "data/analysis/annual", r -> ob(obj("home"), "annual"));
        // For each linkage entry of the requested year, builds one point per monthly price and
        // keys the list by the entry's typeName. Index 0 gives monthNum 1 and month "<year>-01",
        // and a JSON null price stays null. A later entry with the same typeName replaces the
        // earlier list.
        pub(M + "data/analysis/annualLinkage", r -> {
            JsonObject m = new JsonObject();
            for (JsonElement e : a(obj("home"), "linkage")) {
                JsonObject l = e.getAsJsonObject();
                if (!s(l, "year").equals(r.q("year"))) continue;
                JsonArray pts = new JsonArray();
                JsonArray prices = a(l, "prices");
                for (int k = 0; k < prices.size(); k++)
                    pts.add(o("linkageAttrId", i(l, "linkageAttrId"), "monthNum", k + 1, "month", String.format("%s-%02d", s(l, "year"), k + 1), "basePrice", prices.get(k).isJsonNull() ? null : prices.get(k), "typeName", s(l, "typeName")));
                m.add(s(l, "typeName"), pts);
            }
            return m;
        });
        // On-sale, non-customized products, best sellers first.
        pub(M + "goods/readySale", r -> { List<JsonObject> l = where("products", x -> onSale(x) && !bool(x, "customized")); l.sort(Comparator.comparingInt(x -> -i(x, "sales"))); return arr(l.stream().map(this::mealItem).collect(Collectors.toList())); });
        // Stores by credit, highest first, with the rank date from the home data.
        pub(M + "store/rank", r -> {
            List<JsonObject> l = list("stores");
            l.sort(Comparator.comparingInt(x -> -i(x, "credit")));
            return o("syncDate", s(obj("home"), "rankDate"), "storeRankVOS", arr(l.stream().map(x -> o("storeId", i(x, "id"), "storeName", s(x, "storeName"), "storePic", s(x, "picUrl"), "credit", i(x, "credit"))).collect(Collectors.toList())));
        });
        // Reports of the requested type (all types when none is given), newest createTime first,
        // paged with defaults page 1 and size 10.
        pub(M + "news/list", r -> {
            List<JsonObject> l = where("reports", x -> r.q("type") == null || s(x, "type").equals(r.q("type")));
            l.sort(by("createTime").reversed());
            return page(l.stream().map(x -> o("id", i(x, "id"), "newsName", s(x, "newsName"), "createTime", s(x, "createTime"), "type", i(x, "type"))).collect(Collectors.toList()), r.qi("page", 1), r.qi("size", 10));
        });
        pub(M + "news/content", r -> o("urlList", a(need("reports", "id", r.q("id"), "资讯"), "urlList")));
    }

    // ================================================================ packages ("meals")
    /** SetMealListBean of a product. */
    JsonObject mealItem(JsonObject p) {
        // Store fields come from the product's store. The output key depositKwh is read from the
        // attribute depositKWH.
        JsonObject a = attr(p), st = store(s(p, "storeId"));
        return o("id", i(p, "id"), "picUrl", pic(p), "storeName", s(st, "storeName"), "priceTypeId", i(a, "priceTypeId"), "priceMin", d(p, "priceMin"),
                "priceName", s(p, "priceName"), "productName", s(p, "productName"), "address", s(st, "address"), "sales", i(p, "sales"),
                "plusDeviationRules", i(a, "plusDeviationRules"), "minusDeviationRules", i(a, "minusDeviationRules"), "setFixedFee", i(a, "setFixedFee"),
                "depositKwh", d(a, "depositKWH"), "allowDefault", i(a, "allowDefault"), "userElectricityRequire", i(p, "userElectricityRequire"));
    }

    /** MealDetailBean / CustomizePackageBean of a product: the product plus its store's fields. */
    JsonObject mealView(JsonObject p) {
        // Works on a deep copy, so the merged store fields and the removed customized flag never
        // reach the stored product.
        JsonObject v = p.deepCopy(), st = store(s(p, "storeId"));
        merge(v, o("companyId", i(st, "companyId"), "companyName", s(st, "companyName"), "storeName", s(st, "storeName"), "address", s(st, "address"),
                "storePic", s(st, "picUrl"), "credit", i(st, "credit"), "storeBlackType", i(st, "blackStatus"), "link", s(st, "storeUrl")));
        v.remove("customized");
        return v;
    }

    /** AvailableTimeBean per month of the product's validity; only coming months with stock can be picked. */
    List<JsonObject> monthsOf(JsonObject p, String from) {
        // A month can be picked only when it is next month or later, has stock above zero and,
        // when from is given, is at or after from's month. Months are compared as strings, so all
        // month texts must share one year-month format.
        JsonObject a = attr(p);
        List<JsonObject> l = new ArrayList<>();
        String next = month(1);
        // Fixed-price products (priceTypeId 0) show the month's package price, or priceMin when
        // there is none; other products show priceName. The history quantity defaults to "0".
        for (String m : months(s(a, "validStartTime"), s(a, "validEndTime"))) {
            JsonObject pk = powerPackage(p, m);
            // A month without its own power package gets a twelfth of the product's inventory;
            // 1200 kWh gives 100 per month.
            double inv = pk.has("inventory") ? d(pk, "inventory") : d(p, "inventoryElectricity") / 12;
            l.add(o("date", m, "available", m.compareTo(next) >= 0 && inv > 0 && (from == null || m.compareTo(ym(from)) >= 0),
                    "inventory", money(inv), "positiveQuantity", d(a, "positiveQuantity"), "negativeQuantity", d(a, "negativeQuantity"),
                    "quantity", s(pk, "history", "0"), "price", i(a, "priceTypeId") == 0 ? s(pk, "price", s(p, "priceMin")) : s(p, "priceName")));
        }
        return l;
    }

    JsonObject powerPackage(JsonObject p, String m) {
        // Returns the power-package row for month m, or a made-up row with the product's lowest
        // price when the month has none.
        for (JsonElement e : a(ob(attr(p), "price"), "powerPackage")) if (m.equals(s(e.getAsJsonObject(), "date"))) return e.getAsJsonObject();
        return o("date", m, "price", s(p, "priceMin"));
    }

    /**
     * Returns false at the first criterion the product fails; an empty or zero criterion is
     * skipped.
     */
    boolean matches(JsonObject p, JsonObject b) {
        JsonObject a = attr(p);
        if (!empty(s(b, "storeId")) && i(b, "storeId") != i(p, "storeId")) return false;
        if (i(b, "storeCategory") > 0 && i(b, "storeCategory") != i(p, "storeCategory")) return false;
        if (!empty(s(b, "productName")) && !s(p, "productName").contains(s(b, "productName"))) return false;
        if (i(b, "settlementType") > 0 && i(b, "settlementType") != i(p, "settlementType")) return false;
        if (b.has("queryPriceMin") && d(p, "priceMin") < d(b, "queryPriceMin")) return false;
        if (b.has("queryPriceMax") && d(p, "priceMin") > d(b, "queryPriceMax")) return false;
        JsonObject sa = ob(b, "searchAttr");
        // searchAttr keys with a special meaning are handled case by case. Any other key must
        // equal the product attribute numerically, and a key the product lacks is ignored.
        for (String k : sa.keySet()) {
            String v = s(sa, k);
            switch (k) {
                // setDeposit asks for products without a deposit.
                case "setDeposit": if (d(a, "depositKWH") != 0) return false; break;
                case "priceFixed": if (i(a, "priceTypeId") != 0) return false; break;
                case "priceLinkage": if (i(a, "priceTypeId") == 0) return false; break;
                case "elePriceType": case "eleKwhType": if (i(sa, k) != i(a, "electricityPriceType")) return false; break;
                // The product's validity must cover the requested range: a requested start before
                // validStartTime, or a requested end after validEndTime, excludes the product.
                case "validStartTime": if (ym(v).compareTo(s(a, "validStartTime")) < 0) return false; break;
                case "validEndTime": if (ym(v).compareTo(s(a, "validEndTime")) > 0) return false; break;
                // expectInventory is a minimum: a product with less total inventory is excluded.
                case "expectInventory": if (d(p, "inventoryElectricity") < d(sa, k)) return false; break;
                default: if (a.has(k) && d(a, k) != d(sa, k)) return false;
            }
        }
        return true;
    }

    void goods() {
        pub(M + "goods/search", r -> {
            JsonObject b = r.b();
            List<JsonObject> l = where("products", x -> onSale(x) && !bool(x, "customized") && matches(x, b));
            // collation 2 sorts by sales, 3 by price from high to low, 4 by price from low to
            // high, and any other value by onSaleTime, newest first.
            int c = i(b, "collation");
            l.sort(c == 2 ? Comparator.comparingInt(x -> -i(x, "sales")) : c == 3 ? Comparator.comparingDouble(x -> -d(x, "priceMin"))
                    : c == 4 ? Comparator.comparingDouble(x -> d(x, "priceMin")) : by("onSaleTime").reversed());
            return page(l.stream().map(this::mealItem).collect(Collectors.toList()), i(b, "page"), i(b, "size"));
        });
        // The product id is the path segment matched by the asterisk.
        pub(M + "goods/selectById/*", r -> mealView(need("products", "id", r.pp.get(0), "套餐")));
        pub(M + "goods/selectByProductCode", r -> mealView(need("products", "productCode", r.q("productCode"), "套餐快照")));
        // An unknown id answers false rather than failing, since onSale treats null as not on
        // sale.
        pub(M + "goods/checkProduct", r -> onSale(product(r.q("id"))));
        pub(M + "goods/rule", r -> ob(obj("rules"), r.q("productRuleEnum")));
        pub(M + "goods/config", r -> ob(obj("webContent"), r.q("productConfigEnum")));
        pub(M + "product/attr/allocation/effect", r -> col("mealAttributes"));
        pub(M + "goods/selectByStoreId/*", r -> {
            List<JsonObject> l = where("products", x -> onSale(x) && !bool(x, "customized") && s(x, "storeId").equals(r.pp.get(0)));
            l.sort(Comparator.comparingInt(x -> -i(x, "sales")));
            // Only the store's three best-selling on-sale products.
            return o("recommendProducts", arr(l.stream().limit(3).map(x -> o("productCode", s(x, "productCode"), "productName", s(x, "productName"), "priceName", s(x, "priceName"),
                    "sales", i(x, "sales"), "id", i(x, "id"), "priceTypeId", i(attr(x), "priceTypeId"), "storeId", i(x, "storeId"), "picUrl", pic(x), "priceMin", d(x, "priceMin"))).collect(Collectors.toList())));
        });
        // Start months have no lower bound; end months (the next route) are pickable only from the
        // chosen start month on.
        on(M + "order/date/start/available", r -> arr(monthsOf(need("products", "id", r.q("productId"), "套餐"), null)));
        on(M + "order/date/end/available", r -> arr(monthsOf(need("products", "id", r.q("productId"), "套餐"), r.q("selectedTime"))));
        on(M + "shoppingCart/basePriceInfo", r -> {
            JsonObject p = need("products", "id", r.q("productId"), "套餐");
            JsonArray l = new JsonArray();
            // Lists only the pickable months from startDate on, each with zero electricity and the
            // month's display price.
            for (JsonObject m : monthsOf(p, r.q("startDate"))) if (bool(m, "available")) l.add(o("startMonth", s(m, "date"), "electricNum", "0", "price", s(m, "price")));
            return l;
        });
    }

    // ================================================================ stores and collections
    JsonObject storeItem(JsonObject st) {
        // Counts the store's on-sale, non-customized products and lists the three best sellers.
        List<JsonObject> ps = where("products", x -> onSale(x) && !bool(x, "customized") && i(x, "storeId") == i(st, "id"));
        ps.sort(Comparator.comparingInt(x -> -i(x, "sales")));
        return o("companyId", s(st, "companyId"), "id", i(st, "id"), "storeName", s(st, "storeName"), "picUrl", s(st, "picUrl"), "storeIntroduction", s(st, "storeIntroduction"),
                "productAmount", ps.size(), "salesVolume", i(st, "salesVolume"), "subscriptionNum", subscribers(st), "credit", i(st, "credit"), "existsSupporter", supporter(i(st, "companyId")) != null,
                "storeRecommendProductVOS", arr(ps.stream().limit(3).map(x -> o("id", i(x, "id"), "priceName", s(x, "priceName"), "priceTypeId", i(attr(x), "priceTypeId"), "sales", i(x, "sales"), "picUrl", pic(x), "price", d(x, "priceMin"))).collect(Collectors.toList())));
    }

    /**
     * The seeded subscription count, plus one when the current user has collected the store.
     */
    int subscribers(JsonObject st) { return i(st, "subscriptionNum") + (collected("stores", i(st, "id")) != null ? 1 : 0); }
    JsonObject supporter(int companyId) { return find("supporters", "companyId", companyId); }
    /**
     * Collections live in "collect_stores", keyed by storeId, and "collect_products", keyed by
     * productId.
     */
    JsonObject collected(String kind, int id) { return find("collect_" + kind, kind.equals("stores") ? "storeId" : "productId", id); }
    /**
     * A store counts as bought from when any undeleted order is for one of its products.
     */
    boolean bought(int storeId) { return !where("orders", x -> i(x, "isDeleted") == 0 && i(product(s(x, "productId")), "storeId") == storeId).isEmpty(); }

    Object storeSearch(Req r, boolean invite) {
        JsonObject b = r.b();
        // For invitations only stores with blackStatus 3 or 4 qualify, the same statuses verify()
        // lets trade. The credit filter compares against creditRating, not credit.
        List<JsonObject> l = where("stores", x -> (!invite || (i(x, "blackStatus") == 3 || i(x, "blackStatus") == 4))
                && (empty(s(b, "storeName")) || s(x, "storeName").contains(s(b, "storeName")))
                && (!bool(b, "collect") || collected("stores", i(x, "id")) != null) && (!bool(b, "buy") || bought(i(x, "id")))
                && (empty(s(b, "credit")) || i(x, "creditRating") >= i(b, "credit")));
        // searchMethod 2 sorts by credit and any other value by sales volume, highest first.
        l.sort(i(b, "searchMethod") == 2 ? Comparator.comparingInt(x -> -i(x, "credit")) : Comparator.comparingInt(x -> -i(x, "salesVolume")));
        return page(l.stream().map(this::storeItem).collect(Collectors.toList()), i(b, "page"), i(b, "size"));
    }

    void stores() {
        pub(M + "store/search", r -> storeSearch(r, false));
        on(M + "invite/store/search", r -> storeSearch(r, true));
        pub(M + "store/detail", r -> {
            JsonObject st = need("stores", "id", r.q("storeId"), "店铺");
            // isCollect is false for an anonymous request even when a collection record exists.
            JsonObject v = o("companyId", i(st, "companyId"), "storeName", s(st, "storeName"), "storeIntroduction", s(st, "storeIntroduction"), "phone", s(st, "phone"),
                    "address", s(st, "address"), "companyName", s(st, "companyName"), "storeKindVOS", a(st, "storeKindVOS"), "evaluation", a(st, "evaluation"),
                    "banner", a(st, "banner"), "credit", i(st, "credit"), "storeUrl", s(st, "storeUrl"), "existsSupporter", supporter(i(st, "companyId")) != null,
                    "isCollect", r.user != null && collected("stores", i(st, "id")) != null, "userElectricityRequire", i(st, "userElectricityRequire"));
            return v;
        });
        pub(M + "store/evaluation", r -> { JsonObject st = need("stores", "id", r.q("storeId"), "店铺"); return o("credit", i(st, "credit"), "storeDetailEvaluationVOS", a(st, "evaluation")); });
        on(M + "store/store/isBlack", r -> i(need("stores", "id", r.q("storeId"), "店铺"), "blackStatus"));
        // Looked up by companyId; true only for blackStatus 5.
        on(M + "store/isBlack", r -> i(need("stores", "companyId", r.q("companyId"), "店铺"), "blackStatus") == 5);
        on(M + "subscription/product", r -> {
            JsonObject p = need("products", "id", r.q("productId"), "套餐");
            // Collecting twice adds nothing. New record ids are 9000 plus one counter shared by
            // stores and products.
            if (collected("products", i(p, "id")) == null) col("collect_products").add(o("id", 9000 + next("collect"), "productId", i(p, "id"), "time", now()));
            return null;
        });
        on(M + "subscription/store", r -> {
            JsonObject st = need("stores", "id", r.q("storeId"), "店铺");
            if (collected("stores", i(st, "id")) == null) col("collect_stores").add(o("id", 9000 + next("collect"), "storeId", i(st, "id"), "time", now()));
            return null;
        });
        on(M + "subscription/store/delete", r -> uncollect("stores", r));
        on(M + "subscription/product/delete", r -> uncollect("products", r));
        pub(M + "subscription/product/isSubscribed", r -> r.user != null && collected("products", r.qi("productId", -1)) != null);
        on(M + "subscription/count", r -> col("collect_products").size());
        on(M + "subscription/store/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list("collect_stores")) {
                JsonObject st = store(s(c, "storeId"));
                // Status 2 marks a store with blackStatus 8, and 1 all others. A state filter
                // above zero keeps one status, and isBlack covers blackStatus 5 and 7.
                int status = i(st, "blackStatus") == 8 ? 2 : 1;
                if (i(r.b(), "state") > 0 && status != i(r.b(), "state")) continue;
                // Inserting at the front reverses the stored order, so the latest collection comes
                // first.
                l.add(0, o("storeId", i(st, "id"), "storeName", s(st, "storeName"), "storePic", s(st, "picUrl"), "companyId", i(st, "companyId"), "credit", i(st, "credit"),
                        "productQuantity", storeItem(st).get("productAmount"), "status", status, "isBlack", i(st, "blackStatus") == 5 || i(st, "blackStatus") == 7));
            }
            return page(l, i(r.b(), "page"), i(r.b(), "size"));
        });
        on(M + "subscription/product/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list("collect_products")) {
                JsonObject p = product(s(c, "productId")), st = store(s(p, "storeId")), a = attr(p);
                int status = onSale(p) ? 1 : 2;
                if (i(r.b(), "state") > 0 && status != i(r.b(), "state")) continue;
                JsonArray labels = new JsonArray();
                // Each label is set by its rule: 1 plus deviation, 2 minus deviation, 3 fixed fee
                // type 2, 4 no deposit, 5 default allowed, 6 electricity requirement. Plus rule 1
                // with allowDefault 1 gives [1, 5].
                int[] on = {i(a, "plusDeviationRules") == 1 ? 1 : 0, i(a, "minusDeviationRules") == 1 ? 2 : 0, i(a, "setFixedFee") == 2 ? 3 : 0, d(a, "depositKWH") == 0 ? 4 : 0, i(a, "allowDefault") == 1 ? 5 : 0, i(p, "userElectricityRequire") == 1 ? 6 : 0};
                for (int x : on) if (x > 0) labels.add(x);
                l.add(0, o("id", i(c, "id"), "productId", i(p, "id"), "productName", s(p, "productName"), "productPic", pic(p), "productLabels", labels,
                        "salePrice", i(a, "priceTypeId") == 0 ? s(p, "priceMin") : s(p, "priceName"), "sales", i(p, "sales"), "status", status,
                        "storeId", i(st, "id"), "storeName", s(st, "storeName"), "address", s(st, "address")));
            }
            return page(l, i(r.b(), "page"), i(r.b(), "size"));
        });
    }

    /** Removes collection records by record id or by product/store id. */
    Object uncollect(String kind, Req r) {
        // The body lists ids that may be either record ids or store/product ids; both are matched.
        List<String> ids = strs(r.body);
        JsonArray c = col("collect_" + kind);
        // Walking backwards keeps the indexes of unvisited items valid while removing.
        for (int k = c.size() - 1; k >= 0; k--) {
            JsonObject x = c.get(k).getAsJsonObject();
            if (ids.contains(s(x, "id")) || ids.contains(s(x, kind.equals("stores") ? "storeId" : "productId"))) c.remove(k);
        }
        return null;
    }

    // ================================================================ cart
    /** transactionElectricInfo rows as {startMonth, electricNum, price}. */
    static JsonArray rows(JsonElement e) {
        // Normalises rows sent under either spelling: startMonth or date, and electricNum or
        // eletric (default "0"). Anything that is not an array gives no rows.
        JsonArray l = new JsonArray();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) {
            JsonObject r = x.getAsJsonObject();
            l.add(o("startMonth", ym(s(r, "startMonth", s(r, "date", ""))), "electricNum", s(r, "electricNum", s(r, "eletric", "0")), "price", s(r, "price")));
        }
        return l;
    }

    /**
     * Sum of electricNum over the rows.
     */
    static double total(JsonArray rows) { double t = 0; for (JsonElement e : rows) t += d(e.getAsJsonObject(), "electricNum"); return t; }

    /** deposit, contract fee and total of a quantity of a product. */
    static JsonObject amounts(JsonObject p, double qty) {
        JsonObject a = attr(p);
        // The deposit is quantity times depositKWH. The contract fee is quantity times the
        // standard rate, but at least contractFeeMin. For 1000 kWh with deposit 0.01, rate 0.002
        // and minimum 5: deposit 10, fee max(2, 5) = 5, total 15.
        double dep = qty * d(a, "depositKWH"), con = Math.max(qty * d(a, "contractFeeStandard"), d(a, "contractFeeMin"));
        return o("depositAmount", money(dep), "contractAmount", money(con), "totalAmount", money(dep + con));
    }

    /** Checks the chosen months against the product's coming months and stock; returns the refusal or null. */
    String checkMonths(JsonObject p, JsonArray rows) {
        // Empty rows are refused. Otherwise the first row whose month is not pickable, or that
        // asks for more than that month's inventory, gives the refusal.
        if (rows.size() == 0) return "请填写交割电量";
        Map<String, JsonObject> ms = new LinkedHashMap<>();
        for (JsonObject m : monthsOf(p, null)) ms.put(s(m, "date"), m);
        for (JsonElement e : rows) {
            JsonObject x = e.getAsJsonObject(), m = ms.get(s(x, "startMonth"));
            if (m == null || !bool(m, "available")) return s(x, "startMonth") + " 不可交割";
            if (d(x, "electricNum") > d(m, "inventory")) return s(x, "startMonth") + " 库存不足";
        }
        return null;
    }

    void cart() {
        on(M + "shoppingCart/addCart", r -> {
            JsonObject b = r.b(), p = need("products", "id", s(b, "productId"), "套餐");
            JsonArray rows = rows(b.get("transactionElectricInfo"));
            // An off-sale product is refused before its months are checked.
            String bad = onSale(p) ? checkMonths(p, rows) : "套餐已失效";
            if (bad != null) throw fail(500, bad);
            // Cart ids are 100 plus the cart counter; the transaction unit defaults to the user's.
            col("cart").add(o("cartId", 100 + next("cart"), "productId", i(p, "id"), "brokerNumber", s(b, "brokerNumber", ""), "startItemDate", s(b, "startItemDate"),
                    "endItemDate", s(b, "endItemDate"), "transactionUnit", s(b, "transactionUnit", s(user(), "txUnitNum")), "transactionElectricInfo", rows));
            return null;
        });
        on(M + "shoppingCart/cartList", r -> {
            List<JsonObject> items = list("cart");
            // Sorts by descending cartId, then pages, then groups only the page's items by store.
            // One store's items can therefore appear in groups on two pages, and groups keep the
            // order of their first item.
            items.sort(Comparator.comparingInt(x -> -i(x, "cartId")));
            JsonObject pg = page(items, i(r.b(), "page"), i(r.b(), "size"));
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : a(pg, "result")) {
                JsonObject c = e.getAsJsonObject(), p = product(s(c, "productId")), a = attr(p), st = store(s(p, "storeId"));
                JsonObject g = groups.computeIfAbsent(i(st, "id"), k -> o("storeId", k, "storeName", s(st, "storeName"), "itemList", new JsonArray()));
                JsonArray rows = a(c, "transactionElectricInfo");
                // statusType is 1 for an on-sale product and 3 otherwise; the deposit total is
                // amounts() applied to the row total.
                a(g, "itemList").add(o("cartId", i(c, "cartId"), "productId", i(p, "id"), "productName", s(p, "productName"), "picUrl", pic(p),
                        "durationTime", rows.size(), "priceTypeId", i(a, "priceTypeId"), "minPrice", s(p, "priceMin"), "maxPrice", s(p, "priceMax"), "priceName", s(p, "priceName"),
                        "totalElectric", money(total(rows)), "depoistTotal", s(amounts(p, total(rows)), "depositAmount"), "statusType", onSale(p) ? 1 : 3,
                        "startItemDate", s(c, "startItemDate"), "endItemDate", s(c, "endItemDate"), "storeId", i(st, "id")));
            }
            // totalPages comes from the item pagination, not from the number of groups.
            return o("list", arr(new ArrayList<>(groups.values())), "totalPages", ob(pg, "pagination").get("totalPage"));
        });
        on(M + "shoppingCart/deleteItem", r -> {
            List<String> ids = strs(r.b().get("ids"));
            JsonArray c = col("cart");
            // Removes every cart row whose id is listed, walking backwards so removal does not
            // skip rows.
            for (int k = c.size() - 1; k >= 0; k--) if (ids.contains(s(c.get(k).getAsJsonObject(), "cartId"))) c.remove(k);
            return null;
        });
        on(M + "shoppingCart/deleteUselessItem", r -> {
            JsonArray c = col("cart");
            // Drops rows whose product is off sale or no longer found.
            for (int k = c.size() - 1; k >= 0; k--) if (!onSale(product(s(c.get(k).getAsJsonObject(), "productId")))) c.remove(k);
            return null;
        });
        on(M + "shoppingCart/detail", r -> {
            // Works on a copy, so filling in the default transaction unit does not change the
            // stored item.
            JsonObject c = need("cart", "cartId", r.q("cartId"), "购物车条目").deepCopy();
            c.addProperty("transactionUnit", s(c, "transactionUnit", s(user(), "txUnitNum")));
            return c;
        });
        on(M + "shoppingCart/updateElectric", r -> {
            JsonObject b = r.b(), c = need("cart", "cartId", s(b, "cartId"), "购物车条目"), p = product(s(c, "productId"));
            JsonArray rows = rows(b.get("transactionElectricInfo"));
            // The new months and stock are checked before any field changes, so a refusal leaves
            // the item as it was.
            String bad = checkMonths(p, rows);
            if (bad != null) throw fail(500, bad);
            c.addProperty("brokerNumber", s(b, "brokerNumber", ""));
            // The start date prefers startUsingDate over startItemDate.
            c.addProperty("startItemDate", s(b, "startUsingDate", s(b, "startItemDate")));
            c.addProperty("endItemDate", s(b, "endItemDate"));
            c.add("transactionElectricInfo", rows);
            return null;
        });
    }

    // ================================================================ orders
    JsonObject order(String sn) {
        JsonObject o = find("orders", "sn", sn);
        // A soft-deleted order (isDeleted 1) is treated as missing by every route that goes
        // through order().
        if (o == null || i(o, "isDeleted") == 1) throw fail(500, "订单不存在");
        return o;
    }

    long remaining(JsonObject o) {
        // Seconds left to pay, only for status 2 with a deadline, and never below 0; a deadline
        // 90,500 ms ahead gives 90.
        return i(o, "orderStatus") != 2 || !o.has("payDeadline") ? 0 : Math.max(0, (o.get("payDeadline").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    JsonObject operation(JsonObject o) {
        int st = i(o, "orderStatus");
        // live covers statuses 3 and 4; done covers 4, 5, 7 and 8; over covers 5, 7 and 8. ending
        // marks a pending end request.
        boolean live = st == 3 || st == 4, ending = i(o, "isEnding") == 1, done = st == 4 || st == 5 || st == 7 || st == 8, over = st == 5 || st == 7 || st == 8;
        JsonObject rf = ob(o, "refund");
        long rem = remaining(o);
        // The end action depends on allowDefault: 1 allows a one-sided stop, anything else only an
        // end request. Status 3, not ending, allowDefault 1 gives canStopTransaction true and
        // canApplyEnd false. Paying also needs time left; a refund can be viewed at refundState 2,
        // or urged once at state 1.
        return o("canCancel", st == 1 || st == 2, "canPay", st == 2 && rem > 0, "remainingPayTime", rem, "serverTime", now(), "canDelete", st == 6,
                "payDeadline", st == 2 && o.has("payDeadline") ? fmt("yyyy-MM-dd HH:mm:ss", new java.util.Date(o.get("payDeadline").getAsLong())) : null,
                "canConfirmChange", live && i(ob(o, "orderChangeDetail"), "state") == 1,
                "canStopTransaction", live && !ending && i(attr(product(s(o, "productId"))), "allowDefault") == 1,
                "canApplyEnd", live && !ending && i(attr(product(s(o, "productId"))), "allowDefault") != 1, "canRevokeEnd", live && ending,
                "canComment", done && i(o, "isClientCommented") == 0, "canCommentProduct", done && i(o, "isProductCommented") == 0,
                "canViewRefund", over && i(rf, "refundState") == 2, "canUrgeRefund", over && i(rf, "refundState") == 1 && !bool(rf, "urged"));
    }

    /** OrderDetailBean / OrderListBean.ResultBean: the order plus its product's and store's fields. */
    JsonObject orderView(JsonObject o) {
        // A copy of the order without its raw deadline (operation carries the formatted one), plus
        // product, store and user fields.
        JsonObject v = o.deepCopy(), p = product(s(o, "productId")), a = attr(p), st = store(s(p, "storeId"));
        v.remove("payDeadline");
        merge(v, o("productName", s(p, "productName"), "productCode", s(p, "productCode"), "productPicUrl", pic(p), "priceName", s(p, "priceName"),
                "priceMin", d(p, "priceMin"), "priceMax", d(p, "priceMax"), "productPriceType", i(a, "priceTypeId"), "snapshotId", i(p, "snapshotId"),
                "storeId", i(st, "id"), "storeName", s(st, "storeName"), "companyId", i(st, "companyId"), "companyName", s(st, "companyName"),
                "storePhone", s(st, "phone"), "servicePhone", s(obj("app"), "servicePhone"), "companyAddress", s(st, "address"),
                "allowDefault", i(a, "allowDefault"), "depositKWH", s(a, "depositKWH"), "deposit", d(a, "depositKWH"), "contractFeeStandard", s(a, "contractFeeStandard"),
                "contractFeeMin", s(a, "contractFeeMin"), "durationTime", a(o, "orderElectricityList").size(), "fixedFee", s(a, "fixedFee"),
                "plusDeviationRules", i(a, "plusDeviationRules"), "minusDeviationRules", i(a, "minusDeviationRules"), "positiveDeviationVO", ob(a, "positiveDeviationVO"),
                "negativeDeviationVO", ob(a, "negativeDeviationVO"), "positiveRatio", i(a, "positiveRatio"), "positiveQuantity", d(a, "positiveQuantity"),
                "negativeRatio", i(a, "negativeRatio"), "negativeQuantity", d(a, "negativeQuantity"), "monitorType", i(p, "monitorType"),
                "validStartTime", s(a, "validStartTime"), "validEndTime", s(a, "validEndTime"), "tradeAccount", s(user(), "account"),
                "transactionUnit", s(user(), "txUnitNum"), "balance", money(d(user(), "balance")), "verifyPhone", mask(s(user(), "phone")),
                "balanceSufficient", d(user(), "balance") >= d(o, "totalAmount"), "changed", a(o, "records").size() > 0,
                "isChanged", ob(o, "orderChangeDetail").size() > 0 || a(o, "records").size() > 0, "changeReason", s(ob(o, "orderChangeDetail"), "changeReason"),
                "ended", i(o, "orderStatus") == 7 || i(o, "orderStatus") == 8, "forceEnded", i(o, "orderStatus") == 8));
        v.add("operation", operation(o));
        return v;
    }

    /** With the verification switch on, an order action needs the header of a passed check: Sms-Verify-UUID for an SMS code, Electronic-Sign-Qrid for a signed QR. */
    void verified(Req r) {
        // With the verification switch off, every action passes.
        if (!bool(user(), "verifySwitch")) return;
        JsonObject ok = obj("verified");
        // The header's value must be registered in verified under that same header name. An SMS
        // token therefore works only as Sms-Verify-UUID and a QR id only as Electronic-Sign-Qrid.
        // The entry is removed on use, so each check passes one action.
        for (String n : new String[]{"Sms-Verify-UUID", "Electronic-Sign-Qrid"})
            if (r.h(n) != null && n.equals(s(ok, r.h(n)))) { ok.remove(r.h(n)); return; }
        throw fail(500, "请先完成短信或电子签名验证");
    }

    /** verifyAndCheckExcess: checks a purchase and, when it may go on, records a preview order. */
    JsonObject verify(JsonObject b) {
        String cartId = null;
        // A body with an id but no productId names a cart item, and a copy of that item is used as
        // the body. cartId is kept so place() can remove the item later.
        if (b.has("id") && !b.has("productId")) {
            JsonObject c = need("cart", "cartId", s(b, "id"), "购物车条目");
            cartId = s(c, "cartId");
            b = c.deepCopy();
        }
        JsonObject p = need("products", "id", s(b, "productId"), "套餐"), u = user(), a = attr(p), st = store(s(p, "storeId"));
        JsonArray rows = rows(b.get("transactionElectricInfo"));
        double qty = total(rows);
        // Refusals are checked in order: the user's black status 5, an off-sale product, a store
        // not in blackStatus 3 or 4, then the months. The minimum quantity is checked only after
        // these.
        String denied = i(u, "black") == 5 ? "您已被列入黑名单，暂不能交易" : !onSale(p) ? "套餐已失效" : i(st, "blackStatus") != 3 && i(st, "blackStatus") != 4 ? "店铺暂不可交易" : checkMonths(p, rows);
        if (denied == null && qty < d(a, "allowedBuyMin")) denied = "购买电量不能低于 " + s(a, "allowedBuyMin") + " kWh";
        // A store signStatus of 0 counts as signed (1); statuses other than 1 and 2 are reported
        // as 3.
        int cs = i(u, "signStatus"), ss = i(st, "signStatus") == 0 ? 1 : i(st, "signStatus");
        // Exceeding allowedBuyMax does not block the order, it only marks it: 1200 kWh against a
        // maximum of 1000 gives excess true with a message.
        boolean signed = cs == 1 && ss == 1, excess = qty > d(a, "allowedBuyMax");
        JsonObject v = o("allowedPlaceOrder", denied == null && signed, "deniedReason", denied, "excess", excess, "signed", signed,
                "excessMessage", excess ? "本次交易电量 " + money(qty) + " kWh 超过套餐限购量 " + s(a, "allowedBuyMax") + " kWh" : null,
                "clientSignStatus", cs == 1 ? 1 : cs == 2 ? 2 : 3, "companySignStatus", ss == 1 ? 1 : ss == 2 ? 2 : 3, "taskUrl", s(u, "taskUrl"));
        // A preview order is stored only when ordering is allowed. It keeps the rows, quantity and
        // excess that preview, checkExcess and place read.
        if (denied == null && signed) {
            // Preview numbers are "PV" plus 100000 plus the preview counter.
            String sn = "PV" + (100000 + next("preview"));
            // The delivery period runs from the first row's month to the last row's, so rows are
            // expected in month order; with no rows, the dates from the body are used.
            String start = rows.size() > 0 ? s(rows.get(0).getAsJsonObject(), "startMonth") : s(b, "startItemDate");
            String end = rows.size() > 0 ? s(rows.get(rows.size() - 1).getAsJsonObject(), "startMonth") : s(b, "endItemDate");
            col("previews").add(o("previewOrderSn", sn, "productId", i(p, "id"), "startItemDate", start, "endItemDate", end, "brokerNumber", s(b, "brokerNumber", ""),
                    "transactionElectricInfo", rows, "invitationNo", s(b, "invitationNo"), "retailRlatId", s(b, "retailRlatId", s(p, "retailRlatId")), "cartId", cartId,
                    "excess", excess, "excessMessage", s(v, "excessMessage"), "quantity", qty));
            v.addProperty("previewOrderSn", sn);
        }
        return v;
    }

    void orders() {
        // Both verify paths run the same check.
        on(M + "order/verifyAndCheckExcess", r -> verify(r.b()));
        on(M + "order/verify", r -> verify(r.b()));
        on(M + "order/checkExcess", r -> { JsonObject pv = need("previews", "previewOrderSn", s(r.b(), "previewOrderSn"), "预览单"); return o("excess", bool(pv, "excess"), "excessMessage", s(pv, "excessMessage")); });
        on(M + "order/preview", r -> {
            JsonObject pv = need("previews", "previewOrderSn", s(r.b(), "previewOrderSn"), "预览单"), p = product(s(pv, "productId")), a = attr(p), st = store(s(p, "storeId"));
            // Amounts come from the stored quantity. balanceSufficient is set after the merge, so
            // it compares against that totalAmount.
            JsonObject v = amounts(p, d(pv, "quantity"));
            merge(v, o("allowUnilateral", i(a, "allowDefault") == 1, "brokerNumber", s(pv, "brokerNumber"), "companyId", i(st, "companyId"), "companyName", s(st, "companyName"),
                    "electricityQuantity", money(d(pv, "quantity")), "fixedFee", s(a, "fixedFee"), "productCode", s(p, "productCode"), "productName", s(p, "productName"),
                    "validStartTime", s(pv, "startItemDate"), "validEndTime", s(pv, "endItemDate"), "picUrl", ob(p, "picUrl"), "deliveryStartTime", s(pv, "startItemDate"),
                    "priceName", s(p, "priceName"), "priceTypeId", i(a, "priceTypeId"), "storeId", i(st, "id"), "transactionUnit", s(user(), "txUnitNum"),
                    "priceMax", s(p, "priceMax"), "priceMin", s(p, "priceMin"), "durationTime", a(pv, "transactionElectricInfo").size(), "balance", money(d(user(), "balance")),
                    "taskUrl", s(user(), "taskUrl"), "depositKWH", s(a, "depositKWH"), "plusDeviationRules", i(a, "plusDeviationRules"), "positiveDeviationVO", ob(a, "positiveDeviationVO"),
                    "minusDeviationRules", i(a, "minusDeviationRules"), "negativeDeviationVO", ob(a, "negativeDeviationVO"), "monitorType", i(p, "monitorType"),
                    "positiveQuantity", s(a, "positiveQuantity"), "positiveRatio", s(a, "positiveRatio"), "negativeQuantity", s(a, "negativeQuantity"), "negativeRatio", s(a, "negativeRatio"),
                    "snapshotId", i(p, "snapshotId"), "excess", bool(pv, "excess"), "excessMessage", s(pv, "excessMessage"), "phone", s(user(), "phone"),
                    "verifyPhone", mask(s(user(), "phone")), "transactionElectricInfo", a(pv, "transactionElectricInfo"), "orderAmountOverflow", false));
            v.addProperty("balanceSufficient", d(user(), "balance") >= d(v, "totalAmount"));
            return v;
        });
        on(M + "order/submitExcess", r -> {
            // The reason is attached to a matching preview, or else to the order with that sn.
            // place() copies a preview's reason into the order.
            JsonObject b = r.b(), t = find("previews", "previewOrderSn", s(b, "previewOrderSn", s(b, "sn")));
            if (t == null) t = order(s(b, "sn"));
            t.addProperty("excessReason", s(b, "reason", s(b, "excessReason", s(b, "remark"))));
            return null;
        });
        on(M + "order/transaction", r -> {
            JsonObject b = r.b(), t = find("previews", "previewOrderSn", s(b, "previewOrderSn"));
            if (t == null && !empty(s(b, "sn"))) t = order(s(b, "sn"));
            // Works on a copy, so the appended product line does not pile up in the stored
            // protocol text.
            JsonObject pr = ob(obj("texts"), "transactionProtocol").deepCopy();
            if (t != null) pr.addProperty("content", s(pr, "content") + "<p>套餐：" + s(product(s(t, "productId")), "productName") + "，交割期 " + s(t, "startItemDate", s(t, "productStartDate")) + " 至 " + s(t, "endItemDate", s(t, "productEndDate")) + "</p>");
            return pr;
        });
        on(M + "order/confirm/protocol", r -> {
            JsonObject pv = need("previews", "previewOrderSn", r.q("previewOrderSn"), "预览单");
            // Verification runs before the confirmed flag is set; place() refuses previews without
            // that flag.
            verified(r);
            pv.addProperty("protocolConfirmed", true);
            return null;
        });
        // The preview may be named by previewOrderSn or by sn.
        on(M + "order/place", r -> place(need("previews", "previewOrderSn", s(r.b(), "previewOrderSn", s(r.b(), "sn")), "预览单")));
        on(M + "order/balance", r -> { JsonObject o = order(r.q("sn")); return o("balance", money(d(user(), "balance")), "balanceSufficient", d(user(), "balance") >= d(o, "totalAmount")); });
        on(M + "order/pay", r -> pay(order(s(r.b(), "sn"))));
        // payStatus is 1 when paid (orderPayStatus 2), 4 when cancelled, and 2 otherwise.
        on(M + "order/pay/result", r -> { JsonObject o = order(r.q("sn")); return o("id", i(o, "id"), "sn", s(o, "sn"), "payStatus", i(o, "orderPayStatus") == 2 ? 1 : i(o, "orderStatus") == 6 ? 4 : 2); });
        on(M + "order/send/shortMsg", r -> {
            // The SMS is tied to the order's sn with purpose pay; the returned number is its key.
            JsonObject o = order(s(r.b(), "sn")), m = sms(s(user(), "phone"), "pay", s(o, "sn"));
            return o("phone", mask(s(user(), "phone")), "number", s(m, "key"));
        });
        on(M + "order/pay/confirm", r -> {
            JsonObject b = r.b(), o = order(s(b, "sn"));
            // An SMS is required only with code "001". In that case the latest unused pay SMS for
            // this order must match number and is then used up. Any other code pays without it.
            if ("001".equals(s(b, "code"))) {
                JsonObject m = null;
                for (JsonObject x : where("sms", x -> "pay".equals(s(x, "purpose")) && s(o, "sn").equals(s(x, "sn")) && !bool(x, "used"))) m = x;
                if (m == null || !s(m, "code").equals(s(b, "number"))) throw fail(500, "短信验证码错误");
                m.addProperty("used", true);
            }
            pay(o);
            return s(o, "sn");
        });
        on(M + "order/list", r -> {
            int status = r.qi("orderStatus", 0);
            // orderStatus 0 lists all undeleted orders.
            List<JsonObject> l = where("orders", x -> i(x, "isDeleted") == 0 && (status == 0 || i(x, "orderStatus") == status));
            l.sort(by("createTime").reversed());
            return page(l.stream().map(this::orderView).collect(Collectors.toList()), r.qi("page", 1), r.qi("size", 10));
        });
        on(M + "order/detail", r -> orderView(order(r.q("sn"))));
        on(M + "order/cancel", r -> {
            // Each listed order must be in status 1 or 2. A refused one stops the loop, leaving
            // the orders before it already cancelled.
            for (String sn : r.qa("snList")) {
                JsonObject o = order(sn);
                if (i(o, "orderStatus") != 1 && i(o, "orderStatus") != 2) throw fail(500, "订单 " + sn + " 不能取消");
                o.addProperty("orderStatus", 6);
                o.addProperty("cancelTime", now());
            }
            return null;
        });
        on(M + "order/delete", r -> {
            for (String sn : r.qa("snList")) {
                JsonObject o = order(sn);
                // Only cancelled orders (status 6) can be deleted, and only softly.
                if (i(o, "orderStatus") != 6) throw fail(500, "订单 " + sn + " 不能删除");
                o.addProperty("isDeleted", 1);
            }
            return null;
        });
        on(M + "order/stop", r -> {
            JsonObject o = order(r.q("sn"));
            // Permission is checked before verification, so a refused stop does not use up the
            // verification entry.
            if (!bool(operation(o), "canStopTransaction")) throw fail(500, "该订单不能终止交易");
            verified(r);
            end(o, 7, "用户单方终止交易");
            return o("message", "终止交易成功，履约保证金将在结算后退还");
        });
        on(M + "order/end/apply", r -> {
            JsonObject o = order(r.q("sn"));
            if (!bool(operation(o), "canApplyEnd")) throw fail(500, "该订单不能申请终止");
            verified(r);
            // Only the pending flag and the reason are set; canRevokeEnd then becomes true.
            o.addProperty("isEnding", 1);
            o.addProperty("endReason", r.q("endReason"));
            return null;
        });
        on(M + "order/end/revoke", r -> {
            JsonObject o = order(r.q("sn"));
            if (i(o, "isEnding") != 1) throw fail(500, "没有待撤回的终止申请");
            verified(r);
            o.addProperty("isEnding", 0);
            o.remove("endReason");
            return null;
        });
        on(M + "order/pushBack", r -> {
            JsonObject o = order(r.q("sn"));
            if (!bool(operation(o), "canUrgeRefund")) throw fail(500, "该订单不能催促退款");
            // An order can be urged once: canUrgeRefund turns false when urged is set.
            ob(o, "refund").addProperty("urged", true);
            return null;
        });
        on(M + "order/change/confirm", r -> changeAnswer(r, true));
        on(M + "order/change/reject", r -> changeAnswer(r, false));
        on(M + "order/change/detail", r -> ob(order(r.q("sn")), "orderChangeDetail"));
        on(M + "order/refund", r -> { JsonObject rf = ob(order(r.q("sn")), "refund"); return o("refundAmount", s(rf, "refundAmount", "0.00"), "refundState", i(rf, "refundState")); });
        on(M + "order/operation/log", r -> a(order(r.q("sn")), "records"));
        // e-signature of order actions: SMS code or QR signed in the mini program (POST /stub/sign)
        on(M + "order/verification/send", r -> {
            JsonObject b = r.b();
            // The phone defaults to the user's. The code is tied to the preview or order number,
            // and only the key is returned.
            return s(sms(empty(s(b, "phone")) ? s(user(), "phone") : s(b, "phone"), "verify", s(b, "previewOrderSn", s(b, "sn"))), "key");
        });
        on(M + "order/validPhone", r -> {
            JsonObject b = r.b(), m = find("sms", "key", s(b, "uuid"));
            // A wrong or used code answers false without failing.
            boolean ok = m != null && !bool(m, "used") && s(m, "code").equals(s(b, "verificationCode"));
            if (!ok) return o("verifyResult", false);
            m.addProperty("used", true);
            // The header token is "H" plus the SMS key, for example "Hvc-4". It is registered for
            // the Sms-Verify-UUID header, which verified() accepts once.
            String h = "H" + s(m, "key");
            obj("verified").addProperty(h, "Sms-Verify-UUID");
            return o("verifyResult", true, "headerUUID", h);
        });
        on(M + "third/sign/qrCode", r -> {
            // QR ids are "QR" plus 1000 plus the qr counter; the code stays unsigned until
            // stub/sign marks it.
            String qrid = "QR" + (1000 + next("qr"));
            col("qrs").add(o("qrid", qrid, "signed", false, "sn", s(r.b(), "previewOrderSn", s(r.b(), "orderSn"))));
            return o("message_header", o("errorCode", "0", "errorInfo", "", "businesstype", "003", "sign", "sign", "syscode", "KM", "version", "2"),
                    "message_content", o("qrid", qrid, "qrtype", "1201", "opertime", now(), "operflag", 0, "qrinfo", o("r", qrid, "n", s(user(), "account"), "st", "1", "t", "003", "c", "", "u", base, "v", "2")));
        });
        on(M + "third/sign/check", r -> {
            JsonObject q = need("qrs", "qrid", r.q("qrid"), "二维码");
            // Every check of a signed code registers its id again. After one action has used it,
            // another check makes it usable once more.
            if (bool(q, "signed")) obj("verified").addProperty(s(q, "qrid"), "Electronic-Sign-Qrid");
            return bool(q, "signed");
        });
    }

    Object place(JsonObject pv) {
        // Checks run in order: service protocol accepted, trade protocol confirmed, preview not
        // yet placed.
        if (!bool(user(), "protocolAccepted")) throw new Fail(402, "请阅读并同意用户服务协议", i(user(), "protocolType"), 200);
        if (!bool(pv, "protocolConfirmed")) throw fail(500, "请先确认交易协议");
        if (bool(pv, "placed")) throw fail(500, "该预览单已下单");
        JsonObject p = product(s(pv, "productId"));
        int n = next("order");
        // Order numbers are "DD" plus 20270000 plus the order counter n, so n = 5 gives
        // DD20270005; the order id is 1000 + n.
        String sn = "DD" + (20270000 + n);
        JsonArray list = new JsonArray();
        for (JsonElement e : a(pv, "transactionElectricInfo")) {
            JsonObject x = e.getAsJsonObject();
            // Row ids are n * 100 plus the row index, not based on the order id. A row without a
            // price takes the product's lowest price.
            list.add(o("id", n * 100 + list.size(), "orderSn", sn, "deliveryDate", s(x, "startMonth"), "quantity", d(x, "electricNum"), "originQuantity", d(x, "electricNum"),
                    "newQuantity", d(x, "electricNum"), "price", empty(s(x, "price")) ? d(p, "priceMin") : d(x, "price"), "status", 1, "txUnitNum", s(user(), "txUnitNum")));
        }
        JsonObject o = amounts(p, d(pv, "quantity"));
        // channel is 2 for an invitation, 4 for a conversion and 3 otherwise. The order starts
        // awaiting payment (status 2) with a 30-minute deadline.
        merge(o, o("id", 1000 + n, "sn", sn, "productId", i(p, "id"), "orderStatus", 2, "orderPayStatus", 1, "channel", !empty(s(pv, "invitationNo")) ? 2 : !empty(s(pv, "retailRlatId")) ? 4 : 3,
                "createTime", now(), "placeTime", now(), "agentNumber", s(pv, "brokerNumber"), "electricityQuantity", d(pv, "quantity"), "orderElectricityList", list,
                "productStartDate", s(pv, "startItemDate"), "productEndDate", s(pv, "endItemDate"), "productStartDateD", s(pv, "startItemDate"), "productEndDateD", s(pv, "endItemDate"),
                "flag", 1, "isDeleted", 0, "isEnding", 0, "isClientCommented", 0, "isProductCommented", 0, "isCompanyCommented", 0, "depositPayment", 0,
                "invitationNo", s(pv, "invitationNo"), "retailRlatId", s(pv, "retailRlatId"), "excessReason", s(pv, "excessReason"),
                "payDeadline", System.currentTimeMillis() + 30 * 60 * 1000L, "records", new JsonArray()));
        col("orders").add(o);
        // Marking the preview placed allows only one order per preview; its cart item, if any, is
        // then removed.
        pv.addProperty("placed", true);
        if (s(pv, "cartId") != null) { JsonArray c = col("cart"); for (int k = c.size() - 1; k >= 0; k--) if (s(pv, "cartId").equals(s(c.get(k).getAsJsonObject(), "cartId"))) c.remove(k); }
        JsonObject cv = find("converts", "retailRlatId", s(pv, "retailRlatId"));
        // A linked conversion moves to status 6.
        if (cv != null) cv.addProperty("convertStatus", 6);
        return o("sn", sn, "totalAmount", s(o, "totalAmount"));
    }

    Object pay(JsonObject o) {
        // Payment needs status 2, time left and a balance of at least the total.
        if (i(o, "orderStatus") != 2) throw fail(500, "订单不是待支付状态");
        if (remaining(o) <= 0) throw fail(500, "订单已超过支付时限");
        JsonObject u = user();
        double t = d(o, "totalAmount");
        if (d(u, "balance") < t) throw fail(500, "账户余额不足");
        u.addProperty("balance", money(d(u, "balance") - t));
        o.addProperty("orderStatus", 3);
        o.addProperty("orderPayStatus", 2);
        o.addProperty("payTime", now());
        // Recording the deposit as paid gives end() the amount to refund.
        o.addProperty("depositPayment", d(o, "depositAmount"));
        JsonObject p = product(s(o, "productId")), st = store(s(p, "storeId"));
        // Each payment adds one sale to the product and writes an outgoing bill.
        p.addProperty("sales", i(p, "sales") + 1);
        bill(1, 0, t, s(st, "companyName"), s(p, "productName"), s(o, "sn"));
        JsonObject inv = find("invitations", "invitationNo", s(o, "invitationNo"));
        // A linked invitation moves to status 3, together with its join rows for this product.
        if (inv != null) {
            inv.addProperty("clientInvitationStatus", 3);
            for (JsonElement e : a(inv, "invitationJoinCompanyVOList")) if (i(e.getAsJsonObject(), "productId") == i(p, "id")) e.getAsJsonObject().addProperty("invitationStatus", 3);
        }
        JsonObject cv = find("converts", "retailRlatId", s(o, "retailRlatId"));
        // The conversion date is the first ten characters of now().
        if (cv != null) { cv.addProperty("convertStatus", 3); cv.addProperty("convertDate", now().substring(0, 10)); }
        return o("sn", s(o, "sn"), "createTime", s(o, "createTime"), "payTime", s(o, "payTime"));
    }

    void bill(int type, double in, double out, String company, String product, String orderSn) {
        // Flow numbers are "LS" plus 500000 plus the bill counter; the type and the in and out
        // amounts come from the caller.
        col("bills").add(o("flowSn", "LS" + (500000 + next("bill")), "type", type, "entryMoney", in, "exitMoney", out, "accountTime", now(), "companyName", company,
                "txUnitNum", s(user(), "txUnitNum"), "productName", product, "orderSn", orderSn));
    }

    /** Ends an order (7 stopped, 8 forced): logs it and queues the deposit refund. */
    void end(JsonObject o, int status, String reason) {
        o.addProperty("orderStatus", status);
        o.addProperty("isEnding", 0);
        o.addProperty("endReason", reason);
        // Rows delivering next month or later are cut (status 2, new quantity 0), while this month
        // and earlier stay. With next month N, rows for N-1, N and N+1 keep only N-1.
        String next = month(1);
        JsonArray el = new JsonArray();
        for (JsonElement e : a(o, "orderElectricityList")) {
            JsonObject x = e.getAsJsonObject();
            boolean cut = s(x, "deliveryDate").compareTo(next) >= 0;
            if (cut) x.addProperty("status", 2);
            el.add(o("deliveryDate", s(x, "deliveryDate"), "quantity", d(x, "quantity"), "newQuantity", cut ? 0 : d(x, "quantity"), "isEnded", cut ? 1 : 0));
        }
        a(o, "records").add(o("orderOperationType", 1, "operationTime", now(), "endReason", reason, "remark", "", "electricityList", el));
        // The refund is the deposit paid. refundState is 1 (pending) when it is above zero, else
        // 2; operation() uses this for urge and view.
        o.add("refund", o("refundAmount", money(d(o, "depositPayment")), "refundState", d(o, "depositPayment") > 0 ? 1 : 2));
    }

    Object changeAnswer(Req r, boolean yes) {
        JsonObject o = order(r.q("sn")), c = ob(o, "orderChangeDetail");
        // Only a pending change (state 1) can be answered; it becomes 2 when confirmed and 3 when
        // rejected.
        if (i(c, "state") != 1) throw fail(500, "没有待确认的变更");
        verified(r);
        c.addProperty("state", yes ? 2 : 3);
        if (yes) {
            // Confirmed quantities replace quantity and newQuantity on rows with the same
            // deliveryDate; rows not named in the change keep theirs.
            for (JsonElement e : a(c, "electricityList")) for (JsonElement x : a(o, "orderElectricityList")) {
                JsonObject ch = e.getAsJsonObject(), row = x.getAsJsonObject();
                if (s(ch, "deliveryDate").equals(s(row, "deliveryDate"))) { row.addProperty("quantity", d(ch, "newQuantity")); row.addProperty("newQuantity", d(ch, "newQuantity")); }
            }
            // The log record is a copy of the change without its state, marked as operation type 2
            // with the change reason as its remark.
            JsonObject rec = c.deepCopy();
            rec.remove("state");
            rec.addProperty("orderOperationType", 2);
            rec.addProperty("operationTime", now());
            rec.addProperty("remark", s(c, "changeReason"));
            a(o, "records").add(rec);
        }
        return null;
    }

    // ================================================================ money
    void money() {
        on(M + "fund/balance", r -> o("balance", money(d(user(), "balance"))));
        // types filters by string. startDate is compared with the full accountTime text, but
        // endDate only with accountTime's first characters, as many as endDate has (at most 10),
        // so a date-only end includes that whole day.
        on(M + "fund/list", r -> {
            JsonObject b = r.b();
            List<String> types = strs(b.get("types"));
            List<JsonObject> l = where("bills", x -> (types.isEmpty() || types.contains(s(x, "type")))
                    && (empty(s(b, "startDate")) || s(x, "accountTime").compareTo(s(b, "startDate")) >= 0)
                    && (empty(s(b, "endDate")) || s(x, "accountTime").substring(0, Math.min(10, s(b, "endDate").length())).compareTo(s(b, "endDate")) <= 0)
                    && has(x, "flowSn", b, "flowSn") && has(x, "orderSn", b, "orderSn") && has(x, "txUnitNum", b, "companyTxUnitNum")
                    && has(x, "companyName", b, "companyName") && has(x, "productName", b, "productName"));
            l.sort(by("accountTime").reversed());
            return page(l, i(b, "page"), i(b, "size"));
        });
        // Without stored voucher URLs, one URL is built from the flow number.
        on(M + "fund/voucher", r -> { JsonObject bl = need("bills", "flowSn", r.q("flowSn"), "流水"); return o("voucherUrls", bl.has("voucherUrls") ? a(bl, "voucherUrls") : arrOf(url("voucher-" + s(bl, "flowSn") + ".png"))); });
        on(M + "user/info/electricity/record", r -> {
            JsonObject b = r.b();
            // Records from month(-n) on, where n is the requested month count but at least 1.
            String from = month(-Math.max(1, i(b, "month")));
            List<JsonObject> l = where("electricRecords", x -> s(x, "month").compareTo(from) >= 0);
            l.sort(by("month").reversed());
            return page(l, i(b, "page"), i(b, "size"));
        });
    }

    /**
     * An empty filter passes; otherwise the record's field must contain it, with a missing field
     * read as empty text.
     */
    static boolean has(JsonObject x, String k, JsonObject b, String bk) { return empty(s(b, bk)) || s(x, k, "").contains(s(b, bk)); }
    static JsonArray arrOf(String... v) { JsonArray a = new JsonArray(); for (String s : v) a.add(s); return a; }

    // ================================================================ invitations
    void invitations() {
        on(M + "invite/search", r -> {
            JsonObject b = r.b();
            List<String> types = strs(b.get("invitationTypeList"));
            int stt = i(b, "invitationStatusEnum");
            // Status filter 0 means all, and 5 also matches status 4.
            List<JsonObject> l = where("invitations", x -> (types.isEmpty() || types.contains(s(x, "invitationType"))) && (stt == 0 || i(x, "clientInvitationStatus") == stt || (stt == 5 && i(x, "clientInvitationStatus") == 4)));
            l.sort(by("createTime").reversed());
            // List entries leave out the join rows; invite/detail returns them.
            return page(l.stream().map(x -> { JsonObject v = x.deepCopy(); v.remove("invitationJoinCompanyVOList"); return v; }).collect(Collectors.toList()), i(b, "page"), i(b, "size"));
        });
        on(M + "invite/detail", r -> {
            JsonObject v = need("invitations", "invitationNo", r.q("invitationNo"), "要约邀请").deepCopy();
            // Each join row gains the company name and store id of the store with its companyId.
            for (JsonElement e : a(v, "invitationJoinCompanyVOList")) {
                JsonObject j = e.getAsJsonObject(), st = find("stores", "companyId", s(j, "companyId"));
                merge(j, o("companyName", s(st, "companyName"), "storeId", i(st, "id")));
            }
            return v;
        });
        on(M + "invite/conflict/date", r -> {
            JsonArray allow = new JsonArray();
            // Offers the months from next month to twelve months ahead in which no order of status
            // 3 or 4 delivers.
            List<JsonObject> live = where("orders", x -> i(x, "isDeleted") == 0 && (i(x, "orderStatus") == 3 || i(x, "orderStatus") == 4));
            for (int k = 1; k <= 12; k++) {
                String m = month(k);
                boolean busy = false;
                for (JsonObject o : live) for (JsonElement e : a(o, "orderElectricityList")) busy |= m.equals(s(e.getAsJsonObject(), "deliveryDate"));
                if (!busy) allow.add(m);
            }
            return o("allowMonth", allow, "minTimeRange", s(obj("app"), "inviteMinMonths", "1"), "endTimeType", month(12));
        });
        on(M + "invite/launch", r -> {
            JsonObject b = r.b(), a = ob(ob(b, "productDTO"), "productAttrDTO");
            if (i(user(), "black") == 5) throw fail(500, "您已被列入黑名单，暂不能发起要约邀请");
            JsonArray join = new JsonArray();   // companyIdList holds the stores' ids (StoreListBean.id)
            for (String c : strs(b.get("companyIdList"))) join.add(o("companyId", i(need("stores", "id", c, "店铺"), "companyId"), "invitationStatus", 1, "productId", 0, "productStatus", 0, "transactionUnitNum", s(user(), "txUnitNum"), "confirmDeadline", s(b, "responseDeadline")));
            // Invitation numbers are "YQ" plus 300000 plus the counter; the invitation and every
            // join row start at status 1.
            col("invitations").add(o("invitationNo", "YQ" + (300000 + next("invitation")), "invitationType", i(b, "invitationType"), "clientInvitationStatus", 1,
                    "createTime", now(), "invitationDescription", s(b, "invitationDescription"), "prePurchaseTotalElectricity", d(b, "prePurchaseTotalElectricity"),
                    "responseDeadline", s(b, "responseDeadline"), "validStartTime", s(a, "validStartTime"), "validEndTime", s(a, "validEndTime"), "priceType", 1,
                    "buyerHistoricalBattery", i(b, "buyerHistoricalBattery"), "powerPackage", ob(ob(b, "productDTO"), "priceDTO").get("powerPackage"), "invitationJoinCompanyVOList", join));
            return null;
        });
        on(M + "invite/customize/product/detail", r -> mealView(need("products", "id", r.q("productId"), "定制套餐")));
        on(M + "invite/product/detail", r -> mealView(need("products", "id", r.q("productId"), "套餐")));
        on(M + "invite/refuse", r -> {
            JsonObject b = r.b(), inv = need("invitations", "invitationNo", s(b, "invitationNo"), "要约邀请");
            for (JsonElement e : a(inv, "invitationJoinCompanyVOList")) {
                JsonObject j = e.getAsJsonObject();
                // The join row is found by productId; only a status-2 row can be refused, and it
                // becomes 4.
                if (i(j, "productId") == i(b, "productId")) {
                    if (i(j, "invitationStatus") != 2) throw fail(500, "该响应不能拒绝");
                    j.addProperty("invitationStatus", 4);
                    return null;
                }
            }
            throw fail(500, "响应不存在");
        });
        on(M + "invite/rollback", r -> {
            JsonObject inv = need("invitations", "invitationNo", r.q("invitationNo"), "要约邀请");
            int stt = i(inv, "clientInvitationStatus");
            // Rollback is allowed at status 6, or at status 1 for invitation type 1; the
            // invitation and all its join rows become 5.
            if (!(stt == 6 || (stt == 1 && i(inv, "invitationType") == 1))) throw fail(500, "该要约邀请不能撤回");
            inv.addProperty("clientInvitationStatus", 5);
            for (JsonElement e : a(inv, "invitationJoinCompanyVOList")) e.getAsJsonObject().addProperty("invitationStatus", 5);
            return null;
        });
    }

    // ================================================================ package conversions ("changes")
    void changes() {
        on(M + "convert/list", r -> {
            JsonObject b = r.b();
            // Empty filters are skipped.
            List<JsonObject> l = where("converts", x -> (empty(s(b, "convertApplyEnum")) || i(x, "convertStatus") == i(b, "convertApplyEnum"))
                    && (empty(s(b, "retailApplyEnd")) || i(x, "applyEndStatus") == i(b, "retailApplyEnd")));
            l.sort(by("applyDate").reversed());
            // Each entry gets the store company's name. history is left out here and served by
            // convert/history.
            return page(l.stream().map(x -> { JsonObject v = x.deepCopy(); merge(v, o("storeCompanyName", s(store(s(product(s(x, "productId")), "storeId")), "companyName"))); v.remove("history"); return v; }).collect(Collectors.toList()), i(b, "page"), i(b, "size"));
        });
        on(M + "convert/detail", r -> {
            // The conversion is found by productId, using the id parameter.
            JsonObject cv = need("converts", "productId", r.q("id"), "套餐转换");
            return o("responseDeadline", s(cv, "responseDeadline"), "convertApplyStatus", i(cv, "convertStatus"), "revenueModelId", i(cv, "revenueModelId"),
                    "productVO", mealView(product(s(cv, "productId"))), "oldProductDeadline", s(cv, "oldProductDeadline"));
        });
        on(M + "convert/reject", r -> {
            JsonObject cv = need("converts", "retailRlatId", r.q("retailRlatId"), "套餐转换");
            // Only a conversion awaiting confirmation (2) can be rejected, and it becomes 4.
            if (i(cv, "convertStatus") != 2) throw fail(500, "该转换不是待确认状态");
            cv.addProperty("convertStatus", 4);
            return null;
        });
        on(M + "convert/end", r -> {
            JsonObject cv = need("converts", "retailRlatId", s(r.b(), "retailRlatId"), "套餐转换");
            if (i(cv, "applyEndStatus") != 2) throw fail(500, "没有待确认的终止申请");
            // Answers a pending end request (applyEndStatus 2): agreement gives 3 and also sets
            // status 3, refusal gives 4.
            cv.addProperty("applyEndStatus", bool(r.b(), "result") ? 3 : 4);
            if (bool(r.b(), "result")) cv.addProperty("status", 3);
            return null;
        });
        on(M + "convert/history", r -> a(need("converts", "retailRlatId", r.q("retailRlatId"), "套餐转换"), "history"));
    }

    // ================================================================ settlements
    void settlements() {
        // The asterisk segment must equal the settlement's kind.
        on(M + "order/settlement/*/list", r -> page(where("settlements", x -> s(x, "kind").equals(r.pp.get(0))), i(r.b(), "page"), i(r.b(), "size")));
        on(M + "settle/*", r -> {
            JsonObject b = r.b();
            // The path "inforList" selects type 2 with differenceStatusList; every other path
            // selects type 1 with powerGridStatusList.
            int type = "inforList".equals(r.pp.get(0)) ? 2 : 1;
            List<String> statuses = strs(b.get(type == 1 ? "powerGridStatusList" : "differenceStatusList"));
            List<JsonObject> l = where("settlements", x -> i(x, "settlementType") == type && (statuses.isEmpty() || statuses.contains(s(x, "settlementStatus")))
                    && (empty(s(b, "startMonth")) || s(x, "deliveryDate").compareTo(s(b, "startMonth")) >= 0)
                    && (empty(s(b, "dateTime")) || s(x, "deliveryDate").compareTo(s(b, "dateTime")) <= 0)
                    && has(x, "orderSn", b, "orderSn") && has(x, "sellerCompanyName", b, "sellerCompanyName") && has(x, "sellerTxUnitNum", b, "sellerTxUnitNum"));
            l.sort(by("deliveryDate").reversed());
            // This route pages with pageNum and pageSize, and answers pages, total and list
            // instead of the usual page shape.
            JsonObject pg = page(l.stream().map(x -> o("id", i(x, "id"), "businessName", s(x, "sellerCompanyName"), "deliveryDate", s(x, "deliveryDate"))).collect(Collectors.toList()), i(b, "pageNum"), i(b, "pageSize"));
            return o("pages", ob(pg, "pagination").get("totalPage"), "total", ob(pg, "pagination").get("total"), "list", pg.get("result"));
        });
        // Both PDF routes share this handler. The file name comes from the delivery date, and
        // file/download generates a PDF for any .pdf key.
        H pdf = r -> { JsonObject x = need("settlements", "id", r.q("id"), "结算单"); String name = "settlement-" + s(x, "deliveryDate") + ".pdf"; return o("name", name, "url", url(name)); };
        on(M + "settle/pdf", pdf);
        on(M + "settle/informationPdf", pdf);
        on(M + "order/settlement/powergrid/detail", r -> need("settlements", "sn", r.q("sn"), "结算单"));
        on(M + "order/settlement/*/pay", r -> {
            JsonObject x = need("settlements", "sn", r.q("sn"), "结算单");
            // A settlement can be paid once: canPay turns false and the status becomes 3.
            if (!bool(x, "canPay")) throw fail(500, "该结算单无需支付");
            x.addProperty("canPay", false);
            x.addProperty("settlementStatus", 3);
            x.addProperty("payTime", now());
            return o("orderSettlementSn", s(x, "sn"), "orderSn", s(x, "orderSn"), "taskUrl", s(user(), "taskUrl"));
        });
    }

    // ================================================================ appeals
    JsonObject appealView(JsonObject x) {
        // Order, product and store may each be null when the appeal's order is gone; the view
        // still merges their fields.
        JsonObject v = x.deepCopy(), o = find("orders", "sn", s(x, "sn")), p = o == null ? null : product(s(o, "productId")), st = p == null ? null : store(s(p, "storeId"));
        merge(v, o("productName", s(p, "productName"), "picUrl", pic(p), "storeId", i(st, "id"), "sellerCompanyId", i(st, "companyId"), "sellerCompanyName", s(st, "companyName"),
                "storePhone", s(st, "phone"), "servicePhone", s(obj("app"), "servicePhone"), "clientCompanyName", s(ob(user(), "detail"), "companyName"),
                "clientUser", s(user(), "account"), "column1txUnitNum", s(user(), "txUnitNum")));
        return v;
    }

    void appeals() {
        on(M + "appeal/problems", r -> a(obj("appealProblems"), r.q("code")));
        on(M + "appeal/list", r -> {
            JsonObject b = r.b();
            int stt = i(b, "appealStatus");
            // Status 0 lists all, and 6 also matches 1.
            List<JsonObject> l = where("appeals", x -> stt == 0 || i(x, "appealStatus") == stt || (stt == 6 && i(x, "appealStatus") == 1));
            l.sort(by("createTime").reversed());
            return page(l.stream().map(this::appealView).collect(Collectors.toList()), i(b, "page"), i(b, "size"));
        });
        H detail = r -> {
            // The appeal is found by id, or otherwise by appealId taken from the sn parameter.
            JsonObject x = r.q("id") != null ? need("appeals", "id", r.q("id"), "申诉") : need("appeals", "appealId", r.q("sn"), "申诉");
            JsonObject o = find("orders", "sn", s(x, "sn"));
            return o("appealVO", appealView(x), "userOrderDetailVO", o == null ? null : orderView(o));
        };
        on(M + "appeal/detail", detail);
        on(M + "appeal/sn/detail", detail);
        on(M + "appeal/new", r -> {
            JsonObject b = r.b();
            // The order must be found and not deleted; the returned order itself is not used.
            order(s(b, "sn"));
            if (empty(s(b, "appealContent"))) throw fail(500, "请填写申诉内容");
            JsonArray imgs = new JsonArray();
            // Picture keys arrive in recommendProduct and are turned into URLs.
            for (String k : strs(b.get("recommendProduct"))) imgs.add(picUrl(k));
            int n = next("appeal");
            // Appeal ids are 100 + n, and appeal numbers are "SS" plus 700000 + n.
            col("appeals").add(o("id", 100 + n, "appealId", "SS" + (700000 + n), "sn", s(b, "sn"), "appealPhone", s(b, "appealPhone"), "appealContent", s(b, "appealContent"),
                    "appealType", i(b, "appealType"), "appealStatus", 1, "processState", 1, "processStatus", 1, "createTime", now(), "updateTime", now(), "appealImages", imgs));
            return null;
        });
        on(M + "appeal/recall", r -> {
            JsonObject x = need("appeals", "id", r.q("id"), "申诉");
            // Only a status-1 appeal can be recalled; it becomes status 3.
            if (i(x, "appealStatus") != 1) throw fail(500, "该申诉不能撤销");
            x.addProperty("appealStatus", 3);
            x.addProperty("processState", 2);
            x.addProperty("undoTime", now());
            return null;
        });
    }

    // ================================================================ comments
    /** A submitted picture: the URL of an uploaded key, or the URL itself. */
    String picUrl(String v) { return v.startsWith("http") ? v : url(v); }

    JsonArray pics(JsonElement e) { JsonArray l = new JsonArray(); for (String v : strs(e)) l.add(picUrl(v)); return l; }
    /**
     * For each URL containing DL, the key is the URL-decoded text after it; other URLs are kept
     * whole.
     */
    static String[] keysOf(JsonArray urls) { String[] k = new String[urls.size()]; for (int n = 0; n < k.length; n++) { String u = urls.get(n).getAsString(); k[n] = u.contains(DL) ? dec(u.substring(u.indexOf(DL) + DL.length())) : u; } return k; }
    /**
     * A decoding failure returns the text unchanged.
     */
    static String dec(String v) { try { return java.net.URLDecoder.decode(v, "UTF-8"); } catch (Exception e) { return v; } }
    /**
     * The first evaluation's score wins. Without evaluations, comprehensiveEvaluation is used, cut
     * to an int (4.7 gives 4).
     */
    static int score(JsonObject b) { JsonArray ev = a(b, "evaluation"); return ev.size() > 0 ? i(ev.get(0).getAsJsonObject(), "score") : (int) d(b, "comprehensiveEvaluation"); }

    /**
     * A deep copy with store and product fields and the comment under the names the app reads. It
     * can be modified only while it is the user's own and has no reply.
     */
    JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy(), p = product(s(c, "productId")), st = store(s(c, "storeId"));
        JsonArray pics = a(c, "commentPic");
        merge(v, o("storeName", s(st, "storeName"), "storePic", s(st, "picUrl"), "productName", s(p, "productName"), "productPic", pic(p), "commentPicKey", keysOf(pics),
                "comprehensiveEvaluation", i(c, "score"), "evaluationContent", s(c, "commentContent"), "evaluationPicList", pics, "commentTime", s(c, "createTime"),
                "evaluationDimensionVOS", arr(java.util.Collections.singletonList(o("evaluation", 1, "score", i(c, "score")))), "evaluation", o("1", i(c, "score")),
                "commentPeople", s(c, "userCompanyName"), "canModify", bool(c, "mine") && empty(s(c, "replyContent"))));
        return v;
    }

    List<JsonObject> comments(String kind, java.util.function.Predicate<JsonObject> p) {
        // Comments of one kind that match p, newest first.
        List<JsonObject> l = where("comments", x -> kind.equals(s(x, "kind")) && p.test(x));
        l.sort(by("createTime").reversed());
        return l.stream().map(this::commentView).collect(Collectors.toList());
    }

    /**
     * Comment ids are 500 plus the counter. The month is the order's start date or, without one,
     * the first seven characters of now().
     */
    JsonObject addComment(String kind, JsonObject o, JsonObject b, JsonElement picsIn) {
        JsonObject p = product(s(o, "productId"));
        JsonObject c = o("id", 500 + next("comment"), "kind", kind, "mine", true, "orderId", i(o, "id"), "productId", i(p, "id"), "storeId", i(p, "storeId"),
                "userCompanyName", s(ob(user(), "detail"), "companyName"), "commentContent", s(b, "commentContent"), "commentPic", pics(picsIn), "score", score(b),
                "createTime", now(), "month", s(o, "productStartDate", now().substring(0, 7)));
        col("comments").add(c);
        return c;
    }

    JsonObject myComment(JsonObject b, String kind) {
        JsonObject c = find("comments", "id", s(b, "commentId", s(b, "id")));
        // Only the user's own comments of the given kind can be edited, and only before the store
        // has replied.
        if (c == null || !kind.equals(s(c, "kind")) || !bool(c, "mine")) throw fail(500, "评价不存在");
        if (!empty(s(c, "replyContent"))) throw fail(500, "商家已回复，评价不能修改");
        c.addProperty("commentContent", s(b, "commentContent"));
        c.add("commentPic", pics(b.get("commentPic")));
        c.addProperty("score", score(b));
        c.addProperty("updateTime", now());
        return c;
    }

    void comments() {
        pub(M + "goods/comment/list", r -> {
            JsonObject b = r.b(), p = need("products", "id", s(b, "productId"), "套餐");
            List<JsonObject> l = comments("product", x -> i(x, "productId") == i(p, "id"));
            // The average is rounded to one decimal: 4.25 gives round(42.5) = 43, so 4.3; no
            // comments give 0.
            double avg = l.stream().mapToInt(x -> i(x, "score")).average().orElse(0);
            return o("productName", s(p, "productName"), "comprehensiveAvgScore", Math.round(avg * 10) / 10.0, "amount", l.size(), "commentListVO", page(l, i(b, "page"), i(b, "size")));
        });
        // haveComment 1 keeps only comments with text.
        pub(M + "store/comment", r -> { JsonObject b = r.b(); return page(comments("store", x -> i(x, "storeId") == i(b, "storeId") && (i(b, "haveComment") != 1 || !empty(s(x, "commentContent")))), i(b, "page"), i(b, "size")); });
        on(M + "order/comment", r -> {
            JsonObject b = r.b(), o = find("orders", "id", s(b, "orderId"));
            if (o == null || !bool(operation(o), "canComment")) throw fail(500, "该订单不能评价店铺");
            addComment("store", o, b, b.get("commentPic"));
            o.addProperty("isClientCommented", 1);
            return null;
        });
        on(M + "comment/update", r -> { myComment(r.b(), "store"); return null; });
        on(M + "goods/comment", r -> {
            // The order is looked up by id, taken from the body's productId field.
            JsonObject b = r.b(), o = find("orders", "id", s(b, "productId"));
            if (o == null || !bool(operation(o), "canCommentProduct")) throw fail(500, "该订单不能评价套餐");
            addComment("product", o, b, b.get("commentPic"));
            o.addProperty("isProductCommented", 1);
            return null;
        });
        on(M + "goods/comment/update", r -> { myComment(r.b(), "product"); return null; });
        on(M + "convert/comment", r -> {
            JsonObject b = r.b(), cv = need("converts", "retailRlatId", s(b, "retailRlatId"), "套餐转换");
            if (!bool(cv, "canComment")) throw fail(500, "该转换不能评价");
            // The comment is for the old product when oldProductId is set; each conversion can be
            // commented once.
            addComment("product", o("productId", s(cv, "oldProductId", s(cv, "productId"))), b, b.get("commentPicList"));
            cv.addProperty("canComment", false);
            return null;
        });
        on(M + "comment/send", r -> page(comments("store", x -> bool(x, "mine")), i(r.b(), "page"), i(r.b(), "size")));
        on(M + "comment/send/product", r -> page(comments("product", x -> bool(x, "mine")), i(r.b(), "page"), i(r.b(), "size")));
        // Keeps scores between minScore and maxScore, which default to 0 and 10.
        on(M + "comment/receive", r -> page(comments("received", x -> i(x, "score") <= r.qi("maxScore", 10) && i(x, "score") >= r.qi("minScore", 0)), r.qi("page", 1), r.qi("size", 10)));
        on(M + "comment/credit", r -> {
            List<JsonObject> l = where("comments", x -> "received".equals(s(x, "kind")));
            double avg = l.stream().mapToInt(x -> i(x, "score")).average().orElse(0);
            int cr = i(user(), "creditRating");
            // creditRating 1 to 9 maps to C through AAA, and values outside are clamped: 0 gives C
            // and 12 gives AAA.
            return o("creditRatingDesc", new String[]{"C", "CC", "CCC", "B", "BB", "BBB", "A", "AA", "AAA"}[Math.max(0, Math.min(8, cr - 1))], "grade", Math.round(avg * 10) / 10.0,
                    "totalComment", l.size(), "creditRating", cr);
        });
    }

    // ================================================================ notices, guides, chat sessions
    void messages() {
        H notices = r -> {
            // The serve/list path lists kind 2 and the other path kind 1. Only the notices on the
            // returned page are marked read, which checkUnRead then reflects.
            int kind = r.path.endsWith("serve/list") ? 2 : 1;
            List<JsonObject> l = where("notices", x -> i(x, "kind") == kind);
            l.sort(by("notificationTime").reversed());
            JsonObject pg = page(l, i(r.b(), "page"), i(r.b(), "size"));
            for (JsonElement e : a(pg, "result")) find("notices", "id", s(e.getAsJsonObject(), "id")).addProperty("read", true);
            return pg;
        };
        on(M + "notification/list", notices);
        on(M + "notification/serve/list", notices);
        on(M + "notification/delete/*", r -> { JsonObject n = need("notices", "id", r.pp.get(0), "通知"); col("notices").remove(n); return true; });
        on(M + "notification/checkUnRead", r -> o("notice", !where("notices", x -> i(x, "kind") == 1 && !bool(x, "read")).isEmpty(),
                "serviceMessage", !where("notices", x -> i(x, "kind") == 2 && !bool(x, "read")).isEmpty()));
        pub(M + "notification/typeList", r -> obj("guideTypes"));
        pub(M + "notification/fileList", r -> {
            JsonObject b = r.b();
            List<JsonObject> l = where("guides", x -> empty(s(b, "typeId")) || s(x, "typeId").equals(s(b, "typeId")));
            l.sort(by("updateTime").reversed());
            return page(l.stream().map(x -> o("id", i(x, "id"), "name", s(x, "name"), "updateTime", s(x, "updateTime"))).collect(Collectors.toList()), i(b, "page"), i(b, "size"));
        });
        pub(M + "notification/file/*", r -> need("guides", "id", r.pp.get(0), "指南"));
        on(W + "supporter/exists", r -> supporter(r.qi("companyId", -1)) != null);
        on(W + "unreadQuantity", r -> list("chatSessions").stream().mapToInt(x -> i(x, "unreadQuantity")).sum());
        // Sessions by last chat time, newest first.
        on(W + "message", r -> { List<JsonObject> l = list("chatSessions"); l.sort(by("lastChatTime").reversed()); return page(l, r.qi("page", 1), r.qi("size", 10)); });
        on(W + "close", r -> { JsonObject x = find("chatSessions", "companyId", r.q("companyId")); if (x != null) col("chatSessions").remove(x); return true; });
    }

    /** Records a chat message between the user and a company's supporter; updates the session row. */
    JsonObject chatMessage(int companyId, boolean fromUser, int type, JsonObject content) {
        JsonObject sp = supporter(companyId), u = user(), st = find("stores", "companyId", companyId);
        long t = System.currentTimeMillis();
        // Channel 3 is the user side and 2 the supporter side; sender and receiver swap with
        // fromUser.
        JsonObject m = o("id", "m" + next("chat"), "type", type, "content", content, "companyId", companyId, "customerId", i(u, "userId"),
                "senderId", fromUser ? i(u, "userId") : i(sp, "id"), "senderChannel", fromUser ? 3 : 2, "senderName", fromUser ? s(u, "account") : s(sp, "nickname"),
                "receiverId", fromUser ? i(sp, "id") : i(u, "userId"), "receiverChannel", fromUser ? 2 : 3, "receiverName", fromUser ? s(sp, "nickname") : s(u, "account"),
                "sendTime", now(), "datetime", now(), "timestamp", String.valueOf(t));
        col("chatMessages").add(m);
        JsonObject ses = find("chatSessions", "companyId", companyId);
        // A session is created with the first message to or from a company.
        if (ses == null) col("chatSessions").add(ses = o("companyId", companyId, "customerType", 1, "companyLogoUrl", s(st, "picUrl"), "storeName", s(st, "storeName"), "unreadQuantity", 0));
        // The session preview shows the text for type 1, and a picture or file placeholder for
        // type 2 and others.
        ses.addProperty("content", type == 1 ? s(content, "text") : type == 2 ? "[图片]" : "[文件]");
        ses.addProperty("lastChatTime", now());
        // Only supporter messages raise the unread count.
        if (!fromUser) ses.addProperty("unreadQuantity", i(ses, "unreadQuantity") + 1);
        return m;
    }

    // ================================================================ files, feedback
    void files() {
        H up = r -> {
            // A request without parts is refused.
            if (r.parts.isEmpty()) throw fail(500, "没有上传文件");
            JsonObject last = null;
            for (Part p : r.parts.values()) {
                // Path separators in the file name become underscores, and a missing name becomes
                // "file"; upload 7 of "a/b.png" gets key "up7-a_b.png".
                String name = p.filename == null || p.filename.isEmpty() ? "file" : p.filename.replaceAll("[\\\\/]", "_");
                String key = "up" + next("upload") + "-" + name;
                col("files").add(o("key", key, "name", name, "type", p.type, "data", Base64.getEncoder().encodeToString(p.data)));
                // Every part is stored, but only the last one is described in the answer.
                last = o("key", key, "url", url(key), "mediaName", name, "thumbUrl", url(key));
            }
            return last;
        };
        on(B + "image/upload/single", up);
        on(B + "image/upload/multiple", up);
        // This route needs a part named file.
        on(B + "file/upload/single", r -> { if (!r.parts.containsKey("file")) throw fail(500, "没有上传文件"); return up.h(r); });
        pub(B + "image/feedback/upload/single", up);
        pub(B + "file/download/single", r -> {
            String key = r.q("key") == null ? "" : r.q("key");
            JsonObject f = find("files", "key", key);
            // A stored upload is returned with its type (default application/octet-stream).
            // Otherwise png/jpg, pdf and apk keys get generated content, and anything else gives
            // 404.
            if (f != null) return new Raw(Base64.getDecoder().decode(s(f, "data")), s(f, "type", "application/octet-stream"), s(f, "name"));
            if (key.endsWith(".png") || key.endsWith(".jpg")) return new Raw(StubServer.png(key, 360, 200), "image/png", key);
            if (key.endsWith(".pdf")) return new Raw(StubServer.pdf("KM Electric " + key), "application/pdf", key);
            if (key.endsWith(".apk")) return new Raw(("stand-in apk " + key).getBytes(), "application/vnd.android.package-archive", key);
            throw new Fail(404, "文件不存在", null, 404);
        });
        pub(M + "feedback/insert", r -> {
            JsonObject b = r.b();
            // Content and phone are both required; the account is recorded only for a logged-in
            // request.
            if (empty(s(b, "content")) || empty(s(b, "phone"))) throw fail(500, "请填写反馈内容和联系电话");
            col("feedback").add(o("content", s(b, "content"), "phone", s(b, "phone"), "picture", pics(b.get("picture")), "time", now(), "account", r.user == null ? null : s(r.user, "account")));
            return null;
        });
    }

    // ================================================================ stand-in-only routes (tests and runs)
    void stub() {
        // Reads the code stored for a captcha key.
        pub("stub/captcha", r -> s(obj("captchas"), r.q("key")));
        pub("stub/sms-code", r -> {
            JsonObject last = null;
            // Keeps the last SMS whose phone matches the given one, raw or masked; without a phone
            // it keeps the latest SMS overall.
            for (JsonObject m : list("sms")) if (r.q("phone") == null || r.q("phone").equals(s(m, "phone")) || r.q("phone").equals(mask(s(m, "phone")))) last = m;
            return last == null ? null : s(last, "code");
        });
        pub("stub/sign", r -> {
            List<JsonObject> l = where("qrs", x -> r.q("qrid") == null || s(x, "qrid").equals(r.q("qrid")));
            if (l.isEmpty()) throw fail(500, "二维码不存在");
            // Signs the newest QR code matching qrid, or the newest overall, and returns its id.
            l.get(l.size() - 1).addProperty("signed", true);
            return s(l.get(l.size() - 1), "qrid");
        });
        pub("stub/chat/reply", r -> {
            // Records a supporter message for the company; companyId defaults to 0.
            JsonObject m = chatMessage(r.qi("companyId", 0), false, 1, o("text", r.q("text")));
            if (chat != null) chat.push(r.qi("companyId", 0), m);
            return m;
        });
        // Runs load() again.
        pub("stub/reset", r -> { load(); return null; });
        pub("stub/state", r -> {
            // Without list, the whole state is the target; otherwise it is the record of that list
            // whose field equals value. An object body is merged into the target, and the target
            // is returned.
            JsonObject t = r.q("list") == null ? st : need(r.q("list"), r.q("field"), r.q("value"), r.q("list"));
            if (r.body.isJsonObject()) deepSet(t, r.body.getAsJsonObject());
            return t;
        });
    }

    /** Overwrites the given keys (recursing into objects) — e.g. {"app":{"maintenance":true}}. */
    static void deepSet(JsonObject t, JsonObject v) {
        // Values that are not objects on both sides, arrays included, replace the old value; keys
        // absent from v stay.
        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            JsonElement cur = t.get(e.getKey());
            if (cur != null && cur.isJsonObject() && e.getValue().isJsonObject()) deepSet(cur.getAsJsonObject(), e.getValue().getAsJsonObject());
            else t.add(e.getKey(), e.getValue());
        }
    }
}
