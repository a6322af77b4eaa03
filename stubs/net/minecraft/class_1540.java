// Stand-in for Minecraft's FallingBlockEntity.
package net.minecraft;

public class class_1540 extends class_1297 {
    public boolean field_7193 = true;

    public class_1540(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        // Always leaves air and ignores the state, unlike Minecraft.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        class_243 center = class_243.method_24953(pos);
        class_1540 falling = new class_1540(world, center.field_1352, center.field_1351, center.field_1350);
        world.method_8649(falling);
        return falling;
    }
}
