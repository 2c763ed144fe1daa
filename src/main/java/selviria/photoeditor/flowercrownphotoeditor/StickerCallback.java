/*
 * Handles events from one sticker for the editing activity, keeping its sticker list and selection
 * in step.
 */
package selviria.photoeditor.flowercrownphotoeditor;

class StickerCallback implements StickerEventListener
{
    final MyStickerActivity activity;
    private final StickerView sticker;

    StickerCallback(MyStickerActivity activity, StickerView sticker)
    {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onStickerBroughtToFront(StickerView raised)
    {
        int index = activity.stickers.indexOf(raised);
        // The raised sticker is moved to the end of the list unless it is already last.
        if(index != activity.stickers.size() - 1)
        {
            StickerView view = (StickerView) activity.stickers.remove(index);
            activity.stickers.add(activity.stickers.size(), view);
        }
    }

    @Override
    public void onStickerSelected(StickerView selectedSticker)
    {
        // Expects a sticker to be selected already; edit mode moves from it to the new one.
        activity.selectedSticker.setInEdit(false);
        activity.selectedSticker = selectedSticker;
        activity.selectedSticker.setInEdit(true);
    }

    @Override
    public void onStickerDeleted()
    {
        // Deletes the sticker this callback was made for, removing it from both the list and the
        // frame.
        activity.stickers.remove(sticker);
        activity.imageFrame.removeView(sticker);
    }
}
