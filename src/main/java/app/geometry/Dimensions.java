/*
 * Immutable width and height pair with value equality, a matching hash and a "WxH" text form.
 */
package app.geometry;

// Auxiliary class, representing the 2D bounds of a rectangular area with width and height.

public final class Dimensions {

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int width;
    public final int height;

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (this == other) {
            return true;
        }

        if (other instanceof Dimensions) {
            Dimensions that = (Dimensions) other;
            return this.width == that.width && this.height == that.height;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Rotates width by 16 bits and XORs in height, e.g. 1920x1080 gives 0x07800000 ^ 0x438 =
        // 0x07800438.
        return (this.width << 16 | this.width >>> 16) ^ this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
