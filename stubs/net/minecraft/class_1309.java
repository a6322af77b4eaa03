// Stand-in for Minecraft's LivingEntity, a mob with health.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0f;

    public class_1309(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /**
     * Always true, with no invulnerability checks, unlike Minecraft.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        health -= amount;
        return true;
    }
}
