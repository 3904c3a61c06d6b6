/*
 * Keeps one static MediaPlayer and a playing flag shared by all callers: playAudio creates and
 * starts a new player for a raw resource, while stopAudio stops and releases it and clears the
 * flag.
 */
package com.talvonia.fingerprint.bp;

import android.content.Context;
import android.media.MediaPlayer;

public class MySoundAct {
	
	public static MediaPlayer mediaPlayer;
	public static boolean isplayingAudio=false;
	static int mediaPos_new;
	static int mediaMax_new;
	
	public static int CurrentPosition(){
    	
    	
    	if(mediaPlayer.isPlaying()){
    		mediaPos_new=mediaPlayer.getCurrentPosition();
    		mediaMax_new=mediaPlayer.getDuration();
    	}
    	return mediaPos_new;
    	
    }
	
	
	public static Boolean IsAudioPlaying(){
		return isplayingAudio;
	}
	
	public static void playAudio(Context context,int audio_resource){
			
			// Overwrites the previous reference, which is why MainActivity calls CheckAudio first.
			mediaPlayer=MediaPlayer.create(context, audio_resource);
			
			
			if(!mediaPlayer.isPlaying()){
				isplayingAudio=true;
				mediaPlayer.start();
				
			}
	}
	
	public static void stopAudio(){
		
		isplayingAudio=false;
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer=null;
		
	}
}
