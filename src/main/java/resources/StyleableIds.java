/*
 * Holds int arrays and standalone int constants, all public static final, with no methods or
 * shared logic. Each array is read at run time through its field, so editing its contents reaches
 * callers without recompiling them. Each int constant is a compile-time constant copied into
 * callers' bytecode, so a new value takes effect only after those callers are rebuilt. Nothing
 * here links an int constant to a particular array or checks it against any array length.
 */
package resources;

public final class StyleableIds {
    /**
     * Holds 29 values in ascending numeric order. Inserting one shifts the position of every later
     * entry, so a reader indexing by position gets a different value there. The reference is final
     * but the elements are not, so a write into this or any array here is seen by every reader.
     */
    public static final int[] attrIdsA = {
            0x7f040045, 0x7f040046,
            0x7f040047, 0x7f0400be,
            0x7f0400bf, 0x7f0400c0,
            0x7f0400c1, 0x7f0400c2,
            0x7f0400c3, 0x7f0400e0,
            0x7f0400f1, 0x7f0400f2,
            0x7f04010c, 0x7f04014f,
            0x7f040154, 0x7f04015c,
            0x7f04015d, 0x7f04015f,
            0x7f04016b, 0x7f040175,
            0x7f0401da, 0x7f040216,
            0x7f040240, 0x7f040248,
            0x7f040249, 0x7f0402d6,
            0x7f0402d9, 0x7f04032a,
            0x7f040334
    };
    /**
     * Single value, which is also the first entry of attrIdsIU and attrIdsWU.
     */
    public static final int[] attrIdsB = {
            0x010100b3
    };
    /**
     * Single value, which also opens attrIdsY.
     */
    public static final int[] attrIdsC = {
            0x0101013f
    };
    /**
     * Zero-length array: any indexed read throws ArrayIndexOutOfBoundsException, and a loop over
     * it runs no times.
     */
    public static final int[] attrIdsD = {

    };
    /**
     * Six ascending values. Five of them (0x7f040045, 0x7f040046, 0x7f04014f, 0x7f0402d9,
     * 0x7f040334) also appear in attrIdsA, while 0x7f0400a3 does not.
     */
    public static final int[] attrIdsE = {
            0x7f040045, 0x7f040046,
            0x7f0400a3, 0x7f04014f,
            0x7f0402d9, 0x7f040334
    };
    /**
     * Plain int 2, not an array. It is inlined wherever it is read.
     */
    public static final int idC = 0x2;
    public static final int[] attrIdsF = {
            0x7f040111, 0x7f04016c
    };
    /**
     * 0xc is 12 in decimal.
     */
    public static final int idD = 0xc;
    public static final int[] attrIdsG = {
            0x010100f2, 0x7f04006f,
            0x7f040070, 0x7f0401ce,
            0x7f0401cf, 0x7f040213,
            0x7f040276, 0x7f040277
    };
    /**
     * 0x8 is 8, the same value as idG. They are separate constants, so changing one leaves the
     * other as it is.
     */
    public static final int idE0 = 0x8;
    /**
     * Same six values in the same order as attrIdsZ0, but a distinct array object. == between the
     * two is false while Arrays.equals is true, and a write into one does not show in the other.
     */
    public static final int[] attrIdsH = {
            0x0101011c, 0x01010194,
            0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    /**
     * Its second value, 0x01010199, also opens attrIdsJ and is the only entry of attrIdsAA.
     */
    public static final int[] attrIdsI = {
            0x010100d0, 0x01010199
    };
    /**
     * 0x19 is 25. idG0 and idH0 below follow as 26 and 27.
     */
    public static final int idF0 = 0x19;
    public static final int[] attrIdsJ = {
            0x01010199, 0x01010449,
            0x0101044a, 0x0101044b
    };
    public static final int idG0 = 0x1a;
    /**
     * Six ascending values, opening with the sole entry of attrIdsQ0.
     */
    public static final int[] attrIdsK = {
            0x010100d4, 0x0101048f,
            0x01010540, 0x7f04010c,
            0x7f040112, 0x7f0401c3
    };
    public static final int idH0 = 0x1b;
    public static final int[] attrIdsL = {
            0x7f0402cc, 0x7f0402cd,
            0x7f0402ce, 0x7f0402cf
    };
    /**
     * idK0 and idM both hold 0. They are independent constants that happen to be equal.
     */
    public static final int idK0 = 0x0;
    public static final int[] attrIdsM = {
            0x7f0401bf, 0x7f0401c0
    };
    public static final int idL0 = 0xe;
    /**
     * Its first two values, 0x01010119 and 0x7f040293, are exactly the contents of attrIdsR0.
     */
    public static final int[] attrIdsN = {
            0x01010119, 0x7f040293,
            0x7f040328, 0x7f040329
    };
    public static final int idM = 0x0;
    public static final int[] attrIdsO = {
            0x01010142, 0x7f040325,
            0x7f040326, 0x7f040327
    };
    public static final int idM0 = 0x10;
    /**
     * Same seven values in the same order as attrIdsT0, held in a separate array.
     */
    public static final int[] attrIdsP = {
            0x01010034, 0x0101016d,
            0x0101016e, 0x0101016f,
            0x01010170, 0x01010392,
            0x01010393
    };
    /**
     * 0xa is 10, equal to idI.
     */
    public static final int idN = 0xa;
    /**
     * 21 ascending values. The first, 0x01010034, also opens attrIdsP, attrIdsZ, attrIdsT0 and
     * attrIdsOA.
     */
    public static final int[] attrIdsQ = {
            0x01010034, 0x7f04003f,
            0x7f040040, 0x7f040041,
            0x7f040042, 0x7f040043,
            0x7f0400fa, 0x7f0400fb,
            0x7f0400fc, 0x7f0400fd,
            0x7f0400ff, 0x7f040100,
            0x7f040101, 0x7f040102,
            0x7f040127, 0x7f04013d,
            0x7f040147, 0x7f04017f,
            0x7f0401c8, 0x7f040302,
            0x7f04031d
    };
    public static final int idN0 = 0x18;
    /**
     * 125 ascending values, the longest array here. Its entry 0x7f0400b0 is the same number as
     * AttrIds.themeAttr, and that value also appears in attrIdsA0.
     */
    public static final int[] attrIdsR = {
            0x01010057, 0x010100ae,
            0x7f040000, 0x7f040001,
            0x7f040002, 0x7f040003,
            0x7f040004, 0x7f040005,
            0x7f040006, 0x7f040007,
            0x7f040008, 0x7f040009,
            0x7f04000a, 0x7f04000b,
            0x7f04000c, 0x7f04000e,
            0x7f04000f, 0x7f040010,
            0x7f040011, 0x7f040012,
            0x7f040013, 0x7f040014,
            0x7f040015, 0x7f040016,
            0x7f040017, 0x7f040018,
            0x7f040019, 0x7f04001a,
            0x7f04001b, 0x7f04001c,
            0x7f04001d, 0x7f04001e,
            0x7f040022, 0x7f040027,
            0x7f040028, 0x7f040029,
            0x7f04002a, 0x7f04003d,
            0x7f040059, 0x7f040068,
            0x7f040069, 0x7f04006a,
            0x7f04006b, 0x7f04006c,
            0x7f040072, 0x7f040073,
            0x7f04007e, 0x7f040083,
            0x7f0400a9, 0x7f0400aa,
            0x7f0400ab, 0x7f0400ac,
            0x7f0400ad, 0x7f0400ae,
            0x7f0400af, 0x7f0400b0,
            0x7f0400b1, 0x7f0400b4,
            0x7f0400cb, 0x7f0400ee,
            0x7f0400ef, 0x7f0400f0,
            0x7f0400f3, 0x7f0400f5,
            0x7f040104, 0x7f040105,
            0x7f040109, 0x7f04010a,
            0x7f04010b, 0x7f04015c,
            0x7f04016a, 0x7f0401ca,
            0x7f0401cb, 0x7f0401cc,
            0x7f0401cd, 0x7f0401d0,
            0x7f0401d1, 0x7f0401d2,
            0x7f0401d3, 0x7f0401d4,
            0x7f0401d5, 0x7f0401d6,
            0x7f0401d7, 0x7f0401d8,
            0x7f040227, 0x7f040228,
            0x7f040229, 0x7f04023f,
            0x7f040241, 0x7f040250,
            0x7f040252, 0x7f040253,
            0x7f040254, 0x7f040264,
            0x7f040267, 0x7f040268,
            0x7f040269, 0x7f04028c,
            0x7f04028d, 0x7f0402df,
            0x7f04030d, 0x7f04030e,
            0x7f04030f, 0x7f040310,
            0x7f040312, 0x7f040313,
            0x7f040314, 0x7f040315,
            0x7f040319, 0x7f04031a,
            0x7f040336, 0x7f040337,
            0x7f040338, 0x7f040339,
            0x7f040351, 0x7f040371,
            0x7f040372, 0x7f040373,
            0x7f040374, 0x7f040375,
            0x7f040376, 0x7f040377,
            0x7f040378, 0x7f040379,
            0x7f04037a
    };
    public static final int idF = 0x5;
    /**
     * Opens with 0x7f040048, which also leads attrIdsLU and follows 0x010100d4 in attrIdsRA.
     */
    public static final int[] attrIdsS = {
            0x7f040048, 0x7f04011a,
            0x7f04011b, 0x7f04011c,
            0x7f04011d, 0x7f040155
    };
    /**
     * Ten ascending values. 0x7f04010c also appears in attrIdsA, attrIdsK, attrIdsE0, attrIdsLU
     * and attrIdsX0.
     */
    public static final int[] attrIdsT = {
            0x7f04010c, 0x7f04016f,
            0x7f040171, 0x7f040173,
            0x7f040174, 0x7f040178,
            0x7f040179, 0x7f04017a,
            0x7f04017e, 0x7f040200
    };
    /**
     * idG (8), idH (9) and idI (10) hold consecutive values.
     */
    public static final int idG = 0x8;
    public static final int[] attrIdsW = {
            0x7f040050, 0x7f040051,
            0x7f040053, 0x7f040054
    };
    public static final int idH = 0x9;
    public static final int[] attrIdsX = {
            0x7f04002b
    };
    public static final int idI = 0xa;
    /**
     * 13 ascending values, the first being the sole entry of attrIdsC.
     */
    public static final int[] attrIdsY = {
            0x0101013f, 0x01010140,
            0x7f040076, 0x7f040077,
            0x7f040078, 0x7f040079,
            0x7f04007a, 0x7f04007b,
            0x7f0400c4, 0x7f0400c5,
            0x7f0400c6, 0x7f0400c7,
            0x7f0400c8
    };
    /**
     * 34 ascending values.
     */
    public static final int[] attrIdsZ = {
            0x01010034, 0x010100ab,
            0x0101011f, 0x0101014f,
            0x010101e5, 0x7f040080,
            0x7f040081, 0x7f040082,
            0x7f040084, 0x7f040085,
            0x7f040086, 0x7f040088,
            0x7f040089, 0x7f04008a,
            0x7f04008b, 0x7f04008c,
            0x7f04008d, 0x7f040092,
            0x7f040093, 0x7f040094,
            0x7f04009c, 0x7f04009d,
            0x7f04009e, 0x7f04009f,
            0x7f0400a0, 0x7f0400a1,
            0x7f0400a2, 0x7f040153,
            0x7f040160, 0x7f040164,
            0x7f04025a, 0x7f040271,
            0x7f04031b, 0x7f04031f
    };
    public static final int[] attrIdsAU = {
            0x7f04007f, 0x7f04008e,
            0x7f04008f, 0x7f040090,
            0x7f040278, 0x7f040279
    };
    /**
     * 0x4 is 4.
     */
    public static final int idU = 0x4;
    /**
     * 16 values. 0x7f04032a is shared with attrIdsA and attrIdsPA.
     */
    public static final int[] attrIdsBU = {
            0x7f0400a6, 0x7f0400a7,
            0x7f0400c9, 0x7f040113,
            0x7f040114, 0x7f040115,
            0x7f040116, 0x7f040117,
            0x7f040118, 0x7f040119,
            0x7f04025f, 0x7f040261,
            0x7f0402d1, 0x7f04032a,
            0x7f04032b, 0x7f040335
    };
    public static final int[] attrIdsEU = {
            0x7f040187, 0x7f040188
    };
    /**
     * Begins with 0x010101a5, which also opens attrIdsUU.
     */
    public static final int[] attrIdsFU = {
            0x010101a5, 0x0101031f,
            0x01010647, 0x7f04002c,
            0x7f04017d
    };
    public static final int idV = 0x7;
    public static final int[] attrIdsGU = {
            0x01010107, 0x7f04006d,
            0x7f040074, 0x7f040075
    };
    public static final int[] attrIdsHU = {
            0x7f04017c, 0x7f0402d0
    };
    public static final int idV0 = 0x3;
    /**
     * Seven values, starting with the sole entry of attrIdsB.
     */
    public static final int[] attrIdsIU = {
            0x010100b3, 0x7f040184,
            0x7f040185, 0x7f040186,
            0x7f0401b3, 0x7f0401bc,
            0x7f0401bd
    };
    /**
     * Same two values as the first two entries of attrIdsA0.
     */
    public static final int[] attrIdsJU = {
            0x7f04005c, 0x7f04005d
    };
    public static final int[] attrIdsKU = {
            0x7f04003a, 0x7f04003b,
            0x7f04004b, 0x7f0400a8,
            0x7f0400fe, 0x7f04014b,
            0x7f04028b, 0x7f040321
    };
    /**
     * 13 ascending values. Its first two are the last two of attrIdsRA.
     */
    public static final int[] attrIdsLU = {
            0x7f040048, 0x7f040049,
            0x7f040058, 0x7f04010c,
            0x7f04011e, 0x7f04011f,
            0x7f040153, 0x7f04015e,
            0x7f0401fa, 0x7f040244,
            0x7f04025a, 0x7f040271,
            0x7f04034d
    };
    public static final int[] attrIdsOU = {
            0x7f04004f
    };
    public static final int[] attrIdsPU = {
            0x7f040176, 0x7f0401c9
    };
    public static final int[] attrIdsQU = {
            0x7f04013e, 0x7f04013f,
            0x7f040140, 0x7f040141,
            0x7f040142, 0x7f040143,
            0x7f040144
    };
    public static final int[] attrIdsRU = {
            0x01010532, 0x01010533,
            0x0101053f, 0x0101056f,
            0x01010570, 0x7f04013c,
            0x7f040146, 0x7f040147,
            0x7f040148, 0x7f040348
    };
    public static final int[] attrIdsSU = {
            0x01010109, 0x01010200,
            0x7f040149
    };
    public static final int[] attrIdsTU = {
            0x0101019d, 0x0101019e,
            0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4,
            0x01010201, 0x0101020b,
            0x01010510, 0x01010511,
            0x01010512, 0x01010513
    };
    public static final int[] attrIdsUU = {
            0x010101a5, 0x01010514
    };
    /**
     * 0x7f0400f2 here also sits in attrIdsA.
     */
    public static final int[] attrIdsVU = {
            0x010100af, 0x010100c4,
            0x01010126, 0x01010127,
            0x01010128, 0x7f0400f2,
            0x7f0400f4, 0x7f0401ff,
            0x7f04026f
    };
    public static final int[] attrIdsWU = {
            0x010100b3, 0x010100f4,
            0x010100f5, 0x01010181
    };
    public static final int[] attrIdsXU = {
            0x010102ac, 0x010102ad
    };
    /**
     * 16 values. Its last two are the contents of attrIdsZU, and 0x7f040048 and 0x7f040049 recur
     * in attrIdsLU and attrIdsRA.
     */
    public static final int[] attrIdsYU = {
            0x010101b7, 0x010101b8,
            0x010101b9, 0x010101ba,
            0x7f040048, 0x7f040049,
            0x7f0400cd, 0x7f04015f,
            0x7f040161, 0x7f040162,
            0x7f040163, 0x7f040165,
            0x7f040166, 0x7f04025a,
            0x7f0402d2, 0x7f0402d3
    };
    /**
     * Matches the tail of attrIdsYU in content but is a separate array.
     */
    public static final int[] attrIdsZU = {
            0x7f0402d2, 0x7f0402d3
    };
    /**
     * 32 ascending values. It includes 0x7f0402fa, the one value skipped inside attrIdsDA's
     * consecutive run.
     */
    public static final int[] attrIdsA0 = {
            0x7f04005c, 0x7f04005d,
            0x7f040087, 0x7f040091,
            0x7f040095, 0x7f0400a9,
            0x7f0400aa, 0x7f0400b0,
            0x7f0400b1, 0x7f0400b3,
            0x7f04010b, 0x7f040128,
            0x7f0401f4, 0x7f0401f5,
            0x7f040217, 0x7f040260,
            0x7f040287, 0x7f0402fa,
            0x7f040303, 0x7f040304,
            0x7f040305, 0x7f040306,
            0x7f040307, 0x7f040308,
            0x7f040309, 0x7f04030a,
            0x7f04030b, 0x7f04030c,
            0x7f040311, 0x7f040316,
            0x7f040317, 0x7f04031c
    };
    /**
     * Its first five values also appear in attrIdsC0. Its last, 0x010101e0, does not.
     */
    public static final int[] attrIdsB0 = {
            0x0101000e, 0x010100d0,
            0x01010194, 0x010101de,
            0x010101df, 0x010101e0
    };
    /**
     * 23 ascending values.
     */
    public static final int[] attrIdsC0 = {
            0x01010002, 0x0101000e,
            0x010100d0, 0x01010106,
            0x01010194, 0x010101de,
            0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3,
            0x010101e4, 0x010101e5,
            0x0101026f, 0x7f04000d,
            0x7f04001f, 0x7f040020,
            0x7f04002d, 0x7f0400bd,
            0x7f040165, 0x7f040166,
            0x7f04021a, 0x7f04026e,
            0x7f04033a
    };
    public static final int[] attrIdsD0 = {
            0x010100ae, 0x0101012c,
            0x0101012d, 0x0101012e,
            0x0101012f, 0x01010130,
            0x01010131, 0x7f040243,
            0x7f0402d4
    };
    public static final int[] attrIdsE0 = {
            0x010100d4, 0x010100dd,
            0x0101011f, 0x7f04010c,
            0x7f04014e, 0x7f04016f,
            0x7f040170, 0x7f040172,
            0x7f040174, 0x7f040177,
            0x7f04017a, 0x7f040200
    };
    public static final int[] attrIdsJ0 = {
            0x01010176, 0x010102c9,
            0x7f040221
    };
    public static final int[] attrIdsK0 = {
            0x7f0402cb
    };
    public static final int[] attrIdsL0 = {
            0x7f040223, 0x7f040226
    };
    public static final int[] attrIdsM0 = {
            0x010100c4, 0x010100f1,
            0x7f040120, 0x7f040121,
            0x7f040122, 0x7f040123,
            0x7f040124, 0x7f040183,
            0x7f040259, 0x7f04028a,
            0x7f0402c8
    };
    public static final int[] attrIdsN0 = {
            0x7f04016d
    };
    public static final int[] attrIdsO0 = {
            0x7f040052
    };
    /**
     * 17 ascending values.
     */
    public static final int[] attrIdsP0 = {
            0x010100da, 0x0101011f,
            0x01010220, 0x01010264,
            0x7f04009c, 0x7f0400b5,
            0x7f0400e6, 0x7f04014d,
            0x7f040167, 0x7f040180,
            0x7f04024d, 0x7f04024e,
            0x7f040262, 0x7f040263,
            0x7f0402d5, 0x7f0402da,
            0x7f040353
    };
    /**
     * Its sole value, 0x010100d4, also opens attrIdsK, attrIdsE0 and attrIdsRA.
     */
    public static final int[] attrIdsQ0 = {
            0x010100d4
    };
    /**
     * Repeats the first two entries of attrIdsN.
     */
    public static final int[] attrIdsR0 = {
            0x01010119, 0x7f040293
    };
    public static final int[] attrIdsS0 = {
            0x0101013b, 0x0101013c
    };
    /**
     * Same content as attrIdsP. Editing one does not update the other, so the two can drift apart.
     */
    public static final int[] attrIdsT0 = {
            0x01010034, 0x0101016d,
            0x0101016e, 0x0101016f,
            0x01010170, 0x01010392,
            0x01010393
    };
    /**
     * Each value here also appears in attrIdsIA, which adds six more: 0x0101009b, 0x010103ac,
     * 0x01010585, 0x7f04013d, 0x7f040147 and 0x7f04031d.
     */
    public static final int[] attrIdsU0 = {
            0x01010095, 0x01010096,
            0x01010097, 0x01010098,
            0x0101009a, 0x01010161,
            0x01010162, 0x01010163,
            0x01010164, 0x7f040302
    };
    /**
     * Its first value, 0x7f040287, also appears in attrIdsA0.
     */
    public static final int[] attrIdsW0 = {
            0x7f040287, 0x7f040288
    };
    public static final int[] attrIdsX0 = {
            0x0101011f, 0x7f04010c,
            0x7f0401f7
    };
    public static final int[] attrIdsY0 = {
            0x010100b2, 0x01010176,
            0x0101017b, 0x01010262,
            0x7f040240
    };
    /**
     * Same six values as attrIdsH, in a separate array.
     */
    public static final int[] attrIdsZ0 = {
            0x0101011c, 0x01010194,
            0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    public static final int[] attrIdsAA = {
            0x01010199
    };
    /**
     * 14 ascending values.
     */
    public static final int[] attrIdsBA = {
            0x01010124, 0x01010125,
            0x01010142, 0x7f040275,
            0x7f040292, 0x7f0402dd,
            0x7f0402de, 0x7f0402e0,
            0x7f040322, 0x7f040323,
            0x7f040324, 0x7f04033e,
            0x7f04033f, 0x7f040340
    };
    public static final int[] attrIdsCA = {
            0x01010002, 0x010100f2,
            0x0101014f
    };
    /**
     * 29 values: 0x7f04004a, then a consecutive run from 0x7f0402e1 to 0x7f0402f9, then 0x7f0402fb
     * through 0x7f0402fd. 0x7f0402fa is the only gap after the first entry.
     */
    public static final int[] attrIdsDA = {
            0x7f04004a, 0x7f0402e1,
            0x7f0402e2, 0x7f0402e3,
            0x7f0402e4, 0x7f0402e5,
            0x7f0402e6, 0x7f0402e7,
            0x7f0402e8, 0x7f0402e9,
            0x7f0402ea, 0x7f0402eb,
            0x7f0402ec, 0x7f0402ed,
            0x7f0402ee, 0x7f0402ef,
            0x7f0402f0, 0x7f0402f1,
            0x7f0402f2, 0x7f0402f3,
            0x7f0402f4, 0x7f0402f5,
            0x7f0402f6, 0x7f0402f7,
            0x7f0402f8, 0x7f0402f9,
            0x7f0402fb, 0x7f0402fc,
            0x7f0402fd
    };
    public static final int[] attrIdsIA = {
            0x01010095, 0x01010096,
            0x01010097, 0x01010098,
            0x0101009a, 0x0101009b,
            0x01010161, 0x01010162,
            0x01010163, 0x01010164,
            0x010103ac, 0x01010585,
            0x7f04013d, 0x7f040147,
            0x7f040302, 0x7f04031d
    };
    /**
     * 28 ascending values.
     */
    public static final int[] attrIdsJA = {
            0x0101009a, 0x01010150,
            0x7f04005e, 0x7f04005f,
            0x7f040060, 0x7f040061,
            0x7f040062, 0x7f040063,
            0x7f040064, 0x7f040065,
            0x7f040066, 0x7f0400ce,
            0x7f0400cf, 0x7f0400d0,
            0x7f0400d1, 0x7f04010f,
            0x7f040110, 0x7f040150,
            0x7f040151, 0x7f040152,
            0x7f040157, 0x7f040159,
            0x7f04015b, 0x7f04022a,
            0x7f04022b, 0x7f04022c,
            0x7f04022d, 0x7f04022e
    };
    public static final int[] attrIdsOA = {
            0x01010034, 0x7f04010d,
            0x7f04010e
    };
    /**
     * 30 ascending values. 0x7f0400be through 0x7f0400c3 appear here in the same unbroken run as
     * in attrIdsA.
     */
    public static final int[] attrIdsPA = {
            0x010100af, 0x01010140,
            0x7f04006e, 0x7f0400a4,
            0x7f0400a5, 0x7f0400be,
            0x7f0400bf, 0x7f0400c0,
            0x7f0400c1, 0x7f0400c2,
            0x7f0400c3, 0x7f0401da,
            0x7f0401db, 0x7f0401f8,
            0x7f040200, 0x7f040214,
            0x7f040215, 0x7f040240,
            0x7f0402d6, 0x7f0402d7,
            0x7f0402d8, 0x7f04032a,
            0x7f04032c, 0x7f04032d,
            0x7f04032e, 0x7f04032f,
            0x7f040330, 0x7f040331,
            0x7f040332, 0x7f040333
    };
    public static final int[] attrIdsQA = {
            0x01010000, 0x010100da,
            0x7f040224, 0x7f040225,
            0x7f040320
    };
    public static final int[] attrIdsRA = {
            0x010100d4, 0x7f040048,
            0x7f040049
    };
    /**
     * Last table. Its first value, 0x010100d0, also appears in attrIdsI, attrIdsB0 and attrIdsC0,
     * and 0x010100f2 is shared with attrIdsG and attrIdsCA.
     */
    public static final int[] attrIdsSA = {
            0x010100d0, 0x010100f2,
            0x010100f3
    };
}
