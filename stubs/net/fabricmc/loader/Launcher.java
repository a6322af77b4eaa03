// Stand-in for the game and Fabric Loader: loads the mod through fabric.mod.json and runs it in a stand-in world.
package net.fabricmc.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.minecraft.*;

public class Launcher {
    // Runs the main and then the client entrypoints of fabric.mod.json, and gives back the mod id.
    public static String load() throws Exception {
        // Each entrypoint entry must be a plain class name with a public no-argument constructor;
        // Fabric also accepts other entry forms.
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints run right after the main ones in the same process; Fabric runs them
        // only in a client environment.
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        return mod.get("id").getAsString();
    }

    public static FabricItemGroupEntries fillTab(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(tab).listeners.forEach(listener -> listener.modifyEntries(entries));
        return entries;
    }

    public static void main(String[] args) throws Exception {
        String modId = load();
        System.out.println("Functional tab: " + fillTab(class_7706.field_40197).items.stream().map(item -> item.getClass().getSimpleName()).toList());

        class_3218 world = new class_3218();
        class_2338 pos = new class_2338(0, 64, 0);
        class_1747 item = (class_1747) class_7923.field_41178.method_63535(class_2960.method_60655(modId, "peltavio"));
        world.method_8652(pos, item.method_7711().method_9564(), 3);
        Map<String, class_1297> spawned = new LinkedHashMap<>();
        for (double distance : new double[] {0.5, 1.5, 2.5, 6.0}) {
            spawned.put("item at " + distance, new class_1542(world, 0.5 + distance, 64.5, 0.5));
        }
        spawned.put("mob at 2.0", new class_1309(world, 0.5, 64.5, 2.5));
        spawned.put("XP orb at 2.8", new class_1303(world, -2.3, 64.5, 0.5));
        spawned.values().forEach(world::method_8649);
        for (int tick = 0; tick < 100; tick++) {
            world.tick();
        }
        spawned.forEach((name, entity) -> System.out.println((entity.method_5805() ? "Left: " : "Eaten: ") + name));
        System.out.println("Radius: " + world.method_8321(pos).method_38244(null).method_10574("AbsorptionRadius").orElseThrow());
        System.out.println("Sounds: " + world.sounds.size() + ", particles: " + world.particles.size());
    }
}
