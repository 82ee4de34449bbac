package viet.dev.apps.hotgirlhd;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/** Holds the components taken from a {@link ComponentRegistryBuilder}, some of them by name. */
public final class ComponentRegistry {
  /** Registry built from an empty builder. */
  public static final ComponentRegistry instance = new ComponentRegistry(new ComponentRegistryBuilder());

  /**
   * Single components may be null when the builder did not set them.
   */
  public final Kind2Component kind2;
  public final Kind1Component kind1;
  public final Kind6Component kind6;
  public final Kind7Component kind7;
  public final SimpleArrayMap extraByName;
  public final SimpleArrayMap kind3ByName;
  public final ExtraComponent extra;

  public ComponentRegistry(ComponentRegistryBuilder builder) {
    this.kind1 = builder.kind1;
    this.kind2 = builder.kind2;
    this.kind6 = builder.kind6;
    // The named maps are copied, so later changes to the builder do not reach this registry.
    this.kind3ByName = new SimpleArrayMap<>(builder.kind3ByName);
    this.extraByName = new SimpleArrayMap<>(builder.extraByName);
    this.extra = builder.extra;
    this.kind7 = builder.kind7;
  }

  public final Kind2Component getKind2() {
    return kind2;
  }

  public final Kind1Component getKind1() {
    return kind1;
  }

  /** Gets the extra component registered under {@code name}. */
  public final NamedExtraComponent getExtraByName(String name) {
    return (NamedExtraComponent) extraByName.get(name);
  }

  /** Gets the kind 3 component registered under {@code name}. */
  public final Kind3Component getKind3ByName(String name) {
    return (Kind3Component) kind3ByName.get(name);
  }

  public final ExtraComponent getExtra() {
    return extra;
  }

  public final Kind6Component getKind6() {
    return kind6;
  }

  public final Kind7Component getKind7() {
    return kind7;
  }

  /** Gets the names under which kind 3 components are registered. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final ArrayList<String> getKeys() {
    ArrayList<String> keys = new ArrayList(kind3ByName.size());
    for (int i = 0; i < kind3ByName.size(); i++) {
      keys.add((String) kind3ByName.keyAt(i));
    }
    return keys;
  }

  /** Gets the kinds, as strings, of the components that are present. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final ArrayList<String> getAvailableKinds() {
    // Kinds are listed in the order 6, 1, 2, 3, 7, not by number; kind 3 counts when at least one
    // name is registered.
    ArrayList<String> kinds = new ArrayList();
    if (kind6 != null) kinds.add(Integer.toString(6));
    if (kind1 != null) kinds.add(Integer.toString(1));
    if (kind2 != null) kinds.add(Integer.toString(2));
    if (!kind3ByName.isEmpty()) kinds.add(Integer.toString(3));
    if (kind7 != null) kinds.add(Integer.toString(7));
    return kinds;
  }
}
