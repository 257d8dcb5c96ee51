/*
 * Stand-in for the app's backend server (it can't be had): the financial products area's endpoints,
 * each computed from the store (seed: stubs/backend-data/finproducts.json).
 * - "productTypes": the categories (code, name); "products": one object per product (kept in the table
 *   the home broadcast counts), with its category, bank, rate, term in days (deadlineDays), starting money
 *   (万), filter codes and the fields of its details; "productParams": the filter rows per kind of list
 *   ("featured" codes <= 700807, "bill" 700802, "general" > 700807), where an item's min/max is the range
 *   it selects and item 0 ("-1") selects all; "productBanners": the home page's featured strip;
 *   "branches": contacts of the branches of the app's bundled bankdata.db (bankId = its bankid);
 *   "collections": each user's collected products.
 * - Url_FinProductsFragment_Home: one block per category (products updated in the last 7 days, products
 *   on sale, the two most collected, newest first) and the featured strip.
 * - Url_FinProductsFragment_Params: the filter rows of the category's kind.
 * - Url_FinProductsFragment_List / Url_FinProducts_SearchResult: the category's products (filtered by
 *   the sent codes and keyword for a search), ordered by the one sort field sent ("1" descending, "0"
 *   ascending; update date descending if none), PAGE_SIZE a page; a page past the end is answered with
 *   the number of the last page, which the app takes as "no more data".
 * - Url_FinProductsProduct_Details: the product's fields, isStore "1"/"0" from the user's collection.
 * - Url_FinProductsProduct_Dots: the contacts of a branch.
 * - PersonCenter_UploadingFavoritesProduct / Url_Remove_From_CollectionList / Url_FinProducts_CollectionList:
 *   add (or update) / remove / page (newest first) a user's collected products.
 * - /products/<id>.html (GET): a product's description page (the featured strip and platform links).
 * - /products/<name>.png (GET): a plain picture (stubs/backend-picture.png) for each pledge or explanation
 *   picture URL a product lists.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

public final class FinProductsRoutes {

	static final int PAGE_SIZE = 5;
	private static final int HOT_SIZE = 2;
	private static final String[] LIST_FIELDS = { "bankImage", "bankName", "expectRate", "deadlineText",
			"startingMoney", "productName", "param1", "param2", "param3" };

	private final Backend backend;

	public FinProductsRoutes(Backend backend) {
		this.backend = backend;
		backend.routes.post("Url_FinProductsFragment_Home", this::home);
		backend.routes.post("Url_FinProductsFragment_Params", this::params);
		backend.routes.post("Url_FinProductsFragment_List", this::list);
		backend.routes.post("Url_FinProducts_SearchResult", this::list);
		backend.routes.post("Url_FinProductsProduct_Details", this::details);
		backend.routes.post("Url_FinProductsProduct_Dots", this::dots);
		backend.routes.post("PersonCenter_UploadingFavoritesProduct", this::addCollection);
		backend.routes.post("Url_Remove_From_CollectionList", this::removeCollection);
		backend.routes.post("Url_FinProducts_CollectionList", this::collectionList);
		backend.routes.get("/products/", this::productPage);
	}

	private Object home(Request request) {
		String weekAgo = new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(7));
		JsonArray blocks = new JsonArray();
		for (JsonObject type : backend.store.objects("productTypes")) {
			String code = text(type, "code");
			List<JsonObject> products = products(code);
			int added = 0;
			for (JsonObject p : products) {
				if (text(p, "updateDate").compareTo(weekAgo) >= 0) {
					added++;
				}
			}
			products.sort(Comparator.comparingInt((JsonObject p) -> -collectors(p))
					.thenComparing(p -> text(p, "updateDate"), Comparator.reverseOrder()));
			JsonArray hot = new JsonArray();
			for (JsonObject p : products.subList(0, Math.min(HOT_SIZE, products.size()))) {
				JsonObject item = new JsonObject();
				item.addProperty("productId", text(p, "productId"));
				for (String key : new String[] { "productName", "expectRate", "deadlineText", "bankName",
						"startingMoney", "param1", "param2", "param3" }) {
					copy(p, item, key);
				}
				hot.add(item);
			}
			JsonObject block = new JsonObject();
			block.addProperty("productType", code);
			block.addProperty("productTypeText", text(type, "name"));
			block.addProperty("addNum", String.valueOf(added));
			block.addProperty("onsellNum", String.valueOf(products.size()));
			block.add("hotlist", hot);
			blocks.add(block);
		}
		JsonArray strip = new JsonArray();
		for (JsonObject banner : backend.store.objects("productBanners")) {
			JsonObject p = backend.store.find("products", "productId", text(banner, "productId"));
			if (p != null) {
				JsonObject item = new JsonObject();
				item.addProperty("productImageUrl", text(banner, "productImageUrl"));
				item.addProperty("expectRate", text(p, "expectRate"));
				item.addProperty("productDescription", pageUrl(text(p, "productId")));
				strip.add(item);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("nsProductList", strip);
		answer.add("sProductList", blocks);
		return answer;
	}

	private Object params(Request request) throws Fail {
		return kindParams(request.string("productTypeCode"));
	}

	/** The filter rows of the kind of list a category belongs to. */
	private JsonObject kindParams(String typeCode) throws Fail {
		long code = number(typeCode);
		String kind = code == 700802 ? "bill" : code > 700807 ? "general" : "featured";
		return backend.store.get("productParams").getAsJsonObject().getAsJsonObject(kind);
	}

	private Object list(Request request) throws Fail {
		String typeCode = request.string("productTypeCode");
		JsonObject params = kindParams(typeCode);
		String keyword = request.string("searchKeyword");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject p : products(typeCode)) {
			if (matches(p, request, params) && (keyword == null || keyword.trim().isEmpty()
					|| text(p, "productName").contains(keyword.trim()) || text(p, "bankName").contains(keyword.trim()))) {
				found.add(p);
			}
		}
		found.sort(order(request));
		int page = (int) Math.max(1, request.number("pageNum", 1));
		int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		JsonArray items = new JsonArray();
		if (page <= pages) {
			for (JsonObject p : found.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, found.size()))) {
				JsonObject item = new JsonObject();
				item.addProperty("productID", text(p, "productId"));
				for (String key : LIST_FIELDS) {
					copy(p, item, key);
				}
				items.add(item);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("pageNum", String.valueOf(Math.min(page, pages)));
		answer.add("listItems", items);
		return answer;
	}

	/** Whether a product passes every filter code the request sends ("-1", empty or absent: no filter). */
	private boolean matches(JsonObject p, Request request, JsonObject params) {
		for (String key : new String[] { "targetUserCode", "currencyCode", "orgTypeCode", "orgCode", "incomeTypeCode" }) {
			String code = request.string(key);
			if (chosen(code) && !code.equals(text(p, key))) {
				return false;
			}
		}
		String area = request.string("areaCode");
		if (chosen(area)) {
			JsonObject item = item(params, "areaCode", area);
			String areas = "," + text(p, "areaName") + ",";
			if (item == null || !areas.equals(",不限,") && !areas.contains("," + text(item, "name") + ",")) {
				return false;
			}
		}
		return inRange(p, "expectRate", request.string("expectRateCode"), params, "expectRateCode")
				&& inRange(p, "deadlineDays", request.string("deadlineCode"), params, "deadlineCode")
				&& inRange(p, "startingMoney", request.string("startingMoneyCode"), params, "startingMoneyCode");
	}

	/** Whether the product's value lies in [min, max) of the chosen item of a range row. */
	private static boolean inRange(JsonObject p, String field, String code, JsonObject params, String row) {
		if (!chosen(code)) {
			return true;
		}
		JsonObject item = item(params, row, code);
		double value = decimal(text(p, field));
		return item != null && !Double.isNaN(value) && value >= item.get("min").getAsDouble()
				&& value < item.get("max").getAsDouble();
	}

	private static boolean chosen(String code) {
		return code != null && !code.isEmpty() && !code.equals("-1");
	}

	private static JsonObject item(JsonObject params, String row, String code) {
		if (!params.has(row)) {
			return null;
		}
		for (JsonElement e : params.getAsJsonArray(row)) {
			if (code.equals(text(e.getAsJsonObject(), "code"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The order of the one sort field the request sends, then the product id. */
	private static Comparator<JsonObject> order(Request request) {
		String[][] sorts = { { "expectRateSort", "expectRate" }, { "deadlineSort", "deadlineDays" },
				{ "startingMoneySort", "startingMoney" } };
		Comparator<JsonObject> order = null;
		for (String[] sort : sorts) {
			String direction = request.string(sort[0]);
			if (direction != null && (direction.equals("0") || direction.equals("1"))) {
				Comparator<JsonObject> byValue = Comparator.comparingDouble(p -> decimal(text(p, sort[1])));
				order = direction.equals("1") ? byValue.reversed() : byValue;
				break;
			}
		}
		if (order == null) {
			Comparator<JsonObject> byDate = Comparator.comparing(p -> text(p, "updateDate"));
			order = "0".equals(request.string("updateDateSort")) ? byDate : byDate.reversed();
		}
		return order.thenComparing(p -> text(p, "productId"));
	}

	private Object details(Request request) throws Fail {
		JsonObject p = product(request.string("productId"), request.string("productTypeCode"));
		JsonObject answer = p.deepCopy();
		answer.addProperty("deadline", text(p, "deadlineText"));
		answer.addProperty("orgName", text(p, "bankName"));
		answer.addProperty("isStore", collection(request.number("userId", -1), text(p, "productId"),
				text(p, "productTypeCode")) != null ? "1" : "0");
		return answer;
	}

	private Object dots(Request request) throws Fail {
		JsonObject branch = backend.store.find("branches", "bankId", request.string("id"));
		if (branch == null) {
			throw new Fail("网点不存在");
		}
		return branch;
	}

	private Object addCollection(Request request) throws Fail {
		long userId = knownUser(request);
		for (JsonElement e : items(request)) {
			JsonObject sent = e.getAsJsonObject();
			JsonObject p = product(text(sent, "productId"), text(sent, "productTypeCode"));
			JsonObject row = collection(userId, text(p, "productId"), text(p, "productTypeCode"));
			if (row == null) {
				row = new JsonObject();
				row.addProperty("userId", userId);
				row.addProperty("productId", text(p, "productId"));
				row.addProperty("productTypeCode", text(p, "productTypeCode"));
				backend.store.table("collections").add(row);
			}
			row.addProperty("productName", text(p, "productName"));
			row.addProperty("productType", text(p, "productType"));
			String time = text(sent, "collectedTime");
			row.addProperty("collectedTime", time.isEmpty() ? String.valueOf(System.currentTimeMillis()) : time);
		}
		return null;
	}

	private Object removeCollection(Request request) throws Fail {
		long userId = knownUser(request);
		for (JsonElement e : items(request)) {
			JsonObject sent = e.getAsJsonObject();
			JsonObject row = collection(userId, text(sent, "productId"), text(sent, "productTypeCode"));
			if (row != null) {
				backend.store.table("collections").remove(row);
			}
		}
		return null;
	}

	private Object collectionList(Request request) throws Fail {
		long userId = knownUser(request);
		int offset = (int) Math.max(0, request.number("offset", 0));
		int length = (int) Math.max(0, request.number("length", 10));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : backend.store.objects("collections")) {
			if (row.get("userId").getAsLong() == userId) {
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparingLong((JsonObject row) -> -(long) decimal(text(row, "collectedTime"))));
		JsonArray items = new JsonArray();
		for (JsonObject row : rows.subList(Math.min(offset, rows.size()), Math.min(offset + length, rows.size()))) {
			JsonObject item = new JsonObject();
			for (String key : new String[] { "productId", "productName", "productType", "productTypeCode", "collectedTime" }) {
				copy(row, item, key);
			}
			items.add(item);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("offset", String.valueOf(offset));
		answer.addProperty("length", String.valueOf(items.size()));
		answer.add("listItems", items);
		return answer;
	}

	private void productPage(HttpExchange exchange, String path) throws IOException {
		if (path.endsWith(".png")) {
			picture(exchange, backend.routes.string("Url_Server") + path);
			return;
		}
		String id = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
		JsonObject p;
		synchronized (backend.store) {
			p = backend.store.find("products", "productId", id);
		}
		if (p == null) {
			Routes.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + text(p, "productName")
				+ "</title></head><body><h1>" + text(p, "productName") + "</h1><p>" + text(p, "productDescription")
				+ "</p></body></html>";
		Routes.send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private void picture(HttpExchange exchange, String url) throws IOException {
		synchronized (backend.store) {
			for (JsonObject p : backend.store.objects("products")) {
				for (String[] list : new String[][] { { "pledgeUrlsList", "pledgeUrls" },
						{ "productExplainUrlsList", "productExplainUrls" } }) {
					for (JsonElement e : p.has(list[0]) ? p.getAsJsonArray(list[0]) : new JsonArray()) {
						if (url.equals(text(e.getAsJsonObject(), list[1]))) {
							Routes.send(exchange, 200, "image/png",
									Files.readAllBytes(new File(backend.root, "stubs/backend-picture.png").toPath()));
							return;
						}
					}
				}
			}
		}
		Routes.send(exchange, 404, "text/plain", new byte[0]);
	}

	// ---------------------------------------------------------------------------------------

	private String pageUrl(String productId) {
		return backend.routes.string("Url_Server") + "/products/" + productId + ".html";
	}

	private List<JsonObject> products(String typeCode) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject p : backend.store.objects("products")) {
			if (text(p, "productTypeCode").equals(typeCode)) {
				list.add(p);
			}
		}
		return list;
	}

	private JsonObject product(String productId, String typeCode) throws Fail {
		JsonObject p = backend.store.find("products", "productId", productId);
		if (p == null || typeCode != null && !typeCode.equals(text(p, "productTypeCode"))) {
			throw new Fail("产品不存在");
		}
		return p;
	}

	private int collectors(JsonObject p) {
		int n = 0;
		for (JsonObject row : backend.store.objects("collections")) {
			if (text(row, "productId").equals(text(p, "productId"))
					&& text(row, "productTypeCode").equals(text(p, "productTypeCode"))) {
				n++;
			}
		}
		return n;
	}

	private JsonObject collection(long userId, String productId, String typeCode) {
		for (JsonObject row : backend.store.objects("collections")) {
			if (row.get("userId").getAsLong() == userId && text(row, "productId").equals(productId)
					&& text(row, "productTypeCode").equals(typeCode)) {
				return row;
			}
		}
		return null;
	}

	private long knownUser(Request request) throws Fail {
		long userId = request.number("userId", -1);
		if (backend.user(userId) == null) {
			throw new Fail("用户不存在");
		}
		return userId;
	}

	private static JsonArray items(Request request) {
		return request.json.has("itemInfos") && request.json.get("itemInfos").isJsonArray()
				? request.json.getAsJsonArray("itemInfos") : new JsonArray();
	}

	private static long number(String text) throws Fail {
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			throw new Fail("产品类型错误");
		}
	}

	private static double decimal(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	private static java.util.Date daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c.getTime();
	}

	private static void copy(JsonObject from, JsonObject to, String key) {
		if (from.has(key)) {
			to.add(key, from.get(key));
		}
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
