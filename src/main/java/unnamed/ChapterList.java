/*
 * Immutable holder for a total duration and an ordered list of named chapters, each carrying its
 * own start and end time.
 */
package unnamed;

import java.util.List;

public final class ChapterList {
    public final List<ChapterList.Chapter> chapters;
    public final long durationUs;

    /**
     * Takes only a Guava ImmutableList, so the chapters can't be altered through this object.
     */
    public ChapterList(long durationUs, com.google.common.collect.ImmutableList<ChapterList.Chapter> chapters) {
        this.durationUs = durationUs;
        this.chapters = chapters;
    }

    public static final class Chapter {
        public final long startTimeUs;
        public final long endTimeUs;
        public final String name;

        public Chapter(String name, long startTimeUs, long endTimeUs) {
            this.name = name;
            this.startTimeUs = startTimeUs;
            this.endTimeUs = endTimeUs;
        }
    }
}
