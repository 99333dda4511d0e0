// Stand-in for the server's start: loads the mod as Fabric does, ticks two players and prints them.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class Main {
    public static void main(String[] args) throws Exception {
        String modJson = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Takes the first quoted string after the first "main" key, while Fabric Loader parses the
        // JSON and can list several main entrypoints.
        String modClass = modJson.split("\"main\"\\W+")[1].split("\"")[0];
        ((ModInitializer) Class.forName(modClass).getDeclaredConstructor().newInstance()).onInitialize();

        MinecraftServer server = new MinecraftServer();
        List<class_3222> players = server.method_3760().method_14571();
        class_3222 first = new class_3222(20);
        class_3222 second = new class_3222(10);
        players.addAll(List.of(first, second));
        first.method_31548().method_5447(0, new class_1799("iron_sword", 1));
        first.method_7344().method_7580(17);
        server.tick();
        print(players);
        second.method_31548().method_5447(8, new class_1799("torch", 32));
        second.method_7344().method_7580(9);
        server.tick();
        print(players);
    }

    private static void print(List<class_3222> players) {
        for (class_3222 player : players) {
            for (int i = 0; i < 41; i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                System.out.print(stack.count() > 0 ? i + "=" + stack.count() + " " + stack.item() + ", " : "");
            }
            System.out.printf("health %s/%s, food %d%n",
                player.method_6032(), player.method_6063(), player.method_7344().method_7586());
        }
        System.out.println();
    }
}
