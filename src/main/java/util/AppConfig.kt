package util

import android.graphics.Color

object AppConfig {
    /**
     * The text colour palette.
     */
    fun colors(): List<Int> = listOf(
        Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.YELLOW,
        Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA
    )

    /**
     * The font families that the font list shows and StickerEditText.setFont(index) applies:
     * typefaces that the platform has, as no font file is named.
     */
    fun fonts(): List<String> = listOf("sans-serif", "serif", "monospace")
}
