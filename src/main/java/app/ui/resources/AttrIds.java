/*
 * Holds the start and end padding attribute identifiers as fixed integer constants.
 */
package app.ui.resources;

/**
 * Resource identifiers.
 */
public final class AttrIds {

    public static final int paddingStartId = 2130772011;
    public static final int paddingEndId = 2130772010;
}
