package net.qualafen.jeihistory.history;

/** Where the panel stands in GUI coordinates and how many 14 px rows it shows. */
public record HistoryPanelBounds(int x, int y, int width, int height, int rows) {

    public static final HistoryPanelBounds EMPTY = new HistoryPanelBounds(0, 0, 0, 0, 0);

    public static final int ROW_HEIGHT = 14;
    public static final int PADDING = 4;
    private static final int MAX_ROWS = 10;

    /** Below the field, or above when more rows fit there; one row at least, for the empty message. */
    public static HistoryPanelBounds calculate(int fieldX, int fieldY, int fieldWidth, int fieldHeight,
            int screenWidth, int screenHeight, int entryCount) {
        int wanted = Math.min(MAX_ROWS, Math.max(1, entryCount));
        int below = Math.min(wanted, (screenHeight - fieldY - fieldHeight - 2 * PADDING) / ROW_HEIGHT);
        int above = Math.min(wanted, (fieldY - 2 * PADDING) / ROW_HEIGHT);
        int rows = Math.max(below, above);
        if (rows <= 0) {
            return EMPTY;
        }
        int height = 2 * PADDING + ROW_HEIGHT * rows;
        int y = below >= above ? fieldY + fieldHeight : fieldY - height;
        int x = Math.max(0, Math.min(fieldX, screenWidth - fieldWidth));
        return new HistoryPanelBounds(x, y, fieldWidth, height, rows);
    }

    public boolean contains(double mouseX, double mouseY) {
        return rows > 0 && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** The row under the point, or -1 outside the rows, padding included. */
    public int rowAt(double mouseX, double mouseY) {
        if (!contains(mouseX, mouseY)) {
            return -1;
        }
        int row = (int) Math.floor((mouseY - y - PADDING) / ROW_HEIGHT);
        return row < rows ? row : -1;
    }
}
