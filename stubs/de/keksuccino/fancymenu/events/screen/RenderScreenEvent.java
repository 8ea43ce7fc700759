/** Stand-in for FancyMenu's render event: the screen about to draw a frame. */
package de.keksuccino.fancymenu.events.screen;

import net.minecraft.client.gui.screens.Screen;

public abstract class RenderScreenEvent { private final Screen screen; protected RenderScreenEvent(Screen screen){this.screen=screen;} public Screen getScreen(){return screen;}
public static final class Pre extends RenderScreenEvent { public Pre(Screen screen){super(screen);} }
}
