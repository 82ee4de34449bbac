/*
 * Flag whose text value parses to TRUE or FALSE by whole-string matches against two shared
 * patterns, trying the true pattern first. Text matching neither pattern yields null.
 */
package viet.dev.apps.hotgirlhd;

import java.util.regex.Matcher;

public final class BooleanFlag extends TypedFlag {
  public BooleanFlag(FlagSource source, String name, Boolean defaultValue, boolean option) {
    super(source, name, defaultValue, true, null);
  }

  @Override
  public final Object parse(Object obj) {
    // The argument is cast to CharSequence, so a non-text value throws ClassCastException.
    Matcher matcher = BooleanPatterns.truePattern.matcher((CharSequence) obj);
    if (matcher.matches()) {
      return Boolean.TRUE;
    }
    Matcher matcher2 = BooleanPatterns.falsePattern.matcher((CharSequence) obj);
    if (matcher2.matches()) {
      return Boolean.FALSE;
    }
    String name = super.getName();
    StringBuilder sb = new StringBuilder();
    sb.append("Invalid boolean value for ");
    sb.append(name);
    sb.append(": ");
    sb.append((String) obj);
    return null;
  }
}
