/*
 * Orders File objects by last-modified time, newest first; the loader uses it to sort each folder
 * listing before display.
 */
package androidx.appcompat.mediapicker.activity;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        Long t1 = f1.lastModified();
        Long t2 = f2.lastModified();
        //descending
        return t2.compareTo(t1);
    }
}
