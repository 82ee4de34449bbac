package viet.dev.apps.hotgirlhd;

/**
 * The audio signal: audio mode, music and ring stream volumes, speaker and ringer state, and the app's own
 * ad volume settings; the music stream's lowest and highest volume are -1 when not collected.
 */
public final class AudioState {
    public final int mode;
    public final boolean musicActive;
    public final boolean speakerphoneOn;
    public final int musicVolume;
    public final int musicMinVolume;
    /**
     * Check for -1 before using musicMinVolume or musicMaxVolume, for example to scale musicVolume
     * into a fraction.
     */
    public final int musicMaxVolume;
    public final int ringerMode;
    public final int ringVolume;
    public final float appVolume;
    public final boolean appMuted;

    /**
     * The parameters follow the field order. Several ints sit next to each other, so swapping two
     * of them still compiles.
     */
    public AudioState(int mode, boolean musicActive, boolean speakerphoneOn, int musicVolume, int musicMinVolume,
                      int musicMaxVolume, int ringerMode, int ringVolume, float appVolume, boolean appMuted) {
        this.mode = mode;
        this.musicActive = musicActive;
        this.speakerphoneOn = speakerphoneOn;
        this.musicVolume = musicVolume;
        this.musicMinVolume = musicMinVolume;
        this.musicMaxVolume = musicMaxVolume;
        this.ringerMode = ringerMode;
        this.ringVolume = ringVolume;
        this.appVolume = appVolume;
        this.appMuted = appMuted;
    }
}
