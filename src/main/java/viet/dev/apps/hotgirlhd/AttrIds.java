/*
 * Holds constant tables: int arrays of resource attribute ids and int positions meant to be used
 * as offsets into such arrays. Nothing here computes anything, so every value must stay in step
 * with the arrays it is used against.
 */
package viet.dev.apps.hotgirlhd;

public final class AttrIds {
    public static final int INDEX_UPPER_I = 2;
    /**
     * These arrays are final references, but their elements can still be written by any caller,
     * and doing so changes the value for every user.
     */
    public static final int[] ATTRS_LOWER_A = {2130969343};
    public static final int[] ATTRS_LOWER_C = {2130969331, 2130969371};
    public static final int[] ATTRS_LOWER_D = {16843173, 16843551, 16844359, 2130968662, 2130969090};
    /**
     * A zero-length array, so any index used with it is out of bounds.
     */
    public static final int[] ATTRS_LOWER_E = new int[0];
    public static final int INDEX_UPPER_J = 6;
    public static final int INDEX_UPPER_K = 7;
    public static final int INDEX_UPPER_L = 8;
    public static final int INDEX_UPPER_M = 9;
    public static final int INDEX_UPPER_N = 12;
    public static final int INDEX_UPPER_O = 14;
    public static final int INDEX_UPPER_P = 20;
    public static final int INDEX_UPPER_Q = 22;
    public static final int INDEX_UPPER_R = 23;
    public static final int INDEX_UPPER_S = 24;
    public static final int[] ATTRS_UPPER_W = new int[0];
    /**
     * Several positions repeat the same value. INDEX_LOWER_B and INDEX_LOWER_F are both 0,
     * INDEX_UPPER_O and INDEX_UPPER_A are both 14, and INDEX_UPPER_P and INDEX_UPPER_G are both
     * 20, so changing one of a pair does not change the other.
     */
    public static final int INDEX_LOWER_S = 13;
    public static final int INDEX_LOWER_B = 0;
    public static final int INDEX_LOWER_F = 0;
    public static final int INDEX_UPPER_T = 28;
    public static final int INDEX_UPPER_U = 29;
    public static final int INDEX_UPPER_A = 14;
    public static final int INDEX_UPPER_B = 15;
    public static final int INDEX_UPPER_C = 16;
    public static final int INDEX_UPPER_D = 17;
    public static final int INDEX_UPPER_E = 18;
    public static final int INDEX_UPPER_F = 19;
    public static final int INDEX_UPPER_G = 20;

    public static final int INDEX_LOWER_I = 3;
    public static final int INDEX_LOWER_J = 4;
    public static final int INDEX_LOWER_K = 5;
    public static final int INDEX_LOWER_L = 6;
    public static final int INDEX_LOWER_M = 7;
    public static final int INDEX_LOWER_N = 8;
    public static final int INDEX_LOWER_O = 9;
    public static final int INDEX_LOWER_P = 10;
    public static final int INDEX_LOWER_Q = 11;
    public static final int INDEX_LOWER_R = 12;

    public static final int INDEX_LOWER_Y = 5;
    public static final int INDEX_LOWER_Z = 8;
    /**
     * Seven consecutive ids. The largest position value declared in this class is 29, so positions
     * above 6 cannot be used with this array.
     */
    public static final int[] ATTRS_LOWER_T = {2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};
    public static final int[] ATTRS_LOWER_U = new int[0];
    public static final int[] ATTRS_UPPER_H = new int[0];
    public static final int[] ATTRS_LOWER_V = new int[0];
    public static final int[] ATTRS_LOWER_W = {16843173, 16844052};
    public static final int[] ATTRS_UPPER_V = new int[0];
    public static final int INDEX_LOWER_H = 2;
    public static final int[] ATTRS_LOWER_X = new int[0];
    public static final int INDEX_LOWER_G = 1;
    public static final int[] ATTRS_UPPER_X = new int[0];
}
