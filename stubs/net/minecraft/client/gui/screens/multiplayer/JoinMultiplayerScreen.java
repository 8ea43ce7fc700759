/** Stand-in for Minecraft's multiplayer screen: a screen of its own type. */
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;

/**
 * Minecraft's constructor takes the previous screen. This stub takes nothing.
 */
public class JoinMultiplayerScreen extends Screen {}
