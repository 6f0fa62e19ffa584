/*
 * Thin wrapper over an SQLiteProgram that forwards each parameter bind and close to it. Bind
 * indexes follow SQLite's convention and start at 1.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class SqliteProgramBinder implements Closeable {
    public final SQLiteProgram program;

    public SqliteProgramBinder(SQLiteProgram sQLiteProgram) {
        this.program = sQLiteProgram;
    }

    /**
     * SQLiteProgram rejects a null array here, so null values must go through bindNull.
     */
    public final void bindBlob(int i, byte[] bArr) {
        this.program.bindBlob(i, bArr);
    }

    public final void bindDouble(int i, double d) {
        this.program.bindDouble(i, d);
    }

    @Override
    public final void close() {
        // Closes the wrapped program; it should not be bound again after this.
        this.program.close();
    }

    public final void bindLong(int i, long j) {
        this.program.bindLong(i, j);
    }

    public final void bindNull(int i) {
        this.program.bindNull(i);
    }

    /**
     * A null string is rejected by SQLiteProgram; use bindNull for SQL NULL.
     */
    public final void bindString(int i, String str) {
        this.program.bindString(i, str);
    }
}
