/*
 * Renderer whose render method throws rather than drawing anything.
 */
package unnamed;

public final class UnsupportedRenderer extends RendererBase {

        @Override
        public final void render() {
            throw null;
        }

}
