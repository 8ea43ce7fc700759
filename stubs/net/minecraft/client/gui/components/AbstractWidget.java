/** Stand-in for Minecraft's widget, with the members that FancyMenu adds to it at run time. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Minecraft's widget declares abstract rendering and narration methods. This one declares none, so
 * an empty anonymous subclass compiles.
 */
public abstract class AbstractWidget { private int x,y,width,height; private Component message; public boolean active=true;
protected AbstractWidget(int x,int y,int width,int height,Component message){this.x=x;this.y=y;this.width=width;this.height=height;this.message=message;}
public int getX(){return x;} public int getY(){return y;} public int getWidth(){return width;} public int getHeight(){return height;} public Component getMessage(){return message;}
public void setX(int x){this.x=x;} public void setY(int y){this.y=y;} public void setWidth(int width){this.width=width;} public void setHeight(int height){this.height=height;}
/** What FancyMenu adds: a hidden flag, an identifier, custom backgrounds and label looks, kept where the example can read them. */
public boolean hiddenFancyMenu,labelShadowFancyMenu=true,nineSliceFancyMenu; public float labelScaleFancyMenu=1; public Object backgroundNormalFancyMenu,backgroundHoverFancyMenu,backgroundInactiveFancyMenu; private String identifierFancyMenu;
public void setHiddenFancyMenu(boolean hidden){hiddenFancyMenu=hidden;} public void setWidgetIdentifierFancyMenu(String identifier){identifierFancyMenu=identifier;} public String getWidgetIdentifierFancyMenu(){return identifierFancyMenu;}
public void setCustomBackgroundNormalFancyMenu(Object background){backgroundNormalFancyMenu=background;} public void setCustomBackgroundHoverFancyMenu(Object background){backgroundHoverFancyMenu=background;} public void setCustomBackgroundInactiveFancyMenu(Object background){backgroundInactiveFancyMenu=background;}
public void setLabelScaleFancyMenu(float scale){labelScaleFancyMenu=scale;} public void setLabelShadowFancyMenu(boolean shadow){labelShadowFancyMenu=shadow;} public void setNineSliceCustomBackground_FancyMenu(boolean nineSlice){nineSliceFancyMenu=nineSlice;}
}
