/*
 * Supplies audio-device readings as signal 13. collect hands a task to the task runner. That task
 * queries the system AudioManager for mode, music activity, speakerphone state, music and ring
 * volumes and ringer mode. It then packs them, with two values from zzt.zzr(), into an AudioState.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

public final class AudioStateProvider implements SignalSource {
    public final TaskExecutor taskRunner;
    public final Context appContext;

    public AudioStateProvider(TaskExecutor taskRunner, Context context) {
        this.taskRunner = taskRunner;
        this.appContext = context;
    }

    @Override
    public final int getSignalId() {
        return 13;
    }

    @Override
    public final FutureResult collect() {
        return this.taskRunner.submit(() -> {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            int mode = audioManager.getMode();
            boolean isMusicActive = audioManager.isMusicActive();
            boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // -1 marks the minimum and maximum music volume as not read; both are filled only when
            // the extended-audio flag is on.
            int streamMinVolume = -1;
            int streamMaxVolume = -1;
            if (((Boolean) zzba.zzc().a(AdFlags.extendedAudioSignals)).booleanValue()) {
                streamMinVolume = zzt.zzq().zzj(audioManager);
                streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            return new AudioState(mode, isMusicActive, isSpeakerphoneOn, streamVolume, streamMinVolume, streamMaxVolume, audioManager.getRingerMode(), audioManager.getStreamVolume(AudioManager.STREAM_RING), zzt.zzr().zza(), zzt.zzr().zze());
        });
    }
}
