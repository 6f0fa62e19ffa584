/*
 * Counts reset by day: a cached entry older than today is dropped and reloaded from preferences,
 * and stored counts whose time is not today load as 0. The cache time is kept apart from the
 * counts in cacheTimes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Click and impression counts per ad unit, cached in memory and kept in the "ap_ads_tracking"
 * preferences (keys "<name>_num_clicks", "<name>_time_clicks", "<name>_num_impressions",
 * "<name>_time_impressions"). Counts from an earlier day start again at 0.
 */
public final class TrackingStore {
    public static volatile TrackingStore instance;

    public final Map<String, AdStats> statsCache = new ConcurrentHashMap<>();

    private final Map<String, Long> cacheTimes = new ConcurrentHashMap<>();

    public AdStats getStats(Context context, String name) {
        AdStats stats = statsCache.get(name);
        Long cachedAt = cacheTimes.get(name);
        // An entry cached on an earlier day is dropped here, so a long-running process still
        // reloads after the day changes.
        if (stats != null && cachedAt != null && !DateUtils.isToday(cachedAt)) {
            statsCache.remove(name);
            stats = null;
        }
        // Without a context nothing can be loaded, so a missing entry gives null.
        if (stats != null || context == null) {
            return stats;
        }
        stats = new AdStats();
        // Any failure reading preferences leaves the counts at 0, and that entry is still cached.
        try {
            SharedPreferences prefs = context.getSharedPreferences("ap_ads_tracking", Context.MODE_PRIVATE);
            if (DateUtils.isToday(prefs.getLong(name + "_time_clicks", 0L))) {
                stats.clicks.count = prefs.getInt(name + "_num_clicks", 0);
            }
            if (DateUtils.isToday(prefs.getLong(name + "_time_impressions", 0L))) {
                stats.impressions.count = prefs.getInt(name + "_num_impressions", 0);
            }
        } catch (Throwable ignored) {
        }
        statsCache.put(name, stats);
        cacheTimes.put(name, System.currentTimeMillis());
        return stats;
    }

    public void saveImpressions(Context context, int impressions, String name) {
        AdStats stats = statsCache.get(name);
        if (stats == null) {
            stats = new AdStats();
            statsCache.put(name, stats);
            cacheTimes.put(name, System.currentTimeMillis());
        }
        // The cache keeps impressions as given while preferences store it clamped at 0, so -2 is
        // cached as -2 and written as 0.
        stats.impressions.count = impressions;
        try {
            context.getSharedPreferences("ap_ads_tracking", Context.MODE_PRIVATE).edit()
                    .putLong(name + "_time_impressions", System.currentTimeMillis())
                    .putInt(name + "_num_impressions", Math.max(impressions, 0)).apply();
        } catch (Throwable ignored) {
        }
    }
}
