// Stand-in for CombineBitmap (com.othershe.combinebitmap), which no registry serves: only what the app calls.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Lays the bitmaps out as in a WeChat group avatar: one fills the square, two to four share a 2 x 2 grid, five to
 * nine a 3 x 3 grid. Rows are centred, and the top row takes the remainder (three = one on top, two below).
 */
public class WechatLayoutManager {

    /**
     * @param cellSize side of one cell in pixels
     * @param gap      pixels between cells and around the edge, filled with gapColor
     * @param bitmaps  a null entry leaves its cell in the gap colour
     */
    public Bitmap combineBitmap(int cellSize, int gap, int gapColor, Bitmap[] bitmaps) {
        int count = bitmaps.length;
        int columns = count <= 1 ? 1 : count <= 4 ? 2 : 3;
        int size = columns * cellSize + (columns + 1) * gap;
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int rows = (count + columns - 1) / columns;
        int top = (size - rows * cellSize - (rows - 1) * gap) / 2;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? count - (rows - 1) * columns : columns;
            int left = (size - inRow * cellSize - (inRow - 1) * gap) / 2;
            for (int i = 0; i < inRow; i++, index++) {
                Bitmap bitmap = bitmaps[index];
                if (bitmap != null) {
                    int x = left + i * (cellSize + gap);
                    int y = top + row * (cellSize + gap);
                    canvas.drawBitmap(bitmap, centreSquare(bitmap), new Rect(x, y, x + cellSize, y + cellSize), null);
                }
            }
        }
        return result;
    }

    /** The largest centred square of the bitmap, so a cell is filled without stretching. */
    private static Rect centreSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - side) / 2;
        int y = (bitmap.getHeight() - side) / 2;
        return new Rect(x, y, x + side, y + side);
    }
}
