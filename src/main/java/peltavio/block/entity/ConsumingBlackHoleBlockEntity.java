/*
 * Holds the per-block state and the server-side logic of a block that pulls in and deletes nearby
 * entities. Each tick computes an effective radius from the stored radius plus a bonus for other
 * such blocks nearby. It then pulls items, living entities, falling blocks and experience orbs
 * toward the centre and removes those within 0.7 blocks; every 20 ticks it turns one nearby block
 * into a falling block, and every 10 ticks it spawns particles. The stored radius grows on a
 * 1200-tick timer and with each removal, capped at 10. tickCounter, absorptionRadius and
 * consumedEnergy are written to NBT and read back.
 */
package peltavio.block.entity;

import peltavio.ConsumingBlackHole;

import java.util.List;

import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

public class ConsumingBlackHoleBlockEntity extends class_2586 {
    /**
     * Counts server ticks; the modulo checks in tick schedule work on it, and it is saved so the
     * timers carry on after a reload.
     */
    private int tickCounter = 0;
    /**
     * Base radius before the network bonus, kept within [3, 10]; 3.0 is also the NBT fallback.
     */
    private double absorptionRadius = 3.0; // Starting radius
    /**
     * Running total of everything removed, raised in tick and saved with the block.
     */
    private int consumedEnergy = 0;
    private static final double MAX_ABSORPTION_RADIUS = 10.0;
    private static final int GROWTH_INTERVAL = 1200; // Every 60 seconds (20 ticks * 60)
    /**
     * Timer growth alone, starting from 3.0, reaches the cap on the 18th step (3 + 17 × 0.4 = 9.8,
     * then capped at 10), i.e. after 21600 ticks.
     */
    private static final double GROWTH_AMOUNT = 0.4;
    // Absorption tuning
    private static final double ITEM_SUCTION_STRENGTH = 0.35;
    private static final double ENTITY_SUCTION_STRENGTH = 0.2;
    /**
     * Distance from the block centre below which a pulled entity is removed.
     */
    private static final double KILL_RADIUS = 0.7;
    /**
     * Half-width of the cube scanned for linked blocks: 13 × 13 × 13 = 2197 block-state reads
     * every tick.
     */
    private static final int NETWORK_LINK_RADIUS = 6;
    /**
     * Each other black-hole block in range adds this much to the radius and to its cap.
     */
    private static final double NETWORK_BONUS_PER_NODE = 1.0;

    public ConsumingBlackHoleBlockEntity(class_2338 pos, class_2680 state) {
        super(ConsumingBlackHole.CONSUMING_BLACK_HOLE_BLOCK_ENTITY_TYPE, pos, state);
    }

    public void tick(class_1937 world, class_2338 pos, class_2680 state) {
        // field_9236 is true on the client world, so everything below runs only on the server.
        if (world.field_9236) {
            return; // Only process on server
        }

        tickCounter++;
        // Computed before growth, so any growth in this tick takes effect from the next tick.
        double effectiveRadius = getEffectiveRadius(world, pos);

        // Growth mechanic - grow over time
        if (tickCounter % GROWTH_INTERVAL == 0 && absorptionRadius < MAX_ABSORPTION_RADIUS) {
            absorptionRadius = Math.min(MAX_ABSORPTION_RADIUS, absorptionRadius + GROWTH_AMOUNT);
            // Marks the entity dirty so the changed radius is saved.
            this.method_5431();

            world.method_8396(null, pos, class_3417.field_14879, class_3419.field_15245, 0.5f, 0.5f);
        }

        // Absorb nearby items and pull entities within radius
        int itemsConsumed = absorbNearbyItems(world, pos, effectiveRadius);
        // Items are handled before living entities and other entities, all with the same effective
        // radius.
        int entitiesConsumed = pullAndConsumeEntities(world, pos, effectiveRadius);
        if (tickCounter % 20 == 0) {
            // Runs once every 20 ticks.
            convertNearbyBlocksToFalling(world, pos, effectiveRadius);
        }

        // Growth from consumption - increase radius when items are consumed
        if (itemsConsumed + entitiesConsumed > 0) {
            // Example: 2 items and 1 entity give 0.06 + 0.12 = 0.18 of extra radius.
            double grow = itemsConsumed * 0.03 + entitiesConsumed * 0.12;
            absorptionRadius = Math.min(MAX_ABSORPTION_RADIUS, absorptionRadius + grow);
            consumedEnergy += (itemsConsumed + entitiesConsumed);
            this.method_5431();
        }

        // Periodically spawn visual effects
        if (tickCounter % 10 == 0) {
            spawnSuctionParticles(world, pos, effectiveRadius);
        }
    }

