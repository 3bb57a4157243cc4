/*
 * Implements order-insensitive equality and hashing for distinguished names as a NameStyle.
 * namesEqual requires equal RDN counts, then takes each RDN of the first name and uses
 * removeMatchingRdn to strike a matching RDN of the second, so each RDN can be used only once.
 * rdnsMatch decides what counts as a match and defaults to RdnFormatter.rdnEquals. namesHash XORs
 * per-attribute hashes of the type and the canonical value, so RDN order does not change the hash.
 */
package app.naming;

import app.names.DistinguishedName;
import app.names.NameStyle;
import app.names.Rdn;
import app.names.TypeAndValue;

import java.util.Enumeration;
import java.util.Hashtable;

import org.bouncycastle.asn1.g_2;

public abstract class DistinguishedNameMatcher implements NameStyle
{
    /**
     * Hashes the canonical string from RdnFormatter, so values that canonicalize alike also hash
     * alike, in step with the equality check.
     */
    private int hashValue(g_2 v)
    {
        return RdnFormatter.canonicalValue(v).hashCode();
    }

    /**
     * Copies entries one by one into a new table; the key and value objects themselves are shared,
     * not cloned.
     */
    public static Hashtable copyHashtable(Hashtable p)
    {
        Hashtable newTable = new Hashtable();

        Enumeration keys = p.keys();
        while( keys.hasMoreElements() )
        {
            Object key = keys.nextElement();
            newTable.put(key, p.get(key));
        }

        return newTable;
    }

    /**
     * With forward true the scan runs from the last entry down, otherwise from the first entry up.
     * A hit is set to null, and later calls skip null slots, so two equal RDNs in n1 need two
     * equal RDNs in n2.
     */
    private boolean removeMatchingRdn(boolean forward, Rdn n1, Rdn[] rdns)
    {
        if( forward )
        {
            for( int j = rdns.length - 1; j >= 0; j-- )
            {
                if( rdns[j] != null && rdnsMatch(n1, rdns[j]) )
                {
                    rdns[j] = null;
                    return true;
                }
            }
        } else
        {
            for( int j = 0; j != rdns.length; j++ )
            {
                if( rdns[j] != null && rdnsMatch(n1, rdns[j]) )
                {
                    rdns[j] = null;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int namesHash(DistinguishedName n)
    {
        Rdn[] rdns = n.getRdns();
        // XOR does not depend on order, so names listing the same RDNs in any order get the same
        // hash, which keeps it consistent with namesEqual.
        int hashValue = 0;

        for( int i = 0; i != rdns.length; i++ )
            if( rdns[i].isMultiValued() )
            {
                TypeAndValue[] atav = rdns[i].getTypesAndValues();
                for( int j = 0; j != atav.length; j++ )
                    hashValue ^= atav[j].getType().hashCode() ^ hashValue(atav[j].getValue());
            } else
                hashValue ^= rdns[i].getFirst().getType().hashCode() ^ hashValue(rdns[i].getFirst().getValue());

        return hashValue;
    }

    @Override
    public boolean namesEqual(DistinguishedName n1, DistinguishedName n2)
    {
        Rdn[] rdns1 = n1.getRdns();
        Rdn[] rdns2 = n2.getRdns();

        if( rdns1.length != rdns2.length )
            return false;

        // When the first attribute types differ, match from the other end.
        boolean forward = false;
        if( rdns1[0].getFirst() != null && rdns2[0].getFirst() != null )
            forward = !rdns1[0].getFirst().getType().o(rdns2[0].getFirst().getType());
        // Returns false as soon as one RDN of n1 finds no unused match in n2. Because the counts
        // are equal, matching every RDN pairs the two names one to one.
        for( int i = 0; i != rdns1.length; i++ )
            if( !removeMatchingRdn(forward, rdns1[i], rdns2) )
                return false;

        return true;
    }

    /**
     * Protected hook: a subclass can override it to change how two RDNs match, without changing
     * the pairing logic.
     */
    protected boolean rdnsMatch(Rdn a, Rdn b)
    {
        return RdnFormatter.rdnEquals(a, b);
    }
}
