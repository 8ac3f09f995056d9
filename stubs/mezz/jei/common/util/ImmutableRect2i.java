package mezz.jei.common.util;

/** Stand-in for JEI's rectangle; the components are named as the real getters. */
public record ImmutableRect2i(int getX, int getY, int getWidth, int getHeight) {
}
