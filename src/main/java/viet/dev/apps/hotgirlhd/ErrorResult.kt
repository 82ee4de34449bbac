/*
 * Holds a failed load: optional drawable, its request, and the cause.
 */
package viet.dev.apps.hotgirlhd

import android.graphics.drawable.Drawable

internal data class ErrorResult(
    override val drawable: Drawable?,
    override val request: LoadRequest,
    val throwable: Throwable
) : ImageResult()
