// Stand-in for Minecraft's player inventory: 41 slots, 9 of them the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    private int selectedSlot;

    public class_1661() { Arrays.fill(stacks, new class_1799("air", 0)); }
    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
    public int method_67532() { return selectedSlot; }
    /**
     * No range check here, while Minecraft throws for slots outside the hotbar.
     */
    public void method_61496(int slot) { selectedSlot = slot; }
    public static int method_7368() { return 9; }
    public void method_7381() { }
}
