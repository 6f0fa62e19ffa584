// Stand-in for an internal of the Unity ads SDK's SCAR adapter (not served here): the Google query info kept for a SCAR ad.
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class QueryInfoMetadata {
    public final QueryInfo queryInfo;

    public QueryInfoMetadata(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }
}
