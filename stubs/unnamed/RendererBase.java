// Stand-in for a renderer base of unknown origin (not in the project): the method UnsupportedRenderer overrides.
package unnamed;

public abstract class RendererBase {
    public abstract void render();
}
