package viet.dev.apps.hotgirlhd;

import androidx.collection.SimpleArrayMap;

/**
 * Collects the components for a {@link ComponentRegistry}; the single ones stay null until set.
 */
public final class ComponentRegistryBuilder {
    /**
     * Each single component stays null until set; nothing here checks that one was set.
     */
    public Kind1Component kind1;
    public Kind2Component kind2;
    public Kind6Component kind6;
    public Kind7Component kind7;
    public ExtraComponent extra;
    /**
     * Keyed by name; a second put under the same name replaces the first.
     */
    public final SimpleArrayMap<String, Kind3Component> kind3ByName = new SimpleArrayMap<>();
    public final SimpleArrayMap<String, NamedExtraComponent> extraByName = new SimpleArrayMap<>();
}
