// Stand-in for androidx.sqlite (not served here), under the renamed name the code uses: SupportSQLiteQuery, a query's SQL and its argument binding.
package unnamed;

public interface QueryProvider {
    String getSql();

    void bindArgs(SqliteProgramBinder binder);
}
