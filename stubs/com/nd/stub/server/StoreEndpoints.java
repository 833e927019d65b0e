package com.nd.stub.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop (shop.host.example/v0.3), its after-sale configuration (aftersale.host.example/v0.1)
 * and the comments on its goods (interaction.host.example/v0.1). Tables:
 * - store_goods {goods_id, name, thumbnail, currency (a pay channel), price, status (1 on sale, the
 *   default), type (0 real, 1 virtual), inventory, ship_fee, sku_id, tag_id};
 * - store_orders: each order as the shop SDK reads it {order_id, uid, status (0 to pay, 1 paid, 2
 *   sent, 3 received, 4 returned, 5 closed), type, pickup_type, created_at, goods_list, total,
 *   pay_info, ship_fee, remark, address, self_take, delivery, after_sale, flows};
 * - store_addresses {id, uid, consignee, mobile, district_id, district_name, address, is_default};
 * - store_areas {id, parent_id ("0" for the top), name};
 * - store_self_takes {id, title, address, contact_name, contact_phone, locate_shot, district_id,
 *   enabled (1, the default)}; store_notices {content}: the self-take notice;
 * - store_contacts {name, phone, address}: where goods sent back go;
 * - store_reasons {biz_type, reasons}: the after-sale reasons, joined by ";";
 * - store_comments {id, uid, object_id (goods), obj_ref_id (order), content, score, anonymous}.
 * An order is paid through the payment component: creating or paying it puts the same order id in
 * the payment's table payment_orders {order_id, uid, amount, payment_channel, subject}, and an
 * unpaid order becomes paid (virtual goods: received) once that payment order is paid. Orders
 * change state with each action, which is refused in the wrong state.
 */
public class StoreEndpoints implements Endpoints {
    private static final String SHOP = "shop.host.example/v0.3/";
    private ServerData data;

    @Override
    public void register(ReplacementServer server) {
        data = server.getData();
        String[][] routes = {
                {"GET", SHOP + "goods/android/tag/{tagId}", "search"},
                {"GET", SHOP + "goods/{goodsId}", "goods"},
                {"POST", SHOP + "orders", "create"},
                {"GET", SHOP + "orders", "orders"},
                {"GET", SHOP + "orders/{orderId}", "order"},
                {"GET", SHOP + "orders/{orderId}/status", "status"},
                {"POST", SHOP + "orders/{orderId}/pay", "pay"},
                {"DELETE", SHOP + "orders/{orderId}", "delete"},
                {"POST", SHOP + "orders/{orderId}/comments", "comment"},
                {"GET", SHOP + "orders/{orderId}/flows", "flows"},
                {"POST", SHOP + "deliveries/{orderId}/receive", "receive"},
                {"POST", SHOP + "aftersales", "aftersale"},
                {"GET", SHOP + "addresses", "addresses"},
                {"GET", SHOP + "addresses/default", "defaultAddress"},
                {"POST", SHOP + "addresses", "addAddress"},
                {"PUT", SHOP + "addresses/{id}", "putAddress"},
                {"PATCH", SHOP + "addresses/{id}", "patchAddress"},
                {"DELETE", SHOP + "addresses/{id}", "deleteAddress"},
                {"GET", SHOP + "areas", "areas"},
                {"GET", SHOP + "selftakes", "selfTakes"},
                {"GET", SHOP + "selftakes/notice", "notice"},
                {"GET", SHOP + "contacts/default", "contact"},
                {"GET", "aftersale.host.example/v0.1/configs/{bizType}/reasons", "reasons"},
                {"POST", "interaction.host.example/v0.1/interactions/commented", "commented"},
                {"GET", "interaction.host.example/v0.1/interactions/comments", "comments"}};
        for (final String[] route : routes) {
            server.route(route[0], route[1], new Handler() {
                @Override
                public Object handle(Request request) throws ServerError {
                    synchronized (data) {
                        return StoreEndpoints.this.handle(route[2], request);
                    }
                }
            });
        }
    }

