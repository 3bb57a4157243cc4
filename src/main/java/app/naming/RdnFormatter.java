/*
 * Renders RDNs and attribute values as escaped text and compares them by a canonical form.
 * appendRdn and appendAttribute write TYPE=value, using a symbol from the caller's table when the
 * type has one. valueToEscapedString produces the value text: either the string itself, or '#'
 * followed by BinaryEncoding of its DER encoding. canonicalValue passes that text through
 * canonicalizeString, which undoes '#' encoding where the result is a G_2, then normalizes and
 * trims it; attributeEquals and rdnEquals compare attributes by that form.
 */
package app.naming;

import app.encoding.BinaryEncoding;
import app.names.Rdn;
import app.names.TypeAndValue;
import app.text.TextNormalizer;

import java.io.IOException;
import java.util.Hashtable;

import org.bouncycastle.asn1.A_2;
import org.bouncycastle.asn1.G_2;
import org.bouncycastle.asn1.N_2;
import org.bouncycastle.asn1.g_2;

public abstract class RdnFormatter
{
    /**
     * A multi-valued RDN joins its attributes with '+' in stored order; a single-valued RDN with
     * no first attribute appends nothing.
     */
    public static void appendRdn(StringBuffer r, Rdn rdn, Hashtable oidSymbols)
    {
        if( rdn.isMultiValued() )
        {
            TypeAndValue[] atav = rdn.getTypesAndValues();
            boolean firstAtAv = true;
            for( int j = 0; j != atav.length; j++ )
            {
                if( firstAtAv )
                    firstAtAv = false;
                else
                    r.append('+');
                appendAttribute(r, atav[j], oidSymbols);
            }

        } else
        if( rdn.getFirst() != null )
            appendAttribute(r, rdn.getFirst(), oidSymbols);
    }

    public static void appendAttribute(StringBuffer r, TypeAndValue atav, Hashtable oidSymbols)
    {
        // oidSymbols maps a type to its short name; when there is no entry, the type's x() text is
        // written instead.
        String sym = (String) oidSymbols.get(atav.getType());
        if( sym != null )
            r.append(sym);
        else
            r.append(atav.getType().x());

        r.append('=');
        r.append(valueToEscapedString(atav.getValue()));
    }
    /**
     * Two attributes are equal only when their types match by o() and their canonical values are
     * equal; two nulls count as equal through the identity check.
     */
    private static boolean attributeEquals(TypeAndValue n1, TypeAndValue n2)
    {
        if( n1 == n2 )
            return true;
        if( n1 == null || n2 == null )
            return false;
        if( !n1.getType().o(n2.getType()) )
            return false;
        if( !canonicalValue(n1.getValue()).equals(canonicalValue(n2.getValue())) )
            return false;
        return true;
    }
    public static String canonicalValue(g_2 val)
    {
        return canonicalizeString(valueToEscapedString(val));
    }

    // Decodes '#'-encoded string values, normalizes, strips escaped spaces at both ends and collapses double spaces.
    public static String canonicalizeString(String val)
    {
        // A leading '#' marks an encoded value; only a G_2 result replaces val, and any other
        // decoded type leaves the '#' text as it was.
        if( val.length() > 0 && val.charAt(0) == '#' )
        {
            A_2 part = decodeEncodedValue(val);
            if( part instanceof G_2 )
                val = ((G_2) part).e();
        }

        val = TextNormalizer.normalize(val);
        int end = val.length();
        // Values shorter than two characters cannot hold an escaped space, so they are returned
        // without trimming or collapsing.
        if( end < 2 )
            return val;
        int beg = 0;
        end--;
        // Example: after normalization, "\ ab  c\ " loses the escaped space at each end to give
        // "ab  c", and collapseSpaces then yields "ab c".
        for( ; beg < end && val.charAt(beg) == '\\' && val.charAt(beg + 1) == ' '; beg += 2);
        end++;
        for( ; end > beg + 2 && val.charAt(end - 2) == '\\' && val.charAt(end - 1) == ' '; end -= 2);
        if( beg > 0 || end < val.length() )
            val = val.substring(beg, end);
        return collapseSpaces(val);
    }

