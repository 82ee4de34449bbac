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
        // Fixed id for the audio signal produced here.
        return 13;
    }

    @Override
    public final FutureResult collect() {
        // Reads the audio state on the task runner, not on the caller's thread.
        return this.taskRunner.submit(() -> {
            AudioManager audioManager = (AudioManager) AudioStateProvider.this.appContext.getSystemService("audio");
            int mode = audioManager.getMode();
            boolean isMusicActive = audioManager.isMusicActive();
            boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            // Stream 3 is the music stream and stream 2 the ring stream.
            int streamVolume = audioManager.getStreamVolume(3);
            // Both stay -1 unless the extended audio flag is on, so -1 means not collected.
            int zzj = -1;
            int streamMaxVolume = -1;
            if (((Boolean) zzba.zzc().a(AdFlags.extendedAudioSignals)).booleanValue()) {
                int zzj2 = zzt.zzq().zzj(audioManager);
                streamMaxVolume = audioManager.getStreamMaxVolume(3);
                zzj = zzj2;
            }
            return new AudioState(mode, isMusicActive, isSpeakerphoneOn, streamVolume, zzj, streamMaxVolume, audioManager.getRingerMode(), audioManager.getStreamVolume(2), zzt.zzr().zza(), zzt.zzr().zze());
        });
    }
}
