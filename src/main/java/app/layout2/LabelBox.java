/*
 * Holds the settings of one barcode label and draws it on an Android Canvas. Setters only store
 * fields; render() loads the text into the BitSource host, creates the symbology with
 * BarcodeFactory.create(type), and pushes per-type options in configureElement. It then calls
 * applyLayout, which has the BarcodeView engine prepare, validate, build bars, take colours and
 * pixel metrics and fit, and calls drawContent, which paints a white backing rectangle and the
 * rotated barcode. User-unit sizes become pixels through toPixels by layoutMode and dpi. getWidth,
 * getHeight and the measure methods read the engine's size left by the last layout.
 */
package app.layout2;

import barcode.FontMetricsUtil;
import barcode.RgbColor;
import barcode.TextFont;

import barcode2.BarcodeView;

import barcodedata.BitSource;

import codabar.CodabarSymbology;

import com.syderix.BarcodeFactory;
import com.syderix.Defaults;

import com.syderix.compact.ShortSymbology;
import com.syderix.datamatrix.encode.MatrixSymbolEncoder;
import com.syderix.extended.ExtendedSymbology;
import com.syderix.symbology.AbstractEanSymbology;
import com.syderix.symbology.Code11Writer;
import com.syderix.symbology.Ean13Writer;
import com.syderix.symbology.ScanSymbology;
import com.syderix.writer.Code13Writer;
import com.syderix.writer.MatrixWriter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.Serializable;

public class LabelBox implements Serializable
{
    /**
     * Symbology ids passed to BarcodeFactory.create and compared with getSymbolType in
     * configureElement; 26, 102 and 103 are the only ids render lets through when drawMode is 1.
     */
    public static final int TYPE_CODE_52 = 52;
    public static final int TYPE_CODE_53 = 53;

    public static final int TYPE_CODE_101 = 101;
    public static final int TYPE_CODE_102 = 102;
    public static final int TYPE_CODE_103 = 103;

    public static final int TYPE_CODE_0 = 0;
    public static final int TYPE_CODE_1 = 1;
    public static final int TYPE_CODE_2 = 2;
    public static final int TYPE_CODE_3 = 3;
    public static final int TYPE_CODE_4 = 4;
    public static final int TYPE_CODE_5 = 5;
    public static final int TYPE_CODE_7 = 7;
    public static final int TYPE_CODE_8 = 8;
    public static final int TYPE_CODE_9 = 9;
    public static final int TYPE_CODE_10 = 10;
    public static final int TYPE_CODE_11 = 11;
    public static final int TYPE_CODE_12 = 12;
    public static final int TYPE_CODE_13 = 13;
    public static final int TYPE_CODE_14 = 14;
    public static final int TYPE_CODE_15 = 15;
    public static final int TYPE_CODE_16 = 16;
    public static final int TYPE_CODE_18 = 18;
    public static final int TYPE_CODE_19 = 19;
    public static final int TYPE_CODE_20 = 20;
    public static final int TYPE_CODE_21 = 21;
    public static final int TYPE_CODE_22 = 22;
    public static final int TYPE_CODE_23 = 23;
    public static final int TYPE_CODE_24 = 24;
    public static final int TYPE_CODE_25 = 25;
    public static final int TYPE_CODE_26 = 26;
    public static final int TYPE_CODE_31 = 31;
    public static final int TYPE_CODE_32 = 32;
    public static final int TYPE_CODE_33 = 33;
    public static final int TYPE_CODE_34 = 34;
    public static final int TYPE_CODE_35 = 35;
    public static final int TYPE_CODE_36 = 36;
    public static final int TYPE_CODE_37 = 37;
    public static final int TYPE_CODE_38 = 38;
    public static final int TYPE_CODE_39 = 39;
    public static final int TYPE_CODE_40 = 40;
    public static final int TYPE_CODE_41 = 41;
    public static final int TYPE_CODE_42 = 42;
    public static final int TYPE_CODE_43 = 43;
    public static final int TYPE_CODE_44 = 44;
    public static final int TYPE_CODE_45 = 45;
    public static final int TYPE_CODE_46 = 46;
    public static final int TYPE_CODE_47 = 47;
    public static final int TYPE_CODE_48 = 48;
    public static final int TYPE_CODE_49 = 49;
    public static final int TYPE_CODE_50 = 50;
    public static final int TYPE_CODE_51 = 51;

