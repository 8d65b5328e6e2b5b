/*
 * Maps EDisplayColor values to IColour objects with a visitor. convert hands the shared CONV
 * instance to the enum's accept, and each visit method looks the colour up in ColourMapping by its
 * lowercase name.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EDisplayColor;
import com.jalleria.dradera.openclient.hints.IDisplayColorVisitor;

public class DisplayColorConverter implements IDisplayColorVisitor {

   static final DisplayColorConverter CONV = new DisplayColorConverter();

   public static IColour convert(EDisplayColor dc) {
      // A null input returns null without visiting. Otherwise the accept result is cast to
      // IColour, so every visit method here must return an IColour or null.
      return dc == null ? null : (IColour) dc.accept(CONV);
   }

   @Override
   public Object black() {
      return ColourMapping.get("black");
   }

   @Override
   public Object blue() {
      return ColourMapping.get("blue");
   }

   @Override
   public Object brown() {
      return ColourMapping.get("brown");
   }

   @Override
   public Object cyan() {
      return ColourMapping.get("cyan");
   }

   @Override
   public Object green() {
      return ColourMapping.get("green");
   }

   @Override
   public Object magenta() {
      return ColourMapping.get("magenta");
   }

   @Override
   public Object red() {
      return ColourMapping.get("red");
   }

   @Override
   public Object transparent() {
      // Transparent has no colour entry, so convert yields null here, the same as for a null
      // input.
      return null;
   }

   @Override
   public Object white() {
      return ColourMapping.get("white");
   }

}
