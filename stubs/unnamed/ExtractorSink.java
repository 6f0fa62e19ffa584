// Stand-in for ExoPlayer 2's ExtractorOutput (not served here), under the renamed name the code uses: the calls Ac4Extractor and DtsReader make.
package unnamed;

public interface ExtractorSink {
    SampleOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekTable seekMap);
}
