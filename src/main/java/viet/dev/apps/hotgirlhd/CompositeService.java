package viet.dev.apps.hotgirlhd;

/**
 * A base service joined with its configuration.
 */
public final class CompositeService {
    public final BaseService baseService;
    public final Object config;

    /**
     * Keeps both as given; config is held as a plain Object.
     */
    public CompositeService(BaseService baseService, Object config) {
        this.baseService = baseService;
        this.config = config;
    }
}
