/*
 * Stand-in for net.windward.android.awt.Rectangle (a port of java.awt geometry, not served): an
 * axis-aligned rectangle. An empty rectangle (width or height not above 0) intersects nothing.
 */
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

    public boolean intersects(Rectangle r) {
        if (width <= 0 || height <= 0 || r.width <= 0 || r.height <= 0) {
            return false;
        }
        return x < r.x + r.width && r.x < x + width && y < r.y + r.height && r.y < y + height;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
    }
}
