/** Stand-in for Minecraft's server list: a widget whose rows, here just a count, scroll inside it. */
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.components.AbstractWidget;

public class ServerSelectionList extends AbstractWidget { static final int ROW_HEIGHT=36; private final int rows; private double scrollAmount;
public ServerSelectionList(int x,int y,int width,int height,int rows){super(x,y,width,height,null);this.rows=rows;}
/** The amount stays within 0 and the rows' height less the list's height, so setting it again clamps it. */
public double getScrollAmount(){return scrollAmount;} public void setScrollAmount(double amount){scrollAmount=Math.max(0,Math.min(amount,rows*ROW_HEIGHT-getHeight()));}
}
