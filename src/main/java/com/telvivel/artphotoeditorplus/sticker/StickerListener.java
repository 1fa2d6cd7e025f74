/*
 * Callbacks a StickerView makes to its owner: the delete handle was pressed, a sticker that is not
 * in edit mode was tapped and should become the edited one, or a sticker was touched and should
 * move to the top of the owner's list.
 */
package com.telvivel.artphotoeditorplus.sticker;

public interface StickerListener {

    /** The delete handle of the sticker in edit mode was pressed. */
    void onDeleteClick();

    /** The given sticker, not in edit mode, was tapped and asks to be edited. */
    void onEdit(StickerView view);

    /** The given sticker was touched and asks to be treated as the top one. */
    void onTop(StickerView view);
}
