/*
 * Collects the helpers the financial products tests share, all static with no state of their own.
 * freshProcess should run before the app starts, because it resets the filter panel's static flag
 * and restarts the cached request service on the test's application. post and clearCollection call
 * the backend directly. The list helpers go through PullToRefreshListView's inner ListView: rows
 * and productIds read what the adapter holds, and pull and touchRow send real MotionEvents, so the
 * gestures take the list's own touch handling.
 */
package com.solsato.education.models.financialProducts;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsato.BaseFramework.cache.net.CachedNetService;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.ui.view.FilterPanelView;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubs.phone.Phone;

/** What the financial products tests share: a fresh request service, the way to the products home, gestures. */
public final class FinTestSupport {

    /**
     * A private constructor keeps the class from being instantiated.
     */
    private FinTestSupport() {
    }

    /**
     * As a newly started process: the request service (a static the test JVM keeps) serves this test's app, and
     * the filter panel's static "search under way" flag is clear.
     */
    public static void freshProcess() throws Exception {
        FilterPanelView.submitting = false;
        // The service is stopped before its private context field is replaced and started after,
        // so it runs with the new application; getDeclaredField throws if the field is missing.
        CachedNetService service = CachedNetService.getInstance(RuntimeEnvironment.getApplication());
        service.stop();
        Field f = CachedNetService.class.getDeclaredField("context");
        f.setAccessible(true);
        f.set(service, RuntimeEnvironment.getApplication());
        service.start();
    }

    /** Posts a request model's JSON to the backend path of a string resource; answers the reply's body. */
    public static String post(int path, String json) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.Url_Server) + app.getString(path))
                .openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the body written below.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The backend's reply is Base64, decoded here into a UTF-8 string.
            return new String(Base64.getDecoder().decode(in.readAllBytes()), StandardCharsets.UTF_8);
        }
    }

    /** Empties a user's collection on the backend (what earlier runs left there). */
    public static void clearCollection(int userId, String... productIdsAndTypes) throws Exception {
        StringBuilder items = new StringBuilder();
        // The arguments come in pairs, an id then its type code: ("7","A","9","B") gives two
        // items, and no arguments gives an empty itemInfos. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < productIdsAndTypes.length; i += 2) {
            items.append(i == 0 ? "" : ",").append("{\"productId\":\"").append(productIdsAndTypes[i])
                    .append("\",\"productTypeCode\":\"").append(productIdsAndTypes[i + 1]).append("\"}");
        }
        post(R.string.Url_Remove_From_CollectionList, "{\"userId\":" + userId + ",\"itemInfos\":[" + items + "]}");
    }

    /** Starts the app and opens module 2 (financial products) from the sidebar. */
    public static void openProductsHome(Phone phone) {
        phone.launch();
        phone.waitFor(1500);
        phone.item("modulelist", "2");
        phone.waitFor(1500);
    }

    /** The items of a pull-to-refresh list's own adapter (headers left out). */
    public static List<Object> rows(Phone phone, String id) {
        ListView list = ((PullToRefreshListView) phone.find(id, 0)).getRefreshableView();
        // A list with headers or footers wraps its adapter in HeaderViewListAdapter; unwrapping it
        // leaves only the data rows.
        Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    /** A finger drags the list down from its top (refresh) or up at its end (next page), then lets go. */
    public static void pull(Phone phone, String id, boolean down) {
        PullToRefreshListView view = (PullToRefreshListView) phone.find(id, 0);
        ListView list = view.getRefreshableView();
        // Scrolls by half the list height, at most 20 times, until the first row (pulling down) or
        // the last row (pulling up) is visible.
        for (int i = 0; i < 20 && (down ? list.getFirstVisiblePosition() > 0
                : list.getLastVisiblePosition() < list.getCount() - 1); i++) {
            list.scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
        }
        if (down && list.getChildCount() > 0) {
            // A first child with top -30 gives scrollListBy(-30), which puts that row flush with
            // the top, so the pull starts from the very top.
            list.scrollListBy(list.getChildAt(0).getTop());
        }
        phone.settle(300);
        float x = view.getWidth() / 2f;
        // The finger starts 10 px inside the edge and moves 40 px per step over 10 steps, 400 px
        // in all, with events 20 ms apart and the release at 240 ms.
        float from = down ? 10 : view.getHeight() - 10;
        float step = down ? 40 : -40;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, from + 10 * step, 0));
        // The wait gives the triggered refresh or page load time to finish.
        phone.waitFor(1000);
    }

    /** A finger taps a view inside a pull-to-refresh list's row (down and up where it shows). */
    public static void touchRow(Phone phone, String id, int row, int viewId) {
        ListView list = ((PullToRefreshListView) phone.find(id, 0)).getRefreshableView();
        // Child views are indexed from the first visible position, so the row must be on screen or
        // r is null.
        View r = list.getChildAt(row - list.getFirstVisiblePosition());
        View v = r.findViewById(viewId);
        float x = v.getLeft() + v.getWidth() / 2f;
        // The row's top plus the view's top gives y in the list's coordinates, which holds when
        // the view sits directly in the row.
        float y = r.getTop() + v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        phone.waitFor(500);
    }

    /** The ids of the products a list shows, in order. */
    public static List<String> productIds(List<Object> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            try {
                // Reflection reads getProductID from any row type that has it; a row without the
                // getter throws IllegalStateException.
                ids.add((String) row.getClass().getMethod("getProductID").invoke(row));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return ids;
    }

    /** Shows a view's text. */
    public static String text(View v) {
        // The view must be a TextView, or the cast throws.
        return ((android.widget.TextView) v).getText().toString();
    }
}
