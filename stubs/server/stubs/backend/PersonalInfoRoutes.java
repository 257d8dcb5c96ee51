/*
 * Stand-in for the app's backend server (it can't be had): the personal center's profile endpoints,
 * computed from the stored users.
 * - PersonCenter_myPersonalInfo (PersonalCenterReqModel {userInfoId}): the user's record, the same as the login's
 *   (PersonalCenterRoutes.record: every field of the app's LoginRespModel, the order counters never null).
 * - PersonCenter_updateUserInfo: one path, every request shape of the app; it merges only the fields a request
 *   carries (an absent or null field is no change, "" clears):
 *   UpdateCPersonalInfoReqModel {companyTitle, locationCode, signature}; FUpdateWorkInfoReqModel {organCode,
 *   organTitle, organTitleCode, locationCode, workAdderss, workPhone, workDate, signature, workPhotoUrl,
 *   companyPhotoUrl}; InformationReqModel {name (the real name), idcode, workAdderss, workPhone, workDate,
 *   signature, photos}; UploadingPicReqModel {photoUrl | workPhotoUrl | companyPhotoUrl}: a photo field that
 *   holds a Base64 JPEG (line breaks allowed) is stored under <run>/backend/photos and its URL
 *   (Url_Server + /photos/<file>) is stored and answered in the same field; UpdateTelReqModel {mobilePhone,
 *   vcode}: the new phone must be well-formed and unused and the code sent to it (send-code type 1,
 *   PersonalCenterRoutes.useCode) must match. The answer is the user's photo URLs (UploadingPicRespModel) and a msg.
 * - /photos/<file> (GET): a stored photo.
 * (The certificate check PersonCenter_Register_PerfectinfomationQuic is served by PersonalCenterRoutes.)
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

public final class PersonalInfoRoutes {

	/** Profile fields a request of update_info may carry, stored under the same name. */
	static final String[] PROFILE = { "companyTitle", "locationCode", "signature", "organCode", "organTitle",
			"organTitleCode", "workAdderss", "workPhone", "workDate", "idcode" };
	static final String[] PHOTOS = { "photoUrl", "workPhotoUrl", "companyPhotoUrl" };

	private final Backend backend;
	private final File photos;

	public PersonalInfoRoutes(Backend backend) {
		this.backend = backend;
		photos = new File(backend.dataDir, "photos");
		backend.routes.post("PersonCenter_myPersonalInfo", this::myInfo);
		backend.routes.post("PersonCenter_updateUserInfo", this::updateInfo);
		backend.routes.get("/photos/", this::photo);
	}

	private JsonObject user(Request request) throws Fail {
		JsonObject user = backend.user(request.number("userInfoId", -1));
		if (user == null) {
			throw new Fail("用户不存在");
		}
		return user;
	}

	private Object myInfo(Request request) throws Fail {
		return PersonalCenterRoutes.record(user(request));
	}

	private Object updateInfo(Request request) throws Exception {
		JsonObject user = user(request);
		String newPhone = request.string("mobilePhone");
		if (newPhone != null && request.json.has("vcode")) {
			if (!newPhone.matches("^((13[0-9])|(15[012356789])|(18[01256789])|(17[6-8]))\\d{8}$")) {
				throw new Fail("手机号码格式不正确");
			}
			JsonObject holder = backend.store.find("users", "mobilePhone", newPhone);
			if (holder != null) {
				throw new Fail(holder == user ? "新手机号与原手机号相同" : "该手机号码已经存在");
			}
			PersonalCenterRoutes.useCode(backend, newPhone, 1, request.string("vcode"));
			user.addProperty("mobilePhone", newPhone);
		}
		for (String key : PROFILE) {
			if (request.string(key) != null) {
				user.addProperty(key, request.string(key));
			}
		}
		if (request.string("name") != null) {
			user.addProperty("realName", request.string("name"));
		}
		JsonObject answer = new JsonObject();
		for (String key : PHOTOS) {
			String value = request.string(key);
			if (value != null && !value.isEmpty() && !value.startsWith("http")) {
				user.addProperty(key, storePhoto(user, key, value));
			} else if (value != null) {
				user.addProperty(key, value);
			}
			answer.addProperty(key, text(user, key));
		}
		answer.addProperty("msg", "修改成功");
		return answer;
	}

	private String storePhoto(JsonObject user, String key, String base64) throws IOException, Fail {
		byte[] jpeg;
		try {
			jpeg = Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			throw new Fail("图片数据有误");
		}
		if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
			throw new Fail("图片格式有误");
		}
		photos.mkdirs();
		String name = user.get("userInfoId").getAsString() + "_" + key + "_" + backend.store.nextId("photo") + ".jpg";
		Files.write(new File(photos, name).toPath(), jpeg);
		Backend.log("photo stored: " + name + " (" + jpeg.length + " bytes)");
		return backend.routes.string("Url_Server") + "/photos/" + name;
	}

	private void photo(HttpExchange exchange, String path) throws IOException {
		File file = new File(photos, new File(path).getName());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		Routes.send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
