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

/**
 * Helper class to check the UI Widget types.
 */
public class TypeChecker implements IScreenVisitor
{

   /** Whether the entity is a button.  */
   boolean isButton;
   /** Whether the entity is a chart.  */
   boolean isChart;
   /** Whether the entity is a checkbox.  */
   boolean isCheckbox;
   /** Whether the entity is a combobox.  */
   boolean isCombobox;
   /** Whether the entity is an embedded object.  */
   boolean isObject;
   /** Whether the entity is a frame.  */
   boolean isFrame;
   /** Whether the entity is an icon.  */
   boolean isIcon;
   /** Whether the entity is a line.  */
   boolean isLine;
   /** Whether the entity is a listbox.  */
   boolean isListbox;
   /** Whether the entity is a paging area.  */
   boolean isPagingArea;
   /** Whether the entity is a radiogroup.  */
   boolean isRadioGroup;
   /** Whether the entity is a slider.  */
   boolean isSlider;
   /** Whether the entity is a spinner.  */
   boolean isSpinner;
   /** Whether the entity is static text.  */
   boolean isStaticText;
   /** Whether the entity is a text field.  */
   boolean isTextField;
   /** Whether the entity is an expander.  */
   boolean isExpander;


   /**
    * Determine whether the entity is a button.
    * @param ent Entity to check for Button.
    * @return whether button. 
    */
   public boolean isButton( IVisitableScreenEntity ent )
   {
      isButton = false;
      check( ent );
      return isButton;
   }
   
   /**
    * Determine whether the entity is a chart.
    * @param ent Entity to check for Chart.
    * @return whether Chart. 
    */
   public boolean isChart( IVisitableScreenEntity ent )
   {
      isChart = false;
      check( ent );
      return isChart;
   }
   
   /**
    * Determine whether the entity is a checkbox.
    * @param ent Entity to check for checkbox.
    * @return whether checkbox. 
    */
   public boolean isCheckbox( IVisitableScreenEntity ent )
   {
      isCheckbox = false;
      check( ent );
      return isCheckbox;
   }
   
   /**
    * Determine whether the entity is a Combobox.
    * @param ent Entity to check for Combobox.
    * @return whether Combobox. 
    */
   public boolean isCombobox( IVisitableScreenEntity ent )
   {
      isCombobox = false;
      check( ent );
      return isCombobox;
   }
   
   /**
    * Determine whether the entity is an EmbeddedObject.
    * @param ent Entity to check for Embedded Object.
    * @return whether Embedded Object. 
    */
   public boolean isObject( IVisitableScreenEntity ent )
   {
      isObject = false;
      check( ent );
      return isObject;
   }
   
   /**
    * Determine whether the entity is a Frame.
    * @param ent Entity to check for Frame.
    * @return whether Frame. 
    */
   public boolean isFrame( IVisitableScreenEntity ent )
   {
      isFrame = false;
      check( ent );
      return isFrame;
   }
   
   /**
    * Determine whether the entity is an Icon.
    * @param ent Entity to check for Icon.
    * @return whether Icon. 
    */
   public boolean isIcon( IVisitableScreenEntity ent )
   {
      isIcon = false;
      check( ent );
      return isIcon;
   }
   
   /**
    * Determine whether the entity is a Line.
    * @param ent Entity to check for Line.
    * @return whether Line. 
    */
   public boolean isLine( IVisitableScreenEntity ent )
   {
      isLine = false;
      check( ent );
      return isLine;
   }
   
   /**
    * Determine whether the entity is a ListBox.
    * @param ent Entity to check for ListBox.
    * @return whether ListBox. 
    */
   public boolean isListbox( IVisitableScreenEntity ent )
   {
      isListbox = false;
      check( ent );
      return isListbox;
   }
   
   /**
    * Determine whether the entity is a PagingArea.
    * @param ent Entity to check for PagingArea.
    * @return whether PagingArea. 
    */
   public boolean isPagingArea( IVisitableScreenEntity ent )
   {
      isPagingArea = false;
      check( ent );
      return isPagingArea;
   }
   
