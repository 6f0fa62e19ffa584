/*
 * Draws an emoji by switching the paint to the glyph repository's typeface and drawing the glyph's
 * characters from the shared emojiChars array.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class EmojiTypefaceSpan extends BaseEmojiSpan {

    public EmojiTypefaceSpan(EmojiGlyph metadata) {
        super(metadata);
    }

    @Override
    public final void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        androidx.emoji2.text.EmojiCompat.get();
        EmojiGlyph glyph = this.glyph;
        Typeface typeface = glyph.repository.typeface;
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(typeface);
        // Each glyph takes two chars, so index 5 draws chars 10 and 11. The previous typeface is
        // restored afterwards because the same Paint draws the surrounding text.
        canvas.drawText(glyph.repository.emojiChars, glyph.index * 2, 2, x, y, paint);
        paint.setTypeface(previousTypeface);
    }
}
