package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for NeoForge's screen events. */
public abstract class ScreenEvent extends Event {

    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }

    public static class Init {
        public static class Post extends ScreenEvent {
            public Post(Screen screen) { super(screen); }
        }
    }

    public static class Input extends ScreenEvent implements ICancellableEvent {
        private final double mouseX;
        private final double mouseY;
        private final int number;

        protected Input(Screen screen, double mouseX, double mouseY, int number) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.number = number;
        }

        public double getMouseX() { return mouseX; }

        public double getMouseY() { return mouseY; }

        public int getKeyCode() { return number; }

        public int getScanCode() { return 0; }

        public int getButton() { return number; }

        public int getMouseButton() { return number; }

        public double getScrollDeltaY() { return number; }
    }

    public static class KeyPressed {
        public static class Pre extends Input {
            public Pre(Screen screen, int keyCode) { super(screen, 0, 0, keyCode); }
        }
    }

    public static class MouseButtonPressed {
        public static class Pre extends Input {
            public Pre(Screen screen, int mouseX, int mouseY, int button) { super(screen, mouseX, mouseY, button); }
        }
    }

    public static class MouseButtonReleased {
        public static class Pre extends Input {
            public Pre(Screen screen, int mouseX, int mouseY, int button) { super(screen, mouseX, mouseY, button); }
        }
    }

    public static class MouseDragged {
        public static class Pre extends Input {
            public Pre(Screen screen, int mouseX, int mouseY, int button) { super(screen, mouseX, mouseY, button); }
        }
    }

    public static class MouseScrolled {
        public static class Pre extends Input {
            public Pre(Screen screen, int mouseX, int mouseY, int deltaY) { super(screen, mouseX, mouseY, deltaY); }
        }
    }
}
