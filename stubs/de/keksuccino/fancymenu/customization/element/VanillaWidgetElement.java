/** Stand-in for FancyMenu's vanilla widget element: an element that wraps one of the screen's widgets and restyles it. */
package de.keksuccino.fancymenu.customization.element;

import de.keksuccino.fancymenu.util.resource.ResourceSupplier;
import net.minecraft.client.gui.components.AbstractWidget;

public class VanillaWidgetElement extends Element {
/** What the layout knows of the wrapped widget, and one editable value of the element. */
public static final class WidgetMeta { private final String key; private WidgetMeta(String key){this.key=key;} public String getWidgetLocalizationKey(){return key;} } public static final class Property<T> { public T value; public void set(T value){this.value=value;} }
private final AbstractWidget widget; private boolean hidden; public final WidgetMeta widgetMeta; public boolean transparentBackground,nineSliceCustomBackground,underlineLabelOnHover; public String label,hoverLabel; public final Property<Float> labelScale=new Property<>(); public final Property<Boolean> labelShadow=new Property<>(); public ResourceSupplier backgroundTextureNormal,backgroundTextureHover,backgroundTextureInactive,hoverSound,clickSound;
public VanillaWidgetElement(AbstractWidget widget,String key){super("vanilla:"+key,widget.getX(),widget.getY(),widget.getWidth(),widget.getHeight());this.widget=widget;widgetMeta=new WidgetMeta(key);}
public AbstractWidget getWidget(){return widget;} public void setHidden(boolean hidden){this.hidden=hidden;}
/** Applies the element's hidden flag and rectangle to the widget. */
public void updateWidget(){widget.setHiddenFancyMenu(hidden);widget.setX(getAbsoluteX());widget.setY(getAbsoluteY());widget.setWidth(getAbsoluteWidth());widget.setHeight(getAbsoluteHeight());}
}
