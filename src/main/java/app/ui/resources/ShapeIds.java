/*
 * Holds two shape-related identifiers as fixed integer literals.
 */
package app.ui.resources;

/**
 * Resource identifiers.
 */
public final class ShapeIds {

    public static final int roundedCornerId = 2131231554;
    public static final int borderWidthId = 2131231553;
}
