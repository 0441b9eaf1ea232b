/*
 * Shows a grid of stickers that the user can switch between nine fixed collections and pick from.
 * Construction runs the field initializers first, then init calls initView, which inflates the
 * layout, attaches the single StickerAdapter to a five-column grid, loads collection 1 and then
 * wires the nine buttons. Each button replaces the adapter's items with a freshly built list of id
 * strings. A picked string goes from the adapter's lambda to whatever Callback is set at that
 * moment. listAssetPaths separately turns an asset folder listing into file URIs.
 */
package sticker.picker

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.photo_video.Video_editor.video_maker.R
import adapter.StickerAdapter
import util.ScreenUtils
import java.io.IOException

class StickerPickerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    /**
     * The lambda reads callback each time it runs, so a callback assigned after construction still
     * receives picks, and with none set the string is dropped.
     */
    private val adapter = StickerAdapter { sticker: String ->
        if (callback != null) {
            callback!!.onStickerSelected(sticker)
        }
    }
    /**
     * Holds no strong ownership rule; replacing it redirects all later picks, and setting it to
     * null silences them.
     */
    var callback: Callback? = null
    /**
     * Joined with a folder and file name by listAssetPaths to form a URI that points into the
     * APK's assets.
     */
    private val ASSET_PREFIX = "file:///android_asset/"
    private val COLLECTION_1_PATH = "sticker/collection1"
    private val COLLECTION_2_PATH = "sticker/collection2"
    private val COLLECTION_3_PATH = "sticker/collection3"
    private val COLLECTION_4_PATH = "sticker/collection4"
    private val COLLECTION_5_PATH = "sticker/collection5"
    private val COLLECTION_6_PATH = "sticker/collection6"
    private val COLLECTION_7_PATH = "sticker/collection7"
    private val COLLECTION_8_PATH = "sticker/collection8"
    private val COLLECTION_9_PATH = "sticker/collection9"

    /**
     * This block must stay below the property declarations, because Kotlin runs initializers in
     * source order and initView uses adapter, which would still be null if init came first.
     */
    init {
        initView(attrs)
    }


    // Each entry is a drawable resource id written as a string.
    private fun getStickerCollection1(): ArrayList<String> {
        // A new list is built on every call, so each setItems call gets its own instance.
        val l: ArrayList<String> = ArrayList()
        // Nine entries fill one row of five and four cells of a second row in the grid.
        l.add("2131165528")
        l.add("2131165529")
        l.add("2131165530")
        l.add("2131165531")
        l.add("2131165532")
        l.add("2131165533")
        l.add("2131165534")
        l.add("2131165535")
        l.add("2131165536")
        return l
    }

    private fun getStickerCollection2(): ArrayList<String> {
        // Entries are not in numeric order; the order added here is the order handed to setItems.
        // Twenty-one entries make four full rows plus one cell.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165507")
        l.add("2131165518")
        l.add("2131165521")
        l.add("2131165522")
        l.add("2131165523")
        l.add("2131165524")
        l.add("2131165525")
        l.add("2131165526")
        l.add("2131165527")
        l.add("2131165508")
        l.add("2131165509")
        l.add("2131165510")
        l.add("2131165511")
        l.add("2131165512")
        l.add("2131165513")
        l.add("2131165514")
        l.add("2131165515")
        l.add("2131165516")
        l.add("2131165517")
        l.add("2131165519")
        l.add("2131165520")
        return l
    }

    private fun getStickerCollection3(): ArrayList<String> {
        // Twenty entries fill exactly four rows of five.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165581")
        l.add("2131165592")
        l.add("2131165594")
        l.add("2131165595")
        l.add("2131165596")
        l.add("2131165597")
        l.add("2131165598")
        l.add("2131165599")
        l.add("2131165600")
        l.add("2131165582")
        l.add("2131165583")
        l.add("2131165584")
        l.add("2131165585")
        l.add("2131165586")
        l.add("2131165587")
        l.add("2131165588")
        l.add("2131165589")
        l.add("2131165590")
        l.add("2131165591")
        l.add("2131165593")
        return l
    }

    private fun getStickerCollection4(): ArrayList<String> {
        // Nine entries give one full row and a second row of four.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165608")
        l.add("2131165612")
        l.add("2131165613")
        l.add("2131165614")
        l.add("2131165615")
        l.add("2131165616")
        l.add("2131165617")
        l.add("2131165618")
        l.add("2131165619")
        return l
    }

    private fun getStickerCollection5(): ArrayList<String> {
        // Twenty-four entries give four full rows and a fifth of four.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165546")
        l.add("2131165557")
        l.add("2131165563")
        l.add("2131165564")
        l.add("2131165565")
        l.add("2131165566")
        l.add("2131165567")
        l.add("2131165568")
        l.add("2131165569")
        l.add("2131165547")
        l.add("2131165548")
        l.add("2131165549")
        l.add("2131165550")
        l.add("2131165551")
        l.add("2131165552")
        l.add("2131165553")
        l.add("2131165554")
        l.add("2131165555")
        l.add("2131165556")
        l.add("2131165558")
        l.add("2131165559")
        l.add("2131165560")
        l.add("2131165561")
        l.add("2131165562")
        return l
    }


    private fun getStickerCollection6(): ArrayList<String> {
        // Twenty-five entries fill exactly five rows.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165621")
        l.add("2131165632")
        l.add("2131165639")
        l.add("2131165640")
        l.add("2131165641")
        l.add("2131165642")
        l.add("2131165643")
        l.add("2131165644")
        l.add("2131165645")
        l.add("2131165622")
        l.add("2131165623")
        l.add("2131165624")
        l.add("2131165625")
        l.add("2131165626")
        l.add("2131165627")
        l.add("2131165628")
        l.add("2131165629")
        l.add("2131165630")
        l.add("2131165631")
        l.add("2131165633")
        l.add("2131165634")
        l.add("2131165635")
        l.add("2131165636")
        l.add("2131165637")
        l.add("2131165638")
        return l
    }


    private fun getStickerCollection7(): ArrayList<String> {
        // Twenty-one entries give four full rows and one cell.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165647")
        l.add("2131165658")
        l.add("2131165661")
        l.add("2131165662")
        l.add("2131165663")
        l.add("2131165664")
        l.add("2131165665")
        l.add("2131165666")
        l.add("2131165667")
        l.add("2131165648")
        l.add("2131165649")
        l.add("2131165650")
        l.add("2131165651")
        l.add("2131165652")
        l.add("2131165653")
        l.add("2131165654")
        l.add("2131165655")
        l.add("2131165656")
        l.add("2131165657")
        l.add("2131165659")
        l.add("2131165660")
        return l
    }


    private fun getStickerCollection8(): ArrayList<String> {
        // Fourteen entries give two full rows and a third of four.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165684")
        l.add("2131165690")
        l.add("2131165691")
        l.add("2131165692")
        l.add("2131165693")
        l.add("2131165694")
        l.add("2131165695")
        l.add("2131165696")
        l.add("2131165697")
        l.add("2131165685")
        l.add("2131165686")
        l.add("2131165687")
        l.add("2131165688")
        l.add("2131165689")
        return l
    }


    private fun getStickerCollection9(): ArrayList<String> {
        // Sixteen entries give three full rows and one cell.
        val l: ArrayList<String> = ArrayList()
        l.add("2131165715")
        l.add("2131165723")
        l.add("2131165724")
        l.add("2131165725")
        l.add("2131165726")
        l.add("2131165727")
        l.add("2131165728")
        l.add("2131165729")
        l.add("2131165730")
        l.add("2131165716")
        l.add("2131165717")
        l.add("2131165718")
        l.add("2131165719")
        l.add("2131165720")
        l.add("2131165721")
        l.add("2131165722")
        return l
    }

    /**
     * AssetManager.list can throw IOException, which is passed on to the caller.
     */
    @Throws(IOException::class)
    fun listAssetPaths(folder: String): ArrayList<String> {
        val l: ArrayList<String> = ArrayList()
        // When list returns null the loop runs over an empty array, so the result is an empty list
        // rather than an error.
        for (p in context.resources.assets.list(folder) ?: arrayOf()) {
            l.add(ASSET_PREFIX + folder + "/" + p)
        }
        return l
    }

    /**
     * Each !! throws if the inflated layout lacks that button id, so this must run after inflate.
     * Calling it again just replaces each button's listener.
     */
    fun bindClickListeners() {
        findViewById<AppCompatImageView>(R.id.collection1Button)!!
            .setOnClickListener { showCollection1() }
        findViewById<AppCompatImageView>(R.id.collection2Button)!!
            .setOnClickListener { showCollection2() }
        findViewById<AppCompatImageView>(R.id.collection3Button)!!
            .setOnClickListener { showCollection3() }
        findViewById<AppCompatImageView>(R.id.collection4Button)!!
            .setOnClickListener { showCollection4() }
        findViewById<AppCompatImageView>(R.id.collection5Button)!!
            .setOnClickListener { showCollection5() }
        findViewById<AppCompatImageView>(R.id.collection6Button)!!
            .setOnClickListener { showCollection6() }
        findViewById<AppCompatImageView>(R.id.collection7Button)!!
            .setOnClickListener { showCollection7() }
        findViewById<AppCompatImageView>(R.id.collection8Button)!!
            .setOnClickListener { showCollection8() }
        findViewById<AppCompatImageView>(R.id.collection9Button)!!
            .setOnClickListener { showCollection9() }
    }

    /**
     * The view fills its parent. The inflate call has to come before every
     * findViewById below.
     */
    fun initView(attrs: AttributeSet?) {
        // Overrides any layout params the parent would assign, making the view match its parent in
        // both directions.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflate(context, R.layout.layout_choose_sticker, this)
        ScreenUtils.screenWidth(context)
        ScreenUtils.screenHeight(context)
        // The same adapter instance stays attached for the view's life; the collection buttons
        // only swap its items.
        findViewById<RecyclerView>(R.id.stickerRecyclerView)!!.setAdapter(adapter)
        // A span count of 5 sets the column count, so an n-item collection takes ceil(n / 5) rows.
        findViewById<RecyclerView>(R.id.stickerRecyclerView)!!.setLayoutManager(
            GridLayoutManager(context, 5)
        )
        // Collection 1 is shown before any button is tapped, so the grid is never empty after
        // construction.
        adapter.setItems(getStickerCollection1())
        // Runs last because the buttons only exist once the layout has been inflated above.
        bindClickListeners()
    }

    /**
     * Reached from the first button and restores the same list initView loaded.
     */
    private fun showCollection1() {
        adapter.setItems(getStickerCollection1())
    }

    private fun showCollection2() {
        adapter.setItems(getStickerCollection2())
    }

    private fun showCollection3() {
        adapter.setItems(getStickerCollection3())
    }

    private fun showCollection4() {
        adapter.setItems(getStickerCollection4())
    }

    private fun showCollection5() {
        adapter.setItems(getStickerCollection5())
    }

    private fun showCollection6() {
        adapter.setItems(getStickerCollection6())
    }


    private fun showCollection7() {
        adapter.setItems(getStickerCollection7())
    }

    private fun showCollection8() {
        adapter.setItems(getStickerCollection8())
    }

    private fun showCollection9() {
        adapter.setItems(getStickerCollection9())
    }

    /**
     * The only way picks leave this view; the argument is the string the adapter passes to its
     * lambda.
     */
    interface Callback {
        fun onStickerSelected(sticker: String)
    }
}
