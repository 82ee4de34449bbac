/*
 * Wraps any throwable as an IOException and keeps it as the cause. For example,
 * IllegalStateException("bad") gives "Unexpected IllegalStateException: bad", and one without a
 * message gives just "Unexpected IllegalStateException".
 */
package viet.dev.apps.hotgirlhd;

import java.io.IOException;

public final class IoWrapperException extends IOException
{
    public IoWrapperException(Throwable source)
    {
        super("Unexpected " + source.getClass().getSimpleName()
                + (source.getMessage() != null ? ": " + source.getMessage() : ""), source);
    }
}
