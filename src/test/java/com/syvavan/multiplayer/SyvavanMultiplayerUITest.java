/*
 * Each test builds a screen through MultiplayerExample and posts NeoForge's init event so the
 * mod's init pass can tag the buttons. It then calls frame, which posts NeoForge's pre-render
 * event and then FancyMenu's render event for that screen. Where widgets end up is compared as
 * "x,y,width,height" strings. The mod instance, both event buses and FancyMenu's static layer maps
 * are shared by every test, so a listener one test adds stays registered for the tests after it.
 * Console output is checked by capturing System.out through out.
 */
package com.syvavan.multiplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import de.keksuccino.fancymenu.customization.ScreenCustomization;
import de.keksuccino.fancymenu.customization.element.Element;
import de.keksuccino.fancymenu.customization.element.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import de.keksuccino.fancymenu.customization.layout.editor.LayoutEditorScreen;
import de.keksuccino.fancymenu.events.screen.RenderScreenEvent;
import de.keksuccino.fancymenu.util.event.acara.EventHandler;
import example.MultiplayerExample;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The jobs through the mod as the game joins it: one mod for the JVM, as the game has, and a fresh screen from the
 * example for each test, whose children are the seven buttons in NAMES order, the title and the list. Results are
 * read from the widgets and from what the mod prints.
 */
class SyvavanMultiplayerUITest {
/**
 * NAMES and RECTS are parallel arrays: RECTS[i] is where the button NAMES[i] must land for a
 * canvas at 40,20,837,471. startup keeps what the mod printed while loading.
 */
static final String[] NAMES={"join","direct","add","edit","delete","refresh","back"}, RECTS={"189,389,174,32","370,389,177,32","555,389,174,32","189,430,127,33","322,430,134,33","462,430,133,33","601,430,128,33"}; static String startup;
/**
 * One frame of a plain, uncustomised Screen runs inside the capture, so anything the mod prints on
 * its first frame also lands in startup, where j3 expects the FancyMenu listener message exactly
 * once.
 */
@BeforeAll static void load(){startup=out(()->{new SyvavanMultiplayerUI();MultiplayerExample.frame(new Screen());});}
/**
 * Output goes to an autoflushing stream over a buffer, and the old System.out is restored in
 * finally even when run throws. The text is decoded with the platform charset.
 */
static String out(Runnable run){PrintStream old=System.out;ByteArrayOutputStream bytes=new ByteArrayOutputStream();System.setOut(new PrintStream(bytes,true));try{run.run();}finally{System.setOut(old);}return bytes.toString();}
/**
 * A limit of -1 keeps trailing empty pieces, so pieces minus one equals the non-overlapping
 * matches. For example, "a,b," split on "," gives 3 pieces, so 2. Pattern.quote makes brackets and
 * dots in part literal.
 */
static int count(String text,String part){return text.split(java.util.regex.Pattern.quote(part),-1).length-1;}
/**
 * Posting Init.Post here stands in for the game finishing the screen's widgets, so identifiers are
 * set before any frame runs.
 */
static JoinMultiplayerScreen screen(int x,int y,int width,int height){JoinMultiplayerScreen s=MultiplayerExample.screen(x,y,width,height);NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(s));return s;}
/**
 * Indexes follow the example's order: 0 to 6 are the buttons, 7 is the title and 8 is the list.
 */
static AbstractWidget child(Screen s,int i){return (AbstractWidget)s.children().get(i);} static String rect(AbstractWidget w){return w.getX()+","+w.getY()+","+w.getWidth()+","+w.getHeight();}
/**
 * The reference rectangles are the example's own: join at 4+0*62,200 with size 60x20, and the list
 * at 20,30 with size 300x60.
 */
static void assertPlaced(Screen s){for(int i=0;i<7;i++)assertEquals(RECTS[i],rect(child(s,i)),NAMES[i]);} static void assertUnmoved(Screen s){assertEquals("4,200,60,20",rect(child(s,0)));assertEquals("20,30,300,60",rect(child(s,8)));}
/**
 * vanillaWidgetElements is filled in the same order as children, so index i wraps child i. Index 2
 * is add and index 3 is edit.
 */
