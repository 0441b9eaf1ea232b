package sticker.picker

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.photo_video.Video_editor.video_maker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsWithBothViewsAndShowsThePickedSticker() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.findViewById(R.id.stickerContainer))
        val grid = activity.findViewById<RecyclerView>(R.id.stickerRecyclerView)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val picked = root.getChildAt(0) as ImageView
        println(picked.drawable)
        println(shadowOf(picked.drawable).createdFromResId)
        assertEquals(2131165528, shadowOf(picked.drawable).createdFromResId)
    }
}