    // render counter shared with Defaults.counter
    public static int renderCount;

    /**
     * Built by decode at class load; index 0 names the face of every TextFont field below and
     * index 1 is kept in defaultFontName.
     */
    private static final String[] fontNames = new String[] { LabelBox.decode(""),
                                                              LabelBox.decode("")
                                                            };

    /**
     * Passed unchanged to engine.configure and engine.applyPadding together with startRow, endRow
     * and wrapLines.
     */
    private boolean layoutFlag;
    private String barcodeLabel;

    /**
     * Stays -1 until setType; render hands it to BarcodeFactory.create each time.
     */
    private int type = -1;
    private String text = "";
    private String subText = "";

    private BarcodeView engine = new BarcodeView();
    private BitSource host = new BitSource();
    /**
     * Null until the first render, so applyMetrics skips the compact override when called from the
     * constructor.
     */
    private Defaults element = null;

    private boolean autoWrap = true;

    private float lineSpacing = 0.4F;

    private char startMarker = 'A';
    private char endMarker = 'A';
    private float scale = 1.0F;
    private boolean autoFit = true;

    private float lineHeight = 2.0F;

    private float minWidth = 1.0F;
    private float minHeight = 1.0F;

    /**
     * Given to the ScanSymbology writer only for types 43, 44 and 45.
     */
    private int lineLimit = 0;
    private float ratio = 0.80F;

    private float maxHeight = 15.0F;

    private boolean spaced = false;
    
    private int columns = 2;

    private boolean visible = false;

    private int mode = 1;

    private int indent = 2;

    private int gap = 3;
    private int extent = 5;
    private boolean enabled = false;

    private boolean highlight = false;

    private int highlightRow = 0;
    private int highlightCol = 0;

    private int highlightIndex = 0;

    private int tabStop = 0;
    private boolean tabbed = false;

    private int shiftX = 1;
  
    private int shiftY = 1;
  
    private int shiftIndex = 0;

    private int padding = 0;
    
    private int gridStyle = 1;

    private int borderStyle = 3;

    private int drawMode = 0;
    private int drawArg = 0;

    private int layoutMode = 0;

    private float availableWidth = 0.0F;
    private float availableHeight = 0.0F;

    private float offsetX = 0.0F;
    private float offsetY = 0.0F;

    private float marginTop = 0.0F;
    private float marginLeft = 0.0F;
    private float marginRight = 0.0F;

    private float paddingLeft = 0.0F;
    private float paddingBottom = 0.0F;

    /**
     * Sentinel: configureElement uses this as a height only when it is above -1000, otherwise it
     * starts from 5 pixels.
     */
    private float maxWidth = -1.0E+004F;

    private boolean compact = false;

    private int alignment = 1;

    /**
     * The four colours are handed to the engine crosswise in applyLayout, so see the mapping there
     * before changing one.
     */
    private RgbColor backgroundColor = RgbColor.black;
    private RgbColor textColor = RgbColor.white;
    private RgbColor borderColor = RgbColor.black;

    private TextFont font = new TextFont(LabelBox.fontNames[0], 0, 12);
    private RgbColor fillColor = RgbColor.black;
    /**
     * Becomes withCheckDigit on the Ean13Writer or Code11Writer types.
     */
    private boolean showLine = true;
    private int lineCount = 2;

    private String defaultFontName = LabelBox.fontNames[1];

    private TextFont labelFont = new TextFont(LabelBox.fontNames[0], 0, 12);

