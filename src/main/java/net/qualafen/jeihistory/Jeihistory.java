/*
 * Declares the client-only mod entry point; the constructor registers nothing, and the mod
 * identifier is shared with the event subscriber.
 */
package net.qualafen.jeihistory;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

/** Client-only NeoForge entry point. */
@Mod(value = Jeihistory.MODID, dist = Dist.CLIENT)
public class Jeihistory {


    public static final String MODID = "jeihistory";

    public Jeihistory(IEventBus modEventBus, ModContainer modContainer) {
    }
}
