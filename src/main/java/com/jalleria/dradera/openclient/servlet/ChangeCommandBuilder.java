package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.abstractmodel.Button;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFailureToMoveMsg;
import com.jalleria.dradera.openclient.abstractmodel.IFailureToMoveVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IFileRead;
import com.jalleria.dradera.openclient.abstractmodel.IFileReaderConfigSource;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.IKernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.ILabelledScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryOption;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IPromptVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityWithJsonOptionsProps;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.ListBox;
import com.jalleria.dradera.openclient.abstractmodel.ListBoxWithJsonOptionsProps;
import com.jalleria.dradera.openclient.abstractmodel.change.CSSClassNameActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ClearedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityAddedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityChangedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityRemovedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.FailureToMoveActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.HelpKeyWordActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.IChangeActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.IChangeActivityVisitor;
import com.jalleria.dradera.openclient.abstractmodel.change.MenuAndToolbarActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.abstractmodel.change.PopActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.PromptActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.PushActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ReshapeActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.SessionInfoActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateGroupActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateNameActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TransactionEndActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.WallpaperActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ActiveRecordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.AlignmentChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.AutoCompleteEntryChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.BorderStyleChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.CSSClassNameChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ChartContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.CheckBoxChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ColourChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ComboBoxPasswordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ComboListContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.DataOnlyChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.DisplayOnlyChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.EnableChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ExpandedChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ExpanderChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.GetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HelpKeyWordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HighlightItemChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HighlightRecordEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ITextChangeEventVisitor;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IconChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IconMouseLabelChangedEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelPositionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LineLabelChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ListBoxContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ListSelectionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxHeightEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxWidthEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MustInputChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.NoChangeChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.OrphanChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.PagingAreaHasFocusEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.PagingHeadingsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.RowCountChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SelectionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SliderContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SortColumnChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SpinnerContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SubscriptionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TemplateNameChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextPasswordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ToolTipChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TopRowChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.VisibleChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MTItems;
import com.jalleria.dradera.openclient.events.response.BorderStyleToBoxAppearancePropertyConverter;
import com.jalleria.dradera.openclient.events.response.BorderStyleToProjectionPropertyConverter;
import com.jalleria.dradera.openclient.events.response.ButtonLabelToPropertyConverter;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.events.response.DeleteWidget;
import com.jalleria.dradera.openclient.events.response.FailureToMove;
import com.jalleria.dradera.openclient.events.response.FileReadCommand;
import com.jalleria.dradera.openclient.events.response.GetPropertyCommand;
import com.jalleria.dradera.openclient.events.response.ILabelPositionConverter;
import com.jalleria.dradera.openclient.events.response.IconLabelPositionToPropertyConverter;
import com.jalleria.dradera.openclient.events.response.InputMessage;
import com.jalleria.dradera.openclient.events.response.InsertWidget;
import com.jalleria.dradera.openclient.events.response.InvokeMethodCommand;
import com.jalleria.dradera.openclient.events.response.MultiStateQuery;
import com.jalleria.dradera.openclient.events.response.PopWindow;
import com.jalleria.dradera.openclient.events.response.ReplaceWindowContents;
import com.jalleria.dradera.openclient.events.response.SessionInfo;
import com.jalleria.dradera.openclient.events.response.SetLSHelpKeyWord;
import com.jalleria.dradera.openclient.events.response.SetMenus;
import com.jalleria.dradera.openclient.events.response.SetProperties;
import com.jalleria.dradera.openclient.events.response.SetWallpaper;
import com.jalleria.dradera.openclient.events.response.SetWindowProperties;
import com.jalleria.dradera.openclient.events.response.Subscribe;
import com.jalleria.dradera.openclient.events.response.TransactionEnd;
import com.jalleria.dradera.openclient.events.response.Unsubscribe;
import com.jalleria.dradera.openclient.events.response.UserMessage;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.render.PopupBuilder;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A class which translates IChangeActivity objects for a {@link ModelActivityLog}
 * into a {@link Commands} object.
 */
