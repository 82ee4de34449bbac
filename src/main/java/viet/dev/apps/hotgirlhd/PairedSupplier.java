/*
 * Builds a new PairedData on each get call from the album provider's AlbumSource and the config
 * store of the user provider; the user provider must itself be a UserSourceHolder, or the cast
 * throws ClassCastException.
 */
package viet.dev.apps.hotgirlhd;

public final class PairedSupplier implements ServiceProvider {
    public final Provider albumSupplier;
    public final Provider userSupplier;

    public PairedSupplier(Provider albumSupplier, Provider userSupplier) {
        this.albumSupplier = albumSupplier;
        this.userSupplier = userSupplier;
    }

    @Override
    public final Object get() {
        AlbumSource albumSource = (AlbumSource) this.albumSupplier.get();
        ConfigStore userStore = ((UserSourceHolder) this.userSupplier).getConfigStore();
        return new PairedData(albumSource, userStore);
    }
}
