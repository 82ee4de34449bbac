package viet.dev.apps.hotgirlhd;

/**
 * The config, device, network and storage data of one request, taken together.
 */
public final class CompositeData {
    public final ConfigData configData;
    public final DeviceData deviceData;
    public final NetworkData networkData;
    public final StorageData storageData;

    /**
     * Keeps the four parts as given; none is checked for null here.
     */
    public CompositeData(ConfigData configData, DeviceData deviceData, NetworkData networkData, StorageData storageData) {
        this.configData = configData;
        this.deviceData = deviceData;
        this.networkData = networkData;
        this.storageData = storageData;
    }
}
