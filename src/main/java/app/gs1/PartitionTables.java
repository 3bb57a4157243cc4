/*
 * Holds fixed lookup tables, one per scheme, each with seven rows indexed 0 to 6, where each row
 * pairs two PartSize values. In every table the first PartSize is the same, stepping from 40 bits
 * and 12 digits at row 0 down to 20 bits and 6 digits at row 6, while the second grows as the
 * first shrinks. Being abstract with only static members, it is used without instances, and its
 * only state is these arrays.
 */
package app.gs1;

/**
 * GS1 partition tables
 */
public abstract class PartitionTables {

  /**
   * Every row sums to 44 bits and 13 digits, e.g. row 3 is 30+14 bits and 9+4 digits; 40 bits fit
   * any 12-digit value because 10^12 is below 2^40, about 1.1 * 10^12.
   */
  private static final PartitionInfo[] sgtinPartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(4, 1)),  // 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(7, 2)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(10, 3)), // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(14, 4)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(17, 5)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(20, 6)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(24, 7))  // 6
  };

  /**
   * Rows sum to 58 bits and 17 digits; the values equal gsrnPartitionTable row for row, though the
   * arrays are separate objects.
   */
  private static final PartitionInfo[] sscc96PartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(18, 5)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(21, 6)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(24, 7)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(28, 8)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(31, 9)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(34, 10)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(38, 11))  // 6
  };

  /**
   * Rows sum to 41 bits and 12 digits; row 0 gives the second part 1 bit and 0 digits. Values
   * match gdtiPartitionTable.
   */
  private static final PartitionInfo[] sglnPartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(1, 0)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(4, 1)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(7, 2)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(11, 3)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(14, 4)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(17, 5)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(21, 6))  // 6
  };

  /**
   * Rows sum to 44 bits and 12 digits; row 0's second part has 4 bits but 0 digits.
   */
  private static final PartitionInfo[] graiPartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(4, 0)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(7, 1)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(10, 2)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(14, 3)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(17, 4)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(20, 5)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(24, 6))  // 6
  };

  /**
   * Rows sum to 82 bits and 25 digits.
   */
  private static final PartitionInfo[] giai96PartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(42, 13)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(45, 14)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(48, 15)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(52, 16)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(55, 17)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(58, 18)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(62, 19))  // 6
  };

  /**
   * Rows sum to 188 bits and 30 digits; the second part has far more bits than its digits need,
   * e.g. 148 bits for 18 digits in row 0.
   */
  private static final PartitionInfo[] giai202PartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(148, 18)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(151, 19)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(154, 20)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(158, 21)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(161, 22)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(164, 23)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(168, 24))  // 6
  };

  private static final PartitionInfo[] gsrnPartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(18, 5)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(21, 6)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(24, 7)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(28, 8)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(31, 9)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(34, 10)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(38, 11))  // 6
  };

  private static final PartitionInfo[] gdtiPartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(1, 0)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(4, 1)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(7, 2)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(11, 3)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(14, 4)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(17, 5)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(21, 6))  // 6
  };

  /**
   * Rows sum to 51 bits and 15 digits.
   */
  private static final PartitionInfo[] cpi96PartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(11, 3)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(14, 4)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(17, 5)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(21, 6)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(24, 7)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(27, 8)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(31, 9))  // 6
  };

  /**
   * Unlike every other table, the bit total varies: the second part gains 6 bits per extra digit,
   * so totals run from 154 bits at row 0 to 170 at row 6, while digits stay at 30 in every row.
   */
  private static final PartitionInfo[] cpiVarPartitionTable =
  {
    new PartitionInfo(new PartSize(40, 12), new PartSize(114, 18)),// 0
    new PartitionInfo(new PartSize(37, 11), new PartSize(120, 19)),  // 1
    new PartitionInfo(new PartSize(34, 10), new PartSize(126, 20)),  // 2
    new PartitionInfo(new PartSize(30, 9), new PartSize(132, 21)),  // 3
    new PartitionInfo(new PartSize(27, 8), new PartSize(138, 22)),  // 4
    new PartitionInfo(new PartSize(24, 7), new PartSize(144, 23)),  // 5
    new PartitionInfo(new PartSize(20, 6), new PartSize(150, 24))  // 6
  };

  /**
   * Refers to the same array object as sgtinPartitionTable, so both getters return one shared
   * instance.
   */
  private static final PartitionInfo[] itipPartitionTable = sgtinPartitionTable;

  /**
   * Callers must treat each returned array as read-only, since it is the shared static table
   * itself and any element a caller replaces is seen by every later caller.
   */
  public static final PartitionInfo[] getCpi96PartitionTable() {
    return cpi96PartitionTable;
  }

  public static final PartitionInfo[] getCpiVarPartitionTable() {
    return cpiVarPartitionTable;
  }

  public static final PartitionInfo[] getGdtiPartitionTable() {
    return gdtiPartitionTable;
  }

  public static final PartitionInfo[] getGiai202PartitionTable() {
    return giai202PartitionTable;
  }

  public static final PartitionInfo[] getGiai96PartitionTable() {
    return giai96PartitionTable;
  }

  public static final PartitionInfo[] getGraiPartitionTable() {
    return graiPartitionTable;
  }

  public static final PartitionInfo[] getGsrnPartitionTable() {
    return gsrnPartitionTable;
  }

  public static final PartitionInfo[] getItipPartitionTable() {
    return itipPartitionTable;
  }

  /**
   * Returns the very same array instance as getGdtiPartitionTable, not a separate array.
   */
  public static final PartitionInfo[] getGdtiPartitionTableCopy() {
    return gdtiPartitionTable;
  }

  public static final PartitionInfo[] getSglnPartitionTable() {
    return sglnPartitionTable;
  }

  public static final PartitionInfo[] getSgtinPartitionTable() {
    return sgtinPartitionTable;
  }

  public static final PartitionInfo[] getSscc96PartitionTable() {
    return sscc96PartitionTable;
  }
}
