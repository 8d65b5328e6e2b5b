/*
 * Builds a signature string for a screen widget by visiting it. Buttons, icons and expanders are
 * identified by their label joined to their image name, and every other widget kind by its own
 * toString() text.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

public class WidgetSignatureGenerator implements IScreenVisitor
{

   public WidgetSignatureGenerator()
   {
   }

   /**
    * The entity must not be null, because acceptScreenVisitor is called on it directly; the cast
    * holds because each visit method here returns a String.
    */
   public String getSignature( IVisitableScreenEntity ent )
   {
      return (String) ent.acceptScreenVisitor( this );
   }


   @Override
   public Object visitButton( IButton button )
   {
      // The leading "" turns a null label or image name into the text "null", so a button labelled
      // OK with no image gives "OKnull".
      return "" + button.getLabel() + button.getImageName();
   }


   @Override
   public Object visitChart( IChart chart )
   {
      // This signature depends entirely on the widget's toString() text, and the other non-icon
      // visit methods below work the same way.
      return chart.toString();
   }


   @Override
   public Object visitCheckbox( ICheckbox checkbox )
   {
      return checkbox.toString();
   }


   @Override
   public Object visitIcon( IIcon icon )
   {
      return "" + icon.getLabel() + icon.getImageName();
   }


   @Override
   public Object visitRadioGroup( IRadioGroup radiogroup )
   {
      return radiogroup.toString();
   }


   @Override
   public Object visitCombobox( ICombobox combobox )
   {
      return combobox.toString();
   }


   @Override
   public Object visitFrame( IFrame frame )
   {
      return frame.toString();
   }


   @Override
   public Object visitLine( ILine line )
   {
      return line.toString();
   }


   @Override
   public Object visitListbox( IListBox listbox )
   {
      return listbox.toString();
   }


   @Override
   public Object visitTextField( ITextField textfield )
   {
      return textfield.toString();
   }


   @Override
   public Object visitSlider( ISlider slider )
   {
      return slider.toString();
   }


   @Override
   public Object visitSpinner( ISpinner spinner )
   {
      return spinner.toString();
   }


   @Override
   public Object visitStaticText( IStaticText statictext )
   {
      return statictext.toString();
   }


   @Override
   public Object visitPagingArea( IPagingArea pagingarea )
   {
      return pagingarea.toString();
   }


   @Override
   public Object visitEmbeddedObject( IEmbeddedObject object )
   {
      return object.toString();
   }


   @Override
   public Object visitExpander( IExpander expander )
   {
      // An expander is passed to visitIcon, which compiles only because IExpander is a subtype of
      // IIcon, so it gets the same label-plus-image signature as an icon.
      return visitIcon( expander );
   }

}
