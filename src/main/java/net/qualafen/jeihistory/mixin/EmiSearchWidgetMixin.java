/*
 * Makes EMI's search widget an EmiSearchAccess, taking its area from the widget's own EditBox
 * bounds and its enabled state from EmiScreenManager's static flag.
 */
package net.qualafen.jeihistory.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

import dev.emi.emi.screen.EmiScreenManager;
import dev.emi.emi.screen.widget.EmiSearchWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.Rect2i;
import net.qualafen.jeihistory.client.EmiSearchAccess;

/** Gives EMI's search field its area and whether EMI is shown. */
@Pseudo
@Mixin(EmiSearchWidget.class)
public abstract class EmiSearchWidgetMixin implements EmiSearchAccess {

    @Override
    public Rect2i jeihistory$getArea() {
        EditBox field = (EditBox) (Object) this;
        // A new Rect2i is built on every call, so it follows the widget if it moves.
        return new Rect2i(field.getX(), field.getY(), field.getWidth(), field.getHeight());
    }

    @Override
    public boolean jeihistory$isEnabled() {
        return !EmiScreenManager.isDisabled();
    }
}
