package adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The text colour palette: a square swatch for each colour.
 */
class ColorAdapter(onClick: (Int) -> Unit) : TapListAdapter<Int>(onClick) {
    fun setColors(colors: List<Int>) = show(colors)

    override fun createView(context: Context): View = View(context).apply {
        layoutParams = RecyclerView.LayoutParams(96, 96)
    }

    override fun bind(view: View, item: Int) {
        view.setBackgroundColor(item)
    }
}
