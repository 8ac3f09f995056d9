package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for NeoForge's tooltip events. */
public abstract class RenderTooltipEvent extends Event {

    public static class Pre extends RenderTooltipEvent implements ICancellableEvent {
    }
}
