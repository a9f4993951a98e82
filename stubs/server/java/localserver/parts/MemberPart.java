// Part of the local server standing in for the app's HTTPS hosts: the purchase screens' packs and member plans.
// The sku config (key skuV2: member plans by level with their benefits, credits packs), the sku list by ids with the plans' benefits (api.catalog.example), their
// prices for the user (api.app.example buy/credits, buy/vip), the buy page's price info, the country by address and
// the order store (store.shop.example): a once-login code opens a pay session, in which an order for a pack or plan
// is placed unpaid. Paying is not served: no order is ever paid here. A user's subscription (bought earlier) offers
// its upgrades (buy/vip): an upgrade places a pending order that the pay session pays by wait/pay, unpaid as well.
// Redeem codes (known to the server, each good once) give membership or credits. The "subscriptions & invoices" page
// (accounts.vendor(-cn).example/web/subscription) lists a user's subscriptions and orders.
package localserver.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class MemberPart implements LocalServer.Part {

    /** A credits pack: credits plus bonus credits for a price in CNY (original price before a discount). */
    public static class Pack {
        public final long id;
        public final int credits, giveCredits;
        public final double price, originalPrice;

        public Pack(long id, int credits, int giveCredits, double price, double originalPrice) {
            this.id = id;
            this.credits = credits;
            this.giveCredits = giveCredits;
            this.price = price;
            this.originalPrice = originalPrice;
        }
    }

    public final List<Pack> packs = new ArrayList<>(List.of(
        new Pack(2001, 100, 0, 9.9, 10), new Pack(2002, 500, 50, 45, 50)));

    /** A member plan of a level (basic, advance, premium): a subscription for a month (periodType 3) or a year (4). */
    public static class Plan extends Pack {
        public final String vipLevel, title;
        public final int periodType;

        public Plan(long id, String vipLevel, String title, int periodType, int credits, double price, double originalPrice) {
            super(id, credits, 0, price, originalPrice);
            this.vipLevel = vipLevel;
            this.title = title;
            this.periodType = periodType;
        }
    }

    public final List<Plan> plans = new ArrayList<>(List.of(
        new Plan(1001, "basic", "Basic monthly", 3, 1000, 19.9, 29.9),
        new Plan(1002, "basic", "Basic yearly", 4, 12000, 199, 299),
        new Plan(1003, "advance", "Standard monthly", 3, 3000, 49.9, 59.9),
        new Plan(1004, "premium", "Premium monthly", 3, 8000, 99, 129)));

    /** An order placed in a pay session; paid stays false. */
    public static class Order {
        public final long uid, skuId;
        public final int payMethod;
        public boolean paid;

        Order(long uid, long skuId, int payMethod) {
            this.uid = uid;
            this.skuId = skuId;
            this.payMethod = payMethod;
        }
    }

    public final List<Order> orders = new ArrayList<>();

    /** A subscription a user holds (bought earlier), from its start (s). */
    public static class Subscription {
        public final String id;
        public final long uid, since;
        public final Plan plan;

        Subscription(String id, long uid, Plan plan, long since) {
            this.id = id;
            this.uid = uid;
            this.plan = plan;
            this.since = since;
        }

        long expire() {
            return since + (plan.periodType == 4 ? 365 : 30) * 86400L;
        }
    }

    public final List<Subscription> subscriptions = new ArrayList<>();

    /** A pending order to move a subscription to another plan for the difference; paid stays false. */
    public static class Upgrade {
        public final String orderId;
        public final Subscription from;
        public final Plan to;
        public final double amount;
        public int payMethod;
        public boolean paid;

        Upgrade(String orderId, Subscription from, Plan to, double amount) {
            this.orderId = orderId;
            this.from = from;
            this.to = to;
            this.amount = amount;
        }
    }

    public final List<Upgrade> upgrades = new ArrayList<>();

    /** A redeem code: membership of a level for some days, or credits; used by one user once. */
    public static class Code {
        public final String code, featureCode;
        public final int days, credits;
        public Long usedBy;

        Code(String code, String featureCode, int days, int credits) {
            this.code = code;
            this.featureCode = featureCode;
            this.days = days;
            this.credits = credits;
        }
    }

    static final int BAD_REDEEM_CODE = 250001;
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** The codes issued so far: a month of basic membership and 200 credits. */
    public final List<Code> codes = new ArrayList<>(List.of(
        new Code(newCode(), "fenribex-basic", 30, 0), new Code(newCode(), "", 0, 200)));

    private String newCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        return code.toString();
    }

    /** The user holds plan, bought earlier: a member of its level until its period ends. */
    public synchronized Subscription subscribe(Accounts.User user, long planId) {
        Plan plan = (Plan) pack(planId);
        Subscription sub = new Subscription("sub-" + (subscriptions.size() + 1), user.uid, plan, System.currentTimeMillis() / 1000);
        subscriptions.add(sub);
        user.featureCode = "fenribex-" + plan.vipLevel;
        user.vipExpire = sub.expire();
        return sub;
    }

    /** Plans above plan: a higher level, or the same level for a longer period. */
    private List<Plan> above(Plan plan) {
        List<String> levels = List.of("basic", "advance", "premium");
        List<Plan> list = new ArrayList<>();
        for (Plan p : plans) {
            int up = levels.indexOf(p.vipLevel) - levels.indexOf(plan.vipLevel);
            if (up > 0 || up == 0 && p.periodType > plan.periodType) list.add(p);
        }
        return list;
    }
    /** once-login code, then pay session -> uid */
    private final Map<String, Long> onceCodes = new HashMap<>(), sessions = new HashMap<>();

    private Pack pack(long id) {
        for (Pack p : packs) if (p.id == id) return p;
        for (Plan p : plans) if (p.id == id) return p;
        return null;
    }

    private static String name(Pack p) {
        return p instanceof Plan ? ((Plan) p).title : p.credits + " credits";
    }

    @Override
    public void routes(LocalServer server) {
        server.route("GET", "https://api.catalog.example/v1/commodity/front/sku/list", call -> {
            List<Object> list = new ArrayList<>();
            for (String id : call.required("sku_ids").split(",")) {
                Pack p = pack(Long.parseLong(id.trim()));
                if (p == null) continue;
                Map<String, Object> sku = new LinkedHashMap<>();
                sku.put("sku_id", p.id);
                sku.put("title", name(p));
                sku.put("desc", "");
                sku.put("credits", p.credits);
                sku.put("giveCredits", p.giveCredits);
                sku.put("skuType", p instanceof Plan ? 1 : 2);
                if (p instanceof Plan) {
                    sku.put("vipLevel", ((Plan) p).vipLevel);
                    sku.put("periodType", ((Plan) p).periodType);
                    sku.put("period", 1);
                    sku.put("benefitList", benefits((Plan) p));
                }
                list.add(sku);
            }
            return Map.of("list", list);
        });
        server.route("GET", "https://api.app.example/v1/app/buy/credits", call -> {
            List<Object> list = new ArrayList<>();
            for (Pack p : packs) {
                Map<String, Object> sku = new LinkedHashMap<>();
                sku.put("sku", p.id);
                sku.put("price", p.price);
                sku.put("original_price", p.originalPrice);
                sku.put("currency", "CNY");
                sku.put("currency_symbol", "¥");
                sku.put("credits", p.credits);
                sku.put("give_credits", p.giveCredits);
                sku.put("is_renew", 0);
                list.add(sku);
            }
            return Map.of("sku_list", list);
        });
        server.route("GET", "https://api.app.example/v1/app/buy/vip", call -> {
            Accounts.User me = call.user();
            List<Object> list = new ArrayList<>();
            for (Plan p : plans) {
                Map<String, Object> sku = new LinkedHashMap<>();
                sku.put("sku", p.id);
                sku.put("price", p.price);
                sku.put("original_price", p.originalPrice);
                sku.put("currency", "CNY");
                sku.put("currency_symbol", "¥");
                sku.put("renew_price", p.price);
                sku.put("renew_original_price", p.originalPrice);
                sku.put("is_renew", 1);
                sku.put("has_first_discount", 0);
                list.add(sku);
            }
            List<Object> current = new ArrayList<>(), subs = new ArrayList<>();
            synchronized (this) {
                for (Subscription sub : subscriptions) {
                    if (sub.uid != me.uid || sub.expire() * 1000 < System.currentTimeMillis()) continue;
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id_str", sub.id);
                    c.put("feature_code", "fenribex-" + sub.plan.vipLevel);
                    c.put("curr_sku", sub.plan.id);
                    c.put("expire_time", sub.expire());
                    c.put("create_time", sub.since);
                    c.put("period_type", sub.plan.periodType);
                    c.put("period_val", 1);
                    c.put("status", 3);
                    current.add(c);
                    List<Object> ups = new ArrayList<>();
                    for (Plan to : above(sub.plan)) {
                        Map<String, Object> u = new LinkedHashMap<>();
                        // the upgrade's activity is its target plan
                        u.put("activity_id", to.id);
                        u.put("account_id", me.uid);
                        u.put("upgrade_type", to.vipLevel.equals(sub.plan.vipLevel) ? 1 : 2);
                        u.put("to_sku", to.id);
                        u.put("currency", "CNY");
                        u.put("first_expense_amount", Math.max(0, Math.round((to.price - sub.plan.price) * 100) / 100.0));
                        u.put("next_expense_amount", to.price);
                        u.put("next_billing_date", sub.expire());
                        ups.add(u);
                    }
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("id", sub.id);
                    s.put("activity_type", 4);
                    s.put("current_sku", sub.plan.id);
                    s.put("upgrade_list", ups);
                    subs.add(s);
                }
            }
            return Map.of("sku_list", list, "sub_list", subs, "current_sub_list", current);
        });
        // The request's address is never read here: every caller is told China, where a lookup of
        // the country by address would answer according to the caller.
        server.route("GET", "https://api.account.example/v3/user/country/by/ip",
            call -> Map.of("country_iso_code", "CN", "country_name", "China"));
        server.route("POST", "https://store.shop.example/v1/tcapi/client/buy-page/price-info", call -> {
            List<Object> prices = new ArrayList<>();
            if (!call.json().has("sku_list")) throw new Call.Reply(400, 400, "sku_list is required");
            for (JsonElement e : call.json().getAsJsonArray("sku_list")) {
                Pack p = pack(e.getAsJsonObject().get("sku_id").getAsLong());
                if (p == null) continue;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("sku_id", p.id);
                info.put("sku_name", name(p));
                info.put("currency", "CNY");
                info.put("currencySymbol", "¥");
                info.put("price", p.price);
                info.put("original_price", p.originalPrice);
                info.put("pay_type", "alipay,wxpay");
                prices.add(info);
            }
            return Map.of("sku_prices", prices);
        });
        orderRoutes(server);
        upgradeRoutes(server);
        redeemRoutes(server);
    }

    private void orderRoutes(LocalServer server) {
        server.route("GET", "https://api.account.example/v3/user/once-login-code", call -> {
            String code = server.accounts().newToken();
            onceCodes.put(code, call.user().uid);
            return Map.of("login_code", code);
        });
        server.route("POST", "https://store.shop.example/api/v1/cnorder/init", call -> {
            // an order waiting for payment is paid without a once-login code: the code is its cart user
            Long uid = "no_code_wait_pay".equals(call.param("auth_type"))
                ? cartUser(call.required("code")) : onceCodes.remove(call.required("code"));
            if (uid == null) throw new Call.Reply(400, 400, "bad code");
            String session = server.accounts().newToken();
            sessions.put(session, uid);
            return Map.of("session_id", session, "ws_id", uid);
        });
        server.route("POST", "https://store.shop.example/api/v1/app/cnorder/directpay", call -> {
            String session = call.header("X-Session-Key");
            Long uid = session(call);
            int payMethod = (int) call.longParam("pay_method", 0);
            Pack p = pack(call.json().getAsJsonArray("order_products").get(0).getAsJsonObject().get("sku_id").getAsLong());
            // Alipay (97) only: WeChat is not installed here.
            if (p == null || payMethod != 97) throw new Call.Reply(400, 400, "bad order");
            orders.add(new Order(uid, p.id, payMethod));
            String orderStr = "out_trade_no=order-" + orders.size() + "&total_amount=" + p.price;
            return Map.of("pay_session_id", session, "pay_info", Map.of("redirect_params", Map.of("order_str", orderStr)));
        });
    }

    private Long cartUser(String code) {
        try {
            long uid = Call.GSON.fromJson(code, JsonObject.class).get("wsid").getAsLong();
            synchronized (this) {
                for (Upgrade u : upgrades) if (u.from.uid == uid && !u.paid) return uid;
            }
        } catch (RuntimeException e) {
            // not a cart user
        }
        return null;
    }

    private Long session(Call call) {
        String session = call.header("X-Session-Key");
        Long uid = session == null ? null : sessions.get(session);
        if (uid == null) throw new Call.Reply(401, Accounts.NOT_LOGGED_IN, "no pay session");
        return uid;
    }

    private void upgradeRoutes(LocalServer server) {
        server.route("POST", "https://api.app.example/v1/app/subscribe/activity-upgrade/upgrade", call -> {
            Accounts.User me = call.user();
            String subId = call.required("subscribe_id");
            Pack to = pack(call.longParam("activity_id", 0));
            synchronized (this) {
                for (Subscription sub : subscriptions) {
                    if (!sub.id.equals(subId) || sub.uid != me.uid) continue;
                    if (!(to instanceof Plan) || !above(sub.plan).contains(to)) throw new Call.Reply(400, 400, "no such upgrade");
                    Upgrade up = new Upgrade("up-" + (upgrades.size() + 1), sub, (Plan) to,
                        Math.max(0, Math.round((to.price - sub.plan.price) * 100) / 100.0));
                    upgrades.add(up);
                    return Map.of("upgrade_id_str", up.orderId, "trade_order_id_str", up.orderId);
                }
            }
            throw new Call.Reply(400, 400, "no such subscription");
        });
        server.route("GET", "https://store.shop.example/api/v1/app/cnorder/detail/{orderId}", call -> {
            Accounts.User me = call.user();
            Upgrade up = upgrade(call.pathParam("orderId"), me.uid);
            Map<String, Object> cart = new LinkedHashMap<>();
            cart.put("avatar", me.avatar);
            cart.put("email", me.email);
            cart.put("firstname", "");
            cart.put("lastname", "");
            cart.put("nickname", me.nickname);
            cart.put("wsid", me.uid);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("order_id", up.orderId);
            info.put("order_amount", up.amount);
            info.put("auto_renewal", 1);
            return Map.of("cart_user", cart, "orderInfo", info);
        });
        server.route("POST", "https://store.shop.example/api/v1/app/cnorder/wait/pay", call -> {
            Long uid = session(call);
            Upgrade up = upgrade(call.required("order_id"), uid);
            // Alipay (97) only: WeChat is not installed here.
            if (call.longParam("pay_method_id", 0) != 97) throw new Call.Reply(400, 400, "bad pay method");
            up.payMethod = 97;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("redirect_params", Map.of("order_str", "out_trade_no=" + up.orderId + "&total_amount=" + up.amount));
            data.put("order_num", up.orderId);
            return data;
        });
    }

    private synchronized Upgrade upgrade(String orderId, long uid) {
        for (Upgrade u : upgrades) if (u.orderId.equals(orderId) && u.from.uid == uid) return u;
        throw new Call.Reply(400, 400, "no such order");
    }

    private void redeemRoutes(LocalServer server) {
        LocalServer.Handler redeem = call -> {
            Accounts.User me = call.user();
            String given = call.required("redeem_code").trim();
            Code code = null;
            synchronized (this) {
                for (Code c : codes) if (c.code.equalsIgnoreCase(given)) code = c;
                if (code == null || code.usedBy != null) throw new Call.Reply(400, BAD_REDEEM_CODE, "invalid redeem code");
                code.usedBy = me.uid;
            }
            if (!code.featureCode.isEmpty()) {
                me.featureCode = code.featureCode;
                me.vipExpire = Math.max(me.vipExpire, System.currentTimeMillis() / 1000) + code.days * 86400L;
            }
            if (code.credits > 0) me.earn(code.credits, "redeem_code");
            return "ok";
        };
        server.route("POST", "https://api.studio.example/v1/studio/redeem-code/redeem", redeem);
        server.route("POST", "https://api.app.example/v1/app/redeem-code/redeem", redeem);
        // "Subscriptions & invoices": a plain page of the signed-in user's subscriptions and orders (the code is the user's token)
        LocalServer.Handler bills = call -> {
            Accounts.User me = server.accounts().findUser(call.query("code"));
            StringBuilder page = new StringBuilder("<html><body><h3>Subscriptions</h3>");
            if (me == null) {
                page.append("<p>Please sign in again.</p>");
            } else {
                java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
                StringBuilder subs = new StringBuilder(), bought = new StringBuilder();
                synchronized (this) {
                    for (Subscription sub : subscriptions) {
                        if (sub.uid != me.uid) continue;
                        boolean on = sub.expire() * 1000 > System.currentTimeMillis();
                        subs.append("<li>").append(sub.plan.title).append(on ? ", until " : ", ended ")
                            .append(day.format(new java.util.Date(sub.expire() * 1000))).append("</li>");
                    }
                    for (Order o : orders) {
                        if (o.uid == me.uid) bought.append("<li>").append(name(pack(o.skuId))).append(", ¥").append(pack(o.skuId).price)
                            .append(o.paid ? ", paid" : ", unpaid").append("</li>");
                    }
                    for (Upgrade u : upgrades) {
                        if (u.from.uid == me.uid) bought.append("<li>Upgrade to ").append(u.to.title).append(", ¥").append(u.amount)
                            .append(u.paid ? ", paid" : ", unpaid").append("</li>");
                    }
                }
                page.append(subs.length() == 0 ? "<p>No subscription</p>" : "<ul>" + subs + "</ul>").append("<h3>Orders</h3>")
                    .append(bought.length() == 0 ? "<p>No order</p>" : "<ul>" + bought + "</ul>");
            }
            return new Call.Raw(page.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "text/html; charset=utf-8");
        };
        server.route("GET", "https://accounts.vendor.example/web/subscription", bills);
        server.route("GET", "https://accounts.vendor-cn.example/web/subscription", bills);
    }

    /** A plan's benefits as the member page shows them: its credits and their unit, then lines of its price per month and per credit. */
    private static List<Object> benefits(Plan p) {
        int months = p.periodType == 4 ? 12 : 1;
        List<Object> list = new ArrayList<>();
        list.add(Map.of("key", "credits", "isTitle", true, "valueI18n", Map.of("en_US", String.valueOf(p.credits)),
            "unitI18n", Map.of("en_US", months == 12 ? "credits a year" : "credits a month")));
        list.add(Map.of("key", "month_price", "isSubtitle", true,
            "descI18n", Map.of("en_US", String.format(java.util.Locale.ROOT, "¥%.2f a month for %d credits", p.price / months, p.credits / months))));
        list.add(Map.of("key", "credit_price", "isSubtitle", true,
            "descI18n", Map.of("en_US", String.format(java.util.Locale.ROOT, "¥%.3f a credit", p.price / p.credits))));
        return list;
    }

    @Override
    public String config(String key, String module, String lang) {
        if (!"skuV2".equals(key)) return null;
        StringBuilder json = new StringBuilder("{\"memberSku\":[");
        for (Plan p : plans) {
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            json.append("{\"id\":").append(p.id).append(",\"skuType\":1,\"vipLevel\":\"").append(p.vipLevel)
                .append("\",\"credits\":").append(p.credits).append(",\"giveCredits\":0,\"periodType\":")
                .append(p.periodType).append(",\"period\":1,\"benefitList\":").append(Call.GSON.toJson(benefits(p))).append('}');
        }
        json.append("],\"creditsSku\":[");
        for (Pack p : packs) {
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            json.append("{\"id\":").append(p.id).append(",\"skuType\":2,\"credits\":").append(p.credits)
                .append(",\"giveCredits\":").append(p.giveCredits).append('}');
        }
        return json.append("]}").toString();
    }
}
