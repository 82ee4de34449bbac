/*
 * Reports whether a throwable is itself an ErrnoException carrying EACCES; causes are not
 * inspected, and null yields false because instanceof fails.
 */
package viet.dev.apps.hotgirlhd;

import android.system.ErrnoException;
import android.system.OsConstants;

public final class PermissionErrorChecker
{
    public static boolean isAccessDenied(Throwable e)
    {
        return isEaccesErrno(e);
    }

    private static boolean isEaccesErrno(Throwable e)
    {
        return (e instanceof ErrnoException) &&
                ((ErrnoException) e).errno == OsConstants.EACCES;
    }
}
