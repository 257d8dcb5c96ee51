/*
 * Acts as the other users in the order tests by posting the app's request JSON straight to the
 * backend. freshMoney hands out an amount that is never repeated within this run. order builds a
 * bill's terms, and newUser creates a user together with that bill. list, result and resultId read
 * the bill list, and handle, deal and endBill act on it. signIn and openOrderManagement put a
 * party into the app under test. Every request goes through call, which adds "version" 2 and
 * unwraps the Base64 status envelope.
 */
package com.solsato.education.models.orderManagement;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import stubs.phone.Phone;

/**
 * The parties of the order tests: users who send bills and act on their results from their own phones, i.e. by
 * posting the app's request models to the backend replacement, as the app does. Each test makes fresh users, and
 * the bills of one test share a money amount no other test uses, so the backend pairs them only with each other.
 */
public final class OrderParties {

    /**
     * These are the backend's identity ids. They are also the values the app stores as the user
     * identity.
     */
    public static final int FINANCIAL = 700101;
    public static final int COMPANY = 700102;
    public static final int PERSON = 700103;

    /**
     * The last amount given out, shared by every freshMoney call through synchronized access.
     */
    private static long lastMoney;

    /** A user with one bill. */
    public static final class Party {
        public final long userInfoId;
        public final int identity;
        public final String phone;
        public String orderNum;

        /**
         * orderNum starts as the bill made with the user and is replaced by each later send.
         */
        Party(long userInfoId, int identity, String phone, String orderNum) {
            this.userInfoId = userInfoId;
            this.identity = identity;
            this.phone = phone;
            this.orderNum = orderNum;
        }
    }

    private OrderParties() {
    }

    /** A money amount (in 10,000 yuan) that no earlier bill has. */
    public static synchronized int freshMoney() {
        // Takes the current time in ms modulo 10⁹, or one more than the last amount if that is
        // larger. Amounts therefore strictly increase and stay below 2³¹ in normal runs. For
        // example, 123456789 ms gives 123456789, and a second call in the same ms gives 123456790.
        lastMoney = Math.max(lastMoney + 1, System.currentTimeMillis() % 1_000_000_000L);
        return (int) lastMoney;
    }

    /** The terms of a bill: type 1, term 2, Beijing, the given money and rate; a financial bill offers to persons. */
    public static JsonObject order(int identity, int money, String rate) {
        JsonObject o = new JsonObject();
        o.addProperty("deadline", 2);
        o.addProperty("expectRate", rate);
        o.addProperty("incomeType", 1);
        o.addProperty("isAnonymousOrder", "0");
        o.addProperty("isEntourage", "0");
        o.add("orderCities", array("100-100_999"));
        // Only the financial bill carries startingMoney and an orderUserIdentitys list. Other
        // identities give an orderOrgTypes list instead.
        if (identity == FINANCIAL) {
            o.addProperty("startingMoney", money);
            o.add("orderUserIdentitys", array("700401"));
        } else {
            o.add("orderOrgTypes", array("1"));
        }
        o.addProperty("totalMoney", money);
        o.addProperty("validDay", 5);
        return o;
    }

    /** A new device user who sends a bill with these terms (Url_OrderConfirmedAty_ComplexSendOrder). */
    public static Party newUser(int identity, JsonObject order) {
        // The phone number is "139" followed by eight digits from a random UUID, zero-padded by
        // %08d.
        String phone = "139" + String.format("%08d", Math.abs(UUID.randomUUID().getLeastSignificantBits()) % 100000000L);
        JsonObject user = new JsonObject();
        user.addProperty("userIdentityId", identity);
        user.addProperty("userInfoId", -1);
        user.addProperty("mobileImei", "imei-" + UUID.randomUUID());
        user.addProperty("mobilePhone", phone);
        JsonObject body = new JsonObject();
        body.add("order", order);
        body.add("userInfo", user);
        // userInfoId -1 with a fresh IMEI and phone number makes the backend create a new user.
        // The user id and bill number are taken from its answer.
        JsonObject answer = call(R.string.Url_OrderConfirmedAty_ComplexSendOrder, body).getAsJsonObject();
        return new Party(answer.get("userInfoId").getAsLong(), identity, phone, answer.get("orderNum").getAsString());
    }

    /** Another bill of a user (Url_OrderConfirmedAty_SendOrder); it becomes the party's bill. */
    public static String send(Party party, JsonObject order) {
        JsonObject user = new JsonObject();
        user.addProperty("userInfoId", party.userInfoId);
        user.addProperty("userIdentityId", party.identity);
        JsonObject body = new JsonObject();
        body.add("order", order);
        body.add("userInfo", user);
        // The new bill number replaces party.orderNum. resultId and endBill then work on this
        // bill.
        party.orderNum = call(R.string.Url_OrderConfirmedAty_SendOrder, body).getAsJsonObject().get("orderNum").getAsString();
        return party.orderNum;
    }

    /** The party's bill list as the app gets it (BillManagementModel). */
    public static JsonObject list(Party party) {
        JsonObject body = new JsonObject();
        body.addProperty("userInfoId", String.valueOf(party.userInfoId));
        body.addProperty("userIdentityId", String.valueOf(party.identity));
        return call(R.string.Url_orderManagement_list, body).getAsJsonObject();
    }

