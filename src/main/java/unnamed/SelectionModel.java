package unnamed;

import java.util.LinkedHashSet;

/**
 * Check-box selection of an audio list: off unless enabled; the checked files by path.
 */
public class SelectionModel {
    public boolean enabled;
    public final LinkedHashSet<String> selectedPaths = new LinkedHashSet<>();
}
