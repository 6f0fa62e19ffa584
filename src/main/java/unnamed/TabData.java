package unnamed;

import java.util.ArrayList;

/**
 * One tab of GIF transitions (gif_transition.json). items holds TabItem.
 */
public final class TabData {
    public String title;
    @SuppressWarnings("rawtypes")
    public final ArrayList items = new ArrayList();
}
