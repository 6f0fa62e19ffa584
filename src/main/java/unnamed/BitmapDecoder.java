/*
 * Plugs into Glide's decode step: handles accepts every input, and decode wraps it in a
 * BitmapResource that reports its byte size to Glide.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Passes an already decoded {@link Bitmap} through as a resource.
 */
public final class BitmapDecoder implements com.bumptech.glide.load.ResourceDecoder {
    @Override
    public final boolean handles(Object data, com.bumptech.glide.load.Options options) throws IOException {
        Bitmap source = (Bitmap) data;
        // Every input is claimed; an input that is not a Bitmap fails the cast with a
        // ClassCastException first.
        return true;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object data, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
        Bitmap source = (Bitmap) data;
        return new BitmapResource(source);
    }

    public static final class BitmapResource implements com.bumptech.glide.load.engine.Resource {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final Object get() {
            return bitmap;
        }

        @Override
        public final int getSize() {
            return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
        }

        @Override
        public final void recycle() {
        }
    }
}
