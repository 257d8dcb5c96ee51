/*
 * Part of the phone stand-in: the entry that runs the app under Robolectric and reads commands from standard input
 * (see Phone). Started by stubs/phone.sh with JUnitCore; it is not one of the project's tests.
 */
package stubs.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("phone.log")) {
            ShadowLog.stream = System.err;
        }
        new Phone(System.out).run(System.in);
    }
}
