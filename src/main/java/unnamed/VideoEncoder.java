package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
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
        if (inputSurface == null) {
            inputSurface = new BufferSurface();
        }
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
        if (endOfStream && inputSurface instanceof BufferSurface) {
            ((BufferSurface) inputSurface).queue(null);
        } else if (endOfStream) {
            encoder.signalEndOfInputStream();
        }
        // A codec that never reports the end of the stream is given up on after about 2 seconds.
        int idle = 0;
        while (true) {
            int index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++idle > 200) {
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

    /**
     * The input of a codec that hands out no input surface (the host's stand-in codec): each frame
     * drawn on it goes into one of the codec's input buffers as YUV 4:2:0 planes (Y, then U, then
     * V), as much of the frame as the buffer holds.
     */
    final class BufferSurface extends Surface {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        long queuedFrames;

        BufferSurface() {
            super(new SurfaceTexture(0));
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            queue(bitmap);
        }

        /** Queues frame, or with null the end of the stream. */
        void queue(Bitmap frame) {
            int index = encoder.dequeueInputBuffer(TIMEOUT_US * 100);
            if (index < 0) {
                return;
            }
            ByteBuffer buffer = encoder.getInputBuffer(index);
            int size = 0;
            if (frame != null) {
                int[] argb = new int[width * height];
                frame.getPixels(argb, 0, width, 0, 0, width, height);
                byte[] yuv = new byte[width * height * 3 / 2];
                int u = width * height;
                int v = u + u / 4;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int c = argb[y * width + x];
                        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                        yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                        if ((x & 1) == 0 && (y & 1) == 0) {
                            int at = (y / 2) * (width / 2) + x / 2;
                            yuv[u + at] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                            yuv[v + at] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                        }
                    }
                }
                size = Math.min(buffer.remaining(), yuv.length);
                buffer.put(yuv, 0, size);
            }
            encoder.queueInputBuffer(index, 0, size, queuedFrames++ * 1000000L / FRAME_RATE,
                    frame == null ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
        }
    }
}
