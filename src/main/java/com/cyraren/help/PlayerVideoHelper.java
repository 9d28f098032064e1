/*
 * Starts video playback from a server URL built out of a video id.
 */
package com.cyraren.help;

import android.content.Context;

import com.cyraren.utils.App;
import com.cyraren.utils.SysMediaPlayer;

public class PlayerVideoHelper {
    public static void player(String videoPath, Context context) {
        // The id is appended to the post URL as is, after a fixed action value. playerMovie builds
        // the same URL.
        String videoUrl = App.getInstance().getPostUrl() + "?action=" + 40003 + "&id="+videoPath;
        
        SysMediaPlayer.player(videoUrl, context);
    }
	
	public static void playerMovie(String videoPath,Context context) {
	    String videoUrl = App.getInstance().getPostUrl() + "?action=" + 40003 + "&id="+videoPath;
	    SysMediaPlayer.player(videoUrl, context);
	}
}
