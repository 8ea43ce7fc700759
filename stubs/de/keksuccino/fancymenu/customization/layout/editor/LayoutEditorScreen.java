/** Stand-in for FancyMenu's layout editor: a screen that edits another screen's layout through wrappers around its elements. */
package de.keksuccino.fancymenu.customization.layout.editor;

import java.util.ArrayList;
import java.util.List;

import de.keksuccino.fancymenu.customization.element.Element;
import de.keksuccino.fancymenu.customization.element.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayer;
import net.minecraft.client.gui.screens.Screen;

public class LayoutEditorScreen extends Screen {
/** The editor's wrapper around one element of the edited layout. */
public static final class EditorElement { public final Element element; private EditorElement(Element element){this.element=element;} }
public final Screen layoutTargetScreen; public final List<EditorElement> normalEditorElements=new ArrayList<>(),vanillaWidgetEditorElements=new ArrayList<>();
public LayoutEditorScreen(Screen target,ScreenCustomizationLayer layer){layoutTargetScreen=target;for(Element e:layer.allElements)(e instanceof VanillaWidgetElement?vanillaWidgetEditorElements:normalEditorElements).add(new EditorElement(e));}
}
