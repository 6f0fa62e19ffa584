/*
 * Mutable holder pairing an ad unit id with a query token and its QueryInfo, both of which start
 * null.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public final class QueryInfoHolder {
    public String adUnitId;
    public String queryToken;
    public QueryInfo queryInfo;

    public QueryInfoHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
