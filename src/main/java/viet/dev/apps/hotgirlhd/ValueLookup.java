/*
 * Maps codes 0 through 5 to 1 through 6, and any other code to 1.
 */
package viet.dev.apps.hotgirlhd;

public final class ValueLookup {

    public static int lookupValue(int code) {
        int[] valid = new int[6];
        valid[0] = 1;
        valid[1] = 2;
        valid[2] = 3;
        valid[3] = 4;
        valid[4] = 5;
        valid[5] = 6;
        // Each value's code is one less than the value, so code 3 returns 4. A code outside 0..5,
        // such as 7, matches nothing and falls through to 1.
        for (int i = 0; i < 6; i++) {
            int val = valid[i];
            int codeOf = val - 1;
            if (val == 0) {
                throw null;
            }
            if (codeOf == code) {
                return val;
            }
        }
        return 1;
    }
}
