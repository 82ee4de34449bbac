/*
 * A flag whose string value is parsed as a long: "42" becomes 42L, while text such as "4.2" or
 * "abc" fails to parse and yields null instead of throwing.
 */
package viet.dev.apps.hotgirlhd;

public final class LongFlag extends TypedFlag {
    public LongFlag(FlagSource source, String name, Long defaultValue, boolean option) {
        super(source, name, defaultValue, true, null);
    }

    @Override
    public final Object parse(Object obj) {
        String str = (String) obj;
        try {
            return Long.valueOf(Long.parseLong(str));
        } catch (NumberFormatException e) {
            new StringBuilder("Invalid long value for ").append(super.getName()).append(": ").append(str);
            return null;
        }
    }
}
