/*
 * Renders the history panel for the active session: a bordered background, the visible entries
 * starting at the selection's scroll offset, a scrollbar when entries overflow, and a tooltip for
 * the hovered entry. All drawing happens on a pose moved toward the viewer. The finally block
 * flushes and pops that pose on every path, including the early return for an empty history.
 */
package net.qualafen.jeihistory.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.qualafen.jeihistory.history.HistoryPanelBounds;
import net.qualafen.jeihistory.history.HistorySelection;

final class HistoryOverlay {

    private HistoryOverlay() {
    }

    static void draw(GuiGraphics graphics, HistoryPanelBounds bounds, HistorySelection selection, int mouseX, int mouseY) {
        // With no rows there is nothing to show, and returning here happens before any pose is
        // pushed.
        if (bounds.rows() == 0) {
            return;
        }

        Font font = Minecraft.getInstance().font;

        // Flush pending batches and draw the panel above the rest of the screen.
        graphics.flush();
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 500);
        try {
            int left = bounds.x();
            int top = bounds.y();
            int right = left + bounds.width();
            int bottom = top + bounds.height();
            // A translucent fill followed by four one-pixel edges forms the bordered panel.
            graphics.fill(left, top, right, bottom, 0xF0202020);
            graphics.fill(left, top, right, top + 1, 0xFF909090);
            graphics.fill(left, bottom - 1, right, bottom, 0xFF909090);
            graphics.fill(left, top, left + 1, bottom, 0xFF909090);
            graphics.fill(right - 1, top, right, bottom, 0xFF909090);

            // Reserves 13 px, 8 for padding and 5 beside the scrollbar.
            int textWidth = bounds.width() - 8 - 5;
            if (selection.entries().isEmpty()) {
                String empty = Component.translatable("gui.jeihistory.empty").getString();
                graphics.drawString(font, abbreviate(font, empty, textWidth),
                        left + 4, top + 7, 0xFFAAAAAA);
                return;
            }

            int hoveredRow = bounds.rowAt(mouseX, mouseY);
            String hoveredEntry = null;

            for (int row = 0; row < bounds.rows(); row++) {
                int index = selection.offset() + row;
                if (index >= selection.entries().size()) {
                    // Stops on a partly filled last page instead of reading past the list.
                    break;
                }

                // Text sits 3 px into the row.
                int rowTop = top + HistoryPanelBounds.PADDING + row * HistoryPanelBounds.ROW_HEIGHT;
                if (index == selection.selected() || row == hoveredRow) {
                    // The selected colour wins when a row is both selected and hovered.
                    graphics.fill(left + 2, rowTop, right - 2, rowTop + HistoryPanelBounds.ROW_HEIGHT,
                            index == selection.selected() ? 0xFF405A80 : 0xFF404040);
                }
                String entry = selection.entries().get(index);
                graphics.drawString(font, abbreviate(font, entry, textWidth), left + 4, rowTop + 3, 0xFFFFFFFF);
                if (row == hoveredRow) {
                    hoveredEntry = entry;
                }
            }

            // Draw a scrollbar when there are more entries than visible rows.
            if (selection.entries().size() > bounds.rows()) {
                int trackHeight = bounds.height() - 2 * HistoryPanelBounds.PADDING;
                // Thumb size is proportional, with a minimum of 3 px.
                int thumbHeight = Math.max(3, trackHeight * bounds.rows() / selection.entries().size());
                // The divisor is positive because there are more entries than rows.
                int thumbTop = top + HistoryPanelBounds.PADDING
                        + (trackHeight - thumbHeight) * selection.offset()
                        / (selection.entries().size() - bounds.rows());
                // Continuing the example, offset 5 puts the thumb 45 * 5 / 15 = 15 px down the
                // track, and offset 15 puts it at the bottom.
                graphics.fill(right - 3, thumbTop, right - 2, thumbTop + thumbHeight, 0xFFAAAAAA);
            }

            if (hoveredEntry != null) {
                // Flush before entering the tooltip scope so no ordinary screen batch is reordered.
                graphics.flush();
                // Inside this scope suppressTooltip returns false, so the event for this tooltip
                // is not cancelled. Both the entry and the action hint are wrapped at 240 px.
                try (HistoryTooltipScope ignored = HistoryTooltipScope.enter()) {
                    List<FormattedCharSequence> tooltip = new ArrayList<>(
                            font.split(Component.literal(hoveredEntry), 240));
                    tooltip.addAll(font.split(Component.translatable("gui.jeihistory.actions"), 240));
                    graphics.renderTooltip(font, tooltip, mouseX, mouseY);
                }
            }
        } finally {
            // Flush the overlay and restore the pose pushed above.
            graphics.flush();
            graphics.pose().popPose();
        }
    }

    private static String abbreviate(Font font, String text, int width) {
        if (font.width(text) <= width) {
            return text;
        }

        String ellipsis = "…";
        // Cuts the text to the width left after the ellipsis; the max keeps that width
        // non-negative when the panel is narrower than the ellipsis.
        return font.plainSubstrByWidth(text, Math.max(0, width - font.width(ellipsis))) + ellipsis;
    }
}
