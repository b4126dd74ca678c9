/*
 * Gives out corner shapes from CornerShapes: a default shape, one rounded on all corners, and ones
 * rounded only on the first or last two corner slots. The class has no fields of its own.
 */
package ui.theme;

import shapes.CornerShape;
import shapes.CornerShapes;

public final class FmShapes {
    public static final FmShapes INSTANCE = new FmShapes();

    public final CornerShape defaultShape() {
        return CornerShapes.defaultShape();
    }

    public final CornerShape roundedShape(float cornerSize) {
        return CornerShapes.rounded(cornerSize);
    }

    // The last two arguments are the default-argument mask and its marker.
    public final CornerShape topRoundedShape(float cornerSize) {
        return CornerShapes.roundedCornersWithDefaults(cornerSize, cornerSize, 0.0f, 0.0f, 12, null);
    }

    public final CornerShape bottomRoundedShape(float cornerSize) {
        // Zeros go in the first two corner slots here, and the mask 3 (binary 0011) covers those
        // two positions. This mirrors the 12 (binary 1100) in topRoundedShape, which covers the
        // last two slots where that method passes zeros.
        return CornerShapes.roundedCornersWithDefaults(0.0f, 0.0f, cornerSize, cornerSize, 3, null);
    }
}
