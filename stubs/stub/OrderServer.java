/*
 * Stand-in for the restaurant's ordering server, which can't be had here (see README.md). It
 * answers the calls of com.cysaro.presenter.ApiClient, computing each answer from the request and
 * stubs/data.json; new users and orders live in memory only. Tests and the start command run it
 * in-process on the port that the app's base_url resource names.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OrderServer {
    private static final String[] LIST_FIELDS = {"merchant_id", "restaurant_name", "phone_number", "is_open",
            "delivery_est", "minimum_order", "offers"};
    private final JsonObject data;
    private final HttpServer server;
    private int lastOrderId;

    public OrderServer(int port) throws IOException {
        try (Reader reader = new FileReader("stubs/data.json")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        lastOrderId = data.get("last_order_id").getAsInt();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), request);
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(body.readAllBytes(), StandardCharsets.UTF_8), request);
        }
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), request);
        } catch (Refusal refusal) {
            answer = reply("0", refusal.getMessage(), new JsonObject());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String call, Map<String, String> request) {
        JsonObject details = new JsonObject();
        switch (call) {
            case "restaurantList":
                JsonArray list = new JsonArray();
                for (JsonElement restaurant : data.getAsJsonArray("restaurants")) {
                    JsonObject entry = new JsonObject();
                    for (String field : LIST_FIELDS)
                        entry.add(field, restaurant.getAsJsonObject().get(field));
                    list.add(entry);
                }
                details.add("data", list);
                return reply("1", "Restaurants found", details);
            case "menuCategory":
                JsonObject restaurant = restaurant(request);
                JsonArray categories = new JsonArray();
                for (JsonElement category : restaurant.getAsJsonArray("categories")) {
                    JsonObject entry = new JsonObject();
                    entry.add("cat_id", category.getAsJsonObject().get("cat_id"));
                    entry.add("category_name", category.getAsJsonObject().get("category_name"));
                    categories.add(entry);
                }
                details.addProperty("offers_found", restaurant.has("offer") ? "2" : "1");
                details.add("offers", restaurant.get("offer"));
                details.add("menu_category", categories);
                return reply("1", "Menu found", details);
            case "categoryItems":
                for (JsonElement category : restaurant(request).getAsJsonArray("categories"))
                    if (category.getAsJsonObject().get("cat_id").getAsString().equals(request.get("cat_id"))) {
                        details.add("item", category.getAsJsonObject().get("items"));
                        return reply("1", "Items found", details);
                    }
                throw new Refusal("Category not found.");
            case "paymentOptions":
                details.add("payment_list", restaurant(request).get("payment_list"));
                return reply("1", "Payment methods found", details);
            case "applyVoucher":
                double subtotal = subtotal(restaurant(request), request.get("cart"));
                JsonObject voucher = voucher(request.get("voucher_name"));
                details.add("voucher_name", voucher.get("voucher_name"));
                details.add("voucher_type", voucher.get("voucher_type"));
                details.add("amount", voucher.get("amount"));
                details.addProperty("new_total", money(subtotal - discount(voucher, subtotal)));
                return reply("1", "Voucher applied", details);
            case "placeOrder":
                JsonObject merchant = restaurant(request);
                double total = subtotal(merchant, request.get("cart"));
                String code = request.getOrDefault("voucher_code", "");
                if (!code.isEmpty())
                    total -= discount(voucher(code), total);
                total *= 1 + merchant.get("tax").getAsDouble() / 100;
                JsonObject payment = new JsonObject();
                payment.addProperty("total_w_tax_pretty", data.get("currency").getAsString() + money(total));
                details.addProperty("order_id", String.valueOf(++lastOrderId));
                details.add("payment_details", payment);
                return reply("1", "Your order has been placed.", details);
            case "login":
                JsonObject user = user(request.get("email"));
                if (user == null || !user.get("password").getAsString().equals(request.get("password")))
                    throw new Refusal("Either email or password is wrong.");
                details.addProperty("token", UUID.randomUUID().toString());
                details.add("first_name", user.get("first_name"));
                return reply("1", "Login successful", details);
            case "signup":
                if (user(request.get("email")) != null)
                    throw new Refusal("Sorry but your email address already exists in our records.");
                JsonObject newUser = new JsonObject();
                for (String field : new String[]{"first_name", "last_name", "email", "contact_phone", "password"})
                    newUser.addProperty(field, request.get(field));
                data.getAsJsonArray("users").add(newUser);
                return reply("1", "Registration successful", details);
            default:
                throw new Refusal("Unknown request " + call);
        }
    }

    private JsonObject restaurant(Map<String, String> request) {
        for (JsonElement restaurant : data.getAsJsonArray("restaurants"))
            if (restaurant.getAsJsonObject().get("merchant_id").getAsString().equals(request.get("merchant_id")))
                return restaurant.getAsJsonObject();
        throw new Refusal("Restaurant not found.");
    }

    private JsonObject voucher(String name) {
        for (JsonElement voucher : data.getAsJsonArray("vouchers"))
            if (voucher.getAsJsonObject().get("voucher_name").getAsString().equalsIgnoreCase(name))
                return voucher.getAsJsonObject();
        throw new Refusal("Voucher code not found.");
    }

    private JsonObject user(String email) {
        for (JsonElement user : data.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email))
                return user.getAsJsonObject();
        return null;
    }

    /** The cart's items at this server's prices. */
    private double subtotal(JsonObject restaurant, String cart) {
        JsonArray items = cart == null ? new JsonArray() : new JsonParser().parse(cart).getAsJsonArray();
        if (items.size() == 0)
            throw new Refusal("Your cart is empty.");
        double subtotal = 0;
        for (JsonElement entry : items)
            subtotal += price(restaurant, entry.getAsJsonObject().get("item_id").getAsString())
                    * entry.getAsJsonObject().get("qty").getAsInt();
        return subtotal;
    }

    private double price(JsonObject restaurant, String itemId) {
        for (JsonElement category : restaurant.getAsJsonArray("categories"))
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items"))
                if (item.getAsJsonObject().get("item_id").getAsString().equals(itemId))
                    return item.getAsJsonObject().get("price").getAsDouble();
        throw new Refusal("Item " + itemId + " is not on the menu.");
    }

    private static double discount(JsonObject voucher, double subtotal) {
        double amount = voucher.get("amount").getAsDouble();
        double discount = voucher.get("voucher_type").getAsString().equals("percentage") ? subtotal * amount / 100 : amount;
        return Math.min(discount, subtotal);
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    private static JsonObject reply(String code, String msg, JsonObject details) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("details", details);
        return reply;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }
}
