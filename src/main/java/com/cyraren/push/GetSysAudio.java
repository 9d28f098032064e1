package com.cyraren.push;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.cyraren.activity.R;

/**
 * 获取系统声音
 * */
public class GetSysAudio {

	Context context;

	private MediaPlayer mMediaPlayer;

	public GetSysAudio(Context context) {
		this.context = context;
	}

	// 获取系统默认通知铃声
	public Uri getDefaultRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_NOTIFICATION);
	}

	// 停止播放系统声音
	public void stopPlayer() {
		// Does nothing if startPlayer has never run.
		if (mMediaPlayer != null)
			mMediaPlayer.stop();
	}

	// 播放应用内置的提示音
	public void startPlayer() {

		Uri mUri = Uri.parse("android.resource://" + context.getPackageName()
				+ "/" + R.raw.notification);
		// Each call releases the previous player before creating a new one, so stopPlayer stops
		// the one playing.
		if (mMediaPlayer != null)
			mMediaPlayer.release();
		mMediaPlayer = MediaPlayer.create(context, mUri);

		// 设置音量
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
		// The music stream was just set to fixed level 12, with flags 0 so no volume UI is shown.
		mMediaPlayer.setLooping(false);// 是否循环播放 false不循环，true为循环
		mMediaPlayer.start();
	}

}
