package selviria.photoeditor.flowercrownphotoeditor;

/**
 * Callbacks for a sticker being deleted, selected or brought to the front.
 */
public interface StickerEventListener
{
  void onStickerDeleted();
  
  void onStickerSelected(StickerView sticker);
  
  void onStickerBroughtToFront(StickerView sticker);
}
