/*
 * Exercises the store's recording, deletion and write retries, selection movement and scrolling,
 * and panel placement on a 427 by 240 GUI screen.
 */
package net.qualafen.jeihistory.history;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HistoryRulesTest {

    @TempDir
    Path dir;

    @Test
    void storeKeepsEditedAndExplicitTextFirstAndWritesOnlyChanges() throws Exception {
        Path file = dir.resolve("config/h.json");
        // A regular file where the config folder should be makes the first flush fail, so the
        // change stays pending until that file is deleted and the second flush writes.
        Files.writeString(dir.resolve("config"), "a file where the folder goes");
        HistoryStore store = new HistoryStore(file);
        store.record("a", CommitIntent.EDITED);
        store.record("b", CommitIntent.EXPLICIT);
        store.record("a", CommitIntent.EXPLICIT);
        store.record("c", CommitIntent.AUTOMATIC);
        store.record(" ", CommitIntent.EXPLICIT);
        assertEquals(List.of("a", "b"), store.entries());
        assertEquals(List.of(true, false), List.of(store.delete("b"), store.delete("b")));
        store.flush();
        Files.delete(dir.resolve("config"));
        store.flush();
        assertEquals("[\"a\"]", Files.readString(file));
        // The store has no pending change, so this flush leaves the broken JSON, which a new store
        // then loads as empty.
        Files.writeString(file, "{");
        store.flush();
        assertEquals(List.of(), new HistoryStore(file).entries());
    }

    private static String select(int rows, int... moves) {
        HistorySelection selection = new HistorySelection();
        selection.open(List.of("a", "b", "c", "d", "e"));
        selection.setVisibleRows(rows);
        for (int delta : moves) {
            selection.move(delta);
        }
        return selection.selected() + "@" + selection.offset();
    }

    @Test
    void selectionMovesFromNoneStopsAtEndsAndKeepsTheHighlightVisible() {
        // From none, -1 picks index 4 and the offset becomes 4 - 2 + 1 = 3, the most clamp allows
        // for 5 entries and 2 rows; +1 then stops at the end.
        assertEquals("4@3", select(2, -1, 1));
        // The third step reaches index 2, below rows 0 and 1, so the offset scrolls to 1.
        assertEquals("2@1", select(2, 1, 1, 1));
        assertEquals("0@0", select(2, 1, 1, 1, -1, -1, -1));
    }

    @Test
    void selectionScrollsWithinBoundsAndKeepsTheHighlightOnRemove() {
        HistorySelection selection = new HistorySelection();
        selection.open(List.of("a", "b", "c", "d", "e"));
        selection.setVisibleRows(2);
        selection.scroll(9);
        assertEquals(3, selection.offset());
        selection.scroll(-9);
        selection.scroll(3);
        selection.setVisibleRows(4);
        // Offset 3 is clamped to 5 - 4 = 1 once 4 rows show.
        assertEquals(1, selection.offset());
        selection.move(1);
        selection.move(1);
        selection.remove("a");
        selection.remove("e");
        assertEquals("b", selection.selectedEntry().orElseThrow());
        selection.remove("b");
        assertEquals(-1, selection.selected());
    }

    @Test
    void boundsGoBelowOrAboveTheFieldOnScreenWithRowsThatFit() {
        HistoryPanelBounds below = HistoryPanelBounds.calculate(10, 10, 100, 12, 427, 240, 3);
        assertEquals(new HistoryPanelBounds(10, 22, 100, 50, 3), below);
        assertEquals(new HistoryPanelBounds(327, 150, 100, 50, 3),
                HistoryPanelBounds.calculate(400, 200, 100, 12, 427, 240, 3));
        // Zero entries still want one row; a 58 px screen leaves (58 - 30) / 14 = 2 rows; a field
        // at the top of a 30 px screen fits none, since (0 - 8) / 14 is 0 in integer division.
        assertEquals(List.of(1, 10, 2, 0), List.of(HistoryPanelBounds.calculate(10, 10, 100, 12, 427, 240, 0).rows(),
                HistoryPanelBounds.calculate(10, 10, 100, 12, 427, 240, 30).rows(),
                HistoryPanelBounds.calculate(10, 10, 100, 12, 427, 58, 30).rows(),
                HistoryPanelBounds.calculate(0, 0, 100, 12, 427, 30, 3).rows()));
        assertFalse(HistoryPanelBounds.EMPTY.contains(0, 0));
        // Rows run from 22 + 4 = 26 to 26 + 3 × 14 = 68, so points in the top or bottom padding,
        // or at x 110, give -1.
        assertEquals(List.of(-1, 0, 0, 1, 2, -1, -1), List.of(below.rowAt(20, 25.9), below.rowAt(20, 26),
                below.rowAt(20, 39.9), below.rowAt(20, 40), below.rowAt(20, 67.9), below.rowAt(20, 68),
                below.rowAt(110, 30)));
    }
}
