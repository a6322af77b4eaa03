// Stand-in for Minecraft's World: keeps block states, block entities and entities, and records sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2237 block) {
            blockEntities.put(pos, block.method_10123(pos, state));
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.method_1006(e.pos) && predicate.test(e)).toList();
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_8466(class_2394 effect, boolean force, boolean canSpawnOnMinimal, double x, double y, double z, double vx, double vy, double vz) {
        // Recorded on any world; in Minecraft this call does nothing on a server world.
        particles.add(effect);
    }

    public class_8109 method_48963() {
        return new class_8109();
    }

    // One game tick: block entities tick through their block's ticker, then entities move.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (Map.Entry<class_2338, class_2586> entry : new ArrayList<>(blockEntities.entrySet())) {
            class_2680 state = method_8320(entry.getKey());
            class_5558 ticker = ((class_2237) state.method_26204()).method_31645(this, state, entry.getValue().type);
            if (ticker != null) {
                ticker.method_31662(this, entry.getKey(), state, entry.getValue());
            }
        }
        for (class_1297 entity : entities) {
            // Only velocity is added here, with no gravity, drag, collision or entity ticks as in
            // Minecraft.
            entity.pos = entity.pos.method_1019(entity.velocity);
        }
    }
}
