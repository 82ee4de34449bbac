package viet.dev.apps.hotgirlhd;

/**
 * Builds CompositeData from four providers, each called in order on every request; each result is
 * cast to its expected type, and a mismatch throws ClassCastException.
 */
public final class CompositeProvider implements ServiceProvider {
    public final Provider configProvider;
    public final Provider deviceProvider;
    public final Provider networkProvider;
    public final Provider storageProvider;

    public CompositeProvider(Provider configProvider, Provider deviceProvider,
                             Provider networkProvider, Provider storageProvider) {
        this.configProvider = configProvider;
        this.deviceProvider = deviceProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final CompositeData zzb() {
        ConfigData configData = (ConfigData) configProvider.zzb();
        DeviceData deviceData = (DeviceData) deviceProvider.zzb();
        NetworkData networkData = (NetworkData) networkProvider.zzb();
        StorageData storageData = (StorageData) storageProvider.zzb();
        return new CompositeData(configData, deviceData, networkData, storageData);
    }
}
