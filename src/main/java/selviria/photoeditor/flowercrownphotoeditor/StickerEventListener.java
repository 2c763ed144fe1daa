package selviria.photoeditor.flowercrownphotoeditor;

/**
 * Callbacks for stickers being cleared, selected or removed.
 */
public interface StickerEventListener
{
  void onStickersCleared();
  
  void onStickerSelected(StickerView sticker);
  
  void onStickerRemoved(StickerView sticker);
}
