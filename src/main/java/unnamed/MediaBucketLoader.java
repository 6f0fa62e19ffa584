/*
 * Scans a media cursor, grouping rows into one ImageBucket per bucket_id plus an "_all_" bucket
 * that gets every kept row. A row is kept only if its size is over 1 and its path and bucket id
 * are non-empty. When non-empty, the "_all_" bucket goes first, using its first item as cover. The
 * list is then posted to the owner's handler, where completion is signalled, columnCache cleared
 * and the list passed to the callback.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

public final class MediaBucketLoader extends MediaLoader.CursorTask {
    public final MediaLoader.Callbacks bucketSource;

    public MediaBucketLoader(MediaLoader.Callbacks request, Cursor cursor) {
        super(cursor);
        this.bucketSource = request;
    }

    @Override
    public final void run() {
        ArrayList bucketList = new ArrayList(); // List to store buckets
        ImageBucket bucket = new ImageBucket("_all_", this.bucketSource.allBucketName);

        // Any failure during the scan ends the loop, but everything gathered so far is still
        // posted below.
        try {
            if (this.cursor.moveToFirst()) {
                do {
                    long id = getLong("_id");
                    String bucketId = getString("bucket_id");
                    String bucketDisplayName = getString("bucket_display_name");
                    String path = getString("_data");
                    long size = getLong("_size");
                    getLong("date_added");

                    if (size > 1 && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(bucketId)) {
                        ImageBucket currentBucket = new ImageBucket(bucketId, bucketDisplayName);

                        // If this is a new bucket, add it to the list
                        if (!bucketList.contains(currentBucket)) {
                            currentBucket.coverPath = path;
                            currentBucket.addMedia(id, path, 0L, size);
                            bucketList.add(currentBucket);
                        } else {
                            int index = bucketList.indexOf(currentBucket);
                            if (index > -1) {
                                ((ImageBucket) bucketList.get(index)).addMedia(id, path, 0L, size);
                            }
                        }

                        // Add to the "_all_" bucket too
                        bucket.addMedia(id, path, 0L, size);
                    }
                } while (this.cursor.moveToNext());
            }
        } catch (Throwable ignored) {
        }

        // If there is media in the "_all_" bucket, use the first item's path as its cover
        ArrayList<MediaItem> medias = bucket.items;
        // e.g. rows from folders A, B, A give [_all_ with 3 items, A with 2, B with 1].
        if (medias != null && medias.size() > 0) {
            bucket.coverPath = medias.get(0).path;
            bucketList.add(0, bucket);
        }

        // Post the result
        bucketSource.owner.handler.post(new MediaLoader.ResultTask(bucketList) {
            @Override
            public final void run() {
                // On the handler's thread, completion fires before the callback is given the
                // results, and errors from the callback are swallowed.
                MediaLoader loader = MediaBucketLoader.this.bucketSource.owner;
                loader.completion.onComplete(loader.completionArg);
                MediaBucketLoader.this.columnCache.clear();
                try {
                    MediaBucketLoader.this.bucketSource.callback.onResults(result); // Pass the results back to the listener
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