    private RgbColor labelColor = RgbColor.black;

    private int gravity = 1;

    private int dpi = 72;

    private int orientation = 0;

    private int startRow = -1;
    private int endRow = 0;

    private boolean wrapLines = true;

    /**
     * Used both as the engine's label font and to measure descent and leading when
     * configureElement sets the bar height.
     */
    private TextFont valueFont = new TextFont(LabelBox.fontNames[0], 0, 24);

    private boolean underline = false;

    private int strokeWidth = 3;

    private TextFont headerFont = new TextFont(LabelBox.fontNames[0], 0, 12);
    private RgbColor highlightColor = RgbColor.red;

    private int selection = 0;

    /**
     * Runs applyMetrics with the default sizes before any element exists, and bumps the shared
     * Defaults.counter when renderCount is already nonzero.
     */
    public LabelBox()
    {
        int count = renderCount;

        applyMetrics();

        if (count != 0) {
            Defaults.counter++;
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String value)
    {
        char[] chars = value.toCharArray();
        int index = 0;

        do {
            // Position modulo 5 picks one of five fixed XOR keys, so the key cycles every five
            // characters; the result is interned so equal strings share one instance.
            int key = index % 5;
            chars[index] = (char)(chars[index] ^ (key == 0 ? 51 : key == 1 ? 40 : key == 2 ? 89 : key == 3 ? 73 : 83));
            index++;
        } while (chars.length > index);

        return new String(chars).intern();
    }

    private int applyLayout() throws LayoutException
    {
        // The encoder must be set before prepare and validate; any nonzero status from these or
        // from the loads below aborts with MESSAGE_LAYOUT.
        engine.setEncoder(element);

        if (element.prepare(host) != 0) {
            throw new LayoutException(LayoutException.MESSAGE_LAYOUT);
        }

        if (element.validate(host) != 0) {
            throw new LayoutException(LayoutException.MESSAGE_LAYOUT);
        }

        engine.labelFont = valueFont;
        engine.captionFont = font;

        engine.configure(layoutFlag, startRow, endRow, wrapLines);

        if (engine.loadBarcode(host) != 0) {
            throw new LayoutException(LayoutException.MESSAGE_LAYOUT);
        }

        // The human-readable pattern is loaded only when the symbology shows text and the content
        // is non-empty.
        if ((element.hasHumanText()) && (host.getContent().length() > 0)
            && (engine.loadPattern(host.getPattern(false)) != 0)) {
            throw new LayoutException(LayoutException.MESSAGE_LAYOUT);
        }

        engine.buildBars(host.getPattern(true), host.getPattern(false));

        // Mapping as written: backgroundColor becomes the engine border, textColor its background,
        // borderColor its label colour and fillColor its caption colour.
        engine.setBorderColor(backgroundColor);
        engine.setBackgroundColor(textColor);
        engine.labelColor = borderColor;
        engine.captionColor = fillColor;

        engine.applyStyles();

        // Reapplied here because element is now set, so compact can force zoom and height to 1
        // over what applyStyles left.
        applyMetrics();

        engine.applyPadding(layoutFlag, startRow, endRow, wrapLines);

        engine.applyEncoderSettings();
        
        // applyMetrics raises finite offsets below 1 to 1, so this check fails only if
        // applyPadding or applyEncoderSettings lower zoom or height.
        if ((engine.zoom < 1) || (engine.height < 1)) {
            throw new LayoutException(LayoutException.MESSAGE_SIZE);
        }

        engine.fitToBounds(compact, alignment);

        return 0;
    }

    /**
     * roundEven is passed as allowZero: with true, values below one pixel truncate to 0; with
     * false they are raised to 1.
     */
    private int toPixels(float value, boolean roundEven)
    {
        if (layoutMode == Units.MODE_FIXED) {
            return Units.scaledPixels(dpi, value, roundEven);
        }
        if (layoutMode == Units.MODE_SCALED) {
            return Units.scaledFromInches(dpi, value, roundEven);
        }
        return Units.fitPixels(value, roundEven);
    }

    private int drawContent(Canvas canvas, Paint paint, RectF labelRect)
    {
        try {
        // Full pixel size is content plus the margins stored in the engine by applyMetrics.
        int px_width = engine.contentWidth() + engine.offsetX + engine.extraX;
        int px_height = engine.contentHeight() + engine.offsetY + engine.extraY;

        RgbColor.applyIfNotNull(RgbColor.white, paint);

        // For orientations 0 and 2 the rectangle is width by height; other orientations swap them,
        // so 200×50 content draws a 50 wide, 200 tall backing.
        if ((orientation == 0) || (orientation == 2)) {
            RectF rect = new RectF((int)labelRect.left,
                                   (int)labelRect.top,
                                   (int)labelRect.left + px_width,
                                   (int)labelRect.top + px_height);
            canvas.drawRect(rect, paint);
        }
        // This swapped rectangle is also drawn when renderCount is nonzero, on top of the
        // unswapped one for orientations 0 and 2.
        if (((orientation != 0) && (orientation != 2)) || (renderCount != 0)) {
            RectF rect = new RectF((int)labelRect.left,
                                   (int)labelRect.top,
                                   (int)labelRect.left + px_height,
                                   (int)labelRect.top + px_width);
            canvas.drawRect(rect, paint);
        }

        engine.setShowLabel(underline);
        engine.setLabel(barcodeLabel);

        engine.setValueFont(headerFont);
        engine.setValueColor(highlightColor);

        engine.setFrequency(strokeWidth);
        engine.setLabelGap(selection);

        engine.drawRotated(canvas, paint, orientation, labelRect);
        } catch (Exception ex) {
            // Any failure while drawing becomes the status 65537 instead of an exception; render
            // does not read this status.
            return 65537;
        }

        return 0;
    }

    private void applyMetrics()
    {
        // Width loses both horizontal margins and height loses paddingLeft and paddingBottom; e.g.
        // availableWidth 10 with margins 1 and 1 leaves 8 units before conversion.
        float width = availableWidth - marginLeft - marginRight;
        float height = availableHeight - paddingLeft - paddingBottom;

        // A non-positive remainder leaves the engine's previous maximum in place.
        if (width > 0.0F) {
            engine.setMaxWidth(toPixels(width, true));
        }
        if (height > 0.0F) {
            engine.setMaxHeight(toPixels(height, true));
        }

        // offsetX and offsetY become the engine's zoom and height, at least 1 for finite input,
        // since allowZero is false.
        engine.zoom = toPixels(offsetX, false);
        engine.height = toPixels(offsetY, false);

        if ((element != null) && (compact)) {
            engine.zoom = 1;
            engine.height = 1;
        }

        engine.offsetX = toPixels(marginLeft, true);
        engine.extraX = toPixels(marginRight, true);

        engine.offsetY = toPixels(paddingLeft, true);
        engine.extraY = toPixels(paddingBottom, true);

        engine.borderWidthH = toPixels(minWidth, true);
        engine.borderWidthV = toPixels(minHeight, true);

        // maxHeight is converted and stored as the engine's alignment value.
        engine.alignment = toPixels(maxHeight, true);
    }

    private int configureElement()
    {
        // Snapshot taken before any rendering changes renderCount; a nonzero value makes the EAN
        // height branch below run for every symbology.
        int count = renderCount;

        element.setAutoWrap(LabelBox.this.autoWrap);

        element.setLineHeight(lineHeight);

        Paint opaque = new Paint();
        opaque.setAntiAlias(true);

        valueFont.applyToPaint(opaque);

        // This local shadows the lineHeight field, which has already gone to setLineHeight above.
        int lineHeight = maxWidth > -1000.0F ? toPixels(maxWidth, true) : 5;

        // Non-EAN bars lose descent plus leading rounded to nearest; e.g. base 5 with descent 3.2
        // and no leading gives 5 - 3 = 2.
        if (!AbstractEanSymbology.class.isInstance(element)) {
            lineHeight -= (int)(FontMetricsUtil.getDescent(opaque) + FontMetricsUtil.getLeading(opaque) + 0.5);

            element.setHeight(lineHeight);
        }
        // EAN bars also lose (1 - textRatio) times offsetY in pixels, rounded up by the +0.9; for
        // non-EAN elements reached through count it subtracts again from the already reduced
        // height.
        if (AbstractEanSymbology.class.isInstance(element) || (count != 0)) {
            lineHeight = lineHeight
                         - (int)((1.0D - element.getTextRatio())
                                 * toPixels(offsetY, true) + 0.9D)
                         - (int)(FontMetricsUtil.getDescent(opaque)
                                 + FontMetricsUtil.getLeading(opaque) + 0.5D);

            element.setHeight(lineHeight);
        }

        if ((element.getSymbolType() == TYPE_CODE_43)
            || (element.getSymbolType() == TYPE_CODE_44)
            || (element.getSymbolType() == TYPE_CODE_45)) {
            ((ScanSymbology) element).setLineLimit(lineLimit);
        }

        if (element.hasHumanText()) {
            element.setRatio(ratio);
        }

        if ((element.getSymbolType() == TYPE_CODE_13)
            || (element.getSymbolType() == TYPE_CODE_46)
            || (element.getSymbolType() == TYPE_CODE_14)) {
            ((Ean13Writer) element).withCheckDigit = showLine;
        }

        if ((element.getSymbolType() == TYPE_CODE_15)
            || (element.getSymbolType() == TYPE_CODE_16)
            || (element.getSymbolType() == TYPE_CODE_47)) {
            ((Code11Writer) element).withCheckDigit = showLine;
        }

        if ((element.getSymbolType() == TYPE_CODE_3)
            || (element.getSymbolType() == TYPE_CODE_4)) {
            element.setScale(scale);

            element.setAutoFit(autoFit);
        }

        if (element.getSymbolType() == TYPE_CODE_0) {
            ((CodabarSymbology) element).setStartMarker(startMarker);
            ((CodabarSymbology) element).setEndMarker(endMarker);
        }

        if (element.getSymbolType() == TYPE_CODE_51) {
            ((Code13Writer) element).setMirrored(spaced);
        }

        if (element.getSymbolType() == TYPE_CODE_53) {
            ((MatrixWriter) element).setColumns(columns);
        }

        if ((element.getSymbolType() == TYPE_CODE_38)
            || (element.getSymbolType() == TYPE_CODE_37)) {
            element.setLineSpacing(lineSpacing);
        }

        // Type 101 copies the shared mode, indent, gap, extent and enabled values onto its public
        // fields.
        if (element.getSymbolType() == TYPE_CODE_101) {
            ((ExtendedSymbology) element).mode = mode;
            ((ExtendedSymbology) element).indent = indent;
            ((ExtendedSymbology) element).gap = gap;
            ((ExtendedSymbology) element).extent = extent;
            ((ExtendedSymbology) element).enabled = enabled;

            if (highlight) {
                // Row and column are packed in decimal, row 2 and column 7 giving 200007, under
                // the same key 102 and 103 use for their shift packing.
                int opts = highlightRow * 100000 + highlightCol;

                host.settings().put(2756608, opts, 0);
                host.settings().put(2756609, highlightIndex, 0);
            }
        }

        if (element.getSymbolType() == TYPE_CODE_102) {
            ((MatrixSymbolEncoder) element).encodingMode = mode;
            ((MatrixSymbolEncoder) element).symbolIndex = tabStop;

            // drawMode 1 writes 0 under one key and drawMode 2 writes drawArg under another; any
            // other value writes neither.
            if (drawMode == 1) {
                host.settings().put(2753537, 0, 0);
            }
            else if (drawMode == 2) {
                host.settings().put(2753538, drawArg, 0);
            }

            if (tabbed) {
                // shiftY sits in the high 16 bits and shiftX in the low ones, so the defaults 1
                // and 1 give 65537.
                int opts = (shiftY << 16) + shiftX;

                host.settings().put(2756608, opts, 0);
                host.settings().put(2756609, shiftIndex, 0);
            }
        }

        if (element.getSymbolType() == TYPE_CODE_103) {
            ((ShortSymbology) element).mode = mode;
            ((ShortSymbology) element).gridStyle = gridStyle;
            ((ShortSymbology) element).indent = indent;

            // 3 is the field's default, so only a changed border style is written to the host
            // settings.
            if (borderStyle != 3) {
                host.settings().put(2753024, borderStyle, 0);
            }

            if (drawMode == 1) {
                host.settings().put(2753537, 0, 0);
            }
            else if (drawMode == 2) {
                host.settings().put(2753538, drawArg, 0);
            }

            // Unlike type 102, type 103 stores only the packed shift, not shiftIndex.
            if (tabbed) {
                int opts = (shiftY << 16) + shiftX;

                host.settings().put(2756608, opts, 0);
            }
        }

        return 0;
    }   

    /**
     * Pixels including both horizontal margins, as left in the engine by the last applyLayout or
     * applyMetrics.
     */
    public int getWidth()
    {
        return engine.contentWidth() + engine.offsetX + engine.extraX;
    }

    /**
     * Used as the engine's height in applyMetrics and again in the EAN height reduction in
     * configureElement.
     */
    public void setOffsetY(float offsetY)
    {
        this.offsetY = offsetY;
    }

    public void setFillColor(RgbColor fillColor)
    {
        this.fillColor = fillColor;
    }

    public void setTabbed(boolean tabbed)
    {
        this.tabbed = tabbed;
    }

    public void setMarginLeft(float margin)
    {
        this.marginLeft = margin;
    }

    public void setCompact(boolean compact)
    {
        this.compact = compact;
    }

    public void setMarginRight(float margin)
    {
        this.marginRight = margin;
    }

    public void setWrapLines(boolean wrapLines)
    {
        this.wrapLines = wrapLines;
    }

    public void setPaddingLeft(float padding)
    {
        this.paddingLeft = padding;
    }

    public void setPaddingBottom(float padding)
    {
        this.paddingBottom = padding;
    }

    public void setTabStop(int tabStop)
    {
        this.tabStop = tabStop;
    }

    public void setAutoWrap(boolean autoWrap)
    {
        this.autoWrap = autoWrap;
    }

    /**
     * Values at or below -1000 make configureElement start from a 5-pixel height.
     */
    public void setMaxWidth(float maxWidth)
    {
        this.maxWidth = maxWidth;
    }

    public void setShiftX(int shiftX)
    {
        this.shiftX = shiftX;
    }

    public void setAutoFit(boolean autoFit)
    {
        this.autoFit = autoFit;
    }

    public void setShiftY(int shiftY)
    {
        this.shiftY = shiftY;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public void setShiftIndex(int shiftIndex)
    {
        this.shiftIndex = shiftIndex;
    }

    public void setLineHeight(float lineHeight)
    {
        this.lineHeight = lineHeight;
    }

    public void setRatio(float ratio)
    {
        this.ratio = ratio;
    }

    /**
     * render overrides this with 1 for type 26, and that value stays in the field for later
     * renders.
     */
    public void setDrawMode(int drawMode)
    {
        this.drawMode = drawMode;
    }

    /**
     * Ends up as the engine's alignment value, not a height limit.
     */
    public void setMaxHeight(float maxHeight)
    {
        this.maxHeight = maxHeight;
    }

    public void setDrawArg(int drawArg)
    {
        this.drawArg = drawArg;
    }

    public void setFont(TextFont font)
    {
        this.font = font;
    }

    public int getHeight() {
        return engine.contentHeight() + engine.offsetY + engine.extraY;
    }

    public String getText()
    {
        return text;
    }

    /**
     * Unit kinds other than the three Units modes fall back to plain pixel truncation in toPixels,
     * but make the measure methods return 0.
     */
    public void setLayoutMode(int layoutMode)
    {
        this.layoutMode = layoutMode;
    }    

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    public void setAvailableWidth(float availableWidth)
    {
        this.availableWidth = availableWidth;
    }

    public void setDpi(int dpi)
    {
        this.dpi = dpi;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
    }

    public void setBackgroundColor(RgbColor backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Throws LayoutException from applyLayout; the statuses from configureElement and drawContent
     * are not checked.
     */
    public void render(Canvas canvas, Paint paint, RectF labelRect) throws LayoutException
    {
        int count = renderCount;

        //set visibility and check barcode type
        host.output().setVisible(visible);

        // Forced every time for type 26, so that type always takes the restricted drawMode 1 path.
        if (type == TYPE_CODE_26) {
            drawMode = 1;
        }

        // In drawMode 1 only types 26, 102 and 103 go on, enabling host output first; other types
        // return without drawing, as do a nonzero count or text the host reports as unsupported.
        if (drawMode == 1) {
            if ((type == TYPE_CODE_26) || (type == TYPE_CODE_102)
                || (type == TYPE_CODE_103)) {
                host.output().setEnabled(true);
            } else {
                return;
            }

            if (count != 0) {
                return;
            }

            if (!host.isSupported(text)) {
                return;
            }
        }        

        //set barcode data
        host.setTexts(text, subText);

        //create barcode
        element = BarcodeFactory.create(type);

        //configure it 
        configureElement();

        //apply styles, sizes, and layout it
        applyLayout();

        //render barcode
        drawContent(canvas, paint, labelRect);        

        // renderCount advances from the snapshot only while the shared Defaults.counter is
        // nonzero.
        if (Defaults.counter != 0)
            renderCount = count + 1;
    }

    public void setSubText(String text)
    {
        this.subText = text;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setText(String textValue)
    {
        this.text = textValue;
    }

    public void setLayoutFlag(boolean flag) {
        this.layoutFlag = flag;
    }

    /**
     * Converts the last pixel width back into the units of layoutMode; MODE_NONE returns the pixel
     * count itself.
     */
    public float measureWidth()
    {
        int px_width = engine.contentWidth() + engine.offsetX + engine.extraX;
        if (layoutMode == Units.MODE_NONE) {
            return getWidth();
        }
        if (layoutMode == Units.MODE_FIXED) {
            return Units.inverseScale(dpi, px_width);
        }
        if (layoutMode == Units.MODE_SCALED) {
            return Units.inchesFromPixels(dpi, px_width);
        }
        return 0.0F;
    }

    public void setAvailableHeight(float availableHeight)
    {
        this.availableHeight = availableHeight;
    }

    /**
     * Same conversion as measureWidth, applied to the pixel height including paddings.
     */
    public float measureHeight()
    {
        int px_height = engine.contentHeight() + engine.offsetY + engine.extraY;
        if (layoutMode == Units.MODE_NONE) {
            return getHeight();
        }
        if (layoutMode == Units.MODE_FIXED) {
            return Units.inverseScale(dpi, px_height);
        }
        if (layoutMode == Units.MODE_SCALED) {
            return Units.inchesFromPixels(dpi, px_height);
        }
        return 0.0F;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTextColor(RgbColor textColor)
    {
        this.textColor = textColor;
    }

    public void setOffsetX(float offsetX)
    {
        this.offsetX = offsetX;
    }

    public void setBorderColor(RgbColor borderColor)
    {
        this.borderColor = borderColor;
    }

    public void setValueFont(TextFont valueFont)
    {
        this.valueFont = valueFont;
    }
}
