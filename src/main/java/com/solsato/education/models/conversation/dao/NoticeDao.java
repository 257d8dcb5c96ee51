/*
 * Queries and saves notices for an owner userid in the local LitePal store, using iversion as the
 * ordering and paging key. The recent and before queries return at most 10 rows, newest first, so
 * a caller pages by passing the smallest iversion it holds to getNoticesBefore. Status values 1
 * and 2 are treated as unread and read.
 */
package com.solsato.education.models.conversation.dao;

import com.solsato.education.models.conversation.network.respmodel.NoticeModel;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 消息公告查询
 * 
 */
public class NoticeDao {

	/**
	 * 获取最新的一条通知消息
	 * 
	 * @param userId
	 */
	public static NoticeModel getLatestNotice(String userId) {
		// When the owner has no notices, this fresh, unsaved NoticeModel is returned instead of
		// null.
		NoticeModel result = new NoticeModel();
		List<NoticeModel> rs = DataSupport.where("userid = ?", userId).order("iversion desc")
				.find(NoticeModel.class);
		if (rs != null && rs.size() > 0) {
			result = rs.get(0);
		}
		return result;
	}

	/**
	 * 获取最新的一条消息iversion
	 * 
	 * @param userId
	 */
	public static Long getLatestIversion(String userId) {
		NoticeModel notice = getLatestNotice(userId);
		Long latestIversion = 0l;
		// getLatestNotice as shown never returns null, so with no notices the value comes from an
		// empty NoticeModel's getIversion.
		if (notice != null) {
			latestIversion = notice.getIversion();
		}
		return latestIversion;
	}

	/**
	 * 获取指定status的消息，iversion从大到小排列
	 * 
	 * @param userId
	 * @param status
	 *            公告消息状态 1未读 2已读
	 */
	public static List<NoticeModel> getNoticesByStatus(String userId, int status) {
		// The status int is bound as a string; for example, 1 becomes "1".
		return DataSupport.where("userid = ? AND noticestatus = ?", userId, status + "").order("iversion desc")
				.find(NoticeModel.class);
	}

	/**
	 * 查询iversion之前的数据，最多返回10条数据
	 * 
	 * @param userId
	 * @param iversion
	 */
	public static List<NoticeModel> getNoticesBefore(String userId, String iversion) {
		// Strictly less than, so the notice holding the passed iversion itself is not repeated in
		// the next page.
		return DataSupport.where("userid = ? AND iversion < ? ", userId, iversion).order("iversion desc").limit(10)
				.find(NoticeModel.class);
	}

	/**
	 * 保存消息记录到数据库
	 * 
	 * @param userId
	 * @param Notices
	 */
	public static boolean saveNotices(String userId, List<NoticeModel> Notices) {
		boolean ret = true;
		for (NoticeModel Notice : Notices) {
			Notice.setUserId(userId);
			// Stops at the first failed save; notices before it stay saved and the method returns
			// false.
			if (!Notice.save()) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	 * 查询最近的数据，最多返回10条数据
	 * 
	 * @param userId
	 */
	public static List<NoticeModel> getRecentNotices(String userId) {
		return DataSupport.where("userid = ? ", userId).order("iversion desc").limit(10).find(NoticeModel.class);
	}

	/**
	 * 将全部未读消息标记为已读
	 * 
	 * @param userId
	 */
	public static void markNoticesRead(String userId) {
		final List<NoticeModel> noticeModels = DataSupport.where("userid = ? ", userId).find(NoticeModel.class);
		if (noticeModels != null && noticeModels.size() > 0) {
			for (NoticeModel model : noticeModels) {
				if (model.getNoticeStatus() == 1) {
					model.setNoticeStatus(2);
					model.save();
				}
			}
		}
	}
}
