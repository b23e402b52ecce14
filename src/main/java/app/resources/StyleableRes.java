/*
 * Groups attribute ids into public int arrays, each a fixed set. For some sets it adds int
 * constants that name a position inside that set, so code can say which slot it means instead of
 * writing a bare number. Within each array the ids rise from first to last, so the 0x0101-prefixed
 * ids, being smaller, come before the 0x7f-prefixed ones, and the id in a set's name is its
 * smallest. There are no methods; the arrays are built once when the class is initialized and then
 * only read through these fields.
 */
package app.resources;

/**
 * Attribute sets for styled views. Each set is named after its first attribute id and its size;
 * the "Index" fields give the position of an attribute within the set they are named after.
 */
public final class StyleableRes {
    /**
     * Naming worked through: the first entry 2130968645 is 0x7f040045 in hex and the array has 29
     * entries, giving attrs7f040045Of29. No index constants follow this set, so no position in it
     * is named in this class.
     */
    public static final int[] attrs7f040045Of29 = new int[]{2130968645, 2130968646, 2130968647, 2130968766,
            2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968800, 2130968817, 2130968818,
            2130968844, 2130968911, 2130968916, 2130968924, 2130968925, 2130968927, 2130968939, 2130968949,
            2130969050, 2130969110, 2130969152, 2130969160, 2130969161, 2130969302, 2130969305, 2130969386,
            2130969396};
    /**
     * Sets with the same first id differ only by size: 16842931 opens sets of 1, 4 and 7 entries,
     * and 16843071 opens sets of 1 and 13. Two sets sharing both first id and size would get the
     * same field name, which Java rejects, so such a pair cannot be added under this scheme.
     */
    public static final int[] attrs010100b3Of1 = new int[]{16842931};
    public static final int[] attrs0101013fOf1 = new int[]{16843071};
    /**
     * All ids here but 2130968739 also occur in attrs7f040045Of29, at other positions; the two are
     * separate arrays, so a change to one does not reach the other.
     */
    public static final int[] attrs7f040045Of6 = new int[]{2130968645, 2130968646, 2130968739, 2130968911,
            2130969305, 2130969396};
    public static final int[] attrs7f040111Of2 = new int[]{2130968849, 2130968940};
    /**
     * Starts with one 0x0101 id, 16842994, then seven 0x7f ids, keeping the rising order; it has
     * no index constants.
     */
    public static final int[] attrs010100f2Of8 = new int[]{16842994, 2130968687, 2130968688, 2130969038,
            2130969039, 2130969107, 2130969206, 2130969207};

    /**
     * Every position of this six-entry set has a constant below, and each constant's value is the
     * number at the end of its name: attrs010100d4Of6Index3 is 3 and picks 2130968844.
     */
    public static final int[] attrs010100d4Of6 = new int[]{16842964, 16843919, 16844096, 2130968844, 2130968850,
            2130969027};
    /**
     * Index constants are compile-time int constants, so Java copies their values into the code
     * that reads them; renumbering one here takes effect there only after that code is rebuilt.
     * Nothing derives them from the array, so inserting or removing an entry above a position
     * means renumbering the constants after it by hand.
     */
    public static final int attrs010100d4Of6Index0 = 0;
    public static final int attrs010100d4Of6Index1 = 1;
    public static final int attrs010100d4Of6Index2 = 2;
    public static final int attrs010100d4Of6Index3 = 3;
    public static final int attrs010100d4Of6Index4 = 4;
    public static final int attrs010100d4Of6Index5 = 5;

    /**
     * The final keyword fixes only which array each field refers to: an element written through
     * one of these public arrays changes it for every reader, while the index constants keep
     * pointing at the same slots.
     */
    public static final int[] attrs7f0402ccOf4 = new int[]{2130969292, 2130969293, 2130969294, 2130969295};

