/*
 * Sorts stores by their number string in natural order: runs of digits compare as numbers and
 * other runs compare case-insensitively. compare walks both strings together, cutting each into
 * alternating digit and non-digit chunks with getChunk. It returns at the first pair of chunks
 * that differ. If one string runs out first, the length difference decides.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.pojos.Store;

import java.util.Comparator;

public class StoreNumberComparator implements Comparator<Store> {

    private final boolean isDigit(char ch)
    {
        // 48 to 57 are the ASCII codes for '0' to '9', so only ASCII digits count as numeric.
        return ch >= 48 && ch <= 57;
    }

    /**
     * Returns the longest run starting at marker whose characters are all digits or all
     * non-digits, matching the first character; marker must be below slength. For "A12B", marker 0
     * gives "A" and marker 1 gives "12".
     */
    private final String getChunk(String s, int slength, int marker) {
        StringBuilder chunk = new StringBuilder();
        char c = s.charAt(marker);
        chunk.append(c);
        marker++;
        if (isDigit(c)) {
            while (marker < slength) {
                c = s.charAt(marker);
                if (!isDigit(c))
                    break;
                chunk.append(c);
                marker++;
            }
        } else {
            while (marker < slength) {
                c = s.charAt(marker);
                if (isDigit(c))
                    break;
                chunk.append(c);
                marker++;
            }
        }
        return chunk.toString();
    }

    @Override
    public int compare(Store o1, Store o2) {
        int thisMarker = 0;
        int thatMarker = 0;

        String s1 = o1.getNumber();
        String s2 = o2.getNumber();
        int s1Length = s1.length();
        int s2Length = s2.length();

        while (thisMarker < s1Length && thatMarker < s2Length) {
            String thisChunk = getChunk(s1, s1Length, thisMarker);
            // The marker moves past the chunk, so the next call starts at the next run.
            thisMarker += thisChunk.length();

            String thatChunk = getChunk(s2, s2Length, thatMarker);
            thatMarker += thatChunk.length();

            // If both chunks contain numeric characters, sort them numerically
            int result = 0;
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                // Simple chunk comparison by length.
                int thisChunkLength = thisChunk.length();
                // A longer digit run counts as the larger number, so "9" vs "10" gives 1 - 2 = -1
                // and 9 sorts first. Leading zeros also add length, so "007" sorts after "10".
                result = thisChunkLength - thatChunk.length();
                // If equal, the first different number counts
                if (result == 0) {
                    for (int i = 0; i < thisChunkLength; i++) {
                        // Runs of equal length compare by their first differing digit, so "123" vs
                        // "129" gives '3' - '9' = -6.
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                // Any pair that is not two digit runs, including a digit run against a letter run,
                // compares by character, ignoring case.
                result = thisChunk.compareToIgnoreCase(thatChunk);
            }

            if (result != 0)
                return result;
        }

        // All compared chunks matched, so the shorter string sorts first: "A1" vs "A1B" gives 2 -
        // 3 = -1. Equal lengths give 0, so "a1" and "A1" compare as equal.
        return s1Length - s2Length;
    }
}
