package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

import dev.emi.emi.screen.EmiScreenManager;
import dev.emi.emi.screen.widget.EmiSearchWidget;
import mezz.jei.api.runtime.IJeiKeyMapping;
import mezz.jei.common.Internal;
import mezz.jei.common.input.IInternalKeyMappings;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.GuiTextFieldFilter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;
import net.qualafen.jeihistory.Jeihistory;
import net.qualafen.jeihistory.client.ClientEvents;

/**
 * Stand-in for the game's client start: weaves the mod's mixins, constructs the mod, then plays
 * the host from one command a line on standard input, printing the field after each (README).
 */
public class Main {

    private static final Map<String, Integer> KEYS = Map.of("up", GLFW.GLFW_KEY_UP, "down",
            GLFW.GLFW_KEY_DOWN, "enter", GLFW.GLFW_KEY_ENTER, "escape", GLFW.GLFW_KEY_ESCAPE);

    public static void main(String[] args) throws Exception {
        // The first call reloads Main through the loader from Weaver.boot() and calls main there;
        // that inner run, under a Weaver.Loader, plays the commands.
        if (!(Main.class.getClassLoader() instanceof Weaver.Loader)) {
            Weaver.boot().loadClass(Main.class.getName()).getMethod("main", String[].class)
                    .invoke(null, (Object) args);
            return;
        }
        String gameDir = ".";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) {
                gameDir = args[i + 1];
            } else if (args[i].equals("--mods")) {
                ModList.get().loaded.addAll(List.of(args[i + 1].split(",")));
            }
        }
        Minecraft minecraft = new Minecraft(new File(gameDir));
        new Jeihistory(BusBuilder.builder().build(), new ModContainer());
        NeoForge.EVENT_BUS.register(ClientEvents.class);
        record KeyMappings(IJeiKeyMapping getPreviousSearch, IJeiKeyMapping getNextSearch, IJeiKeyMapping getEnterKey,
                IJeiKeyMapping getEscapeKey) implements IInternalKeyMappings {
        }
        Internal.setKeyMappings(new KeyMappings(mapping("up"), mapping("down"), mapping("enter"), mapping("escape")));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        EditBox field = null;
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            // Words that are not integers become 0, so n stays aligned with words.
            int[] n = Arrays.stream(words).mapToInt(word -> word.matches("-?\\d+") ? Integer.parseInt(word) : 0)
                    .toArray();
            Screen screen = minecraft.screen;
            ScreenEvent.Input event = null;
            // Before any open and after close, commands that need a field fall to the default case
            // and only print "no screen".
            if (field == null && !List.of("open", "tick", "toggle", "logout", "quit").contains(words[0])) {
                words[0] = "none";
            }
            switch (words[0]) {
                case "open" -> {
                    if (screen != null) {
                        post(new ScreenEvent.Closing(screen));
                    }
                    minecraft.screen = new Screen() { };
                    if (words[1].equals("jei")) {
                        GuiTextFieldFilter filter = new GuiTextFieldFilter();
                        filter.updateBounds(new ImmutableRect2i(n[2], n[3], n[4], n[5]));
                        field = filter;
                    } else {
                        field = new EmiSearchWidget(n[2], n[3], n[4], n[5]);
                    }
                    post(new ScreenEvent.Init.Post(minecraft.screen));
                }
                case "press" -> {
                    event = post(new ScreenEvent.MouseButtonPressed.Pre(screen, n[1], n[2], n[3]));
                    // As JEI and EMI do, a press on the field that the mod let through focuses it.
                    if (!event.isCanceled() && field.isMouseOver(n[1], n[2])) {
                        field.setFocused(true);
                    }
                }
                case "release" -> event = post(new ScreenEvent.MouseButtonReleased.Pre(screen, n[1], n[2], n[3]));
                case "drag" -> event = post(new ScreenEvent.MouseDragged.Pre(screen, n[1], n[2], n[3]));
                case "scroll" -> event = post(new ScreenEvent.MouseScrolled.Pre(screen, n[1], n[2], n[3]));
                case "key" -> event = post(new ScreenEvent.KeyPressed.Pre(screen, KEYS.get(words[1])));
                case "type" -> {
                    if (field.isFocused()) {
                        // substring(5) drops only "type ", so a second space stays in the appended
                        // text.
                        field.setValue(field.getValue() + line.substring(5));
                    }
                }
                case "render" -> {
                    // The pointer is stored in window pixels, the GUI position times the stub
                    // window's scale of 2.
                    minecraft.mouseHandler.onMove(n[1] * minecraft.getWindow().getGuiScale(),
                            n[2] * minecraft.getWindow().getGuiScale());
                    field.renderWidget(new GuiGraphics(), n[1], n[2], 0);
                    // Then the tooltip of something else under the pointer.
                    System.out.println(post(new RenderTooltipEvent.Pre()).isCanceled() ? "tooltip cancelled" : "tooltip shown");
                }
                case "tick" -> {
                    for (int i = 0; i < n[1]; i++) {
                        post(new ClientTickEvent.Post());
                    }
                }
                case "toggle" -> EmiScreenManager.toggleVisibility(true);
                case "close" -> {
                    post(new ScreenEvent.Closing(screen));
                    minecraft.screen = null;
                    field = null;
                }
                case "logout" -> post(new ClientPlayerNetworkEvent.LoggingOut());
                case "quit" -> {
                    post(new GameShuttingDownEvent());
                    return;
                }
                default -> { }
            }
            if (event != null && event.isCanceled()) {
                System.out.println("consumed");
            }
            System.out.println(field == null ? "no screen"
                    : "field \"" + field.getValue() + "\"" + (field.isFocused() ? " focused" : ""));
        }
    }

    private static IJeiKeyMapping mapping(String name) {
        return key -> key.getValue() == KEYS.get(name);
    }

    private static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }
}
