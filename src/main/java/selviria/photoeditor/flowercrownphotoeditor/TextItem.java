package selviria.photoeditor.flowercrownphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Renders the text into its own bitmap at 80 px, with one drawn line per newline-separated
 * segment.
 */
public class TextItem extends EditableItem {
    private int padding;
    private int baseline;
    private int textSize;
    private String text;
    private Paint paint;

    public TextItem(Bitmap bitmap, String text, int color, Typeface typeface) {
        super(bitmap);
        this.text = text;
        textSize = 80;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        int[] measurements = measureLines(text);
        int bitmapHeight = measurements[1];
        int bitmapWidth = measurements[0];
        padding = 10;
        // The first line's baseline stands 15 px above the bottom of its 96 px row.
        baseline = textSize + 16 - 15;
        this.bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.bitmap);
        drawLines(canvas, paint, text);
    }

    private void drawLines(Canvas canvas, Paint paint, String text) {
        int adjustment = 16;
        // "\\n+" folds runs of newlines together, so blank lines are dropped.
        String[] lines = text.split("\\n+");
        if (lines.length == 0)
            lines = new String[] {""};
        canvas.drawText(lines[0], padding, baseline, paint);

        for (int i = 0; i < lines.length; i++) {
            if (i != 0) {
                // Each later line sits 96 px (80 text size plus 16) further down than the previous
                // one.
                float yOffset = i * (adjustment + textSize);
                canvas.drawText(lines[i], padding, yOffset + baseline, paint);
            }
        }
    }

    /**
     * Returns {width, height}. Width is the widest line plus 16. Height is lines × 96, so 3 lines
     * give 288 px. Empty text, or text of line breaks alone, counts as one empty
     * line, which gives 16x96.
     */
    private int[] measureLines(String text) {
        int height = 0;
        int maxWidth = 0;
        int adjustment = 16;
        String[] lines = text.split("\\n+");
        if (lines.length == 0)
            lines = new String[] {""};
        height = lines.length*(textSize + adjustment);

        for(String line : lines) {
            int width = (int) paint.measureText(line) + adjustment;
            if(width > maxWidth)
                maxWidth = width;
        }

        return new int[] {maxWidth, height};
    }
}
