/*
 * A block that owns no behaviour of its own beyond particles: it creates a
 * ConsumingBlackHoleBlockEntity for each placed block and hands ticking to that entity. The ticker
 * is handed out for the registered block-entity type on either side, and the entity's tick returns
 * early on the client. On the client's random display tick, the block adds a few particles that
 * move toward its centre.
 */
package peltavio.block;

import com.mojang.serialization.MapCodec;

import peltavio.ConsumingBlackHole;
import peltavio.block.entity.ConsumingBlackHoleBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class ConsumingBlackHoleBlock extends class_2237 {
    /**
     * Builds instances from settings alone and is returned by method_53969.
     */
    public static final MapCodec<ConsumingBlackHoleBlock> CODEC = method_54094(ConsumingBlackHoleBlock::new);

    public ConsumingBlackHoleBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ConsumingBlackHoleBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // Returns the model render type, so the block is drawn with its block model.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 returns a ticker only when the requested type equals the registered type,
        // otherwise null; the lambda forwards each tick to the entity.
        return method_31618(type, ConsumingBlackHole.CONSUMING_BLACK_HOLE_BLOCK_ENTITY_TYPE,
            (w, pos, s, blockEntity) -> blockEntity.tick(w, pos, s));
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Add visual effects - particles drawn toward the black hole
        for (int i = 0; i < 5; i++) {
            // method_43058 gives a value in [0,1), so each axis offset falls in [-1,1) around the
            // block centre, inside a 2-block cube.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 2.0;
            double y = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 2.0;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 2.0;

            // Calculate direction toward black hole
            double dx = (pos.method_10263() + 0.5 - x) * 0.1;
            // Velocity is one tenth of the offset back toward the centre, e.g. an offset of -0.8
            // on x gives dx = 0.08.
            double dy = (pos.method_10264() + 0.5 - y) * 0.1;
            double dz = (pos.method_10260() + 0.5 - z) * 0.1;

            world.method_8466(class_2398.field_11214, false, true, x, y, z, dx, dy, dz);
        }
    }
}
