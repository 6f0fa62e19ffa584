/*
 * Opens sticker.db at schema version 1 and creates its single table when the database is first
 * made.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The sticker database: the recently used stickers table. */
public final class SQLiteOpenHelperWrapper extends SQLiteOpenHelper {

    public SQLiteOpenHelperWrapper(Context context) {
        super(context, "sticker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the statement run against a file that already holds the table;
        // time_stamp is kept as TEXT, not a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_RECENTLY (_id INTEGER PRIMARY KEY, category_id INTEGER, thumb_url TEXT,"
                + " origin_url TEXT, pf_item_count INTEGER, pf_item_position INTEGER, time_stamp TEXT)");
    }

    /**
     * No migration runs here, so raising the version number above 1 changes no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