static VanillaWidgetElement element(Screen s,int i){return ScreenCustomizationLayerHandler.getLayerOfScreen(s).vanillaWidgetElements.get(i);}

/** J1 to J5, one test each. */
@Test void j1ListenersRunAtLowest(){assertTrue(startup.contains("Client event listeners registered."));JoinMultiplayerScreen s=screen(40,20,837,471);int[] seen={-1};NeoForge.EVENT_BUS.addListener(EventPriority.LOW,false,ScreenEvent.Render.Pre.class,e->{if(e.getScreen()==s)seen[0]=child(s,8).getX();});NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(s));assertEquals(20,seen[0]);assertEquals(211,child(s,8).getX());}
/**
 * Only the seven buttons get an identifier of the form "toc_mp_native_"+name. The title at index 7
 * gets none.
 */
@Test void j2InitTagsNativeButtons(){JoinMultiplayerScreen s=screen(40,20,837,471);for(int i=0;i<7;i++)assertEquals("toc_mp_native_"+NAMES[i],child(s,i).getWidgetIdentifierFancyMenu());assertNull(child(s,7).getWidgetIdentifierFancyMenu());}
/**
 * Only FancyMenu's render event is posted for s here, with no NeoForge pre-render, so that hook
 * alone must bind all seven controls and place them. It must do so without registering the
 * listener again.
 */
@Test void j3LateHookRegisteredOnceRunsLayout(){assertEquals(1,count(startup,"FancyMenu render listener registered."));JoinMultiplayerScreen s=screen(40,20,837,471);String o=out(()->{MultiplayerExample.frame(new Screen());EventHandler.INSTANCE.postEvent(new RenderScreenEvent.Pre(s));});assertFalse(o.contains("listener registered"),o);assertTrue(o.contains("Multiplayer controls bound: 7/7"),o);assertPlaced(s);}
/**
 * The report gives the count of bound controls and the list rectangle as x, y, width, height.
 */
@Test void j4LiveLayout(){JoinMultiplayerScreen s=screen(40,20,837,471);String o=out(()->MultiplayerExample.frame(s));assertTrue(o.contains("Multiplayer controls bound: 7/7; list bounds [211,236,494,138]."),o);assertPlaced(s);
 // The active flags are the ones the example set: join, edit and delete (indexes 0, 3 and 4) stay
 // inactive, so the layout does not change them. Every label scale becomes 0.
 for(int i=0;i<7;i++){assertEquals(Path.of("config/fancymenu/assets/syvavan_multiplayer_v3/"+NAMES[i]+"_normal.png"),child(s,i).backgroundNormalFancyMenu);assertEquals(0f,child(s,i).labelScaleFancyMenu);assertEquals(i!=0&&i!=3&&i!=4,child(s,i).active,NAMES[i]);}
 // get gives a path only when that file exists under the working directory, so these checks need
 // the sound assets to be present. The title at index 7 is hidden.
 assertEquals(Path.of("config/fancymenu/assets/toc_confirm.ogg"),element(s,2).clickSound.get());assertEquals(Path.of("config/fancymenu/assets/toc_back.ogg"),element(s,3).clickSound.get());assertTrue(child(s,7).hiddenFancyMenu);
 // The example scrolled the list to its end at height 60, which is 5*36-60=120. After the resize
 // to height 138 the value is 42 (5*36-138). getScrollAmount only returns the stored value, so the
 // mod must have set the amount again after the resize for the clamp to apply.
 assertEquals("211,236,494,138",rect(child(s,8)));assertEquals(5*36-138,((ServerSelectionList)child(s,8)).getScrollAmount());}
/**
 * The layout editor wraps s, and the buttons are placed there too. The list keeps its starting
 * rectangle.
 */
@Test void j5EditorBindsButtonsLeavesList(){JoinMultiplayerScreen s=screen(40,20,837,471);String o=out(()->MultiplayerExample.frame(new LayoutEditorScreen(s,ScreenCustomizationLayerHandler.getLayerOfScreen(s))));assertTrue(o.contains("Editor controls bound: 7/7."),o);assertPlaced(s);assertEquals("20,30,300,60",rect(child(s,8)));}

