/*
 * Gives two kinds of alert: a notification sound played through MediaPlayer, and a double
 * vibration. makeNoiseSound starts playback and frees the player in its completion listener.
 * vibrate blocks the calling thread between its two pulses.
 */
package com.weltanix.recoveryonair.framework.ui.noise;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class NoiseSound2Mediaplayer {

    private final static int MAX_VOLUME = 100;

    public static void makeNoiseSound(Context context) {

        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer player = MediaPlayer.create(context.
                getApplicationContext(), defaultUri);
        // MediaPlayer.create returns null when the player cannot be set up, and then nothing
        // plays.
        if (player == null) {
            return;
        }

        float volLevel = 0.95f;
        player.setVolume(volLevel, volLevel);

        player.start();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer player){
                player.stop();
                player.release();
            }
        });
    }

    public static void vibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(200);

        try {
            // The two 200 ms pulses start 500 ms apart, which leaves about 300 ms of stillness
            // between them; the sleep blocks the caller for that time.
            Thread.sleep(500);
            v.vibrate(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
