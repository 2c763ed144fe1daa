/*
 * Holds a bitmap together with the matrices an editor uses to place it: the current one, a
 * snapshot taken when a gesture starts, and a starting one. Setters store copies, but getters hand
 * back the stored instance, so changing a returned matrix changes the item itself.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class EditableItem {
    public Bitmap bitmap;
    /**
     * Stays null until setMatrix is called, so getMatrix returns null before then.
     */
    private Matrix matrix = null;
    private int lastIndex = -1;
    private boolean edited;
    private Matrix previousMatrix = null;
    private Matrix originalMatrix;
    private boolean selected;

    public EditableItem(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.edited = false;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = new Matrix(matrix);
    }

    public Matrix getPreviousMatrix() {
        return previousMatrix;
    }

    public void setPreviousMatrix(Matrix matrix) {
        this.previousMatrix = new Matrix(matrix);
    }

    public void setOriginalMatrix(Matrix matrix) {
        this.originalMatrix = new Matrix(matrix);
    }

    public Matrix getOriginalMatrix() {
        return originalMatrix;
    }

    public void markEdited() {
        edited = true;
    }

    public void clearEdited() {
        edited = false;
    }

    public void setSelected(boolean status) {
        selected = status;
    }

    public boolean isSelected() {
        return selected;
    }
}
