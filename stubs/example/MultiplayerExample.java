/**
 * Example start that plays the game's part: it constructs the mod as NeoForge would, builds a multiplayer
 * screen that FancyMenu customises with a canvas at the rectangle given as "x y width height", posts the
 * screen's init and one frame, prints where each widget went, then renders one frame of the layout editor.
 */
package example;

import com.syvavan.multiplayer.SyvavanMultiplayerUI;
import de.keksuccino.fancymenu.customization.ScreenCustomization;
import de.keksuccino.fancymenu.customization.element.Element;
import de.keksuccino.fancymenu.customization.element.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayer;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import de.keksuccino.fancymenu.customization.layout.editor.LayoutEditorScreen;
import de.keksuccino.fancymenu.events.screen.RenderScreenEvent;
import de.keksuccino.fancymenu.util.event.acara.EventHandler;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class MultiplayerExample { private MultiplayerExample(){} static final String[] KEYS={"selectServer.select","selectServer.direct","selectServer.add","selectServer.edit","selectServer.delete","selectServer.refresh","gui.back"};
public static void main(String[] args){ new SyvavanMultiplayerUI(); JoinMultiplayerScreen screen=screen(Integer.parseInt(args[0]),Integer.parseInt(args[1]),Integer.parseInt(args[2]),Integer.parseInt(args[3])); NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen)); frame(screen);
 for(Object child:screen.children()){AbstractWidget w=(AbstractWidget)child; String rect=w.getX()+","+w.getY()+","+w.getWidth()+","+w.getHeight(); System.out.println(w instanceof ServerSelectionList l?"list "+rect+" scroll="+l.getScrollAmount():(w.getWidgetIdentifierFancyMenu()!=null?w.getWidgetIdentifierFancyMenu():w.getMessage().getContents().getKey())+" "+rect+" hidden="+w.hiddenFancyMenu+" active="+w.active+" texture="+w.backgroundNormalFancyMenu);}
 frame(new LayoutEditorScreen(screen,ScreenCustomizationLayerHandler.getLayerOfScreen(screen))); }
/**
 * The multiplayer screen as the game builds it: the seven native buttons, join, edit and delete inactive
 * until a server is picked, the title, and a small list of five rows scrolled to its end. FancyMenu's part:
 * customization on, and a layer with the canvas and one element per widget.
 */
public static JoinMultiplayerScreen screen(int x,int y,int width,int height){ JoinMultiplayerScreen screen=new JoinMultiplayerScreen(); ScreenCustomizationLayer layer=new ScreenCustomizationLayer(); layer.allElements.add(new Element("toc_mp_v3_canvas",x,y,width,height));
 for(int i=0;i<KEYS.length;i++){AbstractButton b=new AbstractButton(4+i*62,200,60,20,Component.translatable(KEYS[i])){}; b.active=i!=0&&i!=3&&i!=4; add(screen,layer,b,KEYS[i]);}
 add(screen,layer,new AbstractWidget(150,5,120,9,Component.translatable("multiplayer.title")){},"multiplayer.title"); ServerSelectionList list=new ServerSelectionList(20,30,300,60,5); list.setScrollAmount(Double.MAX_VALUE); add(screen,layer,list,null);
 ScreenCustomization.setCustomizationForScreenEnabled(screen,true); ScreenCustomizationLayerHandler.setLayerOfScreen(screen,layer); return screen; }
private static void add(Screen screen,ScreenCustomizationLayer layer,AbstractWidget widget,String key){screen.children().add(widget);VanillaWidgetElement e=new VanillaWidgetElement(widget,key);layer.allElements.add(e);layer.vanillaWidgetElements.add(e);}
/** One frame: NeoForge's pre-render on its bus, then FancyMenu's through its handler. */
public static void frame(Screen screen){NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen));EventHandler.INSTANCE.postEvent(new RenderScreenEvent.Pre(screen));}
}
