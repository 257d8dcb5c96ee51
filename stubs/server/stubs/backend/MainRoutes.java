/*
 * Stand-in for the app's backend server (it can't be had): the endpoints of the main screen's modules.
 * - Url_Feedback_Suggest: stores the feedback (FeedbackReqModel: userInfoId as text, "-1" when nobody is logged
 *   in; content) in the table "feedback" with the time it came; an unknown user or an empty content is refused.
 *   Answers "{}" (the app's MessageModel has no fields).
 * (The blacklist of Url_Conversation_GetBlackList is served by ConversationRoutes; the framework's fake login,
 * crash upload and update manifest by FrameworkRoutes.)
 */
package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonObject;

public final class MainRoutes {

	private final Backend backend;

	public MainRoutes(Backend backend) {
		this.backend = backend;
		backend.routes.post("Url_Feedback_Suggest", this::feedback);
	}

	private Object feedback(Request request) throws Fail {
		long userInfoId = request.number("userInfoId", -1);
		if (userInfoId > 0 && backend.user(userInfoId) == null) {
			throw new Fail("用户不存在");
		}
		String content = request.string("content");
		if (content == null || content.isEmpty()) {
			throw new Fail("反馈内容不能为空");
		}
		JsonObject feedback = new JsonObject();
		feedback.addProperty("feedbackId", backend.store.nextId("feedbackId"));
		feedback.addProperty("userInfoId", userInfoId);
		feedback.addProperty("content", content);
		feedback.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		backend.store.table("feedback").add(feedback);
		return null;
	}
}
