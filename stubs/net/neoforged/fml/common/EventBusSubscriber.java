package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/** Stand-in for FML's annotation of a class whose static listeners join the game bus. */
public @interface EventBusSubscriber {

    String modid();

    Dist[] value();
}
