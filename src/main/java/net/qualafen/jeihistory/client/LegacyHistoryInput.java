/*
 * Replaces the fixed arrow, Enter and Escape keys with JEI's configurable key mappings, checking
 * them in order and consuming the key only when one matches. The first match wins, so a key bound
 * to several actions triggers only the earliest of previous, next, accept and exit.
 */
package net.qualafen.jeihistory.client;

import com.mojang.blaze3d.platform.InputConstants;

import mezz.jei.common.Internal;
import mezz.jei.common.input.IInternalKeyMappings;

import net.minecraft.client.gui.components.EditBox;

/**
 * Matches key events against JEI's internal key mappings instead of fixed key codes.
 */
public final class LegacyHistoryInput extends HistoryInput {

    @Override
    public boolean keyPressed(int key, int scanCode) {
        EditBox field = HistoryController.focusedField();
        if (field == null) {
            return false;
        }

        InputConstants.Key input = InputConstants.getKey(key, scanCode);
        IInternalKeyMappings mappings = Internal.getKeyMappings();
        if (mappings.getPreviousSearch().isActiveAndMatches(input)) {
            HistoryController.moveSelection(field, -1);
        } else if (mappings.getNextSearch().isActiveAndMatches(input)) {
            HistoryController.moveSelection(field, 1);
        } else if (mappings.getEnterKey().isActiveAndMatches(input)) {
            HistoryController.acceptSelected(field);
        } else if (mappings.getEscapeKey().isActiveAndMatches(input)) {
            // Unfocusing hands the exit to the search UI, whose focus-loss callback ends the
            // session.
            field.setFocused(false);
        } else {
            return false;
        }
        return true;
    }
}
