// Stand-in for net.windward.android.awt.Rectangle (the java.awt.Rectangle port for Android, not
// served by any registry): a rectangle given by its corner and size, and the intersection test.
package net.windward.android.awt;

public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * True when both rectangles are non-empty and share some area (touching edges do not count).
     */
    public boolean intersects(Rectangle r) {
        if (r.width <= 0 || r.height <= 0 || width <= 0 || height <= 0) {
            return false;
        }
        return r.x < x + width && x < r.x + r.width && r.y < y + height && y < r.y + r.height;
    }
}
