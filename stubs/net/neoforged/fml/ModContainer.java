package net.neoforged.fml;

/** Stand-in for FML's loaded mod. */
public class ModContainer {
}
