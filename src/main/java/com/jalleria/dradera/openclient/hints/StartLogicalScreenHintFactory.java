/*
 * Decodes a start-logical-screen hint from a raw byte stream into a StartLogicalScreenHint and
 * fills its ScreenDefinition. The definition gets the screen number, geometry, text, record
 * layout, optional header groups, extended properties, extra pull-down menus and user-defined
 * function keys. build wraps the supplied bytes and an optional session info in a
 * HintElementExtractor and hands it to the inherited createHint. createHintFromExtractor then
 * reads every item in strict stream order. Any failure during build surfaces as a
 * HintFactoryException.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.definitions.ScreenDefinition;

public class StartLogicalScreenHintFactory extends HintWithDataFactory
{
	StartLogicalScreenHintFactory()
	{
		super(EHint.eStartLogicalScreen);
	}

    /**
     * @param extractor object to extract data items from the hint stream
     * @return a newly created start logical screen hint object
     * @throws HintFactoryException if hint creation fails
     */
	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {
		StartLogicalScreenHint hint = new StartLogicalScreenHint();
		// The definition comes from the new hint itself, so filling defn fills the returned hint;
		// the cast assumes that definition is a ScreenDefinition.
		ScreenDefinition defn = (ScreenDefinition)hint.getDefiniton();

		// Every read advances the extractor, so these calls must stay in exactly this order to
		// match the stream layout; swapping two reads shifts every later value.
		hint.setLsNumber(extractor.getWord()); //ls number
		defn.setLSNumber(hint.getLsNumber());  //keep them in sync
        defn.setGUIObjectId(extractor.getWord()); 
		defn.setTitle(extractor.getBString());
		defn.setFirstFieldNumber(extractor.getWord()); //field_number_1
		defn.setLastFieldInNormal(extractor.getWord()); //field_number_2
		defn.setLastFieldInExpanded(extractor.getWord()); //field_number_3
		defn.setTop(extractor.getByte());
		defn.setLeft(extractor.getByte());
		defn.setBottom(extractor.getByte());
		defn.setRight(extractor.getByte());
		defn.setFlags(extractor.getUnsignedDoubleWord());  //text_Style
		defn.setHelpKeyWord(extractor.getBString());
		defn.setWallpaper(extractor.getBString());
		defn.setLinesPerNormalRecord(extractor.getByte());
		defn.setLinesPerExpandedRecord(extractor.getByte());
		defn.setColumnsPerRecord(extractor.getByte());	
		defn.setLineHeaderOffset(extractor.getByte());
		defn.setColumnHeaderOffset(extractor.getByte());
		defn.setHeaderLines(extractor.getByte());
		defn.setHeaderColumns(extractor.getByte());
		defn.setLineOffset(extractor.getByte());
		defn.setColumnOffset(extractor.getByte());
		defn.setPagingLines(extractor.getByte());
		defn.setPagingColumns(extractor.getByte());
		defn.setTagName(extractor.getBString());

        ISessionInfo si = extractor.getSessionInfo();
        // Header groups appear in the stream only from protocol 9.2 on. With no session info or an
        // older protocol, no bytes are consumed here and the definition's header groups are left
        // as they were.
        if(si != null && si.isProtocolSupportedAtVersion(9,2))
		{
            HeaderGroups headGroups = new HeaderGroups();
			// A count byte comes before the groups, and each group is three strings: tag, label,
			// tip. A count of zero still sets an empty HeaderGroups.
			int numGroups = extractor.getByte();

			for(int i=0; i<numGroups; i++)
			{
				String groupTag    = extractor.getBString();
				String groupLabel  = extractor.getBString();
				String groupTip    = extractor.getBString();
				
				HeaderGroup headGroup = new HeaderGroup(groupTag, groupLabel, groupTip);
				headGroups.add(headGroup);
			}

            defn.setHeaderGroups(headGroups);
		}

        // The extended property data reads its own portion straight from the same extractor, so it
        // must run after the header groups and before the menu count.
        defn.getProperties().getExtendedPropertyData().load(extractor);

		ExtraPullDownMenus extraPullDownMenus = new ExtraPullDownMenus();
		// Each menu entry is a string title followed by a one-byte id; for example, a count of 2
		// consumes title, id, title, id.
		int numExtraPullDownMenus = extractor.getByte();

        for(int i = 0; i < numExtraPullDownMenus; ++i)
		{
			String menuTitle = extractor.getBString();
			int menuID = extractor.getByte();
					
			ExtraPullDownMenu extraPullDownMenu = new ExtraPullDownMenu(menuTitle, menuID);
			extraPullDownMenus.add(extraPullDownMenu);
		}

        defn.setPullDownMenus(extraPullDownMenus);	

    	UserDefinedFunctionKeys userDefinedFunctionKeys = new UserDefinedFunctionKeys();
    	// Each key entry is a key number byte, a legend string and a menu number byte, in that
    	// order.
    	int numUserDefinedFunctionKeys = extractor.getByte();

        for(int j = 0; j < numUserDefinedFunctionKeys; ++j)
		{
			int functionKeyNum                  = extractor.getByte();
			String legendForKey                 = extractor.getBString();
			int menuNumOfFucntion               = extractor.getByte();
			
			UserDefinedFunctionKey userDefinedFunctionKey = new UserDefinedFunctionKey(functionKeyNum,legendForKey,menuNumOfFucntion);
			userDefinedFunctionKeys.add(userDefinedFunctionKey);
		}

        defn.setFunctionKeys(userDefinedFunctionKeys);

		return hint;
	}

    /**
     * arg[0] of the optional variag args parameter must be a byte[] containing the raw data.
     * arg[1], if specified must be an ISessionInfo that identifies the session
     */
    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        IHint hint = new StartLogicalScreenHint();
        try
        {
            // With null or empty args nothing is parsed, and a fresh, unfilled
            // StartLogicalScreenHint is returned.
            if (args != null && args.length >= 1) {
                byte[] bytes = (byte[]) args[0];
                HintElementExtractor extractor = new HintElementExtractor(bytes);
                // A second argument that is not an ISessionInfo is ignored and no session info is
                // set here. If the extractor then reports none, the version-gated header groups
                // are skipped.
                if (args.length > 1 && args[1] instanceof ISessionInfo) {
                    extractor.setSessionInfo((ISessionInfo) args[1]);
                }
                hint = createHint(extractor);
            }
        }
        catch (final Exception e)
        {
            // Any exception, including a ClassCastException when args[0] is not a byte[], is
            // replaced by a HintFactoryException that names the hint.
            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
        }

        return hint;
    }
}
