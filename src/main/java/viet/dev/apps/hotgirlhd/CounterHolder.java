/*
 * Serializable mutable int holder whose string form is the bare number.
 */
package viet.dev.apps.hotgirlhd;

import java.io.Serializable;

public final class CounterHolder implements Serializable {
  public int value;
  @Override
  public String toString() { return String.valueOf(value); }
}
