/*
 * Lays out and paints a barcode as nested layers: an outer border, inner padding, the bar group,
 * text runs and an optional value label. Bar patterns come from the Defaults encoder through
 * loadBarcode and loadPattern, and buildBars links text runs to those bar arrays. configure,
 * applyPadding, applyEncoderSettings and applyStyles copy settings into the layers. measure sizes
 * the layers from the bars outward, fitToBounds can enlarge or align them toward the element's
 * current size, and drawRotated paints the result, optionally rotated. configure, buildBars and
 * applyEncoderSettings call the encoder directly, so setEncoder must come first.
 */
package barcode2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import barcode.RgbColor;
import barcode.TextFont;
import com.syderix.engine.core.encoder.Defaults;
import input.BitSource;

public class BarcodeView extends Element
  {
  //**********************************************************************
  // Properties
  //**********************************************************************
  private static final String DEFAULT_TEXT = "".intern();

  private BarGroup barGroup = new BarGroup();
  private Padding padding = new Padding();
  private Border border = new Border();
  private TextBlock text = new TextBlock();

  /**
   * Set in configure from the encoder's horizontalSetting; applyPadding uses it to pick the border
   * insets.
   */
  private int horizontalMode;
  /**
   * Set in configure from the encoder's verticalSetting; applyPadding uses it to pick the padding
   * insets.
   */
  private int verticalMode;
  private boolean showText;
  private boolean mirrored;
  /**
   * Source of bit decoding, pattern lookup and sizing values; while it is null, loadBarcode and
   * loadPattern return 4096 without touching the bars.
   */
  private Defaults encoder;

  /**
   * Module width handed to the bar group; alignFit and alignScaled multiply it by whole factors,
   * and applyPadding sizes padding at 10 per zoom step.
   */
  public int zoom;
  /**
   * Bar height when the encoder's aspect is not positive, and the base for the bar span.
   */
  public int height;
  /**
   * offsetX and offsetY gather alignment slack placed before the barcode and are added to the
   * target origin in drawRotated; extraX and extraY accumulate the rest of the slack.
   */
  public int offsetX;
  public int extraX;
  public int offsetY;
  public int extraY;
  public int spacing;
  public int minWidth;
  public int minHeight;
  public int borderWidthH;
  public int borderWidthV;
  public int dpi;
  public RgbColor borderColor;
  public RgbColor backgroundColor;
  public TextFont labelFont;
  public RgbColor labelColor;
  public TextFont captionFont;
  public RgbColor captionColor;

  private TextFont valueFont;
  private RgbColor valueColor;
  private String label;
  private boolean showLabel;
  /**
   * Kept at 1 or more by setFrequency; the value label appears on about one draw in this many.
   */
  private int frequency;
  private int labelGap;

  //******************************************************************
  // Constructor
  //******************************************************************
  public BarcodeView()
    {
    super();
    encoder = null;
    mirrored = false;
    verticalMode = 0;
    horizontalMode = 0;
    showText = true;
    labelFont = new TextFont(DEFAULT_TEXT, Typeface.NORMAL, 9);
    labelColor = RgbColor.black;
    captionFont = new TextFont(DEFAULT_TEXT, Typeface.NORMAL, 9);
    captionColor = RgbColor.black;
    // Starting module width and bar height that applyEncoderSettings passes to the bar group.
    zoom = 1;
    height = 80;
    offsetX = 0;
    extraX = 0;
    offsetY = 0;
    extraY = 0;
    spacing = 0;
    minWidth = 32;
    minHeight = 80;
    // These thicknesses only take effect once applyPadding selects a border mode.
    borderWidthH = 3;
    borderWidthV = 3;
    borderColor = RgbColor.black;
    backgroundColor = RgbColor.white;
    showLabel = false;
    label = "";
    valueFont = new TextFont(DEFAULT_TEXT, Typeface.NORMAL, 12);
    valueColor = RgbColor.red;
    frequency = 1;
    labelGap = 0;
    }

  //**********************************************************************
  // Place Layers
  //**********************************************************************
  private void placeLayers(int x, int y)
    {
    // Layers nest: padding is offset inside the border by its left and right insets, and the bars
    // inside the padding the same way, with right acting as the vertical inset. With border 3 and
    // padding 10 on each side, bars placed from (0, 0) land at (13, 13).
    border.setX(x);
    border.setY(y);

    padding.setX(border.getX() + border.left);
    padding.setY(border.getY() + border.right);

    barGroup.setX(padding.getX() + padding.left);
    barGroup.setY(padding.getY() + padding.right);
    }

  //******************************************************************
  // Random Frequency Check
  //******************************************************************
  private boolean passesFrequency()
    {
    // Draws 0 to 999; with frequency 4 the check passes when the draw is a multiple of 4, about
    // one call in four.
    int test = (int)(Math.random()*1000.0);
    // Values below 2 pass on every call.
    if(frequency < 2)
      return true;
    if(test % frequency == 0)
      return true;
    else
      return false;
    }

  //******************************************************************
  // Draw Contents
  //******************************************************************
  private void drawContents(Canvas g, Paint paint)
    {
    // Layer positions are relative to this element, so every rectangle adds getX() and getY(). The
    // order fill, border, padding, bars, text, label lets each later layer cover the earlier ones.
    fillColor.applyToPaint(paint);
    paint.setStyle(Paint.Style.FILL);
    g.drawRect(new RectF(getX(), getY(), getX()+getWidth(), getY()+getHeight()), paint);

    // A layer with no width or height, as left by measure, is skipped.
    if(border.getWidth() > 0 && border.getHeight() > 0)
      {
      border.fillColor.applyToPaint(paint);
      paint.setStyle(Paint.Style.FILL);
      g.drawRect(new RectF(getX() + border.getX(), getY() + border.getY(), getX() + border.getX()+border.getWidth(), getY() +  border.getY()+border.getHeight()), paint);
      }

    if(padding.getWidth() > 0 && padding.getHeight() > 0)
      {
      padding.fillColor.applyToPaint(paint);
      paint.setStyle(Paint.Style.FILL);
      g.drawRect(new RectF(getX() + padding.getX(), getY() + padding.getY(), getX() + padding.getX()+padding.getWidth(), getY() + padding.getY() + padding.getHeight()), paint);
      }

    barGroup.drawBars(g, paint, getX(), getY());

    if(showText)
      {
      labelFont.applyToPaint(paint);
      text.drawRuns(g, paint, getX(), getY());
      }

    // The random check runs on every draw, so the label can show on some frames and not on others.
    if(showLabel && passesFrequency())
      {
      valueColor.applyToPaint(paint);
      valueFont.applyToPaint(paint);
      // Baseline sits 12 units below the top of the bars, at their left edge.
      g.drawText(label, getX() + barGroup.getX() + 0, getY() + barGroup.getY() + 12, paint);
      }
    }

  //**********************************************************************
  // Align Fit
  //**********************************************************************
  private void alignFit(boolean expand, int alignment, int targetWidth, int targetHeight)
    {
    int diff;

    // Configure encoder
    applyEncoderSettings();
    // Sizes must be current before they are compared with the target.
    measure();

    if(targetWidth > getWidth())
      {
      if(expand == true)
        {
        // Whole-number factor: target 250 and width 100 give 2, so zoom doubles, padding grows
        // only horizontally and the border on both axes; what is left over becomes slack below.
        int factor = targetWidth / getWidth();
        padding.scale(factor, 1);
        border.scale(factor, factor);
        zoom = zoom * factor;
        applyEncoderSettings();
        measure();
        }

      // Slack after any growth. Alignment 0 puts all of it in extraX, 2 all in offsetX, and any
      // other value splits it, so 7 gives offsetX 3 and extraX 4.
      diff = targetWidth - getWidth();
      if(alignment==0)
        {
        extraX += diff;
        }
      else if(alignment==2)
        {
        offsetX += diff;
        }
      else
        {
        offsetX += diff/2;
        extraX += diff-diff/2;
        }
      }

    if(targetHeight > getHeight())
      {
      if(expand == true)
        {
        // Height grows by exactly the shortfall, then the sizes are recomputed.
        height += (targetHeight - getHeight());
        applyEncoderSettings();
        measure();
        }

      diff = targetHeight - getHeight();
      // Vertical slack is always split evenly, the odd unit going to extraY.
      offsetY += diff/2;
      extraY += diff-diff/2;
      }
    }

  //**********************************************************************
  // Align Scaled
  //**********************************************************************
  private void alignScaled(boolean expand, int alignment, int targetWidth, int targetHeight)
    {
    int diff;

    // Configure encoder
    applyEncoderSettings();
    measure();

    // Each axis gets its own factor, 1 unless expanding and short of the target; zoom follows the
    // x factor and height the y factor.
    int xfactor = 1;
    if((expand == true) && (targetWidth > getWidth()))
      xfactor = targetWidth / getWidth();

    int yfactor = 1;
    if((expand == true) && (targetHeight > getHeight()))
      yfactor = targetHeight / getHeight();

    zoom = zoom * xfactor;
    height = height * yfactor;

    padding.scale(xfactor, yfactor);
    border.scale(xfactor, yfactor);

    applyEncoderSettings();
    measure();

    // Diff is negative when the barcode is already larger than the target, and then no offset is
    // added.
    diff = targetWidth - getWidth();
    if(diff > 0)
      {
      if(alignment==0)
        {
        extraX += diff;
        }
      else if(alignment==2)
        {
        offsetX += diff;
        }
      else
        {
        offsetX += diff/2;
        extraX += diff-diff/2;
        }
      }

    diff = targetHeight - getHeight();
    if(diff > 0)
      {
      offsetY += diff/2;
      extraY += diff-diff/2;
      }
    }

  //**********************************************************************
  // Apply Padding
  //**********************************************************************
  public void applyPadding(boolean topMargin, int leftMargin, int bottomMargin, boolean rightMargin)
    {
    // Padding inset is 10 per zoom step, so zoom 3 gives 30.
    int top = 10 * zoom;
    int bottom = 10 * zoom;

    // Mode 1 pads all four insets, mode 2 only left and top (the horizontal pair in measure), and
    // any other value removes padding.
    switch(verticalMode)
      {
      default:
        padding.left = 0;
        padding.top = 0;
        padding.right = 0;
        padding.bottom = 0;
        break;
      case 1:
        padding.left = top;
        padding.top = top;
        padding.right = bottom;
        padding.bottom = bottom;
        break;
      case 2:
        padding.left = top;
        padding.top = top;
        padding.right = 0;
        padding.bottom = 0;
        break;
      }

    // Mode 1 uses borderWidthH for left and top and borderWidthV for right and bottom, mode 2
    // keeps only the right and bottom pair, and any other value removes the border.
    switch(horizontalMode)
      {
      default:
        border.left = 0;
        border.top = 0;
        border.right = 0;
        border.bottom = 0;
        break;
      case 1:
        border.left = borderWidthH;
        border.top = borderWidthH;
        border.right = borderWidthV;
        border.bottom = borderWidthV;
        break;
      case 2:
        border.left = 0;
        border.top = 0;
        border.right = borderWidthV;
        border.bottom = borderWidthV;
        break;
      }
    }

  //**********************************************************************
  // Measure
  //**********************************************************************
  public void measure()
    {
    // Initialize modules
    placeLayers(0, 0);
    barGroup.reset();

    // Measure text
    text.measureRuns();

    // Compute component widths
    padding.setWidth(padding.left + barGroup.getWidth() + padding.top);
    // Sizes build outward from the bars, width adding left and top insets and height right and
    // bottom ones: 100-wide bars with padding 10 and border 3 per side give 120, then 126.
    padding.setHeight(padding.right + barGroup.getHeight() + padding.bottom);
    border.setWidth(border.left + padding.getWidth() + border.top);
    border.setHeight(border.right + padding.getHeight() + border.bottom);

    // Compute text bounds
    text.computeBounds();

    // Set primary width and height
    setWidth(border.getWidth());
    setHeight(border.getHeight());

    // Adjust height if necessary
    if((text.bounds != null) && (text.bounds.top < 0))
      {
      // Text reaching above the origin, such as a bounds top of -14, moves the layers down by 14
      // and adds 14 to the height so the text stays inside the element.
      int offset = (int)(0-text.bounds.top);
      placeLayers(0, offset);
      barGroup.reset();
      text.computeBounds();
      setHeight(border.getHeight() + offset);
      }

    // Adjust height for text
    if(text != null && showText == true)
      {
      // Height is also stretched to the bottom of the first text run when that run ends lower than
      // the border.
      int lineBottom = 0;
      if(text.runs != null)
        lineBottom = text.runs[0].getY() + text.runs[0].getHeight();

      if(getHeight() < lineBottom)
        {
        setHeight(lineBottom);
        }
      }
    }

  public void setEncoder(Defaults defaults)
    {
    encoder = defaults;
    }

  public void setFrequency(int frequency)
    {
    // Zero and negative values are stored as 1, so every draw shows the label.
    if(frequency < 2)
      {
      this.frequency = 1;
      }
    else
      {
      this.frequency = frequency;
      }
    }

  public void setLabelGap(int gap)
    {
    labelGap = gap;
    }

  //**********************************************************************
  // Create Bars
  //**********************************************************************
  public int loadBarcode(BitSource src)
    {
    // Test encoder
    if(encoder == null)
      return 4096;

    // Calculate bit pattern
    int[] bits = encoder.decodeBits(src);
    // Mirroring is applied to the bits before any patterns are found, so both the bar row and the
    // grid come out mirrored.
    if(mirrored) bits = encoder.mirrorBits(bits);

    // Find patterns - first level bars
    PatternElement[] patterns = encoder.findPatterns(bits);
    // An empty or null result keeps the previous bars array.
    if((patterns != null) && (patterns.length > 0))
      {
      barGroup.bars = new Bar[patterns.length];
      for(int index = 0; index < patterns.length; index++)
        {
        barGroup.bars[index] = new Bar();
        barGroup.bars[index].pattern = patterns[index];
        }
      }

    // Load matrix if necessary
    PatternElement[][] grid = encoder.findPatternGrid(bits);
    if((grid != null) && (grid.length > 0))
      {
      // Every row is allocated with the first row's length.
      barGroup.grid = new Bar[grid.length][grid[0].length];
      for(int row = 0; row < grid.length; row++)
        {
        for(int column = 0; column < grid[row].length; column++)
          {
          barGroup.grid[row][column] = new Bar();
          barGroup.grid[row][column].pattern = grid[row][column];
          }
        }
      }

    // 0 means the bars were loaded; 4096 means no encoder was set.
    return 0;
    }


  //**********************************************************************
  // Create Bars from a Bit Pattern
  //**********************************************************************
  public int loadPattern(int[] bits)
    {
    // Test encoder
    if(encoder == null)
      return 4096;

    // Find patterns - extra bars
    PatternElement[] patterns = encoder.findRowPatterns(bits, 1);
    // These become extraBars, which buildBars attaches to alternate runs; no patterns returns 256
    // and keeps the old array.
    if((patterns != null) && (patterns.length > 0))
      {
      barGroup.extraBars = new Bar[patterns.length];
      for(int i = 0; i < patterns.length; i++)
        {
        barGroup.extraBars[i] = new Bar();
        barGroup.extraBars[i].pattern = patterns[i];
        }
      }
    else
      {
      return 256;
      }

    return 0;
    }

  //**********************************************************************
  // Apply Styles
  //**********************************************************************
  public void applyStyles()
    {
    // Apply background color to padding and fill
    fillColor = backgroundColor;
    // borderColor paints both the border and the bars, while backgroundColor fills the element,
    // the padding, the bar background and the text area.
    border.fillColor = borderColor;
    padding.fillColor = backgroundColor;
    barGroup.setBarColor(borderColor);
    barGroup.setBackgroundColor(backgroundColor);

    // Set label and caption colors
    text.fillColor = backgroundColor;
    text.color = labelColor;
    text.altColor = captionColor;
    }

  public void setBorderColor(RgbColor color)
    {
    borderColor = color;
    }

  public void setValueFont(TextFont font)
    {
    valueFont = font;
    }

  //******************************************************************
  // Draw Rotated
  //******************************************************************
  public void drawRotated(Canvas g, Paint paint, int rotation, RectF rect)
    {
    // The target rectangle's origin plus any alignment offset is passed to the element's offset
    // setters before drawing.
    setOffsetX(rect.left + offsetX);
    setOffsetY(rect.top + offsetY);

    // Initialize rotation
    float cx = rect.centerX();
    float cy = rect.centerY();

    // Apply rotation and offset
    g.save();
    // Rotation 1, 2 and 3 turn the canvas 90, 180 and 270 degrees about the rectangle centre, and
    // any other value draws unrotated; every path restores the canvas state saved above.
    if(rotation == 1)
      {
      g.rotate(90, cx, cy);
      drawContents(g, paint);
      g.restore();
      return;
      }
    else if(rotation == 2)
      {
      g.rotate(180, cx, cy);
      drawContents(g, paint);
      g.restore();
      return;
      }
    else if(rotation == 3)
      {
      g.rotate(270, cx, cy);
      }

    // Draw to screen and restore original transformation matrix
    drawContents(g, paint);
    g.restore();
  }

  public void setBackgroundColor(RgbColor color)
    {
    backgroundColor = color;
    }

  public void setValueColor(RgbColor color)
    {
    valueColor = color;
    }

  public void setLabel(String userLabel)
    {
    label = userLabel;
    }

  public void setShowLabel(boolean enabled)
    {
    showLabel = enabled;
    }

  public void fitToBounds(boolean exclusive, int alignment)
    {
    // Targets are the element's size before this call; the align methods then remeasure and grow
    // or align toward it.
    int width = getWidth();
    int height = getHeight();

    // Barcodes with no grid go to alignFit, which uses one width factor; those with a grid go to
    // alignScaled, which picks separate x and y factors.
    if((barGroup.grid == null) || (barGroup.grid.length == 0))
      alignFit(exclusive, alignment, width, height);
    else
      alignScaled(exclusive, alignment, width, height);
    }

  public void configure(boolean mirrored, int borderType, int paddingType, boolean showText)
    {
    // The encoder can override each requested option, so the stored values are whatever it
    // returns.
    this.mirrored = encoder.mirrorCheck(mirrored);
    verticalMode = encoder.verticalSetting(borderType);
    horizontalMode = encoder.horizontalSetting(paddingType);
    this.showText = encoder.textVisible(showText);
    }

  //**********************************************************************
  // Build Text Runs for Primary and Alternate Text
  //**********************************************************************
  public void buildBars(int[] primary, int[] alt)
    {
    // Do nothing if text is invisible
    if(showText == false)
      return;

    // Find primary and alternate text
    EncodedSymbol[] primaryRuns = encoder.findSymbols(primary, mirrored);
    EncodedSymbol[] altRuns = encoder.findSymbolsAlt(alt, mirrored, 1);

    // With no primary runs, text.runs keeps its earlier value and the alternate runs are dropped.
    if((primaryRuns != null) && (primaryRuns.length > 0))
      {
      if((altRuns != null) && (altRuns.length > 0))
        {
        // Combine primary and alt runs
        text.runs = new EncodedSymbol[primaryRuns.length + altRuns.length];
        for(int i = 0; i < primaryRuns.length; i++)
          {
          text.runs[i] = primaryRuns[i];
          // Runs hold the bars array current at this call, so this must follow loadBarcode and
          // loadPattern for runs to use those bars.
          text.runs[i].bars = barGroup.bars;
          }
        for(int i = primaryRuns.length; i < text.runs.length; i++)
          {
          text.runs[i] = altRuns[i-primaryRuns.length];
          text.runs[i].bars = barGroup.extraBars;
          }
        }
      else
        {
        // Copy primary runs
        text.runs = new EncodedSymbol[primaryRuns.length];
        for(int i = 0; i < text.runs.length; i++)
          {
          text.runs[i] = primaryRuns[i];
          text.runs[i].bars = barGroup.bars;
          }
        }
      }
    }

  //**********************************************************************
  // Apply Encoder Settings
  //**********************************************************************
  public void applyEncoderSettings()
    {
    // Apply encoder settings to bar group
    barGroup.setModuleWidth(zoom);
    // A positive aspect ties bar height to zoom, so zoom 2 and aspect 40 give 80; otherwise the
    // height field is used.
    float aspect = encoder.getAspect();
    if(aspect > 0.0f)
      barGroup.setBarHeight((int)((float)zoom * aspect));
    else
      barGroup.setBarHeight(height);

    barGroup.setSpacing(encoder.getSpacing());
    barGroup.setScale(encoder.getRatio());
    barGroup.setMargin(encoder.getMargin());
    // Bar span is a fraction of height, truncated: 0.25 times 80 gives 20.
    barGroup.setBarSpan((int)(encoder.getHeightScale()*(float)height));
    barGroup.setDensity(dpi);

    // Set fonts for text object
    text.font = labelFont;
    text.altFont = captionFont;
    }
  }