    /**
     * With two entries, Index0 and Index1 cover the whole array; any position of 2 or more would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrs7f0401bfOf2 = new int[]{2130969023, 2130969024};
    public static final int attrs7f0401bfOf2Index0 = 0;
    public static final int attrs7f0401bfOf2Index1 = 1;

    /**
     * These two four-entry sets each pair one 0x0101 id with three 0x7f ids and have no index
     * constants.
     */
    public static final int[] attrs01010119Of4 = new int[]{16843033, 2130969235, 2130969384, 2130969385};
    public static final int[] attrs01010142Of4 = new int[]{16843074, 2130969381, 2130969382, 2130969383};
    /**
     * 16842804 opens four sets, of 3, 7, 21 and 34 entries; this seven-entry one holds only 0x0101
     * ids, while the others continue with 0x7f ids after it.
     */
    public static final int[] attrs01010034Of7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};
    /**
     * Positions 15, 16, 19 and 20 here hold 2130968893, 2130968903, 2130969346 and 2130969373,
     * which sit at positions 12 to 15 of attrs01010095Of16; the same id has a different position
     * in each set.
     */
    public static final int[] attrs01010034Of21 = new int[]{16842804, 2130968639, 2130968640, 2130968641,
            2130968642, 2130968643, 2130968826, 2130968827, 2130968828, 2130968829, 2130968831, 2130968832,
            2130968833, 2130968834, 2130968871, 2130968893, 2130968903, 2130968959, 2130969032, 2130969346,
            2130969373};
    /**
     * The largest set, 125 entries: two 0x0101 ids, 16842839 and 16842926, then 123 ids from
     * 2130968576 upward. No index constants accompany it.
     */
    public static final int[] attrs01010057Of125 = new int[]{16842839, 16842926, 2130968576, 2130968577,
            2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968615, 2130968616, 2130968617,
            2130968618, 2130968637, 2130968665, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
            2130968690, 2130968691, 2130968702, 2130968707, 2130968745, 2130968746, 2130968747, 2130968748,
            2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968756, 2130968779, 2130968814,
            2130968815, 2130968816, 2130968819, 2130968821, 2130968836, 2130968837, 2130968841, 2130968842,
            2130968843, 2130968924, 2130968938, 2130969034, 2130969035, 2130969036, 2130969037, 2130969040,
            2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
            2130969127, 2130969128, 2130969129, 2130969151, 2130969153, 2130969168, 2130969170, 2130969171,
            2130969172, 2130969188, 2130969191, 2130969192, 2130969193, 2130969228, 2130969229, 2130969311,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969369, 2130969370, 2130969398, 2130969399, 2130969400, 2130969401, 2130969425, 2130969457,
            2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465,
            2130969466};

    /**
     * attrs7f040048Of6 and attrs7f040048Of13 both open with 2130968648 but then part: Index1 picks
     * 2130968858 here and 2130968649 in the thirteen-entry set, so a constant is only valid
     * against the array its name starts with.
     */
    public static final int[] attrs7f040048Of6 = new int[]{2130968648, 2130968858, 2130968859, 2130968860,
            2130968861, 2130968917};
    public static final int attrs7f040048Of6Index0 = 0;
    public static final int attrs7f040048Of6Index1 = 1;
    public static final int attrs7f040048Of6Index2 = 2;
    public static final int attrs7f040048Of6Index3 = 3;
    public static final int attrs7f040048Of6Index4 = 4;
    public static final int attrs7f040048Of6Index5 = 5;

    /**
     * 2130968844 is Index0 here, position 3 in attrs010100d4Of6, attrs010100d4Of12 and
     * attrs7f040048Of13, and position 1 in attrs0101011fOf3.
     */
    public static final int[] attrs7f04010cOf10 = new int[]{2130968844, 2130968943, 2130968945, 2130968947,
            2130968948, 2130968952, 2130968953, 2130968954, 2130968958, 2130969088};
    public static final int attrs7f04010cOf10Index0 = 0;
    public static final int attrs7f04010cOf10Index1 = 1;
    public static final int attrs7f04010cOf10Index2 = 2;
    public static final int attrs7f04010cOf10Index3 = 3;
    public static final int attrs7f04010cOf10Index4 = 4;
    public static final int attrs7f04010cOf10Index5 = 5;
    public static final int attrs7f04010cOf10Index6 = 6;
    public static final int attrs7f04010cOf10Index7 = 7;
    public static final int attrs7f04010cOf10Index8 = 8;
    /**
     * Index9, picking 2130969088, is the last valid position of this ten-entry set.
     */
    public static final int attrs7f04010cOf10Index9 = 9;

    /**
     * The run 2130968656, 2130968657, 2130968659, 2130968660 leaves out 2130968658, which forms
     * the one-entry set attrs7f040052Of1 on its own.
     */
    public static final int[] attrs7f040050Of4 = new int[]{2130968656, 2130968657, 2130968659, 2130968660};
    public static final int attrs7f040050Of4Index0 = 0;
    public static final int attrs7f040050Of4Index1 = 1;
    public static final int attrs7f040050Of4Index2 = 2;
    public static final int attrs7f040050Of4Index3 = 3;

    public static final int[] attrs7f04002bOf1 = new int[]{2130968619};
    /**
     * Two 0x0101 ids, 16843071 and 16843072, then eleven 0x7f ids; attrs0101013fOf1 holds only the
     * first of them, and neither set has index constants.
     */
    public static final int[] attrs0101013fOf13 = new int[]{16843071, 16843072, 2130968694, 2130968695,
            2130968696, 2130968697, 2130968698, 2130968699, 2130968772, 2130968773, 2130968774, 2130968775,
            2130968776};

    /**
     * All 34 positions are named, Index0 to Index33. The first five entries are the 0x0101 ids; a
     * further 0x0101 id placed by the rising order would land among them and move every later
     * entry, so Index5 to Index33 would all need renumbering.
     */
    public static final int[] attrs01010034Of34 = new int[]{16842804, 16842923, 16843039, 16843087, 16843237,
            2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968722, 2130968723, 2130968724, 2130968732,
            2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968915, 2130968928,
            2130968932, 2130969178, 2130969201, 2130969371, 2130969375};
    public static final int attrs01010034Of34Index0 = 0;
    public static final int attrs01010034Of34Index1 = 1;
    public static final int attrs01010034Of34Index2 = 2;
    public static final int attrs01010034Of34Index3 = 3;
    public static final int attrs01010034Of34Index4 = 4;
    public static final int attrs01010034Of34Index5 = 5;
    public static final int attrs01010034Of34Index6 = 6;
    public static final int attrs01010034Of34Index7 = 7;
    public static final int attrs01010034Of34Index8 = 8;
    public static final int attrs01010034Of34Index9 = 9;
    public static final int attrs01010034Of34Index10 = 10;
    public static final int attrs01010034Of34Index11 = 11;
    public static final int attrs01010034Of34Index12 = 12;
    public static final int attrs01010034Of34Index13 = 13;
    public static final int attrs01010034Of34Index14 = 14;
    public static final int attrs01010034Of34Index15 = 15;
    public static final int attrs01010034Of34Index16 = 16;
    public static final int attrs01010034Of34Index17 = 17;
    public static final int attrs01010034Of34Index18 = 18;
    public static final int attrs01010034Of34Index19 = 19;
    public static final int attrs01010034Of34Index20 = 20;
    public static final int attrs01010034Of34Index21 = 21;
    public static final int attrs01010034Of34Index22 = 22;
    public static final int attrs01010034Of34Index23 = 23;
    public static final int attrs01010034Of34Index24 = 24;
    public static final int attrs01010034Of34Index25 = 25;
    public static final int attrs01010034Of34Index26 = 26;
    public static final int attrs01010034Of34Index27 = 27;
    public static final int attrs01010034Of34Index28 = 28;
    public static final int attrs01010034Of34Index29 = 29;
    public static final int attrs01010034Of34Index30 = 30;
    public static final int attrs01010034Of34Index31 = 31;
    public static final int attrs01010034Of34Index32 = 32;
    public static final int attrs01010034Of34Index33 = 33;

    /**
     * Index3 picks 2130968720 and Index4 picks 2130969208; the gap in values between them does not
     * affect positions, which run 0 to 5 without a hole.
     */
    public static final int[] attrs7f04007fOf6 = new int[]{2130968703, 2130968718, 2130968719, 2130968720,
            2130969208, 2130969209};
    public static final int attrs7f04007fOf6Index0 = 0;
    public static final int attrs7f04007fOf6Index1 = 1;
    public static final int attrs7f04007fOf6Index2 = 2;
    public static final int attrs7f04007fOf6Index3 = 3;
    public static final int attrs7f04007fOf6Index4 = 4;
    public static final int attrs7f04007fOf6Index5 = 5;

    /**
     * Index13 picks 2130969386, the same id that sits at position 27 of attrs7f040045Of29.
     */
    public static final int[] attrs7f0400a6Of16 = new int[]{2130968742, 2130968743, 2130968777, 2130968851,
            2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130969183, 2130969185,
            2130969297, 2130969386, 2130969387, 2130969397};
    public static final int attrs7f0400a6Of16Index0 = 0;
    public static final int attrs7f0400a6Of16Index1 = 1;
    public static final int attrs7f0400a6Of16Index2 = 2;
    public static final int attrs7f0400a6Of16Index3 = 3;
    public static final int attrs7f0400a6Of16Index4 = 4;
    public static final int attrs7f0400a6Of16Index5 = 5;
    public static final int attrs7f0400a6Of16Index6 = 6;
    public static final int attrs7f0400a6Of16Index7 = 7;
    public static final int attrs7f0400a6Of16Index8 = 8;
    public static final int attrs7f0400a6Of16Index9 = 9;
    public static final int attrs7f0400a6Of16Index10 = 10;
    public static final int attrs7f0400a6Of16Index11 = 11;
    public static final int attrs7f0400a6Of16Index12 = 12;
    public static final int attrs7f0400a6Of16Index13 = 13;
    public static final int attrs7f0400a6Of16Index14 = 14;
    public static final int attrs7f0400a6Of16Index15 = 15;

    public static final int[] attrs7f040187Of2 = new int[]{2130968967, 2130968968};
    public static final int attrs7f040187Of2Index0 = 0;
    public static final int attrs7f040187Of2Index1 = 1;

    /**
     * Three 0x0101 ids then two 0x7f ids; no index constants.
     */
    public static final int[] attrs010101a5Of5 = new int[]{16843173, 16843551, 16844359, 2130968620, 2130968957};
    public static final int[] attrs01010107Of4 = new int[]{16843015, 2130968685, 2130968692, 2130968693};
    public static final int[] attrs7f04017cOf2 = new int[]{2130968956, 2130969296};
    public static final int[] attrs010100b3Of7 = new int[]{16842931, 2130968964, 2130968965, 2130968966,
            2130969011, 2130969020, 2130969021};
    /**
     * Holds the same two ids, at the same positions 0 and 1, as the start of attrs7f04005cOf32;
     * they are still separate arrays.
     */
    public static final int[] attrs7f04005cOf2 = new int[]{2130968668, 2130968669};
    public static final int[] attrs7f04003aOf8 = new int[]{2130968634, 2130968635, 2130968651, 2130968744,
            2130968830, 2130968907, 2130969227, 2130969377};

    /**
     * Index10 picks 2130969178, which is Index13 in attrs010101b7Of16; constants run 0 to 12 and
     * cover every position.
     */
    public static final int[] attrs7f040048Of13 = new int[]{2130968648, 2130968649, 2130968664, 2130968844,
            2130968862, 2130968863, 2130968915, 2130968926, 2130969082, 2130969156, 2130969178, 2130969201,
            2130969421};
    public static final int attrs7f040048Of13Index0 = 0;
    public static final int attrs7f040048Of13Index1 = 1;
    public static final int attrs7f040048Of13Index2 = 2;
    public static final int attrs7f040048Of13Index3 = 3;
    public static final int attrs7f040048Of13Index4 = 4;
    public static final int attrs7f040048Of13Index5 = 5;
    public static final int attrs7f040048Of13Index6 = 6;
    public static final int attrs7f040048Of13Index7 = 7;
    public static final int attrs7f040048Of13Index8 = 8;
    public static final int attrs7f040048Of13Index9 = 9;
    public static final int attrs7f040048Of13Index10 = 10;
    public static final int attrs7f040048Of13Index11 = 11;
    public static final int attrs7f040048Of13Index12 = 12;

    /**
     * A one-entry set still gets Index0, equal to 0, its only valid position.
     */
    public static final int[] attrs7f04004fOf1 = new int[]{2130968655};
    public static final int attrs7f04004fOf1Index0 = 0;

    public static final int[] attrs7f040176Of2 = new int[]{2130968950, 2130969033};
    public static final int attrs7f040176Of2Index0 = 0;
    public static final int attrs7f040176Of2Index1 = 1;

    public static final int[] attrs7f04013eOf7 = new int[]{2130968894, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968899, 2130968900};
    /**
     * Five 0x0101 ids come before five 0x7f ids in this ten-entry set; no index constants follow.
     */
    public static final int[] attrs01010532Of10 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144,
            2130968892, 2130968902, 2130968903, 2130968904, 2130969416};

    /**
     * All three positions are named; the two 0x0101 ids are Index0 and Index1, and 2130968905 is
     * Index2.
     */
    public static final int[] attrs01010109Of3 = new int[]{16843017, 16843264, 2130968905};
    public static final int attrs01010109Of3Index0 = 0;
    public static final int attrs01010109Of3Index1 = 1;
    public static final int attrs01010109Of3Index2 = 2;

    /**
     * 16842927 opens this nine-entry set and the thirty-entry attrs010100afOf30; 16842948 at
     * position 1 here is also the first entry of attrs010100c4Of11.
     */
    public static final int[] attrs010100afOf9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048,
            2130968818, 2130968820, 2130969087, 2130969199};
    public static final int[] attrs010100b3Of4 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] attrs010102acOf2 = new int[]{16843436, 16843437};

    /**
     * Sixteen entries with a constant for each; Index14 and Index15 pick 2130969298 and
     * 2130969299, the two ids that make up attrs7f0402d2Of2.
     */
    public static final int[] attrs010101b7Of16 = new int[]{16843191, 16843192, 16843193, 16843194, 2130968648,
            2130968649, 2130968781, 2130968927, 2130968929, 2130968930, 2130968931, 2130968933, 2130968934,
            2130969178, 2130969298, 2130969299};
    public static final int attrs010101b7Of16Index0 = 0;
    public static final int attrs010101b7Of16Index1 = 1;
    public static final int attrs010101b7Of16Index2 = 2;
    public static final int attrs010101b7Of16Index3 = 3;
    public static final int attrs010101b7Of16Index4 = 4;
    public static final int attrs010101b7Of16Index5 = 5;
    public static final int attrs010101b7Of16Index6 = 6;
    public static final int attrs010101b7Of16Index7 = 7;
    public static final int attrs010101b7Of16Index8 = 8;
    public static final int attrs010101b7Of16Index9 = 9;
    public static final int attrs010101b7Of16Index10 = 10;
    public static final int attrs010101b7Of16Index11 = 11;
    public static final int attrs010101b7Of16Index12 = 12;
    public static final int attrs010101b7Of16Index13 = 13;
    public static final int attrs010101b7Of16Index14 = 14;
    public static final int attrs010101b7Of16Index15 = 15;

    /**
     * Here those same ids are Index0 and Index1, so attrs010101b7Of16Index14 used on this array
     * would run past its two entries.
     */
    public static final int[] attrs7f0402d2Of2 = new int[]{2130969298, 2130969299};
    public static final int attrs7f0402d2Of2Index0 = 0;
    public static final int attrs7f0402d2Of2Index1 = 1;

    /**
     * Thirty-two entries and no index constants; its first two ids form attrs7f04005cOf2, and
     * 2130969223 at position 16 opens attrs7f040287Of2.
     */
    public static final int[] attrs7f04005cOf32 = new int[]{2130968668, 2130968669, 2130968711, 2130968721,
            2130968725, 2130968745, 2130968746, 2130968752, 2130968753, 2130968755, 2130968843, 2130968872,
            2130969076, 2130969077, 2130969111, 2130969184, 2130969223, 2130969338, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
            2130969361, 2130969366, 2130969367, 2130969372};
    public static final int[] attrs0101000eOf6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231,
            16843232};
    /**
     * Holds 13 0x0101 ids before ten 0x7f ids; only the three-entry set that shares its first id,
     * attrs01010002Of3, has index constants.
     */
    public static final int[] attrs01010002Of23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607,
            2130968608, 2130968621, 2130968765, 2130968933, 2130968934, 2130969114, 2130969198, 2130969402};
    public static final int[] attrs010100aeOf9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130969155, 2130969300};

    /**
     * Every position has a constant, Index0 to Index11; Index11 picks 2130969088, which is also
     * the last entry, Index9, of attrs7f04010cOf10.
     */
    public static final int[] attrs010100d4Of12 = new int[]{16842964, 16842973, 16843039, 2130968844, 2130968910,
            2130968943, 2130968944, 2130968946, 2130968948, 2130968951, 2130968954, 2130969088};
    public static final int attrs010100d4Of12Index0 = 0;
    public static final int attrs010100d4Of12Index1 = 1;
    public static final int attrs010100d4Of12Index2 = 2;
    public static final int attrs010100d4Of12Index3 = 3;
    public static final int attrs010100d4Of12Index4 = 4;
    public static final int attrs010100d4Of12Index5 = 5;
    public static final int attrs010100d4Of12Index6 = 6;
    public static final int attrs010100d4Of12Index7 = 7;
    public static final int attrs010100d4Of12Index8 = 8;
    public static final int attrs010100d4Of12Index9 = 9;
    public static final int attrs010100d4Of12Index10 = 10;
    public static final int attrs010100d4Of12Index11 = 11;

    public static final int[] attrs01010176Of3 = new int[]{16843126, 16843465, 2130969121};
    public static final int[] attrs7f0402cbOf1 = new int[]{2130969291};
    public static final int[] attrs7f040223Of2 = new int[]{2130969123, 2130969126};
    /**
     * Eleven entries, two 0x0101 then nine 0x7f, without index constants.
     */
    public static final int[] attrs010100c4Of11 = new int[]{16842948, 16842993, 2130968864, 2130968865, 2130968866,
            2130968867, 2130968868, 2130968963, 2130969177, 2130969226, 2130969288};

    /**
     * attrs7f04016dOf1 and attrs7f040052Of1 are one-entry sets whose only position, 0, has a
     * constant.
     */
    public static final int[] attrs7f04016dOf1 = new int[]{2130968941};
    public static final int attrs7f04016dOf1Index0 = 0;

    public static final int[] attrs7f040052Of1 = new int[]{2130968658};
    public static final int attrs7f040052Of1Index0 = 0;

    /**
     * Seventeen entries, four 0x0101 ids then thirteen 0x7f ids; no index constants.
     */
    public static final int[] attrs010100daOf17 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968732,
            2130968757, 2130968806, 2130968909, 2130968935, 2130968960, 2130969165, 2130969166, 2130969186,
            2130969187, 2130969301, 2130969306, 2130969427};
    public static final int[] attrs7f040287Of2 = new int[]{2130969223, 2130969224};

    /**
     * Three named positions; 16843039 at Index0 also appears at position 2 of attrs010100d4Of12
     * and of attrs01010034Of34.
     */
    public static final int[] attrs0101011fOf3 = new int[]{16843039, 2130968844, 2130969079};
    public static final int attrs0101011fOf3Index0 = 0;
    public static final int attrs0101011fOf3Index1 = 1;
    public static final int attrs0101011fOf3Index2 = 2;

    public static final int[] attrs010100b2Of5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969152};
    public static final int[] attrs01010124Of14 = new int[]{16843044, 16843045, 16843074, 2130969205, 2130969234,
            2130969309, 2130969310, 2130969312, 2130969378, 2130969379, 2130969380, 2130969406, 2130969407,
            2130969408};

    /**
     * Shares 16842754 as first id with the 23-entry set above; here all three positions are named,
     * and 16843087 is Index2 while it is position 3 of attrs01010034Of34.
     */
    public static final int[] attrs01010002Of3 = new int[]{16842754, 16842994, 16843087};
    public static final int attrs01010002Of3Index0 = 0;
    public static final int attrs01010002Of3Index1 = 1;
    public static final int attrs01010002Of3Index2 = 2;

    /**
     * Constants here cover positions 1 to 11, 14 to 23 and 25 to 28; positions 0, 12, 13 and 24,
     * holding 2130968650, 2130969324, 2130969325 and 2130969336, have none. A constant added for
     * one of them must still equal its position.
     */
    public static final int[] attrs7f04004aOf29 = new int[]{2130968650, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340,
            2130969341};
    public static final int attrs7f04004aOf29Index1 = 1;
    public static final int attrs7f04004aOf29Index2 = 2;
    public static final int attrs7f04004aOf29Index3 = 3;
    public static final int attrs7f04004aOf29Index4 = 4;
    public static final int attrs7f04004aOf29Index5 = 5;
    public static final int attrs7f04004aOf29Index6 = 6;
    public static final int attrs7f04004aOf29Index7 = 7;
    public static final int attrs7f04004aOf29Index8 = 8;
    public static final int attrs7f04004aOf29Index9 = 9;
    public static final int attrs7f04004aOf29Index10 = 10;
    public static final int attrs7f04004aOf29Index11 = 11;
    public static final int attrs7f04004aOf29Index14 = 14;
    public static final int attrs7f04004aOf29Index15 = 15;
    public static final int attrs7f04004aOf29Index16 = 16;
    public static final int attrs7f04004aOf29Index17 = 17;
    public static final int attrs7f04004aOf29Index18 = 18;
    public static final int attrs7f04004aOf29Index19 = 19;
    public static final int attrs7f04004aOf29Index20 = 20;
    public static final int attrs7f04004aOf29Index21 = 21;
    public static final int attrs7f04004aOf29Index22 = 22;
    public static final int attrs7f04004aOf29Index23 = 23;
    public static final int attrs7f04004aOf29Index25 = 25;
    public static final int attrs7f04004aOf29Index26 = 26;
    public static final int attrs7f04004aOf29Index27 = 27;
    public static final int attrs7f04004aOf29Index28 = 28;

    /**
     * Constants cover positions 0 to 10, 12 and 14; positions 11, 13 and 15, holding 16844165,
     * 2130968903 and 2130969373, have none.
     */
    public static final int[] attrs01010095Of16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968893, 2130968903,
            2130969346, 2130969373};
    public static final int attrs01010095Of16Index0 = 0;
    public static final int attrs01010095Of16Index1 = 1;
    public static final int attrs01010095Of16Index2 = 2;
    public static final int attrs01010095Of16Index3 = 3;
    public static final int attrs01010095Of16Index4 = 4;
    public static final int attrs01010095Of16Index5 = 5;
    public static final int attrs01010095Of16Index6 = 6;
    public static final int attrs01010095Of16Index7 = 7;
    public static final int attrs01010095Of16Index8 = 8;
    public static final int attrs01010095Of16Index9 = 9;
    public static final int attrs01010095Of16Index10 = 10;
    public static final int attrs01010095Of16Index12 = 12;
    public static final int attrs01010095Of16Index14 = 14;

    /**
     * Twenty-eight entries with constants for every position except 10, which holds 2130968678.
     */
    public static final int[] attrs0101009aOf28 = new int[]{16842906, 16843088, 2130968670, 2130968671, 2130968672,
            2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968782, 2130968783,
            2130968784, 2130968785, 2130968847, 2130968848, 2130968912, 2130968913, 2130968914, 2130968919,
            2130968921, 2130968923, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134};
    public static final int attrs0101009aOf28Index0 = 0;
    public static final int attrs0101009aOf28Index1 = 1;
    public static final int attrs0101009aOf28Index2 = 2;
    public static final int attrs0101009aOf28Index3 = 3;
    public static final int attrs0101009aOf28Index4 = 4;
    public static final int attrs0101009aOf28Index5 = 5;
    public static final int attrs0101009aOf28Index6 = 6;
    public static final int attrs0101009aOf28Index7 = 7;
    public static final int attrs0101009aOf28Index8 = 8;
    public static final int attrs0101009aOf28Index9 = 9;
    public static final int attrs0101009aOf28Index11 = 11;
    public static final int attrs0101009aOf28Index12 = 12;
    public static final int attrs0101009aOf28Index13 = 13;
    public static final int attrs0101009aOf28Index14 = 14;
    public static final int attrs0101009aOf28Index15 = 15;
    public static final int attrs0101009aOf28Index16 = 16;
    public static final int attrs0101009aOf28Index17 = 17;
    public static final int attrs0101009aOf28Index18 = 18;
    public static final int attrs0101009aOf28Index19 = 19;
    public static final int attrs0101009aOf28Index20 = 20;
    public static final int attrs0101009aOf28Index21 = 21;
    public static final int attrs0101009aOf28Index22 = 22;
    public static final int attrs0101009aOf28Index23 = 23;
    public static final int attrs0101009aOf28Index24 = 24;
    public static final int attrs0101009aOf28Index25 = 25;
    public static final int attrs0101009aOf28Index26 = 26;
    public static final int attrs0101009aOf28Index27 = 27;

    /**
     * The smallest of the four sets opening with 16842804; each of its three positions is named.
     */
    public static final int[] attrs01010034Of3 = new int[]{16842804, 2130968845, 2130968846};
    public static final int attrs01010034Of3Index0 = 0;
    public static final int attrs01010034Of3Index1 = 1;
    public static final int attrs01010034Of3Index2 = 2;

    /**
     * Thirty entries and no index constants; it shares its first id 16842927 with
     * attrs010100afOf9.
     */
    public static final int[] attrs010100afOf30 = new int[]{16842927, 16843072, 2130968686, 2130968740,
            2130968741, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130969050,
            2130969051, 2130969080, 2130969088, 2130969108, 2130969109, 2130969152, 2130969302, 2130969303,
            2130969304, 2130969386, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
            2130969394, 2130969395};
    /**
     * The last three sets carry no index constants. attrs010100d4Of3 is the third set opening with
     * 16842964, and its other two ids, 2130968648 and 2130968649, are positions 0 and 1 of
     * attrs7f040048Of13 and 4 and 5 of attrs010101b7Of16.
     */
    public static final int[] attrs01010000Of5 = new int[]{16842752, 16842970, 2130969124, 2130969125, 2130969376};
    public static final int[] attrs010100d4Of3 = new int[]{16842964, 2130968648, 2130968649};
    public static final int[] attrs010100d0Of3 = new int[]{16842960, 16842994, 16842995};
}
