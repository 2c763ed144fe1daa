/*
 * Names the gesture states that decide how finger movement changes a selected item.
 */
package selviria.photoeditor.flowercrownphotoeditor;

public enum TouchMode
{
    NONE,
    DRAG,
    ZOOM,
    ROTATE,
}
