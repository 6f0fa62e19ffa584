// Stand-in for emoji2's EmojiSpan (its constructor is package-private in emoji2 1.0.0): the constructor and glyph field EmojiTypefaceSpan uses.
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class BaseEmojiSpan extends ReplacementSpan {
    public final EmojiGlyph glyph;

    public BaseEmojiSpan(EmojiGlyph glyph) {
        this.glyph = glyph;
    }

    /** Width of the glyph's two chars in the given paint. */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(glyph.repository.emojiChars, glyph.index * 2, 2));
    }
}
