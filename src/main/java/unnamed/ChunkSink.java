/*
 * Contract for a sink that takes one track's encoded samples. A Factory builds a sink per track
 * type, dispatch connects it to a track, a listener and an id generator, consumeSample feeds it
 * data, and release ends it. Group, EncodedData and IdGenerator carry its inputs.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface ChunkSink {
    interface Factory {
        ChunkSink create(int trackType, Group closedCaptionFormats);
    }

    final class Group {

        public final String name;

        public final List<EncodedData> items;

        public final byte[] payload;


        public Group(int id, String name, ArrayList items, byte[] payload) {
            this.name = name;
            // A null list becomes an empty list; any other list is exposed as a read-only view of
            // the one passed in.
            this.items = items == null ? Collections.emptyList()
                    : Collections.unmodifiableList(items);
            this.payload = payload;
        }
    }

    final class EncodedData {

        public final String data;
        public final byte[] bytes;

        public EncodedData(String data, byte[] bytes) {
            this.data = data;
            this.bytes = bytes;
        }
    }

    final class IdGenerator {

        public final String prefix;
        public final int base;
        public final int step;

        public int currentId;
        public String currentIdString;


        public IdGenerator(int base, int step) {
            this(Integer.MIN_VALUE, base, step);
        }

        public IdGenerator(int trackId, int base, int step) {
            this.prefix = trackId != Integer.MIN_VALUE ? trackId + "/" : "";
            this.base = base;
            this.step = step;
            // Integer.MIN_VALUE marks that no id exists yet, just as a trackId of
            // Integer.MIN_VALUE means no prefix.
            this.currentId = Integer.MIN_VALUE;
            this.currentIdString = "";
        }

        public final void generateNewId() {
            // The first call yields base and later calls add step: trackId 3, base 1 and step 10
            // give "3/1", then "3/11".
            currentId = currentId == Integer.MIN_VALUE ? base : currentId + step;
            currentIdString = prefix + currentId;
        }


        public final void validateId() {
            // Throws until generateNewId has run at least once.
            if (currentId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
    }

    void dispatch(TrackInfo track, OutputListener listener, IdGenerator idGenerator);

    void consumeSample(int flags, PayloadData data) throws ParserException;

    void release();

}
