/*
 * Callback receiving either a result or a failure, each returning a boolean.
 */
package unnamed;

public interface ResultListener {
  boolean onResult(final Result rawResult);

  boolean onFailure(final Exception e);
}
