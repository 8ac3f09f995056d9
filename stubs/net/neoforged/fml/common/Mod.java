package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/** Stand-in for FML's annotation of a mod's entry point. */
public @interface Mod {

    String value();

    Dist[] dist();
}