    private int absorbNearbyItems(class_1937 world, class_2338 centerPos, double radius) {
        int consumed = 0;
        // Centre of the block; the box has full widths of 2 × radius, so it reaches radius on each
        // side of the centre.
        class_243 center = class_243.method_24953(centerPos);
        class_238 absorptionBox = class_238.method_30048(center, radius * 2.0, radius * 2.0, radius * 2.0);

        // Get all item entities within the radius
        List<class_1542> items = world.method_8390(class_1542.class, absorptionBox, e -> true);

        for (class_1542 item : items) {
            class_243 itemPos = item.method_19538();
            // The vector runs from the item to the centre, so adding a multiple of it pulls the
            // item inward.
            class_243 direction = center.method_1020(itemPos);
            double distance = direction.method_1033();

            // If within the radius, apply suction or consume when close enough
            if (distance <= radius) {
                if (distance < KILL_RADIUS) {
                    item.method_31472(); // Remove the item - it's been consumed!
                    consumed++;
                    // Play a small sound for audio feedback
                    world.method_8396(null, centerPos, class_3417.field_15222, class_3419.field_15245, 0.3f, 2.0f);
                } else {
                    // Here distance is at least 0.7, so normalizing never meets a zero vector.
                    class_243 dirNorm = direction.method_1029();
                    // Pull falls off linearly with distance, with a floor of 10%: with r = 3, d =
                    // 1.5 gives 0.35 × 0.5 = 0.175, and at the edge it gives 0.035.
                    // Math.max(0.001, radius) keeps a zero radius from dividing by zero.
                    double factor = ITEM_SUCTION_STRENGTH * Math.max(0.1, 1.0 - (distance / Math.max(0.001, radius)));
                    // Added to the current velocity, so the pull builds up over successive ticks.
                    class_243 newVel = item.method_18798().method_1019(dirNorm.method_1021(factor));
                    item.method_18799(newVel);
                    // Marks the velocity as changed so the new motion is sent to clients.
                    item.field_6007 = true;
                }
            }
        }

        return consumed;
    }

