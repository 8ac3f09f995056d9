package mezz.jei.gui.input;

import mezz.jei.common.util.ImmutableRect2i;
import net.minecraft.client.gui.components.EditBox;

/** Stand-in for JEI's search field and its area. */
public class GuiTextFieldFilter extends EditBox {

    private ImmutableRect2i area;

    public GuiTextFieldFilter() {
        super(0, 0, 0, 0);
    }

    public void updateBounds(ImmutableRect2i area) {
        this.area = area;
        x = area.getX();
        y = area.getY();
        width = area.getWidth();
        height = area.getHeight();
    }
}
