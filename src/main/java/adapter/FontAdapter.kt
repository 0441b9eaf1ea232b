package adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import util.AppConfig

/**
 * The font list: each item is an index into AppConfig.fonts(), shown as its name in its typeface.
 */
class FontAdapter(onClick: (Int) -> Unit) : TapListAdapter<Int>(onClick) {
    init {
        show(AppConfig.fonts().indices.toList())
    }

    override fun createView(context: Context): View = TextView(context).apply {
        textSize = 20f
        setPadding(24, 16, 24, 16)
    }

    override fun bind(view: View, item: Int) {
        val name = AppConfig.fonts()[item]
        (view as TextView).text = name
        view.typeface = Typeface.create(name, Typeface.NORMAL)
    }
}
