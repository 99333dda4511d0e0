// Stand-in for the server's start: loads the mod as Fabric does, ticks two players and prints them.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class Main {
    public static void main(String[] args) throws Exception {
        String modJson = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        String modClass = modJson.split("\"main\"\\W+")[1].split("\"")[0];
        ((ModInitializer) Class.forName(modClass).getDeclaredConstructor().newInstance()).onInitialize();

        MinecraftServer server = new MinecraftServer();
        List<class_3222> players = server.method_3760().method_14571();
        class_3222 first = new class_3222(20);
        class_3222 second = new class_3222(10);
        players.addAll(List.of(first, second));
        class_1661 inventory = first.method_31548();
        inventory.method_5447(0, new class_1799("iron_sword", 1));
        inventory.method_5447(4, new class_1799("bread", 12));
        inventory.method_61496(4);
        first.method_6073(4);
        first.method_7344().method_7580(17);
        first.method_7344().method_7581(3.5f);
        server.tick();
        print(players);
        second.method_31548().method_5447(8, new class_1799("torch", 32));
        second.method_7344().method_7580(9);
        server.tick();
        print(players);
    }

    private static void print(List<class_3222> players) {
        for (class_3222 player : players) {
            class_1661 inventory = player.method_31548();
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                System.out.print(stack.count() > 0 ? i + "=" + stack.count() + " " + stack.item() + ", " : "");
            }
            System.out.printf("selected %d, health %s/%s, absorption %s, food %d, saturation %s%n",
                inventory.method_67532(), player.method_6032(), player.method_6063(), player.method_6067(),
                player.method_7344().method_7586(), player.method_7344().method_7589());
        }
        System.out.println();
    }
}
