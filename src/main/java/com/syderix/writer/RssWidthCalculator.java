/*
 * Splits a value into element widths with a fixed total by ranking arrangements. For each element
 * it tries widths 1, 2 and so on, subtracting from the value the number of arrangements each
 * rejected width covers, and combinations supplies those counts. A private seven-entry string
 * table is built once at class load. Loops also stop early when the shared
 * Itf14Writer.allowOnAccess flag is set.
 */
package com.syderix.writer;

abstract class RssWidthCalculator
{
  private static final String[] strings;

  // Builds the string table; each character is XORed with a key that repeats every five positions.
  static { String[] strAry = new String[7];
  {
    char[] tempAry = "".toCharArray();
    int iLen = tempAry.length;
    int iInt = 0;
    if (iLen <= 1 || iLen > iInt) {
      do {
        // iKey follows the character position, so iKey % 5 picks the key constant.
        int iKey = iInt;
        while (true) {
          char tempVar = tempAry[iInt];
          int iMod = iKey % 5;
          tempAry[iInt] = (char) (tempVar ^ (iMod != 0 ? iMod != 1 ? iMod != 2 ? iMod != 3 ? 93 : 91 : 3 : 54 : 5));
          iKey++;
          if (iLen != 0) {
            break;
          }
          iInt = iLen;
        }
        iInt = iKey;
      } while (iLen > iInt);
    }
    strAry[0] = new String(tempAry).intern();
  }
  { char[] tempAry = "".toCharArray();
    int iLen = tempAry.length;
    int iInt = 0;
    if (iLen <= 1 || iLen > iInt) {
      do {
        int iKey = iInt;
        while (true) {
          char tempVar = tempAry[iInt];
          int iMod = iKey % 5;
          tempAry[iInt] = (char) (tempVar ^ (iMod != 0 ? iMod != 1 ? iMod != 2 ? iMod != 3 ? 93 : 91 : 3 : 54 : 5));
          iKey++;
          if (iLen != 0) {
            break;
          }
          iInt = iLen;
        }
        iInt = iKey;
      } while (iLen > iInt);
    }
    strAry[1] = new String(tempAry).intern();
  }
  { char[] tempAry = "".toCharArray();
    int iLen = tempAry.length;
    int iInt = 0;
    if (iLen <= 1 || iLen > iInt) {
      do {
        int iKey = iInt;
        while (true) {
          char tempVar = tempAry[iInt];
          int iMod = iKey % 5;
          tempAry[iInt] = (char) (tempVar ^ (iMod != 0 ? iMod != 1 ? iMod != 2 ? iMod != 3 ? 93 : 91 : 3 : 54 : 5));
          iKey++;
          if (iLen != 0) {
            break;
          }
          iInt = iLen;
        }
        iInt = iKey;
      } while (iLen > iInt);
    }
    strAry[2] = new String(tempAry).intern();
  }
  { char[] tempAry = "".toCharArray();
    int iLen = tempAry.length;
    int iInt = 0;
    if (iLen <= 1 || iLen > iInt) {
      do {
        int iKey = iInt;
        while (true) {
          char tempVar = tempAry[iInt];
          int iMod = iKey % 5;
          tempAry[iInt] = (char) (tempVar ^ (iMod != 0 ? iMod != 1 ? iMod != 2 ? iMod != 3 ? 93 : 91 : 3 : 54 : 5));
          iKey++;
          if (iLen != 0) {
            break;
          }
          iInt = iLen;
        }
        iInt = iKey;
      } while (iLen > iInt);
    }
    strAry[3] = new String(tempAry).intern();
  }
  { char[] tempAry = "".toCharArray();
    int iLen = tempAry.length;
    int iInt = 0;
    if (iLen <= 1 || iLen > iInt) {
      do {
        int iKey = iInt;
        while (true) {
          char tempVar = tempAry[iInt];
          int iMod = iKey % 5;
          tempAry[iInt] = (char) (tempVar ^ (iMod != 0 ? iMod != 1 ? iMod != 2 ? iMod != 3 ? 93 : 91 : 3 : 54 : 5));
          iKey++;
          if (iLen != 0) {
            break;
          }
          iInt = iLen;
        }
        iInt = iKey;
      } while (iLen > iInt);
    }
    strAry[4] = new String(tempAry).intern();
  }
  { char[] tempAry = "".toCharArray();
    int iLen = tempAry.length;
    int iInt = 0;
    if (iLen <= 1 || iLen > iInt) {
      do {
        int iKey = iInt;
        while (true) {
          char tempVar = tempAry[iInt];
          int iMod = iKey % 5;
          tempAry[iInt] = (char) (tempVar ^ (iMod != 0 ? iMod != 1 ? iMod != 2 ? iMod != 3 ? 93 : 91 : 3 : 54 : 5));
          iKey++;
          if (iLen != 0) {
            break;
          }
          iInt = iLen;
        }
        iInt = iKey;
      } while (iLen > iInt);
    }
    strAry[5] = new String(tempAry).intern();
  }
  { char[] tempAry = "".toCharArray();
    int iLen = tempAry.length;
    int iInt = 0;
    if (iLen <= 1 || iLen > iInt) {
      do {
        int iKey = iInt;
        while (true) {
          char tempVar = tempAry[iInt];
          int iMod = iKey % 5;
          tempAry[iInt] = (char) (tempVar ^ (iMod != 0 ? iMod != 1 ? iMod != 2 ? iMod != 3 ? 93 : 91 : 3 : 54 : 5));
          iKey++;
          if (iLen != 0) {
            break;
          }
          iInt = iLen;
        }
        iInt = iKey;
      } while (iLen > iInt);
    }
    strAry[6] = new String(tempAry).intern();
  }
  
  strings = strAry;
}

