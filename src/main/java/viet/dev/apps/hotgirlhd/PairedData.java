package viet.dev.apps.hotgirlhd;

/**
 * An album source paired with the user's config store.
 */
public final class PairedData {
    public final AlbumSource albumSource;
    public final ConfigStore configStore;

    /**
     * Neither value is checked for null here.
     */
    public PairedData(AlbumSource albumSource, ConfigStore configStore) {
        this.albumSource = albumSource;
        this.configStore = configStore;
    }
}
