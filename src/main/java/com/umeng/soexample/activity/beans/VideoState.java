/*
 * Plain holder for a playback position, a playing flag and a video path, each read and written
 * through its getter and setter, with toString listing all three.
 */
package com.umeng.soexample.activity.beans;

/**
 * 保存VideoView当前播放的位置，便于重新创建VideoView后恢复之前的传输状态。
 * 
 */
public class VideoState {
	/**
	 * Defaults to position 0 and not playing; no unit is fixed here.
	 */
	private int mPosition = 0;

	private boolean isPlaying = false;
	
	/**
	 * Starts as a non-null string, so getVideoPath returns null only if null is set.
	 */
	private String mVideoPath="";

	public VideoState() {
		super();
	}

	public VideoState(int mPosition, boolean isPlaying,String videpPath) {
		super();
		this.mPosition = mPosition;
		this.isPlaying = isPlaying;
		this.mVideoPath=videpPath;
	}

	public int getPosition() {
		return mPosition;
	}

	public void setPosition(int mPosition) {
		this.mPosition = mPosition;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	
	

	public String getVideoPath() {
		return mVideoPath;
	}

	public void setVideoPath(String videpPath) {
		this.mVideoPath = videpPath;
	}

	@Override
	public String toString() {
		return "VideoState [mPosition=" + mPosition + ", isPlaying="
				+ isPlaying + ", mVideoPath=" + mVideoPath + "]";
	}

	

}
