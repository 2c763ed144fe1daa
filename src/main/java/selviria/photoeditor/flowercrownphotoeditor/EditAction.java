/*
 * Kinds of edit that a StickerTransform records with its item.
 */
package selviria.photoeditor.flowercrownphotoeditor;

public enum EditAction {

	NEW, ADD, DELETE;
}
