/*
 * Routes client events into the history feature: raw screen input goes to one shared input
 * handler, while lifecycle events (screen init and close, ticks, logout, shutdown) go straight to
 * the static controller. The input and tooltip handlers run at highest priority. They cancel the
 * event whenever the handler reports that it consumed the input, so the screen and lower-priority
 * listeners do not also react to keys, clicks or scrolls aimed at the history panel.
 */
package net.qualafen.jeihistory.client;

import net.qualafen.jeihistory.Jeihistory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.GameShuttingDownEvent;

/** Translates NeoForge events into controller calls. */
@EventBusSubscriber(modid = Jeihistory.MODID, value = Dist.CLIENT)
public final class ClientEvents {

    /**
     * Chosen once at class load. When JEI is present, keys are matched against JEI's own bindings;
     * otherwise they are matched against fixed keys. The JEI-dependent subclass is only
     * instantiated when that mod is loaded.
     */
    public static final HistoryInput INPUT = ModList.get().isLoaded("jei") ? new LegacyHistoryInput()
            : new HistoryInput();

    private ClientEvents() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onTooltip(RenderTooltipEvent.Pre event) {
        // Cancels any tooltip while the mouse is over the open history panel, except the one the
        // panel draws itself.
        if (HistoryController.suppressTooltip()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (INPUT.keyPressed(event.getKeyCode(), event.getScanCode())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (INPUT.mousePressed(event.getScreen(), event.getMouseX(), event.getMouseY(), event.getButton())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseReleased(ScreenEvent.MouseButtonReleased.Pre event) {
        if (INPUT.mouseReleased(event.getScreen(), event.getMouseX(), event.getMouseY(), event.getButton())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseDragged(ScreenEvent.MouseDragged.Pre event) {
        if (INPUT.mouseDragged(event.getMouseX(), event.getMouseY(), event.getMouseButton())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseScrolled(ScreenEvent.MouseScrolled.Pre event) {
        if (INPUT.scroll(event.getMouseX(), event.getMouseY(), event.getScrollDeltaY())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Drops presses captured before the screen was rebuilt, so a later release for them finds
        // no capture and passes through to the screen.
        INPUT.reset();
    }

    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event) {
        HistoryController.screenClosing(event.getScreen());
    }

    @SubscribeEvent
    public static void onTick(ClientTickEvent.Post event) {
        HistoryController.tick();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        HistoryController.finish();
    }

    /** Commits the active session and flushes the store before the game exits. */
    @SubscribeEvent
    public static void onShutdown(GameShuttingDownEvent event) {
        HistoryController.finish();
    }
}
