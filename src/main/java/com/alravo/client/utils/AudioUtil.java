/*
 * Static helpers for recording from the microphone in AMR-NB and for switching the audio mode used
 * for playback. recordStart returns a started recorder, or null, which the caller later passes to
 * recordStop to stop and release it.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import java.io.File;

public class AudioUtil {

    /**
     * filepath and fileName are joined without a separator, so filepath needs a trailing one; for
     * example "/sdcard/rec/" plus "a.amr". Returns null after releasing any partly set-up recorder
     * if a step fails.
     */
    public static MediaRecorder recordStart(String filepath,String fileName){
        MediaRecorder recorder = null;
        try {
            File filep= new File(filepath);
            if(!filep.exists()){
                filep.mkdirs();
            }
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, output format, encoder, output file,
            // prepare, start. Calling them out of order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); 
            recorder.setOutputFile(filepath+fileName);
            recorder.prepare();
            recorder.start();
        }catch(Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
        return recorder;
    }
    
    /**
     * release runs in the finally block, so the recorder is freed even when stop throws. The outer
     * catch then swallows that exception, so callers never see it.
     */
    public static void recordStop(MediaRecorder m){
        try {
            if(m != null){
                try {
                    m.stop();
                } finally {
                    m.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 
     * 播放时切换到听筒或者扬声器
     * @param isReceive true:听筒,false:扬声器
     */  
    public static void playFromReceiver(Context context, boolean isReceive){
        // MODE_IN_CALL routes playback to the earpiece and MODE_NORMAL to the speaker; failures
        // are printed and ignored.
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(isReceive){
                /*切换到听筒播放*/
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }else{
                /*切换到扬声器播放*/
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
