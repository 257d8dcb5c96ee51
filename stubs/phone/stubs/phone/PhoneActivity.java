/*
 * Part of the phone stand-in: as on a phone, an activity's current focus is the focus its window holds (Android's
 * own window code assigns it when the window is first laid out, and a touch moves it); Robolectric would answer
 * only a focus set on its shadow.
 */
package stubs.phone;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class PhoneActivity extends ShadowActivity {

    @RealObject
    private Activity realActivity;

    @Implementation
    @Override
    protected View getCurrentFocus() {
        Window window = realActivity.getWindow();
        return window == null ? null : window.getCurrentFocus();
    }
}
