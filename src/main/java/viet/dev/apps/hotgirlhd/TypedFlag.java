package viet.dev.apps.hotgirlhd;

/**
 * A named flag with its default value; subclasses parse a raw value into the flag's type, giving null for one
 * they cannot read.
 */
public abstract class TypedFlag {
    /**
     * All three fields are final and set only in the constructor; option and extra are not stored.
     */
    public final FlagSource source;
    public final String name;
    public final Object defaultValue;

    /** The last two arguments, an option and an extra value, carry nothing these flags use. */
    public TypedFlag(FlagSource source, String name, Object defaultValue, boolean option, Object extra) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final String getName() {
        return name;
    }

    public abstract Object parse(Object raw);
}
