package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** Stand-in for Minecraft's font: every character is 6 px wide, and text is not wrapped. */
public class Font {

    public int width(String text) { return text.length() * 6; }

    public String plainSubstrByWidth(String text, int width) { return text.substring(0, Math.min(text.length(), width / 6)); }

    public List<FormattedCharSequence> split(FormattedText text, int width) { return List.of(text::getString); }
}
