package mezz.jei.common.util;

/** Stand-in for JEI's rectangle. */
public record ImmutableRect2i(int getX, int getY, int getWidth, int getHeight) {
}
