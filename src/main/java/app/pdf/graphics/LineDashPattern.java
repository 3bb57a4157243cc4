/*
 * Holds a PDF line dash pattern as a float dash array plus an integer phase, read from a COSArray
 * when constructed, and rebuilds a COS array form or a readable string from them on request.
 */
package app.pdf.graphics;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSInteger;

import java.util.Arrays;

import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

public final class LineDashPattern implements COSObjectable
{
    private final float[] dashArray;
    private final int phase;

    /**
     * @param array the dash array
     * @param phase the dash phase
     */
    public LineDashPattern(COSArray array, int phase)
    {
        dashArray = array.toFloatArray();
        this.phase = phase;
    }

    @Override
    public COSBase getCOSObject()
    {
        // Each call builds a fresh nested array of the form [[dashes] phase]; for dashes 3 and 2
        // with phase 1 it holds an inner array of 3 and 2 followed by the integer 1.
        COSArray array = new COSArray();
        COSArray dash = new COSArray();
        dash.setFloatArray(dashArray);
        array.add(dash);
        array.add(COSInteger.get(phase));
        return array;
    }

    @Override
    public String toString()
    {
        return "PDLineDashPattern{" +
                "array=" + Arrays.toString(dashArray) +
                ", phase=" + phase +
                "}";
    }
}
