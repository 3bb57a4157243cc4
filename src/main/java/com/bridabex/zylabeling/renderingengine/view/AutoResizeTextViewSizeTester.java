/*
 * Tests whether the view's text fits a given rectangle at a candidate text size. It sets the
 * view's shared paint to that size. It then measures the text, either as one unwrapped line or
 * through a wrapped StaticLayout. The measured extent is written into the view's own
 * available-space rectangle, which is then compared with the caller's rectangle. Each call leaves
 * the paint and that rectangle at the last size tested.
 */
package com.bridabex.zylabeling.renderingengine.view;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

public final class AutoResizeTextViewSizeTester implements AutoResizeTextView.SizeTester {
    final AutoResizeTextView view;

    AutoResizeTextViewSizeTester(AutoResizeTextView view) {
        this.view = view;
    }

    // Returns -1 when the text at the suggested size fits into availableSpace, 1 otherwise.
    @Override
    public int testSize(int suggestedSize, RectF availableSpace) {
        Paint textPaint = AutoResizeTextView.getTextPaint(this.view);
        if (textPaint != null) {
            // This changes the view's shared paint, so every measurement below uses suggestedSize.
            textPaint.setTextSize((float) suggestedSize);
        }

        String text = this.view.getText().toString();
        boolean singleLine = this.view.getMaxLines() == 1;
        if (singleLine) {
            // For a single line, the height is one line's font spacing and the width is the full
            // unwrapped text width; a null paint gives 0 for both.
            AutoResizeTextView.getAvailableSpace(this.view).bottom = AutoResizeTextView.getTextPaint(this.view) != null ? AutoResizeTextView.getTextPaint(this.view).getFontSpacing() : 0f;
            AutoResizeTextView.getAvailableSpace(this.view).right = AutoResizeTextView.getTextPaint(this.view) != null ? AutoResizeTextView.getTextPaint(this.view).measureText(text) : 0f;
        } else {
            // Wraps the text at the view's text width, using its line-spacing settings, with
            // includepad set to true.
            StaticLayout layout = new StaticLayout(text,
                    AutoResizeTextView.getTextPaint(this.view),
                    AutoResizeTextView.getTextWidth(this.view),
                    Layout.Alignment.ALIGN_NORMAL,
                    AutoResizeTextView.getLineSpacingMultiplier(this.view),
                    AutoResizeTextView.getLineSpacingAdd(this.view),
                    true);
            // A maxLines value of -1 means unlimited; otherwise, too many wrapped lines fails at
            // once, without measuring width.
            if (this.view.getMaxLines() != -1 && layout.getLineCount() > this.view.getMaxLines()) {
                return 1;
            }

            AutoResizeTextView.getAvailableSpace(this.view).bottom = (float) (layout.getHeight());
            int maxWidth = -1;


            // Finds the widest line; the cast to int drops any fractional part.
            for (int i = 0; i < layout.getLineCount(); ++i) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int) layout.getLineWidth(i);
                }
            }

            AutoResizeTextView.getAvailableSpace(this.view).right = (float) maxWidth;
        }

        // RectF.contains compares positions as well as sizes, so the measured rectangle is
        // anchored at the origin first.
        AutoResizeTextView.getAvailableSpace(this.view).offsetTo(0.0F, 0.0F);
        // A null availableSpace counts as not fitting. Example: a measured rectangle of 0,0,120,30
        // inside 0,0,200,40 returns -1.
        return availableSpace == null || !availableSpace.contains(AutoResizeTextView.getAvailableSpace(this.view)) ? 1 : -1;
    }
}
