/** Stand-in for NeoForge's screen events: the screen an event is about, after its init and before it renders. */
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event { private final Screen screen; protected ScreenEvent(Screen screen){this.screen=screen;} public Screen getScreen(){return screen;}
/** After the screen has built its widgets, which are its listeners. */
public static final class Init { private Init(){} public static final class Post extends ScreenEvent { public Post(Screen screen){super(screen);} public List<Object> getListenersList(){return getScreen().children();} } }
/** Before the screen draws a frame. */
public static final class Render { private Render(){} public static final class Pre extends ScreenEvent { public Pre(Screen screen){super(screen);} } }
}
