package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.DEvent;

/**
 * The VisualAge event of a notebook page that has been brought to the top
 * (PAGESELECT); made from the notebook's NotebookEvent.
 */
public class DNotebookEvent extends DEvent
{
	/**
	 * Class constructor.
	 * @param notebook_Event the NotebookEvent of the selected page.
	 */
	public DNotebookEvent(NotebookEvent notebook_Event)
	{
		super();
	}
}
