// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public Optional<Integer> method_10550(String key) {
        // Finds only values stored as int, while Minecraft converts other numbers too.
        return values.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty();
    }

    public Optional<Double> method_10574(String key) {
        return values.get(key) instanceof Double value ? Optional.of(value) : Optional.empty();
    }
}
