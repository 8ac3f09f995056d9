package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for FML's list of loaded mods. */
public class ModList {

    private static final ModList INSTANCE = new ModList();

    public final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
