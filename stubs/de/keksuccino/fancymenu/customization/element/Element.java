/** Stand-in for FancyMenu's layout element: an identified rectangle, placed from the top-left anchor by its offsets and base size. */
package de.keksuccino.fancymenu.customization.element;

import de.keksuccino.fancymenu.customization.element.anchor.ElementAnchorPoints;

public class Element { private final String identifier; public boolean visible=true; public ElementAnchorPoints anchorPoint=ElementAnchorPoints.TOP_LEFT; public int posOffsetX,posOffsetY,baseWidth,baseHeight; public boolean autoSizing,stayOnScreen; public String customElementLayerName;
public Element(String identifier,int x,int y,int width,int height){this.identifier=identifier;posOffsetX=x;posOffsetY=y;baseWidth=width;baseHeight=height;}
public String getInstanceIdentifier(){return identifier;} public boolean shouldRender(){return visible;}
public int getAbsoluteX(){return posOffsetX;} public int getAbsoluteY(){return posOffsetY;} public int getAbsoluteWidth(){return baseWidth;} public int getAbsoluteHeight(){return baseHeight;}
}
