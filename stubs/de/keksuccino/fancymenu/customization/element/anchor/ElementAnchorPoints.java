/** Stand-in for FancyMenu's anchor points: only the top-left one. */
package de.keksuccino.fancymenu.customization.element.anchor;

public enum ElementAnchorPoints { TOP_LEFT }
