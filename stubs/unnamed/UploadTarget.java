// Stand-in for the Google datatransport runtime (not served here): the TransportContext an upload is for.
package unnamed;

public class UploadTarget {
}
