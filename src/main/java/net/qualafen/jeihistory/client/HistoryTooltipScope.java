package net.qualafen.jeihistory.client;

/** Marks that the history overlay is drawing its own tooltip, so that tooltip is not suppressed. */
final class HistoryTooltipScope implements AutoCloseable {

    /**
     * A counter rather than a flag, so nested scopes stay active until the outermost one closes.
     */
    private static int depth;

    private HistoryTooltipScope() {
        depth++;
    }

    static HistoryTooltipScope enter() {
        return new HistoryTooltipScope();
    }

    static boolean isDrawing() {
        return depth > 0;
    }

    @Override
    public void close() {
        depth--;
    }
}
