package dev.emi.emi.screen.widget;

import net.minecraft.client.gui.components.EditBox;

/** Stand-in for EMI's search field. */
public class EmiSearchWidget extends EditBox {

    public EmiSearchWidget(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
