/*
 * Parses an image draw command from a map: optional encoded image bytes, a normalized x and y
 * position, width and height, and timing, id and agent fields.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.ByteArrayInputStream;
import java.util.Map;

final class ImageDrawing extends DrawCommand {

    byte[] imageBytes;
    Bitmap bitmap;
    PointF position;
    float height;
    float width;

    Integer disappearsIn;
    Integer fadeDuration;
    String annotationId;
    String agent;

    ImageDrawing(Map map) throws ValidationException {
        super(map);

        if (map.containsKey("image")) {
            imageBytes = (byte[]) ValueConverter.optValue(map.get("image"), byte[].class);
            // BitmapFactory returns null for bytes it cannot decode, which leaves bitmap null and
            // makes the command count as incomplete.
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(imageBytes));
        }

        Double x = (Double) ValueConverter.optValue(map.get("x"), Double.class);
        Double y = (Double) ValueConverter.optValue(map.get("y"), Double.class);
        // A position is kept only when both x and y are present; if either is missing it stays
        // null.
        if (x != null && y != null) {
            this.position = new PointF(x.floatValue(), y.floatValue());
        }

        // Missing sizes default to 0.
        height = ValueConverter.optFloat(map.get("height"), 0);
        width = ValueConverter.optFloat(map.get("width"), 0);

        disappearsIn = (Integer) ValueConverter.optValue(map.get("disappears_in"), Integer.class);
        fadeDuration = (Integer) ValueConverter.optValue(map.get("fade_duration"), Integer.class);
        annotationId = (String) ValueConverter.optValue(map.get("id"), String.class);
        agent = (String) ValueConverter.optValue(map.get("agent"), String.class);
    }

    /**
     * Same test BaseOverlayLayout.drawImage uses to treat the command as a removal of the agent's
     * drawings.
     */
    public boolean isIncomplete() {
        return bitmap == null || position == null;
    }
}
