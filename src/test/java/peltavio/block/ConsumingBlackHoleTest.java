/*
 * Tests the consuming black hole mod: loadMod runs the mod's entrypoints once through Launcher,
 * and each test builds a scene, ticks the world and checks the block entity's saved data,
 * entities, sounds, particles or tooltip lines. JUnit makes a new test instance for each test
 * method by default, so every test gets its own world field. The registered block, item and types
 * are static, so they are shared by all tests. The helpers place a black hole, either fresh or
 * with a saved radius and tick counter, and spawn entities on the x axis through the block's
 * centre. Most distances used are measured from that centre, and a pulled entity always starts at
 * a larger x, so a negative x velocity means it moves inward.
 */
package peltavio.block;

import static org.junit.jupiter.api.Assertions.*;
import static peltavio.ConsumingBlackHole.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import peltavio.block.entity.ConsumingBlackHoleBlockEntity;

class ConsumingBlackHoleTest {
    /**
     * Its centre, from class_243.method_24953, is (0.5, 64.5, 0.5); the distances in the tests
     * below are measured from that point.
     */
    static final class_2338 POS = new class_2338(0, 64, 0);
    /**
     * Holds what was written to standard error during loading; two tests search it for the
     * initializer messages.
     */
    static String log;
    final class_3218 world = new class_3218();

