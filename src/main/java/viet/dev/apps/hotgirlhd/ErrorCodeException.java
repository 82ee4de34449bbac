/*
 * A checked exception whose public int errorCode is fixed at construction. Both constructors keep
 * the cause; without a message, the message becomes the cause's toString().
 */
package viet.dev.apps.hotgirlhd;

/**
 * An exception that carries an error code.
 */
public class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
