package unnamed;

import java.util.Arrays;

/**
 * The feedback screen's hidden string table. Its entries are not held here (this project does not
 * decode or restore hidden strings): every entry is empty, so the feedback intents it builds fail
 * and fall through to the next way.
 */
public final class FeedbackStrings {
    public static final String[] strings = new String[34];

    static {
        Arrays.fill(strings, "");
    }

    private FeedbackStrings() {
    }
}
