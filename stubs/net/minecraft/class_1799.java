// Stand-in for Minecraft's item stack: an item id and a count; empty at 0.
package net.minecraft;

public record class_1799(String item, int count) {
    public class_1799 method_7972() { return new class_1799(item, count); }

    public static boolean method_7973(class_1799 a, class_1799 b) { return a.equals(b); }
}
