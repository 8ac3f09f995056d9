package net.minecraft.network.chat;

/** Stand-in for Minecraft's formatted text: its plain string. */
public interface FormattedText {

    String getString();
}