/** No customization, no canvas, or a canvas that should not render: nothing moves and nothing is reported. */
@Test void nothingBoundWithoutCustomizedVisibleCanvas(){JoinMultiplayerScreen off=screen(40,20,837,471),none=screen(40,20,837,471),hidden=screen(40,20,837,471);ScreenCustomization.setCustomizationForScreenEnabled(off,false);ScreenCustomizationLayerHandler.getLayerOfScreen(none).allElements.remove(0);ScreenCustomizationLayerHandler.getLayerOfScreen(hidden).allElements.get(0).visible=false;
 // The three screens are: customization switched off, the canvas element (index 0) removed, and
 // the canvas marked invisible so shouldRender is false.
 for(Screen s:List.of(off,none,hidden)){assertFalse(out(()->MultiplayerExample.frame(s)).contains("bound"));assertUnmoved(s);}}
/** Without the list the buttons are still placed, and the two warnings come once. */
@Test void missingListWarnsOnceAndPlacesButtons(){JoinMultiplayerScreen s=screen(40,20,837,471);s.children().remove(8);String o=out(()->{MultiplayerExample.frame(s);MultiplayerExample.frame(s);});assertEquals(1,count(o,"Could not place the real server list"),o);assertEquals(1,count(o,"Incomplete binding: roles=[join, direct, add, edit, delete, refresh, back], list=false."),o);assertPlaced(s);}
/** A button whose label was replaced is found by the identifier the init pass gave it. */
@Test void relabelledButtonBoundByIdentifier()throws Exception{JoinMultiplayerScreen s=screen(40,20,837,471);Reflect.set(child(s,6),"message",Component.translatable("custom.back"));MultiplayerExample.frame(s);assertEquals(RECTS[6],rect(child(s,6)));}
/** The bound report comes once per state, and again after another screen or a moved canvas. */
@Test void reportOncePerState(){JoinMultiplayerScreen s=screen(40,20,837,471);Element canvas=ScreenCustomizationLayerHandler.getLayerOfScreen(s).allElements.get(0);String o=out(()->{MultiplayerExample.frame(s);MultiplayerExample.frame(s);MultiplayerExample.frame(new Screen());MultiplayerExample.frame(s);canvas.posOffsetX=100;MultiplayerExample.frame(s);MultiplayerExample.frame(s);});
 // Trace: two frames of s give one report at 211. The plain screen in between makes the next frame
 // of s report 211 again. After the canvas moves, two frames give a single report at 271.
 assertEquals(2,count(o,"list bounds [211,236,494,138]"),o);assertEquals(1,count(o,"list bounds [271,236,494,138]"),o);}
/** A canvas of zero size is refused and nothing moves. */
@Test void emptyCanvasWarnsAndMovesNothing(){JoinMultiplayerScreen s=screen(0,0,0,314);assertTrue(out(()->MultiplayerExample.frame(s)).contains("Empty rectangle"));assertUnmoved(s);}

/** Reflect: the best overload wins, a target's exception comes back reflective, items of a non-collection is empty. */
public static class Target { public String pick(Number n){return "number";} public String pick(Integer n){return "integer";} public String take(int n){return "int";} public String take(String s){return "string";} public void fail(){throw new IllegalStateException("boom");} }
/**
 * An Integer argument picks pick(Integer) over pick(Number). A Long only fits Number. A null cast
 * to Object is one null argument, which take(int) cannot accept, so take(String) is called.
 */
@Test void reflectRules()throws Exception{Target t=new Target();assertEquals("integer",Reflect.call(t,"pick",5));assertEquals("number",Reflect.call(t,"pick",5L));assertEquals("string",Reflect.call(t,"take",(Object)null));
 // The exception the target throws becomes the cause of a ReflectiveOperationException. A String
 // is not a collection, so it yields an empty list. An array yields its elements in order.
 assertInstanceOf(IllegalStateException.class,assertThrows(ReflectiveOperationException.class,()->Reflect.call(t,"fail")).getCause());assertEquals(List.of(),Reflect.items("text"));assertEquals(List.of("a","b"),Reflect.items(new String[]{"a","b"}));}
}