    @BeforeAll
    static void loadMod() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        // Registrations made here are static and outlive this method, so every test sees them.
        Launcher.load();
        System.setErr(err);
        log = out.toString();
    }

    // Places the block of the registered item, as a player would
    static ConsumingBlackHoleBlockEntity place(class_1937 world, class_2338 pos) {
        // The block is taken from the registered item. The world's method_8652 builds a block
        // entity for a class_2237 block, and the cast on the next line fails if it built some
        // other kind.
        world.method_8652(pos, ((class_1747) CONSUMING_BLACK_HOLE_ITEM).method_7711().method_9564(), 3);
        return (ConsumingBlackHoleBlockEntity) world.method_8321(pos);
    }

    // Places a black hole as a saved world loads it
    ConsumingBlackHoleBlockEntity place(double radius, int tickCounter) {
        var hole = place(world, POS);
        var nbt = new class_2487();
        nbt.method_10549("AbsorptionRadius", radius);
        nbt.method_10569("TickCounter", tickCounter);
        // Loading runs after placement, so the given radius and counter replace the fresh entity's
        // starting values.
        hole.method_58690(nbt, null);
        return hole;
    }

    static <E extends class_1297> E spawn(class_1937 world, E entity) {
        world.method_8649(entity);
        return entity;
    }

    // An item on the x axis through the black hole's centre
    static class_1542 item(class_1937 world, double x) {
        // y and z match the centre's, so the distance is just |x - 0.5|: x = 0.9 gives 0.4 and x =
        // 2.5 gives 2.0.
        return spawn(world, new class_1542(world, x, 64.5, 0.5));
    }

    /**
     * Each step is one world tick, so 1200 steps make one minute at the game's 20 ticks per
     * second.
     */
    static void tick(class_1937 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    /**
     * Sets both hardness and resistance to the argument; each call makes a new block, which is
     * never a black hole.
     */
    static class_2680 block(float hardness) {
        return new class_2248(class_4970.class_2251.method_9637().method_9629(hardness, hardness)).method_9564();
    }

    List<class_1540> fallingBlocks() {
        // Box 9 wide around the centre: x and z run from -4.0 to 5.0 and y from 60.0 to 69.0.
        return world.method_8390(class_1540.class, class_238.method_30048(class_243.method_24953(POS), 9, 9, 9), e -> true);
    }

    /**
     * All three values sit in one list so a failure shows every mismatch. The radius is compared
     * exactly, with no tolerance, and orElseThrow fails when a key is missing or holds another
     * type.
     */
    static void assertSaved(ConsumingBlackHoleBlockEntity hole, int tickCounter, double radius, int energy) {
        var nbt = hole.method_38244(null);
        assertEquals(List.of(tickCounter, radius, energy), List.of(nbt.method_10550("TickCounter").orElseThrow(),
            nbt.method_10574("AbsorptionRadius").orElseThrow(), nbt.method_10550("ConsumedEnergy").orElseThrow()));
    }

    static List<class_2561> tooltip(boolean advanced) {
        List<class_2561> lines = new ArrayList<>();
        // The context and display component are null; lines are collected in the order they are
        // appended.
        CONSUMING_BLACK_HOLE_ITEM.method_67187(new class_1799(CONSUMING_BLACK_HOLE_ITEM), null, null, lines::add, new class_1836(advanced));
        return lines;
    }

    @Test
    void loadRegistersBlockEntityTypeAndItemInTheFunctionalTab() {
        assertTrue(log.contains("Initializing Consuming Black Hole Mod!"));
        // Block, block entity type and item must all sit under this single id in their own
        // registries.
        var id = class_2960.method_60655(MOD_ID, "peltavio");
        assertSame(CONSUMING_BLACK_HOLE_BLOCK, class_7923.field_41175.method_63535(id));
        assertSame(CONSUMING_BLACK_HOLE_BLOCK_ENTITY_TYPE, class_7923.field_41181.method_63535(id));
        assertSame(CONSUMING_BLACK_HOLE_ITEM, class_7923.field_41178.method_63535(id));
        // The functional tab's listeners must add this item and nothing else.
        assertEquals(List.of(CONSUMING_BLACK_HOLE_ITEM), Launcher.fillTab(class_7706.field_40197).items);
    }

    @Test
    void clientLoadLogs() {
        assertTrue(log.contains("Consuming Black Hole Mod Client Initializer loaded."));
    }

    @Test
    void placedBlackHoleRendersAsModelAndTicksThroughGetTicker() {
        assertEquals(1, CONSUMING_BLACK_HOLE_ITEM.getMaxCount());
        assertTrue(CONSUMING_BLACK_HOLE_ITEM.method_7886(new class_1799(CONSUMING_BLACK_HOLE_ITEM)));
        var hole = place(world, POS);
        var block = (ConsumingBlackHoleBlock) world.method_8320(POS).method_26204();
        assertEquals(class_2464.field_11458, block.method_9604(null));
        // One tick moves the counter from 0 to 1 with nothing eaten, so the radius stays at the
        // default 3.0.
        world.tick();
        assertSaved(hole, 1, 3.0, 0);
        // Given a newly made type rather than the registered one, the block returns no ticker.
        assertNull(block.method_31645(world, null, new class_2591<>()));
    }

    @Test
    void eatsCloseItemsWithASoundAndPullsFartherOnes() {
        var hole = place(world, POS);
        // The close item is 0.4 away and gets eaten; the far one is 2.0 away, inside radius 3.0,
        // but is only pulled.
        var close = item(world, 0.9);
        var far = item(world, 2.5);
        world.tick();
        assertFalse(close.method_5805());
        assertEquals(List.of(class_3417.field_15222), world.sounds);
        // Eating one item takes the radius from 3.0 to 3.03.
        assertEquals(3.03, hole.getAbsorptionRadius(), 1e-9);
        assertTrue(far.method_5805() && far.method_18798().field_1352 < 0);
    }

    @Test
    void eatsMobsPlayersDebrisAndOrbs() {
        var hole = place(world, POS);
        // A mob, a player, a falling block and an orb, each 0.4 from the centre.
        List<class_1297> close = List.of(spawn(world, new class_1309(world, 0.9, 64.5, 0.5)), spawn(world, new class_1657(world, 0.5, 64.5, 0.9)),
            spawn(world, new class_1540(world, 0.1, 64.5, 0.5)), spawn(world, new class_1303(world, 0.5, 64.5, 0.1)));
        var far = spawn(world, new class_1309(world, 2.5, 64.5, 0.5));
        world.tick();
        close.forEach(entity -> assertFalse(entity.method_5805()));
        assertEquals(3.48, hole.getAbsorptionRadius(), 1e-9);
        assertTrue(far.method_5805() && far.method_18798().field_1352 < 0);
    }

    @Test
    void passesOverDeadCreaturesAndItemsOutsideTheRadius() {
        var hole = place(world, POS);
        // 20 damage takes the player's health from 20 to 0, so method_5805 is false even though
        // the player is still in the world's list.
        spawn(world, new class_1657(world, 0.9, 64.5, 0.5)).method_64397(world, null, 20);
        var outside = spawn(world, new class_1542(world, 3.0, 67.0, 0.5)); // in the search box, 3.54 away
        world.tick();
        // Neither the dead player nor the item beyond the radius is eaten or moved: the radius is
        // unchanged, no sound plays and the velocity stays zero.
        assertEquals(3.0, hole.getAbsorptionRadius());
        assertTrue(world.sounds.isEmpty());
        assertEquals(0, outside.method_18798().method_1033());
    }

    @Test
    void growsEveryMinute() {
        var hole = place(world, POS);
        // One minute of ticks is one growth step: 3.0 becomes 3.4, with one sound.
        tick(world, 1200);
        assertEquals(3.4, hole.getAbsorptionRadius(), 1e-9);
        assertEquals(List.of(class_3417.field_14879), world.sounds);
    }

    @Test
    void radiusStopsAtTen() {
        // After this one tick the counter reaches 1200, the step where growsEveryMinute saw
        // growth; from 9.9 the expected result is exactly 10.0, so growth is capped there.
        var hole = place(9.9, 1199);
        world.tick();
        assertEquals(10.0, hole.getAbsorptionRadius());
    }

    @Test
    void tearsUpANearbyBlockIntoAFallingBlockPulledInward() {
        // Radius 4.0 and counter 19, so the single tick below brings the counter to 20.
        place(4.0, 19);
        // The block's centre is 1.0 from the hole's centre, and its hardness is 1.5.
        var stone = POS.method_10069(1, 0, 0);
        world.method_8652(stone, block(1.5f), 3);
        world.tick();
        assertTrue(world.method_8320(stone).method_26215());
        var falling = fallingBlocks().get(0);
        // A new class_1540 starts with field_7193 true, so the torn block must have it cleared.
        assertFalse(falling.field_7193);
        assertTrue(falling.method_18798().field_1352 < 0);
    }

    @Test
    void leavesBlocksStandingBelowRadiusFourAndAirUnbreakableVeryHardAndBlackHoles() {
        place(3.9, 19);
        world.method_8652(POS.method_10069(1, 0, 0), block(1.5f), 3);
        world.tick();
        assertEquals(List.of(), fallingBlocks());

        // Placing at POS again replaces the 3.9 entity. The block at x + 1 is overwritten with
        // hardness -1, and a hardness 51 block goes below.
        place(4.0, 19);
        world.method_8652(POS.method_10069(1, 0, 0), block(-1), 3);
        world.method_8652(POS.method_10069(0, -1, 0), block(51), 3);
        // A second black hole block, which must not be torn up either.
        place(world, POS.method_10069(-1, 0, 0));
        world.tick();
        assertEquals(List.of(), fallingBlocks());
    }

    @Test
    void linkedBlackHolesReachFurther() {
        place(world, POS);
        // A second hole, 5 blocks away along z.
        place(world, POS.method_10069(0, 0, -5));
        var item = item(world, 4.0); // 3.5 away
        world.tick();
        // The item is pulled even though it lies beyond the 3.0 radius of a single new hole.
        assertTrue(item.method_18798().field_1352 < 0);
    }

    @Test
    void showsParticlesOnServerAndClient() {
        place(world, POS);
        tick(world, 10);
        // Ten ticks give 20 particles, which must include both types.
        assertEquals(20, world.particles.size());
        assertTrue(world.particles.containsAll(List.of(class_2398.field_11214, class_2398.field_11249)));
        var center = class_243.method_24953(POS);
        // For each recorded pair, adding the second vector to the first never takes it farther
        // from the centre, so particle motion points inward or is zero.
        assertTrue(world.motions.stream().allMatch(m -> m[0].method_1019(m[1]).method_1020(center).method_1033() <= m[0].method_1020(center).method_1033()));

        var client = new class_1937(true);
        // Calling the display tick once on a client world gives five particles, all of one type.
        CONSUMING_BLACK_HOLE_BLOCK.method_9496(CONSUMING_BLACK_HOLE_BLOCK.method_9564(), client, POS, client.field_9229);
        assertEquals(Collections.nCopies(5, class_2398.field_11214), client.particles);
    }

    @Test
    void clientWorldTickDoesNothing() {
        var client = new class_1937(true);
        place(client, POS);
        var item = item(client, 0.9);
        // After ten client ticks the item 0.4 away is still alive, and nothing was played or
        // shown.
        tick(client, 10);
        assertTrue(item.method_5805());
        assertTrue(client.sounds.isEmpty() && client.particles.isEmpty());
    }

    @Test
    void savesAndLoadsItsState() {
        var hole = place(world, POS);
        item(world, 0.9);
        world.tick();
        var loaded = new ConsumingBlackHoleBlockEntity(POS, CONSUMING_BLACK_HOLE_BLOCK.method_9564());
        loaded.method_58690(hole.method_38244(null), null);
        // One eaten item in one tick leaves counter 1, radius 3.03 and energy 1, and the copy
        // loaded from that data must match.
        assertSaved(loaded, 1, 3.03, 1);
    }

    @Test
    void missingSavedValuesReadAsDefaults() {
        var hole = place(5.0, 7);
        // Empty data does not keep 5.0 and 7: all three values fall back to counter 0, radius 3.0
        // and energy 0.
        hole.method_58690(new class_2487(), null);
        assertSaved(hole, 0, 3.0, 0);
    }

    @Test
    void tooltipHasSixTranslatedLinesInTheirColours() {
        // The mod's English language file on the classpath must hold both the block and the item
        // names.
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/" + MOD_ID + "/lang/en_us.json"))).getAsJsonObject();
        assertTrue(lang.has("block." + MOD_ID + ".peltavio") && lang.has("item." + MOD_ID + ".peltavio"));
        var lines = tooltip(false);
        assertEquals(6, lines.size());
        // Every line's content must be a key in that file, and the failure message names the line
        // that is missing.
        lines.forEach(line -> assertTrue(lang.has(line.content), line.content));
        // Formatting is recorded in the order applied, so the first and last lines must carry
        // exactly these two values, in this order.
        assertEquals(List.of(class_124.field_1061, class_124.field_1067), lines.get(0).formatting);
        assertEquals(List.of(class_124.field_1079, class_124.field_1056), lines.get(5).formatting);
    }

    @Test
    void statLinesShowOnlyWithAdvancedTooltips() {
        var lines = tooltip(true);
        // Advanced tooltips add two lines to the six, and the last has a single formatting value.
        assertEquals(8, lines.size());
        assertEquals(List.of(class_124.field_1075), lines.get(7).formatting);
    }
}
