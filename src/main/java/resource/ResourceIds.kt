package resource

import com.photo_video.Video_editor.video_maker.R

/**
 * The view ids of the layouts that StickerPickerView and TextStickerEditorView inflate.
 */
object ResourceIds {
    object ViewIds {
        val collection1Button = R.id.collection1Button
        val collection2Button = R.id.collection2Button
        val collection3Button = R.id.collection3Button
        val collection4Button = R.id.collection4Button
        val collection5Button = R.id.collection5Button
        val collection6Button = R.id.collection6Button
        val collection7Button = R.id.collection7Button
        val collection8Button = R.id.collection8Button
        val collection9Button = R.id.collection9Button
        val stickerRecyclerView = R.id.stickerRecyclerView
        val stickerContainer = R.id.stickerContainer
        val panelContainer = R.id.panelContainer
        val keyboardTab = R.id.keyboardTab
        val fontsTab = R.id.fontsTab
        val colorTab = R.id.colorTab
        val styleTab = R.id.styleTab
        val colorList = R.id.colorList
        val fontList = R.id.fontList
        val alignLeftButton = R.id.alignLeftButton
        val alignCenterButton = R.id.alignCenterButton
        val alignRightButton = R.id.alignRightButton
        val styleNormalButton = R.id.styleNormalButton
        val styleBoldButton = R.id.styleBoldButton
        val styleItalicButton = R.id.styleItalicButton
        val styleBoldItalicButton = R.id.styleBoldItalicButton
        val strikeThroughButton = R.id.strikeThroughButton
        val underlineButton = R.id.underlineButton
    }
}
