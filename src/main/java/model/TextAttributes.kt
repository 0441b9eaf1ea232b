package model

import sticker.picker.StickerEditText.StickerAlignment

/**
 * What a text sticker shows: style is a Typeface style, decorations are Paint flags and font is
 * an index into AppConfig.fonts().
 */
data class TextAttributes(
    val text: String,
    val color: Int,
    val font: Int,
    val alignment: StickerAlignment,
    val style: Int,
    val decorations: Int
)
