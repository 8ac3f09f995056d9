/*
 * Keeps one history session at a time, tied to the focused search field and to the screen that was
 * open when the field gained focus. Focus callbacks open the session by loading stored entries
 * into the shared selection. They close it by recording the field's text with a commit intent.
 * Rendering, hit tests and input all call update first, so the panel bounds track the field's
 * current area and entry count. Ticks end sessions whose screen went away and periodically flush
 * the store.
 */
package net.qualafen.jeihistory.client;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.qualafen.jeihistory.history.CommitIntent;
import net.qualafen.jeihistory.history.HistoryPanelBounds;
import net.qualafen.jeihistory.history.HistorySelection;
import net.qualafen.jeihistory.history.HistoryStore;

/**
 * Owns the active search field and the shared history overlay state.
 */
public final class HistoryController {

    private static final HistorySelection SELECTION = new HistorySelection();
    /**
     * Created lazily on first use, at config/jeihistory/history.json under the game directory; it
     * stays null until then, so flushes skip it.
     */
    private static HistoryStore store;
    private static EditBox focusedField;
    private static Screen ownerScreen;
    private static String lastText = "";
    private static HistoryPanelBounds bounds = HistoryPanelBounds.EMPTY;
    private static int flushTicks;
    /**
     * edited is set by real text changes and explicit by accepting an entry; together they pick
     * the commit intent at focus loss.
     */
    private static boolean edited;
    private static boolean explicit;

    private HistoryController() {
    }

    private static HistoryStore store() {
        if (store == null) {
            store = new HistoryStore(Minecraft.getInstance().gameDirectory.toPath()
                    .resolve("config").resolve("jeihistory/history.json"));
        }
        return store;
    }

    public static void focusChanged(EditBox field, boolean focused) {
        if (focused) {
            // Repeated focus events for the same field must not reopen the session or reset its
            // flags.
            if (focusedField == field) {
                return;
            }

            // Commit the outgoing field before the new one takes over.
            finish();

            focusedField = field;
            ownerScreen = Minecraft.getInstance().screen;
            lastText = field.getValue();
            edited = false;
            explicit = false;
            SELECTION.open(store().entries());
            update(field);
            return;
        }

        if (focusedField == field) {
            String text = field.getValue();
            focusedField = null;
            ownerScreen = null;
            bounds = HistoryPanelBounds.EMPTY;
            // State is cleared before recording. EXPLICIT outranks EDITED, which outranks
            // AUTOMATIC, so accepting an entry after typing still records EXPLICIT.
            store().record(text, explicit ? CommitIntent.EXPLICIT
                    : edited ? CommitIntent.EDITED : CommitIntent.AUTOMATIC);
        }
    }

    public static void valueChanged(EditBox field, String text) {
        // Only text that differs from the last seen value counts, so setting an identical value
        // leaves the flags alone. Clearing the selection keeps a highlighted row from standing in
        // for newly typed text.
        if (isEditing(field) && !text.equals(lastText)) {
            edited = true;
            lastText = text;
            SELECTION.clearSelection();
        }
    }

    public static boolean suppressTooltip() {
        Minecraft minecraft = Minecraft.getInstance();
        // Generic Screen hooks use GUI coordinates, while mouseHandler exposes window pixels.
        double guiMouseX = minecraft.mouseHandler.xpos()
                * minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth();
        // For example, a window 1920 pixels wide scaled to 480 GUI units maps pixel 960 to 240;
        // the same ratio is applied vertically.
        double guiMouseY = minecraft.mouseHandler.ypos()
                * minecraft.getWindow().getGuiScaledHeight() / minecraft.getWindow().getScreenHeight();
        // The scope check lets the panel's own tooltip through, while every other tooltip over the
        // panel is cancelled.
        return !HistoryTooltipScope.isDrawing() && isMouseOver(focusedField(), guiMouseX, guiMouseY);
    }

    public static void deleteClick(EditBox field, HistoryClick target, double mouseX, double mouseY) {
        if (target == null) {
            return;
        }

        // The release must hit the same index and text as the press; if the row scrolled or
        // changed in between, the delete does nothing.
        if (clickTarget(field, mouseX, mouseY).filter(target::equals).isEmpty()) {
            return;
        }

        if (store().delete(target.text())) {
            SELECTION.remove(target.text());
            if (field.getValue().equals(target.text())) {
                // If the deleted text is still in the field, the session no longer counts as
                // edited, so focus loss records it as AUTOMATIC unless an entry was accepted.
                edited = false;
            }
            update(field);
        }
    }

