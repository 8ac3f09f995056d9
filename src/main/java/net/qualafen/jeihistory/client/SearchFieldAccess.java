package net.qualafen.jeihistory.client;

import net.minecraft.client.renderer.Rect2i;

/** Exposes the search field's screen area. */
public interface SearchFieldAccess {

    /**
     * update uses this area to place the panel next to the field, in GUI coordinates.
     */
    Rect2i jeihistory$getArea();
}
