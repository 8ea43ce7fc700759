/** Stand-in for Minecraft's text component: only a translatable one, whose contents answer its key. */
package net.minecraft.network.chat;

public final class Component { private final Contents contents; private Component(String key){contents=new Contents(key);} public static Component translatable(String key){return new Component(key);} public Contents getContents(){return contents;}
/** The contents of a translatable component. */
public static final class Contents { private final String key; private Contents(String key){this.key=key;} public String getKey(){return key;} }
}
