/*
 * Three parallel arrays of drawable ids, each indexed 0 to 4 for 1 to 5 stars, so a rating r
 * selects index r - 1.
 */
package unnamed;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Rating dialog status icons for 1 to 5 stars, one set per icon style.
 */
public final class StatusIcons {
    /**
     * Each array must keep exactly five entries in star order; index r - 1 only exists for ratings
     * 1 to 5.
     */
    public static final int[] normalIcons = {R.drawable.smd_ic_status_1, R.drawable.smd_ic_status_2, R.drawable.smd_ic_status_3,
            R.drawable.smd_ic_status_4, R.drawable.smd_ic_status_5};
    public static final int[] iconsV2 = {R.drawable.smd_ic_status_v2_1, R.drawable.smd_ic_status_v2_2, R.drawable.smd_ic_status_v2_3,
            R.drawable.smd_ic_status_v2_4, R.drawable.smd_ic_status_v2_5};
    public static final int[] iconsV3 = {R.drawable.smd_ic_status_v3_1, R.drawable.smd_ic_status_v3_2, R.drawable.smd_ic_status_v3_3,
            R.drawable.smd_ic_status_v3_4, R.drawable.smd_ic_status_v3_5};

    /**
     * Private, so the class is only a holder of its static arrays.
     */
    private StatusIcons() {
    }
}
