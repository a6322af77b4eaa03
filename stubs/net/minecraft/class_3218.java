// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<class_243[]> motions = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    // Count 0 moves one particle by the offsets times speed; a higher count moves them at random.
    public void method_65096(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(effect);
        var r = field_9229;
        var motion = count == 0 ? new class_243(dx, dy, dz) : new class_243(r.method_43058() - 0.5, r.method_43058() - 0.5, r.method_43058() - 0.5);
        motions.add(new class_243[]{new class_243(x, y, z), motion.method_1021(speed)});
    }
}
