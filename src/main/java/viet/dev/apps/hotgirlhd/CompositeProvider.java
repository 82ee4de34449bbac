/*
 * Builds one CompositeData from four injected providers. Each get call asks every provider once,
 * in a fixed order: config, device, network, storage.
 */
package viet.dev.apps.hotgirlhd;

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
    public final CompositeData get() {
        // Each cast assumes that provider yields exactly the matching type. A mismatch throws
        // ClassCastException before any later provider is asked.
        ConfigData configData = (ConfigData) configProvider.get();
        DeviceData deviceData = (DeviceData) deviceProvider.get();
        NetworkData networkData = (NetworkData) networkProvider.get();
        StorageData storageData = (StorageData) storageProvider.get();
        return new CompositeData(configData, deviceData, networkData, storageData);
    }
}
