/** Stand-in for FancyMenu's customization layer of a screen: all its elements, and those that wrap the screen's widgets. */
package de.keksuccino.fancymenu.customization.layer;

import java.util.ArrayList;
import java.util.List;

import de.keksuccino.fancymenu.customization.element.Element;
import de.keksuccino.fancymenu.customization.element.VanillaWidgetElement;

public class ScreenCustomizationLayer { public final List<Element> allElements=new ArrayList<>(); public final List<VanillaWidgetElement> vanillaWidgetElements=new ArrayList<>(); }
