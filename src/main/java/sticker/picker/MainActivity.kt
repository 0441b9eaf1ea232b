/*
 * Builds its screen in code as a vertical stack: the last picked sticker, the text sticker editor
 * and the sticker picker. The activity is the picker's callback, so a picked sticker's id string
 * is parsed to a drawable resource id and shown at the top. Each resume asks the editor to bring
 * the keyboard back.
 */
package sticker.picker

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher: the text sticker editor above the sticker picker, and the sticker last picked
 * at the top.
 */
class MainActivity : AppCompatActivity(), StickerPickerView.Callback {
    private lateinit var editor: TextStickerEditorView
    private lateinit var pickedSticker: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editor = TextStickerEditorView(this)
        pickedSticker = ImageView(this)
        val picker = StickerPickerView(this)
        picker.callback = this
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pickedSticker)
            addView(editor, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            // A height of zero with weight 1 gives the picker whatever height the image and editor
            // leave.
            addView(picker, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
    }

    override fun onResume() {
        super.onResume()
        editor.showKeyboardOnResume()
    }

    override fun onStickerSelected(sticker: String) {
        // toInt throws if the picker hands over a string that is not a number.
        pickedSticker.setImageResource(sticker.toInt())
    }
}
