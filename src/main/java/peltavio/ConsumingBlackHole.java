/*
 * Registers the mod's block, its block-entity type and its item through static fields, so all
 * three are registered as soon as the class is loaded and before onInitialize runs. Each is
 * registered under the path "peltavio" in the mod's namespace, and each goes into its own
 * registry. Java runs static initializers in the order they are written, so the block must be
 * declared before the block-entity type that reads it. onInitialize then only logs and adds the
 * item to an item group.
 */
package peltavio;

import peltavio.block.ConsumingBlackHoleBlock;
import peltavio.block.entity.ConsumingBlackHoleBlockEntity;
import peltavio.item.ConsumingBlackHoleItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConsumingBlackHole implements ModInitializer {
    /**
     * Serves both as the logger name and as the namespace of every registry identifier below.
     */
    public static final String MOD_ID = "consuming-black-hole-3ib4aqde";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The block, block-entity and item keys share one path but stay distinct because each points
     * into a different registry.
     */
    public static final class_5321<class_2248> CONSUMING_BLACK_HOLE_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "peltavio"));
    /**
     * The settings give strength 3.0 with a resistance of 3000, a fixed sound group and light
     * level 0 for every state, and they carry the registry key, which must already be initialized
     * at this point.
     */
    public static final class_2248 CONSUMING_BLACK_HOLE_BLOCK = class_2378.method_39197(
        class_7923.field_41175,
        CONSUMING_BLACK_HOLE_BLOCK_KEY,
        new ConsumingBlackHoleBlock(class_4970.class_2251.method_9637()
            .method_9629(3.0f, 3000.0f)
            .method_9626(class_2498.field_11544)
            .method_9631(state -> 0)
            .method_63500(CONSUMING_BLACK_HOLE_BLOCK_KEY)
        )
    );

    public static final class_5321<class_2591<?>> CONSUMING_BLACK_HOLE_BLOCK_ENTITY_TYPE_KEY = class_5321.method_29179(class_7924.field_41255, class_2960.method_60655(MOD_ID, "peltavio"));
    /**
     * Binds the block-entity constructor to the block registered above; if this field came before
     * CONSUMING_BLACK_HOLE_BLOCK, it would read null.
     */
    public static final class_2591<ConsumingBlackHoleBlockEntity> CONSUMING_BLACK_HOLE_BLOCK_ENTITY_TYPE = class_2378.method_39197(
        class_7923.field_41181,
        CONSUMING_BLACK_HOLE_BLOCK_ENTITY_TYPE_KEY,
        FabricBlockEntityTypeBuilder.create(ConsumingBlackHoleBlockEntity::new, CONSUMING_BLACK_HOLE_BLOCK).build()
    );

    public static final class_5321<class_1792> CONSUMING_BLACK_HOLE_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "peltavio"));
    /**
     * The item stacks to at most 1; the key is set on the settings here and again inside
     * registerItem.
     */
    public static final class_1792 CONSUMING_BLACK_HOLE_ITEM = registerItem(
        CONSUMING_BLACK_HOLE_ITEM_KEY,
        ConsumingBlackHoleItem::new,
        new class_1792.class_1793().method_63686(CONSUMING_BLACK_HOLE_ITEM_KEY).method_7889(1)
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Consuming Black Hole Mod!");

        // Add the item to the Functional item group
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            entries.method_45421(CONSUMING_BLACK_HOLE_ITEM);
        });
    }

    /**
     * Applies the key to the settings before the factory sees them, registers the result under
     * that key and returns it typed as T, so callers keep the subclass.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> itemFactory, class_1792.class_1793 settings) {
        return class_2378.method_39197(class_7923.field_41178, key, itemFactory.apply(settings.method_63686(key)));
    }
}
