// Part of the local server standing in for the app's HTTPS hosts: the purchase screens' packs and member plans.
// The sku config (key skuV2: member plans by level, credits packs), the sku list by ids (api.catalog.example), their
// prices for the user (api.app.example buy/credits, buy/vip), the buy page's price info, the country by address and
// the order store (store.shop.example): a once-login code opens a pay session, in which an order for a pack or plan
// is placed unpaid. Paying is not served: no order is ever paid here.
package localserver.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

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
            call.user();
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
            // No subscription is ever bought here, so none is current and none can be upgraded.
            return Map.of("sku_list", list, "sub_list", List.of(), "current_sub_list", List.of());
        });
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
    }

    private void orderRoutes(LocalServer server) {
        server.route("GET", "https://api.account.example/v3/user/once-login-code", call -> {
            String code = server.accounts().newToken();
            onceCodes.put(code, call.user().uid);
            return Map.of("login_code", code);
        });
        server.route("POST", "https://store.shop.example/api/v1/cnorder/init", call -> {
            Long uid = onceCodes.remove(call.required("code"));
            if (uid == null) throw new Call.Reply(400, 400, "bad code");
            String session = server.accounts().newToken();
            sessions.put(session, uid);
            return Map.of("session_id", session, "ws_id", uid);
        });
        server.route("POST", "https://store.shop.example/api/v1/app/cnorder/directpay", call -> {
            String session = call.header("X-Session-Key");
            Long uid = session == null ? null : sessions.get(session);
            if (uid == null) throw new Call.Reply(401, Accounts.NOT_LOGGED_IN, "no pay session");
            int payMethod = (int) call.longParam("pay_method", 0);
            Pack p = pack(call.json().getAsJsonArray("order_products").get(0).getAsJsonObject().get("sku_id").getAsLong());
            // Alipay (97) only: WeChat is not installed here.
            if (p == null || payMethod != 97) throw new Call.Reply(400, 400, "bad order");
            orders.add(new Order(uid, p.id, payMethod));
            String orderStr = "out_trade_no=order-" + orders.size() + "&total_amount=" + p.price;
            return Map.of("pay_session_id", session, "pay_info", Map.of("redirect_params", Map.of("order_str", orderStr)));
        });
    }

    @Override
    public String config(String key, String module, String lang) {
        if (!"skuV2".equals(key)) return null;
        StringBuilder json = new StringBuilder("{\"memberSku\":[");
        for (Plan p : plans) {
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            json.append("{\"id\":").append(p.id).append(",\"skuType\":1,\"vipLevel\":\"").append(p.vipLevel)
                .append("\",\"credits\":").append(p.credits).append(",\"giveCredits\":0,\"periodType\":")
                .append(p.periodType).append(",\"period\":1}");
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
