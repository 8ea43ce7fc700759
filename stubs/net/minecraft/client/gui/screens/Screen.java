/** Stand-in for Minecraft's screen: only the widgets it holds. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft's screen has a protected constructor taking a title. This one is public and takes
 * none.
 */
public class Screen { private final List<Object> children=new ArrayList<>(); public List<Object> children(){return children;} }
