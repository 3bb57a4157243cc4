/*
 * Builds the matching XObject subtype from a PDF stream and gives each subtype one stream wrapper.
 * create checks the object, compares the stream's subtype string and dispatches to image, form,
 * transparency form or PostScript classes, throwing IOException for anything else. Every
 * constructor, whatever its source of stream, ends with the same two J2 calls, passing TYPE with
 * the XObject name and SUBTYPE with the given subtype's name.
 */
package app.pdf.graphics;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;

import java.io.IOException;

import model.PageResources;
import model.ResourceParent;
import model.TransparencyGroup;

import common.COSObjectSource;
import common.CosStreamWrapper;

public abstract class XObject implements COSObjectSource
{
    private final CosStreamWrapper stream;

    /**
     * A null base yields null rather than an error. A non-stream throws with its class name, and a
     * subtype matching none of the branches throws with that value in the message.
     */
    public static XObject create(final COSBase base, final PageResources resources)
            throws IOException
    {
        if (base == null)
        {
            return null;
        }
        if (!(base instanceof COSStream))
        {
            throw new IOException("Unexpected object type: " + base.getClass().getName());
        }
        COSStream stream = (COSStream) base;
        String subType = stream.o2(COSName.SUBTYPE);
        if (COSName.IMAGE.getName().equals(subType))
        {
            return new image.ImageXObject(new CosStreamWrapper(stream), resources);
        }
        if (COSName.FORM.getName().equals(subType))
        {
            // Stays null when no resources are passed, so the form then gets a null group.
            TransparencyGroup transparencyGroup = null;
            if (resources != null)
            {
                transparencyGroup = resources.getTransparencyGroup();
            }
            COSDictionary group = stream.Y0(COSName.GROUP);
            // The transparency form class is chosen only when group is non-null and g1 of S equals
            // TRANSPARENCY; in every other case a plain form is built.
            if (group != null && COSName.TRANSPARENCY.equals(group.g1(COSName.S)))
            {
                return new form.TransparencyFormXObject(stream, transparencyGroup);
            }
            return new form.FormXObject(stream, transparencyGroup);
        }
        if (COSName.PS.getName().equals(subType))
        {
            return new PostScriptXObject(stream);
        }
        throw new IOException("Invalid XObject Subtype: " + subType);
    }

    /**
     * Creates a new XObject for the given stream.
     *
     * @param subType Type of the XObject.
     */
    protected XObject(COSStream s, COSName subType)
    {
        stream = new CosStreamWrapper(s);
        s.J2(COSName.TYPE, COSName.XOBJECT.getName());
        s.J2(COSName.SUBTYPE, subType.getName());
    }

    @Override
    public final COSStream getCosObject()
    {
        return stream.getCosStream();
    }

    protected XObject(CosStreamWrapper s, COSName subType)
    {
        stream = s;
        stream.getCosStream().J2(COSName.TYPE, COSName.XOBJECT.getName());
        stream.getCosStream().J2(COSName.SUBTYPE, subType.getName());
    }

    protected XObject(ResourceParent parent, COSName subType)
    {
        stream = new CosStreamWrapper(parent);
        stream.getCosStream().J2(COSName.TYPE, COSName.XOBJECT.getName());
        stream.getCosStream().J2(COSName.SUBTYPE, subType.getName());
    }
}
