/*
 * Makes JEI's search field a SearchFieldAccess, so EditBoxMixin forwards its focus and drawing,
 * and reports its area from JEI's own area field.
 */
package net.qualafen.jeihistory.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.GuiTextFieldFilter;
import net.minecraft.client.renderer.Rect2i;
import net.qualafen.jeihistory.client.SearchFieldAccess;

/** Gives JEI's search field its area. */
@Pseudo
@Mixin(GuiTextFieldFilter.class)
public abstract class GuiTextFieldFilterMixin implements SearchFieldAccess {

    @Shadow
    private ImmutableRect2i area;

    @Override
    public Rect2i jeihistory$getArea() {
        // Read on each call, so a later reassignment of area is picked up.
        return new Rect2i(area.getX(), area.getY(), area.getWidth(), area.getHeight());
    }
}
