package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.LinearLayout;

import com.brirotec.ad.intent.ButtonLayout;
import com.brirotec.ad.intent.ProgressLayout;

import java.io.IOException;

/**
 * The voice message recorder behind VoiceRecordActivity. It records the microphone into a file in
 * SpringDatabase.dataDir, plays it back, and returns its path to the chat as the extra
 * "voicefilepath". Its screen is a column of a ButtonLayout over a ProgressLayout, replaced by
 * setLayouts at each step.
 */
public final class VoiceRecorder {

	public static MediaRecorder recorder = new MediaRecorder();

	private static MediaPlayer player;

	private static Activity activity;

	private static LinearLayout rootView;

	private static String path;

	private static boolean recording;

	private static boolean recorded;

	private VoiceRecorder() {
	}

	public static void setActivity(Activity owner) {
		activity = owner;
	}

	public static void setContext(Context context) {
		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
	}

	public static void setLayouts(ButtonLayout buttons, ProgressLayout progress) {
		rootView.removeAllViews();
		rootView.addView(buttons);
		rootView.addView(progress);
	}

	public static View getRootView() {
		return rootView;
	}

	public static boolean isRecordingActive() {
		return recording;
	}

	public static boolean isPlaybackReady() {
		return recorded && !recording;
	}

	public static void startRecording() throws IOException {
		MediaFileUtils.ensureDirectory(SpringDatabase.dataDir);
		path = SpringDatabase.dataDir + "voice_" + System.currentTimeMillis() + ".3gp";
		recorder.reset();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		recorder.prepare();
		recorder.start();
		recording = true;
	}

	public static void stopRecording() {
		recorder.stop();
		recording = false;
		recorded = true;
	}

	public static void play() throws IOException {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setDataSource(path);
		player.prepare();
		player.start();
	}

	/** Hands the recording to the chat and closes the recorder screen. */
	public static void send() {
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("voicefilepath", path));
		release();
		activity.finish();
	}

	/** Frees the recorder and player; the next recording starts from a new recorder. */
	public static void release() {
		recorder.release();
		recorder = new MediaRecorder();
		if (player != null) {
			player.release();
			player = null;
		}
		recording = false;
		recorded = false;
	}
}
