/*
 * Item bound to the mod's consuming black hole block: the constructor hands that block to the
 * superclass, an overridden per-stack check always answers true, and a tooltip method feeds a
 * fixed sequence of styled text lines to a consumer. Translation-keyed lines come first; two
 * literal stat lines follow only when the tooltip type's flag is set.
 */
package peltavio.item;

import peltavio.ConsumingBlackHole;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class ConsumingBlackHoleItem extends class_1747 {
    public ConsumingBlackHoleItem(class_1792.class_1793 settings) {
        // The block constant is read here at construction, so it must already be set when this
        // item is created.
        super(ConsumingBlackHole.CONSUMING_BLACK_HOLE_BLOCK, settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // The stack is ignored, so every stack of this item gets true.
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Lines show in the order they are accepted, so moving a call reorders the tooltip; the
        // warning and caution lines carry two styles each.
        textConsumer.accept(class_2561.method_43471("item.consuming-black-hole-3ib4aqde.peltavio.tooltip.warning").method_27695(class_124.field_1061, class_124.field_1067));
        textConsumer.accept(class_2561.method_43471("item.consuming-black-hole-3ib4aqde.peltavio.tooltip.description").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.consuming-black-hole-3ib4aqde.peltavio.tooltip.details.1").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43471("item.consuming-black-hole-3ib4aqde.peltavio.tooltip.details.2").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43471("item.consuming-black-hole-3ib4aqde.peltavio.tooltip.details.3").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43471("item.consuming-black-hole-3ib4aqde.peltavio.tooltip.caution").method_27695(class_124.field_1079, class_124.field_1056));

        // Extra stats only shown with advanced tooltips enabled
        if (type.method_8035()) {
            // These strings are literal and untranslated, and their figures are typed in here, so
            // they must be edited by hand to stay in step with the block.
            textConsumer.accept(class_2561.method_43470("Max Radius: 10 blocks").method_27692(class_124.field_1075));
            textConsumer.accept(class_2561.method_43470("Growth Time: 60s per stage").method_27692(class_124.field_1075));
        }
    }
}
