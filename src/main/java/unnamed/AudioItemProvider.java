package unnamed;

import java.util.List;

/**
 * Supplies the rows of an audio list.
 */
public interface AudioItemProvider {
    List<AudioItem> getAudioItems();
}
