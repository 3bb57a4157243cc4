package app.pdf.graphics;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;

/**
 * A PostScript XObject.
 *
 */
public class PostScriptXObject extends XObject
{
    /**
     * Creates a new PostScript XObject.
     */
    public PostScriptXObject(COSStream stream)
    {
        // PS is the subtype name that create() matches to build this class.
        super(stream, COSName.PS);
    }
}