    private Object handle(String action, Request r) throws ServerError {
        switch (action) {
            case "search":
                return search(r);
            case "goods":
                Map<String, Object> goods = new LinkedHashMap<>(goods(r.path("goodsId")));
                goods.put("status", or(goods.get("status"), 1));
                return goods;
            case "create":
                return create(r);
            case "orders":
                return orders(r);
            case "order":
                return order(r);
            case "status":
                int status = num(order(r).get("status")).intValue();
                return status >= 1 && status <= 4 ? 1 : 0;
            case "pay":
                return pay(r);
            case "delete":
                return delete(r);
            case "comment":
                return comment(r);
            case "flows":
                return map("items", flows(order(r)));
            case "receive":
                move(order(r), 2, 3, "Received");
                return "received";
            case "aftersale":
                return afterSale(r);
            case "addresses":
                return map("items", page(mine("store_addresses", r.user()), r));
            case "defaultAddress":
                for (Map<String, Object> address : mine("store_addresses", r.user())) {
                    if (Boolean.TRUE.equals(address.get("is_default"))) {
                        return address;
                    }
                }
                return null;
            case "addAddress":
            case "putAddress":
            case "patchAddress":
                return saveAddress(action, r);
            case "deleteAddress":
                Map<String, Object> address = address(r);
                data.table("store_addresses").remove(address);
                return address;
            case "areas":
                return map("items", where("store_areas", "parent_id", r.query("parent_id", "0")));
            case "selfTakes":
                return selfTakes(r);
            case "notice":
                return data.table("store_notices").isEmpty() ? null : data.table("store_notices").get(0);
            case "contact":
                return data.table("store_contacts").isEmpty() ? null : data.table("store_contacts").get(0);
            case "reasons":
                return data.find("store_reasons", "biz_type", r.path("bizType"));
            case "commented":
                return commented(r);
            default:
                return comments(r);
        }
    }

    // ---------------------------------------------------------------- goods

    private Map<String, Object> goods(String goodsId) throws ServerError {
        Map<String, Object> goods = data.find("store_goods", "goods_id", goodsId);
        if (goods == null) {
            throw new ServerError(404, "STORE/GOODS_NOT_FOUND", "no goods " + goodsId);
        }
        return goods;
    }

    /**
     * Goods are on sale with status 1, the default.
     */
    private static boolean onSale(Map<String, Object> goods) throws ServerError {
        return num(or(goods.get("status"), 1)).intValue() == 1;
    }

