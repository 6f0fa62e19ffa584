/*
 * Draws each frame's bitmap and, within 30 units either side of the current stage's start, also
 * draws a badge labelled with a directory path. The path comes from the editor session. The number
 * of files in that directory chooses whether the badge value counts down or up. File counts are
 * cached per path so the directory is not listed on every frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class FileCountBadgeDrawer extends TransitionEffect {
    /**
     * Maps a directory path to its last positive file count. Nothing here removes entries, so a
     * cached count stays even if the directory later changes.
     */
    public final ConcurrentHashMap fileCountCache = new ConcurrentHashMap<>();

    @Override
    public final void drawFrame(Canvas canvas, Matrix matrix, Matrix matrix2, Bitmap bitmap, Paint paint, int i, int i2, int i3, int i4) {
        canvas.drawBitmap(bitmap, matrix2, paint);
        int[] bounds = TransitionEffect.stageRange(i);
        int i5 = bounds[0];
        int i6 = i5 - 30;
        // Example: a stage starting at 100 gives i6 = 70, so the badge shows for i2 from 70 to 129
        // and i7 runs 0..59. A stage starting at 30 or earlier never shows it.
        if (i6 > 0 && i2 >= i6 && i2 < i5 + 30) {
            String str = null;
            EditorSession session = EditorSession.getInstance();
            if (session != null) {
                // While the session's cache is valid its cacheKey is used as the path; otherwise
                // the current slide's transitionPath is used.
                if (!session.cacheValid) {
                    str = session.getSlide(i).transitionPath;
                } else {
                    str = session.cacheKey;
                }
            }
            if (!TextUtils.isEmpty(str)) {
                int i7 = i2 - i6;
                int i8 = 0;
                int count = 0;
                Integer cached;
                if (fileCountCache.containsKey(str) && (cached = (Integer) fileCountCache.get(str)) != null) {
                    count = cached;
                }
                // Only positive counts are cached; a zero or missing entry is listed again.
                if (count == 0) {
                    try {
                        // File.list returns null when the path is not a readable directory, which
                        // leaves the count at 0. Any exception is swallowed and also leaves 0, so
                        // such paths are listed again on later frames.
                        String[] list = new File(str).list(new FileNameFilter(4));
                        if (list != null) {
                            i8 = list.length;
                        }
                        count = i8;
                        if (count > 0) {
                            fileCountCache.put(str, count);
                        }
                    } catch (Throwable unused) {
                    }
                }
                // The limit is 36. With at most 36 files the value counts down as 59 - i7 (59 at
                // the window start); with more it counts up as i7.
                TransitionEffect.drawBadge(canvas, count <= ((int) (30 * 1.2F)) ? (60 - i7) - 1 : i7, paint, i3, i4, str);
            }
        }
    }
}