public class ChangeCommandBuilder 
	implements IChangeActivityVisitor, // build responses from entity changes
				IPromptVisitor,	// build responses from prompt objects
				IFailureToMoveVisitor	// build responses from failure to move messages
{

   Commands commands;  	// the current commands object
   IResourceMapper mapper;	// the resource mapper (converts paths)
   EntityChangeDecoder changeDecoder;	// helper to handle some change commands
   
   IFileReaderConfigSource fileReadConfigSource;  // the file reader config source
   
   boolean inPopup;		// if in a pop-up
   
   protected boolean transactionEnd = false; // set once a transaction end has been added
   
   // save the set window properties object and indicate if added for a container
   protected boolean addedSetWindowProperties = false;	
   protected SetWindowProperties setWindowProperties; 
   IScreenEntityContainer swpContainer;
   
   /**
    * Constructor
    * @param mapper the resource mapper
    * @param fileReadConfigSource the file reader config source
    */
   public ChangeCommandBuilder(IResourceMapper mapper, IFileReaderConfigSource fileReadConfigSource)
   {
	   this.mapper = mapper;
	   this.changeDecoder = new EntityChangeDecoder();
	   this.fileReadConfigSource = fileReadConfigSource;
   }
   
   /**
    * Accessor to whether a transaction end was processed.
    * @return {@code true} if a transaction end was processed, {@code false} otherwise
    */
   public boolean isTransactionEnd()
   {
	   return this.transactionEnd;
   }
   
   /**
    * Builds the commands for a model activity log.
    * @param log the log (can be <code>null</code>)
    * @param commands the collected commands
    */
   public void addCommands(ModelActivityLog log, Commands commands)
   {
	   // handle the activities
	   this.commands = commands;
	   // A null log adds nothing, but the per-call state below is still cleared.
	   if (log != null)
	   {
		   // remove all entity modifications which are for items that have been popped
		   ModelActivityLog pared = new ModelActivityLog();
		   // True from the point a PushActivity is copied into the pruned log until a pop removes
		   // the most recent push again.
		   boolean hadPush = false;
		   // Example: the log [A, Push, B, Pop, C] prunes to [A, C]. B comes after the push and is
		   // dropped. The pop removes the push and is itself never copied, so neither a popup nor
		   // a PopWindow is sent.
		   for (int i=0; i<log.size(); i++)
		   {
			   IChangeActivity activity = log.get(i);
			   if (activity instanceof PushActivity)
			   {
				   pared.add(activity);
				   hadPush = true;
			   }
			   else if (!hadPush 
					   || activity instanceof SessionInfoActivity
					   || activity instanceof PromptActivity
					   || activity instanceof MenuAndToolbarActivity
					   || activity instanceof HelpKeyWordActivity)
			   {
				   pared.add(activity);
			   }
			   else if (hadPush && activity instanceof PopActivity)
			   {
				   for (int index=pared.size()-1; index>=0; index--)
				   {
					   if (pared.get(index) instanceof PushActivity)
					   {
						   pared.remove(index);
						   hadPush = false;
						   // Only the most recent push is cancelled. Clearing hadPush means that
						   // activities after this pop are kept again, even if an earlier push is
						   // still in the pruned log.
						   break;
					   }
				   }
			   }
			   else if (hadPush && isInvokeMethodOrSetProperty(activity))
			   {
				   pared.add(activity);
			   }
		   }
		   
		   // send pruned activities
		   inPopup = false;
		   pared.accept(this);
	   }
	   
	   // clear data members
	   this.commands = null;
	   // The id-to-SetProperties map only holds for one addCommands call. Without clearing it, the
	   // next call would add properties to objects that belong to the previous Commands.
	   changeDecoder.idToPropertiesMap.clear();
	   this.setWindowProperties = null;
	   this.swpContainer = null;
   }
   
   /**
    * Accessor to the set window properties for a container.
    * @param cont the container
    * @return the SetWindowProperties object
    */
   public SetWindowProperties getSetWindowsProperties(IScreenEntityContainer cont)
   {
	   // A SetWindowProperties is reused only while successive activities target the same
	   // container. Switching containers creates and adds a new one. Returning to an earlier
	   // container also adds another, because only the latest container is remembered.
	   if (this.setWindowProperties == null || swpContainer != cont)
	   {
		   this.setWindowProperties = new SetWindowProperties(cont.getContainerID());
		   // The command is added as soon as it is created, and its fields are filled in
		   // afterwards. Its position in the command list is therefore that of the first window
		   // change for the container.
		   this.commands.add(this.setWindowProperties);
		   this.swpContainer = cont;
	   }
	   return this.setWindowProperties;
   }
   
   /**
    * Handles a push activity.
    * @param pa the push activity
    */
   public void visit(PushActivity pa)
   {
		// A new builder is used for each push. The built popup command is added in log order.
		PopupBuilder pb = new PopupBuilder(this.mapper);
		this.commands.add(pb.build(pa.getLevel(), pa.getContainer()));
	   
	   // Level 0 does not count as a popup. Any higher level does.
	   this.inPopup = pa.getLevel()>0;
	   
   }
   
   /**
    * Handles a pop activity.
    * @param pa the pop activity
    */
   public void visit(PopActivity pa)
   {
	   this.commands.add(new PopWindow());   
   }
   
   /**
    * Handles a cleared activity.
    * @param ca the cleared activity
    */
   public void visit(ClearedActivity ca)
   {
	   IScreenEntityContainer cont = ca.getContainer();
	   // Container activities with no container add no command.
	   if (cont != null)
	   {
		   this.commands.add(new ReplaceWindowContents(cont.getTemplateName()));
		   // The contents are replaced first, and the wallpaper is then reset for the container.
		   // The container's flag is passed through even when it has no wallpaper.
		   this.commands.add(new SetWallpaper(cont.isHasWallpaper(), 
				   this.mapper.getImageLocation(cont.getWallpaper()), cont.isScaleWallpaper()));   
	   }
   }
   
   /**
    * Handles a ReshapeActivity.
    * @param ra the reshape activity
    */
   public void visit(ReshapeActivity ra)
   {
	   IScreenEntityContainer cont = ra.getContainer();
	   if (cont != null)
	   {
		   SetWindowProperties swp = getSetWindowsProperties(cont);
		   swp.setHeight(cont.getHeight());
		   swp.setWidth(cont.getWidth());
	   }
   }
   
   /**
    * Handles a WallpaperActivity.
    * @param wa the wallpaper activity
    */
   public void visit(WallpaperActivity wa)
   {
	   IScreenEntityContainer cont = wa.getContainer();
	   if (cont != null)
	   {
		   SetWindowProperties swp = getSetWindowsProperties(cont);
		   // With no wallpaper, an empty string is sent so that any existing wallpaper is cleared.
		   String wallpaper = "";
		   if(cont.isHasWallpaper())
		   {
			   wallpaper = this.mapper.getImageLocation(cont.getWallpaper());
		   }
		   swp.setWallpaper(wallpaper);
		   swp.setScaleWallpaper(cont.isScaleWallpaper());
	   }
   }
   
   /**
    * Handles a CSSClassNameActivity.
    * @param ca the CSS class name activity
    */
   public void visit(CSSClassNameActivity ca)
   {
	   IScreenEntityContainer cont = ca.getContainer();
	   if (cont != null)
	   {
		   SetWindowProperties swp = getSetWindowsProperties(cont);
		   swp.setCssClassName(cont.getCssClassName());
	   }
   }
   
   /**
    * Handles a TemplateNameActivity.
    * @param ta the template name activity
    */
   public void visit(TemplateNameActivity ta)
   {
	   IScreenEntityContainer cont = ta.getContainer();
	   if (cont != null)
	   {
		   SetWindowProperties swp = getSetWindowsProperties(cont);
		   swp.setTemplateName(cont.getTemplateName());
	   }
   }
   
   /**
    * Handles a TemplateGroupActivity.
    * @param ta the template group activity
    */
   public void visit(TemplateGroupActivity ta)
   {
	   IScreenEntityContainer cont = ta.getContainer();
	   if (cont != null)
	   {
		   SetWindowProperties swp = getSetWindowsProperties(cont);
		   swp.setTemplateGroup(cont.getTemplateGroup());
	   }
   }
   
   /**
    * Handles a prompt.
    * @param pa the prompt activity
    */
   public void visit(PromptActivity pa)
   {
	   IUserMessagePrompt prompt = pa.getPrompt();
	   // A null prompt adds no command.
	   if (prompt != null)
	   {
		   prompt.acceptPromptVisitor(this);
	   }
   }
   
   /**
    * Handles an entity which has been added.
    * @param activity the EntityAddedActivity
    */
   public void visit(EntityAddedActivity activity)
   {
      String pagingId = null;
      
      // A paging id is sent only when the container is a paging area. Otherwise it is null.
      if (activity.getContainer() instanceof IPagingArea)
      {
    	  pagingId = ((IPagingArea)activity.getContainer()).getId(); 
      }
      
      this.commands.add(new InsertWidget(this.mapper, activity.getEntity(), pagingId));
      
   }
   
   /**
    * Handles an entity which has been removed.
    * @param activity the EntityRemovedActivity
    */
   public void visit(EntityRemovedActivity activity)
   {
	   String pagingId = null;
	   
	   if (activity.getContainer() instanceof IPagingArea)
	   {
		   pagingId  =((IPagingArea)activity.getContainer()).getId(); 
	   }
	   
	   this.commands.add(new DeleteWidget(activity.getEntity(), pagingId));
   }
   
   /**
    * Handles an entity which has changed in some way.
    * @param activity the EntityChangedActivity
    */
   public void visit(EntityChangedActivity activity)
   {
	   // Must be set before dispatching, because getSetPropertiesFor reads the paging id when it
	   // creates a new SetProperties.
	   this.changeDecoder.setPagingId(activity.getPagingId());
	   activity.getChangeEvent().accept(this.changeDecoder);
   }
   
   /**
    * Handles a change in the menus/toolbar.
    * @param activity the menu and toolbar activity
    */
   public void visit(MenuAndToolbarActivity activity)
   {
	   IMTItems items = activity.getItems();
	  
	   this.commands.add(new SetMenus(items, this.mapper));
   }
   
   /**
    * Handles a change in the help key word.
    * @param activity the help key word activity
    */
   public void visit(HelpKeyWordActivity activity)
   {
	   this.commands.add(new SetLSHelpKeyWord(activity.getKeyWord()));
   }
   
   /**
    * Handles a change in the session information.
    * @param activity the session information activity
    */
   public void visit(SessionInfoActivity activity)
   {
	   ISessionInfo info = activity.getSessionInfo();
	   // Session information that has not been updated produces no command.
	   if (info.isUpdated())
	   {
		   this.commands.add(new SessionInfo(info));
	   }
   }
   
   /**
    * Handles a transaction end.
    * @param activity the TransactionEndActivity
    */
   public void visit(TransactionEndActivity activity)
   {
	   this.commands.add(new TransactionEnd(activity.getTransactionID(), 
			   activity.getSequenceNumber()));
	   // Nothing in this class resets the flag. Once set, it stays true for the life of this
	   // builder.
	   this.transactionEnd = true;
   }
    
   /**
    * A helper class to create SetProperties items based on individual entity changes.
    * 
    */
   class EntityChangeDecoder
	   	implements IChangeEventVisitor, 	// handle most generic changes
	   				ITextChangeEventVisitor	// handle text related changes
   {
	   HashMap<String, SetProperties> idToPropertiesMap = new HashMap<String, SetProperties>();  // propertyId => props
	   String pagingId;		// possible paging Id
	   
	   /**
	    * Constructor
	    */
	   public EntityChangeDecoder()
	   {
		   // nothing to do
	   }
	   
	   /**
	    * Sets the paging Id
	    * as extracted from the container.
	    * 
	    * @param pagingId the paging Id
	    */
	   public void setPagingId(String pagingId)
	   {
		   this.pagingId = pagingId;
	   }
	   
	   /**
	    * Handle the label change.
	    * @param ev the label change event
	    */
	   public void visit(LabelChangeEvent ev)
	   {
		   ILabelledScreenEntity labelledEntity = ev.getLabelledEntity();
		   SetProperties props = getSetPropertiesFor(labelledEntity.getId());
		   props.setLabel(labelledEntity.getLabel());
		   
	   }
	   
	   /**
	    * Handle the text change.
	    * @param ev the text change event
	    */
	   public void visit(TextChangeEvent ev)
	   {
		   // The cast selects the ITextChangeEventVisitor overload, so the event can call back the
		   // visit method that matches its concrete text entity type.
		   ev.accept((ITextChangeEventVisitor) this);
	   }
	   
	   /**
	    * Handle the combo list contents changed event.
	    * @param ev the combo list contents changed event
	    */
	   public void visit(ComboListContentsChangeEvent ev)
	   {
		   ICombobox combo = ev.getComboBox();
		   IListModel listModel  = combo.getListModel();
		   // No list commands are built without a list model. Charts, sliders and spinners below
		   // still send their JSON options.
		   if (listModel != null)
		   {
			   buildListCommands(combo, listModel, true);
		   }
	   }
		   
	   /**
	    * Handle the list contents changed.
	    * @param ev the event
	    */
	   public void visit(ListBoxContentsChangeEvent ev)
	   {
		   IListBox listBox = ev.getListBox();
		   IListModel listModel  = listBox.getListModel();
		   if (listModel != null)
		   {
			   buildListCommands(listBox, listModel, false);
		   }
	   }
	   
	   /**
	    * Handle the Chart contents changed.
	    * @param ev the event
	    */
	   public void visit(ChartContentsChangeEvent ev)
	   {
		   IChart chart = ev.getChart();
		   IListModel listModel  = chart.getListModel();
		   if (listModel != null)
		   {
			   buildListCommands(chart, listModel, false);
		   }
		   buildJSONPropertyOptions(chart);
	   }
	  
	   /**
	    * Handle the Slider contents changed.
	    * @param ev the event
	    */
	   public void visit(SliderContentsChangeEvent ev)
	   {
		   ISlider slider = ev.getSlider();
		   IListModel listModel  = slider.getListModel();
		   if (listModel != null)
		   {
			   buildListCommands(slider, listModel, false);
		   }
		   buildJSONPropertyOptions(slider);
	   }
	  
	   /**
	    * Handle the Spinner contents changed.
	    * @param ev the event
	    */
	   public void visit(SpinnerContentsChangeEvent ev)
	   {
		   ISpinner spinner = ev.getSpinner();
		   IListModel listModel  = spinner.getListModel();
		   if (listModel != null)
		   {
			   buildListCommands(spinner, listModel, false);
		   }
		   buildJSONPropertyOptions(spinner);
	   }
	   
	   /**
	    * Handles an icon change.
	    * @param ev the icon change event
	    */
	   public void visit(IconChangeEvent ev)
	   {
		   IIcon icon = ev.getIcon();
		   setIconProperties(icon);
		   // drag and drop settings
		   SetProperties props = getSetPropertiesFor(icon.getId());
		   // Drag and drop settings go into the same SetProperties that setIconProperties filled
		   // in, because the id is the same.
		   boolean enabled = icon.getDragEnabled();
		   props.setDragEnabled(enabled);
		   enabled = icon.getDropEnabled();
		   props.setDropEnabled(enabled);
		   String data = icon.getDragData();
		   props.setDragData(data);
		   data = icon.getDragType();
		   props.setDragType(data);
		   data = icon.getDropTypeAllowed();
		   props.setDropTypeAllowed(data);
		   int count = icon.getDropItemLimit();
		   props.setDropItemLimit(count);
	   }
	   
	   /**
	    * Handles an expander change.
	    * @param ev the expander change event
	    */
	   public void visit(ExpanderChangeEvent ev)
	   {
		   IExpander expander = ev.getExpander();
		   setIconProperties(expander);
		   buildJSONPropertyOptions(expander);
	   }
	   
	   /**
	    * Sets the image related properties of an icon.
	    * @param icon the icon
	    */
	   private void setIconProperties(IIcon icon) 
	   {
		   
		   // Each image state falls back in two steps. With no explicit name, the path is derived
		   // from the main image name. With an explicit name, its mapped location is used, and if
		   // that is null, the plain image path for that name is used.
		   SetProperties props = getSetPropertiesFor(icon.getId());
		   String imageName = icon.getImageName();
		   props.setImage(ChangeCommandBuilder.this.mapper.getImagePath(imageName));
		   String name = icon.getDisabledImageName();
		   String disabledImage = name == null ? 
				   ChangeCommandBuilder.this.mapper.getDisabledImagePath(imageName):
					   ChangeCommandBuilder.this.mapper.getImageLocation(name);
		   // When the explicit name is null and the derived path is also null, getImagePath is
		   // called with a null name.
		   props.setDisabledImage(disabledImage != null ?disabledImage:
			   ChangeCommandBuilder.this.mapper.getImagePath(name));
		   name = icon.getMouseOverImageName();
		   String mouseOverImage = name == null ? 
				   ChangeCommandBuilder.this.mapper.getMouseOverImagePath(imageName):
					   ChangeCommandBuilder.this.mapper.getImageLocation(name);
		   props.setMouseOverImage(mouseOverImage != null ? mouseOverImage:
			   ChangeCommandBuilder.this.mapper.getImagePath(name));
		   name = icon.getMousePressedImageName();
		   String pressedImage = name == null?
				   ChangeCommandBuilder.this.mapper.getPressedImagePath(imageName):
					   ChangeCommandBuilder.this.mapper.getImageLocation(name);
		   props.setMousePressedImage(pressedImage != null ? pressedImage:
			   ChangeCommandBuilder.this.mapper.getImagePath(name));
		   props.setNoChange(icon.isNoChange());
	
	   }
	   
	   /**
	    * Handles an icon mouse label change.
	    * @param ev the icon mouse label changed event
	    */
	   public void visit(IconMouseLabelChangedEvent ev)
	   {
		   IIcon icon = ev.getIcon();
		   SetProperties props = getSetPropertiesFor(icon.getId());
		   props.setMouseOverLabel(icon.getMouseOverLabel());
		   props.setMousePressedLabel(icon.getMousePressedLabel());
	   }
	   
	   /**
	    * Handles a change in the enable state of an object.
	    * @param ev the EnableChangeEvent
	    */
	   public void visit(EnableChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEnableable().getId());
		   props.setEnabled(ev.getEnableable().isEnabled());
	   }
	   
	   /**
	    * Handles a change in the orphaned state of an object.
	    * @param ev the OrphanChangeEvent
	    */
	   public void visit(OrphanChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEnableable().getId());
		   props.setOrphaned(ev.getEnableable().isOrphaned());
	   }
	   
	   /**
	    * Handles a change in the visible state of an object.
	    * @param ev the VisibleChangeEvent
	    */
	   public void visit(VisibleChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEnableable().getId());
		   props.setVisible(ev.getEnableable().isVisible());
	   }
	   
	   /**
	    * Handles a colour change.
	    * @param ev the ColourChangeEvent
	    */
	   public void visit(ColourChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getLocated().getId());
		   // only set the colour that has changed
		   if (ev.isForeground())
		   {
			   props.setForegroundColour(ev.getLocated().getForegroundColor());
		   }
		   else
		   {
			   props.setBackgroundColour(ev.getLocated().getBackgroundColor());
		   }
	   }
	   
	   /**
	    * Handles a CheckBoxChangeEvent.
	    * @param ev the CheckBoxChangeEvent
	    */
	   public void visit(CheckBoxChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getCheckbox().getId());
		   props.setChecked(ev.getCheckbox().isChecked());
		   props.setAutocomplete(ev.getCheckbox().isAutoComplete());
	   }
	   
	   /**
	    * Handles a font change.
	    * @param ev the FontChangeEvent
	    */
	   public void visit(FontChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getFontAccessor().getId());
		   props.setFont(ev.getFontAccessor().getFont());
	   }
	   
	   /**
	    * Handles a change in the tool tip of an object.
	    * @param ev the ToolTipChangeEvent
	    */
	   public void visit(ToolTipChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getLocatedEntity().getId());
		   props.setToolTip(ev.getLocatedEntity().getToolTip());
	   }
	   
	   /**
	    * Handle a change in the password state of a TextField.
	    * @param ev the TextPasswordChangeEvent
	    */
	   public void visit(TextPasswordChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getTextField().getId());
		   props.setHiddenText(ev.getTextField().isHiddenText());
	   }
	   
	   /**
	    * Handle a change in the password state of a Combobox.
	    * @param ev the ComboBoxPasswordChangeEvent
	    */
	   public void visit(ComboBoxPasswordChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getcomboBox().getId());
		   props.setHiddenText(ev.getcomboBox().isHiddenText());
	   }
	   
	   /**
	    * Handles an alignment change.
	    * @param ev the AlignmentChangeEvent
	    */
	   public void visit(AlignmentChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getLocatedEntity().getId());
		   props.setAlignment(ev.getLocatedEntity().getAlignment());
	   }
	   
	   /**
	    * Handles a label position change.
	    * @param ev the LabelPositionChangeEvent
	    */
	   public void visit(LabelPositionChangeEvent ev)
	   {
		   ILabelledScreenEntity labelled = ev.getLabelledEntity();
		   SetProperties props = getSetPropertiesFor(labelled.getId());
		   // Buttons map label positions through their own converter. Every other labelled entity
		   // uses the icon converter.
		   ILabelPositionConverter conv = labelled instanceof Button?new ButtonLabelToPropertyConverter():
			   new IconLabelPositionToPropertyConverter();
		   props.setAlignment(labelled.getLabelPosition(), conv);
	   }
	   
	   /**
	    * Handle a changing of the CSS class name.
	    * @param ev the CSSClassNameChangeEvent
	    */
	   public void visit(CSSClassNameChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getLocatedEntity().getId());
		   props.setCSSClassName(ev.getLocatedEntity().getCSSClassName());
	   }
	   
	   /**
	    * Handles a get property event.
	    * @param ev the get property event
	    */
	   public void visit(GetPropertyEvent ev)
	   {
		   // Get-property and invoke-method requests are standalone commands and are never merged
		   // into a SetProperties.
		   ChangeCommandBuilder.this.commands.add(new GetPropertyCommand(ev));
	   }
	   
	   /**
	    * Handles a set property event.
	    * @param ev the set property event
	    */
	   public void visit(SetPropertyEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEmbeddedObjectDescriptor().getId());
		   // Assumes that the SetProperties already holds a "properties" JSONBuilder. The cast
		   // fails if that entry is of another type.
		   JSONBuilder properties = (JSONBuilder)props.get("properties");
		   ArrayList<JSONBuilder> objectProperties = (ArrayList<JSONBuilder>)properties.get("objectProperties");  
		   // The list is created on the first property set for this entity. Later events in the
		   // same call append to it, so several name/value pairs go out in one command.
		   if (objectProperties == null)
		   {
			   objectProperties = new ArrayList<JSONBuilder>();
			   properties.put("objectProperties", objectProperties);
		   }
		   JSONBuilder property = new JSONBuilder();
		   property.put("name", ev.getName());
		   property.put("value", ev.getValue());
		   objectProperties.add(property);	   
	   }
	   
	   /**
	    * Handles an invoke method event.
	    * @param ev the invoke method event
	    */
	   public void visit(InvokeMethodEvent ev)
	   {
		   ChangeCommandBuilder.this.commands.add(new InvokeMethodCommand(ev));
	   }
	   
	   /**
	    * Handles a selection change. 
	    * @param ev the selection change event
	    */
	   public void visit(SelectionChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setSelected(ev.getSelectedIndex());	   
	   }
	   
	   /**
	    * Handles a list (multi) selection change. 
	    * @param ev the selection change event
	    */
	   public void visit(ListSelectionChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setListSelected(ev.getSelectedIndices());
	   }
	   
	   /**
	    * Handles a row count change.
	    * @param ev the row count change 
	    */
	   public void visit(RowCountChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setRowCount(ev.getRowCount());
	   }
	   
	   /**
	    * Handles a top row change. 
	    * @param ev the top row change event
	    */
	   public void visit(TopRowChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setTopRecord(ev.getTopRow());
	   }
	   
	   /**
	    * Handles a data only change.
	    * @param ev the data only change event
	    */
	   public void visit(DataOnlyChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setDataOnly(ev.getValue());
	   }
	   
	   /**
	    * Handles a display only change.
	    * @param ev the display only change event
	    */
	   public void visit(DisplayOnlyChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setDisplayOnly(ev.getValue());
	   }
	   
	   /**
	    * Handles a highlight item change.
	    * @param ev the highlight item change event
	    */
	   public void visit(HighlightItemChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setHighlightItem(ev.getValue());
	   }
	   
	   /**
	    * Handles a current row change.
	    * @param ev the current row change event
	    */
	   public void visit(ActiveRecordChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getPagingArea().getId());
		   props.setActiveRecord(ev.getPagingArea().getActiveRecord()); 
	   }
	   /**
	    * Handles an expanded state change.
	    * @param ev the expanded change event
	    */
	   public void visit(ExpandedChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getPagingArea().getId());
		   props.setExpanded(ev.getPagingArea().isExpanded()); 
	   }
	   /**
	    * Handles a change in the highlighting of the current record.
	    * @param ev the highlight record event
	    */
	   public void visit(HighlightRecordEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getPagingArea().getId());
		   props.setHighlightRecord(ev.getPagingArea().isHighlightCurrentRecord());
	   }
	   
	   
	   /**
	    * Handles a line label change.
	    * @param ev the line label change event
	    */
	   public void  visit(LineLabelChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getLine().getId());
		   props.setLabel(ev.getLine().getLabel());
	   }
	   
	   /**
	    * Handles a BorderStyleChangeEvent.
	    * @param ev the BorderStyleChangeEvent
	    */
	   public void  visit(BorderStyleChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEntity().getId());
		   props.setBoxAppearance(BorderStyleToBoxAppearancePropertyConverter.convert(ev.getEntity().getBorderStyle()));
		   props.setProjection(BorderStyleToProjectionPropertyConverter.convert(ev.getEntity().getBorderStyle()));
	   }
	   
	   /**
	    * Handles an AutoCompleteEntryChangeEvent.
	    * @param ev the AutoCompleteEntryChangeEvent
	    */
	   public void visit(AutoCompleteEntryChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEntity().getId());
		   props.setAutoCompleteEntry(ev.getEntity().getAutoCompleteEntry());
	   }
	   
	   /**
	    * Handle a change in the help key word.
	    * @param ev the HelpKeyWordChangeEvent
	    */
	   public void visit(HelpKeyWordChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getLocatedEntity().getId());
		   props.setHelpKeyWord(ev.getLocatedEntity().getHelpKeyWord());
	   }
	   
	   /**
	    * Handle a change in the no change property.
	    * @param ev the NoChangeChangeEvent
	    */
	   public void visit(NoChangeChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEntity().getId());
		   props.setNoChange(ev.getEntity().isNoChange());
	   }
	   
	   /**
	    * Handle a change in the must input property.
	    * @param ev the MustInputChangeEvent
	    */
	   public void visit(MustInputChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEntity().getId());
		   props.setMustInput(ev.getEntity().isMustInput());
	   }
	   
	   /**
	    * Handle a change in the paging area focus.
	    * @param ev the PagingAreaHasFocusEvent
	    */
	   public void visit(PagingAreaHasFocusEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getPagingArea().getId());
		   props.setKeyFocus(ev.getPagingArea().getPagingAreaHasFocus());
	   }
	   
	   /**
	    * Handle a change of the maximum height property.
	    * @param ev the MaxHeightEvent
	    */
	   public void visit(MaxHeightEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEntity().getId());
		   // The id comes from the entity, but the value comes from the resizeable view of the
		   // same event.
		   props.setMaxHeight(ev.getResizeable().getMaxHeight());
	   }
	   
	   /**
	    * Handle a change of the maximum width property.
	    * @param ev the MaxWidthEvent
	    */
	   public void visit(MaxWidthEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getEntity().getId());
		   props.setMaxWidth(ev.getResizeable().getMaxWidth());
	   }
	   
	   /**
	    * Handle a change of the sort column.
	    * @param ev the SortColumnChangeEvent
	    */
	   public void visit(SortColumnChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getId());
		   props.setSortColumnAndDirection(ev.getColumn(), ev.getDirection());
		 
	   }
	   
	   /**
	    * Handles a change of the paging area headings.
	    * @param ev the PagingHeadingsChangeEvent
	    */
	   public void visit(PagingHeadingsChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getPagingArea().getId());
		   props.setPagingHeadings(ev.getPagingArea().getModel().getHeadingDefinitions(), 
				   ev.getPagingArea().isSortOnColumnClick());
		   props.setColumnHeadingsVisible(ev.getPagingArea().areColumnHeadingsVisible());
	   }
	   
	   /**
	    * Handles a subscription or unsubscription event.
	    * @param ev the SubscriptionChangeEvent
	    */
	   public void visit(SubscriptionChangeEvent ev)
	   {
		   // A subscribe sends the paths, but an unsubscribe sends only the event name.
		   if (ev.isSubscribe())
		   {
			   ChangeCommandBuilder.this.commands.add(
					   new Subscribe(ev.getEventName(), 
							   ev.getSubscriptionPaths()));
		   }
		   else
		   {
			   ChangeCommandBuilder.this.commands.add(
					   new Unsubscribe(ev.getEventName()));
		   }
	   }
	   
	   /**
	    * Handles a set template change.
	    * @param ev the TemplateNameChangeEvent
	    */
	   public void visit(TemplateNameChangeEvent ev)
	   {
		   SetProperties props = getSetPropertiesFor(ev.getLocatedEntity().getId());
		   props.setTemplateName(ev.getLocatedEntity().getTemplateName());
	   }
	   
	   
   // Text change event visitor implementation
  
	   
	   /**
	    * Handle a TextField
	    * @param text the text
	    */
	   public void visit(ITextField text) 
	   {
		   // handle the text setting
		   addTextCommand(text.getId(), text.getText());	   
	   }
	   
	   /**
	    * Handle a text change for a ICombobox
	    * @param combo the text
	    */
	   public void visit(ICombobox combo) 
	   {
		   // handle the text setting
		   addTextCommand(combo.getId(), combo.getText());	   
	   }
	   
	   /**
	    * Handle a  IStaticText
	    * @param staticText the static text
	    */
	   public void visit(IStaticText staticText) 
	   {
		   SetProperties props = getSetPropertiesFor(staticText.getId());
		   props.setLabel(staticText.getTextSource().getText());
	   }
	   
	   /**
	    * Handle a text change for a List
	    * @param listbox the listbox containing the text
	    */
	   public void visit(IListBox listbox) 
	   {
		   // handle the text setting
		   addTextCommand(listbox.getId(), listbox.getText());	   
	   }
	   
	   // helper methods
	   
	   /**
	    * Adds a text command.
	    * @param id the id to match the text to
	    * @param text the text
	    */
	   void addTextCommand(String id, String text)
	   {
		   SetProperties props = getSetPropertiesFor(id);
		   props.setText(text);
	   }
	   
	   /**
	    * Builds the list commands.
	    * @param entity the list entity
	    * @param listModel the list model
	    * @param doAll if a SetProperties per call, or accumulate internally
	    */
	   void buildListCommands(ILocatedScreenEntity entity, IListModel listModel, boolean doAll)
	   {
		   SetProperties props = getSetPropertiesFor(entity.getId());
		   props.setViewHeight(entity.getHeight());
		   // The maximum selection count is taken from the model's array size. This happens before
		   // hidden columns are removed.
		   props.setListMaxSelectionCount(listModel.getArraySize());
		   
		   // for list boxes, turn off restore settings flag after rendered once, otherwise it will be triggered again by event sequence
		   boolean isListBox = (entity instanceof ListBox) && !(entity instanceof ListBoxWithJsonOptionsProps);
		   if (isListBox)
		   {
			   // The flag is read into the command before it is cleared on the entity. Reversing
			   // these two steps would always send false.
			   props.setRestoreSettings(((ListBox)entity).getRestoreSettings());
			   ((ListBox)entity).setRestoreSettings(false);
		   }

		   // Hidden columns are removed before the list, headings and column definitions are set,
		   // so that all three describe the same visible columns.
		   listModel = ListParer.removeHiddenColumns(listModel, isListBox);
		   
		   props.setList(listModel, ChangeCommandBuilder.this.mapper, doAll);
		   props.setHeadings(listModel, doAll);
		   props.setListColumnDefinitions(listModel, doAll);

		   if (isListBox)
		   {
			   // The selected indices are taken from the reduced model, so they line up with the
			   // rows that are actually sent.
			   props.setListSelected(listModel.getSelectedIndices());
		   }
		   
		   props.setListSizeExceeded(listModel.isRowLimitExceeded());
		   
	   }
	   
	   /**
	    * Determines the set properties page for an id.
	    * If none exists, one is created and added to the commands and 
	    * returned.
	    * @param id the entity id
	    * @return the set properties object
	    */
	   SetProperties getSetPropertiesFor(String id)
	   {
		   // One SetProperties is kept per entity id for each addCommands call, so that several
		   // changes to the same entity merge into a single command.
		   SetProperties sp = this.idToPropertiesMap.get(id);
		   if (sp == null)
		   {
			   // The paging id is captured when the object is first created. A later change to the
			   // same id under a different paging id reuses this object and keeps the first paging
			   // id.
			   sp = new SetProperties(id, this.pagingId);
			   this.idToPropertiesMap.put(id, sp);
			   // The command is added on creation, so its position follows the first change seen
			   // for this id, not the last one.
			   ChangeCommandBuilder.this.commands.add(sp);
		   }
		   
		   return sp;
	   }
	   
	   /**
	    * Accessor for the mapped URL
	    * @param imageName the name of the image , this may be null
	    * @return the URL or null if one not exists
	    */
	   String getURL(String imageName)
	   {
		   String mapped = null;
		   // A null image name maps to null without calling the mapper.
		   if (imageName != null)
		   {
			   mapped = ChangeCommandBuilder.this.mapper.getImagePath(imageName);
		   }
		   return mapped;
	   }
	   
	   /**
	    * Sets the JSON options properties of an entity.
	    * @param entity the entity with JSON options properties
	    */
	   protected void buildJSONPropertyOptions(IScreenEntityWithJsonOptionsProps entity)
		{

			// Assumes that the entity is also an IVisitableScreenEntity. Otherwise the cast fails.
			SetProperties  props = getSetPropertiesFor(((IVisitableScreenEntity)entity).getId());
			props.setOptions(entity.getJsonOptionsProperties());
		}
	   
   } // end class EntityChangeDecoder

   /**
    * Removes the menu and toolbar top level items.
    * @param items the items
    */
   void removeTopLevel(IMTItems items)
   {
	   // Matches are collected first and removed in a second pass, so the loop index does not skip
	   // items as the list shrinks.
	   MTItems toRemove = new MTItems();
	   for (int i=0; i<items.size(); i++)
	   {
		   IMTItem item = items.get(i);
		   if (item instanceof IControlBar)
		   {
			   IControlBar cb = (IControlBar)item;
			   // Only control bars whose parent is the application are removed. Other items are
			   // left in place.
			   if (cb.parentIsApp())
			   {
				   toRemove.add(cb);
			   }
		   }
	   }
	   
	   for (int i=0; i<toRemove.size(); i++)
	   {
		   items.remove(toRemove.get(i));
	   }
   }
   
   //Prompt visitor implementation
	  
	
	   /**
	    * Creates an 'InputMessage' command.
	    * 
	    * @param kernelPrompt The kernel prompt.
	    * 
	    * @see IKernelPrompt
	    */
		public void visit(IKernelPrompt kernelPrompt) 
		{
			this.commands.add(new InputMessage(kernelPrompt.getId(),
					kernelPrompt.getTitle(), kernelPrompt.getMessage(),
					kernelPrompt.getMaxPromptLength(), kernelPrompt.isPasswordPrompt()));
		}
		
	   /**
	    * Creates a 'UserMessage' command.
	    * 
	    * @param userMessagePrompt The user message prompt.
	    * 
	    * @see IUserMessagePrompt
	    */
		public void visit(IUserMessagePrompt userMessagePrompt) 
		{
			this.commands.add(new UserMessage(
					userMessagePrompt.getId(), 
					userMessagePrompt.getMessage()));
	}
		
		/**
		 * Builds a failure to move for a client.
		 * @param failureToMoveMsg the failure to move message
		 */
		public void visit(IFailureToMoveMsg failureToMoveMsg)
		{
			this.commands.add(new FailureToMove(
					failureToMoveMsg.getId(),
					failureToMoveMsg.getMessage())); 
		}
		
		/**
		 * Handles a failure to move activity.
		 * @param ftma the FailureToMoveActivity
		 */
		public void visit(FailureToMoveActivity ftma)
		{
			// A null message adds no command.
			IFailureToMoveMsg msg = ftma.getFailureToMoveMsg();
			if (msg != null)
			{
				msg.acceptFailureToMoveVisitor(this);
			}
		}
		
		/**
		 * Builds a command to read a file 
		 * @param fileRead the file read request
		 */
		public void visit(IFileRead fileRead) 
		{
			// The same connection key is used for every reader call and on the file object, so the
			// data and the URL refer to one upload slot.
			String connectionKey = this.fileReadConfigSource.getConnectionKey();
			IFileReader fileReader = this.fileReadConfigSource.getFileReader();
			fileReader.setFileName(fileRead.getFileName(), connectionKey);
			// Data from any earlier read is cleared before the upload limit is set and the URL is
			// handed out.
			fileReader.clearFileData(connectionKey);
			fileReader.setUploadMax(fileReadConfigSource.getUploadMax(), connectionKey);
			fileRead.getFileObject().setConnectionKey(connectionKey);
			fileRead.getFileObject().setFileReader(fileReader);
			// The URL is sent only after the file object has been linked to the reader, so
			// uploaded data can be routed back to it.
			this.commands.add(new FileReadCommand(fileReader.getURL(connectionKey)));
		}
		
		/**
		 * Builds a multi-state query
		 * @param queryPrompt prompt for this MultiStateQuery command
		 */
		public void visit(IMultiStateQueryPrompt queryPrompt)
		{
			ArrayList<String> prompts = new ArrayList<String>();
			List<IMultiStateQueryOption> options = queryPrompt.getOptions();
			// Null options give a query with an empty list of prompts.
			if (options != null)
			{	
				for (int i=0; i<options.size(); i++)
				{
					prompts.add(options.get(i).getText());
				}
			}
			this.commands.add(new MultiStateQuery(queryPrompt.getId(), queryPrompt.getMessage(), prompts));
		}
		
		/**
		 * Tests if a change activity represents an InvokeMethodEvent, SetPropertyEvent or GetPropertyEvent.
		 * @param activity the change activity
		 * @return {@code true} if it does, {@code false} otherwise
		 */
		boolean isInvokeMethodOrSetProperty(IChangeActivity activity)
		{
			// Despite the method name, get-property requests also return true. All three event
			// kinds survive pruning after a push.
			boolean isInvoke = false;
			// Activities other than EntityChangedActivity are never treated as invocations.
			if (activity instanceof EntityChangedActivity)
			{
				isInvoke = ((EntityChangedActivity)activity).getChangeEvent() instanceof InvokeMethodEvent;
				if (!isInvoke)
				{
					isInvoke = ((EntityChangedActivity)activity).getChangeEvent() instanceof SetPropertyEvent;
				}
				if (!isInvoke)
				{
					isInvoke = ((EntityChangedActivity)activity).getChangeEvent() instanceof GetPropertyEvent;
				}
			}
			return isInvoke;
		}
}
