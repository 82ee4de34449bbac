/*
 * Exception carrying an integer error code; both constructors pass their arguments straight to
 * ErrorCodeException.
 */
package viet.dev.apps.hotgirlhd;

public final class PlaybackRendererException extends ErrorCodeException {
  public PlaybackRendererException(String message, Throwable cause, int errorCode) {
    super(message, cause, errorCode);
  }

  public PlaybackRendererException(Throwable cause, int errorCode) {
    super(cause, errorCode);
  }
}
