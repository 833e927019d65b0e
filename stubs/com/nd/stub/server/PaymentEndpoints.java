/*
 * Serves the payment routes from the shared ServerData tables: register keeps the data and binds
 * each path to a handler, and each read or change of those tables runs while holding a lock on
 * that data object. A point payment needs two earlier calls by the same user. The first is a
 * channel query with an orderId, which remembers that order in payment_queries. The second is a
 * dynamic-key request, which stores a fresh 16-character key with an end time 300000 ms ahead and
 * returns it AES-encrypted under the first 16 characters of the MD5 of the uid. payPointOrder then
 * checks only that a data field is present, marks the key used even when the payment fails, and on
 * success takes the order amount from the channel balance and marks the order paid. Order lookups
 * give an order without a status the status unpaid, and answer 404 for another user's order.
 */
package com.nd.stub.server;

import com.nd.smartcan.commons.util.security.MD5;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The payment side of the wallet server (pay.host.example, org "appname", app "wallet") that the
 * payment component calls. Tables:
 * - payment_orders {order_id, uid, amount, payment_channel, status: unpaid (default), paid or
 *   closed, order_no, subject}; an order stays unpaid until a point payment, or the wallet's
 *   e-money payment (see WalletEndpoints), pays it;
 * - wallet_balances {uid, code, balance} (the wallet's table, see WalletEndpoints): the user's
 *   balance of a point or e-money channel;
 * - payment_channels {group (CHANNEL_CASH, CHANNEL_EMONEY, CHANNEL_EMONEY_RMB, CHANNEL_GOLD,
 *   CHANNEL_GUARDCOIN), channel_name, desc, component_id (none: every component)};
 * - payment_currencies {code, name, prefix, unit, component_id (none: every component)};
 * - payment_rates {from, target, rate};
 * - wallet_keys {uid, key, end_time, used} (the wallet's table): the user's dynamic key, handed
 *   out encrypted and used up by a point payment; payment_queries {uid, order_id}: the order of
 *   the user's last channel query.
 * The point payment's body is encrypted with the vendor's RSA public key, whose private key this
 * stand-in does not have: it pays the order of the user's last channel query from the user's
 * balance of that order's channel, using up the user's last one-time key.
 * Order status codes: 100 paid, 200 closed, 20010001 unpaid and the balance of the order's channel
 * is short, 0 unpaid.
 */
public class PaymentEndpoints implements Endpoints {
    private static final String HOST = "pay.host.example/";

    private ServerData data;

    @Override
    public void register(ReplacementServer server) {
        data = server.getData();
        server.route("GET", HOST + "v0.2/appname/wallet/queryPayChannel", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return payChannels(request);
            }
        });
        server.route("GET", HOST + "v0.1/appname/wallet/queryOrderStatus/{orderId}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return orderStatus(request);
            }
        });
        server.route("POST", HOST + "v0.1/appname/wallet/payvoucher", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return payVoucher(request);
            }
        });
        server.route("GET", HOST + "v0.1/appname/wallet/dynamickey", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return dynamicKey(request);
            }
        });
        server.route("POST", HOST + "v0.1/appname/wallet/payPointOrder", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return payPointOrder(request);
            }
        });
        server.route("GET", HOST + "v0.1/appname/point/{channel}/num", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return map("num", balance(request.user(), request.path("channel")).stripTrailingZeros().toPlainString());
            }
        });
        server.route("GET", HOST + "v0.1/appname/wallet/priceReal/{price}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return exchange(request);
            }
        });
        server.route("GET", HOST + "v0.2/appname/wallet/c/queryCurrencies", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                List<Object> currencies = new ArrayList<>();
                for (Map<String, Object> currency : forComponent("payment_currencies", request.query("componentId", ""))) {
                    currencies.add(map("code", currency.get("code"), "name", currency.get("name"),
                            "prefix", currency.get("prefix"), "unit", currency.get("unit")));
                }
                return map("currencies", currencies);
            }
        });
    }

    private Object payChannels(Request request) throws ServerError {
        String orderId = request.query("orderId", "");
        synchronized (data) {
            if (!orderId.isEmpty()) {
                order(request.user(), orderId);
                Map<String, Object> query = data.find("payment_queries", "uid", request.uid);
                if (query == null) {
                    data.table("payment_queries").add(query = map("uid", request.uid));
                }
                query.put("order_id", orderId);
            }
            Map<String, Object> groups = new LinkedHashMap<>();
            for (Map<String, Object> channel : forComponent("payment_channels", request.query("componetId", ""))) {
                List<Object> group = (List<Object>) groups.get(String.valueOf(channel.get("group")));
                if (group == null) {
                    groups.put(String.valueOf(channel.get("group")), group = new ArrayList<>());
                }
                group.add(map("channel_name", channel.get("channel_name"), "desc", channel.get("desc")));
            }
            return map("payment_channel", groups);
        }
    }

    private Object orderStatus(Request request) throws ServerError {
        synchronized (data) {
            Map<String, Object> order = order(request.user(), request.path("orderId"));
            String status = String.valueOf(order.get("status"));
            String code = "paid".equals(status) ? "100" : "closed".equals(status) ? "200"
                    : balance(request.uid, (String) order.get("payment_channel")).compareTo(amount(order)) < 0 ? "20010001" : "0";
            Map<String, Object> answer = map("to_open", false, "public_key", "", "payment_channel", order.get("payment_channel"),
                    "msg", "100".equals(code) ? "" : "20010001".equals(code) ? "balance not enough" : "the order is " + status,
                    "status_code", code, "success", "100".equals(code), "exempt", false);
            answer.putAll(map("wallet_sign", "", "order_no", orderNo(order), "order_id", order.get("order_id")));
            return answer;
        }
    }

    private Object payVoucher(Request request) throws ServerError {
        Map<String, Object> body = request.json();
        String channel = String.valueOf(body.get("payment_channel"));
        synchronized (data) {
            Map<String, Object> order = order(request.user(), String.valueOf(body.get("order_id")));
            String error = !MD5.getMD5(channel + order.get("order_id") + request.uid).equals(body.get("sign")) ? "the sign is wrong"
                    : !"CHANNEL_ALIPAY".equals(channel) && !"CHANNEL_WECHAT".equals(channel) ? channel + " is not a cash channel"
                    : !"unpaid".equals(order.get("status")) ? "the order is " + order.get("status") : null;
            if (error != null) {
                return map("errorCode", "1", "msg", error);
            }
            String payParams = "order_no=" + orderNo(order) + "&amount=" + amount(order).toPlainString() + "&channel=" + channel;
            return map("errorCode", "0", "msg", "", "data", map("Amount", amount(order).toPlainString(), "Channel", channel,
                    "OrderNo", orderNo(order), "Subject", order.get("subject"), "PayParams", payParams, "Sign", MD5.getMD5(payParams)));
        }
    }

    private Object dynamicKey(Request request) throws ServerError {
        long uid = request.user();
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        long now = System.currentTimeMillis();
        synchronized (data) {
            Map<String, Object> record = data.find("wallet_keys", "uid", uid);
            if (record == null) {
                data.table("wallet_keys").add(record = map("uid", uid));
            }
            record.putAll(map("key", key, "end_time", now + 300000, "used", false));
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MD5.getMD5(String.valueOf(uid)).substring(0, 16)
                    .getBytes(StandardCharsets.UTF_8), "AES"));
            String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(key.getBytes(StandardCharsets.UTF_8)));
            return map("key", encrypted, "createTime", String.valueOf(now), "endTime", String.valueOf(now + 300000));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object payPointOrder(Request request) throws ServerError {
        long uid = request.user();
        if (request.json().get("data") == null) {
            throw new ServerError(400, "REQUIRE_ARGUMENT", "the encrypted point request is missing");
        }
        synchronized (data) {
            Map<String, Object> key = data.find("wallet_keys", "uid", uid);
            Map<String, Object> query = data.find("payment_queries", "uid", uid);
            Map<String, Object> order = query == null ? null : order(uid, String.valueOf(query.get("order_id")));
            String error = key == null || Boolean.TRUE.equals(key.get("used")) ? "no dynamic key"
                    : order == null ? "no order" : !"unpaid".equals(order.get("status")) ? "the order is " + order.get("status")
                    : balance(uid, (String) order.get("payment_channel")).compareTo(amount(order)) < 0 ? "balance not enough" : null;
            if (key != null) {
                key.put("used", true);
            }
            if (error != null) {
                return map("uid", String.valueOf(uid), "result", false, "error_msg", error);
            }
            String channel = (String) order.get("payment_channel");
            BigDecimal left = balance(uid, channel).subtract(amount(order));
            if (balanceRecord(uid, channel) == null) {
                data.table("wallet_balances").add(map("uid", uid, "code", channel));
            }
            balanceRecord(uid, channel).put("balance", left);
            order.put("status", "paid");
            return map("uid", String.valueOf(uid), "result", true, "order_no", orderNo(order), "order_id", order.get("order_id"));
        }
    }

    private Object exchange(Request request) throws ServerError {
        String from = request.query("from", "");
        String target = request.query("target", "");
        BigDecimal rate = from.equals(target) ? BigDecimal.ONE : null;
        synchronized (data) {
            for (Map<String, Object> record : data.table("payment_rates")) {
                if (from.equals(record.get("from")) && target.equals(record.get("target"))) {
                    rate = new BigDecimal(String.valueOf(record.get("rate")));
                }
            }
        }
        if (rate == null) {
            throw new ServerError(404, "PAYMENT/RATE_NOT_FOUND", "no rate from " + from + " to " + target);
        }
        try {
            return map("currency", target, "real_price", new BigDecimal(request.path("price")).multiply(rate).doubleValue());
        } catch (NumberFormatException e) {
            throw new ServerError(400, "INVALID_ARGUMENT", "price is not a number");
        }
    }

    private Map<String, Object> order(long uid, String orderId) throws ServerError {
        Map<String, Object> order = data.find("payment_orders", "order_id", orderId);
        if (order == null || !String.valueOf(uid).equals(String.valueOf(order.get("uid")))) {
            throw new ServerError(404, "PAYMENT/ORDER_NOT_FOUND", "no order " + orderId);
        }
        if (!order.containsKey("status")) {
            order.put("status", "unpaid");
        }
        return order;
    }

    private static String orderNo(Map<String, Object> order) {
        return String.valueOf(order.containsKey("order_no") ? order.get("order_no") : order.get("order_id"));
    }

    private static BigDecimal amount(Map<String, Object> order) {
        return new BigDecimal(String.valueOf(order.get("amount")));
    }

    private Map<String, Object> balanceRecord(long uid, String channel) {
        for (Map<String, Object> record : data.table("wallet_balances")) {
            if (String.valueOf(uid).equals(String.valueOf(record.get("uid"))) && String.valueOf(channel).equals(record.get("code"))) {
                return record;
            }
        }
        return null;
    }

    private BigDecimal balance(long uid, String channel) {
        synchronized (data) {
            Map<String, Object> record = balanceRecord(uid, channel);
            return record == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(record.get("balance")));
        }
    }

    private List<Map<String, Object>> forComponent(String table, String componentId) {
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (data) {
            for (Map<String, Object> record : data.table(table)) {
                if (record.get("component_id") == null || componentId.equals(record.get("component_id"))) {
                    records.add(record);
                }
            }
        }
        return records;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
