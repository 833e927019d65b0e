package com.nd.stub.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trade server (trading.host.example/v0.1/{biz}): the orders of a business type, e.g. the
 * playing reward's "award". A trade order is the order that the payment service pays, so its
 * record is one of table payment_orders (see PaymentEndpoints) {order_id, order_no, uid (the
 * payer), amount, payment_channel, subject, status (unpaid, paid or closed: the payment changes
 * it), biz, items [{goods_id, goods_title, quantity, price, currency}], pay {pay_type, amount,
 * payee, ...}, create_time (ms)}. An order's trade status is 0 unpaid, 1 paid, -1 closed.
 * - POST {biz}/orders creates the signed-in user's order; its amount must be the items' prices
 *   plus the shipping fee. The answer's charge is the certificate the payment component pays:
 *   {order_id, order_no, payment_channel}.
 * - GET {biz}/orders/{order_id}: the user's order with its status.
 * - POST {biz}/orders/batch/statistics: the body is a JSON array of goods ids; the answer counts
 *   the paid orders of each and sums their amounts, {items: [{goods_id, count, amount}]}.
 */
public class TradeEndpoints implements Endpoints {
    private static final String HOST = "trading.host.example/v0.1/{biz}/";
    private static final String ORDERS = "payment_orders";

    private ServerData data;

    @Override
    public void register(ReplacementServer server) {
        data = server.getData();
        server.route("POST", HOST + "orders", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return create(request);
            }
        });
        server.route("GET", HOST + "orders/{orderId}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                synchronized (data) {
                    Map<String, Object> order = data.find(ORDERS, "order_id", request.path("orderId"));
                    if (order == null || !request.path("biz").equals(order.get("biz"))
                            || !String.valueOf(request.user()).equals(String.valueOf(order.get("uid")))) {
                        throw new ServerError(404, "TRADE/ORDER_NOT_FOUND", "no order " + request.path("orderId"));
                    }
                    return orderInfo(order);
                }
            }
        });
        server.route("POST", HOST + "orders/batch/statistics", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return statistics(request);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Object create(Request request) throws ServerError {
        long uid = request.user();
        Map<String, Object> body = request.json();
        Object items = body.get("items");
        Object pay = body.get("pay");
        if (!(items instanceof List) || ((List<Object>) items).isEmpty() || !(pay instanceof Map)) {
            throw invalid("an order needs items and a payment");
        }
        Map<String, Object> payInfo = (Map<String, Object>) pay;
        BigDecimal total = number(payInfo.get("shipfee"));
        for (Object item : (List<Object>) items) {
            Map<String, Object> child = (Map<String, Object>) item;
            BigDecimal quantity = number(child.get("quantity"));
            BigDecimal price = number(child.get("price"));
            if (quantity.signum() <= 0 || price.signum() <= 0 || child.get("goods_id") == null) {
                throw invalid("an item needs a goods id, a quantity and a price");
            }
            total = total.add(price.multiply(quantity));
        }
        BigDecimal amount = number(payInfo.get("amount"));
        if (amount.compareTo(total) != 0 || payInfo.get("pay_type") == null) {
            throw invalid("the amount " + amount.toPlainString() + " is not the items' total " + total.toPlainString());
        }
        Map<String, Object> order = new LinkedHashMap<>();
        synchronized (data) {
            String orderId = String.valueOf(data.nextId());
            order.put("order_id", orderId);
            order.put("order_no", "T" + orderId);
            order.put("uid", uid);
            order.put("amount", amount);
            order.put("payment_channel", payInfo.get("pay_type"));
            order.put("subject", ((Map<String, Object>) ((List<Object>) items).get(0)).get("goods_title"));
            order.put("status", "unpaid");
            order.put("biz", request.path("biz"));
            order.put("items", items);
            order.put("pay", payInfo);
            order.put("pay_type", body.get("pay_type"));
            order.put("create_time", System.currentTimeMillis());
            data.table(ORDERS).add(order);
        }
        Map<String, Object> charge = new LinkedHashMap<>();
        charge.put("order_id", order.get("order_id"));
        charge.put("order_no", order.get("order_no"));
        charge.put("payment_channel", order.get("payment_channel"));
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            answer.put("charge", ServerClient.MAPPER.writeValueAsString(charge));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        answer.put("order", orderInfo(order));
        return answer;
    }

    private Object statistics(Request request) throws ServerError {
        List<String> goodsIds;
        try {
            goodsIds = ServerClient.MAPPER.readValue(request.body, new TypeReference<List<String>>() {
            });
        } catch (IOException e) {
            throw invalid("the body is not a JSON array of goods ids");
        }
        List<Object> items = new ArrayList<>();
        synchronized (data) {
            for (String goodsId : goodsIds) {
                int count = 0;
                BigDecimal amount = BigDecimal.ZERO;
                for (Map<String, Object> order : data.table(ORDERS)) {
                    if (request.path("biz").equals(order.get("biz")) && "paid".equals(order.get("status")) && sells(order, goodsId)) {
                        count++;
                        amount = amount.add(number(order.get("amount")));
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("goods_id", goodsId);
                item.put("count", count);
                item.put("amount", amount);
                items.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", items);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static boolean sells(Map<String, Object> order, String goodsId) {
        for (Object item : (List<Object>) order.get("items")) {
            if (goodsId.equals(String.valueOf(((Map<String, Object>) item).get("goods_id")))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> orderInfo(Map<String, Object> order) {
        Object status = order.get("status");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_id", order.get("order_id"));
        info.put("biz_flag", order.get("biz"));
        info.put("uid", String.valueOf(order.get("uid")));
        info.put("status", "paid".equals(status) ? 1 : "closed".equals(status) ? -1 : 0);
        info.put("items", order.get("items"));
        info.put("pay", order.get("pay"));
        info.put("pay_type", order.get("pay_type"));
        info.put("server_time", System.currentTimeMillis());
        return info;
    }

    private static BigDecimal number(Object value) throws ServerError {
        try {
            return value == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw invalid(value + " is not a number");
        }
    }

    private static ServerError invalid(String message) {
        return new ServerError(400, "TRADE/INVALID_ORDER", message);
    }
}
