/*
 * Restyles the vanilla multiplayer screen on the client by driving its real buttons and server
 * list with FancyMenu layout data, reaching NeoForge, Minecraft and FancyMenu only through
 * Reflect. The constructor registers an init hook that tags buttons with role identifiers, and a
 * pre-render hook that also registers a FancyMenu pre-render listener the first time it runs. Both
 * render hooks call render. It finds the canvas layout element, scales each role's design
 * rectangle into the canvas, and rewrites the element data and widget geometry every frame, for
 * both the live screen and the layout editor targeting it. Logging is deduplicated per screen and
 * per warning key.
 */
package com.syvavan.multiplayer;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = "syvavan_multiplayer_ui", dist = Dist.CLIENT) public final class SyvavanMultiplayerUI {
static final String FM = "de.keksuccino.fancymenu."; static final String MP = "net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen"; static final String LIST = "net.minecraft.client.gui.screens.multiplayer.ServerSelectionList"; static final String EDITOR = FM+"customization.layout.editor.LayoutEditorScreen"; static final String CANVAS = "toc_mp_v3_canvas"; static final String ASSETS = "[source:local]/config/fancymenu/assets/syvavan_multiplayer_v3/";
/**
 * Non-positive sizes throw, so a collapsed canvas ends that render pass with a warning. toString
 * yields "x,y,width,height" for the state string and logs.
 */
record Bounds(int x,int y,int width,int height){ Bounds { if(width<=0||height<=0) throw new IllegalArgumentException("Empty rectangle"); } @Override public String toString(){ return x+","+y+","+width+","+height; } }
/**
 * Each role pairs a vanilla translation key with a rectangle in the 558x314 design space. The name
 * feeds texture files, identifiers and layer names, and the seven entries are what the 7/7 log
 * counts.
 */
record Role(String name,String key,Bounds base){} static final List<Role> ROLES=List.of(new Role("join","selectServer.select",new Bounds(99,246,116,21)),new Role("direct","selectServer.direct",new Bounds(220,246,118,21)),new Role("add","selectServer.add",new Bounds(343,246,116,21)),new Role("edit","selectServer.edit",new Bounds(99,273,85,22)),new Role("delete","selectServer.delete",new Bounds(188,273,89,22)),new Role("refresh","selectServer.refresh",new Bounds(281,273,89,22)),new Role("back","gui.back",new Bounds(374,273,85,22)));
/**
 * Example of scaling LIST_BOUNDS into a canvas of 10,20,1116,628: the scale is 2 on both axes,
 * giving 238,308,658,184. touching blocks nested render calls. lastScreen is weak so a closed
 * screen can be collected. lastReport holds the last logged state string.
 */
static final Bounds LIST_BOUNDS=new Bounds(114,144,329,92); private final Map<String,Object> suppliers=new HashMap<>(); private final Set<String> warned=new HashSet<>(); private WeakReference<Object> lastScreen=new WeakReference<>(null); private String lastReport=""; private boolean acaraTried=false,touching=false;

/**
 * Both listeners are added at the lowest priority. If any lookup fails, one warning is printed and
 * nothing is registered afterwards.
 */
public SyvavanMultiplayerUI(){ try{ Object bus=Reflect.get(Reflect.type("net.neoforged.neoforge.common.NeoForge"),"EVENT_BUS"); Object low=Reflect.get(Reflect.type("net.neoforged.bus.api.EventPriority"),"LOWEST"); register(bus,low,"net.neoforged.neoforge.client.event.ScreenEvent$Init$Post",this::onInit); register(bus,low,"net.neoforged.neoforge.client.event.ScreenEvent$Render$Pre",this::onNeoRender); info("Client event listeners registered."); }catch(Exception e){warn("registration","Could not register client events",e);} }
/**
 * Arguments go through Reflect.call, so the boxed false and priority are matched against
 * addListener's parameter types at run time.
 */
private static void register(Object bus,Object low,String event,Consumer<Object> handler) throws ReflectiveOperationException{Reflect.call(bus,"addListener",low,false,Reflect.type(event),handler);} 
/**
 * acaraTried is set before the attempt, so a failed registration is never retried. The FancyMenu
 * listener at priority -20000 also calls render, so render can run from both hooks in one frame.
 */
private void attachLateHook(){ if(acaraTried)return; acaraTried=true; try{ Object handler=Reflect.get(Reflect.type(FM+"util.event.acara.EventHandler"),"INSTANCE"); Consumer<Object> listener=(Object event)->{try{render(Reflect.call(event,"getScreen"));}catch(Exception e){warn("fm-render","FancyMenu render integration failed",e);}}; Reflect.call(handler,"registerListener",listener,Reflect.type(FM+"events.screen.RenderScreenEvent$Pre"),-20000); info("FancyMenu render listener registered."); }catch(Exception e){warn("late-hook","Late FancyMenu hook unavailable; the NeoForge pre-render hook remains active",e);} }
/**
 * Acts only on the multiplayer screen when the asset directory exists relative to the working
 * directory. Buttons get "toc_mp_native_<role>" identifiers so roleFor can still match them by
 * identifier when the key lookup finds no role.
 */
private void onInit(Object event){ try{ Object screen=Reflect.call(event,"getScreen"); if(!Reflect.type(MP).isInstance(screen))return; if(!Files.isDirectory(Path.of("config","fancymenu","assets","syvavan_multiplayer_v3")))return; for(Object w:Reflect.items(Reflect.call(event,"getListenersList"))){ if(!Reflect.type("net.minecraft.client.gui.components.AbstractButton").isInstance(w))continue; Role r=roleFor(w,null); if(r!=null&&Reflect.supports(w,"setWidgetIdentifierFancyMenu",1))Reflect.call(w,"setWidgetIdentifierFancyMenu","toc_mp_native_"+r.name()); } }catch(Exception e){warn("init","Optional native identifier pass failed",e);} }
private void onNeoRender(Object event){ try{ attachLateHook(); render(Reflect.call(event,"getScreen")); }catch(Exception e){warn("neo-render","Native screen integration failed",e);} }
/**
 * Leaving the multiplayer screen clears lastScreen and lastReport so the next visit logs again.
 * Editor elements arrive wrapped and are unwrapped; there the list is not moved and listOk starts
 * true. On the live screen nothing happens unless customization is enabled, a layer exists and the
 * canvas should render. Widgets are deduplicated by identity, title labels are hidden, and each
 * widget's failure is caught on its own. A state such as "7:true:0,0,558,314:false" is logged only
 * when it differs from the last one.
 */
private void render(Object screen) throws ReflectiveOperationException{ if(screen==null||touching)return; boolean editor=Reflect.type(EDITOR).isInstance(screen); if(!editor&&!Reflect.type(MP).isInstance(screen)){lastScreen.clear();lastReport="";return;} if(editor&&!Reflect.type(MP).isInstance(Reflect.get(screen,"layoutTargetScreen")))return; touching=true; try{ List<Object> elements,vanilla; if(editor){ elements=unwrap(Reflect.items(Reflect.get(screen,"normalEditorElements"))); vanilla=unwrap(Reflect.items(Reflect.get(screen,"vanillaWidgetEditorElements")));} else { if(!Boolean.TRUE.equals(Reflect.call(Reflect.type("de.keksuccino.fancymenu.customization.ScreenCustomization"),"isCustomizationEnabledForScreen",screen)))return; Object layer=Reflect.call(Reflect.type("de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler"),"getLayerOfScreen",screen); if(layer==null)return; elements=Reflect.items(Reflect.get(layer,"allElements")); vanilla=Reflect.items(Reflect.get(layer,"vanillaWidgetElements")); } Object canvas=null; for(Object x:elements)if(CANVAS.equals(String.valueOf(Reflect.call(x,"getInstanceIdentifier")))){canvas=x;break;} if(canvas==null)return; if(!editor&&!Boolean.TRUE.equals(Reflect.call(canvas,"shouldRender")))return; Bounds area=new Bounds(Reflect.integer(canvas,"getAbsoluteX"),Reflect.integer(canvas,"getAbsoluteY"),Reflect.integer(canvas,"getAbsoluteWidth"),Reflect.integer(canvas,"getAbsoluteHeight")); boolean listOk=editor; if(!editor){try{Object list=findList(screen); if(list==null)throw new IllegalStateException("ServerSelectionList not found in live screen children"); moveNativeList(list,map(area,LIST_BOUNDS)); listOk=true;}catch(Exception e){warn("list","Could not place the real server list",e);}} Set<String> bound=new LinkedHashSet<>(); Set<Object> seenWidgets=Collections.newSetFromMap(new IdentityHashMap<>()); for(Object data:vanilla){try{Object widget=Reflect.call(data,"getWidget"); if(widget==null||!seenWidgets.add(widget))continue; String key=nativeKey(widget,data); if(Reflect.type("net.minecraft.client.gui.components.AbstractButton").isInstance(widget)){Role role=roleFor(widget,data); if(role!=null){style(data,widget,role,map(area,role.base()),editor);bound.add(role.name());}} else if("multiplayer.title".equals(key)||"selectServer.title".equals(key)){Reflect.call(data,"setHidden",true);Reflect.call(widget,"setHiddenFancyMenu",true);}}catch(Exception e){warn("button:"+e.getMessage(),"Could not bind one native control",e);}} String state=bound.size()+":"+listOk+":"+area+":"+editor; if(lastScreen.get()!=screen){lastScreen=new WeakReference<>(screen);lastReport="";} if(!state.equals(lastReport)){lastReport=state; if(bound.size()==ROLES.size()&&listOk)info(editor?"Editor controls bound: 7/7.":"Multiplayer controls bound: 7/7; list bounds ["+map(area,LIST_BOUNDS)+"]."); else warn("state:"+state,"Incomplete binding: roles="+bound+", list="+listOk+".",null);} }finally{touching=false;}}
/**
 * Each editor wrapper holds the layout element in its "element" field.
 */
static List<Object> unwrap(List<Object> in)throws ReflectiveOperationException{List<Object> out=new ArrayList<>();for(Object x:in)out.add(Reflect.get(x,"element"));return out;}
/**
 * The original FancyMenu message is preferred over the current one, then the component's contents
 * key, then the element metadata's localization key. An empty result matches no role.
 */
static String nativeKey(Object widget,Object data)throws ReflectiveOperationException{ Object text=Reflect.supports(widget,"getOriginalMessageFancyMenu",0)?Reflect.call(widget,"getOriginalMessageFancyMenu"):Reflect.call(widget,"getMessage"); if(text!=null){Object c=Reflect.call(text,"getContents");if(c!=null&&Reflect.supports(c,"getKey",0))return String.valueOf(Reflect.call(c,"getKey"));} if(data!=null){Object m=Reflect.get(data,"widgetMeta"); if(m!=null&&Reflect.supports(m,"getWidgetLocalizationKey",0))return String.valueOf(Reflect.call(m,"getWidgetLocalizationKey"));} return ""; }
/**
 * Translation keys are checked before identifiers. Widgets matching neither, such as unknown
 * buttons, yield null and are left alone.
 */
static Role roleFor(Object widget,Object data)throws ReflectiveOperationException{String key=nativeKey(widget,data);for(Role r:ROLES)if(r.key().equals(key))return r;if(Reflect.supports(widget,"getWidgetIdentifierFancyMenu",0)){String id=String.valueOf(Reflect.call(widget,"getWidgetIdentifierFancyMenu"));for(Role r:ROLES)if(id.equals("toc_mp_native_"+r.name()))return r;}return null;}
/**
 * Direct children are searched before FancyMenu renderables. A null result makes render warn and
 * leave listOk false.
 */
static Object findList(Object screen)throws ReflectiveOperationException{for(Object c:Reflect.items(Reflect.call(screen,"children")))if(Reflect.type(LIST).isInstance(c))return c;if(Reflect.supports(screen,"getRenderablesFancyMenu",0))for(Object r:Reflect.items(Reflect.call(screen,"getRenderablesFancyMenu")))if(Reflect.type(LIST).isInstance(r))return r;return null;}
// Scales a rectangle from the 558x314 design layout into the canvas area.
static Bounds map(Bounds area,Bounds base){double sx=area.width()/558.0,sy=area.height()/314.0;int x=(int)Math.round(area.x()+base.x()*sx),y=(int)Math.round(area.y()+base.y()*sy),r=(int)Math.round(area.x()+(base.x()+base.width())*sx),b=(int)Math.round(area.y()+(base.y()+base.height())*sy);return new Bounds(x,y,Math.max(1,r-x),Math.max(1,b-y));}
/**
 * Size is set before position, FancyMenu custom geometry is applied when supported, and the
 * current scroll amount is re-applied through its setter. verifyGeometry then throws if the list
 * reports any other rectangle.
 */
static void moveNativeList(Object list,Bounds b)throws ReflectiveOperationException{Reflect.call(list,"setWidth",b.width());if(Reflect.supports(list,"setHeight",1))Reflect.call(list,"setHeight",b.height());else Reflect.call(list,"setHeightFancyMenu",b.height());Reflect.call(list,"setX",b.x());Reflect.call(list,"setY",b.y());customGeometry(list,b);Reflect.call(list,"setScrollAmount",((Number)Reflect.call(list,"getScrollAmount")).doubleValue());verifyGeometry(list,b);} 
/**
 * Only setCustomXFancyMenu is probed, and the other three setters are then called directly.
 * verifyGeometry demands an exact match, so a single pixel of difference throws.
 */
static void customGeometry(Object widget,Bounds b)throws ReflectiveOperationException{if(Reflect.supports(widget,"setCustomXFancyMenu",1)){Reflect.call(widget,"setCustomXFancyMenu",b.x());Reflect.call(widget,"setCustomYFancyMenu",b.y());Reflect.call(widget,"setCustomWidthFancyMenu",b.width());Reflect.call(widget,"setCustomHeightFancyMenu",b.height());}} static void verifyGeometry(Object widget,Bounds b)throws ReflectiveOperationException{Bounds actual=new Bounds(Reflect.integer(widget,"getX"),Reflect.integer(widget,"getY"),Reflect.integer(widget,"getWidth"),Reflect.integer(widget,"getHeight"));if(!actual.equals(b))throw new IllegalStateException("Geometry overridden: expected="+b+", actual="+actual);}
/**
 * Suppliers are cached by type and path, so each asset resolves once per mod instance. type names
 * the static factory invoked on ResourceSupplier, here "image" or "audio".
 */
private Object supplier(String type,String path)throws ReflectiveOperationException{String key=type+":"+path;Object s=suppliers.get(key);if(s==null){s=Reflect.call(Reflect.type("de.keksuccino.fancymenu.util.resource.ResourceSupplier"),type,path);suppliers.put(key,s);}return s;}
/**
 * The active field is read first and written back in finally, so styling leaves the enabled state
 * unchanged even when a step throws. Element data is filled before updateWidget, then the resolved
 * textures are pushed onto the widget, the label is scaled to zero, and geometry is written and
 * verified. join, direct and add get the confirm click sound, and the others get the back sound.
 */
void style(Object data,Object widget,Role role,Bounds b,boolean editor)throws ReflectiveOperationException{Object oldActive=Reflect.get(widget,"active");configureElement(data,b,Reflect.get(Reflect.type("de.keksuccino.fancymenu.customization.element.anchor.ElementAnchorPoints"),"TOP_LEFT"));Reflect.set(data,"customElementLayerName","Multiplayer | "+role.name());Reflect.set(data,"backgroundTextureNormal",supplier("image",ASSETS+role.name()+"_normal.png"));Reflect.set(data,"backgroundTextureHover",supplier("image",ASSETS+role.name()+"_hover.png"));Reflect.set(data,"backgroundTextureInactive",supplier("image",ASSETS+role.name()+"_inactive.png"));Reflect.set(data,"hoverSound",supplier("audio","[source:local]/config/fancymenu/assets/toc_hover.ogg"));Reflect.set(data,"clickSound",supplier("audio","[source:local]/config/fancymenu/assets/"+(Set.of("join","direct","add").contains(role.name())?"toc_confirm.ogg":"toc_back.ogg")));try{Reflect.call(data,"updateWidget");for(String[] m:new String[][]{{"backgroundTextureNormal","setCustomBackgroundNormalFancyMenu"},{"backgroundTextureHover","setCustomBackgroundHoverFancyMenu"},{"backgroundTextureInactive","setCustomBackgroundInactiveFancyMenu"}})Reflect.call(widget,m[1],Reflect.call(Reflect.get(data,m[0]),"get"));Reflect.call(widget,"setLabelScaleFancyMenu",0f);Reflect.call(widget,"setLabelShadowFancyMenu",false);Reflect.call(widget,"setNineSliceCustomBackground_FancyMenu",false);Reflect.call(widget,"setX",b.x());Reflect.call(widget,"setY",b.y());Reflect.call(widget,"setWidth",b.width());if(Reflect.supports(widget,"setHeight",1))Reflect.call(widget,"setHeight",b.height());else Reflect.call(widget,"setHeightFancyMenu",b.height());customGeometry(widget,b);Reflect.call(widget,"setHiddenFancyMenu",false);verifyGeometry(widget,b);}finally{Reflect.set(widget,"active",oldActive);} }
/**
 * The anchor is set to top-left with offsets equal to the mapped absolute position, the size is
 * fixed and labels are removed. labelScale and labelShadow hold objects with a set method, hence
 * property. warn logs each key once, for at most 40 distinct keys, and drops the rest silently.
 */
static void configureElement(Object data,Bounds b,Object anchor)throws ReflectiveOperationException{Reflect.set(data,"anchorPoint",anchor);Reflect.set(data,"posOffsetX",b.x());Reflect.set(data,"posOffsetY",b.y());Reflect.set(data,"baseWidth",b.width());Reflect.set(data,"baseHeight",b.height());Reflect.set(data,"autoSizing",false);Reflect.set(data,"stayOnScreen",false);Reflect.set(data,"transparentBackground",false);Reflect.set(data,"nineSliceCustomBackground",false);Reflect.set(data,"underlineLabelOnHover",false);Reflect.set(data,"label",null);Reflect.set(data,"hoverLabel",null);Reflect.property(data,"labelScale",0f);Reflect.property(data,"labelShadow",false);Reflect.call(data,"setHidden",false);} private static void info(String m){System.out.println(PREFIX+m);} private static final String PREFIX="[Syvavan Multiplayer UI] "; private void warn(String key,String m,Throwable e){if(warned.size()<40&&warned.add(key))System.out.println(PREFIX+"WARNING: "+m+(e==null?"":" :: "+e));}
}
