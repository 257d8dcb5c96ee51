/*
 * Gives the personal-info tests a user of their own and a way to drive and inspect the app as that
 * user. registerUser asks the backend for an SMS code and registers a new phone with it, and logIn
 * then starts a new process and walks the login pages with that phone. user and post read the
 * backend's side afterwards. post is the one HTTP path: it writes a JSON body, reads a
 * Base64-encoded envelope and returns its content only when statusCode is 1. text and input act on
 * the top window of a Phone, so the screen they target must already be open.
 */
package com.solsato.education.models.personalcenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsato.education.bases.BackendData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import stubs.phone.Phone;

/**
 * What the personal-info tests share: a user of their own (registered with the backend, so a test changes no one
 * else's data) logged in through the app's login page, and the backend's view of a user.
 */
public final class PersonalInfoTestSupport {

    /**
     * Every path given to post is appended to this base, so each path must begin with a slash.
     */
    public static final String SERVER = "http://www.eduserver.example";

    private PersonalInfoTestSupport() {
    }

    /** Registers a user of this identity and location with a new phone at the backend; returns the phone. */
    public static String registerUser(int identity, String realName, String locationCode) throws Exception {
        // PcTestSupport supplies the number; if the backend refuses it, post fails the
        // registration below with an AssertionError.
        String phone = PcTestSupport.newPhone();
        // The code has to be requested first, because smsCode on the next line reads the type 1
        // code that this call makes the backend send.
        post("/api/user/send_code", "{\"mobilePhone\":\"" + phone + "\",\"type\":1}");
        // Values are pasted into the JSON as they are, so realName and locationCode must hold no
        // double quote or backslash.
        post("/api/user/register", "{\"mobilePhone\":\"" + phone + "\",\"vcode\":\"" + PcTestSupport.smsCode(phone, 1)
                + "\",\"userIdentityId\":" + identity + ",\"registerType\":201301,\"realName\":\"" + realName
                + "\",\"locationCode\":\"" + locationCode + "\"}");
        // The number is the user's key: logIn and user both take it.
        return phone;
    }

    /**
     * As a new process: starts the app, logs in through the person center's login page with the code the SMS device
     * got, closes the help window the home module then shows and opens the person center again from the sidebar.
     */
    public static Phone logIn(String mobile) throws Exception {
        // Starting from a fresh process keeps login state from an earlier test out of this one.
        PcTestSupport.freshProcess();
        Phone phone = new Phone(System.out);
        PcTestSupport.openPersonCenter(phone);
        PcTestSupport.logIn(phone, mobile);
        phone.back();
        phone.tap("fLyt_titlebar_back", 0);
        phone.settle(500);
        phone.item("modulelist", "0");
        // The wait lets the person center load before callers tap its rows, such as llyt_userinfo.
        phone.waitFor(1000);
        return phone;
    }

    /** The user's row in the backend's store. */
    public static JsonObject user(String mobile) throws Exception {
        // Looked up by phone, which is why each user gets a new number; if several rows match,
        // only the first is used.
        List<JsonObject> rows = BackendData.rows("users", "mobilePhone", mobile);
        // An unknown phone fails with the number in the message instead of an index error from
        // get(0).
        if (rows.isEmpty()) {
            throw new AssertionError("no user with phone " + mobile);
        }
        return rows.get(0);
    }

    /** The content of the backend's answer to a request (plain JSON body); fails on a failure envelope. */
    public static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        // With doOutput set, getOutputStream turns the request into a POST.
        c.setDoOutput(true);
        // The body goes out as UTF-8 so Chinese names arrive intact, and the stream is closed
        // before the answer is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        byte[] body;
        // getInputStream throws on an HTTP error status, so such an answer fails before the
        // envelope is checked.
        try (InputStream in = c.getInputStream()) {
            body = in.readAllBytes();
        }
        // The body is Base64 text; decoded as UTF-8 it must be a JSON object, or parsing throws.
        JsonObject envelope = JsonParser.parseString(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Any status other than 1, for example 0, fails with the path and the backend's content as
        // the message.
        if (envelope.get("statusCode").getAsInt() != 1) {
            throw new AssertionError(path + ": " + envelope.get("content").getAsString());
        }
        // content must be a JSON string; StatisticsAtyTest parses it again as an object.
        return envelope.get("content").getAsString();
    }

    /** The text a view of the top window shows. */
    public static String text(Phone phone, String id) {
        // Takes the first view with this id, and the cast fails if it is not a TextView.
        return ((android.widget.TextView) phone.find(id, 0)).getText().toString();
    }

    /** Opens a profile row's input screen, types the text and saves it. */
    public static void input(Phone phone, String row, String text) {
        // row is the id of the profile row; input and titleLayoutRightTxt are the field and the
        // save button on the screen it opens, and the waits give each step time to finish.
        phone.tap(row, 0);
        phone.waitFor(500);
        phone.type("input", text);
        phone.tap("titleLayoutRightTxt", 0);
        phone.waitFor(500);
    }
}