  // Splits a value into a sequence of element widths.
  public static int[] computeWidths(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
  	// The arguments are, in order: the value, the total width, the element count, the largest
  	// width allowed, and whether no width-1 element is needed. Example with total 4, two elements,
  	// max 4 and true: value 0 gives {1,3}, value 1 gives {2,2}, value 2 gives {3,1}.
  	boolean allowOnAccess = Itf14Writer.allowOnAccess;
    int[] arrayOfInt = new int[paramInt3];
    int i = 0;int j = 0;
    do {
      if (j >= paramInt3 - 1) break;
      int m = 1 << j;
      // Bit j stays set only if element j ends at width 1, so i == 0 means no width-1 element has
      // been placed yet.
      i |= m;
      int k = 1;
      int n;
      do {
        // Counts arrangements of the remaining width over the remaining elements, each at least 1,
        // as C(width - 1, elements - 1).
        n = combinations(paramInt2 - k - 1, paramInt3 - j - 2);
        // Removes arrangements where every remaining element is at least 2. That subtraction only
        // applies when the remaining width is at least twice the remaining count.
        if ((!paramBoolean) && (i == 0) && (paramInt2 - k - (paramInt3 - j - 1) >= paramInt3 - j - 1))
        {
          n -= combinations(paramInt2 - k - paramInt3 + j, paramInt3 - j - 2); }
        adjust: {
          // Removes arrangements where a remaining element exceeds the maximum width. With one
          // element left, it subtracts just the case where that element alone is too wide.
          if (paramInt3 - j - 1 > 1) {
            int i1 = 0;
            for (int i3 = paramInt2 - k - paramInt3 + j + 2; i3 > paramInt4; i3--) {
              i1 += combinations(paramInt2 - k - i3 - 1, paramInt3 - j - 3);
              if (allowOnAccess) break;
            }
            n -= i1 * (paramInt3 - 1 - j);
            if (!allowOnAccess) break adjust;
          }
          if (paramInt2 - k > paramInt4) n--;
        }
        paramInt1 -= n;
        if (paramInt1 < 0) break;
        k++;
        i &= (m ^ 0xFFFFFFFF);
      } while (!allowOnAccess);
      // Restores the last subtraction so the value is relative to the chosen width k, then removes
      // k from the remaining total.
      paramInt1 += n;
      paramInt2 -= k;
      arrayOfInt[j] = k;
      j++;
    } while (!allowOnAccess);
    // The last element takes the width that is left over, so the assigned widths add up to the
    // total.
    arrayOfInt[j] = paramInt2;
    return arrayOfInt;
  }

  /**
   * Computes C(n, r) by multiplying n down to the larger of r and n - r, dividing by 1, 2, … up to
   * the smaller value along the way. Each division is exact because t consecutive integers are
   * divisible by t!. Example: C(4, 2) runs 4 / 1 = 4, then 12 / 2 = 6. All arithmetic is int.
   */
  private static int combinations(int paramInt1, int paramInt2) {
    boolean allowOnAccess = Itf14Writer.allowOnAccess;
    int i = paramInt1 - paramInt2;
    int k;
    int j; if ((i > paramInt2) && (!allowOnAccess)) {
      k = paramInt2;
      j = i;
    } else {
      k = i;
      j = paramInt2;
    }
    int m = 1;
    int i1 = 1;
    while (paramInt1 > j) {
      m *= paramInt1;
      if (i1 <= k)
      {
        m /= i1;
        i1++;
      }
      paramInt1--;
      if (allowOnAccess) break;
    }
    while (i1 <= k)
    {
      m /= i1;
      i1++;
      if (allowOnAccess) break;
    }
    return m;
  }
}
