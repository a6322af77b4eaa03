/*
 * Client-only entry point, marked by @Environment, that does nothing but log a line when the
 * client initializer loads.
 */
package peltavio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ConsumingBlackHoleClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Client-specific initialization can go here if needed
		ConsumingBlackHole.LOGGER.info("Consuming Black Hole Mod Client Initializer loaded.");
	}
}