    /**
     * The goods on sale of the tag (0: all) whose name has the keyword of "name like keyword".
     */
    private Object search(Request r) throws ServerError {
        String filter = r.query("filter", "");
        String keyword = filter.startsWith("name like ") ? filter.substring(10).trim().toLowerCase() : "";
        String tag = r.path("tagId");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : data.table("store_goods")) {
            if (onSale(goods) && String.valueOf(goods.get("name")).toLowerCase().contains(keyword)
                    && ("0".equals(tag) || tag.equals(String.valueOf(goods.get("tag_id"))))) {
                found.add(goods);
            }
        }
        List<Map<String, Object>> items = page(found, r);
        return map("items", items, "count", found.size(), "is_end", r.queryInt("offset", 0) + items.size() >= found.size());
    }

    // ---------------------------------------------------------------- orders

    /**
     * Creates the order from the goods' own prices: ship fee for real goods delivered, the stock
     * taken, and the payment order with the same id; answers its id and charge.
     */
    @SuppressWarnings("unchecked")
    private Object create(Request r) throws ServerError {
        long uid = r.user();
        Map<String, Object> body = r.json();
        List<Map<String, Object>> items = (List<Map<String, Object>>) body.get("items");
        if (items == null || items.isEmpty()) {
            throw new ServerError(400, "STORE/NO_GOODS", "the order has no goods");
        }
        int pickup = num(or(body.get("pickup_type"), 0)).intValue();
        String id = "s" + data.nextId();
        Map<String, Object> order = map("order_id", id, "uid", uid, "status", 0, "pickup_type", pickup, "created_at", System.currentTimeMillis(),
                "remark", body.get("remark"), "flows", new ArrayList<>(Collections.singletonList(flow("Order created"))));
        List<Map<String, Object>> goodsList = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        String currency = null;
        boolean real = false;
        for (Map<String, Object> item : items) {
            Map<String, Object> goods = goods(String.valueOf(item.get("goods_id")));
            int quantity = num(item.get("quantity")).intValue();
            int inventory = num(or(goods.get("inventory"), 0)).intValue();
            if (!onSale(goods) || quantity < 1 || quantity > inventory) {
                throw new ServerError(400, "STORE/GOODS_UNAVAILABLE", goods.get("name") + " cannot be bought in that quantity");
            }
            currency = (String) goods.get("currency");
            real |= num(or(goods.get("type"), 0)).intValue() == 0;
            order.put("type", or(goods.get("type"), 0));
            amount = amount.add(new BigDecimal(String.valueOf(goods.get("price"))).multiply(BigDecimal.valueOf(quantity)));
            goodsList.add(map("goods_id", goods.get("goods_id"), "goods_name", goods.get("name"), "thumbnail", goods.get("thumbnail"),
                    "quantity", quantity, "price", Collections.singletonList(map("currency", currency, "new_price", goods.get("price"))),
                    "gift_receiver", item.get("gift_receiver")));
        }
        BigDecimal shipFee = BigDecimal.ZERO;
        if (real && pickup == 1) {
            Map<String, Object> selfTake = body.get("self_take") == null ? null
                    : data.find("store_self_takes", "id", ((Map<String, Object>) body.get("self_take")).get("self_take_id"));
            if (selfTake == null) {
                throw new ServerError(400, "STORE/SELF_TAKE_REQUIRED", "choose a self-take point");
            }
            order.put("self_take", selfTake);
        } else if (real) {
            Map<String, Object> address = data.find("store_addresses", "id", body.get("address_id"));
            if (address == null || !same(address.get("uid"), uid)) {
                throw new ServerError(400, "STORE/ADDRESS_REQUIRED", "choose a delivery address");
            }
            order.put("address", address);
            for (Map<String, Object> item : items) {
                shipFee = shipFee.max(new BigDecimal(String.valueOf(or(goods(String.valueOf(item.get("goods_id"))).get("ship_fee"), 0))));
            }
        }
        for (Map<String, Object> item : items) {
            Map<String, Object> goods = goods(String.valueOf(item.get("goods_id")));
            goods.put("inventory", num(goods.get("inventory")).intValue() - num(item.get("quantity")).intValue());
        }
        BigDecimal total = amount.add(shipFee);
        order.putAll(map("goods_list", goodsList, "ship_fee", shipFee, "pay_info", map("amount", total, "pay_channel", currency),
                "total", Collections.singletonList(map("currency", currency, "amount", total, "save_amount", 0, "new_goods_amount", amount))));
        data.table("store_orders").add(order);
        return charge(order);
    }

    /**
     * The payment order of the order (made when missing) and the charge that pays it.
     */
    @SuppressWarnings("unchecked")
    private Object charge(Map<String, Object> order) {
        Map<String, Object> payInfo = (Map<String, Object>) order.get("pay_info");
        if (data.find("payment_orders", "order_id", order.get("order_id")) == null) {
            List<Map<String, Object>> goods = (List<Map<String, Object>>) order.get("goods_list");
            data.table("payment_orders").add(map("order_id", order.get("order_id"), "uid", order.get("uid"), "amount", payInfo.get("amount"),
                    "payment_channel", payInfo.get("pay_channel"), "subject", goods.get(0).get("goods_name")));
        }
        String charge = "{\"order_id\":\"" + order.get("order_id") + "\",\"payment_channel\":\"" + payInfo.get("pay_channel") + "\"}";
        return map("order_id", order.get("order_id"), "charge", charge);
    }

    /**
     * The user's order, brought up to date with its payment.
     */
    private Map<String, Object> order(Request r) throws ServerError {
        return order(r.path("orderId"), r.user());
    }

    private Map<String, Object> order(Object orderId, long uid) throws ServerError {
        Map<String, Object> order = data.find("store_orders", "order_id", orderId);
        if (order == null || !same(order.get("uid"), uid)) {
            throw new ServerError(404, "STORE/ORDER_NOT_FOUND", "no order " + orderId);
        }
        Map<String, Object> payment = data.find("payment_orders", "order_id", order.get("order_id"));
        if (num(order.get("status")).intValue() == 0 && payment != null && "paid".equals(payment.get("status"))) {
            move(order, 0, num(or(order.get("type"), 0)).intValue() == 1 ? 3 : 1, "Paid");
        }
        return order;
    }

    /**
     * The user's orders, newest first, of the state of "status eq N" when given.
     */
    private Object orders(Request r) throws ServerError {
        String filter = r.query("filter", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : mine("store_orders", r.user())) {
            Map<String, Object> order = order(record.get("order_id"), r.uid);
            if (filter.isEmpty() || filter.equals("status eq " + order.get("status"))) {
                found.add(0, order);
            }
        }
        return map("count", found.size(), "items", page(found, r));
    }

    private Object pay(Request r) throws ServerError {
        Map<String, Object> order = order(r);
        if (num(order.get("status")).intValue() != 0) {
            throw new ServerError(400, "STORE/ORDER_NOT_UNPAID", "the order is not waiting for payment");
        }
        return charge(order);
    }

    private Object delete(Request r) throws ServerError {
        Map<String, Object> order = order(r);
        int status = num(order.get("status")).intValue();
        if (status != 3 && status != 5) {
            throw new ServerError(400, "STORE/ORDER_NOT_DELETABLE", "only received or closed orders can be deleted");
        }
        data.table("store_orders").remove(order);
        return null;
    }

    /**
     * A comment on goods of a received order, once per goods and order.
     */
    @SuppressWarnings("unchecked")
    private Object comment(Request r) throws ServerError {
        Map<String, Object> order = order(r);
        Map<String, Object> body = r.json();
        boolean bought = false;
        for (Map<String, Object> goods : (List<Map<String, Object>>) order.get("goods_list")) {
            bought |= same(goods.get("goods_id"), body.get("goods_id"));
        }
        if (num(order.get("status")).intValue() != 3 || !bought) {
            throw new ServerError(400, "STORE/NOT_COMMENTABLE", "only goods of a received order can be commented on");
        }
        for (Map<String, Object> comment : where("store_comments", "obj_ref_id", order.get("order_id"))) {
            if (same(comment.get("object_id"), body.get("goods_id"))) {
                throw new ServerError(400, "STORE/ALREADY_COMMENTED", "the goods are commented on already");
            }
        }
        int score = num(or(body.get("score"), 5)).intValue();
        Map<String, Object> comment = map("id", "c" + data.nextId(), "uid", r.uid, "object_id", body.get("goods_id"), "obj_ref_id",
                order.get("order_id"), "content", body.get("content"), "score", Math.max(1, Math.min(5, score)), "anonymous", body.get("anonymous"));
        data.table("store_comments").add(comment);
        return comment;
    }

    private void move(Map<String, Object> order, int from, int to, String step) throws ServerError {
        if (num(order.get("status")).intValue() != from) {
            throw new ServerError(400, "STORE/ORDER_STATE", "the order is not in the state for that");
        }
        order.put("status", to);
        flows(order).add(flow(step));
    }

    /**
     * The steps of the order so far (none for a seeded order that gives none).
     */
    @SuppressWarnings("unchecked")
    private static List<Object> flows(Map<String, Object> order) {
        if (order.get("flows") == null) {
            order.put("flows", new ArrayList<>());
        }
        return (List<Object>) order.get("flows");
    }

    private static Map<String, Object> flow(String content) {
        return map("time", System.currentTimeMillis(), "content", content);
    }

    /**
     * Type 0 cancels an unpaid or unsent order (its payment can no longer be made), 1 returns the
     * goods of a received one (express number and an amount up to the paid goods amount), 2 asks
     * to exchange them while they are on sale and in stock.
     */
    @SuppressWarnings("unchecked")
    private Object afterSale(Request r) throws ServerError {
        Map<String, Object> body = r.json();
        Map<String, Object> order = order(body.get("order_id"), r.user());
        int type = num(or(body.get("type"), -1)).intValue();
        int status = num(order.get("status")).intValue();
        BigDecimal amount = new BigDecimal(String.valueOf(or(body.get("amount"), 0)));
        BigDecimal paid = new BigDecimal(String.valueOf(((Map<String, Object>) order.get("pay_info")).get("amount")));
        Map<String, Object> goods = type == 2 ? goods(String.valueOf(((List<Map<String, Object>>) order.get("goods_list")).get(0).get("goods_id"))) : null;
        String error = body.get("reason") == null || String.valueOf(body.get("reason")).isEmpty() ? "a reason is required"
                : order.get("after_sale") != null && type != 0 ? "the order has an after-sale request already"
                : type == 0 ? (status > 1 ? "a sent order cannot be cancelled" : null)
                : status != 3 ? "only received orders have after-sale"
                : type == 1 ? (String.valueOf(or(body.get("express_number"), "")).isEmpty() ? "the express number is required"
                : amount.signum() <= 0 || amount.compareTo(paid.subtract(new BigDecimal(String.valueOf(order.get("ship_fee"))))) > 0
                ? "the amount is out of range" : null)
                : type == 2 ? (!onSale(goods) ? "the goods are no longer on sale"
                : num(or(goods.get("inventory"), 0)).intValue() < 1 ? "the goods are out of stock" : null) : "unknown after-sale type";
        if (error != null) {
            throw new ServerError(400, "STORE/AFTER_SALE_REFUSED", error);
        }
        Map<String, Object> afterSale = map("id", "a" + data.nextId(), "type", type, "reason", body.get("reason"), "amount", amount,
                "explanation", body.get("explanation"), "status", 0);
        order.put("after_sale", afterSale);
        if (type != 2) {
            move(order, status, type == 0 ? 5 : 4, type == 0 ? "Cancelled" : "Return requested");
        }
        Map<String, Object> payment = data.find("payment_orders", "order_id", order.get("order_id"));
        if (type == 0 && payment != null && !"paid".equals(payment.get("status"))) {
            payment.put("status", "closed");
        }
        return afterSale;
    }

    // ---------------------------------------------------------------- addresses, points, comments

    private Map<String, Object> address(Request r) throws ServerError {
        Map<String, Object> address = data.find("store_addresses", "id", r.path("id"));
        if (address == null || !same(address.get("uid"), r.user())) {
            throw new ServerError(404, "STORE/ADDRESS_NOT_FOUND", "no address " + r.path("id"));
        }
        return address;
    }

    /**
     * Adds (the first address is the default), replaces or patches an address; a patch changes the
     * fields sent, and is_default only to true. A new default address takes the place of the old.
     */
    private Object saveAddress(String action, Request r) throws ServerError {
        Map<String, Object> body = r.json();
        Map<String, Object> address;
        if ("addAddress".equals(action)) {
            address = map("id", "d" + data.nextId(), "uid", r.user());
            body.put("is_default", Boolean.TRUE.equals(body.get("is_default")) || mine("store_addresses", r.uid).isEmpty());
            data.table("store_addresses").add(address);
        } else {
            address = address(r);
        }
        for (String field : new String[]{"consignee", "mobile", "district_id", "district_name", "address", "is_default"}) {
            if (!"patchAddress".equals(action) || body.get(field) != null && !Boolean.FALSE.equals(body.get(field))) {
                address.put(field, body.get(field));
            }
        }
        if (Boolean.TRUE.equals(address.get("is_default"))) {
            for (Map<String, Object> other : mine("store_addresses", r.uid)) {
                other.put("is_default", other == address);
            }
        }
        return address;
    }

    private Object selfTakes(Request r) throws ServerError {
        String district = r.query("district_id", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> point : data.table("store_self_takes")) {
            if ((!"enabled eq 1".equals(r.query("condition", "")) || num(or(point.get("enabled"), 1)).intValue() == 1)
                    && (district.isEmpty() || district.equals(String.valueOf(point.get("district_id"))))) {
                found.add(point);
            }
        }
        return map("count", found.size(), "items", page(found, r));
    }

    /**
     * The objects of the list that the user commented on in their reference.
     */
    private Object commented(Request r) throws ServerError {
        long uid = r.user();
        List<Object> found = new ArrayList<>();
        try {
            for (Map<String, Object> object : ServerClient.MAPPER.readValue(r.body, Map[].class)) {
                for (Map<String, Object> comment : where("store_comments", "obj_ref_id", object.get("obj_ref_id"))) {
                    if (same(comment.get("uid"), uid) && same(comment.get("object_id"), object.get("object_id"))) {
                        found.add(map("object_id", object.get("object_id"), "obj_ref_id", object.get("obj_ref_id")));
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new ServerError(400, "REQUIRE_ARGUMENT", "the body is not a list of objects");
        }
        return found;
    }

    private Object comments(Request r) throws ServerError {
        List<Map<String, Object>> found = new ArrayList<>(where("store_comments", "object_id", r.query("object_id", "")));
        Collections.reverse(found);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> comment : page(found, r)) {
            Map<String, Object> item = new LinkedHashMap<>(comment);
            if (Boolean.TRUE.equals(comment.get("anonymous"))) {
                item.put("uid", 0);
            }
            items.add(item);
        }
        return map("count", found.size(), "items", items);
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : data.table(table)) {
            if (same(record.get(field), value)) {
                found.add(record);
            }
        }
        return found;
    }

    private List<Map<String, Object>> mine(String table, long uid) {
        return where(table, "uid", uid);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> records, Request r) throws ServerError {
        int offset = Math.max(0, r.queryInt("offset", 0));
        int end = Math.min(records.size(), offset + Math.max(0, r.queryInt("limit", 20)));
        return offset >= end ? new ArrayList<Map<String, Object>>() : new ArrayList<>(records.subList(offset, end));
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static Object or(Object value, Object otherwise) {
        return value == null ? otherwise : value;
    }

    private static BigDecimal num(Object value) throws ServerError {
        try {
            return new BigDecimal(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new ServerError(400, "INVALID_ARGUMENT", value + " is not a number");
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
