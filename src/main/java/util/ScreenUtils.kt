package util

import android.content.Context

object ScreenUtils {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The share of the screen width that the text sticker's square area takes.
     */
    fun widthRatio(): Float = 0.8f
}
