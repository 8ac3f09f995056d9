/*
 * Turns key and mouse events into history actions while a session is active, returning true when
 * an event should be consumed. A mouse press over the panel is captured per button together with
 * the row under the cursor. The matching release performs the action only if that same row is
 * still under the cursor, so pressing on one row and releasing on another does nothing.
 */
package net.qualafen.jeihistory.client;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;

public class HistoryInput {

    /** Presses that started on the overlay, keyed by mouse button. */
    private final Map<Integer, Capture> captures = new HashMap<>();

    public boolean keyPressed(int key, int scanCode) {
        EditBox field = HistoryController.focusedField();
        if (field == null) {
            return false;
        }

        if (key == GLFW.GLFW_KEY_UP) {
            HistoryController.moveSelection(field, -1);
        } else if (key == GLFW.GLFW_KEY_DOWN) {
            HistoryController.moveSelection(field, 1);
        } else if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            HistoryController.acceptSelected(field);
        } else if (key == GLFW.GLFW_KEY_ESCAPE) {
            // Ask the owning UI to exit search; the normal focus-loss callback finishes the session.
            field.setFocused(false);
        } else {
            return false;
        }
        return true;
    }

    public boolean mousePressed(Screen screen, double mouseX, double mouseY, int button) {
        // A new press replaces any capture left for this button, for example one whose release was
        // never delivered.
        captures.remove(button);

        EditBox field = HistoryController.focusedField();
        if (field == null) {
            return false;
        }

        if (HistoryController.isMouseOver(field, mouseX, mouseY)) {
            // Only left and right presses target a row. Other buttons over the panel are captured
            // with no target, so they are swallowed without acting.
            HistoryController.HistoryClick target = (button == GLFW.GLFW_MOUSE_BUTTON_LEFT
                    || button == GLFW.GLFW_MOUSE_BUTTON_RIGHT)
                    ? HistoryController.clickTarget(field, mouseX, mouseY).orElse(null) : null;
            captures.put(button, new Capture(screen, field, target));
            return true;
        }

        // Clicking outside restores the UI's original focus-loss commit and clear behavior.
        if (!field.isMouseOver(mouseX, mouseY)) {
            // Returning false lets the screen handle the click as usual; a click on the field
            // itself keeps focus.
            field.setFocused(false);
        }
        return false;
    }

    public boolean mouseReleased(Screen screen, double mouseX, double mouseY, int button) {
        Capture capture = captures.remove(button);
        if (capture == null) {
            return false;
        }

        // Actions are skipped if the screen changed or the session ended between press and
        // release.
        if (capture.screen() == screen && HistoryController.isEditing(capture.field())) {
            if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                HistoryController.deleteClick(capture.field(), capture.target(), mouseX, mouseY);
            } else if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                HistoryController.acceptClick(capture.field(), capture.target(), mouseX, mouseY);
            }
        }
        // Consume releases for captured clicks even when the pointer has left the overlay.
        return true;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button) {
        // Drags are consumed while a captured button is held or while the cursor is over the
        // panel.
        return captures.containsKey(button)
                || HistoryController.isMouseOver(HistoryController.focusedField(), mouseX, mouseY);
    }

    public boolean scroll(double mouseX, double mouseY, double delta) {
        return HistoryController.scroll(HistoryController.focusedField(), mouseX, mouseY, delta);
    }

    public void updateVisibility(boolean visible) {
        if (!visible) {
            // Hiding ends the session and forgets captures, so a later release is passed through.
            HistoryController.finish();
            captures.clear();
        }
    }

    public void reset() {
        captures.clear();
    }

    private record Capture(Screen screen, EditBox field, HistoryController.HistoryClick target) {
    }
}
