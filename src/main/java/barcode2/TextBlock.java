/*
 * Holds encoded text runs, measures them with a Paint, lays them out to find the area their
 * origins span, and draws each one with either the primary or the alternate font and colour. The
 * owning view calls measureRuns, then computeBounds, then drawRuns, and all three return at once
 * while runs is null.
 */
package barcode2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import barcode.RgbColor;
import barcode.TextFont;

class TextBlock extends Element
  {
  private static final String fontName = "".intern();
  /**
   * Stays null until computeBounds finds a span on both axes; the view moves its layers down when
   * the top is negative.
   */
  public RectF bounds = null;
  public EncodedSymbol[] runs = null;
  public TextFont font;
  public RgbColor color;
  public TextFont altFont;
  public RgbColor altColor;

  public TextBlock()
    {
    super();
    font = new TextFont(fontName, Typeface.NORMAL, 12);
    color = RgbColor.black;
    altFont = new TextFont(fontName, Typeface.NORMAL, 10);
    altColor = RgbColor.black;
    }

  //*************************************************************
  // Draw Runs
  //*************************************************************
  public void drawRuns(Canvas g, Paint paint, int parentX, int parentY)
    {
    if(runs == null)
      return;

    for(int i = 0; i < runs.length; i++)
      {
      // Kind 1 selects the alternate font and colour; the colour is written into the run just
      // before it draws.
      if(runs[i].kind == 1)
      {
      runs[i].fillColor = altColor;
      altFont.applyToPaint(paint);
      }
      else
      {
      runs[i].fillColor = color;
      font.applyToPaint(paint);
      }

      runs[i].draw(g, paint, parentX, parentY);
      }
    }

  //*************************************************************
  // Measure Runs
  //*************************************************************
  public boolean measureRuns()
    {
    if(runs == null)
      return false;

    // The primary font is set once before the loop, so every run, alternate ones included, is
    // measured with it.
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    font.applyToPaint(paint);
    Rect bounds = new Rect();

    // Iterate through text runs
    for(int i = 0; i < runs.length; i++)
      {
      String text = runs[i].text;
      paint.getTextBounds(text, 0, text.length(), bounds);
      runs[i].setWidth(bounds.width());
      runs[i].setHeight(bounds.height());
      }
    return true;
    }

  //*************************************************************
  // Compute Bounds
  //*************************************************************
  public void computeBounds()
    {
    if(runs == null)
      return;

    // Track bounds
    int left = 65535;
    // Sentinels replaced by the first run's position.
    int top = 65535;
    int right = -65535;
    int bottom = -65535;

    // Layout runs and track extremes
    for(int i = 0; i < runs.length; i++)
      {
      // Only run origins are tracked, not their sizes. Bounds are set only when origins differ on
      // both axes, so one run, or runs on a single line, leave bounds as they were.
      runs[i].layout();
      if(runs[i].getX() < left)
        left = runs[i].getX();
      if(runs[i].getX() > right)
        right = runs[i].getX();
      if(runs[i].getY() < top)
        top = runs[i].getY();
      if(runs[i].getY() > bottom)
        bottom = runs[i].getY();
      }

    // Declare bounds
    if(left < right && top < bottom)
      bounds = new RectF(left, top, right, bottom);
    }
  }
