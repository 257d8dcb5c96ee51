/*
 * Gathers chat helpers: converting between server time strings, epoch millis and display labels,
 * padding voice durations, playing and recording audio, checking the front activity, creating
 * directories and playing the notification sound. Recording uses one static MediaRecorder shared
 * across calls. startRecording stops any earlier recording before opening a new one, and
 * stopRecording releases the recorder and clears the field. Playback completion is reported
 * through PlaybackCompletionListener, which posts a message to the caller's handler.
 */
package com.solsato.education.models.conversation.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChatUtils {

	/**
	 * Holds the recorder between startRecording and stopRecording; null means nothing is
	 * recording.
	 */
	private static MediaRecorder recorder = null;

	/**
	 * 将服务器会话消息时间字符串解析为毫秒数，解析失败返回0
	 * 
	 * @param dateTimeStr
	 */
	public static long parseTimeMillis(String dateTimeStr) {
		// The pattern is parsed in the device's default time zone; a string not matching it is
		// caught and 0 is returned.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		long timeInMillis = 0l;
		try {
			date = sdf.parse(dateTimeStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			timeInMillis = cal.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeInMillis;
	}

	/**
	 * 返回创建消息时间
	 */
	public static String currentTimeString() {
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date curDate = new Date(System.currentTimeMillis());
		// Both values were just created, so the format branch is the one taken.
		if (sdf != null && curDate != null) {
			return sdf.format(curDate);
		} else {
			return "2013-10-01 12:12:00";
		}
	}

	/**
	 * 格式化声音时间字符串
	 * 
	 * @param messageType
	 * @param duration
	 */
	public static String formatVoiceDuration(int messageType, int duration) {
		final StringBuilder sb = new StringBuilder();
		// Type 1 puts the padding before the seconds label and type 0 after it; other types return
		// an empty string. Each second adds two spaces, capped at 16 pairs because the loop breaks
		// after i reaches 15: duration 3 gives six spaces, and duration 40 gives 32.
		if (messageType == 1) {
			for (int i = 0; i < duration; i++) {
				sb.append("  ");
				if (i == 15)
					break;
			}
			sb.append(duration + "\"");
		} else if (messageType == 0) {
			sb.append(duration + "\"");
			for (int i = 0; i < duration; i++) {
				sb.append("  ");
				if (i == 15)
					break;
			}
		}
		return sb.toString();
	}

	/**
	 * 用于会话界面关键时间点的时间显示，只返回日期（今天、昨天、前天）和时间
	 * 
	 * @param millis
	 */
	public static String formatRelativeDate(long millis) {
		// 按本地时区计算相差的自然天数
		final TimeZone timeZone = TimeZone.getDefault();
		final long curMillis = System.currentTimeMillis();
		// Adding the zone offset before dividing by a day's millis gives a local calendar day
		// number. For example, in UTC+8 a message at 23:30 yesterday and a current time of 00:10
		// fall on consecutive day numbers, so diff is 1 and the label reads 昨天 23:30.
		final long curDateDay = (curMillis + timeZone.getOffset(curMillis)) / 86400000L;
		final long chatDateDay = (millis + timeZone.getOffset(millis)) / 86400000L;
		final long diff = curDateDay - chatDateDay;
		String dateStr = "";
		if (diff == 0) {
			dateStr = "今天 " + formatHourMinute(millis);
		} else if (diff == 1) {
			dateStr = "昨天 " + formatHourMinute(millis);
		} else if (diff == 2) {
			dateStr = "前天 " + formatHourMinute(millis);
		} else {
			// Anything three or more days back, or a future timestamp giving a negative diff,
			// falls through to month-day and time.
			dateStr = formatMonthDayTime(millis);
		}
		return dateStr;
	}

	/**
	 * 格式化时间
	 * 
	 * @param millis
	 */
	public static String formatHourMinute(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date date = new Date(millis);
		return sdf.format(date);
	}

	/**
	 * 格式化日期
	 * 
	 * @param millis
	 */
	public static String formatMonthDayTime(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		Date date = new Date(millis);
		return sdf.format(date);
	}

	/**
	 * 语音文件播放，播放完毕后向handler发送一个what为200的消息
	 * 
	 * @param context
	 * @param handler
	 * @param filePath
	 */
	public static void playAudio(Context context, Handler handler, String filePath) {
		// MediaPlayer.create returns null when the source cannot be prepared, and that case is
		// shown as a broken-file toast.
		MediaPlayer player = MediaPlayer.create(context, Uri.parse(filePath));
		if (player != null) {
			player.setOnCompletionListener(new PlaybackCompletionListener(handler));
			player.start();
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.im_file_broken), Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static void startRecording(final Context context, final String filename) {

		// Stopping the old recorder first keeps only one recorder holding the microphone.
		if (recorder != null) {
			stopRecording();
		}

		recorder = new MediaRecorder();

		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		// audioPath is concatenated directly with filename, so it must end with a path separator.
		recorder.setOutputFile(MainApplication.audioPath + filename);

		// Failures in prepare or start are only printed; the static field still holds the
		// recorder, so a later stopRecording will try to stop it.
		try {
			recorder.prepare();
			recorder.start();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void stopRecording() {
		try {

			// Blocks the calling thread for half a second before stopping. If stop throws, release
			// and the reset to null are skipped and the exception is only printed.
			Thread.sleep(500);
			if (recorder != null) {

				recorder.stop();
				recorder.release();
				recorder = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isTopActivity(Context context, String className) {
		final String cmpNameTemp = getTopActivityName(context);

		if (className.equals(cmpNameTemp)) {
			return true;
		}
		return false;
	}

	public static boolean isAppOnTop(Context context) {
		final String cmpNameTemp = getTopActivityName(context);
		// Matches by package prefix, so any activity under com.solsato.education counts as on top.
		if (cmpNameTemp != null && cmpNameTemp.startsWith("com.solsato.education")) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	public static String getTopActivityName(Context context) {
		final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks only for the single most recent task and returns the class name of its top
		// activity.
		final List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
		return tasksInfo.get(0).topActivity.getClassName();
	}

	public static void createDirs(final String[] dirNames) {
		for (int i = 0; i < dirNames.length; i++) {
			final File destDir = new File(dirNames[i]);
			if (!destDir.exists()) {
				// mkdir creates only the last path element, so each parent must already exist or
				// appear earlier in the array.
				destDir.mkdir();
			}
		}
	}

	public static void playDefaultRingtone(Context context) {
		try {
			final Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			final MediaPlayer mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(context, alert);

			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			mMediaPlayer.setLooping(false);
			mMediaPlayer.prepare();
			// Releases the player once the sound ends, since no other reference to it is kept.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});

			mMediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
