// Stand-in for Minecraft's hunger manager.
package net.minecraft;

public class class_1702 {
    /**
     * Starts at 0 here, while Minecraft starts food at 20.
     */
    private int foodLevel;
    private float saturation;

    public int method_7586() { return foodLevel; }
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
    public float method_7589() { return saturation; }
    public void method_7581(float saturation) { this.saturation = saturation; }
}