    /**
     * Decodes from offset 1 to skip the '#'; a decode failure surfaces as an IllegalStateException
     * rather than a checked exception.
     */
    private static A_2 decodeEncodedValue(String val)
    {
        try
        {
            return A_2.p(BinaryEncoding.decode(val, 1, val.length() - 1));
        } catch( IOException e )
        {
            throw new IllegalStateException((new StringBuilder()).append("unknown encoding in name: ").append(e).toString());
        }
    }

    /**
     * Attributes are compared pairwise by position, so two multi-valued RDNs holding the same
     * attributes in a different stored order compare unequal.
     */
    public static boolean rdnEquals(Rdn rdn1, Rdn rdn2)
    {
        if( rdn1.size() != rdn2.size() )
            return false;
        TypeAndValue[] v1 = rdn1.getTypesAndValues();
        TypeAndValue[] v2 = rdn2.getTypesAndValues();
        if( v1.length != v2.length )
            return false;
        for( int j = 0; j != v1.length; j++ )
            if( !attributeEquals(v1[j], v2[j]) )
                return false;

        return true;
    }

    /**
     * Reduces every run of spaces to one, for example "a   b" to "a b". Other whitespace is
     * untouched, and a string with no double space is returned as it is.
     */
    public static String collapseSpaces(String val)
    {
        if( val.indexOf("  ") < 0 )
            return val;
        StringBuffer buf = new StringBuffer();
        char lastChar = val.charAt(0);
        buf.append(lastChar);
        for( int index = 1; index < val.length(); index++ )
        {
            char ch = val.charAt(index);
            if( lastChar != ' ' || ch != ' ' )
            {
                buf.append(ch);
                lastChar = ch;
            }
        }

        return buf.toString();
    }

    // Escapes special characters as well as leading and trailing spaces.
    public static String valueToEscapedString(g_2 val)
    {
        StringBuffer buffer;
        int end;
        int beg;
        buffer = new StringBuffer();

        // String values other than N_2 are written as text; a leading '#' gets a backslash so it
        // is not read back as an encoded value.
        if( val instanceof G_2 && !(val instanceof N_2) )
        {
            String value = ((G_2) val).e();
            if( value.length() > 0 && value.charAt(0) == '#' )
                buffer.append('\\');
            buffer.append(value);
        } else
            try
            {
                // Other values become '#' plus the BinaryEncoding of their DER bytes; if encoding
                // fails, an IllegalArgumentException is thrown.
                buffer.append('#');
                byte p[] = val.d().h("DER");
                buffer.append(BinaryEncoding.encode(p));
            } catch( IOException e )
            {
                throw new IllegalArgumentException("Other value has no encoded form");
            }
        end = buffer.length();
        beg = 0;
        // Skips the "\#" prefix so its backslash is not escaped a second time.
        if( buffer.length() >= 2 && buffer.charAt(0) == '\\' && buffer.charAt(1) == '#' )
            beg += 2;
        for( ; beg != end; beg++ )
        {
            char c = buffer.charAt(beg);
            if( c == ',' || c == '"' || c == '\\' || c == '+' || c == '=' || c == '<' || c == '>' || c == ';' )
            {
                // After the insert, beg and end both move past the new backslash, so "a,b" becomes
                // "a\,b".
                buffer.insert(beg, "\\");
                beg++;
                end++;
            }
        }

        beg = 0;
        // Each leading space gets a backslash, and beg steps by 2 to land past the escaped pair.
        if( buffer.length() > 0 )
            for( ; buffer.length() > beg && buffer.charAt(beg) == ' '; beg += 2)
                buffer.insert(beg, "\\");

        // Stopping at beg keeps an all-space value from being escaped twice: "  " becomes "\ \ "
        // in the leading pass, and this loop leaves it alone.
        for( end = buffer.length() - 1; end >= beg && buffer.charAt(end) == ' '; end--)
            buffer.insert(end, '\\');

        return buffer.toString();
    }
}
