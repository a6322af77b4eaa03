// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 extends class_4970 {
    /**
     * A single state with no properties, unlike Minecraft.
     */
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_2251 settings) {
        super(settings);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }
}
