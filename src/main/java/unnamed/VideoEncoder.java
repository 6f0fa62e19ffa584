package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 encoder fed through an input Surface, written to an MP4 file by a MediaMuxer. The caller
 * draws each frame on inputSurface and calls drainEncoder(false) between frames, then
 * drainEncoder(true) once at the end, then release().
 */
public final class VideoEncoder {
    /** Frames per second of the export (VideoExportTask renders 30 frames per second). */
    public static final int FRAME_RATE = 30;
    public static final int TIMEOUT_US = 10000;

    public final File outputFile;
    public final int width;
    public final int height;
    public Surface inputSurface;
    public MediaCodec encoder;
    public MediaMuxer muxer;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public int trackIndex = -1;
    public boolean muxerStarted;
    /** Samples written so far; each gets the time of its frame at FRAME_RATE. */
    public long writtenFrames;

    public VideoEncoder(File outputFile, int width, int height) {
        this.outputFile = outputFile;
        this.width = width;
        this.height = height;
    }

    /**
     * Configures and starts the codec and the muxer; inputSurface is ready afterwards.
     */
    public final void start() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // About 0.2 bits per pixel per frame, e.g. 5.5 Mbit/s for 1280x720.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * height * FRAME_RATE * 0.2f));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = encoder.createInputSurface();
        encoder.start();
        muxer = new MediaMuxer(outputFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        trackIndex = -1;
        muxerStarted = false;
        writtenFrames = 0;
    }

    /**
     * Moves every encoded buffer the codec has ready into the muxer. With endOfStream the input
     * is closed first and the call loops until the codec reports the end of the stream.
     */
    public final void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }
        while (true) {
            int index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (muxerStarted) {
                    throw new IllegalStateException("format changed twice");
                }
                trackIndex = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                // Codec config data went into the track format already.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && data != null && muxerStarted) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    // Frames drawn with lockCanvas carry the wall-clock time of drawing, so the
                    // samples are timed by frame number instead (no B-frames: output is in order).
                    bufferInfo.presentationTimeUs = writtenFrames++ * 1000000L / FRAME_RATE;
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Stops and frees the codec, the surface and the muxer. Safe to call after a failed start.
     */
    public final void release() {
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (IllegalStateException ignored) {
            }
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            try {
                if (muxerStarted) {
                    muxer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            muxer.release();
            muxer = null;
            muxerStarted = false;
        }
    }
}
