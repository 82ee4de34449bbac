package viet.dev.apps.hotgirlhd

import android.graphics.drawable.Drawable

/**
 * The result of an image load: the drawable it gave, if any, and the request it answers.
 */
abstract class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: LoadRequest
}
