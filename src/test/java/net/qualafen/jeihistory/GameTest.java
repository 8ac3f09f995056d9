package net.qualafen.jeihistory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays each feature on the stand-in game; the JEI field is at 10,10 100x12, its rows 14 px from y 26. */
class GameTest {

    private static final String OPEN = "open jei 10 10 100 12\npress 20 15 0\n";

    @TempDir
    Path dir;

    /** Plays the commands with the history file holding the JSON (' for "); returns the output. */
    private String play(String mods, String history, String lines) throws Exception {
        Path file = dir.resolve("config/jeihistory/history.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, history.replace('\'', '"'));
        // Standard input is closed before the output is read, so the game reaches end of input and
        // exits even without quit.
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", dir.toString(), "--mods", mods).start();
        game.getOutputStream().write(lines.getBytes());
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes());
    }

    private String history() throws Exception {
        return Files.readString(dir.resolve("config/jeihistory/history.json")).replace('"', '\'');
    }

    @Test
    void recordsTypedTextWhenTheFieldIsLeft() throws Exception {
        // 'type  ore' appends ' ore', so Escape records 'iron' and the click outside records 'iron
        // ore' ahead of it.
        play("jei", "[]", OPEN + "type iron\nkey escape\npress 20 15 0\ntype  ore\npress 300 200 0\nquit\n");
        assertEquals("['iron ore','iron']", history());
    }

    @Test
    void panelListsEntriesWithScrollbarAndHoverTooltip() throws Exception {
        String entries = "['e0','e1','e2','e3','e4','e5','e6','e7','e8','e9','e10','e11']";
        String out = play("jei", entries, OPEN + "render 20 45\nscroll 20 45 -1\nrender 300 200\n");
        String[] renders = out.split("consumed");
        // With 12 entries, 10 rows fit below the field, starting at y 26 with text 3 px lower;
        // pointer y 45 falls in row 1, hence tooltip e1, and one wheel step shows e1 to e10 and
        // moves the thumb down.
        assertTrue(renders[0].contains("text 14 29 e0\n") && !renders[0].contains("e10")
                && renders[0].contains("text 14 155 e9\nfill 107 26 108 142 ffaaaaaa\ntooltip e1\ntooltip Left click"));
        assertTrue(renders[1].contains("text 14 155 e10\nfill 107 38 108 154") && !renders[1].contains("tooltip e"));
        assertTrue(play("jei", "[]", OPEN + "render 0 0\n").contains("No search his…"));
    }

    @Test
    void keysMoveAndAcceptWithJeiMappingsAndFixedKeys() throws Exception {
        play("jei", "['a','b','c','d']", OPEN + "key down\nkey down\nkey enter\nquit\n");
        assertEquals("['b','a','c','d']", history());
        play("emi", "['a','b','c']", "open emi 10 10 100 12\npress 20 15 0\nkey up\nkey enter\n"
                + "press 20 15 0\ntype x\nkey escape\nquit\n");
        // Up from no highlight picks the last entry, 'c'; the field then holds 'c', so typing x
        // makes 'cx'.
        assertEquals("['cx','c','a','b']", history());
    }

    @Test
    void mouseAcceptsDeletesScrollsAndLeaves() throws Exception {
        // A right release on another row deletes nothing, the one on the pressed row deletes 'b',
        // a left release accepts 'a' and unfocuses the field, and leaving with the accepted text
        // unchanged does not record 'a' again.
        String out = play("jei", "['a','b','c']", OPEN
                + "press 20 45 1\nrelease 20 60 1\npress 20 45 1\nrelease 20 45 1\ndrag 20 30 0\nscroll 20 30 1\n"
                + "press 20 30 0\nrelease 20 30 0\npress 20 15 0\npress 20 30 1\nrelease 20 30 1\n"
                + "press 300 200 0\nquit\n");
        // Every press, release, drag and wheel over the panel is consumed; the click outside is not.
        assertEquals(10, out.split("consumed").length - 1);
        assertTrue(out.contains("consumed\nfield \"a\"\n") && out.endsWith("focused\nfield \"a\"\n"));
        assertEquals("['c']", history());
    }

    @Test
    void tooltipsUnderThePanelAreCancelled() throws Exception {
        String out = play("jei", "['a']", OPEN + "render 20 30\nrender 200 30\n");
        // Pointer 20,30 is over the panel's row and 200,30 lies right of the panel.
        assertTrue(out.contains("tooltip cancelled\n") && out.endsWith("tooltip shown\nfield \"\" focused\n"));
    }

    @Test
    void emiSearchFieldGetsThePanelAtItsArea() throws Exception {
        String out = play("emi", "['a']", "open emi 200 100 80 12\npress 210 105 0\nrender 210 118\n");
        assertTrue(out.contains("text 204 119 a\ntooltip a\n"));
    }

    @Test
    void sessionEndsOnCloseEmiToggleAndLogoutAndTicksFlush() throws Exception {
        // No quit is sent here, so the deletion reaches the file through the ticks.
        play("jei", "['a']", OPEN + "press 20 30 1\nrelease 20 30 1\ntick 100\n");
        assertEquals("[]", history());
        play("jei", "[]", OPEN + "type b\nclose\n");
        assertEquals("['b']", history());
        // Hiding EMI commits 'c'; after it is shown again the field still holds 'c', so 'cd' is
        // recorded at logout.
        play("emi", "[]", "open emi 10 10 100 12\npress 20 15 0\ntype c\ntoggle\ntoggle\npress 20 15 0\n"
                + "type d\nlogout\n");
        assertEquals("['cd','c']", history());
    }
}
