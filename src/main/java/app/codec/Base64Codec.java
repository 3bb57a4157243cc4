/*
 * Converts between bytes and text in a 64-character alphabet ordered '.', '/', digits, upper case,
 * then lower case, with no padding characters. encode turns each 3-byte group into 4 characters,
 * and a 2- or 1-byte tail into 3 or 2 characters; decode reverses this. Both directions go through
 * packSextets and encodeChunk, which both put the first character in the lowest six bits, so the
 * two stay in step.
 */
package app.codec;

public abstract class Base64Codec
{
    /**
     * Indexing this array by a sextet value gives its character; packSextets computes the reverse
     * mapping with arithmetic instead of searching the alphabet.
     */
    private static final char[] PWDCHARS_ARRAY = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final String PWDCHARS_STRING = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static byte[] decode(String s)
    {
        byte[] input = s.getBytes();
        int i = input.length;
        // Sized as three quarters of the input length, rounded down: 6 characters give 4 bytes, 3
        // from a full group and 1 from a 2-character tail. A single leftover character adds no
        // byte and is ignored.
        byte[] output = new byte[i * 3 / 4];
        int k = 0;
        int l = 0;
        while( i >= 4 )
        {
            long bits = packSextets(input, l, 4);
            i -= 4;
            l += 4;
            // The low byte goes into the last of the three slots, which mirrors encode packing the
            // first input byte into the high bits.
            for( int i1 = 2; i1 >= 0; i1-- )
            {
                output[k + i1] = (byte) (bits & 0xffL);
                bits >>= 8;
            }

            k += 3;
        }

        if( i == 3 )
        {
            long bits = packSextets(input, l, 3);
            for( int k1 = 1; k1 >= 0; k1-- )
            {
                output[k + k1] = (byte) (bits & 0xffL);
                bits >>= 8;
            }
        }

        if( i == 2 )
            output[k] = (byte) (packSextets(input, l, 2) & 0xffL);
        return output;
    }

    public static String encode(byte[] buf)
    {
        int i = buf.length;
        // The capacity is an upper bound: a 1-byte tail reserves 4 characters but only writes 2.
        StringBuffer buffer = new StringBuffer((i + 2) / 3 * 4);
        int k = 0;
        for( ; i >= 3; i -= 3 )
        {
            buffer.append(encodeChunk((buf[k] & 0xff) << 16 | (buf[k + 1] & 0xff) << 8 | buf[k + 2] & 0xff, 4));
            k += 3;
        }

        if( i == 2 )
            buffer.append(encodeChunk((buf[k] & 0xff) << 8 | buf[k + 1] & 0xff, 3));
        // One byte 0x41 (65) splits into sextets 1 and 1 and gives "//"; decode packs "//" back to
        // 1 + (1 << 6) = 65.
        if( i == 1 )
            buffer.append(encodeChunk(buf[k] & 0xff, 2));
        return buffer.toString();
    }

    // Maps each character to its six-bit index in the alphabet and packs them, least significant first.
    private static final long packSextets(byte buf[], int offset, int charcnt)
    {
        long l = 0;
        int i = 0;
        int j = offset;
        do
        {
            if( charcnt-- <= 0 )
                break;
            long s = 0;
            char c = (char) buf[j++];
            // '.' and any character outside the alphabet fall through with s = 0; the offsets map
            // '0' to 2, 'A' to 12 and 'a' to 38.
            if( c == '/' )
                s = 1;
            if( c >= '0' && c <= '9' )
                s = c - 46;
            if( c >= 'A' && c <= 'Z' )
                s = c - 53;
            if( c >= 'a' && c <= 'z' )
                s = c - 59;
            l += s << i;
            i += 6;
        } while( true );
        return l;
    }

    /**
     * Emits exactly charcnt characters, taking the lowest six bits first, and drops any bits above
     * charcnt * 6.
     */
    private static final String encodeChunk(long longval, int charcnt)
    {
        StringBuffer buffer = new StringBuffer(charcnt);
        while( charcnt-- > 0 )
        {
            buffer.append(PWDCHARS_ARRAY[(int) (longval & 63)]);
            longval >>= 6;
        }
        return buffer.toString();
    }
}
