// Stand-in for Minecraft's server player. Health is stored as it is set.
package net.minecraft;

public class class_3222 {
    public final ScreenHandler field_7498 = new ScreenHandler();
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final float maxHealth;
    private float health;
    private float absorption;

    public class_3222(float maxHealth) {
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hungerManager; }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = health; }
    public float method_6063() { return maxHealth; }
    public float method_6067() { return absorption; }
    public void method_6073(float absorption) { this.absorption = absorption; }

    public static final class ScreenHandler {
        public int sentUpdates;

        /**
         * Only counts calls, while Minecraft's version sends changed slots to the client.
         */
        public void method_7623() { sentUpdates++; }
    }
}
