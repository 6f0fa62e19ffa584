package unnamed;

/** A tool of a tool strip: its icon (also the row's view id) and its title. */
public final class ToolItem {
    public final int iconRes;
    public final String title;

    public ToolItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