    /** The result the party sees on its bill orderNum for the other bill, or null. */
    public static JsonObject result(Party party, String orderNum, String otherOrderNum) {
        // Looks through cuoHeBillList for the party's own bill, then through that bill's "list"
        // for the other bill number. The first match is returned, or null when either bill number
        // is absent.
        for (JsonElement bill : list(party).getAsJsonArray("cuoHeBillList")) {
            if (bill.getAsJsonObject().get("billNumber").getAsString().equals(orderNum)) {
                for (JsonElement r : bill.getAsJsonObject().getAsJsonArray("list")) {
                    if (r.getAsJsonObject().get("billNumber").getAsString().equals(otherOrderNum)) {
                        return r.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The id of the result pairing the two parties' bills. */
    public static String resultId(Party party, Party other) {
        // The backend must already list this pairing on the party's current bill.
        return result(party, party.orderNum, other.orderNum).get("orderFindResultId").getAsString();
    }

    /** Accept (1), reject (2) or delete (3) a result as this party (Url_orderManagement_handleOrder). */
    public static void handle(Party party, String resultId, int type) {
        JsonObject body = new JsonObject();
        body.addProperty("userInfoId", String.valueOf(party.userInfoId));
        body.addProperty("orderFindResultId", resultId);
        body.addProperty("type", type);
        call(R.string.Url_orderManagement_handleOrder, body);
    }

    /** End the party's bill (Url_orderManagement_handleTheBill type "1"). */
    public static void endBill(Party party) {
        JsonObject body = new JsonObject();
        body.addProperty("userInfoId", String.valueOf(party.userInfoId));
        body.addProperty("orderNum", party.orderNum);
        body.addProperty("type", "1");
        call(R.string.Url_orderManagement_handleTheBill, body);
    }

    /** Both parties accept their result: a deal (state 6 on both sides). Returns the result id. */
    public static String deal(Party financial, Party investor) {
        // The investor accepts first, then the financial party, with the same result id. Both
        // accepting is what makes the deal.
        String id = resultId(financial, investor);
        handle(investor, id, 1);
        handle(financial, id, 1);
        return id;
    }

    /** Makes the app's stored user this party, as a login on this phone did before. */
    public static void signIn(Party party) {
        UserInfo ui = MainApplication.getUserInfo();
        ui.setUserInfoId((int) party.userInfoId);
        ui.setUserIdentityId(party.identity);
        ui.setMobilePhone(party.phone);
        MainApplication.saveUserInfo(ui);
    }

    /** Starts the app as the signed-in party, or a guest for null, and opens order management from the sidebar (module 3). */
    public static MainActivity openOrderManagement(Phone phone, Party party) {
        if (party != null) {
            signIn(party);
        }
        // The module index is reset before launch, so the new activity does not start on a module
        // an earlier launch left behind.
        MainActivity.moduleIdx = -1; // a new process; another test of the class may have left it at 3
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(1000);
        if (!main.getSlidingMenu().isMenuShowing()) {
            phone.back();
            phone.settle(1000);
        }
        phone.item("modulelist", "3");
        // A guest has no bills, so the no-data button marks a loaded screen. A signed-in party
        // waits for a bill number instead.
        waitUntil(phone, () -> shown(phone, party == null ? "orderManagementNoDataBtn" : "orderManagementBillNumber", 0));
        return main;
    }

    /** Lets the phone run until the condition holds (at most 10 s), e.g. until a response is shown. */
    public static void waitUntil(Phone phone, java.util.function.BooleanSupplier condition) {
        // This polls for at most 40 × 250 ms = 10 s and returns whether or not the condition came
        // true.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            phone.waitFor(250);
        }
    }

    /** The text of the n-th shown view with this id in the top window. */
    public static String text(Phone phone, String id, int n) {
        return ((TextView) phone.find(id, n)).getText().toString();
    }

    /** Whether a view with this id is shown in the top window. */
    public static boolean shown(Phone phone, String id, int n) {
        try {
            // A view missing from the top window makes find throw IllegalArgumentException, which
            // counts as not shown.
            return phone.find(id, n).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A stored user of the backend (its data file), e.g. for its counters. */
    public static JsonObject storedUser(long userInfoId) throws Exception {
        // The file path is relative to the working directory. The method returns null when the id
        // is not in the "users" array.
        byte[] data = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/services/backend/store.json"));
        for (JsonElement u : JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("userInfoId").getAsLong() == userInfoId) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Posts a request model to the backend's path of this string; returns the response model, or throws with the failure message. */
    public static JsonElement call(int path, JsonObject body) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.Url_Server) + app.getString(path)).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            // The "version" property is added to the caller's own body object before it is sent.
            body.addProperty("version", 2);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(all);
            }
            // The backend answers with Base64 text, decoded here with the basic decoder. The
            // decoded JSON envelope holds statusCode, and content holds the response as a JSON
            // string.
            JsonObject envelope = JsonParser.parseString(new String(Base64.getDecoder().decode(all.toByteArray()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Any status other than 1 throws, with content as the message, so callers get either a
            // parsed response or an exception.
            if (envelope.get("statusCode").getAsInt() != 1) {
                throw new IllegalStateException(envelope.get("content").getAsString());
            }
            return JsonParser.parseString(envelope.get("content").getAsString());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a JSON array of strings in the given order.
     */
    private static JsonArray array(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) {
            a.add(s);
        }
        return a;
    }
}
