/** Stand-in for NeoForge's Dist, written from the mod's @Mod line: only the side it names. */
package net.neoforged.api.distmarker;

public enum Dist { CLIENT }
