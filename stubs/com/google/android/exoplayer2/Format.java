// Stand-in for ExoPlayer 2 (not served here): a media format, built from one of two builder forms the code uses.
package com.google.android.exoplayer2;

import java.util.List;

public final class Format {
    public final String id;
    public final String language;
    public final String sampleMimeType;
    public final int bitrate;
    public final int channelCount;
    public final int sampleRate;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public Format(Builder builder) {
        id = builder.a;
        language = builder.c;
        sampleMimeType = builder.k;
        bitrate = builder.f;
        channelCount = builder.x;
        sampleRate = builder.y;
        accessibilityChannel = builder.C;
        initializationData = builder.m;
    }

    /** Format builder: a id, c language, f bitrate, k MIME type, m initialization data, n DRM data, x channels, y sample rate, C accessibility channel. */
    public static class Builder {
        public String a;
        public String c;
        public int f = -1;
        public String k;
        public List<byte[]> m;
        public Object n;
        public int x = -1;
        public int y = -1;
        public int C = -1;
    }

    /** The same builder under its obfuscated name. */
    public static final class b extends Builder {
    }
}