    /**
     * Pull nearby entities (players, mobs, falling blocks, experience orbs) toward the center
     * and consume them if they get close enough.
     */
    private int pullAndConsumeEntities(class_1937 world, class_2338 centerPos, double radius) {
        int consumed = 0;
        class_243 center = class_243.method_24953(centerPos);
        class_238 box = class_238.method_30048(center, radius * 2.0, radius * 2.0, radius * 2.0);

        // LivingEntities (players + mobs)
        List<class_1309> living = world.method_8390(class_1309.class, box, e -> true);
        for (class_1309 entity : living) {
            // Dead entities are neither pulled nor counted.
            if (!entity.method_5805()) continue;
            class_243 direction = center.method_1020(entity.method_19538());
            double distance = direction.method_1033();
            if (distance <= radius) {
                // Falls back to the zero vector when the entity sits almost exactly on the centre,
                // instead of normalizing a near-zero vector.
                class_243 dirNorm = direction.method_1027() > 0.0001 ? direction.method_1029() : class_243.field_1353;
                double factor = ENTITY_SUCTION_STRENGTH * Math.max(0.1, 1.0 - (distance / Math.max(0.001, radius)));
                if (factor > 0) {
                    entity.method_18799(entity.method_18798().method_1019(dirNorm.method_1021(factor)));
                    entity.field_6007 = true;
                }

                if (distance < KILL_RADIUS) {
                    // Players take 1000 damage from a world damage source rather than being
                    // removed; either way the entity is counted as consumed.
                    if (entity instanceof class_1657) {
                        ((class_1657) entity).method_64397((class_3218) world, world.method_48963().method_48829(), 1000.0f);
                    } else {
                        entity.method_31472();
                    }
                    consumed++;
                    world.method_8396(null, centerPos, class_3417.field_15222, class_3419.field_15245, 0.25f, 1.8f);
                }
            }
        }

        // FallingBlockEntity
        List<class_1540> debris = world.method_8390(class_1540.class, box, e -> true);
        for (class_1540 fb : debris) {
            class_243 direction = center.method_1020(fb.method_19538());
            double distance = direction.method_1033();
            if (distance <= radius) {
                class_243 dirNorm = direction.method_1027() > 0.0001 ? direction.method_1029() : class_243.field_1353;
                // Falling blocks get a slightly stronger base pull (0.22) than living entities and
                // orbs; this includes the ones created by convertNearbyBlocksToFalling.
                double factor = (ENTITY_SUCTION_STRENGTH + 0.02) * Math.max(0.1, 1.0 - (distance / Math.max(0.001, radius)));
                fb.method_18799(fb.method_18798().method_1019(dirNorm.method_1021(factor)));
                fb.field_6007 = true;
                if (distance < KILL_RADIUS) {
                    fb.method_31472();
                    consumed++;
                }
            }
        }

        // ExperienceOrbEntity
        List<class_1303> orbs = world.method_8390(class_1303.class, box, e -> true);
        for (class_1303 orb : orbs) {
            class_243 direction = center.method_1020(orb.method_19538());
            double distance = direction.method_1033();
            if (distance <= radius) {
                class_243 dirNorm = direction.method_1027() > 0.0001 ? direction.method_1029() : class_243.field_1353;
                // Orbs use the same falloff as living entities but are removed without a sound.
                double factor = ENTITY_SUCTION_STRENGTH * Math.max(0.1, 1.0 - (distance / Math.max(0.001, radius)));
                orb.method_18799(orb.method_18798().method_1019(dirNorm.method_1021(factor)));
                orb.field_6007 = true;
                if (distance < KILL_RADIUS) {
                    orb.method_31472();
                    consumed++;
                }
            }
        }

        return consumed;
    }

    /**
     * Convert nearby breakable blocks into falling-block entities and apply suction to them.
     */
    private void convertNearbyBlocksToFalling(class_1937 world, class_2338 centerPos, double radius) {
        // Nothing is detached until the effective radius reaches 4.
        if (radius < 4.0) return; // only once the radius is large enough
        // Examples: radius 4 gives 2, radius 7 gives 3, and radius 9.5 or a bonus-raised 13 both
        // give the maximum of 4.
        int blockRadius = (int) Math.min(Math.floor(radius / 2.0), 4.0);
        for (int x = -blockRadius; x <= blockRadius; x++) {
            for (int y = -blockRadius; y <= blockRadius; y++) {
                for (int z = -blockRadius; z <= blockRadius; z++) {
                    class_2338 targetPos = centerPos.method_10069(x, y, z);
                    // The black hole's own position is never converted.
                    if (targetPos.equals(centerPos)) continue;
                    // The squared distance between block positions is compared with blockRadius
                    // squared, which limits the scan to a sphere.
                    double sqDist = centerPos.method_10262(targetPos);
                    if (sqDist > blockRadius * blockRadius) continue;

                    class_2680 targetState = world.method_8320(targetPos);
                    // Air is skipped and does not use up the single conversion per call.
                    if (targetState.method_26215()) continue;
                    float hardness = targetState.method_26214(world, targetPos);
                    // Avoid converting unbreakable or too-heavy blocks
                    if (hardness < 0 || hardness > 50.0f) continue;
                    // Other black-hole blocks are never detached, so linked blocks stay in place.
                    if (targetState.method_27852(ConsumingBlackHole.CONSUMING_BLACK_HOLE_BLOCK)) continue;

                    // Creates the falling-block entity from the block at targetPos; when the
                    // result is null, the method still returns after this first qualifying
                    // position.
                    class_1540 falling = class_1540.method_40005(world, targetPos, targetState);
                    if (falling != null) {
                        // Keep the falling block from dropping as an item
                        falling.field_7193 = false;
                        // Apply suction towards center
                        class_243 dir = class_243.method_24953(centerPos).method_1020(class_243.method_24953(targetPos)).method_1029();
                        falling.method_18799(dir.method_1021(ITEM_SUCTION_STRENGTH));
                        falling.field_6007 = true;
                    }
                    // Only convert one block per call
                    return;
                }
            }
        }
    }

