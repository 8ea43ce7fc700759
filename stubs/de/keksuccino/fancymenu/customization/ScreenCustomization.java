/** Stand-in for FancyMenu's customization switch: the screens it customises. */
package de.keksuccino.fancymenu.customization;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.Screen;

public final class ScreenCustomization { private ScreenCustomization(){} private static final Set<Screen> ENABLED=Collections.newSetFromMap(new WeakHashMap<>());
public static boolean isCustomizationEnabledForScreen(Screen screen){return ENABLED.contains(screen);} public static void setCustomizationForScreenEnabled(Screen screen,boolean enabled){if(enabled)ENABLED.add(screen);else ENABLED.remove(screen);}
}
