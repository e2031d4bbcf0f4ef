/*
 * Streams audio through one MediaPlayer: onCreate points it at the chosen radio address and
 * prepares it off the main thread, onPrepared starts it, and onDestroy stops and frees it; binding
 * is refused.
 */
package com.beanie.samples.v3g;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.ixmeria.v3g.ui.GlobalVariables;

import java.io.IOException;

/** Plays GlobalVariables' stream from its creation until its destruction. */
public class ServicioMusica extends Service implements MediaPlayer.OnPreparedListener {

    private MediaPlayer reproductor;

    @Override
    public void onCreate() {
        reproductor = new MediaPlayer();
        reproductor.setOnPreparedListener(this);
        try {
            reproductor.setDataSource(GlobalVariables.getRadio());
        } catch (IOException e) {
            // If the address cannot be set, the service ends itself and returns before
            // prepareAsync, so onPrepared never fires.
            stopSelf();
            return;
        }
        reproductor.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onDestroy() {
        reproductor.stop();
        reproductor.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
