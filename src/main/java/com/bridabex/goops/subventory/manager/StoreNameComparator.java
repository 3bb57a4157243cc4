package com.bridabex.goops.subventory.manager;

import app.model.Store2;

import java.util.Comparator;

/**
 * Orders stores by number with runs of digits compared as numbers and other runs compared ignoring
 * case. So "A9" sorts before "A10".
 */
public class StoreNameComparator implements Comparator
{
    /***
     * This is a Comparator implementation to compare number Strings
     */

    private final String nextChunk(String str, int maxPos,int currentPos)
    {
        // Returns the run of all digits or all non-digits starting at currentPos. It is at least
        // one char long, so currentPos must be below maxPos.
        StringBuilder numStr = new StringBuilder();     // Current chunk

        char c = str.charAt(currentPos);
        numStr.append(c);
        currentPos++;

        if (isDigit(c))             // If it is numeric
        {
            while (currentPos < maxPos)   // Get all the chars until non-numeric
            {
                c = str.charAt(currentPos);
                if (!isDigit(c)) break;

                numStr.append(c);
                currentPos++;
            }
        }
        else
            while (currentPos < maxPos)   // Get all the chars until numeric
            {
                c = str.charAt(currentPos);
                if (isDigit(c)) break;

                numStr.append(c);
                currentPos++;
            }

        return numStr.toString();
    }

    private final boolean isDigit(char ch)
    {
        // Only ASCII 0 to 9 count, so other Unicode digits fall into text runs.
        return (ch >= '0') && (ch <= '9');
    }

    public int compareStoreNumbers(Store2 storeA,Store2 storeB) {
        String strA = storeA.fetchCode();
        String strB = storeB.fetchCode();

        int pos1 = 0, pos2 = 0;         // Current char position in strA / strB
        int len1 = strA.length();     // Length of strA
        int len2 = strB.length();     // Length of strB
        while ((pos1 < len1) && (pos2 < len2))
        {
            String numStr1 = nextChunk(strA, len1,pos1);   // next part
            pos1 += numStr1.length();
            String numStr2 = nextChunk(strB, len2,pos2);
            pos2 += numStr2.length();


            int result = 0;

            // Both numeric
            if (isDigit(numStr1.charAt(0)) && isDigit(numStr2.charAt(0)))
            {

                // A shorter digit run sorts first, so "9" is before "10". Leading zeros count
                // toward length, so "007" is after "10".
                int firstNumberLength = numStr1.length();
                int secondNumberLength = numStr2.length();

                // First compare length
                result = firstNumberLength - secondNumberLength;
                if (result == 0)
                {
                    // Same length, just compare lexicographical

                    for (int i = 0; i < firstNumberLength; i++)
                    {
                        result = numStr1.charAt(i) - numStr2.charAt(i);
                        if (result != 0) break;
                    }
                }
            }
            else        // At least 1 non-numeric
            {
                // Directly compare as Strings
                result = numStr1.compareToIgnoreCase(numStr2);
            }

            //Check result
            if (result != 0) return result;
        }
        // When one string runs out with all chunks equal, the shorter one comes first, for example
        // "A1" before "A1B".
        return len1 - len2;
    }

    @Override
    public int compare(Object a, Object b)
    {   //receiving 2 stores
        return compareStoreNumbers((Store2)a,(Store2)b);
    }
}
