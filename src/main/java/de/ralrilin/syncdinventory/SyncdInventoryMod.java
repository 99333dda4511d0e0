/*
 * At the end of every server tick, one static snapshot of stacks, selected slot, health,
 * absorption, food level and saturation is kept and then written to every player in the server's
 * list. On the first tick with players, the snapshot comes from the first player in the list. On
 * later ticks, players present last tick are compared with the snapshot, and a mismatch from one
 * of them replaces it. Ticks with no players change nothing.
 */
package de.ralrilin.syncdinventory;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class SyncdInventoryMod implements ModInitializer {
    public static final String MOD_ID = "syncdinventory";

    /**
     * Null until the first tick with at least one player, and never reset afterwards, so it
     * outlives all players leaving.
     */
    private static SharedState sharedState;
    // Who joined or respawned since the last tick with players only takes the state.
    private static List<class_3222> knownPlayers = new ArrayList<>();

    @Override
    public void onInitialize() {
        // Registered once, so syncSharedState runs after each server tick.
        ServerTickEvents.END_SERVER_TICK.register(SyncdInventoryMod::syncSharedState);
    }

    private static void syncSharedState(MinecraftServer server) {
        List<class_3222> players = server.method_3760().method_14571();
        if (players.isEmpty()) {
            return;
        }

        if (sharedState == null) {
            sharedState = snapshotFrom(players.get(0));
        } else {
            // The first known player whose state diverged from the shared one becomes the new source.
            for (class_3222 player : players) {
                // A player missing from knownPlayers is only a receiver, so a joining player's own
                // inventory never overwrites the shared one.
                if (knownPlayers.contains(player) && !matchesSharedState(player, sharedState)) {
                    sharedState = snapshotFrom(player);
                    break;
                }
            }
        }

        for (class_3222 player : players) {
            applySharedState(player, sharedState);
        }
        // Copied into a new list so that it holds exactly the players seen this tick.
        knownPlayers = new ArrayList<>(players);
    }

    private static SharedState snapshotFrom(class_3222 player) {
        class_1661 inventory = player.method_31548();
        // Slots are stored in index order, so slot i of the snapshot lines up with slot i of every
        // inventory in the match and apply loops.
        List<class_1799> stacks = new ArrayList<>(inventory.method_5439());

        for (int i = 0; i < inventory.method_5439(); i++) {
            stacks.add(inventory.method_5438(i).method_7972());
        }

        class_1702 foodData = player.method_7344();
        return new SharedState(
            stacks,
            inventory.method_67532(),
            player.method_6032(),
            player.method_6067(),
            foodData.method_7586(),
            foodData.method_7589()
        );
    }

    private static boolean matchesSharedState(class_3222 player, SharedState state) {
        class_1661 inventory = player.method_31548();
        // Checked before the slot loop so that state.stacks.get(i) stays in range.
        if (inventory.method_5439() != state.stacks.size()) {
            return false;
        }

        if (inventory.method_67532() != state.selectedSlot) {
            return false;
        }

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 current = inventory.method_5438(i);
            class_1799 expected = state.stacks.get(i);
            if (!class_1799.method_7973(current, expected)) {
                return false;
            }
        }

        // Capped as it is applied, so the cap alone picks no new source.
        if (!nearlyEqual(player.method_6032(), Math.min(state.health, player.method_6063()))) {
            return false;
        }

        if (!nearlyEqual(player.method_6067(), state.absorption)) {
            return false;
        }

        class_1702 foodData = player.method_7344();
        if (foodData.method_7586() != state.foodLevel) {
            return false;
        }

        return nearlyEqual(foodData.method_7589(), state.saturation);
    }

    private static void applySharedState(class_3222 player, SharedState state) {
        class_1661 inventory = player.method_31548();
        // With differing sizes, only the common prefix of slots is written and the remaining slots
        // are left as they are.
        int size = Math.min(inventory.method_5439(), state.stacks.size());

        for (int i = 0; i < size; i++) {
            inventory.method_5447(i, state.stacks.get(i).method_7972());
        }

        // An index outside 0 to class_1661.method_7368() is skipped, so the player keeps their
        // current slot.
        if (state.selectedSlot >= 0 && state.selectedSlot < class_1661.method_7368()) {
            inventory.method_61496(state.selectedSlot);
        }

        float maxHealth = player.method_6063();
        player.method_6033(Math.min(state.health, maxHealth));
        player.method_6073(state.absorption);

        class_1702 foodData = player.method_7344();
        foodData.method_7580(state.foodLevel);
        foodData.method_7581(state.saturation);

        inventory.method_7381();
        player.field_7498.method_7623();
    }

    private static boolean nearlyEqual(float a, float b) {
        // A tolerance of 0.0001 keeps tiny float differences from counting as divergence, so
        // 19.99995 and 20 compare equal.
        return Math.abs(a - b) < 0.0001f;
    }

    /**
     * Immutable holder for one snapshot. The same stacks list is read for every player and is only
     * handed out through method_7972 when it is applied.
     */
    private static final class SharedState {
        private final List<class_1799> stacks;
        private final int selectedSlot;
        private final float health;
        private final float absorption;
        private final int foodLevel;
        private final float saturation;

        private SharedState(
            List<class_1799> stacks,
            int selectedSlot,
            float health,
            float absorption,
            int foodLevel,
            float saturation
        ) {
            this.stacks = stacks;
            this.selectedSlot = selectedSlot;
            this.health = health;
            this.absorption = absorption;
            this.foodLevel = foodLevel;
            this.saturation = saturation;
        }
    }
}
