package sticker.picker

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import model.TextAttributes
import util.AppConfig

/**
 * The editable text sticker.
 */
class StickerEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    enum class StickerAlignment {
        LEFT, CENTER, RIGHT
    }

    private val decorationFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.UNDERLINE_TEXT_FLAG
    private var font = 0
    private var alignment = StickerAlignment.LEFT
    private var textStyle = Typeface.NORMAL

    /**
     * A copy of the sticker's current attributes; setting it applies all of them.
     */
    var textAttrData: TextAttributes
        get() = TextAttributes(
            getMainText(), currentTextColor, font, alignment, textStyle, paintFlags and decorationFlags
        )
        set(value) {
            setText(value.text)
            applyTextColor(value.color)
            textStyle = value.style
            setFont(value.font)
            setAlignment(value.alignment)
            paintFlags = paintFlags and decorationFlags.inv() or value.decorations
        }

    fun getMainText(): String = text.toString()

    fun applyTextColor(color: Int) {
        setTextColor(color)
    }

    fun setFont(index: Int) {
        font = index
        typeface = Typeface.create(AppConfig.fonts()[index], textStyle)
    }

    fun setAlignment(alignment: StickerAlignment) {
        this.alignment = alignment
        gravity = when (alignment) {
            StickerAlignment.LEFT -> Gravity.LEFT
            StickerAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            StickerAlignment.RIGHT -> Gravity.RIGHT
        }
    }

    /**
     * Sets a Typeface style; a second tap on the style in force goes back to normal.
     */
    fun toggleTextStyle(style: Int) {
        textStyle = if (textStyle == style) Typeface.NORMAL else style
        setFont(font)
    }

    /**
     * Adds a Paint flag (strikethrough or underline), or takes it off when it is on.
     */
    fun toggleTextDecoration(flag: Int) {
        paintFlags = paintFlags xor flag
    }
}
