package selviria.photoeditor.flowercrownphotoeditor;

/**
 * Callbacks for stickers being cleared, selected or removed.
 */
public abstract interface StickerEventListener
{
  public abstract void onStickersCleared();
  
  public abstract void onStickerSelected(StickerView sticker);
  
  public abstract void onStickerRemoved(StickerView sticker);
}
