// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    class_243 pos;
    class_243 velocity = class_243.field_1353;
    public boolean field_6007;
    private boolean removed;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.pos = new class_243(x, y, z);
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public boolean method_5805() {
        return !removed;
    }
}
