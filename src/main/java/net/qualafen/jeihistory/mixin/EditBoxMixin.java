/*
 * Hooks three EditBox methods and forwards them to HistoryController: the end of setFocused, so
 * the new focus is already set; the end of renderWidget, so the panel is drawn after the field;
 * and the start of onValueChange. The first two act only for boxes that implement
 * SearchFieldAccess, while text changes are forwarded for every box.
 */
package net.qualafen.jeihistory.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.qualafen.jeihistory.client.HistoryController;
import net.qualafen.jeihistory.client.SearchFieldAccess;

/** Reports focus, drawing and text changes of JEI's and EMI's search fields to the controller. */
@Mixin(EditBox.class)
public abstract class EditBoxMixin {

    @Inject(method = "setFocused", at = @At("TAIL"))
    private void jeihistory$setFocused(boolean focused, CallbackInfo ci) {
        // The cast through Object is needed because the compiler sees this as the mixin class, not
        // as an EditBox.
        if ((Object) this instanceof SearchFieldAccess) {
            HistoryController.focusChanged((EditBox) (Object) this, focused);
        }
    }

    @Inject(method = "renderWidget", at = @At("TAIL"))
    private void jeihistory$renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick,
            CallbackInfo ci) {
        if ((Object) this instanceof SearchFieldAccess) {
            HistoryController.draw((EditBox) (Object) this, graphics, mouseX, mouseY);
        }
    }

    /** The controller ignores every field but the one in its session. */
    @Inject(method = "onValueChange", at = @At("HEAD"))
    private void jeihistory$onValueChange(String text, CallbackInfo ci) {
        HistoryController.valueChanged((EditBox) (Object) this, text);
    }
}
