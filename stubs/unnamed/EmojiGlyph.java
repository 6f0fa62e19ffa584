// Stand-in for emoji2's EmojiMetadata (its span constructor is package-private in emoji2 1.0.0): the fields EmojiTypefaceSpan reads.
package unnamed;

import android.graphics.Typeface;

public class EmojiGlyph {
    public Repository repository;
    public int index;

    public static class Repository {
        public Typeface typeface;
        public char[] emojiChars;
    }
}
