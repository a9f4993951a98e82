// Part of the local server standing in for the app's HTTPS hosts: the purchase screens' packs. The sku config
// (key skuV2), the sku list by ids (api.catalog.example), their prices for the user (api.app.example buy/credits)
// and the buy page's price info (store.shop.example). Paying is not served: no pack is ever bought here.
package localserver.parts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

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

    private Pack pack(long id) {
        for (Pack p : packs) if (p.id == id) return p;
        return null;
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
                sku.put("title", p.credits + " credits");
                sku.put("desc", "");
                sku.put("credits", p.credits);
                sku.put("giveCredits", p.giveCredits);
                sku.put("skuType", 2);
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
        server.route("POST", "https://store.shop.example/v1/tcapi/client/buy-page/price-info", call -> {
            List<Object> prices = new ArrayList<>();
            if (!call.json().has("sku_list")) throw new Call.Reply(400, 400, "sku_list is required");
            for (JsonElement e : call.json().getAsJsonArray("sku_list")) {
                Pack p = pack(e.getAsJsonObject().get("sku_id").getAsLong());
                if (p == null) continue;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("sku_id", p.id);
                info.put("sku_name", p.credits + " credits");
                info.put("currency", "CNY");
                info.put("currencySymbol", "¥");
                info.put("price", p.price);
                info.put("original_price", p.originalPrice);
                info.put("pay_type", "95,97");
                prices.add(info);
            }
            return Map.of("sku_prices", prices);
        });
    }

    @Override
    public String config(String key, String module, String lang) {
        if (!"skuV2".equals(key)) return null;
        StringBuilder json = new StringBuilder("{\"memberSku\":[],\"creditsSku\":[");
        for (Pack p : packs) {
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            json.append("{\"id\":").append(p.id).append(",\"skuType\":2,\"credits\":").append(p.credits)
                .append(",\"giveCredits\":").append(p.giveCredits).append('}');
        }
        return json.append("]}").toString();
    }
}
