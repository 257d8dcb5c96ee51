/*
 * Static helpers shared by the personal center tests. freshProcess resets JVM-wide statics that
 * outlive one Robolectric application. logIn drives the SMS login: it asks for a code, reads it
 * back with smsCode from the backend log and types it. module and openPersonCenter navigate
 * MainActivity's sidebar, while newPhone and photo supply input data. logIn expects the personal
 * center to be open, and module expects MainActivity on top.
 */
package com.solsato.education.models.personalcenter;

import com.solsato.BaseFramework.cache.net.CachedNetService;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.phone.Phone;

/** What the personal center tests share: a fresh process, the SMS device (the backend's log), new phone numbers. */
public final class PcTestSupport {

    /**
     * backend.log under the directory named by the backend.run system property, defaulting to
     * target/services relative to the working directory.
     */
    private static final File LOG = new File(System.getProperty("backend.run", "target/services"), "backend.log");

    private PcTestSupport() {
    }

    /**
     * As a newly started process: the request service (a static the test JVM keeps) serves this test's app, and the
     * code countdowns (statics too) are idle.
     */
    public static void freshProcess() throws Exception {
        // The instance kept from an earlier test may hold that test's application, so it is
        // stopped, its private context field is overwritten by reflection, and it is started again
        // against this application.
        CachedNetService service = CachedNetService.getInstance(RuntimeEnvironment.getApplication());
        service.stop();
        Field f = CachedNetService.class.getDeclaredField("context");
        f.setAccessible(true);
        f.set(service, RuntimeEnvironment.getApplication());
        service.start();
        // The countdowns live in two classes, so both are reset; leaving one would carry its state
        // over from an earlier test.
        setStatic("com.solsato.education.models.personalcenter.ui.fragment.LoginFragment", "timeCounter", 120);
        setStatic("com.solsato.education.models.personalcenter.ui.view.VerificationControl", "countdownSeconds", 120);
    }

    /**
     * setInt with a null target works only for a static field; a wrong class or field name throws
     * ClassNotFoundException or NoSuchFieldException.
     */
    private static void setStatic(String cls, String name, int value) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        f.setInt(null, value);
    }

    /** The last code the SMS device (the backend's log) got for this phone and type, or null. */
    public static String smsCode(String phone, int type) throws Exception {
        // The whole log is read on every call; readAllLines throws if the file is missing.
        List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
        // The code must be exactly four digits, e.g. the line "sms: 13900000001 type 2 code 4821"
        // yields 4821 for that phone and type 2.
        Pattern p = Pattern.compile("sms: " + phone + " type " + type + " code (\\d{4})");
        String code = null;
        for (String line : lines) {
            Matcher m = p.matcher(line);
            // The loop doesn't stop at the first match, so the last matching line, the newest
            // code, wins.
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** A phone number nobody has registered yet (the app's phone rule: 139 and eight digits). */
    public static String newPhone() {
        // nextInt(100000000) gives 0 to 99999999, zero-padded to eight digits; e.g. 4217 becomes
        // 13900004217.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** A photo as the album or camera hands it over: a small JPEG file. */
    public static String photo(java.awt.Color color) throws Exception {
        // A 200 by 200 image filled with one colour; TYPE_INT_RGB has no alpha channel, so the
        // JPEG writer can encode it.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        File file = File.createTempFile("photo", ".jpg");
        // The file is removed when the JVM exits, not when the test ends.
        file.deleteOnExit();
        javax.imageio.ImageIO.write(image, "jpg", file);
        return file.getPath();
    }

    /** Logs in from the open personal center with the code the SMS device got for this phone. */
    public static void logIn(Phone phone, String mobile) throws Exception {
        // Each step waits a fixed time for the screen or request it started; the code is read only
        // after tv_getverification has requested it.
        phone.tap("btn_login", 0);
        phone.waitFor(1000);
        phone.type("et_tel", mobile);
        phone.tap("tv_getverification", 0);
        phone.waitFor(1000);
        phone.type("et_verification", smsCode(mobile, 2));
        phone.tap("btn_login", 0);
        phone.waitFor(2000);
    }

    /** Opens a module from the sidebar (back on the main screen opens the sidebar first). */
    public static void module(Phone phone, String module) {
        // phone.top() must be a MainActivity or the cast throws; back is pressed only when the
        // sidebar is closed, since back on the main screen opens it.
        if (!((MainActivity) phone.top()).getSlidingMenu().isMenuShowing()) {
            phone.back();
            phone.settle(500);
        }
        phone.item("modulelist", module);
        phone.waitFor(1000);
    }

    /** Starts the app and opens the personal center (sidebar module 0). */
    public static void openPersonCenter(Phone phone) {
        phone.launch();
        phone.waitFor(1500);
        phone.item("modulelist", "0");
        phone.waitFor(1000);
    }
}
