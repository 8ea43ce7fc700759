/** Stand-in for FancyMenu's layer handler: the customization layer that each screen has. */
package de.keksuccino.fancymenu.customization.layer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.Screen;

public final class ScreenCustomizationLayerHandler { private ScreenCustomizationLayerHandler(){} private static final Map<Screen,ScreenCustomizationLayer> LAYERS=new WeakHashMap<>();
public static ScreenCustomizationLayer getLayerOfScreen(Screen screen){return LAYERS.get(screen);} public static void setLayerOfScreen(Screen screen,ScreenCustomizationLayer layer){LAYERS.put(screen,layer);}
}
