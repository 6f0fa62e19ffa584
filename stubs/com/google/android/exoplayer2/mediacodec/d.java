// Stand-in for ExoPlayer 2 (not served here): MediaCodecSelector (obfuscated name): lists the decoders for a MIME type.
package com.google.android.exoplayer2.mediacodec;

import java.util.List;

public interface d {
    List a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}
