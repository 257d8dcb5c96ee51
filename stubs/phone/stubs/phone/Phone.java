/*
 * The phone stand-in: the app's host here is Robolectric. It runs the app from its manifest's application and
 * launcher activity, creates each activity the app starts from its intent, returns results to the caller on finish,
 * and treats dialogs and popup windows as windows like the others (the top-most window is the last root view that
 * Android's window manager holds for the top activity, or a system window such as an alert on the application
 * context above them). It only delivers input and shows output: nothing in it answers for the app. An exception of a
 * command goes to the default uncaught-exception handler, as on a phone, and ends the run. Commands, one a line:
 * screen, tap ID [N], type ID TEXT, item ID POS|G.C, back, hold ID MS, wait MS, pull ID down|up [FROM_ID],
 * shot FILE, pick FILE, quit.
 */
package stubs.phone;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class Phone {

    /** A command the phone can't carry out as asked (no such view, a disabled view, ...): the app never sees it. */
    public static final class Refused extends IllegalArgumentException {
        Refused(String message) {
            super(message);
        }
    }

    /** An activity on the task's back stack, with the request that started it. */
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final PrintStream out;
    /** An album, camera or crop request no activity of the app answers: it waits for `pick`. */
    private Intent pendingPick;
    private int pendingPickCode = -1;
    private int toastsShown;
    private final Set<Notification> notificationsShown = Collections.newSetFromMap(new IdentityHashMap<>());

    public Phone(PrintStream out) {
        this.out = out;
    }

    /** Starts the launcher activity of the manifest, as the home screen does; a finger works the phone: touch mode. */
    public Activity launch() {
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        // The speaker plays any sound the app hands it: one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.setupContentProvider(PhoneMediaProvider.class, "media");
        reportTask();
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            launcher = new Intent(main).setClassName(app, found.get(0).activityInfo.name);
        }
        start(launcher, -1);
        settle(1000);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        Context app = RuntimeEnvironment.getApplication();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                // Album, camera, crop, dialer, browser: outside the app.
                if (requestCode >= 0) {
                    pendingPick = intent;
                    pendingPickCode = requestCode;
                }
                out.println("intent: " + intent);
                return;
            }
            // When several activities of the app answer an implicit intent, the first one the
            // package manager lists is started at once, whereas a phone with no default set asks
            // the user to choose.
            component = new ComponentName(app, found.get(0).activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        if (!component.getPackageName().equals(app.getPackageName())) {
            // An activity of another app is only printed and never started, so the app stays on
            // top and its lifecycle carries on as if nothing had opened, whereas a phone would
            // open the other app over it.
            out.println("intent: " + intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass().getName().equals(component.getClassName())) {
                    while (stack.size() - 1 > i) {
                        Entry gone = stack.remove(stack.size() - 1);
                        gone.controller.pause().stop().destroy();
                    }
                    Entry kept = stack.get(i);
                    // With FLAG_ACTIVITY_CLEAR_TOP the existing instance is always kept and handed
                    // the intent through onNewIntent. On a phone, unless FLAG_ACTIVITY_SINGLE_TOP
                    // is also set or the launch mode is not standard, that instance is itself
                    // finished and a new one is created from the intent.
                    kept.controller.newIntent(intent);
                    kept.controller.restart().resume();
                    return;
                }
            }
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (caller != null) {
            caller.controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), requestCode);
        stack.add(entry);
        reportTask();
        entry.controller.setup();
        if (caller != null) {
            caller.controller.stop();
        }
    }

    /** Finishes the top activity when it asked to finish, returning its result to the one below. */
    private boolean popFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            ShadowActivity shadow = Shadows.shadowOf(e.activity);
            Entry below = i > 0 && wasTop ? stack.get(i - 1) : null;
            if (wasTop) {
                e.controller.pause();
            }
            if (below != null) {
                below.controller.restart();
                if (e.requestCode >= 0) {
                    Shadows.shadowOf(below.activity).callOnActivityResult(e.requestCode, shadow.getResultCode(),
                            shadow.getResultIntent());
                }
                below.controller.resume();
            }
            e.controller.stop().destroy();
            changed = true;
        }
        if (changed) {
            reportTask();
        }
        return changed;
    }

    /** Creates the activities the app asked for since the last look. */
    private boolean startRequested() {
        boolean changed = false;
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            int code = -1;
            Activity top = top();
            if (top != null) {
                ShadowActivity.IntentForResult r = Shadows.shadowOf(top).peekNextStartedActivityForResult();
                if (r != null && (r.intent == next || r.intent.filterEquals(next))) {
                    Shadows.shadowOf(top).getNextStartedActivityForResult();
                    code = r.requestCode;
                }
            }
            start(next, code);
            changed = true;
        }
        return changed;
    }

    /** As a phone does, the running task names its top activity; with none, the home screen's task. */
    private void reportTask() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        if (stack.isEmpty()) {
            // The home screen's task always names this fixed launcher component, whereas a phone
            // names the launcher installed on it.
            task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
            task.baseActivity = task.topActivity;
            task.numActivities = 1;
        } else {
            task.topActivity = stack.get(stack.size() - 1).activity.getComponentName();
            task.baseActivity = stack.get(0).activity.getComponentName();
            task.numActivities = stack.size();
        }
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        tasks.add(task);
        Shadows.shadowOf(am).setTasks(tasks);
    }

    /**
     * Lets the main looper and background work settle: the looper's clock moves with real time, in steps, until
     * nothing was due for a while or maxMillis passed.
     */
    public void settle(long maxMillis) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (true) {
            boolean busy = !looper.isIdle();
            looper.idleFor(Duration.ofMillis(20));
            busy |= popFinished();
            busy |= startRequested();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            }
            if (now - start >= maxMillis || (now - quietSince >= 300 && now - start >= 200)) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        int shown = ShadowToast.shownToastCount();
        if (shown > toastsShown) {
            out.println("toast: " + String.valueOf(ShadowToast.getTextOfLatestToast()).replace('\n', ' '));
        }
        toastsShown = shown;
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            if (notificationsShown.add(n)) {
                out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    /** Advances the looper's clock and real time by millis, running what falls due. */
    public void waitFor(long millis) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50));
            popFinished();
            startRequested();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        settle(2000);
    }

    // ---- windows ----

    @SuppressWarnings("unchecked")
    static List<View> rootViews() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(global));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Activity ownerActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The top-most window: the last system window shown (an alert on the application context), else the last root view added for the top activity. */
    public View topWindow() {
        Activity top = top();
        List<View> roots = rootViews();
        for (boolean system : new boolean[] {true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View root = roots.get(i);
                if (root.isShown() && (system ? systemWindow(root) : ownerActivity(root.getContext()) == top)) {
                    return root;
                }
            }
        }
        return top == null ? null : top.getWindow().getDecorView();
    }

    static boolean systemWindow(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) root.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW;
    }

    static String windowName(View root) {
        try {
            Field f = root.getClass().getDeclaredField("mWindow");
            f.setAccessible(true);
            Window.Callback cb = ((Window) f.get(root)).getCallback();
            if (cb instanceof Activity || cb instanceof Dialog) {
                return cb.getClass().getName();
            }
        } catch (Exception ignored) {
            // not a window with a decor view of its own: a popup window
        }
        return "PopupWindow " + (root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0
                ? ((ViewGroup) root).getChildAt(0).getClass().getName() : root.getClass().getName());
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) {
            return "-";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    public View find(String id, int n) {
        List<View> found = new ArrayList<>();
        collect(topWindow(), id, found);
        if (found.size() <= n) {
            throw new Refused("no view " + id + (n > 0 ? " #" + n : "") + " in the top window");
        }
        return found.get(n);
    }

    private static void collect(View v, String id, List<View> found) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (idName(v).equals(id)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found);
            }
        }
    }

    public void printScreen() {
        View root = topWindow();
        out.println("window: " + (root == null ? "none" : windowName(root)));
        print(root, 1, null);
    }

    private void print(View v, int depth, String row) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        if (row != null) {
            sb.append("[").append(row).append("] ");
        }
        sb.append(idName(v)).append(' ').append(v.getClass().getSimpleName());
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(" \"").append(t.toString().replace('\n', ' ')).append('"');
            } else if (((TextView) v).getHint() != null) {
                sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            }
        }
        if (v instanceof Checkable) {
            sb.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
        }
        if (!v.isEnabled()) {
            sb.append(" disabled");
        }
        boolean interesting = v.getId() > 0 || v instanceof TextView || v instanceof Checkable || row != null;
        if (interesting) {
            out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String childRow = null;
                if (v instanceof AdapterView) {
                    childRow = "row " + (((AdapterView<?>) v).getFirstVisiblePosition() + i);
                }
                print(g.getChildAt(i), interesting ? depth + 1 : depth, childRow);
            }
        }
    }

    // ---- input ----

    /** A touch on a view that doesn't take clicks reaches the nearest one around it that does; a disabled one ignores it. */
    public void tap(String id, int n) {
        View v = find(id, n);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (!v.isEnabled()) {
            throw new Refused(id + " is disabled");
        }
        focus(v);
        // performClick calls the click handling directly, without any MotionEvent. An
        // OnTouchListener, the pressed state and gesture detectors of the view never see this tap,
        // unlike a finger on a phone's screen.
        v.performClick();
    }

    public void type(String id, String text) {
        TextView v = (TextView) find(id, 0);
        focus(v);
        if (v.getText() instanceof Editable) {
            // a keyboard deletes the old text, then commits the new through the field's Editable: its filters apply
            Editable e = (Editable) v.getText();
            e.clear();
            e.append(text);
        } else {
            v.setText(text);
        }
    }

    /** The touched view takes its window's focus where it can, as under a finger. */
    private static void focus(View v) {
        if (v.isFocusable()) {
            v.requestFocus();
        }
    }

    public void item(String id, String pos) {
        View v = find(id, 0);
        if (v instanceof ExpandableListView && pos.contains(".")) {
            ExpandableListView list = (ExpandableListView) v;
            int group = number(pos.substring(0, pos.indexOf('.')));
            int child = number(pos.substring(pos.indexOf('.') + 1));
            if (!list.isGroupExpanded(group)) {
                list.expandGroup(group);
            }
            layout(list.getRootView());
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
            clickPosition(list, flat);
        } else if (v instanceof AbsSpinner) {
            // picking a row of a spinner's drop-down selects it
            int row = number(pos);
            if (row < 0 || row >= ((AbsSpinner) v).getCount()) {
                throw new Refused(id + " has no row " + row);
            }
            ((AbsSpinner) v).setSelection(row);
        } else {
            clickPosition((AdapterView<?>) v, number(pos));
        }
    }

    /** Scrolls the row into view, as a user does, then clicks it. */
    private static void clickPosition(AdapterView<?> list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            layout(list.getRootView());
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    public void back() {
        View root = topWindow();
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    public void hold(String id, long millis) {
        View v = find(id, 0);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f;
        float y = xy[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor(millis);
        long up = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A finger touches the top of the view (or its bottom), or of the view fromId within it, drags down (or up) and
     * lets go: pull to refresh or for more. The touches go through the window, as a finger's do.
     */
    public void pull(String id, boolean down, String fromId) {
        View v = find(id, 0);
        View from = fromId == null ? v : find(fromId, 0);
        int[] xy = new int[2];
        from.getLocationInWindow(xy);
        float x = xy[0] + from.getWidth() / 2f;
        float y = xy[1] + (down ? 10 : from.getHeight() - 10);
        float step = down ? 10 : -10;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 60; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, x, y + 60 * step, 0));
    }

    /** Answers the pending album, camera or crop request with an image file. */
    public void pick(String file) throws Exception {
        if (pendingPick == null) {
            throw new Refused("no album, camera or crop request is waiting");
        }
        Intent request = pendingPick;
        pendingPick = null;
        Intent data = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null && output.getPath() != null) {
            copy(new File(file), new File(output.getPath()));
            data.setData(output);
        } else {
            data.setData(Uri.fromFile(new File(file)));
        }
        Shadows.shadowOf(top()).callOnActivityResult(pendingPickCode, Activity.RESULT_OK, data);
    }

    static void copy(File from, File to) throws Exception {
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream os = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
    }

    public void shot(String file) throws Exception {
        View root = topWindow();
        if (root.isLayoutRequested() || root.getHeight() == 0) {
            layout(root);
        }
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void layout(View root) {
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        int w = root.getWidth() > 0 ? root.getWidth() : dm.widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : dm.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + w, root.getTop() + root.getMeasuredHeight());
    }

    // ---- the command loop ----

    public void run(InputStream input) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        try {
            launch();
            out.println("ready");
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                String[] w = line.split("\\s+", 3);
                try {
                    if (!command(w)) {
                        break;
                    }
                } catch (Refused e) {
                    out.println("error: " + e.getMessage());
                }
                out.println("ok");
                out.flush();
            }
        } catch (Throwable e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            out.print("crash: " + trace);
            out.flush();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    private static String arg(String[] w, int i) {
        if (w.length <= i) {
            throw new Refused(w[0] + ": too few words");
        }
        return w[i];
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Refused("not a number: " + s);
        }
    }

    private boolean command(String[] w) throws Exception {
        switch (w[0]) {
            case "screen":
                printScreen();
                return true;
            case "tap":
                tap(arg(w, 1), w.length > 2 ? number(w[2]) : 0);
                break;
            case "type":
                type(arg(w, 1), w.length > 2 ? w[2] : "");
                break;
            case "item":
                item(arg(w, 1), arg(w, 2));
                break;
            case "pull":
                String[] how = (w.length > 2 ? w[2] : "down").split("\\s+");
                pull(arg(w, 1), !"up".equals(how[0]), how.length > 1 ? how[1] : null);
                break;
            case "back":
                back();
                break;
            case "hold":
                hold(arg(w, 1), number(arg(w, 2)));
                break;
            case "wait":
                waitFor(number(arg(w, 1)));
                return true;
            case "shot":
                shot(arg(w, 1));
                return true;
            case "pick":
                pick(arg(w, 1));
                break;
            case "quit":
                return false;
            default:
                out.println("error: unknown command " + w[0]);
                return true;
        }
        settle(3000);
        return true;
    }
}
