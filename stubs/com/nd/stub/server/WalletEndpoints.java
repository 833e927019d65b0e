package com.nd.stub.server;

import com.nd.smartcan.commons.util.security.MD5;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The wallet service (pay.host.example/v0.1/{org}/wallet), the love fund's donations
 * (accountancy.host.example/v0.1/donations) and the SMS codes of the users service
 * (uc-api.host.example/v0.93/smses). Tables:
 * - wallet_currencies {code, name, unit}: the currencies a wallet holds (CHANNEL_EMONEY,
 *   CHANNEL_EMONEY_RMB, CHANNEL_GOLD); wallet_balances {uid, code, balance};
 * - wallet_accounts {uid, pay_password, wrong_times, lock_until, reset_allowed, withdraw_to,
 *   validate_name, exempt {channel: penny item id}}; wallet_keys {uid, key, end_time} (the key
 *   that the payment service's dynamickey hands out, see PaymentEndpoints);
 * - wallet_goods {id, good_code, name, num, price, price_real} (good_code NDGoldAny: any amount);
 * - wallet_orders {order_id, order_no, uid, subject, operate_type (RECHARGE, CONSUME, TO_CASH),
 *   order_type (income, expend), channel (the currency), amount, pay_channel, good_id,
 *   status (WAIT_PAY, SUCCESS: booked), create_time (ms)}: the wallet's bills. A top-up is also an
 *   order of the payment service (payment_orders, see PaymentEndpoints) that its cashier pays; an
 *   unpaid e-money order of the payment service gets its bill here when the wallet first reads it,
 *   and paying the bill pays that order;
 * - wallet_exempt_items {_id, name, unit, channel}: the password-free limits of a currency;
 * - wallet_withdraw_types {code, desc, tax_point, cash_min, cash_max, per_limit, today_limit,
 *   exempt_amount}: the withdrawal terms of a currency (a limit of 0: none);
 * - wallet_protocols {code, url}; sms_codes {mobile, country_code, op_type, code};
 * - lovefund_donations {uid, amount, body, channel, channel_name, currency, currency_name, name,
 *   pic, unit, timestamp (ms)};
 * - users (of the users service): is_bind_mobile, mobile, country_code and the sign-in password.
 * Signed requests carry MD5 of their fields and the user's latest dynamic key; three wrong pay
 * passwords lock the password for three hours.
 */
public class WalletEndpoints implements Endpoints {
    public static final String WALLET = "pay.host.example/v0.1/{org}/wallet/";
    public static final String LOVE_FUND = "accountancy.host.example/v0.1/donations/";
    static final int MAX_WRONG_TIMES = 3;
    static final long LOCK_MILLIS = 3 * 3600 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private ServerData data;

    private interface UserHandler {
        Object handle(Request request, long uid) throws ServerError;
    }

    @Override
    public void register(ReplacementServer server) {
        data = server.getData();
        route(server, "GET", WALLET + "balances", this::balances);
        route(server, "GET", WALLET + "emoney", (r, uid) -> map("emoney", (long) balance(uid, "CHANNEL_EMONEY"), "uid", String.valueOf(uid)));
        route(server, "GET", WALLET + "password/status", (r, uid) -> map("status", account(uid).get("pay_password") == null ? "0" : "1", "uid", String.valueOf(uid)));
        route(server, "POST", WALLET + "password", this::setPassword);
        route(server, "POST", WALLET + "password/check", (r, uid) -> {
            Map<String, Object> body = r.json();
            checkSign(uid, body, uid, body.get("password"));
            return checkPassword(uid, (String) body.get("password"));
        });
        route(server, "POST", WALLET + "password/find", this::findPassword);
        route(server, "GET", WALLET + "goods", this::goods);
        route(server, "POST", WALLET + "orders", this::createOrder);
        route(server, "GET", WALLET + "orders/{id}", (r, uid) -> row(order(uid, r.path("id"))));
        route(server, "GET", WALLET + "orders/{id}/verify", this::verifyOrder);
        route(server, "POST", WALLET + "orders/{id}/pay", this::payOrder);
        route(server, "POST", WALLET + "bills", this::bills);
        route(server, "GET", WALLET + "mobile", (r, uid) -> map("mobile", user(uid).get("mobile")));
        route(server, "POST", WALLET + "mobile/smses", this::sendBoundMobileCode);
        route(server, "POST", WALLET + "mobile/bind", (r, uid) -> bindMobile(r, uid, false));
        route(server, "POST", WALLET + "mobile/modify", (r, uid) -> bindMobile(r, uid, true));
        route(server, "GET", WALLET + "exempt/{channel}", this::exempt);
        route(server, "POST", WALLET + "exempt", this::updateExempt);
        route(server, "GET", WALLET + "withdraw/{channel}", this::withdrawTerms);
        route(server, "POST", WALLET + "withdraw/{channel}", this::withdraw);
        route(server, "GET", WALLET + "protocols", (r, uid) -> map("items", new ArrayList<>(data.table("wallet_protocols"))));
        route(server, "GET", LOVE_FUND + "total", this::donationTotal);
        route(server, "POST", LOVE_FUND + "query", this::donations);
        route(server, "POST", "uc-api.host.example/v0.93/smses", (r, uid) -> {
            Map<String, Object> body = r.json();
            if (text(body.get("mobile")).isEmpty()) {
                throw new ServerError(400, "UC/MOBILE_REQUIRED", "no mobile number");
            }
            return sendCode(text(body.get("mobile")), text(body.get("country_code")), text(body.get("op_type")));
        });
    }

    private void route(ReplacementServer server, String method, String pattern, final UserHandler handler) {
        server.route(method, pattern, request -> {
            long uid = request.user();
            synchronized (data) {
                return handler.handle(request, uid);
            }
        });
    }

    // ------------------------------------------------------------ balances and keys

    private Object balances(Request request, long uid) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> currency : data.table("wallet_currencies")) {
            String code = text(currency.get("code"));
            items.add(map("code", code, "balance", amount(balance(uid, code)), "unit", currency.get("unit")));
        }
        return map("count", items.size(), "items", items);
    }

    double balance(long uid, String code) {
        for (Map<String, Object> record : data.table("wallet_balances")) {
            if (whole(record.get("uid")) == uid && code.equals(record.get("code"))) {
                return number(record.get("balance"));
            }
        }
        return 0;
    }

    private void addBalance(long uid, String code, double delta) {
        for (Map<String, Object> record : data.table("wallet_balances")) {
            if (whole(record.get("uid")) == uid && code.equals(record.get("code"))) {
                record.put("balance", number(record.get("balance")) + delta);
                return;
            }
        }
        data.table("wallet_balances").add(map("uid", uid, "code", code, "balance", delta));
    }

    /**
     * The fields' text followed by the user's current key, hashed, must be the body's sign.
     */
    private void checkSign(long uid, Map<String, Object> body, Object... fields) throws ServerError {
        Map<String, Object> key = find("wallet_keys", uid);
        StringBuilder text = new StringBuilder();
        for (Object field : fields) {
            text.append(field);
        }
        if (key.get("key") == null || number(key.get("end_time")) < System.currentTimeMillis()
                || !MD5.getMD5(text.append(key.get("key")).toString()).equals(body.get("sign"))) {
            throw new ServerError(403, "WALLET/INVALID_SIGN", "the request's sign is not valid");
        }
    }

    // ------------------------------------------------------------ pay password

    private Object setPassword(Request request, long uid) throws ServerError {
        Map<String, Object> body = request.json();
        Map<String, Object> account = account(uid);
        String password = text(body.get("password"));
        String old = text(body.get("old_password"));
        if (password.isEmpty()) {
            throw new ServerError(400, "WALLET/PASSWORD_REQUIRED", "no password");
        }
        if (!old.isEmpty()) {
            checkSign(uid, body, uid, old, password);
            if (!old.equals(account.get("pay_password"))) {
                throw new ServerError(403, "WALLET/OLD_PASSWORD_INVALID", "the old password is wrong");
            }
        } else {
            checkSign(uid, body, uid, password);
            if (account.get("pay_password") != null && !Boolean.TRUE.equals(account.get("reset_allowed"))) {
                throw new ServerError(409, "WALLET/PASSWORD_ALREADY_SET", "the pay password is set already");
            }
        }
        account.put("pay_password", password);
        account.put("reset_allowed", false);
        account.put("wrong_times", 0);
        account.put("lock_until", 0);
        return null;
    }

    /**
     * {pass, lock, left_times, remain_time (s), current_wrong_times}; a wrong password counts.
     */
    Map<String, Object> checkPassword(long uid, String password) throws ServerError {
        Map<String, Object> account = account(uid);
        if (account.get("pay_password") == null) {
            throw new ServerError(403, "WALLET/PASSWORD_NOT_SET", "no pay password is set");
        }
        long now = System.currentTimeMillis();
        long lockUntil = whole(account.get("lock_until"));
        int wrong = (int) whole(account.get("wrong_times"));
        boolean pass = false;
        if (lockUntil <= now) {
            pass = account.get("pay_password").equals(password);
            wrong = pass ? 0 : wrong + 1;
            if (wrong >= MAX_WRONG_TIMES) {
                lockUntil = now + LOCK_MILLIS;
                wrong = 0;
            }
            account.put("wrong_times", wrong);
            account.put("lock_until", lockUntil);
        }
        boolean lock = lockUntil > now;
        return map("pass", pass, "lock", lock, "left_times", lock ? 0 : MAX_WRONG_TIMES - wrong,
                "remain_time", lock ? (lockUntil - now) / 1000 : 0, "current_wrong_times", wrong);
    }

    private Object findPassword(Request request, long uid) throws ServerError {
        Map<String, Object> body = request.json();
        Map<String, Object> user = user(uid);
        if (user.get("password") == null || !MD5.getMD5(text(user.get("password"))).equals(body.get("uc_password"))) {
            throw new ServerError(403, "UC/PASSWORD_INVALID", "the sign-in password is wrong");
        }
        checkCode(text(user.get("mobile")), text(user.get("country_code")), "2", text(body.get("mobile_code")));
        account(uid).put("reset_allowed", true);
        return null;
    }

    // ------------------------------------------------------------ mobile and SMS codes

    private Object sendCode(String mobile, String countryCode, String opType) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data.table("sms_codes").add(map("mobile", mobile, "country_code", countryCode, "op_type", opType, "code", code));
        return null;
    }

    private void checkCode(String mobile, String countryCode, String opType, String code) throws ServerError {
        List<Map<String, Object>> codes = data.table("sms_codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            Map<String, Object> sent = codes.get(i);
            if (mobile.equals(sent.get("mobile")) && countryCode.equals(text(sent.get("country_code"))) && opType.equals(sent.get("op_type"))) {
                if (code.equals(sent.get("code"))) {
                    codes.remove(i);
                    return;
                }
                break;
            }
        }
        throw new ServerError(400, "WALLET/SMS_CODE_INVALID", "the SMS code is wrong");
    }

    private Object sendBoundMobileCode(Request request, long uid) throws ServerError {
        Map<String, Object> user = user(uid);
        if (text(user.get("mobile")).isEmpty()) {
            throw new ServerError(409, "WALLET/MOBILE_NOT_BOUND", "no mobile number is bound");
        }
        return sendCode(text(user.get("mobile")), text(user.get("country_code")), text(request.json().get("op_type")));
    }

    private Object bindMobile(Request request, long uid, boolean change) throws ServerError {
        Map<String, Object> body = request.json();
        Map<String, Object> user = user(uid);
        if (change != (whole(user.get("is_bind_mobile")) == 1)) {
            throw new ServerError(409, "WALLET/MOBILE_STATE", change ? "no mobile number is bound" : "a mobile number is bound already");
        }
        checkCode(text(body.get("mobile")), text(body.get("area_code")), "UPDATEMOBILE", text(body.get("sms_code")));
        user.put("mobile", body.get("mobile"));
        user.put("country_code", body.get("area_code"));
        user.put("is_bind_mobile", 1);
        return null;
    }

    // ------------------------------------------------------------ top-up and orders

    private Object goods(Request request, long uid) throws ServerError {
        List<Map<String, Object>> goods = data.table("wallet_goods");
        String rate = "";
        for (Map<String, Object> good : goods) {
            if (!"NDGoldAny".equals(good.get("good_code")) && number(good.get("price_real")) > 0) {
                rate = "1 = " + amount(number(good.get("num")) / number(good.get("price_real"))) + " ${nd_emoney_name}";
                break;
            }
        }
        return map("rows", page(goods, request.queryInt("page", 1), request.queryInt("size", 16)), "msg", rate, "obj", "${nd_emoney_name}");
    }

    private Object createOrder(Request request, long uid) throws ServerError {
        Map<String, Object> body = request.json();
        Map<String, Object> good = data.find("wallet_goods", "id", body.get("good_id"));
        if (good == null) {
            throw new ServerError(404, "WALLET/GOOD_NOT_FOUND", "no good " + body.get("good_id"));
        }
        boolean any = "NDGoldAny".equals(good.get("good_code"));
        String tail = text(body.get("channel")) + text(body.get("client_ip")) + text(body.get("good_id")) + text(body.get("pay_source")) + uid;
        checkSign(uid, body, any ? text(body.get("amount")) + tail : tail);
        double num = any ? number(body.get("amount")) : number(good.get("num"));
        if (num <= 0) {
            throw new ServerError(400, "WALLET/INVALID_AMOUNT", "the amount must be above 0");
        }
        long id = data.nextId();
        Map<String, Object> order = map("order_id", "W" + id, "order_no", "NO" + id, "uid", uid, "subject", good.get("name"),
                "operate_type", "RECHARGE", "order_type", "income", "channel", "CHANNEL_EMONEY", "amount", num,
                "price", any ? num * number(good.get("price_real")) : number(good.get("price_real")),
                "pay_channel", body.get("channel"), "good_id", good.get("id"), "status", "WAIT_PAY", "create_time", System.currentTimeMillis());
        data.table("wallet_orders").add(order);
        data.table("payment_orders").add(map("order_id", order.get("order_id"), "order_no", order.get("order_no"), "uid", uid,
                "amount", order.get("price"), "payment_channel", body.get("channel"), "subject", good.get("name"), "status", "unpaid"));
        return map("order_id", order.get("order_id"), "order_no", order.get("order_no"), "payment_channel", body.get("channel"),
                "status_code", "WAIT_PAY", "success", true, "exempt", false, "msg", "");
    }

    /**
     * A top-up whose order the payment service has paid is booked to the balance once.
     */
    private Object verifyOrder(Request request, long uid) throws ServerError {
        Map<String, Object> order = order(uid, request.path("id"));
        Map<String, Object> payment = data.find("payment_orders", "order_id", order.get("order_id"));
        if ("WAIT_PAY".equals(order.get("status")) && payment != null && "paid".equals(payment.get("status"))) {
            addBalance(uid, text(order.get("channel")), number(order.get("amount")));
            order.put("status", "SUCCESS");
        }
        boolean paid = "SUCCESS".equals(order.get("status"));
        return map("result", paid, "message", paid ? "" : "the order is not paid");
    }

    private Object payOrder(Request request, long uid) throws ServerError {
        Map<String, Object> body = request.json();
        Map<String, Object> order = order(uid, request.path("id"));
        if (!"WAIT_PAY".equals(order.get("status"))) {
            throw new ServerError(409, "WALLET/ORDER_NOT_PAYABLE", "the order is " + order.get("status"));
        }
        checkSign(uid, body, uid, order.get("order_id"), body.get("password"));
        Map<String, Object> result = checkPassword(uid, text(body.get("password")));
        result.put("order_id", order.get("order_id"));
        result.put("order_no", order.get("order_no"));
        result.put("pay_pwd", true);
        result.put("uid", String.valueOf(uid));
        result.put("result", false);
        String channel = text(order.get("channel"));
        if (Boolean.TRUE.equals(result.get("pass"))) {
            if (balance(uid, channel) < number(order.get("amount"))) {
                result.put("error_msg", "the balance is not enough");
            } else {
                addBalance(uid, channel, -number(order.get("amount")));
                order.put("status", "SUCCESS");
                Map<String, Object> payment = data.find("payment_orders", "order_id", order.get("order_id"));
                if (payment != null) {
                    payment.put("status", "paid");
                }
                result.put("result", true);
            }
        }
        return result;
    }

    private Map<String, Object> order(long uid, String orderId) throws ServerError {
        Map<String, Object> order = data.find("wallet_orders", "order_id", orderId);
        Map<String, Object> payment = data.find("payment_orders", "order_id", orderId);
        if (order == null && payment != null && whole(payment.get("uid")) == uid && "unpaid".equals(payment.get("status"))
                && String.valueOf(payment.get("payment_channel")).startsWith("CHANNEL_EMONEY")) {
            data.table("wallet_orders").add(order = map("order_id", orderId, "order_no", payment.get("order_no"), "uid", payment.get("uid"),
                    "subject", payment.get("subject"), "operate_type", "CONSUME", "order_type", "expend", "channel", payment.get("payment_channel"),
                    "amount", payment.get("amount"), "status", "WAIT_PAY", "create_time", System.currentTimeMillis()));
        }
        if (order == null || whole(order.get("uid")) != uid) {
            throw new ServerError(404, "WALLET/ORDER_NOT_FOUND", "no order " + orderId);
        }
        order.put("amount", number(order.get("amount")));
        return order;
    }

    /**
     * An order as the bills show it: its amount and time as text.
     */
    private static Map<String, Object> row(Map<String, Object> order) {
        Map<String, Object> row = new HashMap<>(order);
        row.put("amount", amount(number(order.get("amount"))));
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(whole(order.get("create_time")))));
        return row;
    }

    private Object bills(Request request, long uid) throws ServerError {
        Map<String, Object> body = request.json();
        String orderType = text(body.get("orderType"));
        String operateType = text(body.get("operateType"));
        String channel = text(body.get("channel"));
        int year = (int) whole(body.get("year"));
        int month = (int) whole(body.get("month"));
        List<Map<String, Object>> rows = new ArrayList<>();
        double income = 0;
        double expend = 0;
        for (Map<String, Object> order : data.table("wallet_orders")) {
            Calendar time = calendar(order.get("create_time"));
            if (whole(order.get("uid")) == uid && "SUCCESS".equals(order.get("status"))
                    && time.get(Calendar.YEAR) == year && time.get(Calendar.MONTH) + 1 == month
                    && (orderType.isEmpty() || orderType.equals(order.get("order_type")))
                    && (operateType.isEmpty() || operateType.equals(order.get("operate_type")))
                    && (channel.isEmpty() || channel.equals(order.get("channel")))) {
                rows.add(order);
                if ("income".equals(order.get("order_type"))) {
                    income += number(order.get("amount"));
                } else {
                    expend += number(order.get("amount"));
                }
            }
        }
        latestFirst(rows, "create_time");
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, row(rows.get(i)));
        }
        List<Object> channels = new ArrayList<>();
        channels.add(map("code", "", "name", "All"));
        String unit = "";
        for (Map<String, Object> currency : data.table("wallet_currencies")) {
            channels.add(map("code", currency.get("code"), "name", currency.get("name")));
            if (channel.equals(currency.get("code")) || unit.isEmpty() && "CHANNEL_EMONEY".equals(currency.get("code"))) {
                unit = text(currency.get("unit"));
            }
        }
        return map("msg", String.format(Locale.US, "%d-%02d", year, month), "total", rows.size(),
                "operate_type", codes("", "All", "RECHARGE", "Top-up", "CONSUME", "Payment", "TO_CASH", "Withdrawal"),
                "order_type", codes("", "All", "income", "Income", "expend", "Expenditure"), "channel", channels,
                "sum", map("income", map("channel", unit, "amount", amount(income)), "expend", map("channel", unit, "amount", amount(expend))),
                "rows", page(rows, (int) whole(body.get("page")), (int) whole(body.get("rows"))));
    }

    // ------------------------------------------------------------ password-free payments

    @SuppressWarnings("unchecked")
    private Object exempt(Request request, long uid) {
        String channel = request.path("channel");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : data.table("wallet_exempt_items")) {
            if (channel.equals(item.get("channel"))) {
                items.add(item);
            }
        }
        Map<String, Object> exempt = (Map<String, Object>) account(uid).get("exempt");
        return map("penny_curr_id", text(exempt.get(channel)), "penny_pay_lists", items);
    }

    @SuppressWarnings("unchecked")
    private Object updateExempt(Request request, long uid) throws ServerError {
        Map<String, Object> body = request.json();
        String password = text(body.get("password"));
        String status = text(body.get("penny_pay_status"));
        String pennyId = text(body.get("penny_curr_id"));
        checkSign(uid, body, uid, password, status, pennyId);
        if (!Boolean.TRUE.equals(checkPassword(uid, password).get("pass"))) {
            return map("result", false, "desc", "the pay password is wrong", "uid", String.valueOf(uid));
        }
        ((Map<String, Object>) account(uid).get("exempt")).put(text(body.get("code")), "1".equals(status) ? pennyId : "");
        return map("result", true, "desc", "", "uid", String.valueOf(uid));
    }

    // ------------------------------------------------------------ withdrawals

    private Object withdrawTerms(Request request, long uid) throws ServerError {
        String channel = request.path("channel");
        Map<String, Object> type = withdrawType(channel);
        Map<String, Object> account = account(uid);
        double balance = balance(uid, channel);
        double today = withdrawn(uid, channel, Calendar.DAY_OF_YEAR);
        double todayLimit = number(type.get("today_limit"));
        return map("amount", amount(balance), "withdraw_cash", balance, "withdraw_emoney", balance,
                "per_limit", number(type.get("per_limit")), "today_limit", todayLimit,
                "today_enable", todayLimit - today, "exempt_amount", number(type.get("exempt_amount")),
                "total_withdraw_amount", withdrawn(uid, channel, Calendar.MONTH),
                "validate_name", account.get("validate_name"), "withdraw_to", account.get("withdraw_to"),
                "operate_type", map("code", channel, "desc", type.get("desc"), "tax_point", text(type.get("tax_point")),
                        "cash_min", text(type.get("cash_min")), "cash_max", text(type.get("cash_max"))));
    }

    private Object withdraw(Request request, long uid) throws ServerError {
        String channel = request.path("channel");
        Map<String, Object> type = withdrawType(channel);
        Map<String, Object> body = request.json();
        double cash = number(body.get("cash_amount"));
        double fee = number(body.get("withdraw_fee"));
        checkSign(uid, body, uid, String.format(Locale.US, "%.2f", cash), channel, body.get("validate_name"), body.get("withdraw_to"));
        if (!Boolean.TRUE.equals(checkPassword(uid, text(body.get("password"))).get("pass"))) {
            throw new ServerError(403, "WALLET/PASSWORD_INVALID", "the pay password is wrong");
        }
        double perLimit = number(type.get("per_limit"));
        double todayLimit = number(type.get("today_limit"));
        if (cash <= 0 || cash + fee > balance(uid, channel)) {
            throw new ServerError(400, "WALLET/AMOUNT_EXCEEDS_BALANCE", "the amount exceeds the balance");
        }
        if (perLimit > 0 && cash > perLimit || todayLimit > 0 && withdrawn(uid, channel, Calendar.DAY_OF_YEAR) + cash > todayLimit) {
            throw new ServerError(400, "WALLET/AMOUNT_EXCEEDS_LIMIT", "the amount exceeds the limit");
        }
        addBalance(uid, channel, -(cash + fee));
        long id = data.nextId();
        data.table("wallet_orders").add(map("order_id", "W" + id, "order_no", "NO" + id, "uid", uid, "subject", "Withdrawal to " + body.get("withdraw_to"),
                "operate_type", "TO_CASH", "order_type", "expend", "channel", channel, "amount", cash + fee,
                "status", "SUCCESS", "create_time", System.currentTimeMillis()));
        Map<String, Object> account = account(uid);
        account.put("withdraw_to", body.get("withdraw_to"));
        account.put("validate_name", body.get("validate_name"));
        return null;
    }

    private Map<String, Object> withdrawType(String channel) throws ServerError {
        Map<String, Object> type = data.find("wallet_withdraw_types", "code", channel);
        if (type == null) {
            throw new ServerError(404, "WALLET/WITHDRAW_NOT_SUPPORTED", "no withdrawal of " + channel);
        }
        return type;
    }

    /**
     * The amount withdrawn from the currency in the current day (DAY_OF_YEAR) or month (MONTH).
     */
    private double withdrawn(long uid, String channel, int period) {
        Calendar now = Calendar.getInstance();
        double sum = 0;
        for (Map<String, Object> order : data.table("wallet_orders")) {
            Calendar time = calendar(order.get("create_time"));
            if (whole(order.get("uid")) == uid && "TO_CASH".equals(order.get("operate_type")) && channel.equals(order.get("channel"))
                    && time.get(Calendar.YEAR) == now.get(Calendar.YEAR) && time.get(period) == now.get(period)) {
                sum += number(order.get("amount"));
            }
        }
        return sum;
    }

    // ------------------------------------------------------------ love fund

    private Object donationTotal(Request request, long uid) {
        Map<String, Map<String, Object>> totals = new LinkedHashMap<>();
        for (Map<String, Object> donation : data.table("lovefund_donations")) {
            if (whole(donation.get("uid")) == uid) {
                Map<String, Object> total = totals.get(text(donation.get("currency")));
                double sum = total == null ? 0 : number(total.get("sum"));
                totals.put(text(donation.get("currency")), map("currency", donation.get("currency"), "pic", donation.get("pic"),
                        "sum", sum + number(donation.get("amount"))));
            }
        }
        for (Map<String, Object> total : totals.values()) {
            total.put("amount", amount(number(total.remove("sum"))));
        }
        return map("total_amount", new ArrayList<>(totals.values()));
    }

    private Object donations(Request request, long uid) throws ServerError {
        Map<String, Object> body = request.json();
        String channel = text(body.get("channel"));
        String currency = text(body.get("currency"));
        Map<String, Object> channels = new LinkedHashMap<>();
        Map<String, Object> currencies = new LinkedHashMap<>();
        Map<String, Double> sums = new LinkedHashMap<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> donation : data.table("lovefund_donations")) {
            Calendar time = calendar(donation.get("timestamp"));
            if (whole(donation.get("uid")) != uid || time.get(Calendar.YEAR) != whole(body.get("year"))
                    || time.get(Calendar.MONTH) + 1 != whole(body.get("month"))) {
                continue;
            }
            channels.put(text(donation.get("channel")), map("code", donation.get("channel"), "name", donation.get("channel_name")));
            currencies.put(text(donation.get("currency")), map("code", donation.get("currency"), "name", donation.get("currency_name")));
            if ((channel.isEmpty() || channel.equals(donation.get("channel"))) && (currency.isEmpty() || currency.equals(donation.get("currency")))) {
                Map<String, Object> item = new HashMap<>(donation);
                item.put("amount", amount(number(donation.get("amount"))));
                item.put("date_str", new SimpleDateFormat("MM-dd", Locale.US).format(time.getTime()));
                item.put("week_str", new SimpleDateFormat("EEE", Locale.US).format(time.getTime()));
                items.add(item);
                Double sum = sums.get(text(donation.get("currency")));
                sums.put(text(donation.get("currency")), (sum == null ? 0 : sum) + number(donation.get("amount")));
            }
        }
        List<Object> sum = new ArrayList<>();
        for (Map.Entry<String, Double> entry : sums.entrySet()) {
            sum.add(map("code", entry.getKey(), "amount", amount(entry.getValue())));
        }
        latestFirst(items, "timestamp");
        int offset = (int) whole(body.get("page"));
        int rows = Math.max(1, (int) whole(body.get("rows")));
        for (Map<String, Object> item : items) {
            item.put("timestamp", text(item.get("timestamp")));
        }
        return map("count", items.size(), "channels", new ArrayList<>(channels.values()), "currencies", new ArrayList<>(currencies.values()),
                "items", page(items, offset / rows + 1, rows), "sum", sum);
    }

    // ------------------------------------------------------------ helpers

    private Map<String, Object> user(long uid) throws ServerError {
        Map<String, Object> user = data.find("users", "uid", uid);
        if (user == null) {
            throw new ServerError(404, "UC/USER_NOT_FOUND", "no user " + uid);
        }
        return user;
    }

    private Map<String, Object> account(long uid) {
        Map<String, Object> account = find("wallet_accounts", uid);
        if (account.get("exempt") == null) {
            account.put("exempt", new HashMap<String, Object>());
        }
        return account;
    }

    /**
     * The user's record of the table, added when missing.
     */
    private Map<String, Object> find(String table, long uid) {
        Map<String, Object> record = data.find(table, "uid", uid);
        if (record == null) {
            record = map("uid", uid);
            data.table(table).add(record);
        }
        return record;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + Math.max(size, 0), list.size())));
    }

    private static void latestFirst(List<Map<String, Object>> records, final String time) {
        Collections.sort(records, (first, second) -> Long.compare(whole(second.get(time)), whole(first.get(time))));
    }

    private static List<Object> codes(String... codesAndNames) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < codesAndNames.length; i += 2) {
            list.add(map("code", codesAndNames[i], "name", codesAndNames[i + 1]));
        }
        return list;
    }

    private static Calendar calendar(Object millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(whole(millis)));
        return calendar;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static long whole(Object value) {
        return (long) number(value);
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static double number(Object value) {
        try {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A whole amount without decimals, any other with two.
     */
    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }
}
