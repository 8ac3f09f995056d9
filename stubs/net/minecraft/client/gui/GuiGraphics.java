package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Stand-in for Minecraft's drawing surface: prints what it is asked to draw. */
public class GuiGraphics {

    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }

    public void flush() { }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("fill %d %d %d %d %08x%n", minX, minY, maxX, maxY, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        System.out.printf("text %d %d %s%n", x, y, text);
        return x + font.width(text);
    }

    /** As in NeoForge, a tooltip whose RenderTooltipEvent.Pre is cancelled is not drawn. */
    public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        if (!NeoForge.EVENT_BUS.post(new RenderTooltipEvent.Pre()).isCanceled()) {
            lines.forEach(line -> System.out.println("tooltip " + line.text()));
        }
    }
}