   /**
    * Determine whether the entity is a RadioGroup.
    * @param ent Entity to check for RadioGroup.
    * @return whether RadioGroup. 
    */
   public boolean isRadioGroup( IVisitableScreenEntity ent )
   {
      isRadioGroup = false;
      check( ent );
      return isRadioGroup;
   }
   
   /**
    * Determine whether the entity is a Slider.
    * @param ent Entity to check for Slider.
    * @return whether Slider. 
    */
   public boolean isSlider( IVisitableScreenEntity ent )
   {
      isSlider = false;
      check( ent );
      return isSlider;
   }
   
   /**
    * Determine whether the entity is a Spinner.
    * @param ent Entity to check for Spinner.
    * @return whether Spinner. 
    */
   public boolean isSpinner( IVisitableScreenEntity ent )
   {
      isSpinner = false;
      check( ent );
      return isSpinner;
   }
   
   /**
    * Determine whether the entity is a StaticText.
    * @param ent Entity to check for StaticText.
    * @return whether StaticText. 
    */
   public boolean isStaticText( IVisitableScreenEntity ent )
   {
      isStaticText = false;
      check( ent );
      return isStaticText;
   }
   
   /**
    * Determine whether the entity is a TextField.
    * @param ent Entity to check for TextField.
    * @return whether TextField. 
    */
   public boolean isTextField( IVisitableScreenEntity ent )
   {
      isTextField = false;
      check( ent );
      return isTextField;
   }

   /**
    * Determine whether the entity is an Expander.
    * @param ent Entity to check for Expander.
    * @return whether Expander. 
    */
   public boolean isExpander( IExpander ent )
   {
      isExpander = false;
      check( ent );
      return isExpander;
   }
   
   @Override
   public Object visitButton( IButton button )
   {
      isButton = true;
      return null;
   }


   @Override
   public Object visitChart( IChart chart )
   {
      isChart = true;
      return null;
   }


   @Override
   public Object visitCheckbox( ICheckbox checkbox )
   {
      isCheckbox = true;
      return null;
   }


   @Override
   public Object visitCombobox( ICombobox combobox )
   {
      isCombobox = true;
      return null;
   }


   @Override
   public Object visitEmbeddedObject( IEmbeddedObject object )
   {
      isObject = true;
      return null;
   }


   @Override
   public Object visitFrame( IFrame frame )
   {
      isFrame = true;
      return null;
   }


   @Override
   public Object visitIcon( IIcon icon )
   {
      isIcon = true;
      return null;
   }


   @Override
   public Object visitLine( ILine line )
   {
      isLine = true;
      return null;
   }


   @Override
   public Object visitListbox( IListBox listbox )
   {
      isListbox = true;
      return null;
   }


   @Override
   public Object visitPagingArea( IPagingArea pagingarea )
   {
      isPagingArea = true;
      return null;
   }


   @Override
   public Object visitRadioGroup( IRadioGroup radiogroup )
   {
      isRadioGroup = true;
      return null;
   }


   @Override
   public Object visitSlider( ISlider slider )
   {
      isSlider = true;
      return null;
   }


   @Override
   public Object visitSpinner( ISpinner spinner )
   {
      isSpinner = true;
      return null;
   }


   @Override
   public Object visitStaticText( IStaticText statictext )
   {
      isStaticText = true;
      return null;
   }


   @Override
   public Object visitTextField( ITextField textfield )
   {
      isTextField = true;
      return null;
   }
   
   
   @Override
   public Object visitExpander( IExpander expander )
   {
      isExpander = true;
      return null;
   }

   
   /**
    * Null entities are matched by no type, so every query returns false for null.
    */
   void check( IVisitableScreenEntity ent )
   {
      if( ent != null )
         ent.acceptScreenVisitor( this );
   }
}
