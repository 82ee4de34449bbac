/*
 * Checks once, at object initialisation, whether android.os.Build can be loaded.
 */
package viet.dev.apps.hotgirlhd

internal object AndroidDetector{
    val androidAvailable:Boolean= kotlin.runCatching { Class.forName("android.os.Build")}.isSuccess
    fun isAndroidAvailable():Boolean{
        return androidAvailable
    }
}