    /**
     * Create visual particles suggesting suction toward the black hole.
     */
    private void spawnSuctionParticles(class_1937 world, class_2338 centerPos, double effectiveRadius) {
        // Server-side particle spawning needs the server world; on any other world type no
        // particles are sent.
        if (!(world instanceof class_3218 serverWorld)) return;

        for (int i = 0; i < 10; i++) {
            // angle1 is an azimuth in [0, 2π) and angle2 a polar angle in [0, π), which place
            // points on a sphere around the centre.
            double angle1 = world.field_9229.method_43058() * 2 * Math.PI;
            double angle2 = world.field_9229.method_43058() * Math.PI;
            // Particles start inside the pull range, e.g. at 4 blocks out for an effective radius
            // of 5.
            double radius = effectiveRadius * 0.8;

            double x = centerPos.method_10263() + 0.5 + Math.cos(angle1) * Math.sin(angle2) * radius;
            double y = centerPos.method_10264() + 0.5 + Math.cos(angle2) * radius;
            double z = centerPos.method_10260() + 0.5 + Math.sin(angle1) * Math.sin(angle2) * radius;

            double dx = (centerPos.method_10263() + 0.5 - x) * 0.1;
            double dy = (centerPos.method_10264() + 0.5 - y) * 0.1;
            double dz = (centerPos.method_10260() + 0.5 - z) * 0.1;

            // One particle is spawned at the point with no spread and zero speed.
            serverWorld.method_65096(class_2398.field_11214, x, y, z, 1, 0, 0, 0, 0);
            // With a count of 0, the three offset arguments act as a velocity scaled by the last
            // argument, so this particle moves toward the centre.
            serverWorld.method_65096(class_2398.field_11249, x, y, z, 0, dx, dy, dz, 1.0);
        }
    }

    private double getEffectiveRadius(class_1937 world, class_2338 pos) {
        // The scan includes the block itself, hence the -1; Math.max below keeps the result at 0
        // if the count comes back as 0.
        int linked = countLinkedBlackHoles(world, pos) - 1; // exclude self
        double bonus = Math.max(0, linked) * NETWORK_BONUS_PER_NODE;
        // The bonus raises both the radius and its cap: with a base of 9.5 and two linked blocks,
        // min(12, 11.5) gives 11.5.
        return Math.min(MAX_ABSORPTION_RADIUS + bonus, absorptionRadius + bonus);
    }

    private int countLinkedBlackHoles(class_1937 world, class_2338 center) {
        int r = NETWORK_LINK_RADIUS;
        int count = 0;
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Every position in the cube is checked, including the centre.
                    class_2338 p = center.method_10069(dx, dy, dz);
                    if (world.method_8320(p).method_27852(ConsumingBlackHole.CONSUMING_BLACK_HOLE_BLOCK)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // The key names must match those read back in method_11014.
        nbt.method_10569("TickCounter", tickCounter);
        nbt.method_10549("AbsorptionRadius", absorptionRadius);
        nbt.method_10569("ConsumedEnergy", consumedEnergy);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Missing keys fall back to the same values the fields start with.
        this.tickCounter = nbt.method_10550("TickCounter").orElse(0);
        this.absorptionRadius = nbt.method_10574("AbsorptionRadius").orElse(3.0);
        this.consumedEnergy = nbt.method_10550("ConsumedEnergy").orElse(0);
    }

    /**
     * Returns the stored base radius, without the network bonus that tick applies.
     */
    public double getAbsorptionRadius() {
        return absorptionRadius;
    }
}