    /**
     * Recomputes the panel bounds from the field's current area and resets the selection when the
     * text has changed.
     */
    public static void update(EditBox field) {
        if (!isEditing(field)) {
            bounds = HistoryPanelBounds.EMPTY;
            return;
        }

        if (!field.getValue().equals(lastText)) {
            lastText = field.getValue();
            SELECTION.clearSelection();
        }

        Rect2i area = ((SearchFieldAccess) field).jeihistory$getArea();
        Minecraft minecraft = Minecraft.getInstance();
        // Bounds depend on the entry count, so they are recomputed on every call rather than
        // cached across deletions.
        bounds = HistoryPanelBounds.calculate(area.getX(), area.getY(), area.getWidth(),
                area.getHeight(), minecraft.getWindow().getGuiScaledWidth(),
                minecraft.getWindow().getGuiScaledHeight(), SELECTION.entries().size());
        SELECTION.setVisibleRows(bounds.rows());
    }

    public static boolean isEditing(EditBox field) {
        // The owner screen check ends editing as soon as a different screen is shown, even if the
        // field still reports focus.
        return field != null && focusedField == field && field.isFocused()
                && ownerScreen != null && ownerScreen == Minecraft.getInstance().screen;
    }

    public static boolean isMouseOver(EditBox field, double mouseX, double mouseY) {
        update(field);
        return isEditing(field) && bounds.contains(mouseX, mouseY);
    }

    public static void draw(EditBox field, GuiGraphics graphics, int mouseX, int mouseY) {
        update(field);
        if (isEditing(field)) {
            HistoryOverlay.draw(graphics, bounds, SELECTION, mouseX, mouseY);
        }
    }

    public static EditBox focusedField() {
        return isEditing(focusedField) ? focusedField : null;
    }

    /**
     * A click stores both the row's index and its text, so a release only acts on the exact row
     * that was pressed.
     */
    public record HistoryClick(int index, String text) {
    }

    public static Optional<HistoryClick> clickTarget(EditBox field, double mouseX, double mouseY) {
        update(field);
        if (!isEditing(field) || !bounds.contains(mouseX, mouseY)) {
            return Optional.empty();
        }

        int row = bounds.rowAt(mouseX, mouseY);
        // A negative row means no row is under the mouse.
        int index = row < 0 ? -1 : SELECTION.offset() + row;
        // Example: offset 4 and row 2 give index 6, which is rejected when only 6 entries exist,
        // as on a partly filled last page.
        if (index < 0 || index >= SELECTION.entries().size()) {
            return Optional.empty();
        }

        return Optional.of(new HistoryClick(index, SELECTION.entries().get(index)));
    }

    public static void acceptClick(EditBox field, HistoryClick target, double mouseX, double mouseY) {
        if (target != null && clickTarget(field, mouseX, mouseY).filter(target::equals).isPresent()) {
            accept(field, target.text());
        }
    }

    public static void moveSelection(EditBox field, int delta) {
        update(field);
        if (isEditing(field)) {
            SELECTION.move(delta);
        }
    }

    public static void acceptSelected(EditBox field) {
        update(field);
        if (isEditing(field)) {
            // With no row selected, Enter accepts the field's own text, which is still committed
            // as EXPLICIT.
            accept(field, SELECTION.selectedEntry().orElse(field.getValue()));
        }
    }

    public static boolean scroll(EditBox field, double mouseX, double mouseY, double delta) {
        if (!isMouseOver(field, mouseX, mouseY)) {
            return false;
        }
        if (delta != 0) {
            // A positive delta is a wheel scroll up, so the list moves one row back. A zero delta
            // is still consumed while over the panel.
            SELECTION.scroll(delta > 0 ? -1 : 1);
        }
        return true;
    }

    private static void accept(EditBox field, String text) {
        explicit = true;
        // Setting the flag first means the commit triggered by unfocusing below already sees it.
        field.setValue(text);
        field.setFocused(false); // Returns the existing focus-loss path to the host UI.
    }

    public static void screenClosing(Screen screen) {
        if (ownerScreen == screen) {
            finish();
        }
    }

    public static void tick() {
        // End the session when the owning screen changed or the EMI field was disabled.
        if (focusedField != null && (ownerScreen != Minecraft.getInstance().screen
                || focusedField instanceof EmiSearchAccess emiField && !emiField.jeihistory$isEnabled())) {
            finish();
        }

        // Flush the store every 100 ticks.
        if (++flushTicks >= 100) {
            // At 20 client ticks per second, this writes pending history about every five seconds;
            // the counter runs even before a store exists.
            flushTicks = 0;
            if (store != null) {
                store.flush();
            }
        }
    }

    public static void finish() {
        if (focusedField != null) {
            EditBox field = focusedField;
            field.setFocused(false);

            // If unfocusing did not reach focusChanged, perform the focus-loss transition directly.
            if (focusedField == field) {
                // Without this, the session would stay open on a field that no longer has focus.
                focusChanged(field, false);
            }
        }
        if (store != null) {
            // Flushing here covers logout, shutdown and screen changes, so recent commits do not
            // wait for the tick timer.
            store.flush();
        }
    }
}
