package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for Minecraft's text field: bounds, text and focus. */
public class EditBox {

    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private String value = "";
    private boolean focused;

    public EditBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public String getValue() { return value; }

    /**
     * Keeps the text whole; Minecraft's setValue cuts it to the maximum length.
     */
    public void setValue(String text) {
        value = text;
        onValueChange(text);
    }

    private void onValueChange(String text) { }

    public boolean isFocused() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Draws nothing here, unlike Minecraft's field.
     */
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
}
