package unnamed;

import java.util.ArrayList;

/**
 * One tab of the theme picker: a title and its themes (theme.json).
 */
public final class ThemeGroup {
    public String title;
    public final ArrayList<ThemeItem> themes = new ArrayList<>();
}
