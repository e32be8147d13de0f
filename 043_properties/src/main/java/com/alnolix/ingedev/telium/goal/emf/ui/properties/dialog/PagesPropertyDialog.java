package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyFactory;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to adjust the page property.
 */
public class PagesPropertyDialog extends AbstractPropertyNonResizableSelectionStatusDialog {

	/** The original pages value */
	private PAGES originalPages;

	/** The resulting pages value */
	private PAGES newFont;

	/**
	 * Instantiates a new pages dialog
	 * 
	 * @param parent
	 *            the parent shell
	 * @param originalPages
	 *            the original pages value
	 */
	public PagesPropertyDialog(Shell parent, PAGES originalPages) {
		super(parent);
      if(originalPages!=null){
    	  this.originalPages = originalPages;
      }
      else {
        // With no pages given, start from a PAGES holding a single MAPPAGE whose mapping and name
        // are empty, so there is always at least one entry.
        this.originalPages = NestedpropertyFactory.eINSTANCE.createPAGES();
        MAPPAGE newPage = SimplepropertyFactory.eINSTANCE.createMAPPAGE();
	      newPage.setMapping(new String(""));
	      newPage.setName(new String(""));
        this.originalPages.getMappage().add(newPage);
      }
	  // The result is the same object as the original, not a copy. computeResult leaves it
	  // untouched, so the caller gets back exactly what was passed in or built above.
	  newFont = this.originalPages;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.AbstractPropertyNonResizableSelectionStatusDialog#getResult()
	 */
	@Override
	public Object[] getResult() {
		return new Object[] { newFont };
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.AbstractPropertyNonResizableSelectionStatusDialog#computeResult()
	 */
	@Override
	protected void computeResult() {
	  // nothing to compute, the result is the pages value itself
	}

}
