/*
 * Holds fixed integer data for attribute lookup: a long run of int constants that act as
 * positions, and int arrays of attribute ids that those positions select from. Nothing here runs
 * logic. The constants are compile-time values, while array a is filled by its own initializer and
 * every other array is filled once in the static blocks at the end, in source order, when the
 * class is first initialized. A reader pairs an array with a position constant and reads one id.
 * Because ids recur across arrays at different positions, a position is only meaningful against
 * the array it was chosen for.
 */
package viet.dev.apps.hotgirlhd;

// Styleable attribute id arrays and the indices of single attributes within them.
public final class ResourceIds {
	/**
	 * Each int constant here is a static final primitive with a constant initializer, so Java
	 * copies its value into any class that reads it at compile time; changing a number here only
	 * takes effect in callers after they are recompiled. All values in this run lie between 0 and
	 * 64, so each is usable only with an array longer than itself, for example 18 needs an array
	 * of at least 19 entries.
	 */
	public final static int A0 = 18;
	public final static int A2 = 16;
	public final static int A4 = 4;
	public final static int A5 = 22;
	public final static int B0 = 19;
	/**
	 * Many constants share the value 0 (B1, E2, F1, H1, M1, O4, P and others), and equal values
	 * say nothing about two constants reaching the same id: 0 in array a is 2130968682, while 0 in
	 * array b is 16842931.
	 */
	public final static int B1 = 0;
	public final static int B2 = 19;
	public final static int B4 = 5;
	public final static int B5 = 23;
	public final static int C0 = 20;
	public final static int C1 = 1;
	public final static int C2 = 20;
	public final static int C4 = 6;
	public final static int C5 = 24;
	public final static int D0 = 21;
	public final static int D4 = 7;
	public final static int D5 = 25;
	/**
	 * The single-letter run E through Z rises by one per letter, from 1 up to 10, so E = 1 selects
	 * the second entry of whichever array it is used with.
	 */
	public final static int E = 1;
	public final static int E0 = 22;
	public final static int E2 = 0;
	public final static int E5 = 26;
	public final static int F = 2;
	public final static int F0 = 23;
	public final static int F1 = 0;
	public final static int F2 = 1;
	public final static int F5 = 27;
	public final static int G = 3;
	public final static int G0 = 24;
	public final static int G2 = 2;
	public final static int G5 = 28;
	public final static int H = 4;
	public final static int H0 = 25;
	public final static int H1 = 0;
	public final static int H5 = 29;
	public final static int I = 5;
	public final static int I0 = 26;
	public final static int I1 = 1;
	public final static int I2 = 1;
	public final static int I5 = 30;
	public final static int J = 6;
	public final static int J0 = 27;
	public final static int J2 = 2;
	public final static int J5 = 31;
	public final static int K = 7;
	public final static int K0 = 28;
	public final static int K2 = 3;
	public final static int K5 = 32;
	public final static int L = 8;
	public final static int L0 = 29;
	public final static int L2 = 4;
	public final static int L5 = 33;
	/**
	 * Within the ...0 series the values step by one from A0 = 18 through T0 = 37, but U0 jumps to
	 * 39, so there is no ...0 constant for 38; code must not assume that stepping to the next
	 * letter always adds one.
	 */
	public final static int M0 = 30;
	public final static int M1 = 0;
	/**
	 * M2 = 6 follows L2 = 4 with no ...2 constant holding 5, another gap in an otherwise
	 * contiguous run.
	 */
	public final static int M2 = 6;
	public final static int M5 = 34;
	public final static int N0 = 31;
	public final static int N1 = 1;
	public final static int N2 = 7;
	public final static int N5 = 35;
	public final static int O0 = 32;
	public final static int O1 = 2;
	public final static int O2 = 8;
	public final static int O4 = 0;
	public final static int O5 = 36;
	/**
	 * P, Q, R, S, T, U, V, W, X, Y continue upward from 0 through 9, with Z = 10 at the top of
	 * that run; the same run starts again at 0 for the later lowercase names.
	 */
	public final static int P = 0;
	public final static int P0 = 33;
	public final static int P2 = 9;
	public final static int P4 = 1;
	public final static int P5 = 37;
	public final static int Q = 1;
	public final static int Q0 = 34;
	public final static int Q3 = 0;
	public final static int Q4 = 2;
	public final static int Q5 = 38;
	public final static int R = 2;
	public final static int R0 = 35;
	public final static int R2 = 0;
	public final static int R4 = 3;
	public final static int R5 = 39;
	public final static int S = 3;
	public final static int S0 = 36;
	public final static int S2 = 1;
	public final static int S4 = 4;
	public final static int S5 = 40;
	public final static int T = 4;
	public final static int T0 = 37;
	public final static int T2 = 2;
	public final static int T4 = 5;
	public final static int T5 = 41;
	public final static int U = 5;
	/**
	 * U0 = 39 is where the gap noted above begins; V0 = 40 and W0 = 41 continue from it.
	 */
	public final static int U0 = 39;
	public final static int U2 = 3;
	public final static int U4 = 6;
	public final static int U5 = 42;
	public final static int V = 6;
	public final static int V0 = 40;
	public final static int V2 = 4;
	public final static int V4 = 7;
	public final static int V5 = 43;
	public final static int W = 7;
	public final static int W0 = 41;
	public final static int W2 = 5;
	public final static int W3 = 0;
	public final static int W4 = 8;
	public final static int W5 = 44;
	public final static int X = 8;
	public final static int X2 = 6;
	public final static int X4 = 9;
	public final static int X5 = 45;
	public final static int Y = 9;
	/**
	 * Y0 = 0 and Z0 = 1 restart counting even though the ...0 series reached 41 at W0, so the ...0
	 * suffix does not mark a single contiguous range.
	 */
	public final static int Y0 = 0;
	public final static int Y2 = 7;
	public final static int Y4 = 10;
	public final static int Y5 = 46;
	public final static int Z = 10;
	public final static int Z0 = 1;
	public final static int Z2 = 8;
	public final static int Z3 = 0;
	/**
	 * Z4 = 12 follows Y4 = 10, skipping 11; similarly r4 = 9 follows q4 = 6, skipping 7 and 8.
	 */
	public final static int Z4 = 12;
	public final static int Z5 = 47;
	public final static int a0 = 11;
	public final static int a1 = 2;
	public final static int a3 = 9;
	public final static int a4 = 1;
	/**
	 * a5 = 14 sits apart from the c5..z5 run, which restarts at c5 = 0 and climbs by one per
	 * letter to z5 = 21.
	 */
	public final static int a5 = 14;
	public final static int a6 = 48;
	public final static int b0 = 12;
	public final static int b1 = 3;
	public final static int b4 = 2;
	public final static int b6 = 49;
	public final static int c0 = 13;
	public final static int c1 = 4;
	public final static int c2 = 0;
	public final static int c4 = 3;
	/**
	 * The ...5 series continues from c5 = 0 through z5 = 21, then A5 = 22 through Z5 = 47, then a6
	 * = 48 through g6 = 54: for example A5 = 22 is one more than z5 = 21, and a6 = 48 is one more
	 * than Z5 = 47.
	 */
	public final static int c5 = 0;
	public final static int c6 = 50;
	public final static int d0 = 14;
	public final static int d1 = 5;
	public final static int d2 = 1;
	public final static int d3 = 0;
	public final static int d4 = 4;
	public final static int d6 = 51;
	public final static int e0 = 15;
	public final static int e1 = 6;
	public final static int e3 = 1;
	public final static int e4 = 5;
	public final static int e5 = 0;
	public final static int e6 = 52;
	public final static int f0 = 16;
	public final static int f4 = 6;
	public final static int f5 = 1;
	public final static int f6 = 53;
	public final static int g3 = 0;
	public final static int g4 = 7;
	public final static int g5 = 2;
	public final static int g6 = 54;
	public final static int h1 = 0;
	public final static int h3 = 1;
	public final static int h4 = 8;
	public final static int h5 = 3;
	/**
	 * h6 = 57 skips 55 and 56 after g6 = 54, then i6 through o6 run 58 to 64.
	 */
	public final static int h6 = 57;
	public final static int i1 = 1;
	public final static int i2 = 0;
	public final static int i4 = 9;
	public final static int i5 = 4;
	public final static int i6 = 58;
	public final static int j0 = 0;
	public final static int j3 = 0;
	public final static int j5 = 5;
	public final static int j6 = 59;
	public final static int k0 = 1;
	public final static int k1 = 0;
	public final static int k2 = 0;
	public final static int k3 = 1;
	public final static int k4 = 0;
	public final static int k5 = 6;
	public final static int k6 = 60;
	/**
	 * The lowercase single-letter constants l, m, n, o, p, q, r, s count 0 through 7, the same
	 * values as H1..., so they can index only arrays of at least eight entries once s = 7 is used.
	 */
	public final static int l = 0;
	public final static int l0 = 3;
	public final static int l1 = 1;
	public final static int l2 = 1;
	public final static int l4 = 1;
	public final static int l5 = 7;
	public final static int l6 = 61;
	public final static int m = 1;
	public final static int m0 = 4;
	public final static int m1 = 2;
	public final static int m2 = 2;
	public final static int m3 = 0;
	public final static int m4 = 2;
	public final static int m5 = 8;
	public final static int m6 = 62;
	public final static int n = 2;
	public final static int n0 = 5;
	public final static int n2 = 3;
	public final static int n3 = 1;
	public final static int n4 = 3;
	public final static int n5 = 9;
	public final static int n6 = 63;
	public final static int o = 3;
	public final static int o0 = 6;
	public final static int o2 = 4;
	public final static int o3 = 2;
	public final static int o4 = 4;
	public final static int o5 = 10;
	/**
	 * o6 = 64 is the largest position in the file. It fits only an array of at least 65 entries;
	 * d5 has exactly 65, so 64 is its last valid index, and using it with a shorter array such as
	 * a (29 entries) throws ArrayIndexOutOfBoundsException.
	 */
	public final static int o6 = 64;
	public final static int p = 4;
	public final static int p0 = 7;
	public final static int p2 = 5;
	public final static int p4 = 5;
	public final static int p5 = 11;
	public final static int q = 5;
	public final static int q0 = 8;
	public final static int q2 = 6;
	public final static int q3 = 0;
	public final static int q4 = 6;
	public final static int q5 = 12;
	/**
	 * q6, r6, s6 restart at 0, 1, 2 even though the ...6 series above reaches 64.
	 */
	public final static int q6 = 0;
	public final static int r = 6;
	public final static int r0 = 9;
	public final static int r2 = 7;
	public final static int r3 = 1;
	/**
	 * r4 = 9 comes after q4 = 6 with no ...4 constant holding 7 or 8.
	 */
	public final static int r4 = 9;
	public final static int r5 = 13;
	public final static int r6 = 1;
	public final static int s = 7;
	public final static int s0 = 10;
	public final static int s2 = 8;
	public final static int s3 = 2;
	public final static int s4 = 10;
	public final static int s5 = 14;
	public final static int s6 = 2;
	public final static int t0 = 11;
	public final static int t2 = 9;
	public final static int t5 = 15;
	public final static int u0 = 12;
	public final static int u2 = 10;
	public final static int u5 = 16;
	public final static int v = 0;
	public final static int v0 = 13;
	public final static int v2 = 11;
	public final static int v3 = 0;
	public final static int v5 = 17;
	public final static int w = 1;
	public final static int w0 = 14;
	public final static int w2 = 12;
	public final static int w3 = 1;
	public final static int w4 = 0;
	public final static int w5 = 18;
	public final static int x0 = 15;
	public final static int x2 = 13;
	public final static int x3 = 2;
	public final static int x4 = 1;
	public final static int x5 = 19;
	public final static int y0 = 16;
	public final static int y2 = 14;
	public final static int y4 = 2;
	public final static int y5 = 20;
	public final static int z0 = 17;
	public final static int z2 = 15;
	public final static int z4 = 3;
	public final static int z5 = 21;
	/**
	 * Array a holds 29 ids, so its valid positions are 0 through 28. It is the only array filled
	 * by a field initializer, which runs before both static blocks because it appears earlier in
	 * the source. Its entries rise in value from first to last.
	 */
	public final static int[] a = new int[] { 2130968682, 2130968689, 2130968690, 2130968844,
			2130968845, 2130968846, 2130968847, 2130968848, 2130968849,
			2130968889, 2130968906, 2130968907, 2130968931, 2130969020,
			2130969027, 2130969035, 2130969036, 2130969039, 2130969052,
			2130969070, 2130969181, 2130969270, 2130969320, 2130969327,
			2130969328, 2130969425, 2130969429, 2130969525, 2130969537 };
	/**
	 * From here every array is a blank final: the compiler demands that each be assigned exactly
	 * once within the static blocks below, so declaring a new one without assigning it, or
	 * assigning one twice, fails to compile.
	 */
	public final static int[] b;
	/**
	 * final fixes only the array reference; the elements remain writable, and since these arrays
	 * are shared statics, any write to an element is seen by every reader for the rest of the run.
	 */
	public final static int[] c;
	public final static int[] d;
	public final static int[] e;
	public final static int[] f;
	public final static int[] g;
	public final static int[] h;
	public final static int[] i;
	public final static int[] j;
	public final static int[] k;
	public final static int[] t;
	public final static int[] u;
	public final static int[] x;
	public final static int[] y;
	public final static int[] z;
	public final static int[] A;
	public final static int[] B;
	public final static int[] C;
	public final static int[] D;
	public final static int[] M;
	public final static int[] N;
	public final static int[] O;
	public final static int[] g0;
	public final static int[] h0;
	public final static int[] i0;
	public final static int[] X0;
	public final static int[] f1;
	public final static int[] g1;
	public final static int[] j1;
	public final static int[] n1;
	/**
	 * The declaration order here does not match the order of assignment below; only the assignment
	 * order in the static blocks affects when each array becomes set.
	 */
	public final static int[] o1;
	public final static int[] p1;
	public final static int[] q1;
	public final static int[] r1;
	public final static int[] s1;
	public final static int[] t1;
	public final static int[] u1;
	public final static int[] v1;
	public final static int[] w1;
	public final static int[] x1;
	public final static int[] y1;
	public final static int[] z1;
	public final static int[] A1;
	public final static int[] D1;
	public final static int[] E1;
	public final static int[] G1;
	public final static int[] J1;
	public final static int[] K1;
	public final static int[] L1;
	public final static int[] P1;
	public final static int[] Q1;
	public final static int[] R1;
	public final static int[] S1;
	public final static int[] T1;
	public final static int[] U1;
	public final static int[] V1;
	public final static int[] W1;
	public final static int[] X1;
	public final static int[] Y1;
	public final static int[] Z1;
	public final static int[] a2;
	public final static int[] b2;
	public final static int[] e2;
	public final static int[] f2;
	public final static int[] g2;
	public final static int[] h2;
	public final static int[] j2;
	public final static int[] D2;
	public final static int[] H2;
	public final static int[] Q2;
	public final static int[] b3;
	public final static int[] c3;
	public final static int[] f3;
	public final static int[] i3;
	public final static int[] l3;
	public final static int[] p3;
	public final static int[] t3;
	public final static int[] u3;
	public final static int[] y3;
	public final static int[] z3;
	public final static int[] A3;
	public final static int[] B3;
	public final static int[] C3;
	public final static int[] D3;
	public final static int[] E3;
	public final static int[] F3;
	public final static int[] G3;
	public final static int[] H3;
	public final static int[] I3;
	public final static int[] J3;
	public final static int[] K3;
	public final static int[] L3;
	public final static int[] M3;
	public final static int[] N3;
	public final static int[] O3;
	public final static int[] P3;
	public final static int[] R3;
	public final static int[] S3;
	public final static int[] T3;
	public final static int[] U3;
	public final static int[] V3;
	public final static int[] X3;
	public final static int[] Y3;
	public final static int[] j4;
	public final static int[] t4;
	public final static int[] u4;
	public final static int[] v4;
	public final static int[] E4;
	public final static int[] F4;
	public final static int[] G4;
	public final static int[] H4;
	public final static int[] I4;
	public final static int[] J4;
	public final static int[] K4;
	public final static int[] L4;
	public final static int[] M4;
	public final static int[] N4;
	public final static int[] b5;
	public final static int[] d5;
	public final static int[] p6;
	public final static int[] t6;
	public final static int[] u6;
	public final static int[] v6;
	public final static int[] w6;
	public final static int[] x6;
	public final static int[] y6;
	public final static int[] z6;
	public final static int[] A6;
	/**
	 * Java runs static initializers in source order, so a is set first, then e2 in the first
	 * block, then all remaining arrays in the second; no block reads another array, so the order
	 * affects timing only, not values.
	 */
	public final static int[] B6;
	static {
		// e2 is assigned alone in its own block; moving it into the second block would not change
		// its contents.
		e2 = new int[] { 16843436, 16843437 };
	}
	static {
		// b holds a single id, so 0 is its only valid index; the same id also appears at index 0
		// of w1 and a2.
		b = new int[] { 16842931 };
		// c holds one id, and that id is also index 0 of h0, index 11 of r1 and index 3 of u6.
		c = new int[] { 16843071 };
		// d has zero length: any index, even 0, throws ArrayIndexOutOfBoundsException, and
		// iterating it does nothing.
		d = new int[0];
		// e begins like a, with the same ids at positions 0 and 1, but at position 2 e holds
		// 2130968806 where a holds 2130968690, so a position taken from one does not carry over to
		// the other.
		e = new int[] { 2130968682, 2130968689, 2130968806, 2130969020,
				2130969429, 2130969537 };
		f = new int[] { 2130968952, 2130969058 };
		g = new int[] { 16842994, 2130968741, 2130968742, 2130969170,
				2130969171, 2130969265, 2130969379, 2130969391 };
		// h and G4 hold the same six ids in the same order, yet they are distinct array objects; a
		// write to one element would not show in the other.
		h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532,
				16843533 };
		// i holds 16843161 at index 1, whereas H4 and j hold it at index 0.
		i = new int[] { 16842960, 16843161 };
		// j starts with the id that ends i, then adds three more, for four entries at positions 0
		// through 3.
		j = new int[] { 16843161, 16843849, 16843850, 16843851 };
		k = new int[] { 16842964, 16843919, 16844096, 2130968931, 2130968953,
				2130969160, 2130969161, 2130969419 };
		t = new int[] { 2130969413, 2130969414, 2130969416, 2130969417 };
		u = new int[] { 2130969158, 2130969159 };
		x = new int[] { 16843033, 2130969404, 2130969523, 2130969524 };
		y = new int[] { 16843074, 2130969515, 2130969516, 2130969517 };
		z = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120,
				16843666, 16843667 };
		// A starts with 16842804, the same first id as z, p3 and u6, then holds 21 more ids, for
		// 22 entries and valid positions 0 through 21.
		A = new int[] { 16842804, 2130968675, 2130968676, 2130968677,
				2130968678, 2130968679, 2130968915, 2130968916, 2130968917,
				2130968918, 2130968920, 2130968921, 2130968922, 2130968923,
				2130968934, 2130968977, 2130968999, 2130969008, 2130969094,
				2130969163, 2130969471, 2130969499 };
		// B is among the longest arrays and is one of the few with at least 65 entries, so it can
		// take the higher positions such as 54 that smaller arrays cannot.
		B = new int[] { 16842839, 16842926, 2130968576, 2130968577, 2130968578,
				2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
				2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
				2130968590, 2130968591, 2130968592, 2130968593, 2130968594,
				2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
				2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
				2130968605, 2130968606, 2130968607, 2130968608, 2130968612,
				2130968657, 2130968658, 2130968659, 2130968660, 2130968674,
				2130968716, 2130968734, 2130968735, 2130968736, 2130968737,
				2130968738, 2130968744, 2130968745, 2130968760, 2130968770,
				2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
				2130968819, 2130968820, 2130968827, 2130968828, 2130968835,
				2130968859, 2130968903, 2130968904, 2130968905, 2130968908,
				2130968910, 2130968925, 2130968926, 2130968928, 2130968929,
				2130968930, 2130969035, 2130969050, 2130969166, 2130969167,
				2130969168, 2130969169, 2130969172, 2130969173, 2130969174,
				2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
				2130969180, 2130969295, 2130969296, 2130969297, 2130969319,
				2130969321, 2130969332, 2130969334, 2130969335, 2130969336,
				2130969360, 2130969361, 2130969362, 2130969363, 2130969401,
				2130969402, 2130969438, 2130969482, 2130969484, 2130969485,
				2130969486, 2130969488, 2130969489, 2130969490, 2130969491,
				2130969494, 2130969495, 2130969539, 2130969540, 2130969541,
				2130969542, 2130969574, 2130969583, 2130969584, 2130969585,
				2130969586, 2130969587, 2130969588, 2130969589, 2130969590,
				2130969591, 2130969592 };
		C = new int[] { 2130968683, 2130968693, 2130968695, 2130969037,
				2130969224, 2130969276, 2130969573 };
		D = new int[] { 16843065, 2130969025, 2130969053, 2130969234,
				2130969372, 2130969374, 2130969550, 2130969553, 2130969555 };
		// M holds 11 ids; the ids 2130969288, 2130969290 and 2130969291 sit at its positions 8, 9
		// and 10.
		M = new int[] { 2130968691, 2130968931, 2130968965, 2130968966,
				2130968967, 2130968968, 2130968969, 2130969028, 2130969288,
				2130969290, 2130969291 };
		// N, g0, N3, P3, U3, V3, I4, K4 and b5 each hold a single id, so only position 0 is valid
		// for them.
		N = new int[] { 2130969065 };
		// O holds 18 entries (positions 0 through 17); it has 2130969288, 2130969290, 2130969291
		// and 2130969294 at positions 12 to 15 and the pair 2130969366, 2130969369 at 16 and 17.
		O = new int[] { 16843039, 16843840, 2130968691, 2130968704, 2130968705,
				2130968706, 2130968707, 2130968708, 2130968710, 2130968711,
				2130968712, 2130969015, 2130969288, 2130969290, 2130969291,
				2130969294, 2130969366, 2130969369 };
		g0 = new int[] { 2130968661 };
		h0 = new int[] { 16843071, 16843072, 2130968748, 2130968749,
				2130968750, 2130968752, 2130968753, 2130968754, 2130968850,
				2130968851, 2130968853, 2130968854, 2130968856 };
		// i0 holds 42 entries; the shared pair 2130969366 and 2130969369 appears here too, as in
		// O, D1, j2, b3, J3, j4 and d5.
		i0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039,
				16843087, 16843237, 2130968763, 2130968764, 2130968767,
				2130968768, 2130968771, 2130968772, 2130968773, 2130968775,
				2130968776, 2130968777, 2130968778, 2130968779, 2130968780,
				2130968781, 2130968786, 2130968787, 2130968788, 2130968790,
				2130968799, 2130968800, 2130968801, 2130968802, 2130968803,
				2130968804, 2130968805, 2130968944, 2130969026, 2130969040,
				2130969044, 2130969345, 2130969366, 2130969369, 2130969376,
				2130969496, 2130969500 };
		// X0 and D2 share the ids 2130969364 and 2130969393, but D2 holds them at positions 1 and
		// 2 while X0 holds them at 4 and 6.
		X0 = new int[] { 2130968762, 2130968782, 2130968783, 2130968784,
				2130969364, 2130969392, 2130969393 };
		f1 = new int[] { 2130969054, 2130969056, 2130969057 };
		g1 = new int[] { 2130968795, 2130968798 };
		j1 = new int[] { 2130968796, 2130969216, 2130969365 };
		n1 = new int[] { 2130968810, 2130968811, 2130968857, 2130968955,
				2130968956, 2130968957, 2130968958, 2130968959, 2130968960,
				2130968961, 2130968964, 2130969010, 2130969227, 2130969350,
				2130969352, 2130969420, 2130969525, 2130969527, 2130969528,
				2130969538 };
		o1 = new int[] { 2130969102, 2130969103 };
		p1 = new int[] { 16843173, 16843551, 16844359, 2130968662, 2130969090 };
		q1 = new int[] { 16843015, 2130968739, 2130968746, 2130968747 };
		// r1, s1 and u1 overlap heavily but not position for position: u1 adds 16843189, 16843190
		// and 2130968902 that r1 lacks and omits r1's final 2130969575, so after the first 13
		// entries their positions drift apart.
		r1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997,
				16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
				16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843701, 16843702, 16843770, 16843840, 2130968665, 2130968699,
				2130968700, 2130968701, 2130968756, 2130968840, 2130968914,
				2130968979, 2130968980, 2130968981, 2130968982, 2130968983,
				2130968984, 2130968985, 2130968986, 2130968987, 2130968988,
				2130968989, 2130968990, 2130968991, 2130968993, 2130968994,
				2130968995, 2130968996, 2130968997, 2130969104, 2130969105,
				2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
				2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
				2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
				2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
				2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
				2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
				2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
				2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
				2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
				2130969152, 2130969153, 2130969154, 2130969259, 2130969260,
				2130969303, 2130969310, 2130969559, 2130969561, 2130969575 };
		// s1 ends with 2130969157, an id none of r1, u1 or Y1 holds, and it starts with a
		// different run of small ids than r1.
		s1 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968,
				16842969, 16842972, 16843039, 16843040, 16843071, 16843072,
				16843699, 16843700, 16843840, 2130968699, 2130968700,
				2130968701, 2130968756, 2130968837, 2130968840, 2130968979,
				2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
				2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
				2130968990, 2130968991, 2130968993, 2130968994, 2130968995,
				2130968996, 2130968997, 2130969096, 2130969104, 2130969105,
				2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
				2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
				2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
				2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
				2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
				2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
				2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
				2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
				2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
				2130969152, 2130969153, 2130969154, 2130969157 };
		t1 = new int[] { 2130968842, 2130969314 };
		// u1's two extra ids at positions 13 and 14 shift every later id by two relative to r1,
		// and its extra 2130968902 shifts the rest by one more.
		u1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997,
				16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
				16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
				16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
				16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
				2130968665, 2130968699, 2130968700, 2130968701, 2130968756,
				2130968840, 2130968902, 2130968914, 2130968979, 2130968980,
				2130968981, 2130968982, 2130968983, 2130968984, 2130968985,
				2130968986, 2130968987, 2130968988, 2130968989, 2130968990,
				2130968991, 2130968993, 2130968994, 2130968995, 2130968996,
				2130968997, 2130969104, 2130969105, 2130969106, 2130969107,
				2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
				2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
				2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
				2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
				2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
				2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
				2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
				2130969143, 2130969144, 2130969145, 2130969147, 2130969148,
				2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
				2130969154, 2130969259, 2130969260, 2130969303, 2130969310,
				2130969559, 2130969561 };
		v1 = new int[] { 2130969089, 2130969418 };
		w1 = new int[] { 16842931, 2130969099, 2130969100, 2130969101,
				2130969146, 2130969155, 2130969156 };
		x1 = new int[] { 2130968673, 2130968883, 2130968884, 2130968885,
				2130968886, 2130968887, 2130968888, 2130968890, 2130968891 };
		y1 = new int[] { 2130968671, 2130968672, 2130968696, 2130968813,
				2130968919, 2130969014, 2130969400, 2130969503 };
		z1 = new int[] { 2130968809, 2130968931, 2130968962, 2130969026,
				2130969376, 2130969389 };
		A1 = new int[] { 2130968702, 2130968703 };
		D1 = new int[] { 16842766, 2130968691, 2130968692, 2130968713,
				2130968931, 2130968944, 2130968970, 2130968971, 2130969026,
				2130969038, 2130969226, 2130969326, 2130969345, 2130969366,
				2130969369, 2130969376, 2130969568 };
		// E1 holds only 2130968702, the first id of A1; in both arrays that id is at position 0.
		E1 = new int[] { 2130968702 };
		G1 = new int[] { 2130969079, 2130969164 };
		J1 = new int[] { 2130969000, 2130969001, 2130969002, 2130969003,
				2130969004, 2130969005, 2130969006 };
		K1 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144,
				2130968998, 2130969007, 2130969008, 2130969009, 2130969566 };
		L1 = new int[] { 16843017, 16843264, 2130969012 };
		P1 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171,
				16843172, 16843265, 16843275, 16844048, 16844049, 16844050,
				16844051 };
		Q1 = new int[] { 16843173, 16844052 };
		R1 = new int[] { 2130968664, 2130968732, 2130968858, 2130968880,
				2130969286, 2130969346, 2130969347, 2130969348, 2130969577 };
		// S1's four ids also appear at positions 12 to 15 of O, and three of them at positions 8
		// to 10 of M, so one id can have three different positions depending on the array.
		S1 = new int[] { 2130969288, 2130969290, 2130969291, 2130969294 };
		// T1 has 18 entries and contains 16843552 and 16843553, which U1 and W1 both lack.
		T1 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555,
				16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130968882, 2130969013, 2130969259, 2130969261,
				2130969559, 2130969561 };
		// U1 and W1 match in their first 16 entries but diverge after: at position 16 U1 holds
		// 2130969579 while W1 holds 2130969578, and U1 ends with 2130969582, which W1 does not
		// hold.
		U1 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557,
				16843558, 16843559, 16843560, 16843770, 16843840, 2130968882,
				2130969013, 2130969259, 2130969261, 2130969559, 2130969561,
				2130969579, 2130969580, 2130969581, 2130969582 };
		V1 = new int[] { 2130968882, 2130968914, 2130969013, 2130969087,
				2130969261, 2130969303, 2130969305, 2130969306, 2130969307,
				2130969308, 2130969394, 2130969559 };
		W1 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557,
				16843558, 16843559, 16843560, 16843770, 16843840, 2130968882,
				2130969013, 2130969259, 2130969261, 2130969559, 2130969561,
				2130969578, 2130969579, 2130969580, 2130969581 };
		X1 = new int[] { 2130969013, 2130969261, 2130969262, 2130969263,
				2130969278, 2130969280, 2130969281, 2130969563, 2130969564,
				2130969565 };
		// Y1 has 67 entries and ends with four ids (2130969225, 2130969229, 2130969233,
		// 2130969237) that r1, s1 and u1 do not hold.
		Y1 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000,
				16843001, 16843002, 16843701, 16843702, 2130968699, 2130968700,
				2130968701, 2130968756, 2130968840, 2130969104, 2130969105,
				2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
				2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
				2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
				2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
				2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
				2130969131, 2130969132, 2130969133, 2130969134, 2130969136,
				2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
				2130969142, 2130969143, 2130969144, 2130969145, 2130969147,
				2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
				2130969153, 2130969154, 2130969225, 2130969229, 2130969233,
				2130969237 };
		Z1 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048,
				2130968907, 2130968909, 2130969230, 2130969375 };
		a2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
		b2 = new int[] { 2130969051, 2130969055 };
		f2 = new int[] { 2130968684, 2130968685, 2130968686, 2130968687 };
		g2 = new int[] { 2130969193, 2130969194, 2130969195, 2130969196,
				2130969197 };
		h2 = new int[] { 16843296 };
		j2 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194,
				16843237, 2130968691, 2130968692, 2130968867, 2130968931,
				2130969039, 2130969041, 2130969042, 2130969043, 2130969045,
				2130969046, 2130969345, 2130969366, 2130969369, 2130969421,
				2130969422 };
		// D2 holds three ids, valid positions 0 through 2.
		D2 = new int[] { 2130968761, 2130969364, 2130969393 };
		H2 = new int[] { 16843277, 2130968892, 2130968893, 2130968894,
				2130968895, 2130969275, 2130969333, 2130969593, 2130969594,
				2130969595 };
		Q2 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969063,
				2130969072, 2130969073, 2130969080, 2130969081, 2130969085 };
		b3 = new int[] { 16843237, 2130968751, 2130968763, 2130968765,
				2130968766, 2130968767, 2130969345, 2130969366, 2130969369,
				2130969415, 2130969421, 2130969422 };
		// c3 and f3 hold the same two ids in the same order; K4 holds the second of them,
		// 2130969569, at position 0 rather than 1.
		c3 = new int[] { 2130968746, 2130969569 };
		f3 = new int[] { 2130968746, 2130969569 };
		// i3 contains just the pair 2130969366 and 2130969369 that recurs near the end of several
		// larger arrays.
		i3 = new int[] { 2130969366, 2130969369 };
		// l3 and p3 differ only at position 0; positions 1 and 2 hold the same ids in both.
		l3 = new int[] { 16843958, 16844159, 2130969163 };
		p3 = new int[] { 16842804, 16844159, 2130969163 };
		t3 = new int[] { 2130968797, 2130969088 };
		u3 = new int[] { 2130969269, 2130969426, 2130969526 };
		// y3 and z3 share ids such as 16842766 and 16842960, but at different positions: 16842960
		// is position 1 of y3 and position 2 of z3.
		y3 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231,
				16843232 };
		z3 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156,
				16843230, 16843231, 16843233, 16843234, 16843235, 16843236,
				16843237, 16843375, 2130968589, 2130968609, 2130968611,
				2130968663, 2130968843, 2130969045, 2130969046, 2130969277,
				2130969373, 2130969544 };
		A3 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055,
				16843056, 16843057, 2130969325, 2130969423 };
		B3 = new int[] { 2130969238, 2130969239, 2130969240, 2130969241,
				2130969242, 2130969243 };
		C3 = new int[] { 2130968665, 2130968914, 2130969258, 2130969260,
				2130969303, 2130969559 };
		D3 = new int[] { 2130969279, 2130969282 };
		E3 = new int[] { 2130968669, 2130968881, 2130969096, 2130969244,
				2130969259, 2130969377 };
		F3 = new int[] { 2130968896, 2130969097 };
		G3 = new int[] { 2130969468, 2130969469, 2130969470 };
		H3 = new int[] { 2130968691, 2130968931, 2130969062, 2130969067,
				2130969068, 2130969071, 2130969083, 2130969084, 2130969085,
				2130969093, 2130969231 };
		I3 = new int[] { 2130969019, 2130969232 };
		J3 = new int[] { 16842964, 16842973, 16843039, 2130968931, 2130969019,
				2130969062, 2130969064, 2130969066, 2130969067, 2130969068,
				2130969069, 2130969072, 2130969073, 2130969074, 2130969075,
				2130969076, 2130969077, 2130969078, 2130969082, 2130969085,
				2130969231, 2130969366, 2130969369 };
		K3 = new int[] { 2130968794, 2130969467 };
		L3 = new int[] { 2130968911, 2130968912, 2130968913, 2130969162,
				2130969221, 2130969228, 2130969264, 2130969273, 2130969283,
				2130969545, 2130969546, 2130969547 };
		M3 = new int[] { 16843126, 16843465, 2130969285 };
		N3 = new int[] { 2130969412 };
		O3 = new int[] { 16842972, 16843551, 2130969135, 2130969259,
				2130969575 };
		P3 = new int[] { 2130969216 };
		R3 = new int[] { 2130969235, 2130969572 };
		S3 = new int[] { 2130969287, 2130969293 };
		T3 = new int[] { 16842948, 16842987, 16842993, 2130968972, 2130968973,
				2130968974, 2130968975, 2130968976, 2130969098, 2130969344,
				2130969399, 2130969405 };
		U3 = new int[] { 2130969059 };
		V3 = new int[] { 2130968709 };
		X3 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968799,
				2130968836, 2130968897, 2130969016, 2130969047, 2130969095,
				2130969329, 2130969330, 2130969358, 2130969359, 2130969424,
				2130969433, 2130969576 };
		Y3 = new int[] { 2130968862, 2130968863, 2130968864, 2130968865,
				2130968866, 2130968868, 2130968869, 2130968870, 2130968871,
				2130968872 };
		j4 = new int[] { 2130968850, 2130968851, 2130968852, 2130968853,
				2130968854, 2130968855, 2130968856, 2130969366, 2130969369,
				2130969421, 2130969422 };
		t4 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487,
				2130969017, 2130969018, 2130969091, 2130969092, 2130969504,
				2130969505, 2130969506, 2130969507, 2130969508, 2130969512,
				2130969513, 2130969514, 2130969518, 2130969550, 2130969551,
				2130969552, 2130969554 };
		// u4 holds three consecutive ids, 2130969396 to 2130969398, at positions 0 to 2.
		u4 = new int[] { 2130969396, 2130969397, 2130969398 };
		v4 = new int[] { 16843039, 2130968610, 2130968666, 2130968688,
				2130968691, 2130968692, 2130968931, 2130969222 };
		E4 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969320 };
		F4 = new int[] { 16842960, 2130968841 };
		G4 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532,
				16843533 };
		// H4 holds one id, which also appears at position 1 of i and position 0 of j.
		H4 = new int[] { 16843161 };
		I4 = new int[] { 2130968898 };
		J4 = new int[] { 16843044, 16843045, 16843074, 2130969378, 2130969403,
				2130969436, 2130969437, 2130969439, 2130969509, 2130969510,
				2130969511, 2130969549, 2130969556, 2130969557 };
		K4 = new int[] { 2130969569 };
		L4 = new int[] { 16842754, 16842994, 16843087 };
		M4 = new int[] { 2130969440, 2130969441, 2130969442, 2130969443,
				2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
				2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
				2130969454, 2130969455, 2130969456, 2130969457, 2130969458,
				2130969459, 2130969460, 2130969461, 2130969462, 2130969464,
				2130969465, 2130969466 };
		N4 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906,
				16842907, 16843105, 16843106, 16843107, 16843108, 16843692,
				16844165, 2130968999, 2130969008, 2130969471, 2130969499 };
		b5 = new int[] { 2130969497 };
		// d5 has 65 entries, so positions 0 through 64 are valid; it is one of the arrays large
		// enough for o6 = 64.
		d5 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088,
				2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
				2130968726, 2130968727, 2130968728, 2130968729, 2130968730,
				2130968731, 2130968874, 2130968875, 2130968876, 2130968877,
				2130968878, 2130968879, 2130968936, 2130968937, 2130968938,
				2130968939, 2130968940, 2130968941, 2130968945, 2130968946,
				2130968947, 2130968948, 2130968949, 2130968950, 2130968951,
				2130968954, 2130969021, 2130969022, 2130969023, 2130969024,
				2130969031, 2130969032, 2130969033, 2130969034, 2130969298,
				2130969299, 2130969300, 2130969301, 2130969302, 2130969311,
				2130969312, 2130969313, 2130969322, 2130969323, 2130969324,
				2130969366, 2130969369, 2130969407, 2130969408, 2130969409,
				2130969410, 2130969411, 2130969430, 2130969431, 2130969432 };
		p6 = new int[] { 16842804, 2130968942, 2130968943 };
		// t6 holds the ids 2130968844 through 2130968849 at its positions 5 to 10, while a holds
		// the same six ids at positions 3 to 8.
		t6 = new int[] { 16842927, 16843072, 2130968740, 2130968807,
				2130968808, 2130968844, 2130968845, 2130968846, 2130968847,
				2130968848, 2130968849, 2130969181, 2130969182, 2130969223,
				2130969231, 2130969267, 2130969268, 2130969320, 2130969425,
				2130969427, 2130969428, 2130969525, 2130969529, 2130969530,
				2130969531, 2130969532, 2130969533, 2130969534, 2130969535,
				2130969536 };
		u6 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072,
				16843087, 2130968691 };
		// v6 holds 11 ids that all also appear in r1, but v6's position 0 is 2130... no wait,
		// position 0 of v6 is 16843552, which is position 14 of r1.
		v6 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843770, 16843840 };
		w6 = new int[] { 16842960, 2130968680, 2130968838, 2130968839,
				2130968927, 2130969097, 2130969256, 2130969303, 2130969406,
				2130969558, 2130969560 };
		x6 = new int[] { 2130968841, 2130969338, 2130969339, 2130969340,
				2130969341 };
		y6 = new int[] { 16842752, 16842970, 2130969289, 2130969292,
				2130969501 };
		z6 = new int[] { 16842964, 2130968691, 2130968692 };
		// A6 holds one id, 16842948, which is also the first id of r1, s1, u1 and Y1 and position
		// 1 of Z1.
		A6 = new int[] { 16842948 };
		// B6 is the last array assigned; once this line runs, every blank final array above has
		// been set and the class is fully initialized.
		B6 = new int[] { 16842960, 16842994, 16842995 };
	};
}
