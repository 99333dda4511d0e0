/*
 * Tests drive the mod through stubbed server ticks and check that every player's inventory,
 * health, absorption and hunger end up matching one player's state. join fills the player list and
 * ticks both before and after changing the first player's slot 0. assertAllHold then compares
 * every player against the given source, including the source itself. The mod is initialized once
 * for the whole class, while each test builds its own server and players.
 */
package de.ralrilin.syncdinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.BeforeClass;
import org.junit.Test;

// The mod's state is static: join() ticks the players in, then the first one's item makes it the source.
public class SyncdInventoryModTest {
    private final MinecraftServer server = new MinecraftServer();
    private final List<class_3222> players = server.method_3760().method_14571();

    @BeforeClass
    public static void initialize() {
        new SyncdInventoryMod().onInitialize();
    }

    private class_3222 join(String firstItem, float... maxHealth) {
        for (float max : maxHealth) {
            players.add(new class_3222(max));
        }
        server.tick();
        players.get(0).method_31548().method_5447(0, new class_1799(firstItem, 1));
        server.tick();
        return players.get(0);
    }

    private void assertAllHold(class_3222 source) {
        class_1661 expected = source.method_31548();
        for (class_3222 player : players) {
            // 41 is the stub inventory's slot count, so every slot is compared.
            for (int i = 0; i < 41; i++) {
                assertTrue(class_1799.method_7973(expected.method_5438(i), player.method_31548().method_5438(i)));
            }
            assertEquals(expected.method_67532(), player.method_31548().method_67532());
            // Health is capped at the receiver's own max: with a source at 20 and a player whose
            // max is 10, that player must hold 10.
            assertEquals(Math.min(source.method_6032(), player.method_6063()), player.method_6032(), 0);
            assertEquals(source.method_6067(), player.method_6067(), 0);
            assertEquals(source.method_7344().method_7586(), player.method_7344().method_7586());
            assertEquals(source.method_7344().method_7589(), player.method_7344().method_7589(), 0);
            // At least one content update must have been sent to each player.
            assertTrue(player.field_7498.sentUpdates > 0);
        }
    }

    @Test
    public void everyPlayerTakesTheFirstStateThenALaterPlayersChange() {
        class_3222 first = join("iron_sword", 20, 10);
        first.method_31548().method_61496(3);
        first.method_6073(4);
        first.method_7344().method_7581(2.5f);
        server.tick();
        assertAllHold(first);

        // The newcomer at full health must not replace the state, so the sword and the first
        // player's health of 20 are checked afterwards.
        players.add(new class_3222(20));
        server.tick();
        assertEquals("iron_sword", first.method_31548().method_5438(0).item());
        assertEquals(20, first.method_6032(), 0);

        class_3222 second = players.get(1);
        second.method_31548().method_5447(5, new class_1799("torch", 8));
        second.method_7344().method_7580(7);
        server.tick();
        assertAllHold(second);
    }

    @Test
    public void aTickWithNoPlayersKeepsTheState() {
        class_3222 first = join("stone", 20, 20);
        // A different server with no players is ticked, and the state must survive it: food 3 from
        // player 1 still has to reach the first player.
        new MinecraftServer().tick();
        players.get(1).method_7344().method_7580(3);
        server.tick();
        assertEquals(3, first.method_7344().method_7586());
    }

    @Test
    public void floatsWithinATenThousandthCountAsEqual() {
        class_3222 first = join("dirt", 20, 20);
        // Lowers health by 0.00005, inside the tolerance the test name gives, so the food change
        // from player 1 is still expected to spread.
        first.method_6033(first.method_6032() - 0.00005f);
        players.get(1).method_7344().method_7580(4);
        server.tick();
        assertEquals(4, first.method_7344().method_7586());
    }
}
